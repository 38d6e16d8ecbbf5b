/*
 * Sends a terminal PIN verification request and maps the server's reply onto an ApiResult.
 * terminalAuthentication returns NoNetwork when offline. Otherwise it encrypts a map of the PIN
 * and terminal token with the auth token and posts it to the terminal verify URL through
 * safeApiCall. It then reads the Retrofit response from the first slot of the returned pair.
 * Success bodies are logged and parsed by Gson, and error bodies, missing responses and parse
 * failures become ApiError.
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
import am.idram.library.util.NetworkSystemManager
import am.idram.library.util.makeLog

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

class TerminalRepo(
    private val api: IdramApi,
    private val networkStatusChecker: NetworkStatusChecker,
    private val mainRequestModel: MainRequestModel,
    private val networkSystemManager: NetworkSystemManager,
    private val authToken: AuthToken,
) : BaseRepo {

    /**
     * The payload is untyped, so callers receive IdramResponseModel<Any>, and Gson fills such a
     * field with maps, lists, strings, doubles or booleans rather than a dedicated class.
     */
    suspend fun terminalAuthentication(pin : String, terminalToken : String): ApiResult<IdramResponseModel<Any>> {
        if (networkStatusChecker.isConnectedToNetwork()) {
            val response = safeApiCall {
                // Unlike the QR check, getRequestUrl and encrypt are called here without the extra
                // false argument, so their default values apply.
                api.postRequest(
                    networkSystemManager.getRequestUrl(mainRequestModel.terminal?.verifyOnTerminal),
                    encrypt(mutableMapOf("Pin" to pin, "TerminalToken" to terminalToken), authToken)
                )
            }
            return if (response.first != null) {
                val mResult: Type =
                    object : TypeToken<IdramResponseModel<Any>>() {}.type
                val body = response.first!!.body()
                if (body != null) {
                    // string() drains the stream only once, so data holds the text for both the
                    // log and Gson.
                    val data = body.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.first!!.raw().request().url()}), Response  $data ")

                    try {
                        // Gson yields null when there is no JSON value to read, such as a blank
                        // body.
                        val responseData: IdramResponseModel<Any>? = Gson().fromJson(data, mResult)

                        if (responseData != null) {
                            ApiSuccess(responseData)
                        } else {
                            ApiError("Something went wrong")
                        }
                    } catch (e: Exception) {
                        // Any parsing exception is swallowed and replaced by the generic message.
                        ApiError("Something went wrong")
                    }
                } else {
                    // A non-success status leaves body() null, and the error body text, which may
                    // be null, becomes the ApiError message.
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
                // When there is no response object, the message from the second element of
                // safeApiCall's pair is passed through.
                ApiError(response.second)
            }
        }
        // This line is reached only when the connectivity check fails, since both connected
        // branches return earlier.
        return NoNetwork()
    }
}
