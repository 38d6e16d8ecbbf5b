package am.imwallet.android.home.repository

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
import am.imwallet.android.home.data.IdPlusCardModel
import am.imwallet.android.home.data.UnreadNotificationResponseModel
import am.imwallet.android.partners.data.Category
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Each call maps its outcome to one ApiResult: NoNetwork, ApiSuccess with the parsed body, or
 * ApiError with a message.
 */
class HomeRepo(
    private val api: IdramApi,
    private val networkStatusChecker: NetworkStatusChecker,
    private val mainRequestModel: MainRequestModel,
    private val networkSystemManager: NetworkSystemManager,
    private val authToken: AuthToken
) : BaseRepo {

    suspend fun getIdPlusBalances(): ApiResult<IdramResponseModel<List<IdPlusCardModel>>> {
        // Without a connection the request is never attempted and the caller gets NoNetwork.
        if (networkStatusChecker.isConnectedToNetwork()) {
            val result = safeApiCall {
                api.getRequest(
                    networkSystemManager.getRequestUrl(mainRequestModel.banking?.getIdPlusBalance)
                )
            }
            result.first?.let { response ->
                return response.body()?.let { responseBody ->
                    val value = responseBody.string()
                    // The anonymous subclass keeps the generic type arguments at runtime, which
                    // Gson needs to build the nested list items instead of raw maps.
                    val mType = object : TypeToken<IdramResponseModel<List<IdPlusCardModel>>>() {}.type
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request().url()}), Response  $value "
                    )
                    try {
                        val responseObject = Gson().fromJson<IdramResponseModel<List<IdPlusCardModel>>>(value, mType)
                        // Gson returns null for empty input, so an empty body becomes an ApiError,
                        // not a null success.
                        responseObject?.let { ApiSuccess(responseObject) } ?: ApiError("Something went wrong")
                    } catch (jsonEx: Exception) {
                        ApiError("Something went wrong")
                    }

                } ?: if (response.errorBody() != null) {
                    val errorString = response.errorBody()!!.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request().url()}), Responce$errorString"
                    )
                    ApiError(errorString)
                } else {
                    ApiError("Something went wrong (Path = ${response.raw().request().url()})")
                }
            } ?: kotlin.run {
                return ApiError(result.second)
            }
        } else {
            return NoNetwork()
        }
    }

    suspend fun getPartnerCategories(): ApiResult<List<Category>> {
        if (networkStatusChecker.isConnectedToNetwork()) {
            val result = safeApiCall {
                // This call goes through the cash-back URL builder and also sends the app
                // language.
                api.cashBackGetRequest(
                    networkSystemManager.getCashBackRequestUrl(mainRequestModel.partners?.getPartnerCategories),
                    networkSystemManager.getAppLanguage()
                )
            }
            result.first?.let { response ->
                return response.body()?.let { responseBody ->
                    val value = responseBody.string()
                    // This endpoint returns a bare list, not one wrapped in IdramResponseModel.
                    val mType = object : TypeToken<List<Category>>() {}.type
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request().url()}), Response  $value "
                    )
                    try {
                        val responseObject = Gson().fromJson<List<Category>>(value, mType)
                        responseObject?.let { ApiSuccess(responseObject) } ?: ApiError("Something went wrong")
                    } catch (jsonEx: Exception) {
                        ApiError("Something went wrong")
                    }

                } ?: if (response.errorBody() != null) {
                    val errorString = response.errorBody()!!.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request().url()}), Responce$errorString"
                    )
                    ApiError(errorString)
                } else {
                    ApiError("Something went wrong (Path = ${response.raw().request().url()})")
                }
            } ?: kotlin.run {
                return ApiError(result.second)
            }
        } else {
            return NoNetwork()
        }
    }

    suspend fun getUnreadNotificationCount(): ApiResult<IdramResponseModel<UnreadNotificationResponseModel>> {
        if (networkStatusChecker.isConnectedToNetwork()) {
            val result = safeApiCall {
                // Unlike the two GET calls, this is a POST whose body is built by encrypt with the
                // session's auth token.
                api.postRequest(
                    networkSystemManager.getRequestUrl(mainRequestModel.history?.unreadNotificationCount),
                    encrypt("", authToken)
                )
            }
            result.first?.let { response ->
                return response.body()?.let { responseBody ->
                    val value = responseBody.string()
                    val mType = object : TypeToken<IdramResponseModel<UnreadNotificationResponseModel>>() {}.type
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request().url()}), Response  $value "
                    )
                    try {
                        val responseObject =
                            Gson().fromJson<IdramResponseModel<UnreadNotificationResponseModel>>(value, mType)
                        responseObject?.let { ApiSuccess(responseObject) } ?: ApiError("Something went wrong")
                    } catch (jsonEx: Exception) {
                        ApiError("Something went wrong")
                    }

                } ?: if (response.errorBody() != null) {
                    val errorString = response.errorBody()!!.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request().url()}), Responce$errorString"
                    )
                    ApiError(errorString)
                } else {
                    ApiError("Something went wrong (Path = ${response.raw().request().url()})")
                }
            } ?: kotlin.run {
                return ApiError(result.second)
            }
        } else {
            return NoNetwork()
        }
    }
}
