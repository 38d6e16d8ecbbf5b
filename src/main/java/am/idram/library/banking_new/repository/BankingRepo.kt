package am.idram.library.banking_new.repository

import am.idram.library.authorization.data.response_model.AuthToken
import am.idram.library.banking_new.data.CardNotificationItemModel
import am.idram.library.banking_new.data.RocketLineWIthUiSettingsData
import am.idram.library.banking_new.data.orerNewCard.OrderCardDeliveryDateModel
import am.idram.library.banking_new.data.orerNewCard.OrderOnlineCardTypeModel
import am.idram.library.banking_new.data.request_model.RequisitePDFRequestModel
import am.idram.library.banking_new.data.request_model.RequisitesRequestModel
import am.idram.library.banking_new.data.request_model.ValidateCardRequestModel
import am.idram.library.banking_new.data.response_model.BankBranchModel
import am.idram.library.banking_new.data.response_model.BankDepositResponseModel
import am.idram.library.banking_new.data.response_model.BankingBondsResponseModel
import am.idram.library.banking_new.data.response_model.BankingLoanResponseModel
import am.idram.library.banking_new.data.response_model.BlockBankCardInfoModel
import am.idram.library.banking_new.data.response_model.CESResponseModel
import am.idram.library.banking_new.data.response_model.CreditLineInfoResponseModel
import am.idram.library.banking_new.data.response_model.GetCvvResponseModel
import am.idram.library.banking_new.data.response_model.GooglePayInfoModel
import am.idram.library.banking_new.data.response_model.HaypostInfoDataClass
import am.idram.library.banking_new.data.response_model.RequisitesResponseModel
import am.idram.library.banking_new.data.response_model.RocketCardResponseModel
import am.idram.library.banking_new.data.response_model.StreetModel
import am.idram.library.group.data.response_model.IdramLoanResponseModel
import am.idram.library.group.data.response_model.MyLoanModel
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
import am.idram.library.payment_screen.data.BankCardModel
import am.idram.library.payment_screen.data.BankingAccountModel
import am.idram.library.payment_screen.data.RocketLineLimit
import am.idram.library.payment_screen.data.request_model.ApplyLoanClientInfo
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import am.idram.library.stories.data.BankingStory
import am.idram.library.stories.data.StorySliderData
import am.idram.library.util.FileTypeEnum
import am.idram.library.util.NetworkSystemManager
import am.idram.library.util.makeLog
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Card and client calls share one pattern: network check, encrypted POST, then mapping into
 * ApiSuccess, ApiError or NoNetwork.
 */
