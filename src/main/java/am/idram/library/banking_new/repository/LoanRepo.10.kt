package am.idram.library.banking_new.repository

import am.idram.library.authorization.data.response_model.AuthToken
import am.idram.library.banking_new.data.request_model.DataConsentRequestModel
import am.idram.library.banking_new.data.request_model.LoanDataRequestModel
import am.idram.library.banking_new.data.response_model.LoanDataTermResponseModel
import am.idram.library.network.BaseRepo
import am.idram.library.network.NetworkStatusChecker
import am.idram.library.network.api.IdramApi
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiResult
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramResponseModel
import am.idram.library.network.base.NoNetwork
import am.idram.library.network.pathModel.MainRequestModel
import am.idram.library.util.NetworkSystemManager
import am.idram.library.util.makeLog

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import retrofit2.Response

import okhttp3.ResponseBody

/**
 * Each method checks connectivity, encrypts the request with authToken, posts it, and returns
 * ApiSuccess, ApiError or NoNetwork; it does not throw for a failed parse.
 */
class LoanRepo(
    private val api: IdramApi,
    private val networkStatusChecker : NetworkStatusChecker,
    private val mainRequestModel: MainRequestModel,
    private val networkSystemManager: NetworkSystemManager,
    private val authToken: AuthToken
) : BaseRepo {

    //LOAN
    suspend fun setLoanPersonalDataConsent(model: DataConsentRequestModel): ApiResult<IdramResponseModel<Any>>{
        // With no connection the method returns NoNetwork without building a URL or sending a
        // request.
        return if (networkStatusChecker.isConnectedToNetwork()) {
            val result = safeApiCall {
                val path = mainRequestModel.banking?.setLoanPersonalDataConsent
                val url = networkSystemManager.getRequestUrl(path)
                val request = model.encrypt(authToken)
                api.postRequest(url, request)
            }

            val result1 = result.first

            if (result1 != null) {
                return if (result1.body() != null) {
                    // ResponseBody.string() consumes the stream and can be read only once, so the
                    // text is kept here and reused for both the log and the parse.
                    val body = result1.body()?.string()
                    // The anonymous TypeToken subclass keeps the generic argument at runtime; a
                    // plain class literal would lose it to erasure.
                    val type = object : TypeToken<IdramResponseModel<Any>>() {}.type

                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${result1.raw().request.url}), Response  $body "
                    )
                    // Malformed JSON or a shape mismatch throws here and becomes the same generic
                    // ApiError as a null result, so callers cannot tell the two apart.
                    try {
                        val data = Gson().fromJson<IdramResponseModel<Any>>(body, type)
                        // Gson returns null for an empty or null input string, so an empty body
                        // ends up here as an ApiError.
                        if (data != null) ApiSuccess(data) else ApiError("Something went wrong")
                    } catch (e: Exception) {
                        ApiError("Something went wrong")
                    }
                } else if (result1.errorBody() != null) {
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${result1.raw().request.url}), Responce${result1.errorBody()}"
                    )
                    ApiError(result1.errorBody().toString())
                } else {
                    // Reached when neither a body nor an error body is present; the request URL is
                    // included to identify the call.
                    ApiError("Something went wrong (Path = ${result1.raw().request.url})")
                }
            } else {
                // No Response came back from safeApiCall, so its second element is passed on as
                // the error message.
                return ApiError(result.second)
            }
        } else {
            return NoNetwork()
        }
    }

    suspend fun setLoanTermData(model: LoanDataRequestModel): ApiResult<IdramResponseModel<LoanDataTermResponseModel>>{
        return if (networkStatusChecker.isConnectedToNetwork()) {
            val result = safeApiCall {
                val path = mainRequestModel.banking?.setLoanTermData
                val url = networkSystemManager.getRequestUrl(path)
                val request = model.encrypt(authToken)
                api.postRequest(url, request)
            }

            val result1 = result.first

            if (result1 != null) {
                return if (result1.body() != null) {
                    val body = result1.body()?.string()
                    // Naming LoanDataTermResponseModel in the token makes Gson build that class
                    // for the payload; with Any it yields maps, lists, strings and doubles
                    // instead.
                    val type = object : TypeToken<IdramResponseModel<LoanDataTermResponseModel>>() {}.type

                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${result1.raw().request.url}), Response  $body "
                    )
                    try {
                        val data = Gson().fromJson<IdramResponseModel<LoanDataTermResponseModel>>(body, type)
                        if (data != null) ApiSuccess(data) else ApiError("Something went wrong")
                    } catch (e: Exception) {
                        ApiError("Something went wrong")
                    }
                } else if (result1.errorBody() != null) {
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${result1.raw().request.url}), Responce${result1.errorBody()}"
                    )
                    ApiError(result1.errorBody().toString())
                } else {
                    ApiError("Something went wrong (Path = ${result1.raw().request.url})")
                }
            } else {
                return ApiError(result.second)
            }
        } else {
            return NoNetwork()
        }
    }

    suspend fun updateClientInfo(clientInfo: HashMap<String, Any?>): ApiResult<IdramResponseModel<Any>>{
        return if (networkStatusChecker.isConnectedToNetwork()) {
            val result = safeApiCall {
                // This path comes from paymentRequestModel rather than banking, although the flow
                // matches the loan calls.
                val path = mainRequestModel.paymentRequestModel?.updateClientInfo
                val url = networkSystemManager.getRequestUrl(path)
                val request = clientInfo.encrypt(authToken)
                api.postRequest(url, request)
            }

            val result1 = result.first

            if (result1 != null) {
                return if (result1.body() != null) {
                    val body = result1.body()?.string()
                    val type = object : TypeToken<IdramResponseModel<Any>>() {}.type

                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${result1.raw().request.url}), Response  $body "
                    )
                    try {
                        val data = Gson().fromJson<IdramResponseModel<Any>>(body, type)
                        if (data != null) ApiSuccess(data) else ApiError("Something went wrong")
                    } catch (e: Exception) {
                        ApiError("Something went wrong")
                    }
                } else if (result1.errorBody() != null) {
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${result1.raw().request.url}), Responce${result1.errorBody()}"
                    )
                    ApiError(result1.errorBody().toString())
                } else {
                    ApiError("Something went wrong (Path = ${result1.raw().request.url})")
                }
            } else {
                return ApiError(result.second)
            }
        } else {
            return NoNetwork()
        }
    }

}
