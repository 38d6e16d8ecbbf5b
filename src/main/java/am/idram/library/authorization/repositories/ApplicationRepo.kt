/*
 * Fetches the application configuration over the network and turns the raw HTTP response into an
 * ApiResult. getApplicationConfig returns NoNetwork without calling out when offline. Otherwise it
 * builds the URL from the common config model, posts through safeApiCall, and passes the resulting
 * pair to getResponse with a Gson type token. getResponse reads the body or error body, logs it
 * with the request URL, and yields ApiSuccess for a parsed body or ApiError otherwise.
 */
package am.idram.library.authorization.repositories

import am.idram.library.authorization.data.response_model.ApplicationConfigResponseModel
import am.idram.library.network.BaseRepo
import am.idram.library.network.NetworkStatusChecker
import am.idram.library.network.api.IdramApi
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiResult
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramResponseModel
import am.idram.library.network.base.NoNetwork
import am.idram.library.network.pathModel.MainRequestModel
import am.idram.library.util.makeLog
import am.idram.library.util.NetworkSystemManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import okhttp3.ResponseBody

import retrofit2.Response

class ApplicationRepo constructor(
    private val api: IdramApi,
    private  val networkStatusChecker: NetworkStatusChecker,
    private val mainRequestModel: MainRequestModel,
    private val networkSystemManager: NetworkSystemManager) : BaseRepo {

    suspend fun getApplicationConfig(): ApiResult<IdramResponseModel<ApplicationConfigResponseModel>> {
        if (!networkStatusChecker.isConnectedToNetwork()) {
            return NoNetwork()
        }
        val safeApiCall = safeApiCall {
            val url: String = networkSystemManager.getRequestUrl(mainRequestModel.commonConfigRequestModel?.applicationConfiguration)
            api.postRequest(url, encrypt("", null, false))
        }
        // The anonymous TypeToken subclass keeps the nested generic type at runtime, so Gson can
        // build IdramResponseModel with ApplicationConfigResponseModel data.
        val responseObject = object : TypeToken<IdramResponseModel<ApplicationConfigResponseModel?>?>() {}.getType()
        return getResponse(safeApiCall, responseObject)
    }

    // Parses the body of the call result into the given type, or maps the failure to an ApiError.
    private fun <T> getResponse(response: Pair<Response<ResponseBody>?, String>, type: Type): ApiResult<IdramResponseModel<T>> {
        if (response.first != null) {
            return if (response.first!!.body() != null) {
                // The body stream can be read only once, so the string is kept and reused for both
                // the log and the parsing.
                val bodyString = response.first!!.body()!!.string()
                makeLog("IdramCallInformation", "(Path = " + response.first!!.raw().request().url() + "), Response  " + bodyString + " ")
                try {
                    val resultResponse: IdramResponseModel<T>? = Gson().fromJson(bodyString, type)
                    // A null parse result and any parse exception both become the same generic
                    // ApiError.
                    if (resultResponse != null) ApiSuccess(resultResponse) else ApiError("Something went wrong")
                } catch (e: Exception) {
                    ApiError("Something went wrong")
                }
            } else if (response.first!!.errorBody() != null) {
                val errorString = response.first!!.errorBody()!!.string()
                makeLog("IdramCallInformation", "(Path = " + response.first!!.raw().request().url() + "), Responce" + errorString)
                ApiError(errorString)
            } else {
                ApiError("Something went wrong (Path = " + response.first!!.raw().request().url() + ")")
            }
        }
        // This is reached only when no Response came back, and the pair's second value becomes the
        // error message.
        return ApiError(response.second)
    }


}
