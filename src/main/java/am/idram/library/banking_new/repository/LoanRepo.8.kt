package am.idram.library.banking_new.repository

import am.idram.library.authorization.data.response_model.AuthToken
import am.idram.library.banking_new.data.LoanGroupInitRequest
import am.idram.library.banking_new.data.LoanGroupInitResponce
import am.idram.library.banking_new.data.request_model.RocketLineOffertaRequestModel
import am.idram.library.banking_new.data.response_model.CESResponseModel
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

import okhttp3.ResponseBody

/**
 * Every request resolves its path through networkSystemManager from mainRequestModel; a null
 * banking or payment section passes a null path to getRequestUrl.
 */
class LoanRepo(
    private val api: IdramApi,
    private val networkStatusChecker: NetworkStatusChecker,
    private val mainRequestModel: MainRequestModel,
    private val networkSystemManager: NetworkSystemManager,
    private val authToken: AuthToken,
) : BaseRepo {


    /**
     * Returns NoNetwork without calling the API when offline, otherwise the parsed response or an
     * ApiError.
     */
    suspend fun getRocketLineGroupingInfo(): ApiResult<IdramResponseModel<RocketLineTermsInfo>> {
        val networkState = networkStatusChecker.isConnectedToNetwork()

        return when (networkState) {
            true -> safeApiCall {
                api.getRequest(
                    networkSystemManager.getRequestUrl(
                        mainRequestModel.banking?.getRocketLineGroupingInfo
                    )
                )
            }.let {
                if (it.first != null) {
                    when {
                        // A success response is checked first; errorBody is only consulted when
                        // there is no body.
                        it.first!!.body() != null -> {
                            // The body can be read only once, so the text is kept in result and
                            // reused for both the log and the parse.
                            val result = it.first!!.body()!!.string()
                            // The anonymous TypeToken subclass keeps the full generic type at
                            // runtime; a plain class literal would lose RocketLineTermsInfo to
                            // erasure and Gson would fill the data with maps.
                            val type =
                                object :
                                    TypeToken<IdramResponseModel<RocketLineTermsInfo>>() {}.type
                            makeLog(
                                "IdramCallInformation",
                                "(Path = ${it.first?.raw()?.request()?.url()}), Response  $result "
                            )
                            // Malformed JSON or a field type mismatch throws here; both are
                            // reduced to the same generic ApiError as a null parse.
                            try {
                                val parsedObject: IdramResponseModel<RocketLineTermsInfo>? =
                                    Gson().fromJson(result, type)
                                // Gson returns null for an empty body, so an empty 200 response
                                // lands here rather than in the catch.
                                if (parsedObject != null) {
                                    ApiSuccess(parsedObject)
                                } else {
                                    ApiError("Something went wrong")
                                }
                            } catch (e: Exception) {
                                ApiError("Something went wrong")
                            }

                        }

                        it.first!!.errorBody() != null -> {
                            makeLog(
                                "IdramCallInformation",
                                "(Path = ${it.first?.raw()?.request()?.url()}), Responce${it.first?.errorBody()}"
                            )
                            ApiError(it.first?.errorBody().toString())

                        }

                        else -> ApiError("Something went wrong (Path = ${it.first?.raw()?.request()?.url()})")
                    }
                } else {
                    // No response object came back, so the pair's second value is passed on as the
                    // error message.
                    ApiError(it.second)
                }
            }

            false -> NoNetwork()
        }

    }

    /**
     * Unlike the other calls there is no connectivity check here, so offline failures come back
     * only through safeApiCall's result.
     */
    suspend fun getRocketLineLeaflet(request: RocketLineOffertaRequestModel): ApiResult<ResponseBody> {
        return safeApiCall {
            api.postRequest(
                networkSystemManager.getRequestUrl(
                    mainRequestModel.banking?.getRocketLineLeaflet
                ),
                encrypt(request, authToken)
            )
        }.let {
            when {
                // The body is handed over unread, so the caller must read and close it.
                it.first?.body() != null -> {
                    ApiSuccess(it.first?.body()!!)
                }
                else -> {
                    // Without a response this message is null.
                    ApiError(it.first?.message())
                }
            }
        }
    }


    /**
     * Same flow as getRocketLineGroupingInfo, but a POST against the payment section's
     * clientDahkInfo path.
     */
    suspend fun getUserCESInfo(): ApiResult<IdramResponseModel<CESResponseModel>> {
        val networkState = networkStatusChecker.isConnectedToNetwork()

        return when (networkState) {
            true -> safeApiCall {
                // The product key is fixed, so this only ever asks about the ROCKET_LOAN product.
                api.postRequest(
                    networkSystemManager.getRequestUrl(
                        mainRequestModel.paymentRequestModel?.clientDahkInfo
                    ),
                    encrypt(
                        mutableMapOf(
                            "productKey" to "ROCKET_LOAN"
                        ), authToken
                    )
                )
            }.let {
                if (it.first != null) {
                    when {
                        it.first!!.body() != null -> {
                            val result = it.first!!.body()!!.string()
                            val type =
                                object :
                                    TypeToken<IdramResponseModel<CESResponseModel>>() {}.type
                            makeLog(
                                "IdramCallInformation",
                                "(Path = ${it.first?.raw()?.request()?.url()}), Response  $result "
                            )
                            try {
                                val parsedObject: IdramResponseModel<CESResponseModel>? =
                                    Gson().fromJson(result, type)
                                if (parsedObject != null) {
                                    ApiSuccess(parsedObject)
                                } else {
                                    ApiError("Something went wrong")
                                }
                            } catch (e: Exception) {
                                ApiError("Something went wrong")
                            }

                        }

                        it.first!!.errorBody() != null -> {
                            makeLog(
                                "IdramCallInformation",
                                "(Path = ${it.first?.raw()?.request()?.url()}), Responce${it.first?.errorBody()}"
                            )
                            ApiError(it.first?.errorBody().toString())

                        }

                        else -> ApiError("Something went wrong (Path = ${it.first?.raw()?.request()?.url()})")
                    }
                } else {
                    ApiError(it.second)
                }
            }

            false -> NoNetwork()
        }
    }

    /**
     * Same flow as getUserCESInfo, sending the caller's request encrypted with the current
     * authToken.
     */
    suspend fun initRocketLineExtension(request: LoanGroupInitRequest): ApiResult<IdramResponseModel<LoanGroupInitResponce>> {
        val networkState = networkStatusChecker.isConnectedToNetwork()

        return when (networkState) {
            true -> safeApiCall {
                api.postRequest(
                    networkSystemManager.getRequestUrl(
                        mainRequestModel.banking?.initRocketLineExtension
                    ),
                    encrypt(
                        request,
                        authToken
                    )
                )
            }.let {
                if (it.first != null) {
                    when {
                        it.first!!.body() != null -> {
                            val result = it.first!!.body()!!.string()
                            val type =
                                object :
                                    TypeToken<IdramResponseModel<LoanGroupInitResponce>>() {}.type
                            makeLog(
                                "IdramCallInformation",
                                "(Path = ${it.first?.raw()?.request()?.url()}), Response  $result "
                            )
                            try {
                                val parsedObject: IdramResponseModel<LoanGroupInitResponce>? =
                                    Gson().fromJson(result, type)
                                if (parsedObject != null) {
                                    ApiSuccess(parsedObject)
                                } else {
                                    ApiError("Something went wrong")
                                }
                            } catch (e: Exception) {
                                ApiError("Something went wrong")
                            }

                        }

                        it.first!!.errorBody() != null -> {
                            makeLog(
                                "IdramCallInformation",
                                "(Path = ${it.first?.raw()?.request()?.url()}), Responce${it.first?.errorBody()}"
                            )
                            ApiError(it.first?.errorBody().toString())

                        }

                        else -> ApiError("Something went wrong (Path = ${it.first?.raw()?.request()?.url()})")
                    }
                } else {
                    ApiError(it.second)
                }
            }

            false -> NoNetwork()
        }
    }

}
