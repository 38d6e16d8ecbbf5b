package am.idram.library.banking_new.repository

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
import am.idram.library.util.NetworkSystemManager
import am.idram.library.util.makeLog

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import javax.inject.Inject

/**
 * Every call checks connectivity, posts a map encrypted with authToken to a banking URL from
 * mainRequestModel, and maps the reply into ApiResult.
 */
internal class BankingRepo @Inject constructor(
    private val networkStatusChecker: NetworkStatusChecker,
    private val api: IdramApi,
    private val authToken: AuthToken,
    private val mainRequestModel: MainRequestModel,
    private val networkSystemManager: NetworkSystemManager,
) : BaseRepo {

    /**
     * Set get client card notification
     * ------------------------------------------------------------------------
     * @return IdramResponseModel<Any>
     */
    suspend fun setGetClientCardNotification(map: HashMap<String, Any>): ApiResult<IdramResponseModel<Any>> {
        // When offline, NoNetwork is returned before anything is encrypted or sent.
        if (!networkStatusChecker.isConnectedToNetwork()) return NoNetwork()
        // With no response, the error from the pair is passed on as ApiError.
        val (response, error) = safeApiCall {
            api.postRequest(
                url = networkSystemManager.getRequestUrl(mainRequestModel.banking?.setClientCardNotification),
                encryptedRequestModel = encrypt(map, authToken)
            )
        }
        return if (response != null) {
            response.body()?.let {
                // The body stream can only be read once, so the text is kept in jsonObject and
                // used for both the log line and the parse.
                val jsonObject = it.string()
                // The anonymous TypeToken subclass keeps the generic argument at runtime; a plain
                // class token would lose the type inside IdramResponseModel.
                val type = object : TypeToken<IdramResponseModel<Any>>() {}.type
                makeLog("IdramCallInformation", "(Path = ${response.raw().request.url}), Response  $jsonObject ")
                // This return exits the whole function, so the fallback after the elvis runs only
                // when body() is null.
                return try {
                    // An empty body parses to null and becomes ApiError; malformed JSON throws and
                    // is caught below, giving the same message.
                    Gson().fromJson<IdramResponseModel<Any>>(
                        jsonObject,
                        type
                    )?.let { ApiSuccess(it) }
                        ?: ApiError("Something went wrong")
                } catch (e: Exception) {
                    ApiError("Something went wrong")
                }
            } ?: if (response.errorBody() != null) {
                // Retrofit leaves body() null for non-2xx replies, so the server's error content
                // is expected here instead.
                makeLog("IdramCallInformation", "(Path = ${response.raw().request.url}), Responce${response.errorBody()}")
                ApiError(response.errorBody().toString())
            } else {
                // Neither a body nor an error body came back; the request URL is put in the
                // message to tell calls apart.
                ApiError("Something went wrong (Path = ${response.raw().request.url})")
            }
        } else ApiError(error)
    }

    /**
     * Set use payment limit
     * ------------------------------------------------------------------------
     *
     * @param active
     * @return IdramResponseModel<String?>
     */
    suspend fun setUsePaymentLimit(active: Boolean): ApiResult<IdramResponseModel<String?>> {
        val map = HashMap<String, Any>()
        // The server reads the flag under the key "Active".
        map["Active"] = active
        if (!networkStatusChecker.isConnectedToNetwork()) return NoNetwork()
        val (response, error) = safeApiCall {
            api.postRequest(
                url = networkSystemManager.getRequestUrl(mainRequestModel.banking?.setUsePaymentLimit),
                encryptedRequestModel = encrypt(map, authToken)
            )
        }
        return if (response != null) {
            response.body()?.let {
                val jsonObject = it.string()
                val type = object : TypeToken<IdramResponseModel<String?>>() {}.type
                makeLog("IdramCallInformation", "(Path = ${response.raw().request.url}), Response  $jsonObject ")
                return try {
                    Gson().fromJson<IdramResponseModel<String?>>(
                        jsonObject,
                        type
                    )?.let { ApiSuccess(it) }
                        ?: ApiError("Something went wrong")
                } catch (e: Exception) {
                    ApiError("Something went wrong")
                }
            } ?: if (response.errorBody() != null) {
                makeLog("IdramCallInformation", "(Path = ${response.raw().request.url}), Responce${response.errorBody()}")
                ApiError(response.errorBody().toString())
            } else {
                ApiError("Something went wrong (Path = ${response.raw().request.url})")
            }
        } else ApiError(error)
    }

    /**
     * Un block card
     * ------------------------------------------------------------------------
     *
     * @param cardId
     * @return IdramResponseModel<Any>
     */
    suspend fun unblockCard(cardId: String, pin: String): ApiResult<IdramResponseModel<Any>> {
        if (!networkStatusChecker.isConnectedToNetwork()) return NoNetwork()
        val (response, error) = safeApiCall {
            // The card id and PIN go out only inside the encrypted request model.
            api.postRequest(
                url = networkSystemManager.getRequestUrl(mainRequestModel.banking?.unBlockCard),
                encryptedRequestModel = encrypt(
                    map = mutableMapOf("cardId" to cardId,
                        "pin" to pin),
                    authToken = authToken
                )
            )
        }
        return if (response != null) {
            response.body()?.let {
                val jsonObject = it.string()
                val type = object : TypeToken<IdramResponseModel<Any>>() {}.type
                makeLog("IdramCallInformation", "(Path = ${response.raw().request.url}), Response  $jsonObject ")
                return try {
                    Gson().fromJson<IdramResponseModel<Any>>(
                        jsonObject,
                        type
                    )?.let { ApiSuccess(it) }
                        ?: ApiError("Something went wrong")
                } catch (e: Exception) {
                    ApiError("Something went wrong")
                }
            } ?: if (response.errorBody() != null) {
                makeLog("IdramCallInformation", "(Path = ${response.raw().request.url}), Responce${response.errorBody()}")
                ApiError(response.errorBody().toString())
            } else {
                ApiError("Something went wrong (Path = ${response.raw().request.url})")
            }
        } else ApiError(error)
    }
}
