package am.idram.library.banking_new.repository

import am.idram.library.authorization.data.response_model.AuthToken
import am.idram.library.banking_new.data.response_model.ApplyLoanInfoResponseModel
import am.idram.library.banking_new.data.response_model.LoanPersonalDataResponseModel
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

// Suspend functions that fetch loan options, personal loan data and loan process details from the API.
class LoanRepo(
    private val api: IdramApi,
    private val networkStatusChecker: NetworkStatusChecker,
    private val mainRequestModel: MainRequestModel,
    private val networkSystemManager: NetworkSystemManager,
    private val authToken: AuthToken
) : BaseRepo {

    /**
     * Posts ProcessId and productKey and parses the reply as a list of ApplyLoanInfoResponseModel;
     * NoNetwork and ApiError are returned instead of throwing.
     */
    suspend fun getLoanOptionData(
        processId: String,
        productKey: String
    ): ApiResult<IdramResponseModel<List<ApplyLoanInfoResponseModel>>> {
        // Checked before the request is built so the API is never called while offline.
        if (!networkStatusChecker.isConnectedToNetwork()) {
            return NoNetwork()
        }
        val map = mutableMapOf<String, String>()
        // Keys are sent verbatim inside the encrypted payload, so their exact casing is part of
        // the request.
        map["ProcessId"] = processId
        map["productKey"] = productKey
        val dirtyError = "Something went wrong"
        // banking may be null, in which case a null path is handed to getRequestUrl.
        val safeApiResult =
            safeApiCall { api.postRequest(networkSystemManager.getRequestUrl(mainRequestModel.banking?.getLoanOptionData), encrypt(map, authToken)) }


        safeApiResult.first?.let { safeApiResultData ->
            val responseBodyString = safeApiResultData.body()?.string()
            // The anonymous TypeToken subclass keeps the generic arguments that erasure would
            // drop, so Gson builds ApplyLoanInfoResponseModel elements instead of plain maps.
            val type = object : TypeToken<IdramResponseModel<List<ApplyLoanInfoResponseModel>>>() {}.type
            return when {
                responseBodyString != null -> {
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${safeApiResultData.raw().request().url}), Response  $responseBodyString "
                    )
                    try {
                        Gson().fromJson<IdramResponseModel<List<ApplyLoanInfoResponseModel>>>(
                            responseBodyString,
                            type
                        )?.let {
                            // This return leaves the function directly with the success result,
                            // bypassing the when value.
                            return ApiSuccess(it)
                        } ?: run {
                            // Gson yields null for an empty body, which becomes the generic error.
                            ApiError(dirtyError)
                        }
                    } catch (e: Exception) {
                        // Malformed JSON throws here; the raw body has already been logged above
                        // for diagnosis.
                        ApiError(dirtyError)
                    }
                }
                // Reached only when body() is null, which Retrofit does for non-2xx responses, so
                // the error body is checked next.
                safeApiResultData.errorBody() != null -> {
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${safeApiResultData.raw().request().url}), Responce${safeApiResultData.errorBody()}"
                    )
                    ApiError(safeApiResultData.errorBody().toString())
                }
                else -> {
                    // Neither a body nor an error body came back; the URL is appended to tell the
                    // three calls apart.
                    return ApiError("$dirtyError (Path = ${safeApiResultData.raw().request().url})")
                }
            }
        }

        // No response object was produced, so the message carried in the second element is
        // reported instead.
        return ApiError(safeApiResult.second)
    }

    /**
     * Same request and parsing flow as getLoanOptionData, with only ProcessId sent and
     * LoanPersonalDataResponseModel elements expected.
     */
    suspend fun getLoanPersonalData(processId: String): ApiResult<IdramResponseModel<List<LoanPersonalDataResponseModel>>> {
        if (!networkStatusChecker.isConnectedToNetwork()) {
            return NoNetwork()
        }

        val map = mutableMapOf<String, String>()
        map["ProcessId"] = processId


        val dirtyError = "Something went wrong"
        val safeApiResult = safeApiCall {
            api.postRequest(networkSystemManager.getRequestUrl(mainRequestModel.banking?.getLoanPersonalData), encrypt(map, authToken))
        }
        safeApiResult.first?.let { safeApiResultData ->
            val responseBodyString = safeApiResultData.body()?.string()
            val type = object : TypeToken<IdramResponseModel<List<LoanPersonalDataResponseModel>>>() {}.type
            return when {
                responseBodyString != null -> {
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${safeApiResultData.raw().request().url}), Response  $responseBodyString "
                    )
                    try {
                        Gson().fromJson<IdramResponseModel<List<LoanPersonalDataResponseModel>>>(
                            responseBodyString,
                            type
                        )?.let {
                            return ApiSuccess(it)
                        } ?: run {
                            ApiError(dirtyError)
                        }
                    } catch (e: Exception) {
                        ApiError(dirtyError)
                    }
                }
                safeApiResultData.errorBody() != null -> {
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${safeApiResultData.raw().request().url}), Responce${safeApiResultData.errorBody()}"
                    )
                    ApiError(safeApiResultData.errorBody().toString())
                }
                else -> {
                    return ApiError("$dirtyError (Path = ${safeApiResultData.raw().request().url})")
                }
            }
        }
        return ApiError(safeApiResult.second)
    }

    /**
     * Same flow as getLoanOptionData; MaskedNumber is optional and omitted when null or blank.
     */
    suspend fun getLoanProcess(processId: String, maskedNumber: String?): ApiResult<IdramResponseModel<List<ApplyLoanInfoResponseModel>>> {
        if (!networkStatusChecker.isConnectedToNetwork()) {
            return NoNetwork()
        }

        // Values are nullable only so MaskedNumber can be added unchecked; the filter below
        // removes it when empty.
        val map = mutableMapOf<String, String?>()
        map["ProcessId"] = processId
        map["MaskedNumber"] = maskedNumber
        val dirtyError = "Something went wrong"
        val safeApiResult = safeApiCall {
            // Blank or null entries are dropped before encryption, so a missing MaskedNumber
            // leaves that key out of the payload entirely rather than sending it empty.
            api.postRequest(networkSystemManager.getRequestUrl(mainRequestModel.banking?.getLoanProcess), encrypt(map.filterValues {
                !it.isNullOrBlank()
            }, authToken))
        }
        safeApiResult.first?.let { safeApiResultData ->
            val responseBodyString = safeApiResultData.body()?.string()
            val type = object : TypeToken<IdramResponseModel<List<ApplyLoanInfoResponseModel>>>() {}.type
            return when {
                responseBodyString != null -> {
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${safeApiResultData.raw().request().url}), Response  $responseBodyString "
                    )
                    try {
                        Gson().fromJson<IdramResponseModel<List<ApplyLoanInfoResponseModel>>>(
                            responseBodyString,
                            type
                        )?.let {
                            return ApiSuccess(it)
                        } ?: run {
                            ApiError(dirtyError)
                        }
                    } catch (e: Exception) {
                        ApiError(dirtyError)
                    }
                }
                safeApiResultData.errorBody() != null -> {
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${safeApiResultData.raw().request().url}), Responce${safeApiResultData.errorBody()}"
                    )
                    ApiError(safeApiResultData.errorBody().toString())
                }
                else -> {
                    return ApiError("$dirtyError (Path = ${safeApiResultData.raw().request().url})")
                }
            }
        }
        return ApiError(safeApiResult.second)
    }
}
