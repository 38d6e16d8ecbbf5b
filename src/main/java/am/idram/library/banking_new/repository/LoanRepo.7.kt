package am.idram.library.banking_new.repository

import am.idram.library.authorization.data.response_model.AuthToken
import am.idram.library.banking_new.data.response_model.LoanInfoResponseModel
import am.idram.library.banking_new.data.response_model.LoanProductsAccessibilityResponseModel
import am.idram.library.banking_new.data.response_model.RocketLineTermsInfo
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

import java.util.HashMap

/**
 * Repository for loan endpoints. Each call checks connectivity first and returns NoNetwork without
 * a request when offline.
 */
class LoanRepo(
    private val api: IdramApi,
    private val networkStatusChecker: NetworkStatusChecker,
    private val mainRequestModel: MainRequestModel,
    private val networkSystemManager: NetworkSystemManager,
    private val authToken: AuthToken
) : BaseRepo {

    suspend fun getLoanProductsAccessibility(): ApiResult<IdramResponseModel<List<LoanProductsAccessibilityResponseModel>>> {
        if (networkStatusChecker.isConnectedToNetwork()) {
            val result = safeApiCall {
                // Even with no parameters, the call posts an empty string encrypted with the auth
                // token.
                api.postRequest(
                    networkSystemManager.getRequestUrl(mainRequestModel.banking?.getLoanProductsAccessibility),
                    "".encrypt(authToken)
                )
            }
            result.first?.let { response ->
                response.body()?.let {
                    // The body stream can be read only once, so the text is kept and used for both
                    // the log and the parse.
                    val rawBody = it.string()
                    // The anonymous TypeToken subclass keeps the generic arguments that erasure
                    // would drop, so Gson can build the nested list type.
                    val responseType = object : TypeToken<IdramResponseModel<List<LoanProductsAccessibilityResponseModel>>>() {}.type
                    makeLog("IdramCallInformation", "(Path = ${response.raw().request.url}), Response  $rawBody ")
                    try {
                        // Gson returns null for empty input, so an empty body becomes an ApiError
                        // instead of a success wrapping null. Malformed JSON is caught below and
                        // gets the same message.
                        return ApiSuccess(Gson().fromJson(rawBody, responseType) ?: return ApiError("Something went wrong"))
                    } catch (ex: Exception) {
                        return ApiError("Something went wrong")
                    }
                }?: run {
                    // Retrofit leaves body() null for non-2xx responses, and the server's error
                    // content is in errorBody() instead.
                    if(response.errorBody() != null){
                        makeLog("IdramCallInformation", "(Path = ${response.raw().request.url}), Responce${response.errorBody()}")
                        return ApiError(response.errorBody().toString())
                    }else{
                        return ApiError("Something went wrong (Path = ${response.raw().request.url})")
                    }
                }

            }
            // Reached only when safeApiCall produced no response, and its second value is used as
            // the error text.
            return ApiError(result.second)
        }
        return NoNetwork()
    }

    /**
     * The whole params map is encrypted with the auth token and sent as the request body.
     */
    suspend fun getLoanProductsInfo(params: HashMap<String, Any>): ApiResult<IdramResponseModel<List<LoanInfoResponseModel>>> {
        if (networkStatusChecker.isConnectedToNetwork()) {
            val result = safeApiCall {
                api.postRequest(
                    networkSystemManager.getRequestUrl(mainRequestModel.banking?.getLoanProductsInfo),
                    params.encrypt(authToken)
                )
            }
            result.first?.let { response ->
                response.body()?.let {
                    val rawBody = it.string()
                    val responseType = object : TypeToken<IdramResponseModel<List<LoanInfoResponseModel>>>() {}.type
                    makeLog("IdramCallInformation", "(Path = ${response.raw().request.url}), Response  $rawBody ")
                    try {
                        return ApiSuccess(Gson().fromJson(rawBody, responseType) ?: return ApiError("Something went wrong"))
                    } catch (ex: Exception) {
                        return ApiError("Something went wrong")
                    }
                }?: run {
                    if(response.errorBody() != null){
                        makeLog("IdramCallInformation", "(Path = ${response.raw().request.url}), Responce${response.errorBody()}")
                        return ApiError(response.errorBody().toString())
                    }else{
                        return ApiError("Something went wrong (Path = ${response.raw().request.url})")
                    }
                }

            }
            return ApiError(result.second)
        }
        return NoNetwork()
    }

    suspend fun getRocketLineExtensionInfo(): ApiResult<IdramResponseModel<RocketLineTermsInfo>> {
        if (networkStatusChecker.isConnectedToNetwork()) {
            val result = safeApiCall {
                // This endpoint is a GET with no body, so nothing is encrypted with the auth token
                // here.
                api.getRequest(
                    networkSystemManager.getRequestUrl(mainRequestModel.banking?.getRocketLineExtensionInfo),
                )
            }
            result.first?.let { response ->
                response.body()?.let {
                    val rawBody = it.string()
                    val responseType = object : TypeToken<IdramResponseModel<RocketLineTermsInfo>>() {}.type
                    makeLog("IdramCallInformation", "(Path = ${response.raw().request.url}), Response  $rawBody ")
                    try {
                        return ApiSuccess(Gson().fromJson(rawBody, responseType) ?: return ApiError("Something went wrong"))
                    } catch (ex: Exception) {
                        return ApiError("Something went wrong")
                    }
                }?: run {
                    if(response.errorBody() != null){
                        makeLog("IdramCallInformation", "(Path = ${response.raw().request.url}), Responce${response.errorBody()}")
                        return ApiError(response.errorBody().toString())
                    }else{
                        return ApiError("Something went wrong (Path = ${response.raw().request.url})")
                    }
                }

            }
            return ApiError(result.second)
        }
        return NoNetwork()
    }

}
