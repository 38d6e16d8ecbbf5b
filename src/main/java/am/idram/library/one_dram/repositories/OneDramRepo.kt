/*
 * Fetches two counts from the server and turns each HTTP response into an ApiResult. Both methods
 * first check connectivity and return NoNetwork without calling the server, then run the request
 * through safeApiCall, whose result is a pair: the response or null, and a message used when that
 * response is missing. A present body is logged and parsed with Gson into IdramResponseModel
 * wrapping OneDramResponseModel, while an error body is returned as ApiError text. The by-id call
 * posts an encrypted payload built with authToken; the total-count call is a plain GET.
 */
package am.idram.library.one_dram.repositories

import am.idram.library.authorization.data.response_model.AuthToken
import am.idram.library.network.BaseRepo
import am.idram.library.network.NetworkStatusChecker
import am.idram.library.network.api.IdramApi
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiResult
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramResponseModel
import am.idram.library.network.base.NoNetwork
import am.idram.library.network.pathModel.MainRequestModel
import am.idram.library.one_dram.data.response_model.OneDramResponseModel
import am.idram.library.util.NetworkSystemManager
import am.idram.library.util.makeLog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class OneDramRepo(
    private val api: IdramApi,
    private val networkStatusChecker: NetworkStatusChecker,
    private val mainRequestModel: MainRequestModel,
    private val networkSystemManager: NetworkSystemManager,
    private val authToken: AuthToken

) : BaseRepo {
    suspend fun getOneDramById(): ApiResult<IdramResponseModel<OneDramResponseModel>> {
        if (!networkStatusChecker.isConnectedToNetwork()) {
            return NoNetwork()
        }

        val responseResult = safeApiCall {
            // oneDram is nullable, so the path handed to getRequestUrl can be null.
            val line = mainRequestModel.oneDram?.getOneDramCountById
            // The request has no fields of its own; only the encryption of an empty string under
            // authToken is sent.
            val encryptionData: String = encrypt("", authToken)
            api.postRequest(networkSystemManager.getRequestUrl(line), encryptionData)
        }

        // A null response means safeApiCall produced no response, so its second element becomes
        // the ApiError message at the end.
        return if (responseResult.first != null) {
            if (responseResult.first!!.body() != null) {
                // string() consumes the body stream, so it is read once and the same text is used
                // for both the log and the parse.
                val body = responseResult.first!!.body()!!.string()
                // The anonymous TypeToken subclass keeps the nested generic arguments that erasure
                // would drop, so Gson can build the wrapped model.
                val searchModelType = object : TypeToken<IdramResponseModel<OneDramResponseModel>>() {}.type
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${responseResult.first!!.raw().request().url()}), Response  $body "
                )
                // Malformed JSON makes fromJson throw, and an empty body makes it return null;
                // both cases end in the same generic ApiError.
                try {
                    val gsonResponse: IdramResponseModel<OneDramResponseModel>? =
                        Gson().fromJson<IdramResponseModel<OneDramResponseModel>>(
                            body!!,
                            searchModelType
                        )
                    if (gsonResponse != null) {
                        ApiSuccess(gsonResponse)
                    } else {
                        ApiError("Something went wrong")
                    }
                } catch (e: Exception) {
                    ApiError("Something went wrong")
                }
            } else if (responseResult.first!!.errorBody() != null) {
                val errorString = responseResult.first!!.errorBody()!!.string()
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${responseResult.first!!.raw().request().url()}), Responce$errorString"
                )
                ApiError(errorString)
            } else {
                // Reached only when neither body nor error body exists; the request URL is added
                // so the failing call can be identified.
                ApiError("Something went wrong (Path = ${responseResult.first!!.raw().request().url()})")
            }
        } else {
            ApiError(responseResult.second)
        }
    }

    /**
     * Follows the same flow as getOneDramById, but sends a GET with no payload, so authToken is
     * not used here.
     */
    suspend fun getOneDramTotalCount(): ApiResult<IdramResponseModel<OneDramResponseModel>> {
        if (!networkStatusChecker.isConnectedToNetwork()) {
            return NoNetwork()
        }

        val responseResult = safeApiCall {
            val line = mainRequestModel.oneDram?.getOneDramTotalCount
            api.getRequest(networkSystemManager.getRequestUrl(line))
        }

        return if (responseResult.first != null) {
            // The null checks must come before string(), since body() or errorBody() may each be
            // absent.
            if (responseResult.first!!.body() != null) {
                val body = responseResult.first!!.body()!!.string()
                val searchModelType = object : TypeToken<IdramResponseModel<OneDramResponseModel>>() {}.type
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${responseResult.first!!.raw().request().url()}), Response  $body "
                )
                try {
                    val gsonResponse: IdramResponseModel<OneDramResponseModel>? =
                        Gson().fromJson<IdramResponseModel<OneDramResponseModel>>(
                            body!!,
                            searchModelType
                        )
                    if (gsonResponse != null) {
                        ApiSuccess(gsonResponse)
                    } else {
                        ApiError("Something went wrong")
                    }
                } catch (e: Exception) {
                    ApiError("Something went wrong")
                }
            } else if (responseResult.first!!.errorBody() != null) {
                val errorString = responseResult.first!!.errorBody()!!.string()
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${responseResult.first!!.raw().request().url()}), Responce$errorString"
                )
                ApiError(errorString)
            } else {
                ApiError("Something went wrong (Path = ${responseResult.first!!.raw().request().url()})")
            }
        } else {
            // As in the by-id call, a missing response yields the message carried in the pair's
            // second element.
            ApiError(responseResult.second)
        }
    }
}
