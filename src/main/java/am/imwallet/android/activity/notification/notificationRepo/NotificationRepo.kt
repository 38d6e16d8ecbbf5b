/*
 * Fetches a single notification's details and marks notifications as read by posting encrypted
 * requests to endpoints resolved from the shared MainRequestModel. Both suspend methods follow the
 * same path: check connectivity, send through safeApiCall, then turn the Retrofit response into an
 * ApiResult. A parseable body becomes ApiSuccess with a Gson JsonObject, an error body becomes
 * ApiError with its raw text, and having no network returns NoNetwork before any request is made.
 * The injected dependencies are only read, so the class keeps no mutable state between calls.
 */
package am.imwallet.android.activity.notification.notificationRepo

import am.idram.library.authorization.data.response_model.AuthToken
import am.idram.library.network.BaseRepo
import am.idram.library.network.NetworkStatusChecker
import am.idram.library.network.api.IdramApi
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiResult
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.NoNetwork
import am.idram.library.network.pathModel.MainRequestModel
import am.idram.library.util.NetworkSystemManager
import am.idram.library.util.makeLog
import am.imwallet.android.activity.notification.NotificationRequestModel

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class NotificationRepo(
    private val api: IdramApi,
    private val networkStatusChecker: NetworkStatusChecker,
    private val mainRequestModel: MainRequestModel,
    private val networkSystemManager: NetworkSystemManager,
    private val authToken: AuthToken
) : BaseRepo {

    /**
     * The id is wrapped in a one-entry map under the NOTIFICATION_ID key, and that map is what
     * gets encrypted with the auth token.
     */
    suspend fun getNotification(notificationId: String): ApiResult<JsonObject> {

        val requestJson = HashMap<String,String>()
        requestJson["NOTIFICATION_ID"] = notificationId

        // Connectivity is checked first, so when offline the API is never called and the caller
        // gets NoNetwork rather than an error.
        if (networkStatusChecker.isConnectedToNetwork()) {
            // safeApiCall yields a pair: first holds the Retrofit response, or null when the call
            // failed, and second holds the message used in that case.
            val response = safeApiCall {
                api.postRequest(
                    networkSystemManager.getRequestUrl(
                        mainRequestModel.history?.getNotificationDetails
                    ), encrypt(
                        requestJson,
                        authToken,
                    )
                )
            }

            if (response.first != null) {
                val rawResponse = response.first!!
                // Retrofit only fills body() for successful responses, so a non-null body means
                // success and a null one sends control to errorBody.
                val result = if (rawResponse.body() != null) {
                    // string() consumes the body stream, so it is read once into jsonAsString and
                    // that copy serves both the log line and the parse.
                    val jsonAsString = rawResponse.body()!!.string()
                    val type = object : TypeToken<JsonObject>() {}.type
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${rawResponse.raw().request().url()}), Response  $jsonAsString "
                    )
                    // Gson returns null for empty input and throws on malformed JSON; both end in
                    // the same generic ApiError, so callers cannot tell them apart.
                    try {
                        val response = Gson().fromJson<JsonObject>(jsonAsString, type)
                        if (response != null) {
                            ApiSuccess(response)
                        } else {
                            ApiError("Something went wrong")
                        }
                    } catch (e: Exception) {
                        ApiError("Something went wrong")
                    }
                } else {
                    // The error body text is passed on verbatim, so an error response with a JSON
                    // body gives an ApiError whose message is that raw JSON string.
                    if (rawResponse.errorBody() != null) {
                        val errorString = rawResponse.errorBody()!!.string()
                        makeLog(
                            "IdramCallInformation",
                            "(Path = ${rawResponse.raw().request().url()}), Responce$errorString"
                        )
                        ApiError(errorString)
                    } else {
                        // This branch is reached only when both body and errorBody are null, and
                        // the request URL is added to the message to identify which call failed.
                        ApiError("Something went wrong (Path = ${rawResponse.raw().request().url()})")
                    }
                }
                return result
            } else {
                return ApiError(
                    message = response.second
                )
            }
        } else {
            return NoNetwork()
        }
    }

    /**
     * This follows the same flow as getNotification, but it encrypts the whole request model
     * instead of a map and posts to the readNotification path.
     */
    suspend fun readNotifications(requestModel: NotificationRequestModel): ApiResult<JsonObject> {
        if (networkStatusChecker.isConnectedToNetwork()) {
            val response = safeApiCall {
                api.postRequest(
                    networkSystemManager.getRequestUrl(
                        mainRequestModel.history?.readNotification
                    ), encrypt(
                        requestModel,
                        authToken,
                    )
                )
            }

            if (response.first != null) {
                val rawResponse = response.first!!
                val result = if (rawResponse.body() != null) {
                    val jsonAsString = rawResponse.body()!!.string()
                    val type = object : TypeToken<JsonObject>() {}.type
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${rawResponse.raw().request().url()}), Response  $jsonAsString "
                    )
                    try {
                        val response = Gson().fromJson<JsonObject>(jsonAsString, type)
                        if (response != null) {
                            ApiSuccess(response)
                        } else {
                            ApiError("Something went wrong")
                        }
                    } catch (e: Exception) {
                        ApiError("Something went wrong")
                    }
                } else {
                    if (rawResponse.errorBody() != null) {
                        val errorString = rawResponse.errorBody()!!.string()
                        makeLog(
                            "IdramCallInformation",
                            "(Path = ${rawResponse.raw().request().url()}), Responce$errorString"
                        )
                        ApiError(errorString)
                    } else {
                        ApiError("Something went wrong (Path = ${rawResponse.raw().request().url()})")
                    }
                }
                return result
            } else {
                // The message comes from safeApiCall's second value, which is the only error
                // detail available when no response object exists.
                return ApiError(
                    message = response.second
                )
            }
        } else {
            return NoNetwork()
        }
    }
}
