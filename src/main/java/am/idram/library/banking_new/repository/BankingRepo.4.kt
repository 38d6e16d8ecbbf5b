package am.idram.library.banking_new.repository

import am.idram.library.authorization.data.response_model.AuthToken
import am.idram.library.banking_new.data.response_model.BlockBankCardInfoModel
import am.idram.library.banking_new.data.response_model.GetCvvResponseModel
import am.idram.library.network.BaseRepo
import am.idram.library.network.NetworkStatusChecker
import am.idram.library.network.api.IdramApi
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiResult
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramResponseModel
import am.idram.library.network.base.NoNetwork
import am.idram.library.network.pathModel.MainRequestModel
import am.idram.library.payment_screen.data.AttachCardModel
import am.idram.library.stories.data.BankingStory
import am.idram.library.util.NetworkSystemManager
import am.idram.library.util.makeLog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Each call checks connectivity first, then yields exactly one of NoNetwork, ApiError or
 * ApiSuccess. Encrypted endpoints are POSTed, while sliders are fetched with plain GET parameters.
 */
class BankingRepo(
    private val api: IdramApi,
    private val networkStatusChecker: NetworkStatusChecker,
    private val mainRequestModel: MainRequestModel,
    private val networkSystemManager: NetworkSystemManager,
    private val authToken: AuthToken
) : BaseRepo {

    suspend fun getBankingSliders(sliderTypeId: Int): ApiResult<BankingStory?> {
        // When offline, no URL is built and no request is attempted.
        if (networkStatusChecker.isConnectedToNetwork()) {
            val result = safeApiCall {
                val url = networkSystemManager
                    .getRequestUrl(mainRequestModel.slidersRequestModel?.sliders, false)
                val requestMap = mutableMapOf<String, Any>()
                requestMap["sliderTypeId"] = sliderTypeId
                api.getRequest(url, requestMap)
            }
            // first holds the Retrofit response when the call completed, and second holds the
            // failure message otherwise.
            if (result.first != null) {
                val response = result.first
                val body = response?.body()
                if (body != null) {
                    // OkHttp's ResponseBody can be read only once. The text is kept here and
                    // reused for both logging and parsing.
                    val string = body.string()
                    // The anonymous TypeToken subclass keeps the generic type at runtime so Gson
                    // can build the right class.
                    val type = object : TypeToken<BankingStory>() {}.type
                    makeLog(
                        "IdramCallInformation",
                        "(Path = " + response.raw().request().url() + "), Response  " + string + " "
                    )
                    try {
                        val gSon: Gson = Gson()
                        val responseData = gSon.fromJson<BankingStory>(string, type)
                        // If Gson returns null, for example for an empty body, the result is an
                        // error rather than ApiSuccess(null).
                        return responseData?.let { ApiSuccess(it) } ?: ApiError("Something went wrong")
                    } catch (e: Exception) {
                    }
                } else {
                    // For a non-2xx response Retrofit leaves body() null and fills errorBody().
                    if (response?.errorBody() != null) {
                        val url = response.raw().request().url();
                        val errorBody = response.errorBody();
                        makeLog(
                            "IdramCallInformation",
                            "(Path = " + url + "), Responce" + errorBody
                        )
                        return ApiError(response.errorBody().toString())
                    } else {
                        // A response without either a body or an error body still reports its
                        // request path. first is a property, so it cannot be smart-cast, and the
                        // non-null check above is what lets the !! hold.
                        return ApiError(
                            "Something went wrong (Path = " + response!!.raw()
                                .request().url() + ")"
                        )
                    }
                }
            } else {
                return ApiError(result.second)
            }
        } else {
            return NoNetwork()
        }
        // Reached only when Gson throws inside the try above. The exception is swallowed, so a
        // malformed body ends up here as a generic error with no path.
        return ApiError("Something went wrong")
    }

    suspend fun getBlockCardReasons(): ApiResult<IdramResponseModel<List<BlockBankCardInfoModel>>?> {
        if (networkStatusChecker.isConnectedToNetwork()) {
            val result = safeApiCall {
                val apiUrl = networkSystemManager
                    .getRequestUrl(mainRequestModel.banking?.getCardBlockUnlockInfo)
                val requestMap = mutableMapOf<String, Any>()
                requestMap["IsTree"] = false
                // Parameters are encrypted with the session token before sending, so the server
                // receives only the encrypted form.
                val encryptedRequestParams = encrypt(
                    requestMap,
                    authToken
                )
                api.postRequest(apiUrl, encryptedRequestParams)
            }
            if (result.first != null) {
                val response = result.first
                val body = response?.body()
                if (body != null) {
                    val string = body.string()
                    // The full generic type, including the List element type, must be captured
                    // here. Otherwise Gson would deserialize the elements as maps.
                    val type =
                        object : TypeToken<IdramResponseModel<List<BlockBankCardInfoModel>>>() {}.type
                    makeLog(
                        "IdramCallInformation",
                        "(Path = " + response.raw().request().url() + "), Response  " + string + " "
                    )
                    try {
                        val gSon: Gson = Gson()
                        val responseData = gSon.fromJson<IdramResponseModel<List<BlockBankCardInfoModel>>>(string, type)
                        return responseData?.let { ApiSuccess(it) } ?: ApiError("Something went wrong")
                    } catch (e: Exception) {
                    }
                } else {
                    if (response?.errorBody() != null) {
                        val url = response.raw().request().url();
                        val errorBody = response.errorBody();
                        makeLog(
                            "IdramCallInformation",
                            "(Path = " + url + "), Responce" + errorBody
                        )
                        return ApiError(response.errorBody().toString())
                    } else {
                        return ApiError(
                            "Something went wrong (Path = " + response!!.raw()
                                .request().url() + ")"
                        )
                    }
                }
            } else {
                return ApiError(result.second)
            }
        } else {
            return NoNetwork()
        }
        // Reached only when parsing threw and the catch swallowed it, so a malformed body gives
        // this generic error.
        return ApiError("Something went wrong")
    }

    suspend fun getCardBindByBindingId(bindingId: String): ApiResult<IdramResponseModel<AttachCardModel>?> {
        if (networkStatusChecker.isConnectedToNetwork()) {
            val result = safeApiCall {
                val apiUrl = networkSystemManager
                    .getRequestUrl(mainRequestModel.banking?.getCardBindByBindingId)
                val requestParams = mutableMapOf<String, Any>()

                // The binding id is forwarded unchanged, and it is the only field in the request.
                requestParams["BindingId"] = bindingId

                val encryptedRequestParams = encrypt(
                    requestParams,
                    authToken
                )

                api.postRequest(apiUrl, encryptedRequestParams)
            }
            if (result.first != null) {
                val response = result.first
                val body = response?.body()
                if (body != null) {
                    val string = body.string()
                    val type =
                        object : TypeToken<IdramResponseModel<AttachCardModel>>() {}.type
                    makeLog(
                        "IdramCallInformation",
                        "(Path = " + response.raw().request().url() + "), Response  " + string + " "
                    )
                    try {
                        val gSon: Gson = Gson()
                        val responseData =
                            gSon.fromJson<IdramResponseModel<AttachCardModel>>(string, type)
                        return responseData?.let {
                            ApiSuccess(it)
                        } ?: ApiError("Something went wrong")
                    } catch (e: Exception) {
                    }
                } else {
                    if (response?.errorBody() != null) {
                        val url = response.raw().request().url();
                        val errorBody = response.errorBody();
                        makeLog(
                            "IdramCallInformation",
                            "(Path = " + url + "), Responce" + errorBody
                        )
                        return ApiError(response.errorBody().toString())
                    } else {
                        return ApiError(
                            "Something went wrong (Path = " + response!!.raw()
                                .request().url() + ")"
                        )
                    }
                }
            } else {
                return ApiError(result.second)
            }
        } else {
            return NoNetwork()
        }
        // Reached only when parsing threw, because every other branch returns earlier.
        return ApiError("Something went wrong")
    }

    suspend fun getCardCvv(requestModel: HashMap<String, String>):
            ApiResult<IdramResponseModel<GetCvvResponseModel>?> {
        if (networkStatusChecker.isConnectedToNetwork()) {
            val result = safeApiCall {
                val apiUrl = networkSystemManager.getRequestUrl(mainRequestModel.banking?.getCardCvv)
                // The caller's map is encrypted exactly as given, because this method adds no
                // fields of its own.
                val requestMap = requestModel
                val encryptedRequestParams = encrypt(
                    requestMap,
                    authToken
                )

                api.postRequest(apiUrl, encryptedRequestParams)
            }
            if (result.first != null) {
                val response = result.first
                val body = response?.body()
                if (body != null) {
                    val string = body.string()
                    val type = object : TypeToken<IdramResponseModel<GetCvvResponseModel>>() {}.type
                    // The body carries the card's CVV, so only the path is logged
                    makeLog(
                        "IdramCallInformation",
                        "(Path = " + response.raw().request().url() + "), Response"
                    )
                    try {
                        val gSon: Gson = Gson()
                        val responseData = gSon.fromJson<IdramResponseModel<GetCvvResponseModel>>(string, type)
                        return responseData?.let { ApiSuccess(it) } ?: ApiError("Something went wrong")
                    } catch (e: Exception) {
                    }
                } else {
                    if (response?.errorBody() != null) {
                        val url = response.raw().request().url();
                        val errorBody = response.errorBody();
                        makeLog(
                            "IdramCallInformation",
                            "(Path = " + url + "), Responce" + errorBody
                        )
                        return ApiError(response.errorBody().toString())
                    } else {
                        return ApiError(
                            "Something went wrong (Path = " + response!!.raw()
                                .request().url() + ")"
                        )
                    }
                }
            } else {
                return ApiError(result.second)
            }
        } else {
            return NoNetwork()
        }
        // Reached only when parsing threw. The CVV body is never logged on that path either.
        return ApiError("Something went wrong")
    }

}
