/*
 * Wraps the loan, credit-line and related payment endpoints of IdramApi in suspend functions that
 * each return an ApiResult. Most methods follow the same path. They return NoNetwork early when
 * networkStatusChecker reports no connection. They resolve an endpoint path from mainRequestModel
 * through networkSystemManager.getRequestUrl and send the request inside safeApiCall, with the
 * payload passed to encrypt together with authToken. They then read the raw body once, log it with
 * the URL, and parse it with Gson against a TypeToken. The four leaflet and offerta methods skip
 * parsing and hand back the raw ResponseBody. The class keeps no mutable state of its own, so
 * calls share only the injected collaborators.
 */
package am.idram.library.banking_new.repository

import am.idram.library.authorization.data.response_model.AuthToken
import am.idram.library.banking_new.data.LoanGroupDetailsModel
import am.idram.library.banking_new.data.LoanGroupInitRequest
import am.idram.library.banking_new.data.LoanGroupInitResponce
import am.idram.library.banking_new.data.LoanGroupResponceModel
import am.idram.library.banking_new.data.SignLoanRequestModel
import am.idram.library.banking_new.data.SignLoanResponseModel
import am.idram.library.banking_new.data.request_model.CalculateLoanInfoRequestModel
import am.idram.library.banking_new.data.request_model.DataConsentRequestModel
import am.idram.library.banking_new.data.request_model.InvokeLoanProcessRequestModel
import am.idram.library.banking_new.data.request_model.LoanDataRequestModel
import am.idram.library.banking_new.data.request_model.RocketLineOffertaRequestModel
import am.idram.library.banking_new.data.response_model.ApplyLoanInfoResponseModel
import am.idram.library.banking_new.data.response_model.ApplyLoanPaymentInfoModel
import am.idram.library.banking_new.data.response_model.CESResponseModel
import am.idram.library.banking_new.data.response_model.CombineRocketResponseModel
import am.idram.library.banking_new.data.response_model.CreateLoanProcessResponseModel
import am.idram.library.banking_new.data.response_model.DisableLoanProductResponse
import am.idram.library.banking_new.data.response_model.GetSmsResponseModel
import am.idram.library.banking_new.data.response_model.LoanDataTermResponseModel
import am.idram.library.banking_new.data.response_model.LoanInfoResponseModel
import am.idram.library.banking_new.data.response_model.LoanPersonalDataResponseModel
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
import am.idram.library.payment_screen.data.request_model.DictionRequestModel
import am.idram.library.payment_screen.data.responce_model.DirectionResponseModel
import am.idram.library.util.NetworkSystemManager
import am.idram.library.util.makeLog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.HashMap
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Every dependency comes in through the constructor and is only read. The same api, URL resolver,
 * path model and authToken serve every call, so a stale or replaced token affects all methods
 * alike.
 */
