/*
 * Fetches and updates the accent color and app pattern settings over the network, returning each
 * outcome as an ApiResult. Every method first checks connectivity, then runs the request through
 * safeApiCall, whose result holds the response in first and an error message in second. A body is
 * read as a string, logged with the request URL, and parsed by Gson using one of the TypeToken
 * subclasses, and a failed or null parse becomes a generic ApiError. Without a body, the error
 * body text becomes the message, and when both are missing the message names the request path.
 */
package am.idram.library.settings.repositories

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
import am.idram.library.settings.data.request_model.UpdateAccentColorModel
import am.idram.library.settings.data.request_model.UpdatePatternModel
import am.idram.library.settings.data.response_model.AccentColorModel
import am.idram.library.settings.data.response_model.AppPatternModel
import am.idram.library.util.NetworkSystemManager
import am.idram.library.util.makeLog

import com.google.gson.Gson

/**
 * All collaborators are injected as read-only values, and the repo keeps no other state between
 * calls.
 */
class SettingsRepo(
    private val api: IdramApi,
    private val networkStatusChecker: NetworkStatusChecker,
    private val mainRequestModel: MainRequestModel,
    private val networkSystemManager: NetworkSystemManager,
    private val authToken: AuthToken,
) : BaseRepo {

    /**
     * Reads the available accent colors; the GET path is userAccountRequestModel.getAccentColors,
     * which is null when userAccountRequestModel is absent, and it is passed to getRequestUrl as
     * is.
     */
    suspend fun getAccentColor(): ApiResult<IdramResponseModel<List<AccentColorModel>>> {
        // Going offline short-circuits before any URL is built or request sent, so callers get
        // NoNetwork rather than an ApiError.
        if (!networkStatusChecker.isConnectedToNetwork()) {
            return NoNetwork()
        }
        // A null first in the returned result makes the method end with ApiError carrying second
        // as its message.
        val result = safeApiCall {
            val url = networkSystemManager.getRequestUrl(mainRequestModel.userAccountRequestModel?.getAccentColors)
            api.getRequest(url = url)
        }

        // The return inside this let leaves the whole function, so the trailing elvis runs only
        // when first is null.
        result.first?.let { response ->
            return response.body()?.let {
                // ResponseBody.string() consumes the stream, so the text is read once into
                // responseJson and reused for both the log and the parse.
                val responseJson = it.string()
                val responseType = AccentColorResponseType().type
                makeLog("IdramCallInformation", "(Path = ${response.raw().request().url()}), Response  $responseJson ")
                try {
                    // fromJson returns null for an empty string, which yields the same generic
                    // error as malformed JSON caught below.
                    Gson().fromJson<IdramResponseModel<List<AccentColorModel>>>(
                        responseJson,
                        responseType
                    )?.let { data ->
                        ApiSuccess(data)
                    } ?: run {
                        ApiError("Something went wrong")
                    }

                } catch (e: Exception) {
                    ApiError("Something went wrong")
                }
            } ?: response.errorBody()?.let {
                // Reached when body() is null, which Retrofit does for non-2xx statuses; the raw
                // error text becomes the ApiError message unchanged.
                val errorString = response.errorBody()!!.string()
                makeLog("IdramCallInformation", "(Path = ${response.raw().request().url()}), Responce$errorString")
                ApiError(errorString)
            } ?: ApiError("Something went wrong (Path = ${response.raw().request().url()})")
        } ?: return ApiError(result.second)
    }

    /**
     * Follows the same flow as getAccentColor, but uses the getPatterns path and parses a list of
     * AppPatternModel through AppPatternResponseType.
     */
    suspend fun getAppPattern(): ApiResult<IdramResponseModel<List<AppPatternModel>>> {
        if (!networkStatusChecker.isConnectedToNetwork()) {
            return NoNetwork()
        }
        val result = safeApiCall {
            val url = networkSystemManager.getRequestUrl(mainRequestModel.userAccountRequestModel?.getPatterns)
            api.getRequest(url = url)
        }

        result.first?.let { response ->
            return response.body()?.let {
                val responseJson = it.string()
                val responseType = AppPatternResponseType().type
                makeLog("IdramCallInformation", "(Path = ${response.raw().request().url()}), Response  $responseJson ")
                try {
                    Gson().fromJson<IdramResponseModel<List<AppPatternModel>>>(
                        responseJson,
                        responseType
                    )?.let { data ->
                        ApiSuccess(data)
                    } ?: run {
                        ApiError("Something went wrong")
                    }

                } catch (e: Exception) {
                    ApiError("Something went wrong")
                }
            } ?: response.errorBody()?.let {
                val errorString = response.errorBody()!!.string()
                makeLog("IdramCallInformation", "(Path = ${response.raw().request().url()}), Responce$errorString")
                ApiError(errorString)
            } ?: ApiError("Something went wrong (Path = ${response.raw().request().url()})")
        } ?: return ApiError(result.second)
    }

    /**
     * Posts a new accent color; the request body is whatever encrypt builds from the model and
     * authToken, and a reply body is parsed as IdramResponseModel<String>.
     */
    suspend fun updateAppAccentColor(model: UpdateAccentColorModel): ApiResult<IdramResponseModel<String>> {
        if (!networkStatusChecker.isConnectedToNetwork()) {
            return NoNetwork()
        }
        val result = safeApiCall {
            // A missing updateAccentColor path makes the lambda yield null before postRequest, so
            // no request is sent and the outcome depends on how safeApiCall treats null.
            val url = mainRequestModel.userAccountRequestModel?.updateAccentColor ?: run { return@safeApiCall null }
            api.postRequest(
                url = url ,
                encrypt(model, authToken)
            )
        }

        // Reply handling matches the getters: body parse first, then error body, then a
        // path-naming fallback.
        result.first?.let { response ->
            return response.body()?.let {
                val responseJson = it.string()
                val responseType = UpdateAppAccentColorResponseType().type
                makeLog("IdramCallInformation", "(Path = ${response.raw().request().url()}), Response  $responseJson ")
                try {
                    Gson().fromJson<IdramResponseModel<String>>(
                        responseJson,
                        responseType
                    )?.let { data ->
                        ApiSuccess(data)
                    } ?: run {
                        ApiError("Something went wrong")
                    }

                } catch (e: Exception) {
                    ApiError("Something went wrong")
                }
            } ?: response.errorBody()?.let {
                val errorString = response.errorBody()!!.string()
                makeLog("IdramCallInformation", "(Path = ${response.raw().request().url()}), Responce$errorString")
                ApiError(errorString)
            } ?: ApiError("Something went wrong (Path = ${response.raw().request().url()})")
        } ?: return ApiError(result.second)
    }

    /**
     * Mirrors updateAppAccentColor for the pattern, using the updatePattern path and
     * UpdateAppPatternResponseType.
     */
    suspend fun updateAppPattern(model: UpdatePatternModel): ApiResult<IdramResponseModel<String>> {
        if (!networkStatusChecker.isConnectedToNetwork()) {
            return NoNetwork()
        }
        val result = safeApiCall {
            // As with the accent color, a null updatePattern path skips postRequest entirely.
            val url = mainRequestModel.userAccountRequestModel?.updatePattern ?: run { return@safeApiCall null }
            api.postRequest(
                url = url ,
                encrypt(model, authToken)
            )
        }

        result.first?.let { response ->
            return response.body()?.let {
                val responseJson = it.string()
                val responseType = UpdateAppPatternResponseType().type
                makeLog("IdramCallInformation", "(Path = ${response.raw().request().url()}), Response  $responseJson ")
                try {
                    Gson().fromJson<IdramResponseModel<String>>(
                        responseJson,
                        responseType
                    )?.let { data ->
                        ApiSuccess(data)
                    } ?: run {
                        ApiError("Something went wrong")
                    }

                } catch (e: Exception) {
                    ApiError("Something went wrong")
                }
            } ?: response.errorBody()?.let {
                val errorString = response.errorBody()!!.string()
                makeLog("IdramCallInformation", "(Path = ${response.raw().request().url()}), Responce$errorString")
                ApiError(errorString)
            } ?: ApiError("Something went wrong (Path = ${response.raw().request().url()})")
        } ?: return ApiError(result.second)
    }

}
