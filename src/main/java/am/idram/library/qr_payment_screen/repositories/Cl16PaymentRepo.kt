/*
 * Sends two encrypted QR-payment requests to cashback endpoints and maps each HTTP response to an
 * ApiResult. Both methods take the same path: check connectivity, build the URL from a path in
 * mainRequestModel.cashBack, encrypt the request model with authToken, and run the call through
 * safeApiCall. The outcome then becomes one of four results: ApiError when no response came back,
 * ApiSuccess with the parsed body, ApiError carrying the error body text, or NoNetwork. Both
 * methods parse into the same response model type.
 */
package am.idram.library.qr_payment_screen.repositories

import am.idram.library.authorization.data.response_model.AuthToken
import am.idram.library.network.BaseRepo
import am.idram.library.network.NetworkStatusChecker
import am.idram.library.network.api.IdramApi
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiResult
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.NoNetwork
import am.idram.library.network.pathModel.MainRequestModel
import am.idram.library.qr_payment_screen.data.Cl16AddPayerInfoQr
import am.idram.library.qr_payment_screen.data.Cl16CheckQrOrderInfoParamModel
import am.idram.library.qr_payment_screen.data.Cl16CheckQrOrderInfoResponceModel
import am.idram.library.util.NetworkSystemManager
import am.idram.library.util.makeLog

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Holds only injected collaborators and keeps no mutable state, so concurrent calls share nothing
 * beyond these dependencies.
 */
class Cl16PaymentRepo(
    private val api: IdramApi,
    private val networkStatusChecker: NetworkStatusChecker,
    private val mainRequestModel: MainRequestModel,
    private val networkSystemManager: NetworkSystemManager,
    private val authToken: AuthToken
) : BaseRepo {

    /**
     * Checks the order info of a QR payment.
     */
    suspend fun checkOrderInfoQr(model: Cl16CheckQrOrderInfoParamModel): ApiResult<Cl16CheckQrOrderInfoResponceModel> {
        // Connectivity is checked before anything is encrypted or sent; when offline, no request
        // is built and NoNetwork is returned.
        return if (networkStatusChecker.isConnectedToNetwork()) {
            // safeApiCall yields a pair: first is the response or null, and second is the message
            // used when first is null.
            val response = safeApiCall {
                api.postRequest(
                    networkSystemManager.getCashBackRequestUrl(
                        mainRequestModel.cashBack?.checkOrderInfo
                    ),
                    encrypt(model, authToken, false)
                )
            }

            when (response.first) {
                null -> {
                    // These returns exit the whole function directly, so the when and if values
                    // above them are never used as the result of the outer if.
                    return ApiError(response.second)
                }
                else -> {
                    return if (response.first!!.body() != null) {
                        // A response body can only be read once, so its text is kept here and
                        // reused for both the log line and the parsing.
                        val responseString = response.first!!.body()!!.string()
                        makeLog(
                            "IdramCallInformation", "(Path = ${response.first!!.raw().request().url()}" +
                                    "), Response  $responseString "
                        )
                        try {
                            // The anonymous TypeToken supplies the full generic type to Gson;
                            // fromJson can still return null, for example for a JSON null body,
                            // which the when below handles.
                            val responseData = Gson().fromJson<Cl16CheckQrOrderInfoResponceModel>(
                                responseString,
                                object : TypeToken<Cl16CheckQrOrderInfoResponceModel>() {}.type
                            )
                            when (responseData) {
                                null -> ApiError("Something went wrong")
                                else -> ApiSuccess(responseData)
                            }
                        } catch (e: Exception) {
                            // Any parsing failure turns into a generic message; the raw response
                            // text survives only in the log written above.
                            ApiError("Something went wrong")
                        }
                    } else {
                        // A missing success body usually means a non-2xx status, whose text
                        // Retrofit exposes through errorBody.
                        if (response.first!!.errorBody() != null) {
                            val errorString = response.first!!.errorBody()!!.string()
                            makeLog(
                                "IdramCallInformation", "(Path = ${response.first!!.raw().request().url()}" +
                                        "), Responce$errorString"
                            )
                            // The server's error text is passed through unchanged as the error
                            // message.
                            ApiError(errorString)
                        } else {
                            // When neither a body nor an error body exists, only the request URL
                            // identifies which call failed.
                            ApiError("Something went wrong (Path = ${response.first!!.raw().request().url()})")
                        }
                    }
                }
            }

        } else {
            NoNetwork()
        }
    }


    /**
     * Adds the payer info to a QR payment.
     */
    suspend fun cl16AddPayerInfoQr(model: Cl16AddPayerInfoQr): ApiResult<Cl16CheckQrOrderInfoResponceModel> {
        // Follows the same flow as checkOrderInfoQr but calls cashBackPostRequest with the app
        // language as an extra argument, and targets the addPayerInfoQr path.
        return if (networkStatusChecker.isConnectedToNetwork()) {
            val response = safeApiCall {
                api.cashBackPostRequest(
                    networkSystemManager.getCashBackRequestUrl(
                        mainRequestModel.cashBack?.addPayerInfoQr
                    ),
                    networkSystemManager.getAppLanguage(),
                    encrypt(model, authToken, false)
                )
            }

            when (response.first) {
                null -> {
                    return ApiError(response.second)
                }
                else -> {
                    return if (response.first!!.body() != null) {
                        val responseString = response.first!!.body()!!.string()
                        makeLog(
                            "IdramCallInformation", "(Path = ${response.first!!.raw().request().url()}" +
                                    "), Response  $responseString "
                        )
                        try {
                            // The result is parsed into the same check-order response model as the
                            // first method, so callers handle both results alike.
                            val responseData = Gson().fromJson<Cl16CheckQrOrderInfoResponceModel>(
                                responseString,
                                object : TypeToken<Cl16CheckQrOrderInfoResponceModel>() {}.type
                            )
                            when (responseData) {
                                null -> ApiError("Something went wrong")
                                else -> ApiSuccess(responseData)
                            }
                        } catch (e: Exception) {
                            ApiError("Something went wrong")
                        }
                    } else {
                        if (response.first!!.errorBody() != null) {
                            val errorString = response.first!!.errorBody()!!.string()
                            makeLog(
                                "IdramCallInformation", "(Path = ${response.first!!.raw().request().url()}" +
                                        "), Responce$errorString"
                            )
                            ApiError(errorString)
                        } else {
                            ApiError("Something went wrong (Path = ${response.first!!.raw().request().url()})")
                        }
                    }
                }
            }

        } else {
            // Reached only when the connectivity check fails; no request was made.
            NoNetwork()
        }
    }
}