class LoanRepo(
    private val api: IdramApi,
    private val networkStatusChecker: NetworkStatusChecker,
    private val mainRequestModel: MainRequestModel,
    private val networkSystemManager: NetworkSystemManager,
    private val authToken: AuthToken
) : BaseRepo {

    /**
     * Posts the calculation model to the banking calculateLoan path and parses the reply into
     * ApplyLoanPaymentInfoModel. The connectivity check comes first, so no URL is resolved and
     * nothing is encrypted while offline.
     */
    suspend fun calculateLoanInfo(calculateLoanInfoRequestModel: CalculateLoanInfoRequestModel): ApiResult<IdramResponseModel<ApplyLoanPaymentInfoModel>> {
        if (!networkStatusChecker.isConnectedToNetwork()) {
            return NoNetwork()
        }

        // safeApiCall's result is destructured into a nullable Retrofit response and an error
        // string. Only the string is used, at the end, when no response object came back.
        val (responseData: Response<ResponseBody>?, safeCallError: String) = safeApiCall {
            // mainRequestModel.banking is nullable, so getRequestUrl may receive a null path. The
            // URL is computed inside the lambda, so it is resolved anew on each call rather than
            // cached on the repository.
            val url = networkSystemManager.getRequestUrl(mainRequestModel.banking?.calculateLoan)
            api.postRequest(url, encrypt(calculateLoanInfoRequestModel, authToken))
        }

        return if (responseData != null) {

            // Declared without an initializer. Each branch below assigns it exactly once before
            // the return, which the compiler checks.
            var resultData: ApiResult<IdramResponseModel<ApplyLoanPaymentInfoModel>>

            // In Retrofit, body() is non-null only for a successful status. string() reads the
            // whole OkHttp body and closes it, so it is called once here and the text is kept for
            // logging and parsing.
            val response = responseData.body()?.string()
            // The anonymous TypeToken subclass keeps the full generic type
            // IdramResponseModel<ApplyLoanPaymentInfoModel> at runtime. Gson needs it because the
            // type argument would otherwise be erased and the data part would come back as a plain
            // map.
            val type = object :
                TypeToken<IdramResponseModel<ApplyLoanPaymentInfoModel>>() {}.type

            if (response != null) {
                // The raw body and request URL are logged before parsing, so a reply that later
                // fails to parse still leaves its text in the log under the IdramCallInformation
                // tag.
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${responseData.raw().request().url()}), Response  $response "
                )
                try {
                    val gson = Gson()
                    // Gson returns null for an empty body such as "". That becomes the same
                    // generic ApiError as malformed JSON, so callers cannot tell an empty reply
                    // from a broken one.
                    resultData =
                        gson.fromJson<IdramResponseModel<ApplyLoanPaymentInfoModel>>(response, type)?.let {
                            ApiSuccess(
                                it
                            )
                        }
                            ?: ApiError("Something went wrong")
                } catch (e: Exception) {
                    // Any exception from parsing is folded into the generic ApiError, for example
                    // Gson's JsonSyntaxException on non-JSON text. The body logged above is then
                    // the only trace of what arrived.
                    resultData = ApiError("Something went wrong")
                }
            } else {
                // Reached when Retrofit gave no body, typically for a non-2xx status. The error
                // body text is returned as the ApiError message without being parsed.
                if (responseData.errorBody() != null) {
                    // Retrofit returns the same errorBody object on every call, so the null check
                    // just above holds for the !! here. string() consumes that body as well.
                    val errorString = responseData.errorBody()!!.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${responseData.raw().request()
                            .url()}), Responce$errorString"
                    )
                    resultData = ApiError(errorString)
                } else {
                    // Neither body nor error body exists, as with a 204 or 205 reply, for which
                    // Retrofit drops the body. The request URL goes into the message so the
                    // endpoint can be identified.
                    resultData =
                        ApiError("Something went wrong (Path = ${responseData.raw().request().url()})")
                }
            }

            return resultData
        } else {
            // No response object came back from safeApiCall, so its error string is the only
            // information available and becomes the message.
            return ApiError(safeCallError)
        }
    }

    /**
     * Sends the product key, card PIN and SMS code as a single three-entry map. PRODUCT_KEY
     * resolves to "productKey", the same spelling other methods write as a literal, so the server
     * sees one key name.
     */
    suspend fun createLoanProcess(
        productKey: String,
        cardPin: String,
        smsCode: String
    ): ApiResult<IdramResponseModel<CreateLoanProcessResponseModel>> {
        if (!networkStatusChecker.isConnectedToNetwork()) {
            return NoNetwork()
        }

        val (responseData: Response<ResponseBody>?, safeCallError: String) = safeApiCall {
            // The map is built fresh inside the lambda for each call and handed to encrypt with
            // authToken. None of the PIN or code values is kept on the repository.
            val url = networkSystemManager.getRequestUrl(mainRequestModel.banking?.createLoanProcess)
            api.postRequest(
                url,
                encrypt(
                    mutableMapOf(
                        PRODUCT_KEY to productKey,
                        "pin" to cardPin,
                        "smsCode" to smsCode
                    ), authToken
                )
            )
        }

        // The decision order below matches calculateLoanInfo, differing only in the model type.
        // Any change to error handling has to be repeated in each copied block in this class.
        return if (responseData != null) {

            var resultData: ApiResult<IdramResponseModel<CreateLoanProcessResponseModel>>

            val response = responseData.body()?.string()
            // The nullable type argument inside this TypeToken maps to the same Java type as the
            // non-null one, so Gson parses exactly as in calculateLoanInfo.
            val type = object :
                TypeToken<IdramResponseModel<CreateLoanProcessResponseModel>?>() {}.type

            if (response != null) {
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${responseData.raw().request().url()}), Response  $response "
                )
                try {
                    val gson = Gson()
                    resultData =
                        gson.fromJson<IdramResponseModel<CreateLoanProcessResponseModel>>(response, type)?.let {
                            ApiSuccess(
                                it
                            )
                        }
                            ?: ApiError("Something went wrong")
                } catch (e: Exception) {
                    // A parse failure returns the generic message. The error body is not
                    // consulted, because this branch is only reached when a body string exists.
                    resultData = ApiError("Something went wrong")
                }
            } else {
                if (responseData.errorBody() != null) {
                    val errorString = responseData.errorBody()!!.string()
                    makeLog(
                        "IdramCallInformation", "(Path = ${responseData.raw().request()
                            .url()}), Responce$errorString"
                    )
                    resultData = ApiError(errorString)
                } else {
                    resultData =
                        ApiError("Something went wrong (Path = ${responseData.raw().request().url()})")
                }
            }

            return resultData
        } else {
            return ApiError(safeCallError)
        }
    }

    /**
     * Posts a nullable SignLoanRequestModel to the createRocketLineExtension path. A null model is
     * passed to encrypt as it stands, so what is then sent depends on encrypt.
     */
    suspend fun createRocketLineExtension(
        createRocketLineExtensionRequestModel: SignLoanRequestModel?
    ): ApiResult<IdramResponseModel<SignLoanResponseModel>> {
        if (!networkStatusChecker.isConnectedToNetwork()) {
            return NoNetwork()
        }

        val (responseData: Response<ResponseBody>?, safeCallError: String) = safeApiCall {
            val url =
                networkSystemManager.getRequestUrl(mainRequestModel.banking?.createRocketLineExtension)
            api.postRequest(url, encrypt(createRocketLineExtensionRequestModel, authToken))
        }

        // Same order as the methods above: parsed body first, then raw error body text, then a
        // fallback that carries the URL, and safeApiCall's text when there is no response.
        return if (responseData != null) {

            var resultData: ApiResult<IdramResponseModel<SignLoanResponseModel>>

            val response = responseData.body()?.string()
            val type = object :
                TypeToken<IdramResponseModel<SignLoanResponseModel>>() {}.type

            if (response != null) {
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${responseData.raw().request().url()}), Response  $response "
                )
                try {
                    val gson = Gson()
                    resultData =
                        gson.fromJson<IdramResponseModel<SignLoanResponseModel>>(response, type)?.let {
                            ApiSuccess(
                                it
                            )
                        }
                            ?: ApiError("Something went wrong")
                } catch (e: Exception) {
                    resultData = ApiError("Something went wrong")
                }
            } else {
                if (responseData.errorBody() != null) {
                    val errorString = responseData.errorBody()!!.string()
                    makeLog(
                        "IdramCallInformation", "(Path = ${responseData.raw().request()
                            .url()}), Responce$errorString"
                    )
                    resultData = ApiError(errorString)
                } else {
                    resultData =
                        ApiError("Something went wrong (Path = ${responseData.raw().request().url()})")
                }
            }

            return resultData
        } else {
            return ApiError(safeCallError)
        }
    }


    /**
     * Written as one expression. The outer let receives safeApiCall's result, and the inner let
     * runs only when a response exists. Each elvis then falls to the next case: parsed body, error
     * body text, URL fallback, and finally the error string from the result's second value.
     */
    suspend fun createRocketLineGrouping(model: SignLoanRequestModel?): ApiResult<IdramResponseModel<SignLoanResponseModel>> {
        if (!networkStatusChecker.isConnectedToNetwork()) {
            return NoNetwork()
        }
        return safeApiCall {
            api.postRequest(
                networkSystemManager.getRequestUrl(mainRequestModel.banking?.createRocketLineGrouping),
                encrypt(model, authToken)
            )
        }.let { it.first?.let { response ->
            response.body()?.let {
                // The TypeToken is created inside the body branch, so it is only built when there
                // is something to parse.
                val type = object : TypeToken<IdramResponseModel<SignLoanResponseModel>>() {}.type
                val responseData = it.string()
                makeLog("IdramCallInformation", "(Path = ${response.raw().request().url()}), Response  ${responseData} ")
                try {
                    // run wraps a non-null parse in ApiSuccess. A null from Gson skips run and
                    // reaches the elvis, giving the generic ApiError.
                    Gson().fromJson<IdramResponseModel<SignLoanResponseModel>>(
                        responseData,
                        type
                    )?.run {
                        ApiSuccess(this)
                    } ?: ApiError("Something went wrong")
                } catch (ex: Exception) {
                    ApiError("Something went wrong")
                }
            } ?: response.errorBody()?.let {
                // This block runs only when the body is null. Its text is logged with the URL and
                // becomes the ApiError message unchanged.
                val errorString = it.string()
                makeLog("IdramCallInformation", "(Path = ${response.raw().request().url()}), Responce$errorString")
                ApiError(errorString)
            } ?: ApiError("Something went wrong (Path = ${response.raw().request().url()})")
        } ?: ApiError("${it.second}") }

    }

    /**
     * Posts ProcessId, pin and productKey. Key case must match the server exactly, and this map
     * mixes "ProcessId" with "productKey". The nullable pin enters the map even when null, so
     * whether a null field is sent is left to encrypt.
     */
    suspend fun deleteLoanProcess(
        processId: String,
        productKey: String,
        pin: String?
    ): ApiResult<IdramResponseModel<Any>> {
        if (!networkStatusChecker.isConnectedToNetwork()) {
            return NoNetwork()
        }
        return safeApiCall {
            api.postRequest(
                networkSystemManager.getRequestUrl(mainRequestModel.banking?.deleteLoanProcess),
                encrypt(mutableMapOf(
                    Pair("ProcessId", processId),
                    Pair("pin", pin),
                    Pair("productKey", productKey)
                ), authToken)
            )
        }.let { it.first?.let { response ->
            response.body()?.let {
                // With Any as the type argument, Gson fills the data part with maps, lists,
                // strings, booleans or doubles rather than a typed model. A numeric field such as
                // 5, for example, arrives as the Double 5.0.
                val type = object : TypeToken<IdramResponseModel<Any>>() {}.type
                val responseData = it.string()
                makeLog("IdramCallInformation", "(Path = ${response.raw().request().url()}), Response  ${responseData} ")
                try {
                    Gson().fromJson<IdramResponseModel<Any>>(
                        responseData,
                        type
                    )?.run {
                        ApiSuccess(this)
                    } ?: ApiError("Something went wrong")
                } catch (ex: Exception) {
                    // Exceptions from Gson end here with the generic message. The chain's later
                    // elvis cases are not tried, since this block already produced a value.
                    ApiError("Something went wrong")
                }
            } ?: response.errorBody()?.let {
                val errorString = it.string()
                makeLog("IdramCallInformation", "(Path = ${response.raw().request().url()}), Responce$errorString")
                ApiError(errorString)
            } ?: ApiError("Something went wrong (Path = ${response.raw().request().url()})")
        } ?: ApiError("${it.second}") }
    }

    /**
     * Posts productKey and pin as a two-entry map and parses DisableLoanProductResponse. The error
     * handling uses the same elvis chain as createRocketLineGrouping.
     */
    suspend fun disableLoanProduct(
        productKey: String,
        pin: String
    ): ApiResult<IdramResponseModel<DisableLoanProductResponse>> {
        if (!networkStatusChecker.isConnectedToNetwork()) {
            return NoNetwork()
        }
        return safeApiCall {
            api.postRequest(
                networkSystemManager.getRequestUrl(mainRequestModel.banking?.disableLoanProduct),
                encrypt(
                    mutableMapOf(
                        Pair("productKey", productKey),
                        Pair("pin", pin),
                    ),
                    authToken
                )
            )
        }.let { it.first?.let { response ->
            response.body()?.let {
                // Captures IdramResponseModel<DisableLoanProductResponse> so that the data part is
                // built as that class instead of a generic map.
                val type = object : TypeToken<IdramResponseModel<DisableLoanProductResponse>>(){}.type
                val responseData = it.string()
                makeLog("IdramCallInformation", "(Path = ${response.raw().request().url()}), Response  ${responseData} ")
                try {
                    Gson().fromJson<IdramResponseModel<DisableLoanProductResponse>>(
                        responseData,
                        type
                    )?.run {
                        ApiSuccess(this)
                    } ?: ApiError("Something went wrong")
                } catch (ex: Exception) {
                    ApiError("Something went wrong")
                }
            } ?: response.errorBody()?.let {
                val errorString = it.string()
                makeLog("IdramCallInformation", "(Path = ${response.raw().request().url()}), Responce$errorString")
                ApiError(errorString)
            } ?: ApiError("Something went wrong (Path = ${response.raw().request().url()})")
        } ?: ApiError("${it.second}") }
    }


    /**
     * partnerId defaults to null and is then left out of the map rather than sent as null. For
     * example, processId "p1" alone gives {ProcessId=p1}, and adding partnerId "7" gives
     * {ProcessId=p1, PartnerId=7}.
     */
    suspend fun finalizeLoanProcess(
        processId: String,
        partnerId: String? = null
    ): ApiResult<IdramResponseModel<Any?>> {
        val map: MutableMap<String, Any?> = mutableMapOf()
        map["ProcessId"] = processId
        partnerId?.let {
            map["PartnerId"] = partnerId
        }
        // The connectivity check follows the map building, but returning NoNetwork here still
        // means no request is made.
        if (!networkStatusChecker.isConnectedToNetwork()) {
            return NoNetwork()
        }
        // Named arguments param and authToken bind the payload and token by name, so the call does
        // not depend on the parameter order of postRequest or encrypt.
        val result = safeApiCall {
            api.postRequest(
                networkSystemManager.getRequestUrl(mainRequestModel.banking?.finalizeLoanProcess),
                param = encrypt(
                    map,
                    authToken = authToken
                )

            )
        }
        // let is inline, so each return inside this block leaves finalizeLoanProcess itself. Every
        // path inside returns, so control never falls out of the block.
        result.first?.let {
            val responseString = it.body()?.string()
            if (responseString != null) {
                // Declared outside the try so that the parsed value survives to the return below.
                // It stays null when Gson returns null for an empty body.
                var responseModel: IdramResponseModel<Any?>? = null
                val type = object : TypeToken<IdramResponseModel<Any?>>() {}.type
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${it.raw().request().url()}), Response  $responseString ",
                )
                try {
                    responseModel = Gson().fromJson(responseString, type)
                } catch (_: Exception) {
                    // A parse exception returns at once with the generic message and skips the
                    // error-body handling further down.
                    return ApiError("Something went wrong")
                }
                // A null model here means Gson met an empty body. It maps to the same generic
                // ApiError as an exception.
                return responseModel?.let { value ->
                    ApiSuccess(value)
                } ?: ApiError("Something went wrong")
            }
            // Reached only when body() was null. The error body text is preferred, and a response
            // with neither yields a message carrying the URL.
            return it.errorBody()?.let { responseBody ->
                val errorString = responseBody.string()
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${it.raw().request().url()}), Responce$errorString",
                )
                ApiError(errorString)
            } ?: ApiError(
                "Something went wrong (Path = ${it.raw().request().url()})"
            )
        }
        // Reached only when safeApiCall produced no response, because every path inside the let
        // above returns.
        return ApiError(
            result.second
        )
    }

    /**
     * Uses a GET with no payload, so nothing passes through encrypt and authToken is not used in
     * this method. The result handling follows finalizeLoanProcess.
     */
    suspend fun getCombineRocketLoans(): ApiResult<IdramResponseModel<CombineRocketResponseModel>> {
        if (!networkStatusChecker.isConnectedToNetwork()) {
            return NoNetwork()
        }
        val result = safeApiCall {
            api.getRequest(
                networkSystemManager.getRequestUrl(mainRequestModel.banking?.getCombineRocketLoans)
            )
        }
        // As in finalizeLoanProcess, each branch inside returns, so the final ApiError covers only
        // the case with no response.
        result.first?.let {
            val responseString = it.body()?.string()
            if (responseString != null) {
                var responseModel: IdramResponseModel<CombineRocketResponseModel>? = null
                val type =
                    object : TypeToken<IdramResponseModel<CombineRocketResponseModel>>() {}.type
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${it.raw().request().url()}), Response  $responseString ",
                )
                try {
                    responseModel = Gson().fromJson(responseString, type)
                } catch (_: Exception) {
                    return ApiError("Something went wrong")
                }
                return responseModel?.let { value ->
                    ApiSuccess(value)
                } ?: ApiError("Something went wrong")
            }
            return it.errorBody()?.let { responseBody ->
                val errorString = responseBody.string()
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${it.raw().request().url()}), Responce$errorString",
                )
                ApiError(errorString)
            } ?: ApiError(
                "Something went wrong (Path = ${it.raw().request().url()})"
            )
        }
        return ApiError(
            result.second
        )
    }

    /**
     * Unlike the banking calls, this one takes its path from mainRequestModel.paymentRequestModel.
     * It parses the reply as a bare List<DirectionResponseModel>, with no IdramResponseModel
     * wrapper.
     */
    suspend fun getDirection(dictionRequestModel: DictionRequestModel): ApiResult<List<DirectionResponseModel>> {
        if (!networkStatusChecker.isConnectedToNetwork()) {
            return NoNetwork()
        }
        val result = safeApiCall {
            api.postRequest(
                networkSystemManager.getRequestUrl(
                    mainRequestModel.paymentRequestModel?.getDirection
                ),
                param = encrypt(dictionRequestModel, authToken = authToken)
            )
        }
        result.first?.let {
            val responseString = it.body()?.string()
            if (responseString != null) {
                var responseModel: List<DirectionResponseModel>? = null
                // Because the token is a List, the JSON must be a top-level array. A top-level
                // object such as {"data":[]} makes Gson throw, and the catch below turns that into
                // the generic ApiError.
                val type =
                    object : TypeToken<List<DirectionResponseModel>>() {}.type
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${it.raw().request().url()}), Response  $responseString ",
                )
                try {
                    // An empty array parses to an empty list, which is non-null and so becomes
                    // ApiSuccess with no entries.
                    responseModel = Gson().fromJson(responseString, type)
                } catch (_: Exception) {
                    return ApiError("Something went wrong")
                }
                return responseModel?.let { value ->
                    ApiSuccess(value)
                } ?: ApiError("Something went wrong")
            }
            return it.errorBody()?.let { responseBody ->
                val errorString = responseBody.string()
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${it.raw().request().url()}), Responce$errorString",
                )
                ApiError(errorString)
            } ?: ApiError(
                "Something went wrong (Path = ${it.raw().request().url()})"
            )
        }
        return ApiError(
            result.second
        )
    }


    /**
     * Inverts the usual guard: the whole request sits inside the connected branch, and NoNetwork
     * is the final fallback return.
     */
    suspend fun getExtensionTerms(refNumber: String): ApiResult<IdramResponseModel<LoanGroupResponceModel>> {
        if (networkStatusChecker.isConnectedToNetwork()) {
            // Because this var is assigned inside a lambda, Kotlin will not smart-cast it. That is
            // why the null test below is followed by !!.
            var responseModel: IdramResponseModel<LoanGroupResponceModel>? = null
            val result = safeApiCall {
                api.postRequest(
                    networkSystemManager.getRequestUrl(mainRequestModel.banking?.getExtensionTerms),
                    encrypt(mutableMapOf<String, Any>().apply {
                        put("RefNumber", refNumber)
                    }, authToken)
                )
            }
            result.first?.let { response ->

                response.body()?.let {
                    val responseString = it.string()
                    val type = object : TypeToken<IdramResponseModel<LoanGroupResponceModel>>() {}.type
                    makeLog("IdramCallInformation", "(Path = ${response.raw().request().url()}), Response  $responseString ")
                    // The try is used as an expression. A parse exception yields null and joins
                    // the same ApiError branch as a null parse.
                    responseModel = try {
                        Gson().fromJson<IdramResponseModel<LoanGroupResponceModel>>(responseString, type)
                    } catch (e: Exception) {
                        null
                    }
                    // This return, inside an inline let, leaves getExtensionTerms directly, so the
                    // error-body code below runs only when body() was null.
                    return if (responseModel != null) {
                        ApiSuccess(responseModel!!)
                    } else {
                        ApiError("Something went wrong")
                    }
                }
                // Returns the raw error body text when there is one. Otherwise it returns a
                // message with the request URL.
                return response.errorBody()?.let {
                    val errorString = it.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request().url()}), Responce$errorString"
                    )
                    ApiError(errorString)
                } ?: ApiError("Something went wrong (Path = ${response.raw().request().url()})")
            }
            // Reached only when no response object exists, because both paths inside the let
            // return.
            return ApiError(result.second)
        }
        return NoNetwork()
    }

    /**
     * Sends RefNumber together with the Int Term. Term stays an Int in the map, so with term 12
     * the value handed to encrypt is the number 12, not the text "12".
     */
    suspend fun getExtensionTermsDetails(refNumber: String, term: Int): ApiResult<IdramResponseModel<List<LoanGroupDetailsModel>>> {
        if (networkStatusChecker.isConnectedToNetwork()) {
            var responseModel: IdramResponseModel<List<LoanGroupDetailsModel>>? = null
            // The map type is String to Any, so the String and Int entries can sit side by side.
            // The map is built before safeApiCall and captured by its lambda.
            val paramsMap = mutableMapOf<String, Any>().apply {
                put("RefNumber", refNumber)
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
                    makeLog("IdramCallInformation", "(Path = ${response.raw().request().url()}), Response  $responseString ")
                    // Exceptions and null parses both leave responseModel null, so they share the
                    // one generic ApiError below.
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
                    val errorString = it.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request().url()}), Responce$errorString"
                    )
                    ApiError(errorString)
                } ?: ApiError("Something went wrong (Path = ${response.raw().request().url()})")
            }
            return ApiError(result.second)
        }
        return NoNetwork()
    }

    /**
     * Same request shape and parsing as getExtensionTermsDetails, posted to the
     * getGroupingTermDetails path instead. The two methods differ only in that path.
     */
    suspend fun getGroupTermsDetails(refNumber: String, term: Int): ApiResult<IdramResponseModel<List<LoanGroupDetailsModel>>> {
        if (networkStatusChecker.isConnectedToNetwork()) {
            var responseModel: IdramResponseModel<List<LoanGroupDetailsModel>>? = null
            val paramsMap = mutableMapOf<String, Any>().apply {
                put("RefNumber", refNumber)
                put("Term", term)
            }
            // The URL is resolved from the grouping path inside the lambda, while paramsMap was
            // prepared outside it.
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
                    makeLog("IdramCallInformation", "(Path = ${response.raw().request().url()}), Response  $responseString ")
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
                    val errorString = it.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request().url()}), Responce$errorString"
                    )
                    ApiError(errorString)
                } ?: ApiError("Something went wrong (Path = ${response.raw().request().url()})")
            }
            return ApiError(result.second)
        }
        return NoNetwork()
    }


    /**
     * Posts RefNumber to the getGroupingTerms path. It returns an if-expression directly, and each
     * branch yields an ApiResult.
     */
    suspend fun getGroupingTerms(refNumber: String): ApiResult<IdramResponseModel<LoanGroupResponceModel>> {
        if (!networkStatusChecker.isConnectedToNetwork()) {
            return NoNetwork()
        }
        val (response, error) = safeApiCall {
            val url = networkSystemManager.getRequestUrl(mainRequestModel.banking?.getGroupingTerms)
            // The map and its encryption are built inside the safeApiCall lambda, so they are
            // produced anew whenever the lambda runs.
            val map = mutableMapOf<String, Any>(
                "RefNumber" to refNumber
            )
            val encryptedBody =
                encrypt(map, authToken)
            api.postRequest(url, encryptedBody)
        }

        return if (response != null) {
            val body = response.body()
            if (body != null) {
                val responseString = body.string()
                val type = object : TypeToken<IdramResponseModel<LoanGroupResponceModel>>() {}.type
                makeLog("IdramCallInformation", "(Path = ${response.raw().request().url()}), Response  $responseString ")
                try {
                    // The nullable type argument lets the compiler accept a null result from Gson,
                    // which the next line turns into ApiError.
                    val model =
                        Gson().fromJson<IdramResponseModel<LoanGroupResponceModel>?>(responseString, type)
                    if (model != null) ApiSuccess(model) else ApiError("Something went wrong")
                } catch (e: Exception) {
                    ApiError("Something went wrong")
                }
            } else if (response.errorBody() != null) {
                // errorBody() gives back the same object it was just checked against, so the !!
                // holds, and string() consumes it once.
                val errorString = response.errorBody()!!.string()
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${response.raw().request().url()}), Responce$errorString"
                )
               ApiError(errorString)
            } else {
                ApiError("Something went wrong (Path = ${response.raw().request().url()})")
            }
        } else {
            ApiError(error)
        }
    }

    /**
     * Returns the raw ResponseBody without a connectivity check, logging or parsing. The body
     * stream is left unread, so the caller must read and close it.
     */
    suspend fun getLoanLeaflet(model: RocketLineOffertaRequestModel): ApiResult<ResponseBody> {
        // The error string from safeApiCall is discarded with _. Failures report
        // response?.message(), the HTTP reason phrase, which is null when no response came back.
        val (response, _) = safeApiCall {
            val url = networkSystemManager.getRequestUrl(mainRequestModel.banking?.getLoanLeaflet)

            val encryptedBody =
                encrypt(model, authToken)
            api.postRequest(url, encryptedBody)
        }
        // A non-null body implies a successful status, so it goes straight into ApiSuccess. Every
        // other case falls to the ApiError below.
        response?.body()?.let {
            return ApiSuccess(it)
        }
        return ApiError(response?.message())
    }

    /**
     * Same raw-body handling as getLoanLeaflet, against the getLoanOffertaConveyor path. The
     * caller again owns reading and closing the body.
     */
    suspend fun getLoanOffertaConveyor(model: RocketLineOffertaRequestModel): ApiResult<ResponseBody> {
        val (response, _) = safeApiCall {
            val url =
                networkSystemManager.getRequestUrl(mainRequestModel.banking?.getLoanOffertaConveyor)

            val encryptedBody =
                encrypt(model, authToken)
            api.postRequest(url, encryptedBody)
        }
        response?.body()?.let {
            return ApiSuccess(it)
        }
        return ApiError(response?.message())
    }

    /**
     * Same raw-body handling as getLoanLeaflet, against the getLoanOffertaLoanPipeLine path. There
     * is no connectivity check and the error string is dropped.
     */
    suspend fun getLoanOffertaLoanPipeLine(model: RocketLineOffertaRequestModel): ApiResult<ResponseBody> {
        val (response, _) = safeApiCall {
            val url =
                networkSystemManager.getRequestUrl(mainRequestModel.banking?.getLoanOffertaLoanPipeLine)

            val encryptedBody =
                encrypt(model, authToken)
            api.postRequest(url, encryptedBody)
        }
        response?.body()?.let {
            return ApiSuccess(it)
        }
        return ApiError(response?.message())
    }

    // Suspend functions that fetch loan options, personal loan data and loan process details from the API.

    suspend fun getLoanOptionData(
        processId: String,
        productKey: String
    ): ApiResult<IdramResponseModel<List<ApplyLoanInfoResponseModel>>> {
        // The offline check runs before the map is built, so the NoNetwork path allocates nothing.
        // The map holds ProcessId and productKey as strings.
        if (!networkStatusChecker.isConnectedToNetwork()) {
            return NoNetwork()
        }
        val map = mutableMapOf<String, String>()
        map["ProcessId"] = processId
        map["productKey"] = productKey
        // One shared text is used for a null parse and for a parse exception. It is also the
        // prefix of the URL fallback message below.
        val dirtyError = "Something went wrong"
        val safeApiResult =
            safeApiCall { api.postRequest(networkSystemManager.getRequestUrl(mainRequestModel.banking?.getLoanOptionData), encrypt(map, authToken)) }


        // Every branch of the when returns, so the final ApiError is reached only when safeApiCall
        // produced no response.
        safeApiResult.first?.let { safeApiResultData ->
            val responseBodyString = safeApiResultData.body()?.string()
            val type = object : TypeToken<IdramResponseModel<List<ApplyLoanInfoResponseModel>>>() {}.type
            // The when is the returned value. The branches that also write return exit early with
            // the same result.
            return when {
                responseBodyString != null -> {
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${safeApiResultData.raw().request().url()}), Response  $responseBodyString "
                    )
                    try {
                        // The return inside let leaves the function with ApiSuccess at once. Only
                        // a null parse continues into run.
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
                // Checked only when the body string is null. errorBody() returns the same object
                // each time, which the !! on the next line relies on.
                safeApiResultData.errorBody() != null -> {
                    val errorString = safeApiResultData.errorBody()!!.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${safeApiResultData.raw().request().url()}), Responce$errorString"
                    )
                    ApiError(errorString)
                }
                else -> {
                    // With dirtyError this reads "Something went wrong (Path = …)", the same text
                    // the other methods build inline.
                    return ApiError("$dirtyError (Path = ${safeApiResultData.raw().request().url()})")
                }
            }
        }

        return ApiError(safeApiResult.second)
    }

    /**
     * A single-key map with ProcessId, parsed into a list of LoanPersonalDataResponseModel. The
     * branching is identical to getLoanOptionData.
     */
    suspend fun getLoanPersonalData(processId: String): ApiResult<IdramResponseModel<List<LoanPersonalDataResponseModel>>> {
        if (!networkStatusChecker.isConnectedToNetwork()) {
            return NoNetwork()
        }

        val map = mutableMapOf<String, String>()
        map["ProcessId"] = processId


        val dirtyError = "Something went wrong"
        // The URL and the encrypted map are both produced inside the lambda, the map having been
        // filled above.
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
                        "(Path = ${safeApiResultData.raw().request().url()}), Response  $responseBodyString "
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
                    val errorString = safeApiResultData.errorBody()!!.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${safeApiResultData.raw().request().url()}), Responce$errorString"
                    )
                    ApiError(errorString)
                }
                else -> {
                    return ApiError("$dirtyError (Path = ${safeApiResultData.raw().request().url()})")
                }
            }
        }
        return ApiError(safeApiResult.second)
    }

    /**
     * maskedNumber is optional, and both values go through a blank filter before being sent, so
     * the server never gets an empty field from this method.
     */
    suspend fun getLoanProcess(processId: String, maskedNumber: String?): ApiResult<IdramResponseModel<List<ApplyLoanInfoResponseModel>>> {
        if (!networkStatusChecker.isConnectedToNetwork()) {
            return NoNetwork()
        }

        val map = mutableMapOf<String, String?>()
        map["ProcessId"] = processId
        map["MaskedNumber"] = maskedNumber
        val dirtyError = "Something went wrong"
        val safeApiResult = safeApiCall {
            // filterValues returns a new map without null, empty or whitespace-only values. For
            // example, ProcessId "42" with maskedNumber null or "  " sends only {ProcessId=42},
            // while "****1234" sends both. A blank processId would be dropped too.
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
                        "(Path = ${safeApiResultData.raw().request().url()}), Response  $responseBodyString "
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
                    val errorString = safeApiResultData.errorBody()!!.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${safeApiResultData.raw().request().url()}), Responce$errorString"
                    )
                    ApiError(errorString)
                }
                else -> {
                    return ApiError("$dirtyError (Path = ${safeApiResultData.raw().request().url()})")
                }
            }
        }
        return ApiError(safeApiResult.second)
    }


    /**
     * Posts to the getLoanProductsAccessibility path with no caller input and parses a list of
     * LoanProductsAccessibilityResponseModel inside the wrapper.
     */
    suspend fun getLoanProductsAccessibility(): ApiResult<IdramResponseModel<List<LoanProductsAccessibilityResponseModel>>> {
        if (networkStatusChecker.isConnectedToNetwork()) {
            val result = safeApiCall {
                api.postRequest(
                    networkSystemManager.getRequestUrl(mainRequestModel.banking?.getLoanProductsAccessibility),
                    encrypt("", authToken)
                )
            }
            result.first?.let { response ->
                response.body()?.let {
                    val rawBody = it.string()
                    val responseType = object : TypeToken<IdramResponseModel<List<LoanProductsAccessibilityResponseModel>>>() {}.type
                    makeLog("IdramCallInformation", "(Path = ${response.raw().request().url()}), Response  $rawBody ")
                    try {
                        // The elvis inside the constructor argument returns ApiError from the
                        // whole function when Gson yields null, so ApiSuccess wraps only a
                        // non-null model. The type argument of fromJson is inferred from the
                        // declared return type.
                        return ApiSuccess(Gson().fromJson(rawBody, responseType) ?: return ApiError("Something went wrong"))
                    } catch (ex: Exception) {
                        return ApiError("Something went wrong")
                    }
                }?: run {
                    // Runs only when body() is null, because the body block always returns. Each
                    // branch here returns as well, so the value of the outer let is never used.
                    if(response.errorBody() != null){
                        val errorString = response.errorBody()!!.string()
                        makeLog("IdramCallInformation", "(Path = ${response.raw().request().url()}), Responce$errorString")
                        return ApiError(errorString)
                    }else{
                        return ApiError("Something went wrong (Path = ${response.raw().request().url()})")
                    }
                }

            }
            // Reached only when no response object came back from safeApiCall.
            return ApiError(result.second)
        }
        return NoNetwork()
    }

    /**
     * The caller's HashMap is passed to encrypt as given. Its keys must already match the server's
     * field names, since the repository adds nothing to it.
     */
    suspend fun getLoanProductsInfo(params: HashMap<String, Any>): ApiResult<IdramResponseModel<List<LoanInfoResponseModel>>> {
        if (networkStatusChecker.isConnectedToNetwork()) {
            val result = safeApiCall {
                api.postRequest(
                    networkSystemManager.getRequestUrl(mainRequestModel.banking?.getLoanProductsInfo),
                    encrypt(params, authToken)
                )
            }
            result.first?.let { response ->
                response.body()?.let {
                    val rawBody = it.string()
                    val responseType = object : TypeToken<IdramResponseModel<List<LoanInfoResponseModel>>>() {}.type
                    makeLog("IdramCallInformation", "(Path = ${response.raw().request().url()}), Response  $rawBody ")
                    try {
                        // The same early-return elvis as getLoanProductsAccessibility: a null
                        // parse exits with ApiError before ApiSuccess is built.
                        return ApiSuccess(Gson().fromJson(rawBody, responseType) ?: return ApiError("Something went wrong"))
                    } catch (ex: Exception) {
                        return ApiError("Something went wrong")
                    }
                }?: run {
                    if(response.errorBody() != null){
                        val errorString = response.errorBody()!!.string()
                        makeLog("IdramCallInformation", "(Path = ${response.raw().request().url()}), Responce$errorString")
                        return ApiError(errorString)
                    }else{
                        return ApiError("Something went wrong (Path = ${response.raw().request().url()})")
                    }
                }

            }
            return ApiError(result.second)
        }
        return NoNetwork()
    }

    /**
     * A GET with no payload that parses RocketLineTermsInfo. The nesting of returns follows
     * getLoanProductsAccessibility.
     */
    suspend fun getRocketLineExtensionInfo(): ApiResult<IdramResponseModel<RocketLineTermsInfo>> {
        if (networkStatusChecker.isConnectedToNetwork()) {
            val result = safeApiCall {
                api.getRequest(
                    networkSystemManager.getRequestUrl(mainRequestModel.banking?.getRocketLineExtensionInfo),
                )
            }
            result.first?.let { response ->
                response.body()?.let {
                    val rawBody = it.string()
                    val responseType = object : TypeToken<IdramResponseModel<RocketLineTermsInfo>>() {}.type
                    makeLog("IdramCallInformation", "(Path = ${response.raw().request().url()}), Response  $rawBody ")
                    try {
                        // A null parse returns at once through the inner elvis. An exception lands
                        // in the catch below, and both give the same message.
                        return ApiSuccess(Gson().fromJson(rawBody, responseType) ?: return ApiError("Something went wrong"))
                    } catch (ex: Exception) {
                        return ApiError("Something went wrong")
                    }
                }?: run {
                    if(response.errorBody() != null){
                        val errorString = response.errorBody()!!.string()
                        makeLog("IdramCallInformation", "(Path = ${response.raw().request().url()}), Responce$errorString")
                        return ApiError(errorString)
                    }else{
                        return ApiError("Something went wrong (Path = ${response.raw().request().url()})")
                    }
                }

            }
            return ApiError(result.second)
        }
        return NoNetwork()
    }


    /**
     * A when over the Boolean connectivity state, covering true and false, so no else branch is
     * needed. The result of the whole chain is returned directly.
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
                // This null test guards every !! on it.first in the branches below.
                if (it.first != null) {
                    when {
                        // The body is checked before the error body, so an error body is looked at
                        // only when no body exists.
                        it.first!!.body() != null -> {
                            val result = it.first!!.body()!!.string()
                            val type =
                                object :
                                    TypeToken<IdramResponseModel<RocketLineTermsInfo>>() {}.type
                            // The log uses safe calls on the response already checked above, so it
                            // prints the URL just as the other methods do.
                            makeLog(
                                "IdramCallInformation",
                                "(Path = ${it.first?.raw()?.request()?.url()}), Response  $result "
                            )
                            try {
                                val parsedObject: IdramResponseModel<RocketLineTermsInfo>? =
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
                            // errorBody()?.string() yields a nullable String, which ApiError
                            // accepts as it stands.
                            val errorString = it.first?.errorBody()?.string()
                            makeLog(
                                "IdramCallInformation",
                                "(Path = ${it.first?.raw()?.request()?.url()}), Responce$errorString"
                            )
                            ApiError(errorString)

                        }

                        else -> ApiError("Something went wrong (Path = ${it.first?.raw()?.request()?.url()})")
                    }
                } else {
                    // No response object: the error string from safeApiCall becomes the message.
                    ApiError(it.second)
                }
            }

            false -> NoNetwork()
        }

    }

    /**
     * No connectivity check. The when returns the body when present, and otherwise ApiError with
     * the HTTP message, which is null when no response exists. As with getLoanLeaflet, the caller
     * must read and close the body.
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
                it.first?.body() != null -> {
                    // body() is called a second time here. Retrofit returns the same object, so
                    // this is the body that was checked as non-null.
                    ApiSuccess(it.first?.body()!!)
                }
                else -> {
                    ApiError(it.first?.message())
                }
            }
        }
    }


    /**
     * Always posts productKey "ROCKET_LOAN" to the clientDahkInfo path of paymentRequestModel. The
     * caller cannot choose another product.
     */
    suspend fun getUserCESInfo(): ApiResult<IdramResponseModel<CESResponseModel>> {
        val networkState = networkStatusChecker.isConnectedToNetwork()

        return when (networkState) {
            true -> safeApiCall {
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
                        // The body is read once into result, and that single string serves both
                        // the log and Gson.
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

                        // Reached when there is no body but an error body exists. Its text becomes
                        // the message without parsing.
                        it.first!!.errorBody() != null -> {
                            val errorString = it.first?.errorBody()?.string()
                            makeLog(
                                "IdramCallInformation",
                                "(Path = ${it.first?.raw()?.request()?.url()}), Responce$errorString"
                            )
                            ApiError(errorString)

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
     * Same when-on-connectivity layout as getRocketLineGroupingInfo, here posting the init request
     * model and parsing LoanGroupInitResponce.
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
                            val errorString = it.first?.errorBody()?.string()
                            makeLog(
                                "IdramCallInformation",
                                "(Path = ${it.first?.raw()?.request()?.url()}), Responce$errorString"
                            )
                            ApiError(errorString)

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
     * Results leave from three places: the offline else at the end, the no-response else, and the
     * if-expression over the body.
     */
    suspend fun initRocketLineGrouping(request: LoanGroupInitRequest):
            ApiResult<IdramResponseModel<LoanGroupInitResponce>> {
        if (networkStatusChecker.isConnectedToNetwork()) {
            val (response, error) = safeApiCall {
                api.postRequest(
                    url = networkSystemManager.getRequestUrl(mainRequestModel.banking?.initRocketLineGrouping),
                    param = encrypt(request, authToken)
                )
            }
            if (response != null) {
                val responseBody: ResponseBody? = response.body()
                return if (responseBody != null) {
                    val responseString = responseBody.string()
                    val responseType = object : TypeToken<IdramResponseModel<LoanGroupInitResponce>>() {}.type
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request().url()}), Response  $responseString "
                    )

                    try {
                        // Gson builds the object from the TypeToken, so at runtime its class is
                        // IdramResponseModel. The cast below checks only that class; its type
                        // argument rests on the TypeToken, and a failed cast would be caught by
                        // the catch.
                        val responseModel = Gson().fromJson<Any>(responseString, responseType)
                        if (responseModel != null) {
                            ApiSuccess(data = responseModel as IdramResponseModel<LoanGroupInitResponce>)
                        } else {
                            ApiError(message = "Something went wrong")
                        }
                    } catch (e: Exception) {
                        ApiError(message = "Something went wrong")
                    }
                } else if (response.errorBody() != null) {
                    val errorString = response.errorBody()!!.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request().url()}), Responce$errorString"
                    )
                    ApiError(message = errorString)
                } else {
                    ApiError(message = "Something went wrong (Path = ${response.raw().request().url()})")
                }
            } else
                return ApiError(message = error)
        } else return NoNetwork()
    }

    /**
     * Same structure as initRocketLineGrouping, posting the invoke model. The data part is typed
     * Any?, so Gson fills it with generic maps, lists or primitives.
     */
    suspend fun invokeLoanProcess(model: InvokeLoanProcessRequestModel):
            ApiResult<IdramResponseModel<Any?>> {
        if (networkStatusChecker.isConnectedToNetwork()) {
            val (response, error) = safeApiCall {
                api.postRequest(
                    url = networkSystemManager.getRequestUrl(mainRequestModel.banking?.invokeLoanProcess),
                    param = encrypt(model, authToken)
                )
            }
            if (response != null) {
                val responseBody: ResponseBody? = response.body()
                return if (responseBody != null) {
                    val responseString = responseBody.string()
                    val responseType = object : TypeToken<IdramResponseModel<Any?>>() {}.type
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request().url()}), Response  $responseString "
                    )

                    try {
                        // As in initRocketLineGrouping, Gson parses into Any and the next lines
                        // cast the result to the wrapper type named by the TypeToken.
                        val responseModel = Gson().fromJson<Any>(responseString, responseType)
                        if (responseModel != null) {
                            ApiSuccess(data = responseModel as IdramResponseModel<Any?>)
                        } else {
                            ApiError(message = "Something went wrong")
                        }
                    } catch (e: Exception) {
                        ApiError(message = "Something went wrong")
                    }
                } else if (response.errorBody() != null) {
                    val errorString = response.errorBody()!!.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request().url()}), Responce$errorString"
                    )
                    ApiError(message = errorString)
                } else {
                    ApiError(message = "Something went wrong (Path = ${response.raw().request().url()})")
                }
            } else
                return ApiError(message = error)
        } else return NoNetwork()
    }

    /**
     * Takes its path from paymentRequestModel.sendSMS and parses GetSmsResponseModel directly,
     * with no IdramResponseModel wrapper. The caller's map is passed to encrypt as given.
     */
    suspend fun sendSms(map: HashMap<String, Any>): ApiResult<GetSmsResponseModel> {
        if (networkStatusChecker.isConnectedToNetwork()) {
            val (response, error) = safeApiCall {
                api.postRequest(
                    url = networkSystemManager.getRequestUrl(mainRequestModel.paymentRequestModel?.sendSMS),
                    param = encrypt(map, authToken)
                )
            }
            // The if-expression is the return value. Its nested else branches are written without
            // braces but still each yield an ApiResult.
            return if (response != null) {
                val responseBody: ResponseBody? = response.body()
                if (responseBody != null) {
                    val responseString = responseBody.string()
                    val responseType = object : TypeToken<GetSmsResponseModel>() {}.type
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request().url()}), Response  $responseString "
                    )

                    try {
                        // The explicit nullable type lets the null check below catch an empty
                        // body, which Gson parses to null.
                        val responseModel: GetSmsResponseModel? =
                            Gson().fromJson(responseString, responseType)
                        if (responseModel != null) {
                            ApiSuccess(data = responseModel)
                        } else {
                            ApiError(message = "Something went wrong")
                        }
                    } catch (e: Exception) {
                        ApiError(message = "Something went wrong")
                    }
                } else if (response.errorBody() != null) {
                    val errorString = response.errorBody()!!.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request().url()}), Responce$errorString"
                    )
                    ApiError(message = errorString)
                } else ApiError(message = "Something went wrong (Path = ${response.raw().request().url()})")
            } else ApiError(message = error)
        } else {
            return NoNetwork()
        }
    }


    //LOAN
    suspend fun setLoanPersonalDataConsent(model: DataConsentRequestModel): ApiResult<IdramResponseModel<Any>>{
        // An outer return of an if-expression whose branches also return. The inner returns decide
        // the result, and the outer expression only satisfies the compiler.
        return if (networkStatusChecker.isConnectedToNetwork()) {
            val result = safeApiCall {
                // The path is nullable because banking may be null. getRequestUrl receives it as
                // is inside the lambda.
                val path = mainRequestModel.banking?.setLoanPersonalDataConsent
                val url = networkSystemManager.getRequestUrl(path)
                val request = encrypt(model, authToken)
                api.postRequest(url, request)
            }

            val response = result.first

            if (response != null) {
                // body() is called here and again below. Retrofit returns the same object both
                // times, so the string read below is the first and only read.
                return if (response.body() != null) {
                    // string() consumes the body. A second call would fail, because OkHttp closes
                    // the source once it has been read.
                    val body = response.body()?.string()
                    val type = object : TypeToken<IdramResponseModel<Any>>() {}.type

                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request().url()}), Response  $body "
                    )
                    try {
                        // The body here is a nullable String from the safe call, and Gson returns
                        // null when given null, so that case also becomes the generic ApiError.
                        val data = Gson().fromJson<IdramResponseModel<Any>>(body, type)
                        if (data != null) ApiSuccess(data) else ApiError("Something went wrong")
                    } catch (e: Exception) {
                        ApiError("Something went wrong")
                    }
                } else if (response.errorBody() != null) {
                    val errorString = response.errorBody()!!.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request().url()}), Responce$errorString"
                    )
                    ApiError(errorString)
                } else {
                    ApiError("Something went wrong (Path = ${response.raw().request().url()})")
                }
            } else {
                return ApiError(result.second)
            }
        } else {
            return NoNetwork()
        }
    }

    /**
     * Same structure as setLoanPersonalDataConsent. It posts LoanDataRequestModel to the
     * setLoanTermData path and parses LoanDataTermResponseModel.
     */
    suspend fun setLoanTermData(model: LoanDataRequestModel): ApiResult<IdramResponseModel<LoanDataTermResponseModel>>{
        return if (networkStatusChecker.isConnectedToNetwork()) {
            val result = safeApiCall {
                val path = mainRequestModel.banking?.setLoanTermData
                val url = networkSystemManager.getRequestUrl(path)
                val request = encrypt(model, authToken)
                api.postRequest(url, request)
            }

            val response = result.first

            if (response != null) {
                return if (response.body() != null) {
                    // The body is read once and reused for the log and for parsing. Reading it
                    // again later would fail because it is consumed.
                    val body = response.body()?.string()
                    val type = object : TypeToken<IdramResponseModel<LoanDataTermResponseModel>>() {}.type

                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request().url()}), Response  $body "
                    )
                    try {
                        val data = Gson().fromJson<IdramResponseModel<LoanDataTermResponseModel>>(body, type)
                        if (data != null) ApiSuccess(data) else ApiError("Something went wrong")
                    } catch (e: Exception) {
                        ApiError("Something went wrong")
                    }
                } else if (response.errorBody() != null) {
                    val errorString = response.errorBody()!!.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request().url()}), Responce$errorString"
                    )
                    ApiError(errorString)
                } else {
                    ApiError("Something went wrong (Path = ${response.raw().request().url()})")
                }
            } else {
                return ApiError(result.second)
            }
        } else {
            return NoNetwork()
        }
    }

    /**
     * Same structure as setLoanPersonalDataConsent, but it takes its path from
     * paymentRequestModel.updateClientInfo. The caller's HashMap is passed to encrypt as given.
     */
    suspend fun updateClientInfo(clientInfo: HashMap<String, Any>): ApiResult<IdramResponseModel<Any>>{
        return if (networkStatusChecker.isConnectedToNetwork()) {
            val result = safeApiCall {
                val path = mainRequestModel.paymentRequestModel?.updateClientInfo
                val url = networkSystemManager.getRequestUrl(path)
                val request = encrypt(clientInfo, authToken)
                api.postRequest(url, request)
            }

            val response = result.first

            if (response != null) {
                return if (response.body() != null) {
                    val body = response.body()?.string()
                    val type = object : TypeToken<IdramResponseModel<Any>>() {}.type

                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request().url()}), Response  $body "
                    )
                    try {
                        // The data part is typed Any, so callers get Gson's generic maps and
                        // primitives rather than a model class.
                        val data = Gson().fromJson<IdramResponseModel<Any>>(body, type)
                        if (data != null) ApiSuccess(data) else ApiError("Something went wrong")
                    } catch (e: Exception) {
                        ApiError("Something went wrong")
                    }
                } else if (response.errorBody() != null) {
                    val errorString = response.errorBody()!!.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request().url()}), Responce$errorString"
                    )
                    ApiError(errorString)
                } else {
                    ApiError("Something went wrong (Path = ${response.raw().request().url()})")
                }
            } else {
                return ApiError(result.second)
            }
        } else {
            return NoNetwork()
        }
    }


    /**
     * Holds the key name used by createLoanProcess. Other methods spell the same key "productKey"
     * as a literal, so renaming it here alone would split the two spellings.
     */
    companion object {
        private const val PRODUCT_KEY = "productKey"
    }
}
