/*
 * Sends a new profile image to the user-account update endpoint and turns the HTTP reply into an
 * ApiResult. updateProfilePicture first checks connectivity, then puts the image in a one-entry
 * map, encrypts it with the auth token and posts it through safeApiCall. A readable body is parsed
 * with Gson into IdramResponseModel<Any>. An error body is returned verbatim as ApiError text.
 * When no response came back at all, the second element of the safeApiCall pair becomes the error.
 */
package am.idram.library.more_screen.repository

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

import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

@StabilityInferred(parameters = 0)
class MoreRepo(
    private val api: IdramApi,
    private val networkStatusChecker: NetworkStatusChecker,
    private val mainRequestModel: MainRequestModel,
    private val networkSystemManager: NetworkSystemManager,
    private val authToken: AuthToken
) : BaseRepo {
    suspend fun updateProfilePicture(image : String): ApiResult<IdramResponseModel<Any>> {
        // Returns NoNetwork before any request is built, so no call is made while offline.
        if (!networkStatusChecker.isConnectedToNetwork()) return NoNetwork()
        val req: HashMap<String, String> = HashMap()
        req.put("Image", image)

        // apiCall is a pair: first is the nullable response, and second is the message passed to
        // ApiError when first is null.
        val apiCall = safeApiCall {
            api.postRequest(
                networkSystemManager.getRequestUrl(
                    mainRequestModel.userAccountRequestModel?.updateProfileImg
                ), encrypt(req, authToken, false)
            )
        }

        apiCall.first?.let {
            if (it.body() != null) {

                // The body is read once into data, and that same string is both logged and parsed.
                val data = it.body()?.string()
                val type = object : TypeToken<IdramResponseModel<Any>>() {}.type
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${it.raw().request().url()}), Response  $data "
                )
                return try {
                    val model = Gson().fromJson<IdramResponseModel<Any>>(data, type)
                    // A null parse result, such as from an empty body, and any parse exception
                    // both become the same generic ApiError.
                    model?.let { result ->
                        ApiSuccess(result)
                    } ?: ApiError("Something went wrong")
                } catch (ex: Exception) {
                    ApiError("Something went wrong")
                }
            } else if (it.errorBody() != null) {
                val errorString = it.errorBody()!!.string()
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${it.raw().request().url()}), Responce$errorString"
                )
                return ApiError(errorString)
            } else {
                return ApiError("Something went wrong (Path = ${it.raw().request().url()})")
            }
        }
        // Reached only when safeApiCall produced no response.
        return ApiError(apiCall.second)
    }
}
