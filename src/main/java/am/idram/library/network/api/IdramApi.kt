/*
 * Retrofit endpoints whose URL is supplied by each caller. Every call returns the raw Response so
 * getResponse can read and parse the body itself. POST bodies are prebuilt strings, such as
 * encrypt's output, declared with a JSON content type. Some variants add an X-Partner-Id or
 * Accept-Language header.
 */
package am.idram.library.network.api

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Stops Kotlin from emitting wildcard generics, so Retrofit sees the query map as Map<String,
 * Any>.
 */
@JvmSuppressWildcards
interface IdramApi {

    /**
     * The Url parameter replaces the base URL path, so callers pass either a relative path or a
     * full address.
     */
    @GET
    suspend fun getRequest(@Url url: String): Response<ResponseBody>?

    @GET
    suspend fun getRequest(@Url url: String, @QueryMap queryParam: Map<String, Any>): Response<ResponseBody>?

    @GET
    suspend fun cashBackGetRequest(@Url url: String, @Header("Accept-Language") language: String): Response<ResponseBody>?

    @Headers("Content-Type: application/json")
    @POST
    suspend fun postRequest(@Url url: String, @Body param: String): Response<ResponseBody>?

    @Headers("Content-Type: application/json")
    @POST
    suspend fun postRequest(
        @Url url: String,
        @Header("X-Partner-Id") partnerID: Int,
        @Body param: String
    ): Response<ResponseBody>?

    @Headers("Content-Type: application/json")
    @POST
    suspend fun cashBackPostRequest(
        @Url url: String,
        @Header("Accept-Language") language: String,
        @Body param: String
    ): Response<ResponseBody>?
}
