/*
 * Looks up a bank card number on the server and turns the HTTP response into an ApiResult. The
 * method first checks connectivity, then posts the encrypted parameters through safeApiCall. It
 * logs and parses the body with Gson, maps each failure path to ApiError, and returns NoNetwork
 * when there is no connection.
 */
package am.idram.library.payment_screen.repositories

import am.idram.library.authorization.data.response_model.AuthToken
import am.idram.library.network.BaseRepo
import am.idram.library.network.NetworkStatusChecker
import am.idram.library.network.api.IdramApi
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiResult
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.NoNetwork
import am.idram.library.network.pathModel.MainRequestModel
import am.idram.library.payment_screen.data.GetCardByNumberResponseModel
import am.idram.library.util.NetworkSystemManager
import am.idram.library.util.makeLog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class FromBankCardRepo(
    private val api: IdramApi,
    private val networkStatusChecker: NetworkStatusChecker,
    private val mainRequestModel: MainRequestModel,
    private val networkSystemManager: NetworkSystemManager,
    private val authToken: AuthToken
) : BaseRepo {


    /**
     * Returns ApiSuccess only when the body parses to a non-null model. An unparseable body, an
     * error body, a response with neither, or a call with no response each yield ApiError.
     */
    suspend fun getBankNameByCard(
        cardNumber: String
    ): ApiResult<GetCardByNumberResponseModel> {
        // The card number is sent under the key number, and the whole map is passed to encrypt
        // before posting.
        val params = HashMap<String, String>()
        params["number"] = cardNumber

        return if (networkStatusChecker.isConnectedToNetwork()) {

            safeApiCall(
                {
                    api.postRequest(
                        networkSystemManager.getRequestUrl(mainRequestModel.banking?.getCardByNumber, false),
                        encrypt(params, null, false)
                    )
                }
            ).let {

                val tag = "IdramCallInformation"

                // The pair holds the response in first when the call produced one; otherwise
                // second holds the message used for the error.
                if (it.first != null) {
                    val response = it.first!!
                    if (response.body() != null) {
                        // The body is read once into a string so the same text is both logged and
                        // parsed.
                        val catalogString = response.body()!!.string()
                        // An anonymous TypeToken subclass captures the target type for Gson.
                        val turnsType = object :TypeToken<GetCardByNumberResponseModel>(){}.type
                        makeLog(tag, "(Path = ${response.raw().request().url()}), Response  $catalogString ")

                        return try {
                            val fromJson =
                                Gson().fromJson<GetCardByNumberResponseModel>(catalogString, turnsType)
                            // Gson yields null for empty input, so a null result is reported as an
                            // error instead of being wrapped.
                            return if (fromJson != null) {
                                ApiSuccess(fromJson)
                            } else {
                                ApiError("Something went wrong")
                            }
                        }catch (e: Exception){
                            // Malformed JSON or a shape mismatch ends here with the same generic
                            // message.
                            ApiError("Something went wrong")
                        }

                    } else if (response.errorBody() != null) {
                        // The raw error body text becomes the ApiError message, so callers see the
                        // server's own error content.
                        val errorString = response.errorBody()!!.string()
                        makeLog(tag, "(Path = ${response.raw().request().url()}), Responce$errorString")
                        return ApiError(errorString)
                    } else {
                        // When neither body is present, the message carries the request URL to
                        // identify the failed call.
                        return ApiError("Something went wrong (Path = ${response.raw().request().url()})")
                    }
                } else {
                    return ApiError(it.second)
                }
            }
        } else {
            // No request is attempted while offline.
            return NoNetwork()
        }
    }

}
