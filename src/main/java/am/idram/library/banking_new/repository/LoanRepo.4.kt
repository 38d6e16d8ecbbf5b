package am.idram.library.banking_new.repository

import am.idram.library.authorization.data.response_model.AuthToken
import am.idram.library.banking_new.data.LoanGroupDetailsModel
import am.idram.library.banking_new.data.LoanGroupResponceModel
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
 * Loan repository whose three calls share one flow: check connectivity, post the encrypted
 * parameters, then map the outcome to NoNetwork, ApiSuccess or ApiError.
 */
class LoanRepo(
    private val api: IdramApi,
    override val networkStatusChecker: NetworkStatusChecker,
    override val mainRequestModel: MainRequestModel,
    private val networkSystemManager: NetworkSystemManager,
    override val authToken: AuthToken
) : BaseRepo {

    suspend fun getExtensionTerms(refNumber: String): ApiResult<IdramResponseModel<LoanGroupResponceModel>> {
        if (networkStatusChecker.isConnectedToNetwork()) {
            var responseModel: IdramResponseModel<LoanGroupResponceModel>? = null
            val result = safeApiCall {
                api.postRequest(
                    networkSystemManager.getRequestUrl(mainRequestModel.banking?.getExtensionTerms),
                    encrypt(mutableMapOf<String, Any>().apply {
                        // The request field name is sent as is, and the map is encrypted with
                        // authToken before posting.
                        put("RefNumber", refNumber)
                    }, authToken)
                )
            }
            // `let` is inline, so each `return` inside it leaves getExtensionTerms directly. A
            // present body never falls through to the errorBody branch.
            result.first?.let { response ->

                response.body()?.let {
                    // `string()` consumes the body stream, so it is read once here and reused for
                    // both the log and the parse.
                    val responseString = it.string()
                    // The anonymous TypeToken subclass keeps the generic argument at runtime. A
                    // plain class literal would lose it to erasure and Gson would not build the
                    // nested model.
                    val type = object : TypeToken<IdramResponseModel<LoanGroupResponceModel>>() {}.type
                    makeLog("IdramCallInformation", "(Path = ${response.raw().request.url}), Response  $responseString ")
                    // A body that fails to parse makes Gson throw, and the exception is mapped to
                    // null. An empty body also leaves null, so both end as ApiError, not as an
                    // exception.
                    responseModel = try {
                        Gson().fromJson<IdramResponseModel<LoanGroupResponceModel>>(responseString, type)
                    } catch (e: Exception) {
                        null
                    }
                    return if (responseModel != null) {
                        // The null check above guards this `!!`. It is needed because a var
                        // assigned inside a lambda cannot be smart-cast.
                        ApiSuccess(responseModel!!)
                    } else {
                        ApiError("Something went wrong")
                    }
                }
                return response.errorBody()?.let {
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request.url}), Responce$it"
                    )
                    ApiError(response.errorBody().toString())
                } ?: ApiError("Something went wrong (Path = ${response.raw().request.url})")
            }
            // Reached only when `result.first` is null, and `result.second` becomes the error
            // text.
            return ApiError(result.second)
        }
        // No request is sent when offline.
        return NoNetwork()
    }

    suspend fun getExtensionTermsDetails(refNumber: String, term: Int): ApiResult<IdramResponseModel<List<LoanGroupDetailsModel>>> {
        if (networkStatusChecker.isConnectedToNetwork()) {
            var responseModel: IdramResponseModel<List<LoanGroupDetailsModel>>? = null
            val paramsMap = mutableMapOf<String, Any>().apply {
                put("RefNumber", refNumber)
                // Both fields, RefNumber and Term, go into the map that is encrypted with
                // authToken.
                put("Term", term)
            }
            val result = safeApiCall {
                api.postRequest(
                    networkSystemManager.getRequestUrl(mainRequestModel.banking?.getExtensionTermDetails),
                    encrypt(paramsMap, authToken)
                )
            }
            result.first?.let { response ->

                response.body()?.let {
                    val responseString = it.string()
                    val type = object : TypeToken<IdramResponseModel<List<LoanGroupDetailsModel>>>() {}.type
                    makeLog("IdramCallInformation", "(Path = ${response.raw().request.url}), Response  $responseString ")
                    // Same parse-or-null mapping as in getExtensionTerms, here for a list payload.
                    responseModel = try {
                        Gson().fromJson<IdramResponseModel<List<LoanGroupDetailsModel>>>(responseString, type)
                    } catch (e: Exception) {
                        null
                    }
                    return if (responseModel != null) {
                        ApiSuccess(responseModel!!)
                    } else {
                        ApiError("Something went wrong")
                    }
                }
                return response.errorBody()?.let {
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request.url}), Responce$it"
                    )
                    ApiError(response.errorBody().toString())
                } ?: ApiError("Something went wrong (Path = ${response.raw().request.url})")
            }
            return ApiError(result.second)
        }
        return NoNetwork()
    }

    suspend fun getGroupTermsDetails(refNumber: String, term: Int): ApiResult<IdramResponseModel<List<LoanGroupDetailsModel>>> {
        if (networkStatusChecker.isConnectedToNetwork()) {
            var responseModel: IdramResponseModel<List<LoanGroupDetailsModel>>? = null
            val paramsMap = mutableMapOf<String, Any>().apply {
                put("RefNumber", refNumber)
                put("Term", term)
            }
            val result = safeApiCall {
                api.postRequest(
                    networkSystemManager.getRequestUrl(
                        mainRequestModel.banking?.getGroupingTermDetails
                    ),
                    encrypt(paramsMap, authToken)
                )
            }
            result.first?.let { response ->

                response.body()?.let {
                    val responseString = it.string()
                    val type = object : TypeToken<IdramResponseModel<List<LoanGroupDetailsModel>>>() {}.type
                    makeLog("IdramCallInformation", "(Path = ${response.raw().request.url}), Response  $responseString ")
                    // Same parse-or-null mapping as in getExtensionTerms, here for a list payload.
                    responseModel = try {
                        Gson().fromJson<IdramResponseModel<List<LoanGroupDetailsModel>>>(responseString, type)
                    } catch (e: Exception) {
                        null
                    }
                    return if (responseModel != null) {
                        ApiSuccess(responseModel!!)
                    } else {
                        ApiError("Something went wrong")
                    }
                }
                return response.errorBody()?.let {
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request.url}), Responce$it"
                    )
                    ApiError(response.errorBody().toString())
                } ?: ApiError("Something went wrong (Path = ${response.raw().request.url})")
            }
            return ApiError(result.second)
        }
        return NoNetwork()
    }

}
