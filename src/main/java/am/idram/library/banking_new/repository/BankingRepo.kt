package am.idram.library.banking_new.repository

import am.idram.library.authorization.data.response_model.AuthToken
import am.idram.library.banking_new.data.request_model.ValidateCardRequestModel
import am.idram.library.network.BaseRepo
import am.idram.library.network.NetworkStatusChecker
import am.idram.library.network.api.IdramApi
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiResult
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramResponseModel
import am.idram.library.network.base.NoNetwork
import am.idram.library.network.pathModel.MainRequestModel
import am.idram.library.payment_screen.data.request_model.ApplyLoanClientInfo
import am.idram.library.util.NetworkSystemManager
import am.idram.library.util.makeLog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Card and client calls share one pattern: network check, encrypted POST, then mapping into
 * ApiSuccess, ApiError or NoNetwork.
 */
class BankingRepo(
    private val api: IdramApi,
    private val networkStatusChecker: NetworkStatusChecker,
    private val mainRequestModel: MainRequestModel,
    private val networkSystemManager: NetworkSystemManager,
    private val authToken: AuthToken
) : BaseRepo {

    /**
     * Sends the card data to the validateCard path; the result type is untyped, so callers read
     * fields themselves.
     */
    suspend fun activateCard(
        request : ValidateCardRequestModel
    ) : ApiResult<IdramResponseModel<Any>> {
        // Returns before any request is built, so nothing is sent while offline.
        if (!networkStatusChecker.isConnectedToNetwork()) {
            return NoNetwork()
        }
        val result = safeApiCall {
           api.postRequest(
                networkSystemManager.getRequestUrl(mainRequestModel.banking?.validateCard),
                encrypt(request, authToken)
            )
        }
        // When safeApiCall produced no response, its second value holds the error text reported
        // below.
        result.first?.let { responseBodyResponse ->
            responseBodyResponse.body()?.let { body ->
                val responseString = body.string()
                // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson
                // builds IdramResponseModel<Any> rather than losing the type to erasure.
                val responseModelType = object: TypeToken<IdramResponseModel<Any>>() {}.type
                makeLog(
                    tag = "IdramCallInformation",
                    message = "(Path = ${responseBodyResponse.raw().request.url}), Response " + " $responseString "
                )
                try {
                    val responseModel: IdramResponseModel<Any>? = Gson()
                        .fromJson(responseString, responseModelType)
                    // Gson returns null for empty input instead of throwing, so a blank body also
                    // ends up as an error.
                    return if (responseModel != null) {
                        ApiSuccess(responseModel)
                    } else {
                        ApiError("Something went wrong")
                    }
                } catch (e: Exception) {
                    return ApiError("Something went wrong")
                }
            } ?: responseBodyResponse.errorBody()?.let { errorBodyString ->
                makeLog(
                    tag = "IdramCallInformation",
                    message = "(Path = ${responseBodyResponse.raw().request.url}), Responce" + errorBodyString
                )
                return ApiError(errorBodyString.toString())
            } ?: return ApiError("Something went wrong (Path = ${responseBodyResponse.raw().request.url})")
        }
        return ApiError(result.second)
    }

    suspend fun blockCard(
        cardId : String,
        pin : String,
        reasonId : String
    ) : ApiResult<IdramResponseModel<Any>> {
        if (!networkStatusChecker.isConnectedToNetwork()) {
            return NoNetwork()
        }
        val result = safeApiCall {
            api.postRequest(
                networkSystemManager.getRequestUrl(mainRequestModel.banking?.blockCard),
                encrypt(mutableMapOf<String, Any>().apply {
                    put("cardId", cardId)
                    put("pin", pin)
                    put("reasonid", reasonId)
                }, authToken)
            )
        }
        result.first?.let { responseBodyResponse ->
            responseBodyResponse.body()?.let { body ->
                val responseString = body.string()
                val responseModelType = object: TypeToken<IdramResponseModel<Any>>() {}.type
                makeLog(
                    tag = "IdramCallInformation",
                    message = "(Path = ${responseBodyResponse.raw().request.url}), Response " + " $responseString "
                )
                try {
                    val responseModel: IdramResponseModel<Any>? = Gson()
                        .fromJson(responseString, responseModelType)
                    return if (responseModel != null) {
                        ApiSuccess(responseModel)
                    } else {
                        ApiError("Something went wrong")
                    }
                } catch (e: Exception) {
                    return ApiError("Something went wrong")
                }
            } ?: responseBodyResponse.errorBody()?.let { errorBodyString ->
                makeLog(
                    tag = "IdramCallInformation",
                    message = "(Path = ${responseBodyResponse.raw().request.url}), Responce" + errorBodyString
                )
                return ApiError(errorBodyString.toString())
            } ?: return ApiError("Something went wrong (Path = ${responseBodyResponse.raw().request.url})")
        }
        return ApiError(result.second)
    }

    suspend fun clientInfo() : ApiResult<IdramResponseModel<ApplyLoanClientInfo>> {
        if (!networkStatusChecker.isConnectedToNetwork()) {
            return NoNetwork()
        }
        val result = safeApiCall {
            api.postRequest(
                networkSystemManager.getRequestUrl(mainRequestModel.paymentRequestModel?.clientInfo),
                encrypt(mutableMapOf(Pair("productKey", "CONSUMER_LOAN")), authToken)
            )
        }
        result.first?.let { responseBodyResponse ->
            responseBodyResponse.body()?.let { body ->
                val responseString = body.string()
                // The same parsing as above, but the payload is typed as ApplyLoanClientInfo.
                val responseModelType = object: TypeToken<IdramResponseModel<ApplyLoanClientInfo>>() {}.type
                makeLog(
                    tag = "IdramCallInformation",
                    message = "(Path = ${responseBodyResponse.raw().request.url}), Response " + " $responseString "
                )
                try {
                    val responseModel: IdramResponseModel<ApplyLoanClientInfo>? = Gson()
                        .fromJson(responseString, responseModelType)
                    return if (responseModel != null) {
                        ApiSuccess(responseModel)
                    } else {
                        ApiError("Something went wrong")
                    }
                } catch (e: Exception) {
                    return ApiError("Something went wrong")
                }
            } ?: responseBodyResponse.errorBody()?.let { errorBodyString ->
                makeLog(
                    tag = "IdramCallInformation",
                    message = "(Path = ${responseBodyResponse.raw().request.url}), Responce" + errorBodyString
                )
                return ApiError(errorBodyString.toString())
            } ?: return ApiError("Something went wrong (Path = ${responseBodyResponse.raw().request.url})")
        }
        return ApiError(result.second)
    }

}
