/*
 * Fetches the lists of avatars and avatar backgrounds, and posts changes to a user's avatar,
 * background colour and nickname. Every method follows the same path. It checks connectivity, then
 * builds the endpoint URL from a path in mainRequestModel.userAccountRequestModel inside
 * safeApiCall. Next it reads the raw response text, logs it and parses it with Gson into an
 * IdramResponseModel. Finally it maps the outcome to ApiSuccess, ApiError or NoNetwork. The three
 * update methods also pass their request object and the shared authToken through encrypt to build
 * the POST body.
 */
package am.idram.library.avatar_screen.repositories

import am.idram.library.authorization.data.response_model.AuthToken
import am.idram.library.avatar_screen.data.request_model.UpdateUserAvatar
import am.idram.library.avatar_screen.data.request_model.UpdateUserBackgroundColor
import am.idram.library.avatar_screen.data.request_model.UpdateUserNickname
import am.idram.library.avatar_screen.data.response_model.AvatarModel
import am.idram.library.avatar_screen.data.response_model.BackgroundModel
import am.idram.library.network.BaseRepo
import am.idram.library.network.NetworkStatusChecker
import am.idram.library.network.api.IdramApi
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiResult
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramResponseModel
import am.idram.library.network.base.NoNetwork
import am.idram.library.network.pathModel.MainRequestModel
import am.idram.library.util.makeLog
import am.idram.library.util.NetworkSystemManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The injected dependencies are held for the repository's lifetime and shared by every call.
 * authToken is read only by the update methods, where it goes into encrypt with each payload.
 */
