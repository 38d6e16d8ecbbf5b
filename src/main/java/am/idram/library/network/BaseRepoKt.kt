/*
 * Turns the (response, message) pair from safeApiCall into an ApiResult. A body that Gson parses
 * into T becomes ApiSuccess. An error body, an unparsable or empty body, or an absent response
 * becomes ApiError. Being inline with a reified T lets the TypeToken keep T's generic arguments.
 */
package am.idram.library.network

import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiResult
import am.idram.library.network.base.ApiSuccess
import am.idram.library.util.makeLog

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import okhttp3.ResponseBody

import retrofit2.Response

inline fun <reified T : Any> getResponse(data: Pair<Response<ResponseBody>?, String>): ApiResult<T> {
    // With no response, the exception message from safeApiCall becomes the error. The body stream
    // is read once with string() and cannot be read again.
    return data.first?.let { response ->
        response.body()?.let { body ->
            val json = body.string()
            val type: Type = object : TypeToken<T>() {}.type
            makeLog(
                "IdramCallInformation",
                "(Path = ${response.raw().request().url()}), Response  $json "
            )
            try {
                val result = Gson().fromJson<T>(json, type)
                // Gson returns null for empty input, which is reported as an error rather than a
                // success.
                result?.let {
                    ApiSuccess<T>(result)
                } ?: ApiError<T>("Something went wrong")
            } catch (e: Exception) {
                ApiError<T>("Something went wrong")
            }
        } ?: if (response.errorBody() != null) {
            val errorString = response.errorBody()!!.string()
            makeLog("IdramCallInformation", "(Path = ${response.raw().request().url()}), Responce$errorString")
            ApiError<T>(errorString)
        } else {
            ApiError<T>(
                "Something went wrong (Path = ${response.raw().request().url()})"
            )
        }
    } ?: ApiError<T>(data.second)
}
