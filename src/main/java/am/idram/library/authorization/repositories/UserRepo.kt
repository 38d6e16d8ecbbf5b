/*
 * Wraps account-related POST endpoints in suspend functions that each return an ApiResult:
 * ApiSuccess with a parsed model, ApiError with a message, or NoNetwork. Every method follows the
 * same path. It checks connectivity, then inside safeApiCall resolves a URL from the shared
 * MainRequestModel through NetworkSystemManager, builds an encrypted body with the shared
 * AuthToken and posts it through IdramApi. It then turns the returned pair into a result. A
 * success body is logged and parsed by Gson into the method's declared type; a missing body falls
 * back to the error body or to a message tagged with the request URL. No method stores anything
 * between calls, so they can be called in any order.
 */
package am.idram.library.authorization.repositories

import am.idram.library.authorization.data.request_model.ChangeEmailRequestModel
import am.idram.library.authorization.data.response_model.AuthToken
import am.idram.library.authorization.data.response_model.ClientFullInfoModel
import am.idram.library.authorization.data.response_model.UserAccount
import am.idram.library.authorization.data.response_model.UserBalanceInfo
import am.idram.library.authorization.data.response_model.UserImageData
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
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

/**
 * All collaborators are injected once and read on every call. The connectivity checker gates each
 * request, mainRequestModel supplies endpoint paths that networkSystemManager turns into URLs, and
 * authToken goes into every encrypt call.
 */
