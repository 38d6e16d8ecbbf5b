package am.idram.library.banking_new.repository

import am.idram.library.authorization.data.response_model.AuthToken
import am.idram.library.banking_new.data.LoanGroupInitRequest
import am.idram.library.banking_new.data.LoanGroupInitResponce
import am.idram.library.banking_new.data.request_model.InvokeLoanProcessRequestModel
import am.idram.library.banking_new.data.response_model.GetSmsResponseModel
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

import okhttp3.ResponseBody

class LoanRepo(
    private val api: IdramApi,
    private val networkStatusChecker: NetworkStatusChecker,
    private val mainRequestModel: MainRequestModel,
    private val networkSystemManager: NetworkSystemManager,
    private val authToken: AuthToken,
) : BaseRepo {
    /**
     * Posts the grouping request and maps every outcome to an ApiResult: a parsed body, an error
     * message, or NoNetwork.
     */
    suspend fun initRocketLineGrouping(request: LoanGroupInitRequest):
            ApiResult<IdramResponseModel<LoanGroupInitResponce?>> {
        // When offline, no request is made and NoNetwork is returned straight away.
        if (networkStatusChecker.isConnectedToNetwork()) {
            // A null response means the call itself failed, and the error from the pair becomes
            // the ApiError message.
            val (response, error) = safeApiCall {
                api.postRequest(
                    url = networkSystemManager.getRequestUrl(mainRequestModel.banking?.initRocketLineGrouping),
                    hashMap = encrypt(request, authToken)
                )
            }
            if (response != null) {
                val responseBody: ResponseBody? = response.body()
                return if (responseBody != null) {
                    // The body can be read only once, so the string is kept and used for both the
                    // log and the parse.
                    val responseString = responseBody.string()
                    // The anonymous TypeToken subclass keeps the generic argument, which erasure
                    // would otherwise drop, so Gson can build the nested LoanGroupInitResponce.
                    val responseType = object : TypeToken<IdramResponseModel<LoanGroupInitResponce?>>() {}.type
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request.url}), Response  $responseString "
                    )

                    try {
                        // Gson returns null for an empty body, and that case falls to the else
                        // branch below.
                        val responseModel = Gson().fromJson<Any>(responseString, responseType)
                        if (responseModel != null) {
                            ApiSuccess(data = responseModel as IdramResponseModel<LoanGroupInitResponce?>)
                        } else {
                            ApiError(message = "Something went wrong")
                        }
                    } catch (e: Exception) {
                        ApiError(message = "Something went wrong")
                    }
                } else if (response.errorBody() != null) {
                    // body() is null for non-2xx responses, so the error body is logged here
                    // instead.
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request.url}), Responce${response.errorBody()}"
                    )
                    ApiError(message = response.errorBody().toString())
                } else {
                    // Neither a body nor an error body was present, so the request URL is the only
                    // detail left to report.
                    ApiError(message = "Something went wrong (Path = ${response.raw().request.url})")
                }
            } else
                return ApiError(message = error)
        } else return NoNetwork()
    }

    /**
     * Same flow as initRocketLineGrouping, but the payload type is left as Any, so callers get
     * Gson's untyped maps and lists.
     */
    suspend fun invokeLoanProcess(model: InvokeLoanProcessRequestModel):
            ApiResult<IdramResponseModel<Any?>> {
        if (networkStatusChecker.isConnectedToNetwork()) {
            val (response, error) = safeApiCall {
                api.postRequest(
                    url = networkSystemManager.getRequestUrl(mainRequestModel.banking?.invokeLoanProcess),
                    hashMap = encrypt(model, authToken)
                )
            }
            if (response != null) {
                val responseBody: ResponseBody? = response.body()
                return if (responseBody != null) {
                    val responseString = responseBody.string()
                    val responseType = object : TypeToken<IdramResponseModel<Any?>>() {}.type
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request.url}), Response  $responseString "
                    )

                    try {
                        val responseModel = Gson().fromJson<Any>(responseString, responseType)
                        if (responseModel != null) {
                            ApiSuccess(data = responseModel as IdramResponseModel<Any?>)
                        } else {
                            ApiError(message = "Something went wrong")
                        }
                    } catch (e: Exception) {
                        ApiError(message = "Something went wrong")
                    }
                } else if (response.errorBody() != null) {
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request.url}), Responce${response.errorBody()}"
                    )
                    ApiError(message = response.errorBody().toString())
                } else {
                    ApiError(message = "Something went wrong (Path = ${response.raw().request.url})")
                }
            } else
                return ApiError(message = error)
        } else return NoNetwork()
    }

    /**
     * Unlike the banking calls, this one parses directly into GetSmsResponseModel without the
     * IdramResponseModel wrapper.
     */
    suspend fun sendSms(map: HashMap<String, Any>): ApiResult<GetSmsResponseModel> {
        if (networkStatusChecker.isConnectedToNetwork()) {
            val (response, error) = safeApiCall {
                api.postRequest(
                    url = networkSystemManager.getRequestUrl(mainRequestModel.paymentRequestModel?.sendSMS),
                    hashMap = encrypt(map, authToken)
                )
            }
            return if (response != null) {
                val responseBody: ResponseBody? = response.body()
                if (responseBody != null) {
                    val responseString = responseBody.string()
                    val responseType = object : TypeToken<GetSmsResponseModel>() {}.type
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request.url}), Response  $responseString "
                    )

                    try {
                        val responseModel: GetSmsResponseModel? =
                            Gson().fromJson(responseString, responseType)
                        if (responseModel != null) {
                            ApiSuccess(data = responseModel)
                        } else {
                            ApiError(message = "Something went wrong")
                        }
                    } catch (e: Exception) {
                        ApiError(message = "Something went wrong")
                    }
                } else if (response.errorBody() != null) {
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request.url}), Responce${response.errorBody()}"
                    )
                    ApiError(message = response.errorBody().toString())
                } else ApiError(message = "Something went wrong (Path = ${response.raw().request.url})")
            } else ApiError(message = error)
        } else {
            return NoNetwork()
        }
    }
}
