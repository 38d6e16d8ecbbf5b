/*
 * Posts a one-QR payment check to the server and turns the reply into an ApiResult. When offline
 * it returns NoNetwork without sending anything. Otherwise it builds the URL from the payment
 * request model, encrypts the payload with the auth token, and sends it through safeApiCall, which
 * returns a pair. A readable body is logged and parsed with Gson, while an error body, a missing
 * response or a parse failure each become an ApiError.
 */
package am.idram.library.qr_payment_screen.repositories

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
import am.idram.library.qr_payment_screen.data.CheckOneQrPayment
import am.idram.library.qr_payment_screen.data.CheckOneQrResponse
import am.idram.library.util.NetworkSystemManager
import am.idram.library.util.makeLog

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

class OneQrPaymentRepo(
    private val api: IdramApi,
    private val networkStatusChecker: NetworkStatusChecker,
    private val mainRequestModel: MainRequestModel,
    private val networkSystemManager: NetworkSystemManager,
    private val authToken: AuthToken,
) : BaseRepo {

    /**
     * The result takes one of three forms: ApiSuccess holding the parsed model, ApiError holding a
     * message, or NoNetwork.
     */
    suspend fun checkQrPayment(checkOneQrPayment: CheckOneQrPayment): ApiResult<IdramResponseModel<CheckOneQrResponse>>{
        if (networkStatusChecker.isConnectedToNetwork()) {
            val response = safeApiCall {
                api.postRequest(
                    networkSystemManager.getRequestUrl(mainRequestModel.paymentRequestModel?.oneQrCheck,false),
                    encrypt(checkOneQrPayment, authToken, false)
                )
            }
            // A null first element means no response object came back, and the second element then
            // holds the message handed to ApiError.
            return if (response.first != null) {
                // The anonymous TypeToken keeps the generic argument CheckOneQrResponse at
                // runtime; with a plain class, Gson would leave the nested data as maps.
                val mResult: Type =
                    object : TypeToken<IdramResponseModel<CheckOneQrResponse>>() {}.type
                val body = response.first!!.body()
                if (body != null) {
                    // string() consumes the body stream, so the text is stored in data and reused
                    // for both the log and the parse.
                    val data = body.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.first!!.raw().request().url()}), Response  $data ")

                    try {
                        // Gson returns null when the input holds no JSON value, which is why the
                        // null check below is needed.
                        val responseData: IdramResponseModel<CheckOneQrResponse>? = Gson().fromJson(data, mResult)

                        if (responseData != null) {
                            ApiSuccess(responseData)
                        } else {
                            ApiError("Something went wrong")
                        }
                    } catch (e: Exception) {
                        // Malformed JSON and type mismatches end here; the exception detail is
                        // dropped, so callers see only the generic message.
                        ApiError("Something went wrong")
                    }
                } else {
                    // Retrofit leaves body() null for non-success status codes and puts the
                    // server's reply in errorBody instead.
                    if(response.first?.errorBody() != null) {
                        val errorString = response.first?.errorBody()?.string()
                        makeLog(
                            "IdramCallInformation",
                            "(Path = ${response.first?.raw()?.request()?.url()}), Responce" + errorString
                        )
                        ApiError(errorString)
                    } else {
                        ApiError("Something went wrong (Path = ${response.first?.raw()?.request()?.url()})")
                    }
                }
            } else {
                ApiError(response.second)
            }
        }
        return NoNetwork()
    }
}
