package am.idram.library.banking_new.repository

import am.idram.library.authorization.data.response_model.AuthToken
import am.idram.library.banking_new.data.orerNewCard.OrderCardDeliveryDateModel
import am.idram.library.banking_new.data.response_model.BankDepositResponseModel
import am.idram.library.banking_new.data.response_model.GooglePayInfoModel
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
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

// This file shows part of the class BankingRepo: the suspending requests that fetch
// Google Pay data, delivery dates and deposit details, with their shared error handling.
// Members used here and declared in other parts of the class:
// suspend fun <RESULT> safeApiCall(function: suspend () -> RESULT): Pair<RESULT, String>
class BankingRepo(
    private val api: IdramApi,
    private val networkStatusChecker: NetworkStatusChecker,
    private val mainRequestModel: MainRequestModel,
    private val networkSystemManager: NetworkSystemManager,
    private val authToken: AuthToken
) : BaseRepo {

    /**
     * Posts the encrypted request map and maps every outcome to an ApiResult: NoNetwork when
     * offline, ApiSuccess with the parsed body, and ApiError otherwise.
     */
    suspend fun getDataForGooglePay(requestMap: HashMap<String, Any>): ApiResult<IdramResponseModel<GooglePayInfoModel>> {
        // Connectivity is checked first, so nothing is encrypted or sent while offline.
        return if (networkStatusChecker.isConnectedToNetwork()) {
            val response = safeApiCall {
                api.postRequest(
                    networkSystemManager.getRequestUrl(mainRequestModel.banking?.getDataForGooglePay),
                    encrypt(requestMap, authToken)
                )
            }
            response.first?.let { requestBody ->

                val type = object : TypeToken<IdramResponseModel<GooglePayInfoModel>>() {}.type

                requestBody.body()?.let {
                    // A response body can be read only once, so the text is kept here and reused
                    // for both the log and parsing.
                    val responeString = it.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${requestBody.raw().request.url}), Response  $responeString "
                    )
                    try {
                        val responseBody =
                            Gson().fromJson<IdramResponseModel<GooglePayInfoModel>>(
                                responeString,
                                type
                            )
                        // Gson returns null for empty input, which is reported as an error rather
                        // than a success.
                        if (responseBody != null) {
                            ApiSuccess(responseBody)
                        } else {
                            ApiError("Something went wrong")
                        }
                    } catch (e: java.lang.Exception) {
                        ApiError("Something went wrong")
                    }
                } ?: run {
                    requestBody.errorBody()?.let {
                        makeLog(
                            "IdramCallInformation",
                            "(Path = ${requestBody.raw().request.url}), Responce${requestBody.errorBody()}"
                        )
                        ApiError("${requestBody.errorBody()}")
                    } ?: ApiError("Something went wrong (Path = ${requestBody.raw().request.url})")
                }
            } ?: ApiError(response.second)
        } else {
            NoNetwork()
        }
    }

    /**
     * Same flow as getDataForGooglePay, but the payload parses to a list of delivery dates.
     */
    suspend fun getDeliveryDates(requestMap: HashMap<String, Any>): ApiResult<IdramResponseModel<List<OrderCardDeliveryDateModel>>> {
        return if (networkStatusChecker.isConnectedToNetwork()) {
            val response = safeApiCall {
                api.postRequest(
                    networkSystemManager.getRequestUrl(mainRequestModel.banking?.getDeliveryDates),
                    encrypt(requestMap, authToken)
                )
            }
            response.first?.let { requestBody ->

                val type = object : TypeToken<IdramResponseModel<List<OrderCardDeliveryDateModel>>>() {}.type

                requestBody.body()?.let {
                    val responeString = it.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${requestBody.raw().request.url}), Response  $responeString "
                    )
                    try {
                        val responseBody =
                            Gson().fromJson<IdramResponseModel<List<OrderCardDeliveryDateModel>>>(
                                responeString,
                                type
                            )
                        if (responseBody != null) {
                            ApiSuccess(responseBody)
                        } else {
                            ApiError("Something went wrong")
                        }
                    } catch (e: java.lang.Exception) {
                        ApiError("Something went wrong")
                    }
                } ?: run {
                    requestBody.errorBody()?.let {
                        makeLog(
                            "IdramCallInformation",
                            "(Path = ${requestBody.raw().request.url}), Responce${requestBody.errorBody()}"
                        )
                        ApiError("${requestBody.errorBody()}")
                    } ?: ApiError("Something went wrong (Path = ${requestBody.raw().request.url})")
                }
            } ?: ApiError(response.second)
        } else {
            NoNetwork()
        }
    }

    /**
     * Fetches details for a single deposit, though the response is still parsed as a list.
     */
    suspend fun getDepositDetails(
        depositId: String?
    ): ApiResult<IdramResponseModel<List<BankDepositResponseModel>>> {
        return if (networkStatusChecker.isConnectedToNetwork()) {
            // Builds {"Deposit": [{"id": depositId}]}. The endpoint takes an array, which here
            // always holds exactly one entry.
            val requestMap = HashMap<String, Any>()
            val depositIdJson = JsonObject()
            // A null depositId is stored as JsonNull in the object rather than being left out.
            depositIdJson.addProperty("id", depositId)
            val depositIdsArray = JsonArray()
            depositIdsArray.add(depositIdJson)
            requestMap["Deposit"] = depositIdsArray
            val response = safeApiCall {
                api.postRequest(
                    networkSystemManager.getRequestUrl(mainRequestModel.banking?.getClientDepositsInfoMobile),
                    encrypt(requestMap, authToken)
                )
            }
            response.first?.let { requestBody ->

                val type = object : TypeToken<IdramResponseModel<List<BankDepositResponseModel>>>() {}.type

                requestBody.body()?.let {
                    val responeString = it.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${requestBody.raw().request.url}), Response  $responeString "
                    )
                    try {
                        val responseBody =
                            Gson().fromJson<IdramResponseModel<List<BankDepositResponseModel>>>(
                                responeString,
                                type
                            )
                        if (responseBody != null) {
                            ApiSuccess(responseBody)
                        } else {
                            ApiError("Something went wrong")
                        }
                    } catch (e: java.lang.Exception) {
                        ApiError("Something went wrong")
                    }
                } ?: run {
                    requestBody.errorBody()?.let {
                        makeLog(
                            "IdramCallInformation",
                            "(Path = ${requestBody.raw().request.url}), Responce${requestBody.errorBody()}"
                        )
                        ApiError("${requestBody.errorBody()}")
                    } ?: ApiError("Something went wrong (Path = ${requestBody.raw().request.url})")
                }
            } ?: ApiError(response.second)
        } else {
            NoNetwork()
        }
    }


}
