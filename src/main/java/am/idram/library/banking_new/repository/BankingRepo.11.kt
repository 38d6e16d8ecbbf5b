package am.idram.library.banking_new.repository

import am.idram.library.authorization.data.response_model.AuthToken
import am.idram.library.banking_new.data.response_model.CESResponseModel
import am.idram.library.banking_new.data.response_model.StreetModel
import am.idram.library.network.BaseRepo
import am.idram.library.network.NetworkStatusChecker
import am.idram.library.network.api.IdramApi
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiResult
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramResponseModel
import am.idram.library.network.base.NoNetwork
import am.idram.library.network.pathModel.MainRequestModel
import am.idram.library.payment_screen.data.RocketLineLimit
import am.idram.library.util.FileTypeEnum
import am.idram.library.util.NetworkSystemManager
import am.idram.library.util.makeLog
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import okhttp3.ResponseBody

/**
 * Each call checks connectivity, posts params encrypted with authToken, and maps the outcome to
 * ApiSuccess, ApiError or NoNetwork.
 */
class BankingRepo(
    private val api: IdramApi,
    private val networkStatusChecker: NetworkStatusChecker,
    private val mainRequestModel: MainRequestModel,
    private val networkSystemManager: NetworkSystemManager,
    private val authToken: AuthToken
) : BaseRepo {
    suspend fun getRocketLineLimits(): ApiResult<IdramResponseModel<RocketLineLimit>> {
       // When offline, no request is made and NoNetwork is returned.
       if (networkStatusChecker.isConnectedToNetwork()) {
            val (result, errorMessage) = safeApiCall {
                api.getRequest(
                    networkSystemManager.getRequestUrl(mainRequestModel.banking?.getRocketLineLimits)
                )
            }
            // A null result means safeApiCall caught a failure, and its errorMessage becomes the
            // ApiError. A response without a body falls back to errorBody, then to a message that
            // includes the path.
            return result?.let { response ->
                response.body()?.let {
                    // string() reads the whole stream and can only be called once, so the text is
                    // kept for both the log and the parse.
                    val responseString = response.body()!!.string()

                    // An anonymous TypeToken subclass keeps the generic argument RocketLineLimit,
                    // which a plain class literal would lose to erasure.
                    val type = object : TypeToken<IdramResponseModel<RocketLineLimit>>() {}.type

                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request().url()}), Response  $responseString "
                    )

                    try {
                        // Gson returns null for empty input; the return is non-local and exits the
                        // function with this error. A parse exception ends up in the catch
                        // instead.
                        ApiSuccess(Gson().fromJson(responseString, type) ?: return ApiError("Something went wrong"))
                    } catch (e: Exception) {
                       ApiError("Something went wrong")
                    }
                }
                    ?: response.errorBody()?.let {
                        makeLog(
                            "IdramCallInformation",
                            "(Path = ${response.raw().request().url()}), Responce${response.errorBody()}"
                        )
                        ApiError(response.errorBody().toString()) }
                    ?: ApiError("Something went wrong (Path = ${response.raw().request().url()})")
            }
                ?: ApiError(errorMessage)
        }

        return NoNetwork()
    }

    /**
     * Params are encrypted with authToken before posting. A null body yields ApiError with the
     * HTTP message, and a failed call yields ApiError(null).
     */
    suspend fun getStatement(params: HashMap<String, Any>): ApiResult<IdramResponseModel<ResponseBody>> {
       if (networkStatusChecker.isConnectedToNetwork()) {
            val (result, errorMessage) = safeApiCall {
                api.postRequest(
                    networkSystemManager.getRequestUrl(mainRequestModel.banking?.getStatement),
                    encrypt(
                        params,
                        authToken
                    )
                )
            }
            return result?.let { response ->
                response.body()?.let {

                    // PDF responses are passed through as the raw body with opCode 0 and no JSON
                    // parsing. A missing content type compares as the string "null" and takes the
                    // JSON path.
                    val responseModel = if (it.contentType().toString() == FileTypeEnum.PDF_TYPE.type) {
                        IdramResponseModel(
                            opCode = 0,
                            data = response.body()!!,
                            opDesc = ""
                        )
                    } else {
                        try {
                            // Only opCode and opDesc come from the JSON envelope. The body object
                            // itself is still handed back as data.
                            val serviceResponse =
                                Gson().fromJson(response.body()!!.string(), IdramResponseModel::class.java)
                            IdramResponseModel(
                                opCode = serviceResponse.opCode,
                                data = response.body()!!,
                                opDesc = serviceResponse.opDesc
                            )
                        } catch (e: JsonSyntaxException) {
                            IdramResponseModel(
                                opCode = -1,
                                data = response.body()!!,
                                opDesc = "error"
                            )
                        }
                    }
                    // Success here only means a body arrived, so callers must check opCode.
                    ApiSuccess(responseModel)

                } ?: ApiError(response.message())
            } ?: ApiError(null)
        } else return NoNetwork()
    }

    suspend fun getStreetList(params: HashMap<String, String>): ApiResult<IdramResponseModel<List<StreetModel>>> {
       if (networkStatusChecker.isConnectedToNetwork()) {
            val (result, errorMessage) = safeApiCall {
                api.postRequest(
                    networkSystemManager.getRequestUrl(mainRequestModel.banking?.getStreetList),
                    encrypt(params, authToken)
                )
            }
            return result?.let { response ->
                response.body()?.let {
                    val responseString = response.body()!!.string()

                    val type = object : TypeToken<IdramResponseModel<List<StreetModel>>>() {}.type



                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request().url()}), Response  $responseString "
                    )

                    try {
                        // This is the same non-local return as in getRocketLineLimits and leaves
                        // getStreetList directly.
                        ApiSuccess(Gson().fromJson(responseString, type) ?: return ApiError("Something went wrong"))
                    } catch (e: Exception) {
                       ApiError("Something went wrong")
                    }
                }
                    ?: response.errorBody()?.let {
                        makeLog(
                            "IdramCallInformation",
                            "(Path = ${response.raw().request().url()}), Responce${response.errorBody()}"
                        )
                        ApiError(response.errorBody().toString())
                    }
                    ?: ApiError("Something went wrong (Path = ${response.raw().request().url()})")
            }
                ?: ApiError(errorMessage)
        }

        return NoNetwork()
    }

    suspend fun getUserCESInfo(): ApiResult<IdramResponseModel<CESResponseModel>> {
       if (networkStatusChecker.isConnectedToNetwork()) {
            val (result, errorMessage) = safeApiCall {
                api.postRequest(
                    networkSystemManager.getRequestUrl(
                        mainRequestModel.paymentRequestModel?.clientDahkInfo
                    ),
                    encrypt(
                        mutableMapOf("productKey" to "ROCKET_LOAN"), authToken
                    )
                )
            }
            return result?.let { response ->
                response.body()?.let {
                    val responseString = response.body()?.string().toString()

                    val type = object : TypeToken<IdramResponseModel<CESResponseModel>>() {}.type

                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request().url()}), Response  $responseString "
                    )

                    try {
                        // return@let makes this error the value of the body lambda, so the
                        // errorBody fallback is skipped and the same ApiError is returned.
                        ApiSuccess(
                            Gson().fromJson(
                                responseString,
                                type
                            ) ?: return@let ApiError("Something went wrong")
                        )
                    } catch (e: Exception) {
                        ApiError("Something went wrong")
                    }
                }
                    ?: response.errorBody()?.let {
                        makeLog(
                            "IdramCallInformation",
                            "(Path = ${response.raw().request().url()}), Responce${response.errorBody()}"
                        )
                        ApiError(response.errorBody().toString())

                    }
                    ?: ApiError("Something went wrong (Path = ${response.raw().request().url()})")
            }
                ?: ApiError(errorMessage)
        }

        return NoNetwork()
    }

    fun isConnectedToNetwork(): Boolean = networkStatusChecker.isConnectedToNetwork()
}