class BankingRepo(
    private val api: IdramApi,
    private val networkStatusChecker: NetworkStatusChecker,
    private val mainRequestModel: MainRequestModel,
    private val networkSystemManager: NetworkSystemManager,
    private val authToken: AuthToken
) : BaseRepo {

    /**
     * Sends the card data to the validateCard path; the result type is untyped, so callers read
     * fields themselves.
     */
    suspend fun activateCard(
        request : ValidateCardRequestModel
    ) : ApiResult<IdramResponseModel<Any>> {
        // Returns before any request is built, so nothing is sent while offline.
        if (!networkStatusChecker.isConnectedToNetwork()) {
            return NoNetwork()
        }
        val result = safeApiCall {
           api.postRequest(
                networkSystemManager.getRequestUrl(mainRequestModel.banking?.validateCard),
                encrypt(request, authToken)
            )
        }
        // When safeApiCall produced no response, its second value holds the error text reported
        // below.
        result.first?.let { responseBodyResponse ->
            responseBodyResponse.body()?.let { body ->
                val responseString = body.string()
                // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson
                // builds IdramResponseModel<Any> rather than losing the type to erasure.
                val responseModelType = object: TypeToken<IdramResponseModel<Any>>() {}.type
                makeLog(
                    tag = "IdramCallInformation",
                    message = "(Path = ${responseBodyResponse.raw().request().url()}), Response " + " $responseString "
                )
                try {
                    val responseModel: IdramResponseModel<Any>? = Gson()
                        .fromJson(responseString, responseModelType)
                    // Gson returns null for empty input instead of throwing, so a blank body also
                    // ends up as an error.
                    return if (responseModel != null) {
                        ApiSuccess(responseModel)
                    } else {
                        ApiError("Something went wrong")
                    }
                } catch (e: Exception) {
                    return ApiError("Something went wrong")
                }
            } ?: responseBodyResponse.errorBody()?.let { errorBodyString ->
                val errorText = errorBodyString.string()
                makeLog(
                    tag = "IdramCallInformation",
                    message = "(Path = ${responseBodyResponse.raw().request().url()}), Responce" + errorText
                )
                return ApiError(errorText)
            } ?: return ApiError("Something went wrong (Path = ${responseBodyResponse.raw().request().url()})")
        }
        return ApiError(result.second)
    }

    suspend fun blockCard(
        cardId : String,
        pin : String,
        reasonId : String
    ) : ApiResult<IdramResponseModel<Any>> {
        if (!networkStatusChecker.isConnectedToNetwork()) {
            return NoNetwork()
        }
        val result = safeApiCall {
            api.postRequest(
                networkSystemManager.getRequestUrl(mainRequestModel.banking?.blockCard),
                encrypt(mutableMapOf<String, Any>().apply {
                    put("cardId", cardId)
                    put("pin", pin)
                    put("reasonid", reasonId)
                }, authToken)
            )
        }
        result.first?.let { responseBodyResponse ->
            responseBodyResponse.body()?.let { body ->
                val responseString = body.string()
                val responseModelType = object: TypeToken<IdramResponseModel<Any>>() {}.type
                makeLog(
                    tag = "IdramCallInformation",
                    message = "(Path = ${responseBodyResponse.raw().request().url()}), Response " + " $responseString "
                )
                try {
                    val responseModel: IdramResponseModel<Any>? = Gson()
                        .fromJson(responseString, responseModelType)
                    return if (responseModel != null) {
                        ApiSuccess(responseModel)
                    } else {
                        ApiError("Something went wrong")
                    }
                } catch (e: Exception) {
                    return ApiError("Something went wrong")
                }
            } ?: responseBodyResponse.errorBody()?.let { errorBodyString ->
                val errorText = errorBodyString.string()
                makeLog(
                    tag = "IdramCallInformation",
                    message = "(Path = ${responseBodyResponse.raw().request().url()}), Responce" + errorText
                )
                return ApiError(errorText)
            } ?: return ApiError("Something went wrong (Path = ${responseBodyResponse.raw().request().url()})")
        }
        return ApiError(result.second)
    }

    suspend fun clientInfo() : ApiResult<IdramResponseModel<ApplyLoanClientInfo>> {
        if (!networkStatusChecker.isConnectedToNetwork()) {
            return NoNetwork()
        }
        val result = safeApiCall {
            api.postRequest(
                networkSystemManager.getRequestUrl(mainRequestModel.paymentRequestModel?.clientInfo),
                encrypt(mutableMapOf(Pair("productKey", "CONSUMER_LOAN")), authToken)
            )
        }
        result.first?.let { responseBodyResponse ->
            responseBodyResponse.body()?.let { body ->
                val responseString = body.string()
                // The same parsing as above, but the payload is typed as ApplyLoanClientInfo.
                val responseModelType = object: TypeToken<IdramResponseModel<ApplyLoanClientInfo>>() {}.type
                makeLog(
                    tag = "IdramCallInformation",
                    message = "(Path = ${responseBodyResponse.raw().request().url()}), Response " + " $responseString "
                )
                try {
                    val responseModel: IdramResponseModel<ApplyLoanClientInfo>? = Gson()
                        .fromJson(responseString, responseModelType)
                    return if (responseModel != null) {
                        ApiSuccess(responseModel)
                    } else {
                        ApiError("Something went wrong")
                    }
                } catch (e: Exception) {
                    return ApiError("Something went wrong")
                }
            } ?: responseBodyResponse.errorBody()?.let { errorBodyString ->
                val errorText = errorBodyString.string()
                makeLog(
                    tag = "IdramCallInformation",
                    message = "(Path = ${responseBodyResponse.raw().request().url()}), Responce" + errorText
                )
                return ApiError(errorText)
            } ?: return ApiError("Something went wrong (Path = ${responseBodyResponse.raw().request().url()})")
        }
        return ApiError(result.second)
    }

    /*
     * Each call checks connectivity, posts an encrypted body signed with authToken, and maps the
     * result to ApiSuccess, ApiError or NoNetwork.
     */

    suspend fun confirmAttachCardTerms(
        bindingId: String,
        pin: String
    ): ApiResult<IdramResponseModel<Any>> {
        // Returns before the body is encrypted or any request is sent, so no network work happens
        // while offline.
        if (!networkStatusChecker.isConnectedToNetwork()) return NoNetwork()

        // The request body is encrypted inside the call so that failures are handled by safeApiCall
        val call = safeApiCall {
            api.postRequest(
                url = networkSystemManager.getRequestUrl(mainRequestModel.banking?.confirmCardBindTerms),
                param = encrypt(
                    mutableMapOf("BindingId" to bindingId, "pin" to pin), authToken = authToken
                )
            )
        }
        // call.first holds the response, and call.second holds the failure text used when there is
        // no response.
        if (call.first != null) {
            val response = call.first
            if (response?.body() != null) {
                // The body stream can be read only once, so the same string is used for both the
                // log and the parse.
                val result = response.body()?.string()
                // An anonymous TypeToken subclass keeps the generic argument, so Gson can build
                // the nested model instead of a raw map.
                val myType = object : TypeToken<IdramResponseModel<Any>>() {}.type
                makeLog(
                    "IdramCallInformation",
                    "(Path = " + response.raw().request().url() + "), Response  " + result + " "
                )
                // Malformed JSON and a null parse result, such as from an empty body, both give
                // the same generic ApiError.
                return try {
                    val data = Gson().fromJson<IdramResponseModel<Any>>(result, myType)
                    data?.let {
                        ApiSuccess(it)
                    } ?: ApiError("Something went wrong")
                } catch (e: Exception) {
                    ApiError("Something went wrong")
                }
            } else if (response?.errorBody() != null) {
                val errorString = response.errorBody()!!.string()
                makeLog(
                    "IdramCallInformation",
                    "(Path = " + response.raw().request().url() + "), Responce" + errorString
                )
                return ApiError(errorString)
            } else
                return ApiError("Something went wrong (Path = " + response?.raw()?.request()?.url() + ")")

        } else {
            return ApiError(call.second)
        }
    }

    /**
     * A null accountId is still sent and is stored as a JSON null inside the entry.
     */
    suspend fun getAccountDetails(accountId: String?): ApiResult<IdramResponseModel<List<BankingAccountModel>>> {
        if (!networkStatusChecker.isConnectedToNetwork()) return NoNetwork()
        val map = HashMap<String, Any>()
        val obj = JsonObject()
        // The request body has the shape {"Account":[{"accointId": accountId}]}, a one-entry array
        // under "Account".
        obj.addProperty("accointId", accountId)
        val arr = JsonArray()
        arr.add(obj)
        map["Account"] = arr
        val call = safeApiCall {
            api.postRequest(
                url = networkSystemManager.getRequestUrl(mainRequestModel.banking?.getClientAccountsInfoMobile),
                param = encrypt(
                    data = map,
                    authToken = authToken
                )
            )
        }
        if (call.first != null) {
            val response = call.first
            if (response?.body() != null) {
                val result = response.body()?.string()
                val myType = object : TypeToken<IdramResponseModel<List<BankingAccountModel>>>() {}.type
                makeLog(
                    "IdramCallInformation",
                    "(Path = " + response.raw().request().url() + "), Response  " + result + " "
                )
                return try {
                    val data =
                        Gson().fromJson<IdramResponseModel<List<BankingAccountModel>>>(
                            result,
                            myType
                        )
                    data?.let {
                        ApiSuccess(it)
                    } ?: ApiError("Something went wrong")
                } catch (e: Exception) {
                    ApiError("Something went wrong")
                }
            } else if (response?.errorBody() != null) {
                val errorString = response.errorBody()!!.string()
                makeLog(
                    "IdramCallInformation",
                    "(Path = " + response.raw().request().url() + "), Responce" + errorString
                )
                return ApiError(errorString)
            } else
                return ApiError("Something went wrong (Path = " + response?.raw()?.request()?.url() + ")")

        } else {
            return ApiError(call.second)
        }
    }

    /**
     * The URL comes from the groups section of the request config rather than banking, unlike the
     * other calls here.
     */
    suspend fun getAttachedLoan(): ApiResult<IdramLoanResponseModel<List<MyLoanModel>>> {
        if (!networkStatusChecker.isConnectedToNetwork()) return NoNetwork()
        val call = safeApiCall {
            api.postRequest(
                url = networkSystemManager.getRequestUrl(mainRequestModel.groups?.getLoans),
                param = encrypt(hashMapOf("BoxType" to "loan"), authToken = authToken)
            )
        }
        if (call.first != null) {
            val response = call.first
            if (response?.body() != null) {
                val result = response.body()?.string()
                val myType = object : TypeToken<IdramLoanResponseModel<List<MyLoanModel>>>() {}.type
                makeLog(
                    "IdramCallInformation",
                    "(Path = " + response.raw().request().url() + "), Response  " + result + " "
                )
                return try {
                    val data = Gson().fromJson<IdramLoanResponseModel<List<MyLoanModel>>>(
                        result,
                        myType
                    )
                    // A null parse result becomes an ApiError here, so callers never receive an
                    // ApiSuccess that wraps null.
                    if (data != null)
                        ApiSuccess(data)
                    else
                        ApiError("Something went wrong")
                } catch (e: Exception) {
                    ApiError("Something went wrong")
                }
            } else if (response?.errorBody() != null) {
                val errorString = response.errorBody()!!.string()
                makeLog(
                    "IdramCallInformation",
                    "(Path = " + response.raw().request().url() + "), Responce" + errorString
                )
                return ApiError(errorString)
            } else
                return ApiError("Something went wrong (Path = " + response?.raw()?.request()?.url() + ")")

        } else {
            return ApiError(call.second)
        }
    }

    // Repository for banking requests: account requisites, branch list and banking slider details.
    // Each call is guarded by a network check.

    /**
     * Fetches the requisites PDF for one account as a raw response body.
     */
    suspend fun getBankAccountRequisitePDF(accountNumber: String): ApiResult<ResponseBody> {
        // Offline returns NoNetwork before any URL is built or request sent.
        if (networkStatusChecker.isConnectedToNetwork().not()) {
            return NoNetwork()
        }
        val (call, _) = safeApiCall {
            networkSystemManager.getRequestUrl(mainRequestModel.banking?.getBankAccountRequisitesPdf).let { api.postRequest(it, encrypt(RequisitePDFRequestModel(accountNumber), authToken)) }
        }
        // The PDF bytes are passed through unparsed. A missing body yields ApiError with the HTTP
        // status message, which is null when the call itself failed.
        return call?.body()?.let { data -> ApiSuccess(data) }
            ?: ApiError(call?.message())
    }

    suspend fun getBankAccountRequisites(requisitesRequestModel: RequisitesRequestModel): ApiResult<IdramResponseModel<RequisitesResponseModel>> {
        if (networkStatusChecker.isConnectedToNetwork().not()) {
            return NoNetwork()
        }
        val (call, error) = safeApiCall {
            networkSystemManager.getRequestUrl(mainRequestModel.banking?.getBankAccountRequisites).let { api.postRequest(it, encrypt(requisitesRequestModel, authToken)) }
        }
        // A null call means safeApiCall caught a failure, and error carries its message.
        if (call == null) return ApiError(error)
        return call.body()?.let { data ->
            val dataString = data.string()
            // The body is read once into a string so it can be both logged and parsed, because an
            // OkHttp ResponseBody can only be consumed once.
            val type = object : TypeToken<IdramResponseModel<RequisitesResponseModel>>() {}.type
            // The anonymous TypeToken subclass keeps the generic arguments that erasure would
            // drop, so Gson builds RequisitesResponseModel objects inside the wrapper.
            makeLog("IdramCallInformation", "(Path = ${call.raw().request().url()}), Response  $dataString ")
            try {
                // fromJson returns null for empty input and throws on malformed JSON; both end as
                // ApiError instead of escaping the coroutine.
                Gson().fromJson<IdramResponseModel<RequisitesResponseModel>>(dataString, type)?.let {
                    ApiSuccess(it)
                } ?: ApiError("Something went wrong")
            } catch (t: Exception) {
                ApiError("Something went wrong")
            }
        } ?: call.errorBody()?.let { data ->
            val errorString = data.string()
            makeLog("IdramCallInformation", "(Path = ${call.raw().request().url()}), Responce$errorString")
            ApiError(errorString)
        } ?: ApiError("Something went wrong (Path = ${call.raw().request().url()})")
    }


    suspend fun getBankBranchList(params: HashMap<String, String>): ApiResult<IdramResponseModel<List<BankBranchModel>>> {
        if (networkStatusChecker.isConnectedToNetwork().not()) {
            return NoNetwork()
        }
        val (call, error) = safeApiCall {
            // Branch filters go out as query parameters on a GET request.
            networkSystemManager.getRequestUrl(mainRequestModel.banking?.getBranchList).let { api.getRequest(it, params) }
        }
        if (call == null) return ApiError(error)
        return call.body()?.let { data ->
            val dataString = data.string()
            val type = object : TypeToken<IdramResponseModel<List<BankBranchModel>>>() {}.type
            makeLog("IdramCallInformation", "(Path = ${call.raw().request().url()}), Response  $dataString ")
            try {
                Gson().fromJson<IdramResponseModel<List<BankBranchModel>>>(dataString, type)?.let {
                    ApiSuccess(it)
                }
                    ?: ApiError("Something went wrong")
            } catch (t: Exception) {
                ApiError("Something went wrong")
            }
        } ?: call.errorBody()?.let { data ->
            val errorString = data.string()
            makeLog("IdramCallInformation", "(Path = ${call.raw().request().url()}), Responce$errorString")
            ApiError(errorString)
        } ?: ApiError("Something went wrong (Path = ${call.raw().request().url()})")
    }

    suspend fun getBankingSliderDetails(sliderId: Int): ApiResult<StorySliderData> {
        if (networkStatusChecker.isConnectedToNetwork().not()) {
            return NoNetwork()
        }
        val (call, error) = safeApiCall {
            // The slider id is sent as a string query parameter.
            networkSystemManager.getRequestUrl(mainRequestModel.slidersRequestModel?.sliderDetail, false).let { api.getRequest(it, mutableMapOf("sliderId" to sliderId.toString())) }
        }
        if (call == null) return ApiError(error)
        return call.body()?.let { data ->
            val dataString = data.string()
            val type = object : TypeToken<StorySliderData>() {}.type
            makeLog("IdramCallInformation", "(Path = ${call.raw().request().url()}), Response  $dataString ")
            try {
                Gson().fromJson<StorySliderData>(dataString, type)?.let {
                    ApiSuccess(it)
                } ?: ApiError("Something went wrong")
            } catch (t: Exception) {
                ApiError("Something went wrong")
            }
        } ?: call.errorBody()?.let { data ->
            val errorString = data.string()
            makeLog("IdramCallInformation", "(Path = ${call.raw().request().url()}), Responce$errorString")
            ApiError(errorString)
        } ?: ApiError("Something went wrong (Path = ${call.raw().request().url()})")
    }

    /*
     * Each call checks connectivity first, then yields exactly one of NoNetwork, ApiError or
     * ApiSuccess. Encrypted endpoints are POSTed, while sliders are fetched with plain GET parameters.
     */

    suspend fun getBankingSliders(sliderTypeId: Int): ApiResult<BankingStory> {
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
                        val errorString = response.errorBody()!!.string();
                        makeLog(
                            "IdramCallInformation",
                            "(Path = " + url + "), Responce" + errorString
                        )
                        return ApiError(errorString)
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

    suspend fun getBlockCardReasons(): ApiResult<IdramResponseModel<List<BlockBankCardInfoModel>>> {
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
                        val errorString = response.errorBody()!!.string();
                        makeLog(
                            "IdramCallInformation",
                            "(Path = " + url + "), Responce" + errorString
                        )
                        return ApiError(errorString)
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

    suspend fun getCardBindByBindingId(bindingId: String): ApiResult<IdramResponseModel<AttachCardModel>> {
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
                        val errorString = response.errorBody()!!.string();
                        makeLog(
                            "IdramCallInformation",
                            "(Path = " + url + "), Responce" + errorString
                        )
                        return ApiError(errorString)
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
            ApiResult<IdramResponseModel<GetCvvResponseModel>> {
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
                        val errorString = response.errorBody()!!.string();
                        makeLog(
                            "IdramCallInformation",
                            "(Path = " + url + "), Responce" + errorString
                        )
                        return ApiError(errorString)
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

    /*
     * Each fetch here follows one flow: offline gives NoNetwork, a parsed body gives ApiSuccess, and
     * every other outcome gives ApiError.
     */

    suspend fun getClientAccountsMobile(): ApiResult<IdramResponseModel<List<BankingAccountModel>>> {
        // When offline, no request is sent.
        return if (networkStatusChecker.isConnectedToNetwork()) {

            // safeApiCall yields a pair: first is the response, or null if the call failed, in
            // which case second becomes the ApiError message.
            val result = safeApiCall {
                // The plain payload is an empty string passed to encrypt with the token. If
                // banking is null, getRequestUrl receives a null path.
                api.postRequest(
                        networkSystemManager.getRequestUrl(mainRequestModel.banking?.getClientAccountsMobile), encrypt("", authToken))
            }
            result.first?.let {
                val responseBody = it.body()
                if (responseBody != null) {
                    // ResponseBody.string() consumes the stream, so the text is read once into
                    // data and reused for logging and parsing.
                    val data = responseBody.string()
                    // The anonymous TypeToken subclass keeps the full generic type at runtime,
                    // which Gson needs to build the list elements.
                    val listTypeClientAccounts = object : TypeToken<IdramResponseModel<List<BankingAccountModel>>>() {}.type
                    makeLog("IdramCallInformation", "(Path = ${it.raw().request().url()}), Response  $data ")

                    // Gson returns null for an empty body, for example "", and that maps to
                    // ApiError. A malformed body throws, and is caught into the same message.
                    try {
                        val obj: IdramResponseModel<List<BankingAccountModel>>? = Gson().fromJson(data, listTypeClientAccounts)

                        obj?.let { body ->
                            ApiSuccess(body)
                        } ?: run { ApiError("Something went wrong") }
                    } catch (exception: Exception) {
                        ApiError("Something went wrong")
                    }
                } else if (it.errorBody() != null) {
                    val url = it.raw().request().url()
                    val errorString = it.errorBody()!!.string()
                    makeLog("IdramCallInformation", "(Path = $url), Responce$errorString")
                    ApiError(errorString)
                } else {
                    // Neither body nor errorBody is present, so the request URL is the only
                    // context kept.
                    ApiError("Something went wrong (Path = ${it.raw().request().url()})")
                }
            } ?: ApiError(result.second)
        } else {
            NoNetwork()
        }
    }

    /**
     * Same flow as getClientAccountsMobile, using the getClientBonds path and bond models.
     */
    suspend fun getClientBonds(): ApiResult<IdramResponseModel<List<BankingBondsResponseModel>>> {
        return if (networkStatusChecker.isConnectedToNetwork()) {

            val result = safeApiCall {
                api.postRequest(
                        networkSystemManager.getRequestUrl(mainRequestModel.banking?.getClientBonds), encrypt("", authToken))
            }
            result.first?.let {
                val responseBody = it.body()
                if (responseBody != null) {
                    val data = responseBody.string()
                    // The variable name is shared with the accounts method, but the type built
                    // here is the bonds list.
                    val listTypeClientAccounts = object : TypeToken<IdramResponseModel<List<BankingBondsResponseModel>>>() {}.type
                    makeLog("IdramCallInformation", "(Path = ${it.raw().request().url()}), Response  $data ")

                    try {
                        val obj: IdramResponseModel<List<BankingBondsResponseModel>>? = Gson().fromJson(data, listTypeClientAccounts)

                        obj?.let { body ->
                            ApiSuccess(body)
                        } ?: run { ApiError("Something went wrong") }
                    } catch (exception: Exception) {
                        ApiError("Something went wrong")
                    }
                } else if (it.errorBody() != null) {
                    val url = it.raw().request().url()
                    val errorString = it.errorBody()!!.string()
                    makeLog("IdramCallInformation", "(Path = $url), Responce$errorString")
                    ApiError(errorString)
                } else {
                    ApiError("Something went wrong (Path = ${it.raw().request().url()})")
                }
            } ?: ApiError(result.second)
        } else {
            NoNetwork()
        }
    }

    /**
     * Same flow as getClientAccountsMobile, using the getClientCardsMobile path and card models.
     */
    suspend fun getClientCardsMobile(): ApiResult<IdramResponseModel<List<BankCardModel>>> {
        return if (networkStatusChecker.isConnectedToNetwork()) {

            val result = safeApiCall {
                api.postRequest(
                        networkSystemManager.getRequestUrl(mainRequestModel.banking?.getClientCardsMobile), encrypt("", authToken))
            }
            result.first?.let {
                val responseBody = it.body()
                if (responseBody != null) {
                    val data = responseBody.string()
                    val listTypeClientCards = object : TypeToken<IdramResponseModel<List<BankCardModel>>>() {}.type
                    makeLog("IdramCallInformation", "(Path = ${it.raw().request().url()}), Response  $data ")

                    try {
                        val obj: IdramResponseModel<List<BankCardModel>>? = Gson().fromJson(data, listTypeClientCards)

                        obj?.let { body ->
                            ApiSuccess(body)
                        } ?: run { ApiError("Something went wrong") }
                    } catch (exception: Exception) {
                        ApiError("Something went wrong")
                    }
                } else if (it.errorBody() != null) {
                    val url = it.raw().request().url()
                    val errorString = it.errorBody()!!.string()
                    makeLog("IdramCallInformation", "(Path = $url), Responce$errorString")
                    ApiError(errorString)
                } else {
                    ApiError("Something went wrong (Path = ${it.raw().request().url()})")
                }
            } ?: ApiError(result.second)
        } else {
            NoNetwork()
        }
    }

    /**
     * Same flow as getClientAccountsMobile, using the getClientDepositsMobile path and deposit
     * models.
     */
    suspend fun getClientDepositsMobile(): ApiResult<IdramResponseModel<List<BankDepositResponseModel>>> {
        return if (networkStatusChecker.isConnectedToNetwork()) {

            val result = safeApiCall {
                api.postRequest(
                        networkSystemManager.getRequestUrl(mainRequestModel.banking?.getClientDepositsMobile), encrypt("", authToken))
            }
            result.first?.let {
                val responseBody = it.body()
                if (responseBody != null) {
                    val data = responseBody.string()
                    val listTypeClientDeposits = object : TypeToken<IdramResponseModel<List<BankDepositResponseModel>>>() {}.type
                    makeLog("IdramCallInformation", "(Path = ${it.raw().request().url()}), Response  $data ")

                    try {
                        val obj: IdramResponseModel<List<BankDepositResponseModel>>? = Gson().fromJson(data, listTypeClientDeposits)

                        obj?.let { body ->
                            ApiSuccess(body)
                        } ?: run { ApiError("Something went wrong") }
                    } catch (exception: Exception) {
                        ApiError("Something went wrong")
                    }
                } else if (it.errorBody() != null) {
                    val url = it.raw().request().url()
                    val errorString = it.errorBody()!!.string()
                    makeLog("IdramCallInformation", "(Path = $url), Responce$errorString")
                    ApiError(errorString)
                } else {
                    ApiError("Something went wrong (Path = ${it.raw().request().url()})")
                }
            } ?: ApiError(result.second)
        } else {
            NoNetwork()
        }
    }

    /**
     * Fetches the client's loans of the given loanType and wraps the outcome as ApiSuccess,
     * ApiError or NoNetwork.
     */
    suspend fun getClientLoansMobile(loanType: String): ApiResult<IdramResponseModel<List<BankingLoanResponseModel>>> {
        // Without a connection, NoNetwork is returned and no request is attempted.
        return if (networkStatusChecker.isConnectedToNetwork()) {
            val safeApiCall = safeApiCall {
                val requestUrl = networkSystemManager.getRequestUrl(mainRequestModel.banking?.getClientLoansMobile)
                api.postRequest(requestUrl, encrypt(mutableMapOf("loanType" to loanType), authToken))
            }

            // A null response means the call never completed, and the message in second becomes
            // the error text.
            safeApiCall.first?.let {
                // The body can be read only once, so it is kept in respStr and used for both the
                // log line and parsing.
                it.body()?.let { it1 ->
                    val respStr = it1.string()
                    // The anonymous TypeToken subclass keeps the generic arguments at runtime; a
                    // plain class literal would leave Gson to build the list items as maps instead
                    // of BankingLoanResponseModel.
                    val type = object : TypeToken<IdramResponseModel<List<BankingLoanResponseModel>>>() {}.type
                    makeLog("IdramCallInformation", "(Path = ${it.raw().request().url()}), Response  $respStr ")
                    try {
                        // fromJson returns null for empty input, which maps to ApiError; malformed
                        // JSON throws instead and is caught below.
                        Gson().fromJson<IdramResponseModel<List<BankingLoanResponseModel>>>(respStr, type)
                            ?.let { resp ->
                            ApiSuccess(resp)
                        } ?: ApiError("Something went wrong")
                    } catch (e: Exception) {
                        ApiError<IdramResponseModel<List<BankingLoanResponseModel>>>("Something went wrong")
                    }
                } ?: it.errorBody()?.let { _ ->
                    val errorString = it.errorBody()!!.string()
                    makeLog("IdramCallInformation", "(Path = ${it.raw().request().url()}), Responce$errorString")
                    // With Retrofit, body() is null for non-2xx responses, so this branch handles
                    // server-side failures.
                    ApiError(errorString)
                } ?: ApiError("Something went wrong (Path = ${it.raw().request().url()})")
            } ?: ApiError(safeApiCall.second)
        } else NoNetwork()
    }

    /**
     * Fetches details of a single loan by id, sent in the "Loan" array format.
     */
    suspend fun getCreditLineDetails(loanId: String?): ApiResult<IdramResponseModel<BankingLoanResponseModel>> {
        return if (networkStatusChecker.isConnectedToNetwork()) {
            val params = HashMap<String, JsonArray>()
            val jsonObject = JsonObject().apply {
                // A null loanId is stored as JSON null, giving {"Loan":[{"id":null}]}.
                addProperty("id",loanId)
            }
            val jsonArray = JsonArray().apply {
                add(jsonObject)
            }

            // Request shape is {"Loan":[{"id":"<loanId>"}]}, a one-element array under "Loan".
            params["Loan"] = jsonArray

            val safeApiCall = safeApiCall {
                val requestUrl = networkSystemManager.getRequestUrl(mainRequestModel.banking?.getClientLoansInfoMobile)
                api.postRequest(requestUrl, encrypt(params, authToken))
            }

            safeApiCall.first?.let {
                it.body()?.let { it1 ->
                    val respStr = it1.string()
                    val type = object : TypeToken<IdramResponseModel<BankingLoanResponseModel>>() {}.type
                    makeLog("IdramCallInformation", "(Path = ${it.raw().request().url()}), Response  $respStr ")
                    try {
                        Gson().fromJson<IdramResponseModel<BankingLoanResponseModel>>(respStr, type)
                            ?.let { resp ->
                            ApiSuccess(resp)
                        } ?: ApiError("Something went wrong")
                    } catch (e: Exception) {
                        ApiError<IdramResponseModel<BankingLoanResponseModel>>("Something went wrong")
                    }
                } ?: it.errorBody()?.let { _ ->
                    val errorString = it.errorBody()!!.string()
                    makeLog("IdramCallInformation", "(Path = ${it.raw().request().url()}), Responce$errorString")
                    ApiError(errorString)
                } ?: ApiError("Something went wrong (Path = ${it.raw().request().url()})")
            } ?: ApiError(safeApiCall.second)
        } else NoNetwork()
    }

    suspend fun getCreditLineInfo(creditLineId: String): ApiResult<IdramResponseModel<List<CreditLineInfoResponseModel>>> {
        return if (networkStatusChecker.isConnectedToNetwork()) {
            val safeApiCall = safeApiCall {
                val requestUrl = networkSystemManager.getRequestUrl(mainRequestModel.banking?.getCreditLinesInfo)

                val jsonArray = JsonArray()
                // Request shape is {"id":["<creditLineId>"]}, with the id wrapped in a one-element
                // array.
                jsonArray.add(creditLineId)
                api.postRequest(requestUrl, encrypt(hashMapOf("id" to jsonArray), authToken))
            }

            safeApiCall.first?.let {
                it.body()?.let { it1 ->
                    val respStr = it1.string()
                    val type = object : TypeToken<IdramResponseModel<List<CreditLineInfoResponseModel>>>() {}.type
                    makeLog("IdramCallInformation", "(Path = ${it.raw().request().url()}), Response  $respStr ")
                    try {
                        Gson().fromJson<IdramResponseModel<List<CreditLineInfoResponseModel>>>(respStr, type)
                            ?.let { resp ->
                            ApiSuccess(resp)
                        } ?: ApiError("Something went wrong")
                    } catch (e: Exception) {
                        ApiError<IdramResponseModel<List<CreditLineInfoResponseModel>>>("Something went wrong")
                    }
                } ?: it.errorBody()?.let { _ ->
                    val errorString = it.errorBody()!!.string()
                    makeLog("IdramCallInformation", "(Path = ${it.raw().request().url()}), Responce$errorString")
                    ApiError(errorString)
                } ?: ApiError("Something went wrong (Path = ${it.raw().request().url()})")
            } ?: ApiError(safeApiCall.second)
        } else NoNetwork()
    }

    // This part of the class BankingRepo holds the suspending requests that fetch
    // Google Pay data, delivery dates and deposit details, with their shared error handling.

    /**
     * Posts the encrypted request map and maps every outcome to an ApiResult: NoNetwork when
     * offline, ApiSuccess with the parsed body, and ApiError otherwise.
     */
    suspend fun getDataForGooglePay(requestMap: HashMap<String, Any>): ApiResult<IdramResponseModel<GooglePayInfoModel>> {
        // Connectivity is checked first, so nothing is encrypted or sent while offline.
        return if (networkStatusChecker.isConnectedToNetwork()) {
            val response = safeApiCall {
                api.postRequest(
                    networkSystemManager.getRequestUrl(mainRequestModel.banking?.getDataForGooglePay),
                    encrypt(requestMap, authToken)
                )
            }
            response.first?.let { requestBody ->

                val type = object : TypeToken<IdramResponseModel<GooglePayInfoModel>>() {}.type

                requestBody.body()?.let {
                    // A response body can be read only once, so the text is kept here and reused
                    // for both the log and parsing.
                    val responseString = it.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${requestBody.raw().request().url()}), Response  $responseString "
                    )
                    try {
                        val responseBody =
                            Gson().fromJson<IdramResponseModel<GooglePayInfoModel>>(
                                responseString,
                                type
                            )
                        // Gson returns null for empty input, which is reported as an error rather
                        // than a success.
                        if (responseBody != null) {
                            ApiSuccess(responseBody)
                        } else {
                            ApiError("Something went wrong")
                        }
                    } catch (e: java.lang.Exception) {
                        ApiError("Something went wrong")
                    }
                } ?: run {
                    requestBody.errorBody()?.let {
                        val errorString = requestBody.errorBody()!!.string()
                        makeLog(
                            "IdramCallInformation",
                            "(Path = ${requestBody.raw().request().url()}), Responce$errorString"
                        )
                        ApiError(errorString)
                    } ?: ApiError("Something went wrong (Path = ${requestBody.raw().request().url()})")
                }
            } ?: ApiError(response.second)
        } else {
            NoNetwork()
        }
    }

    /**
     * Same flow as getDataForGooglePay, but the payload parses to a list of delivery dates.
     */
    suspend fun getDeliveryDates(requestMap: HashMap<String, Any>): ApiResult<IdramResponseModel<List<OrderCardDeliveryDateModel>>> {
        return if (networkStatusChecker.isConnectedToNetwork()) {
            val response = safeApiCall {
                api.postRequest(
                    networkSystemManager.getRequestUrl(mainRequestModel.banking?.getDeliveryDates),
                    encrypt(requestMap, authToken)
                )
            }
            response.first?.let { requestBody ->

                val type = object : TypeToken<IdramResponseModel<List<OrderCardDeliveryDateModel>>>() {}.type

                requestBody.body()?.let {
                    val responseString = it.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${requestBody.raw().request().url()}), Response  $responseString "
                    )
                    try {
                        val responseBody =
                            Gson().fromJson<IdramResponseModel<List<OrderCardDeliveryDateModel>>>(
                                responseString,
                                type
                            )
                        if (responseBody != null) {
                            ApiSuccess(responseBody)
                        } else {
                            ApiError("Something went wrong")
                        }
                    } catch (e: java.lang.Exception) {
                        ApiError("Something went wrong")
                    }
                } ?: run {
                    requestBody.errorBody()?.let {
                        val errorString = requestBody.errorBody()!!.string()
                        makeLog(
                            "IdramCallInformation",
                            "(Path = ${requestBody.raw().request().url()}), Responce$errorString"
                        )
                        ApiError(errorString)
                    } ?: ApiError("Something went wrong (Path = ${requestBody.raw().request().url()})")
                }
            } ?: ApiError(response.second)
        } else {
            NoNetwork()
        }
    }

    /**
     * Fetches details for a single deposit, though the response is still parsed as a list.
     */
    suspend fun getDepositDetails(
        depositId: String?
    ): ApiResult<IdramResponseModel<List<BankDepositResponseModel>>> {
        return if (networkStatusChecker.isConnectedToNetwork()) {
            // Builds {"Deposit": [{"id": depositId}]}. The endpoint takes an array, which here
            // always holds exactly one entry.
            val requestMap = HashMap<String, Any>()
            val depositIdJson = JsonObject()
            // A null depositId is stored as JsonNull in the object rather than being left out.
            depositIdJson.addProperty("id", depositId)
            val depositIdsArray = JsonArray()
            depositIdsArray.add(depositIdJson)
            requestMap["Deposit"] = depositIdsArray
            val response = safeApiCall {
                api.postRequest(
                    networkSystemManager.getRequestUrl(mainRequestModel.banking?.getClientDepositsInfoMobile),
                    encrypt(requestMap, authToken)
                )
            }
            response.first?.let { requestBody ->

                val type = object : TypeToken<IdramResponseModel<List<BankDepositResponseModel>>>() {}.type

                requestBody.body()?.let {
                    val responseString = it.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${requestBody.raw().request().url()}), Response  $responseString "
                    )
                    try {
                        val responseBody =
                            Gson().fromJson<IdramResponseModel<List<BankDepositResponseModel>>>(
                                responseString,
                                type
                            )
                        if (responseBody != null) {
                            ApiSuccess(responseBody)
                        } else {
                            ApiError("Something went wrong")
                        }
                    } catch (e: java.lang.Exception) {
                        ApiError("Something went wrong")
                    }
                } ?: run {
                    requestBody.errorBody()?.let {
                        val errorString = requestBody.errorBody()!!.string()
                        makeLog(
                            "IdramCallInformation",
                            "(Path = ${requestBody.raw().request().url()}), Responce$errorString"
                        )
                        ApiError(errorString)
                    } ?: ApiError("Something went wrong (Path = ${requestBody.raw().request().url()})")
                }
            } ?: ApiError(response.second)
        } else {
            NoNetwork()
        }
    }

    suspend fun getGetClientCardNotification(requestMap: HashMap<String,Any?>): ApiResult<IdramResponseModel<CardNotificationItemModel>> {
        // Checked first, so no request is built or sent while offline.
        if (!networkStatusChecker.isConnectedToNetwork()) return NoNetwork()

        val pair = safeApiCall {
            // banking may be null, in which case a null path reaches getRequestUrl.
            val url = networkSystemManager.getRequestUrl(mainRequestModel.banking?.dataRequest)
            // The map is passed through encrypt with the auth token, and that result, not the raw
            // map, is what gets posted.
            val headerTokenMap = encrypt(requestMap, authToken)
            api.postRequest(
                url,
                headerTokenMap
            )
        }
        val result = pair.first

        if (result != null) {
            return if (result.body() != null) {
                // string() consumes and closes the body stream, so it is read once here and the
                // same text is reused for both the log and the parse.
                val responseString = (result.body() as ResponseBody).string()
                // The anonymous TypeToken subclass keeps the generic argument at runtime; a plain
                // class token would make Gson fill the data with maps instead of
                // CardNotificationItemModel.
                val responseType = object : TypeToken<IdramResponseModel<CardNotificationItemModel>>() {}.type

                // Logged before parsing, so the raw text is kept even when parsing fails.
                makeLog("IdramCallInformation", "(Path = ${result.raw().request().url()}), Response  $responseString ")
                try {
                    // Gson returns null for empty input, which falls to the error branch below;
                    // malformed JSON throws and is caught.
                    val response = Gson().fromJson<IdramResponseModel<CardNotificationItemModel>>(responseString,responseType)
                    response?.let {
                        ApiSuccess(it)
                    } ?: ApiError("Something went wrong")
                }catch (e: Exception){
                    ApiError("Something went wrong")
                }
            } else if (result.errorBody() != null) {
                val errorString = result.errorBody()!!.string()
                makeLog("IdramCallInformation", "(Path = ${result.raw().request().url()}), Responce$errorString")
                ApiError(errorString)
            } else {
                // Reached when the response has neither a body nor an error body.
                ApiError("Something went wrong (Path = ${result.raw().request().url()})")
            }
        } else {
            // No response object came back, so the second element of the pair becomes the error
            // text.
            return ApiError(pair.second)
        }
    }

    suspend fun getLoanDetails(loanId: String): ApiResult<IdramResponseModel<BankingLoanResponseModel>> {
        if (!networkStatusChecker.isConnectedToNetwork()) return NoNetwork()

        val pair = safeApiCall {
            val url = networkSystemManager.getRequestUrl(mainRequestModel.banking?.getClientLoansInfoMobile)
            // Request body: {"Loan": [{"id": loanId}]}
            val loan = JsonArray().apply {
                // This local loanId is the JsonObject; inside its own initializer the name still
                // means the String parameter.
                val loanId = JsonObject().apply {
                    addProperty("id", loanId)
                }
                add(loanId)
            }
            val hashMap = hashMapOf("Loan" to loan)
            val headerTokenMap = encrypt(hashMap, authToken)
            api.postRequest(
                url,
                headerTokenMap
            )
        }
        val result = pair.first

        if (result != null) {
            return if (result.body() != null) {
                // Read once, like the card notification call; a second string() call would fail on
                // the closed stream.
                val responseString = (result.body() as ResponseBody).string()
                val responseType = object : TypeToken<IdramResponseModel<BankingLoanResponseModel>>() {}.type

                makeLog("IdramCallInformation", "(Path = ${result.raw().request().url()}), Response  $responseString ")
                try {
                    val response = Gson().fromJson<IdramResponseModel<BankingLoanResponseModel>>(responseString,responseType)
                    response?.let {
                        ApiSuccess(it)
                    } ?: ApiError("Something went wrong")
                }catch (e: Exception){
                    ApiError("Something went wrong")
                }
            } else if (result.errorBody() != null) {
                val errorString = result.errorBody()!!.string()
                makeLog("IdramCallInformation", "(Path = ${result.raw().request().url()}), Responce$errorString")
                ApiError(errorString)
            } else {
                ApiError("Something went wrong (Path = ${result.raw().request().url()})")
            }
        } else {
            return ApiError(pair.second)
        }
    }

    suspend fun getOnlineCardTypes(requestMap: HashMap<String, Boolean>): ApiResult<IdramResponseModel<OrderOnlineCardTypeModel>> {
        if (!networkStatusChecker.isConnectedToNetwork()) return NoNetwork()

        val pair = safeApiCall {
            val url = networkSystemManager.getRequestUrl(mainRequestModel.banking?.getOnlineCardProductTypes)
            // Sent as a GET with the map as given, without the encrypt step the two POST calls
            // use.
            api.getRequest(
                url,
                requestMap
            )
        }
        val result = pair.first

        if (result != null) {
            return if (result.body() != null) {
                val responseString = (result.body() as ResponseBody).string()
                val responseType = object : TypeToken<IdramResponseModel<OrderOnlineCardTypeModel>>() {}.type

                makeLog("IdramCallInformation", "(Path = ${result.raw().request().url()}), Response  $responseString ")
                try {
                    val response = Gson().fromJson<IdramResponseModel<OrderOnlineCardTypeModel>>(responseString,responseType)
                    response?.let {
                        ApiSuccess(it)
                    } ?: ApiError("Something went wrong")
                }catch (e: Exception){
                    ApiError("Something went wrong")
                }
            } else if (result.errorBody() != null) {
                val errorString = result.errorBody()!!.string()
                makeLog("IdramCallInformation", "(Path = ${result.raw().request().url()}), Responce$errorString")
                ApiError(errorString)
            } else {
                ApiError("Something went wrong (Path = ${result.raw().request().url()})")
            }
        } else {
            return ApiError(pair.second)
        }
    }

    /*
     * Wraps the banking endpoints; each call checks connectivity, issues the request through
     * safeApiCall and turns the outcome into an ApiResult.
     */

    /**
     * requestMap is sent as query parameters of a GET; the body is parsed into a plain JsonObject
     * rather than a typed model.
     */
    suspend fun getOrderCardInfo(requestMap: HashMap<String, String>): ApiResult<JsonObject> {
        // When offline, no request is made and NoNetwork is returned at the end.
        if (networkStatusChecker.isConnectedToNetwork()) {
            return safeApiCall {
                api.getRequest(networkSystemManager.getRequestUrl(mainRequestModel.banking?.getOrderCardInfo), requestMap)
            }.run {
                (first)?.let { response ->
                    response.body()?.let { body ->
                        val stringResponse = body.string()
                        // The anonymous TypeToken subclass keeps the generic type at runtime,
                        // which a plain class literal loses to erasure.
                        val  type = object : TypeToken<JsonObject>() {}.type
                        makeLog("IdramCallInformation","(Path = ${response.raw().request().url()}), Response  ${stringResponse} ")
                        return@run try {
                            // Gson returns null for empty input; the bare return then exits the
                            // whole function with ApiError, not only the run block.
                            ApiSuccess(Gson().fromJson(stringResponse, type) ?: return ApiError("Something went wrong"))
                        } catch (ex: Exception){
                            // Malformed JSON or a type mismatch ends up here as a generic ApiError
                            // instead of propagating.
                            ApiError("Something went wrong")
                        }
                    }
                    // Checked only after body, so a response with neither body nor error body
                    // falls through to the path-tagged error below.
                    response.errorBody()?.let {
                        val errorString = response.errorBody()!!.string()
                        makeLog("IdramCallInformation","(Path = ${response.raw().request().url()}), Responce$errorString")
                        return@run ApiError(errorString)
                    }

                    return@run ApiError("Something went wrong (Path = ${response.raw().request().url()})")

                } ?: ApiError(second)
            }
        }
        return NoNetwork()
    }

    /**
     * BindingId is the single parameter, passed through encrypt with the auth token before
     * posting.
     */
    suspend fun getPaymentSourceByBindingId(bindingId: String): ApiResult<IdramResponseModel<PaymentSource>> {
        if (networkStatusChecker.isConnectedToNetwork()) {
            return safeApiCall {
                val paramsList: MutableMap<String, String> = mutableMapOf("BindingId" to bindingId)
                api.postRequest(networkSystemManager.getRequestUrl(mainRequestModel.banking?.getPaymentSourceByBindingId), encrypt(paramsList, authToken))
            }.run {
                (first)?.let { response ->
                    response.body()?.let { body ->
                        val stringResponse = body.string()
                        val  type = object : TypeToken<IdramResponseModel<PaymentSource>>() {}.type
                        makeLog("IdramCallInformation","(Path = ${response.raw().request().url()}), Response  ${stringResponse} ")
                        return@run try {
                            ApiSuccess(Gson().fromJson(stringResponse, type) ?: return ApiError("Something went wrong"))

                        } catch (ex: Exception){
                            ApiError("Something went wrong")
                        }
                    }
                    response.errorBody()?.let {
                        val errorString = response.errorBody()!!.string()
                        makeLog("IdramCallInformation","(Path = ${response.raw().request().url()}), Responce$errorString")
                        return@run ApiError(errorString)
                    }

                    return@run ApiError("Something went wrong (Path = ${response.raw().request().url()})")

                } ?: ApiError(second)
            }
        }
        return NoNetwork()
    }

    /**
     * Same flow as the others, but the payload passed to encrypt is an empty string instead of a
     * map.
     */
    suspend fun getPostalBranches(): ApiResult<IdramResponseModel<List<HaypostInfoDataClass>>>  {
        if (networkStatusChecker.isConnectedToNetwork()) {
            return safeApiCall {
                api.postRequest(networkSystemManager.getRequestUrl(mainRequestModel.banking?.getPostalBranches),  encrypt("", authToken))
            }.run {
                (first)?.let { response ->
                    response.body()?.let { body ->
                        val stringResponse = body.string()
                        val  type = object : TypeToken<IdramResponseModel<List<HaypostInfoDataClass>>>() {}.type
                        makeLog("IdramCallInformation","(Path = ${response.raw().request().url()}), Response  ${stringResponse} ")
                        return@run try {
                            ApiSuccess(Gson().fromJson(stringResponse, type) ?: return ApiError("Something went wrong"))
                        } catch (ex: Exception){
                            ApiError("Something went wrong")
                        }
                    }
                    response.errorBody()?.let {
                        val errorString = response.errorBody()!!.string()
                        makeLog("IdramCallInformation","(Path = ${response.raw().request().url()}), Responce$errorString")
                        return@run ApiError(errorString)
                    }

                    return@run ApiError("Something went wrong (Path = ${response.raw().request().url()})")

                } ?: ApiError(second)
            }
        }
        return NoNetwork()
    }

    /**
     * cityData values are Any, so mixed value types are passed as given to encrypt.
     */
    suspend fun getPostalBranchesByCityData(cityData: HashMap<String, Any>): ApiResult<IdramResponseModel<List<HaypostInfoDataClass>>> {
        if (networkStatusChecker.isConnectedToNetwork()) {
            return safeApiCall {
                api.postRequest(networkSystemManager.getRequestUrl(mainRequestModel.banking?.getPostalBranchesByCityData), encrypt(cityData, authToken))
            }.run {
                (first)?.let { response ->
                    response.body()?.let { body ->
                        val stringResponse = body.string()
                        val  type = object : TypeToken<IdramResponseModel<List<HaypostInfoDataClass>>>() {}.type
                        makeLog("IdramCallInformation","(Path = ${response.raw().request().url()}), Response  ${stringResponse} ")
                        return@run try {
                            ApiSuccess(Gson().fromJson(stringResponse, type) ?: return ApiError("Something went wrong"))
                        } catch (ex: Exception){
                            ApiError("Something went wrong")
                        }
                    }
                    response.errorBody()?.let {
                        val errorString = response.errorBody()!!.string()
                        makeLog("IdramCallInformation","(Path = ${response.raw().request().url()}), Responce$errorString")
                        return@run ApiError(errorString)
                    }

                    return@run ApiError("Something went wrong (Path = ${response.raw().request().url()})")

                } ?: ApiError(second)
            }
        }
        return NoNetwork()
    }

    /*
     * Repository for the banking endpoints. Each call checks connectivity, posts or gets through
     * IdramApi, and maps the outcome to NoNetwork, ApiSuccess or ApiError without throwing.
     */

    suspend fun getPostalCitiesByRegionData(requestMap: HashMap<String, Any>): ApiResult<IdramResponseModel<List<HaypostInfoDataClass>>> =
        if (!networkStatusChecker.isConnectedToNetwork())
            NoNetwork()
        else {
            // safeApiCall yields a pair: a null response means the call itself failed, and `error`
            // then holds the message passed to ApiError.
            val (response, error) = safeApiCall {
                api.postRequest(
                    networkSystemManager.getRequestUrl(mainRequestModel.banking?.getPostalCitiesByRegionData),
                    encrypt(requestMap, authToken = authToken)
                )
            }
            if (response != null) {
                when {
                    response.body() != null -> {
                        // string() drains the body stream, which can be read only once, so the
                        // text is kept in `it` and used for both the log and the parse.
                        response.body()?.string()?.let {
                            // The anonymous TypeToken subclass keeps the generic arguments at
                            // runtime. With a plain class token, Gson would fill the list with
                            // LinkedTreeMap instead of HaypostInfoDataClass.
                            val type = object : TypeToken<IdramResponseModel<List<HaypostInfoDataClass>>>() {}.type
                            makeLog("IdramCallInformation", "(Path = ${response.raw().request().url()}), Response  $it ")
                            try {
                                // fromJson returns null for empty input, which becomes ApiError.
                                // Malformed JSON throws and is caught below, so a bad payload
                                // never reaches the caller as an exception.
                                Gson().fromJson<IdramResponseModel<List<HaypostInfoDataClass>>>(it, type)?.let { it1 -> ApiSuccess(it1) } ?: ApiError("Something went wrong")
                            } catch (e: Exception) {
                                ApiError("Something went wrong")
                            }
                        } ?: ApiError("Something went wrong (Path = ${response.raw().request().url()})")
                    }
                    // Reached only when there is no success body, i.e. Retrofit's non-2xx case,
                    // where errorBody carries the server content.
                    response.errorBody() != null -> {
                        val errorString = response.errorBody()!!.string()
                        makeLog("IdramCallInformation", "(Path = ${response.raw().request().url()}), Responce$errorString")
                        ApiError(errorString)
                    }
                    else ->
                        ApiError("Something went wrong (Path = ${response.raw().request().url()})")
                }
            } else ApiError(error)
        }


    suspend fun getPostalRegions(): ApiResult<IdramResponseModel<List<HaypostInfoDataClass>>> =
        if (!networkStatusChecker.isConnectedToNetwork())
            NoNetwork()
        else {
            val (response, error) = safeApiCall {
                // No parameters are sent, but the body still goes through encrypt with the auth
                // token, like the other POST calls.
                api.postRequest(networkSystemManager.getRequestUrl(mainRequestModel.banking?.getPostalRegions), encrypt("", authToken = authToken))
            }
            if (response != null) {
                when {
                    response.body() != null -> {
                        response.body()?.string()?.let {
                            val type = object : TypeToken<IdramResponseModel<List<HaypostInfoDataClass>>>() {}.type
                            makeLog("IdramCallInformation", "(Path = ${response.raw().request().url()}), Response  $it ")
                            try {
                                Gson().fromJson<IdramResponseModel<List<HaypostInfoDataClass>>>(it, type)?.let { it1 -> ApiSuccess(it1) } ?: ApiError("Something went wrong")
                            } catch (e: Exception) {
                                ApiError("Something went wrong")
                            }
                        } ?: ApiError("Something went wrong (Path = ${response.raw().request().url()})")
                    }
                    response.errorBody() != null -> {
                        val errorString = response.errorBody()!!.string()
                        makeLog("IdramCallInformation", "(Path = ${response.raw().request().url()}), Responce$errorString")
                        ApiError(errorString)
                    }
                    else ->
                        ApiError("Something went wrong (Path = ${response.raw().request().url()})")
                }
            } else ApiError(error)
        }


    /**
     * Unlike the other calls, the result is parsed straight into RocketCardResponseModel, not
     * wrapped in IdramResponseModel.
     */
    suspend fun getRocketCard(): ApiResult<RocketCardResponseModel> =
        if (!networkStatusChecker.isConnectedToNetwork())
            NoNetwork()
        else {
            val (response, error) = safeApiCall { api.postRequest(networkSystemManager.getRequestUrl(mainRequestModel.banking?.getRocketCard), encrypt("", authToken = authToken)) }
            if (response != null) {
                when {
                    response.body() != null -> {
                        response.body()?.string()?.let {
                            val type = object : TypeToken<RocketCardResponseModel>() {}.type
                            makeLog("IdramCallInformation", "(Path = ${response.raw().request().url()}), Response  $it ")
                            try {
                                Gson().fromJson<RocketCardResponseModel>(it, type)?.let { it1 -> ApiSuccess(it1) } ?: ApiError("Something went wrong")
                            } catch (e: Exception) {
                                ApiError("Something went wrong")
                            }
                        } ?: ApiError("Something went wrong (Path = ${response.raw().request().url()})")
                    }
                    response.errorBody() != null -> {
                        val errorString = response.errorBody()!!.string()
                        makeLog("IdramCallInformation", "(Path = ${response.raw().request().url()}), Responce$errorString")
                        ApiError(errorString)
                    }
                    else ->
                        ApiError("Something went wrong (Path = ${response.raw().request().url()})")
                }
            } else ApiError(error)
        }

    suspend fun getRocketLineInfo(): ApiResult<IdramResponseModel<RocketLineWIthUiSettingsData>> =
        if (!networkStatusChecker.isConnectedToNetwork())
            NoNetwork()
        else {
            // This one uses a GET with no body, so nothing is encrypted and the auth token is not
            // attached here.
            val (response, error) = safeApiCall { api.getRequest(networkSystemManager.getRequestUrl(mainRequestModel.banking?.getRocketLineInfo)) }
            if (response != null) {
                when {
                    response.body() != null -> {
                        response.body()?.string()?.let {
                            val type = object : TypeToken<IdramResponseModel<RocketLineWIthUiSettingsData>>() {}.type
                            makeLog("IdramCallInformation", "(Path = ${response.raw().request().url()}), Response  $it ")
                            try {
                                Gson().fromJson<IdramResponseModel<RocketLineWIthUiSettingsData>>(it, type)?.let { it1 -> ApiSuccess(it1) } ?: ApiError("Something went wrong")
                            } catch (e: Exception) {
                                ApiError("Something went wrong")
                            }
                        } ?: ApiError("Something went wrong (Path = ${response.raw().request().url()})")
                    }
                    response.errorBody() != null -> {
                        val errorString = response.errorBody()!!.string()
                        makeLog("IdramCallInformation", "(Path = ${response.raw().request().url()}), Responce$errorString")
                        ApiError(errorString)
                    }
                    else ->
                        ApiError("Something went wrong (Path = ${response.raw().request().url()})")
                }
            } else ApiError(error)
        }

    /*
     * Each call checks connectivity, posts params encrypted with authToken, and maps the outcome to
     * ApiSuccess, ApiError or NoNetwork.
     */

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
                        val errorString = response.errorBody()!!.string()
                        makeLog(
                            "IdramCallInformation",
                            "(Path = ${response.raw().request().url()}), Responce$errorString"
                        )
                        ApiError(errorString) }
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
    suspend fun getStatement(params: HashMap<String, Any?>): ApiResult<IdramResponseModel<ResponseBody>> {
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
                            result = response.body()!!,
                            opDesc = ""
                        )
                    } else {
                        try {
                            // Only opCode and opDesc come from the JSON envelope. The body object
                            // itself is still handed back as data.
                            val serviceResponse =
                                Gson().fromJson(response.body()!!.string(), IdramResponseModel::class.java)
                                    ?: throw JsonSyntaxException("Empty response body")
                            IdramResponseModel(
                                opCode = serviceResponse.opCode,
                                result = response.body()!!,
                                opDesc = serviceResponse.opDesc
                            )
                        } catch (e: JsonSyntaxException) {
                            IdramResponseModel(
                                opCode = -1,
                                result = response.body()!!,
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
                        val errorString = response.errorBody()!!.string()
                        makeLog(
                            "IdramCallInformation",
                            "(Path = ${response.raw().request().url()}), Responce$errorString"
                        )
                        ApiError(errorString)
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
                        val errorString = response.errorBody()!!.string()
                        makeLog(
                            "IdramCallInformation",
                            "(Path = ${response.raw().request().url()}), Responce$errorString"
                        )
                        ApiError(errorString)

                    }
                    ?: ApiError("Something went wrong (Path = ${response.raw().request().url()})")
            }
                ?: ApiError(errorMessage)
        }

        return NoNetwork()
    }

    fun isConnectedToNetwork(): Boolean = networkStatusChecker.isConnectedToNetwork()

    /*
     * Every call here posts a map passed through encrypt with authToken, and maps the reply to
     * ApiSuccess, ApiError or NoNetwork.
     */

    /**
     * The PIN goes only into the map given to encrypt, and the log lines below print the response,
     * not the request.
     */
    suspend fun removeAlias(accountId: String,
                            pin: String): ApiResult<IdramResponseModel<Any>> {

        // When offline, no request is made and the caller gets NoNetwork rather than ApiError.
        if (networkStatusChecker.isConnectedToNetwork()) {
            val result = safeApiCall {
                api.postRequest(url = networkSystemManager.getRequestUrl(mainRequestModel.banking?.removeAlias),
                        param = encrypt(
                                mutableMapOf(Pair("accountId", accountId), Pair("pin", pin)), authToken))
            }

            // Each return inside this block leaves the function, so the line after it runs only
            // when no response came back.
            result.first?.let {
                val responseBody = it.body()
                // Retrofit leaves body() null for non-2xx replies, and their content sits in
                // errorBody() instead.
                return if (responseBody != null) {

                    // The body stream can be read only once, so the text is kept and reused for
                    // both the log line and the parse.
                    val resModel = responseBody.string()
                    // The anonymous subclass keeps the generic argument at runtime; a plain class
                    // literal would lose IdramResponseModel's type parameter to erasure.
                    val tokenType = object : TypeToken<IdramResponseModel<Any>>() {}.type

                    makeLog(
                            "IdramCallInformation", "(Path = ${it.raw().request().url()}), Response  $resModel ")

                    try {
                        val fromJson = Gson().fromJson<IdramResponseModel<Any>>(resModel, tokenType)
                        // Gson yields null rather than throwing for an empty body, so an empty
                        // reply and malformed JSON both end as the same generic error.
                        if (fromJson != null) {
                            ApiSuccess(fromJson)
                        } else {
                            ApiError("Something went wrong")
                        }
                    } catch (e: Exception) {
                        ApiError("Something went wrong")
                    }
                } else {
                    if (it.errorBody() != null) {
                        val errorString = it.errorBody()!!.string()
                        makeLog("IdramCallInformation", "(Path = ${it.raw().request().url()}), Responce$errorString")
                        ApiError(errorString)
                    } else {
                        ApiError("Something went wrong (Path = ${it.raw().request().url()})")
                    }
                }
            }

            // Reached only when the call produced no response; the second element of the pair
            // carries the failure text.
            return ApiError(result.second)
        } else {
            return NoNetwork()
        }
    }

    /**
     * Posts to the getStatement path, and params go to encrypt unchanged.
     */
    suspend fun sentStatementToEmail(params: HashMap<String, Any?>): ApiResult<IdramResponseModel<Any>> {
        if (networkStatusChecker.isConnectedToNetwork()) {
            val result = safeApiCall {
                api.postRequest(url = networkSystemManager.getRequestUrl(mainRequestModel.banking?.getStatement),
                        param = encrypt(params, authToken))
            }

            result.first?.let {
                val responseBody = it.body()
                return if (responseBody != null) {

                    val resModel = responseBody.string()
                    val tokenType = object : TypeToken<IdramResponseModel<Any>>() {}.type

                    makeLog(
                            "IdramCallInformation", "(Path = ${it.raw().request().url()}), Response  $resModel ")

                    try {
                        val fromJson = Gson().fromJson<IdramResponseModel<Any>>(resModel, tokenType)
                        if (fromJson != null) {
                            ApiSuccess(fromJson)
                        } else {
                            ApiError("Something went wrong")
                        }
                    } catch (e: Exception) {
                        ApiError("Something went wrong")
                    }
                } else {
                    if (it.errorBody() != null) {
                        val errorString = it.errorBody()!!.string()
                        makeLog("IdramCallInformation", "(Path = ${it.raw().request().url()}), Responce$errorString")
                        ApiError(errorString)
                    } else {
                        ApiError("Something went wrong (Path = ${it.raw().request().url()})")
                    }
                }
            }

            return ApiError(result.second)
        } else {
            return NoNetwork()
        }
    }

    suspend fun setCard(params: HashMap<String, Any>): ApiResult<IdramResponseModel<Any>> {

        if (networkStatusChecker.isConnectedToNetwork()) {
            val result = safeApiCall {
                api.postRequest(url = networkSystemManager.getRequestUrl(mainRequestModel.banking?.setCard),
                        param = encrypt(params, authToken))
            }

            result.first?.let {
                val responseBody = it.body()
                return if (responseBody != null) {

                    val resModel = responseBody.string()
                    val tokenType = object : TypeToken<IdramResponseModel<Any>>() {}.type

                    makeLog(
                            "IdramCallInformation", "(Path = ${it.raw().request().url()}), Response  $resModel ")

                    try {
                        val fromJson = Gson().fromJson<IdramResponseModel<Any>>(resModel, tokenType)
                        if (fromJson != null) {
                            ApiSuccess(fromJson)
                        } else {
                            ApiError("Something went wrong")
                        }
                    } catch (e: Exception) {
                        ApiError("Something went wrong")
                    }
                } else {
                    if (it.errorBody() != null) {
                        val errorString = it.errorBody()!!.string()
                        makeLog("IdramCallInformation", "(Path = ${it.raw().request().url()}), Responce$errorString")
                        ApiError(errorString)
                    } else {
                        ApiError("Something went wrong (Path = ${it.raw().request().url()})")
                    }
                }
            }

            return ApiError(result.second)
        } else {
            return NoNetwork()
        }
    }

    /*
     * Every call checks connectivity, posts a map encrypted with authToken to a banking URL from
     * mainRequestModel, and maps the reply into ApiResult.
     */

    /**
     * Set get client card notification
     * ------------------------------------------------------------------------
     * @return IdramResponseModel<Any>
     */
    suspend fun setGetClientCardNotification(map: HashMap<String, Any>): ApiResult<IdramResponseModel<Any>> {
        // When offline, NoNetwork is returned before anything is encrypted or sent.
        if (!networkStatusChecker.isConnectedToNetwork()) return NoNetwork()
        // With no response, the error from the pair is passed on as ApiError.
        val (response, error) = safeApiCall {
            api.postRequest(
                url = networkSystemManager.getRequestUrl(mainRequestModel.banking?.setClientCardNotification),
                param = encrypt(map, authToken)
            )
        }
        return if (response != null) {
            response.body()?.let {
                // The body stream can only be read once, so the text is kept in jsonObject and
                // used for both the log line and the parse.
                val jsonObject = it.string()
                // The anonymous TypeToken subclass keeps the generic argument at runtime; a plain
                // class token would lose the type inside IdramResponseModel.
                val type = object : TypeToken<IdramResponseModel<Any>>() {}.type
                makeLog("IdramCallInformation", "(Path = ${response.raw().request().url()}), Response  $jsonObject ")
                // This return exits the whole function, so the fallback after the elvis runs only
                // when body() is null.
                return try {
                    // An empty body parses to null and becomes ApiError; malformed JSON throws and
                    // is caught below, giving the same message.
                    Gson().fromJson<IdramResponseModel<Any>>(
                        jsonObject,
                        type
                    )?.let { ApiSuccess(it) }
                        ?: ApiError("Something went wrong")
                } catch (e: Exception) {
                    ApiError("Something went wrong")
                }
            } ?: if (response.errorBody() != null) {
                // Retrofit leaves body() null for non-2xx replies, so the server's error content
                // is expected here instead.
                val errorString = response.errorBody()!!.string()
                makeLog("IdramCallInformation", "(Path = ${response.raw().request().url()}), Responce$errorString")
                ApiError(errorString)
            } else {
                // Neither a body nor an error body came back; the request URL is put in the
                // message to tell calls apart.
                ApiError("Something went wrong (Path = ${response.raw().request().url()})")
            }
        } else ApiError(error)
    }

    /**
     * Set use payment limit
     * ------------------------------------------------------------------------
     *
     * @param active
     * @return IdramResponseModel<String?>
     */
    suspend fun setUsePaymentLimit(active: Boolean): ApiResult<IdramResponseModel<String?>> {
        val map = HashMap<String, Any>()
        // The server reads the flag under the key "Active".
        map["Active"] = active
        if (!networkStatusChecker.isConnectedToNetwork()) return NoNetwork()
        val (response, error) = safeApiCall {
            api.postRequest(
                url = networkSystemManager.getRequestUrl(mainRequestModel.banking?.setUsePaymentLimit),
                param = encrypt(map, authToken)
            )
        }
        return if (response != null) {
            response.body()?.let {
                val jsonObject = it.string()
                val type = object : TypeToken<IdramResponseModel<String?>>() {}.type
                makeLog("IdramCallInformation", "(Path = ${response.raw().request().url()}), Response  $jsonObject ")
                return try {
                    Gson().fromJson<IdramResponseModel<String?>>(
                        jsonObject,
                        type
                    )?.let { ApiSuccess(it) }
                        ?: ApiError("Something went wrong")
                } catch (e: Exception) {
                    ApiError("Something went wrong")
                }
            } ?: if (response.errorBody() != null) {
                val errorString = response.errorBody()!!.string()
                makeLog("IdramCallInformation", "(Path = ${response.raw().request().url()}), Responce$errorString")
                ApiError(errorString)
            } else {
                ApiError("Something went wrong (Path = ${response.raw().request().url()})")
            }
        } else ApiError(error)
    }

    /**
     * Un block card
     * ------------------------------------------------------------------------
     *
     * @param cardId
     * @return IdramResponseModel<Any>
     */
    suspend fun unblockCard(cardId: String, pin: String): ApiResult<IdramResponseModel<Any>> {
        if (!networkStatusChecker.isConnectedToNetwork()) return NoNetwork()
        val (response, error) = safeApiCall {
            // The card id and PIN go out only inside the encrypted request model.
            api.postRequest(
                url = networkSystemManager.getRequestUrl(mainRequestModel.banking?.unBlockCard),
                param = encrypt(
                    data = mutableMapOf("cardId" to cardId,
                        "pin" to pin),
                    authToken = authToken
                )
            )
        }
        return if (response != null) {
            response.body()?.let {
                val jsonObject = it.string()
                val type = object : TypeToken<IdramResponseModel<Any>>() {}.type
                makeLog("IdramCallInformation", "(Path = ${response.raw().request().url()}), Response  $jsonObject ")
                return try {
                    Gson().fromJson<IdramResponseModel<Any>>(
                        jsonObject,
                        type
                    )?.let { ApiSuccess(it) }
                        ?: ApiError("Something went wrong")
                } catch (e: Exception) {
                    ApiError("Something went wrong")
                }
            } ?: if (response.errorBody() != null) {
                val errorString = response.errorBody()!!.string()
                makeLog("IdramCallInformation", "(Path = ${response.raw().request().url()}), Responce$errorString")
                ApiError(errorString)
            } else {
                ApiError("Something went wrong (Path = ${response.raw().request().url()})")
            }
        } else ApiError(error)
    }

}
