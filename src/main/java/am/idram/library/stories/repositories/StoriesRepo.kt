/*
 * Fetches stories from the network and wraps the outcome in an ApiResult. getStories checks
 * connectivity, builds the URL from the stories entry of the sliders request model, and runs the
 * request inside safeApiCall. A returned body is logged and parsed by Gson with the type from
 * StoriesTypeToken. An error body or a missing response becomes an ApiError.
 */
package am.idram.library.stories.repositories

import am.idram.library.network.BaseRepo
import am.idram.library.network.NetworkStatusChecker
import am.idram.library.network.api.IdramApi
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiResult
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.NoNetwork
import am.idram.library.network.pathModel.MainRequestModel
import am.idram.library.stories.data.Story
import am.idram.library.util.NetworkSystemManager
import am.idram.library.util.makeLog

import com.google.gson.Gson

import java.lang.reflect.Type

class StoriesRepo(
    private val api: IdramApi,
    private val networkStatusChecker: NetworkStatusChecker,
    private val mainRequestModel: MainRequestModel,
    private val networkSystemManager: NetworkSystemManager
) : BaseRepo {

    suspend fun getStories(): ApiResult<Story> {
        // Returns NoNetwork before any URL is built, so offline callers get NoNetwork rather than
        // an ApiError.
        if (!networkStatusChecker.isConnectedToNetwork()) return NoNetwork()

        // safeApiCall yields a response and an error, and the code below uses the error only when
        // the response is null.
        val (response, error) = safeApiCall {
            val requestUrl =
                networkSystemManager.getRequestUrl(mainRequestModel.slidersRequestModel?.stories, false)
            api.getRequest(requestUrl)
        }
        if (response != null) {
            return if (response.body() != null) {
                val jsonString = response.body()?.string()
                val listType: Type = StoriesTypeToken().type
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${response.raw().request().url()}), Response  $jsonString "
                )
                // A parse exception and a null parse result both map to the same generic ApiError,
                // so callers cannot tell them apart.
                try {
                    val list = Gson().fromJson<Story>(jsonString, listType)
                    if (list != null)
                        ApiSuccess(list)
                    else
                        ApiError("Something went wrong")
                } catch (e: Exception) {
                    ApiError("Something went wrong")
                }
            } else {
                if (response.errorBody() != null) {
                    // The raw error body text becomes the ApiError message as it is.
                    val errorString = response.errorBody()!!.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request().url()}), Responce$errorString"
                    )
                    ApiError(errorString)
                } else
                    ApiError("Something went wrong (Path = ${response.raw().request().url()})")
            }
        }
        // Reached only when safeApiCall gave no response.
        return ApiError(error)
    }
}