class UserRepo(private val api: IdramApi,
               private val networkStatusChecker: NetworkStatusChecker,
               private val mainRequestModel: MainRequestModel,
               private val networkSystemManager: NetworkSystemManager,
               private val authToken: AuthToken) : BaseRepo {

    /**
     * Sends a phone number to the autoAttachIdram path of the cashBack section and returns the
     * reply as a generic Gson JsonObject rather than a typed model. It is the only method here
     * that builds its URL with getCashBackRequestUrl, and the only one that passes a third
     * argument, false, to encrypt.
     */
    suspend fun autoAttachIdram(phone: String): ApiResult<JsonObject> {
        // Connectivity is checked before any URL or body is built, so when offline the method
        // returns NoNetwork at once and nothing is sent or logged.
        return if (networkStatusChecker.isConnectedToNetwork()) {
            val logName = "IdramCallInformation"
            // Parameters travel as a string map; for phone "123" the map is {phone=123} before it
            // is handed to encrypt.
            val paramsMap = HashMap<String, String>()
            paramsMap["phone"] = phone
            // The pair returned here is read as follows: first holds the response when one was
            // obtained, and second holds the message used for ApiError when first is null.
            val safeApiCallResult = safeApiCall {
                // cashBack is nullable, so when that section is absent the path passed to
                // getCashBackRequestUrl is null.
                val url = networkSystemManager.getCashBackRequestUrl(mainRequestModel.cashBack?.autoAttachIdram)
                val params = encrypt(paramsMap, authToken, false)
                api.postRequest(url, params)
            }
            when {
                // Only first decides the branch; second is ignored whenever a response exists,
                // even if it is non-null.
                safeApiCallResult.first != null -> {
                    // The let block always yields an ApiSuccess or ApiError, never null, so the
                    // run block after the elvis runs only when body() itself is null, not when
                    // parsing fails.
                    safeApiCallResult.first!!.body()?.let { responseBody ->
                        val json = responseBody.string()
                        // Capturing the type through an anonymous TypeToken subclass lets Gson see
                        // generic arguments that erasure would otherwise drop. The same idiom lets
                        // the IdramResponseModel<...> types in the methods below parse into their
                        // declared payload types.
                        val type = object : TypeToken<JsonObject>() {}.type
                        // The body text was already read into json, so the log reuses that string
                        // rather than reading the body a second time.
                        makeLog(logName, "(Path = ${safeApiCallResult.first!!.raw().request().url()}), Response  $json ")
                        try {
                            // Gson returns null for an empty body, which maps to ApiError below.
                            // Malformed JSON throws and is caught into the same generic message,
                            // so callers cannot tell these two cases apart.
                            val gson = Gson().fromJson<JsonObject>(json, type)
                            gson?.let {
                                ApiSuccess(gson)
                            } ?: run {
                                ApiError("Something went wrong")
                            }
                        } catch (e: Exception) {
                            ApiError("Something went wrong")
                        }
                    } ?: run {
                        // With no success body, the error body text is handed to ApiError
                        // unchanged, so callers see the server's own message.
                        if (safeApiCallResult.first!!.errorBody() != null) {
                            val errorJson = safeApiCallResult.first!!.errorBody()!!.string()
                            makeLog(logName, "(Path = ${safeApiCallResult.first!!.raw().request().url()}), Responce$errorJson")
                            ApiError(errorJson)
                        } else {
                            // When neither body exists, the message carries the request URL,
                            // giving the caller a way to tell which endpoint failed.
                            ApiError("Something went wrong (Path = ${safeApiCallResult.first!!.raw().request().url()})")
                        }
                    }
                }
                else -> {
                    // No response was obtained, so the message from the pair's second element
                    // becomes the error.
                    ApiError(safeApiCallResult.second)
                }
            }
        } else {
            NoNetwork()
        }
    }

    /**
     * Posts a ChangeEmailRequestModel to the changeEmail path and parses the reply into
     * IdramResponseModel<Any>. Unlike autoAttachIdram, the model object itself is passed to
     * encrypt instead of a string map, and the URL comes from getRequestUrl.
     */
    suspend fun changeEmail(model: ChangeEmailRequestModel): ApiResult<IdramResponseModel<Any>> {
        return if (networkStatusChecker.isConnectedToNetwork()) {
            val logName = "IdramCallInformation"
            val safeApiCallResult = safeApiCall {
                // userAccountRequestModel is nullable; when it is absent, getRequestUrl receives a
                // null path.
                val url = networkSystemManager.getRequestUrl(mainRequestModel.userAccountRequestModel?.changeEmail)
                val body = encrypt(model, authToken)
                api.postRequest(url, body)
            }
            when {
                safeApiCallResult.first != null -> {
                    safeApiCallResult.first!!.body()?.let { responseBody ->
                        val json = responseBody.string()
                        val type = object : TypeToken<IdramResponseModel<Any>>() {}.type
                        makeLog(logName, "(Path = ${safeApiCallResult.first!!.raw().request().url()}), Response  $json ")
                        try {
                            // With Any as the payload type, Gson turns a JSON object payload into
                            // a map, an array into a list and a number into a Double, so callers
                            // must inspect the payload at runtime.
                            val gson = Gson().fromJson<IdramResponseModel<Any>>(json, type)
                            gson?.let {
                                ApiSuccess(gson)
                            } ?: run {
                                ApiError("Something went wrong")
                            }
                        } catch (e: Exception) {
                            ApiError("Something went wrong")
                        }
                    } ?: run {
                        if (safeApiCallResult.first!!.errorBody() != null) {
                            val errorJson = safeApiCallResult.first!!.errorBody()!!.string()
                            makeLog(logName, "(Path = ${safeApiCallResult.first!!.raw().request().url()}), Responce$errorJson")
                            ApiError(errorJson)
                        } else {
                            ApiError("Something went wrong (Path = ${safeApiCallResult.first!!.raw().request().url()})")
                        }
                    }
                }
                else -> {
                    ApiError(safeApiCallResult.second)
                }
            }
        } else {
            NoNetwork()
        }
    }


    /**
     * Same body type, encryption and parsing as changeEmail; only the endpoint path,
     * confirmChangeEmail, differs.
     */
    suspend fun confirmChangeEmail(model: ChangeEmailRequestModel): ApiResult<IdramResponseModel<Any>> {
        return if (networkStatusChecker.isConnectedToNetwork()) {
            val logName = "IdramCallInformation"
            val safeApiCallResult = safeApiCall {
                // The path again comes from the nullable userAccountRequestModel, so this call and
                // changeEmail depend on the same section being present.
                val url = networkSystemManager.getRequestUrl(mainRequestModel.userAccountRequestModel?.confirmChangeEmail)
                val body = encrypt(model, authToken)
                api.postRequest(url, body)
            }
            when {
                safeApiCallResult.first != null -> {
                    safeApiCallResult.first!!.body()?.let { responseBody ->
                        val json = responseBody.string()
                        val type = object : TypeToken<IdramResponseModel<Any>>() {}.type
                        makeLog(logName, "(Path = ${safeApiCallResult.first!!.raw().request().url()}), Response  $json ")
                        try {
                            val gson = Gson().fromJson<IdramResponseModel<Any>>(json, type)
                            gson?.let {
                                ApiSuccess(gson)
                            } ?: run {
                                ApiError("Something went wrong")
                            }
                        } catch (e: Exception) {
                            ApiError("Something went wrong")
                        }
                    } ?: run {
                        if (safeApiCallResult.first!!.errorBody() != null) {
                            val errorJson = safeApiCallResult.first!!.errorBody()!!.string()
                            makeLog(logName, "(Path = ${safeApiCallResult.first!!.raw().request().url()}), Responce$errorJson")
                            ApiError(errorJson)
                        } else {
                            ApiError("Something went wrong (Path = ${safeApiCallResult.first!!.raw().request().url()})")
                        }
                    }
                }
                else -> {
                    ApiError(safeApiCallResult.second)
                }
            }
        } else {
            NoNetwork()
        }
    }


    /**
     * Asks for the balance without any input fields: an empty string is encrypted as the body. The
     * reply is parsed directly into UserBalanceInfo, not wrapped in IdramResponseModel.
     */
    suspend fun getUserBalance(): ApiResult<UserBalanceInfo> {
        return if (networkStatusChecker.isConnectedToNetwork()) {
            val logName = "IdramCallInformation"
            val safeApiCallResult = safeApiCall {
                val url = networkSystemManager.getRequestUrl(mainRequestModel.userAccountRequestModel?.getBalance)
                val body = encrypt("", authToken)
                api.postRequest(url, body)
            }
            when {
                safeApiCallResult.first != null -> {
                    safeApiCallResult.first!!.body()?.let { responseBody ->
                        val json = responseBody.string()
                        val type = object : TypeToken<UserBalanceInfo>() {}.type
                        makeLog(logName, "(Path = ${safeApiCallResult.first!!.raw().request().url()}), Response  $json ")
                        try {
                            // Gson ignores JSON fields it cannot match and leaves absent fields at
                            // their defaults, so a reply of a different shape can still produce
                            // ApiSuccess with empty values.
                            val gson = Gson().fromJson<UserBalanceInfo>(json, type)
                            gson?.let {
                                ApiSuccess(gson)
                            } ?: run {
                                ApiError("Something went wrong")
                            }
                        } catch (e: Exception) {
                            ApiError("Something went wrong")
                        }
                    } ?: run {
                        if (safeApiCallResult.first!!.errorBody() != null) {
                            val errorJson = safeApiCallResult.first!!.errorBody()!!.string()
                            makeLog(logName, "(Path = ${safeApiCallResult.first!!.raw().request().url()}), Responce$errorJson")
                            ApiError(errorJson)
                        } else {
                            ApiError("Something went wrong (Path = ${safeApiCallResult.first!!.raw().request().url()})")
                        }
                    }
                }
                else -> {
                    ApiError(safeApiCallResult.second)
                }
            }
        } else {
            NoNetwork()
        }
    }


    /**
     * Fetches account data the same way as getUserBalance, with an empty-string body; it differs
     * only in the userData path and in parsing into UserAccount.
     */
    suspend fun getUserData(): ApiResult<UserAccount> {
        return if (networkStatusChecker.isConnectedToNetwork()) {
            val logName = "IdramCallInformation"
            val safeApiCallResult = safeApiCall {
                val url = networkSystemManager.getRequestUrl(mainRequestModel.userAccountRequestModel?.userData)
                val body = encrypt("", authToken)
                api.postRequest(url, body)
            }
            when {
                safeApiCallResult.first != null -> {
                    safeApiCallResult.first!!.body()?.let { responseBody ->
                        val json = responseBody.string()
                        val type = object : TypeToken<UserAccount>() {}.type
                        makeLog(logName, "(Path = ${safeApiCallResult.first!!.raw().request().url()}), Response  $json ")
                        try {
                            // Only a null result or an exception produces an error here; a parsed
                            // UserAccount whose fields are all null is still reported as
                            // ApiSuccess.
                            val gson = Gson().fromJson<UserAccount>(json, type)
                            gson?.let {
                                ApiSuccess(gson)
                            } ?: run {
                                ApiError("Something went wrong")
                            }
                        } catch (e: Exception) {
                            ApiError("Something went wrong")
                        }
                    } ?: run {
                        if (safeApiCallResult.first!!.errorBody() != null) {
                            val errorJson = safeApiCallResult.first!!.errorBody()!!.string()
                            makeLog(logName, "(Path = ${safeApiCallResult.first!!.raw().request().url()}), Responce$errorJson")
                            ApiError(errorJson)
                        } else {
                            ApiError("Something went wrong (Path = ${safeApiCallResult.first!!.raw().request().url()})")
                        }
                    }
                }
                else -> {
                    ApiError(safeApiCallResult.second)
                }
            }
        } else {
            NoNetwork()
        }
    }


    /**
     * Fetches the full client info with an empty-string body. The reply is parsed as
     * IdramResponseModel wrapping a List<ClientFullInfoModel>, so the element type reaches Gson
     * only through the TypeToken below.
     */
    suspend fun getUserFullInfo(): ApiResult<IdramResponseModel<List<ClientFullInfoModel>>> {
        return if (networkStatusChecker.isConnectedToNetwork()) {
            val logName = "IdramCallInformation"
            val safeApiCallResult = safeApiCall {
                val url = networkSystemManager.getRequestUrl(mainRequestModel.userAccountRequestModel?.getClientFullInfo)
                val body = encrypt("", authToken)
                api.postRequest(url, body)
            }
            when {
                safeApiCallResult.first != null -> {
                    safeApiCallResult.first!!.body()?.let { responseBody ->
                        val json = responseBody.string()
                        // Without this captured type, Gson would build the list elements as
                        // generic maps instead of ClientFullInfoModel objects.
                        val type = object : TypeToken<IdramResponseModel<List<ClientFullInfoModel>>>() {}.type
                        makeLog(logName, "(Path = ${safeApiCallResult.first!!.raw().request().url()}), Response  $json ")
                        try {
                            val gson = Gson().fromJson<IdramResponseModel<List<ClientFullInfoModel>>>(json, type)
                            gson?.let {
                                ApiSuccess(gson)
                            } ?: run {
                                ApiError("Something went wrong")
                            }
                        } catch (e: Exception) {
                            ApiError("Something went wrong")
                        }
                    } ?: run {
                        if (safeApiCallResult.first!!.errorBody() != null) {
                            val errorJson = safeApiCallResult.first!!.errorBody()!!.string()
                            makeLog(logName, "(Path = ${safeApiCallResult.first!!.raw().request().url()}), Responce$errorJson")
                            ApiError(errorJson)
                        } else {
                            ApiError("Something went wrong (Path = ${safeApiCallResult.first!!.raw().request().url()})")
                        }
                    }
                }
                else -> {
                    ApiError(safeApiCallResult.second)
                }
            }
        } else {
            NoNetwork()
        }
    }


    /**
     * Fetches the profile image data with an empty-string body and parses the reply directly into
     * UserImageData, with no IdramResponseModel wrapper.
     */
    suspend fun getUserProfileImg(): ApiResult<UserImageData> {
        return if (networkStatusChecker.isConnectedToNetwork()) {
            val logName = "IdramCallInformation"
            val safeApiCallResult = safeApiCall {
                val url = networkSystemManager.getRequestUrl(mainRequestModel.userAccountRequestModel?.profileImg)
                val body = encrypt("", authToken)
                api.postRequest(url, body)
            }
            when {
                safeApiCallResult.first != null -> {
                    safeApiCallResult.first!!.body()?.let { responseBody ->
                        val json = responseBody.string()
                        val type = object : TypeToken<UserImageData>() {}.type
                        makeLog(logName, "(Path = ${safeApiCallResult.first!!.raw().request().url()}), Response  $json ")
                        try {
                            val gson = Gson().fromJson<UserImageData>(json, type)
                            gson?.let {
                                ApiSuccess(gson)
                            } ?: run {
                                ApiError("Something went wrong")
                            }
                        } catch (e: Exception) {
                            ApiError("Something went wrong")
                        }
                    } ?: run {
                        if (safeApiCallResult.first!!.errorBody() != null) {
                            val errorJson = safeApiCallResult.first!!.errorBody()!!.string()
                            makeLog(logName, "(Path = ${safeApiCallResult.first!!.raw().request().url()}), Responce$errorJson")
                            ApiError(errorJson)
                        } else {
                            // With neither body, the message reads "Something went wrong (Path = "
                            // followed by the full request URL and a closing parenthesis.
                            ApiError("Something went wrong (Path = ${safeApiCallResult.first!!.raw().request().url()})")
                        }
                    }
                }
                else -> {
                    ApiError(safeApiCallResult.second)
                }
            }
        } else {
            NoNetwork()
        }
    }


    /**
     * Registers a device id. The id is stored under the key "DeviceId", capitalised unlike the
     * lowercase "phone" key in autoAttachIdram. The map is then encrypted with the token and
     * posted to the addDeviceId path, and the reply payload is typed as String.
     */
    suspend fun registerDeviceId(deviceId: String): ApiResult<IdramResponseModel<String>> {
        return if (networkStatusChecker.isConnectedToNetwork()) {
            val logName = "IdramCallInformation"
            val paramsMap = HashMap<String, String>()
            // For deviceId "abc" the map is {DeviceId=abc}; a blank id is sent as is, because
            // nothing here checks it.
            paramsMap["DeviceId"] = deviceId

            val safeApiCallResult = safeApiCall {
                val url = networkSystemManager.getRequestUrl(mainRequestModel.userAccountRequestModel?.addDeviceId)
                val body = encrypt(paramsMap, authToken)
                api.postRequest(url, body)
            }
            when {
                safeApiCallResult.first != null -> {
                    safeApiCallResult.first!!.body()?.let { responseBody ->
                        val json = responseBody.string()
                        val type = object : TypeToken<IdramResponseModel<String>>() {}.type
                        makeLog(logName, "(Path = ${safeApiCallResult.first!!.raw().request().url()}), Response  $json ")
                        try {
                            // IdramResponseModel<String> makes Gson expect the payload as a JSON
                            // string; numbers and booleans are read as their text. An object or
                            // array payload throws, which the catch turns into the generic
                            // ApiError.
                            val gson = Gson().fromJson<IdramResponseModel<String>>(json, type)
                            gson?.let {
                                ApiSuccess(gson)
                            } ?: run {
                                ApiError("Something went wrong")
                            }
                        } catch (e: Exception) {
                            ApiError("Something went wrong")
                        }
                    } ?: run {
                        if (safeApiCallResult.first!!.errorBody() != null) {
                            val errorJson = safeApiCallResult.first!!.errorBody()!!.string()
                            makeLog(logName, "(Path = ${safeApiCallResult.first!!.raw().request().url()}), Responce$errorJson")
                            ApiError(errorJson)
                        } else {
                            ApiError("Something went wrong (Path = ${safeApiCallResult.first!!.raw().request().url()})")
                        }
                    }
                }
                else -> {
                    ApiError(safeApiCallResult.second)
                }
            }
        } else {
            NoNetwork()
        }
    }


    /**
     * Does the same as registerDeviceId: same "DeviceId" map, body encryption and String payload
     * type, but posts to the removeDeviceId path.
     */
    suspend fun removeDeviceId(deviceId: String): ApiResult<IdramResponseModel<String>> {
        return if (networkStatusChecker.isConnectedToNetwork()) {
            val logName = "IdramCallInformation"
            val paramsMap = HashMap<String, String>()
            paramsMap["DeviceId"] = deviceId
            val safeApiCallResult = safeApiCall {
                // The removeDeviceId path is read from the same nullable userAccountRequestModel
                // as addDeviceId, so both calls need that section to be present.
                val url = networkSystemManager.getRequestUrl(mainRequestModel.userAccountRequestModel?.removeDeviceId)
                val body = encrypt(paramsMap, authToken)
                api.postRequest(url, body)
            }
            when {
                safeApiCallResult.first != null -> {
                    safeApiCallResult.first!!.body()?.let { responseBody ->
                        val json = responseBody.string()
                        val type = object : TypeToken<IdramResponseModel<String>>() {}.type
                        makeLog(logName, "(Path = ${safeApiCallResult.first!!.raw().request().url()}), Response  $json ")
                        try {
                            val gson = Gson().fromJson<IdramResponseModel<String>>(json, type)
                            gson?.let {
                                ApiSuccess(gson)
                            } ?: run {
                                ApiError("Something went wrong")
                            }
                        } catch (e: Exception) {
                            ApiError("Something went wrong")
                        }
                    } ?: run {
                        if (safeApiCallResult.first!!.errorBody() != null) {
                            val errorJson = safeApiCallResult.first!!.errorBody()!!.string()
                            makeLog(logName, "(Path = ${safeApiCallResult.first!!.raw().request().url()}), Responce$errorJson")
                            ApiError(errorJson)
                        } else {
                            ApiError("Something went wrong (Path = ${safeApiCallResult.first!!.raw().request().url()})")
                        }
                    }
                }
                else -> {
                    // A null response falls through to the pair's second element here as in every
                    // other method, so the caller handles failures uniformly across the
                    // repository.
                    ApiError(safeApiCallResult.second)
                }
            }
        } else {
            NoNetwork()
        }
    }

}
