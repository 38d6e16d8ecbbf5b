/*
 * A second Retrofit interface with the same URL-driven GET and JSON POST calls as IdramApi,
 * without the header variants.
 */
package am.idram.library.network.api

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

@JvmSuppressWildcards
interface IdramAppConfigApi {

    /**
     * Responses stay raw, to be unpacked by getResponse like IdramApi's.
     */
    @GET
    suspend fun getRequest(@Url url: String): Response<ResponseBody>?

    @GET
    suspend fun getRequest(@Url url: String, @QueryMap queryParam: Map<String, Any>): Response<ResponseBody>?

    @Headers("Content-Type: application/json")
    @POST
    suspend fun postRequest(@Url url: String, @Body param: String): Response<ResponseBody>?

}