class AvatarRepo (private val api: IdramApi,
                  private val networkStatusChecker: NetworkStatusChecker,
                  private val mainRequestModel: MainRequestModel,
                  private val networkSystemManager: NetworkSystemManager,
                  private val authToken: AuthToken) : BaseRepo {
    /**
     * Does a GET on the userAvatar path. It returns NoNetwork when offline, ApiSuccess when the
     * body parses to a non-null model, and ApiError in every other case.
     */
    suspend fun getAvatars(): ApiResult<IdramResponseModel<List<AvatarModel>>> {
        // Connectivity is checked before any URL is built, so an offline device never reaches
        // safeApiCall.
        return if (networkStatusChecker.isConnectedToNetwork()) {
            // The pair gives either a response or, when response is null, the errorMessage that is
            // passed on as the ApiError text further down.
            val (response, errorMessage) = safeApiCall {
                val url = networkSystemManager.getRequestUrl(mainRequestModel.userAccountRequestModel?.userAvatar)
                api.getRequest(url)
            }
            if (response != null) {
                // A null body sends control to the error-body branch instead of the parsing
                // branch.
                val responseBody = response.body()
                // The anonymous TypeToken subclass keeps the full generic type at runtime, so Gson
                // builds AvatarModel elements rather than untyped maps. The nullable markers make
                // no difference at runtime.
                val gson = object : TypeToken<IdramResponseModel<List<AvatarModel?>?>?>() {}.type
                if (responseBody != null) {
                    // The body text is read once into loginResult and then reused for both the log
                    // line and the parse, because an OkHttp response body can be consumed only
                    // once.
                    val loginResult = responseBody.string()
                    makeLog("IdramCallInformation", "(Path = " + response.raw().request().url() + "), Response  " + loginResult + " ")
                    try {
                        val userResponse =
                            Gson().fromJson<IdramResponseModel<List<AvatarModel>>>(loginResult, gson)
                        if (userResponse != null) {
                            return ApiSuccess(userResponse)
                        }
                    } catch (e: Exception) {
                        return ApiError("Something went wrong")
                    }
                } else {
                    // Without a success body, the server's error body text is used as the ApiError
                    // message when one exists. Otherwise the message names the request URL so the
                    // failing endpoint can still be identified.
                    return if (response.errorBody() != null) {
                        val errorString = response.errorBody()!!.string()
                        makeLog("IdramCallInformation", "(Path = " + response.raw().request().url() + "), Responce" + errorString)
                        ApiError(errorString)
                    } else {
                        ApiError("Something went wrong (Path = " + response.raw().request().url() + ")")
                    }
                }
                // Reached only when a body existed but parsed to null. For example, an empty body
                // "" makes fromJson return null, and control lands here.
                ApiError("Something went wrong")
            } else {
                // The request produced no response at all, so the message supplied by safeApiCall
                // is the only error detail available.
                ApiError(errorMessage)
            }
        } else {
            NoNetwork()
        }
    }

    /**
     * Uses the same flow as getAvatars against the userAvatarBackground path, parsing the data as
     * a list of BackgroundModel.
     */
    suspend fun getAvatarsBackground(): ApiResult<IdramResponseModel<List<BackgroundModel>>> {
        return if (networkStatusChecker.isConnectedToNetwork()) {
            // The URL is built inside the safeApiCall block, so it is resolved only after the
            // connectivity check has passed.
            val (response, errorMessage) = safeApiCall {
                val url = networkSystemManager.getRequestUrl(
                    mainRequestModel.userAccountRequestModel?.userAvatarBackground)
                api.getRequest(url)
            }
            if (response != null) {
                val responseBody = response.body()
                // The TypeToken here differs from getAvatars only in the element type, so each
                // endpoint must keep its own token to get correctly typed elements.
                val gson =
                    object : TypeToken<IdramResponseModel<List<BackgroundModel?>?>?>() {}.type
                if (responseBody != null) {
                    val loginResult = responseBody.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = " + response.raw().request().url() + "), Response  " + loginResult + " ")
                    try {
                        val userResponse =
                            Gson().fromJson<IdramResponseModel<List<BackgroundModel>>>(
                                loginResult, gson
                            )
                        if (userResponse != null) {
                            return ApiSuccess(userResponse)
                        }
                    } catch (ex: Exception) {
                        // A parse exception is reported with the same generic text used for an
                        // empty body, so callers cannot tell the two apart.
                        return ApiError("Something went wrong")
                    }
                } else {
                    return if (response.errorBody() != null) {
                        val errorString = response.errorBody()!!.string()
                        makeLog(
                            "IdramCallInformation",
                            "(Path = " + response.raw().request().url() + "), Responce" + errorString)
                        ApiError(errorString)
                    } else {
                        ApiError("Something went wrong (Path = " + response.raw().request().url() + ")")
                    }
                }
                // This is the fall-through for a body that parsed to null, matching the getAvatars
                // handling.
                ApiError("Something went wrong")
            } else {
                ApiError(errorMessage)
            }
        } else {
            NoNetwork()
        }
    }

    /**
     * Posts the avatar choice and expects a response whose data field is a plain String. The
     * outcome cases are the same as in the GET methods.
     */
    suspend fun updateUserAvatar(avatar: UpdateUserAvatar): ApiResult<IdramResponseModel<String>> {
        return if (networkStatusChecker.isConnectedToNetwork()) {

            val (response, errorMessage) = safeApiCall {
                val url = networkSystemManager.getRequestUrl(mainRequestModel.userAccountRequestModel?.updateUserAvatar)
                // The POST body is the map that encrypt produces from the request object and
                // authToken. It is built inside the safeApiCall block on every attempt, so each
                // request is encrypted fresh.
                val map = encrypt(avatar, authToken)
                api.postRequest(url, map)
            }

            if (response != null) {
                val responseBody = response.body()
                // The String type argument means any non-string JSON in the data field makes Gson
                // throw, and that ends in the generic ApiError in the catch below.
                val gson = object : TypeToken<IdramResponseModel<String?>?>() {}.type
                if (responseBody != null) {
                    val loginResult = responseBody.string()
                    makeLog("IdramCallInformation", "(Path = " + response.raw().request().url() + "), Response  " + loginResult + " ")
                    try {
                        val userResponse = Gson().fromJson<IdramResponseModel<String>>(loginResult, gson)
                        if (userResponse != null) {
                            return ApiSuccess(userResponse)
                        }
                    } catch (e: Exception) {
                        // Parse failures discard the server text that was already logged above.
                        return ApiError("Something went wrong")
                    }
                } else {
                    return if (response.errorBody() != null) {
                        val errorString = response.errorBody()!!.string()
                        makeLog("IdramCallInformation", "(Path = " + response.raw().request().url() + "), Responce" + errorString)
                        ApiError(errorString)
                    } else {
                        ApiError("Something went wrong (Path = " + response.raw().request().url() + ")")
                    }
                }
                // An empty success body lands here rather than producing ApiSuccess.
                ApiError("Something went wrong")
            } else {
                ApiError(errorMessage)
            }

        } else NoNetwork()
    }

    /**
     * Same flow as updateUserAvatar, but it posts the background colour request to the
     * updateUserAvatarBackground path.
     */
    suspend fun updateUserAvatarBackground(color: UpdateUserBackgroundColor): ApiResult<IdramResponseModel<String>> {
        return if (networkStatusChecker.isConnectedToNetwork()) {

            val (response, errorMessage) = safeApiCall {
                val url = networkSystemManager.getRequestUrl(
                    mainRequestModel.userAccountRequestModel?.updateUserAvatarBackground)
                // The colour payload is encrypted with the same shared authToken used by the other
                // update calls.
                val map = encrypt(color, authToken)
                api.postRequest(url, map)
            }

            if (response != null) {
                val responseBody = response.body()
                val gson = object : TypeToken<IdramResponseModel<String?>?>() {}.type
                if (responseBody != null) {
                    val loginResult = responseBody.string()
                    makeLog("IdramCallInformation", "(Path = " + response.raw().request().url() + "), Response  " + loginResult + " ")
                    try {
                        val userResponse = Gson().fromJson<IdramResponseModel<String>>(loginResult, gson)
                        if (userResponse != null) {
                            return ApiSuccess(userResponse)
                        }
                    } catch (e: Exception) {
                        return ApiError("Something went wrong")
                    }
                } else {
                    // The raw error body text is returned unchanged, so whatever the server sends
                    // becomes the user-facing error message.
                    return if (response.errorBody() != null) {
                        val errorString = response.errorBody()!!.string()
                        makeLog("IdramCallInformation", "(Path = " + response.raw().request().url() + "), Responce" + errorString)
                        ApiError(errorString)
                    } else {
                        ApiError("Something went wrong (Path = " + response.raw().request().url() + ")")
                    }
                }
                ApiError("Something went wrong")
            } else {
                ApiError(errorMessage)
            }

        } else NoNetwork()
    }

    /**
     * Same flow as updateUserAvatar, posting the nickname request to the updateUserNickname path.
     */
    suspend fun updateUserNickname(nickname: UpdateUserNickname): ApiResult<IdramResponseModel<String>> {
        return if (networkStatusChecker.isConnectedToNetwork()) {

            val (response, errorMessage) = safeApiCall {
                val url = networkSystemManager.getRequestUrl(mainRequestModel.userAccountRequestModel?.updateUserNickname)
                // The nickname object goes through encrypt together with authToken, just like the
                // avatar and colour payloads.
                val map = encrypt(nickname, authToken)
                api.postRequest(url, map)
            }

            if (response != null) {
                val responseBody = response.body()
                val gson = object : TypeToken<IdramResponseModel<String?>?>() {}.type
                if (responseBody != null) {
                    val loginResult = responseBody.string()
                    makeLog("IdramCallInformation", "(Path = " + response.raw().request().url() + "), Response  " + loginResult + " ")
                    try {
                        val userResponse = Gson().fromJson<IdramResponseModel<String>>(loginResult, gson)
                        if (userResponse != null) {
                            return ApiSuccess(userResponse)
                        }
                    } catch (e: Exception) {
                        return ApiError("Something went wrong")
                    }
                } else {
                    return if (response.errorBody() != null) {
                        val errorString = response.errorBody()!!.string()
                        makeLog("IdramCallInformation", "(Path = " + response.raw().request().url() + "), Responce" + errorString)
                        ApiError(errorString)
                    } else {
                        ApiError("Something went wrong (Path = " + response.raw().request().url() + ")")
                    }
                }
                // This is reached only when the success body parsed to null, matching the
                // fall-through in every other method here.
                ApiError("Something went wrong")
            } else {
                ApiError(errorMessage)
            }

        } else NoNetwork()
    }
}
