/*
 * Wraps the payment, check, banking, card-binding, client-info and QR-check endpoints behind
 * suspend functions that each return an ApiResult. Each endpoint method checks connectivity first
 * and returns NoNetwork without sending anything when offline. Otherwise it resolves a path from
 * MainRequestModel through NetworkSystemManager and encrypts the request body, using the injected
 * AuthToken in every call except the currency-rate one. It then posts the body inside safeApiCall
 * and turns the raw response into ApiSuccess with a Gson-parsed body, or into ApiError carrying
 * the error body, the safeApiCall message or a generic text. The constructor dependencies are the
 * only state, and every call shares them.
 */
package am.idram.library.payment_screen.repositories

import am.idram.library.authorization.data.response_model.AuthToken
import am.idram.library.base.CommonLibrary
import am.idram.library.generalQrPayment.data.PfoCheckRequest
import am.idram.library.network.BaseRepo
import am.idram.library.network.NetworkStatusChecker
import am.idram.library.network.api.IdramApi
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiResult
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramResponseModel
import am.idram.library.network.base.NoNetwork
import am.idram.library.network.pathModel.MainRequestModel
import am.idram.library.payment_screen.data.RateInfoModel
import am.idram.library.payment_screen.data.request_model.ApplyLoanClientInfo
import am.idram.library.payment_screen.data.request_model.CheckMobileRequestModel
import am.idram.library.payment_screen.data.request_model.CreditLineRepaymentRequestModel
import am.idram.library.payment_screen.data.request_model.IdramServiceCheckRequestModel
import am.idram.library.payment_screen.data.request_model.OtherIdramIdRequestModel
import am.idram.library.payment_screen.data.request_model.PaymentSourceRequestModel
import am.idram.library.payment_screen.data.request_model.ServicePayRequestModel
import am.idram.library.payment_screen.data.responce_model.MobilePaymentResponseModel
import am.idram.library.payment_screen.data.responce_model.PaymentResponseModel
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import am.idram.library.payment_screen.data.responce_model.ServiceCommisionResponce
import am.idram.library.qr_payment_screen.data.CheckOneQrResponse
import am.idram.library.util.ApplicationTye
import am.idram.library.util.NetworkSystemManager
import am.idram.library.util.makeLog
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

/**
 * Keeps no mutable state of its own; the API client, connectivity checker, path model, URL builder
 * and token are all supplied by the caller and reused on every request, and the AuthToken given
 * here is the one every token-bearing request below is encrypted with.
 */
class PaymentRepo constructor(
    private val api:IdramApi,
    private val networkStatusChecker: NetworkStatusChecker,
    private val mainRequestModel: MainRequestModel,
    private val networkSystemManager : NetworkSystemManager,
    private val authToken: AuthToken
) : BaseRepo {

    /**
     * Only forwards to BaseRepo's default; the endpoints below treat a null first as failure and
     * return ApiError built from second, so any change to how call failures are captured belongs
     * in BaseRepo.
     */
    override suspend fun <RESULT> safeApiCall(apiCall: suspend () -> RESULT): Pair<RESULT?, String> {
        return super.safeApiCall(apiCall)
    }

    /**
     * Only forwards to BaseRepo; calls below that pass just data and token get isOtp from the
     * default declared there, because an override inherits the default arguments of the member it
     * overrides.
     */
    override fun <T> encrypt(data: T, token: AuthToken?, isOtp: Boolean): String {
        return super.encrypt(data, token, isOtp)
    }

    /**
     * Posts the mobile-check request to the same check path used by both checkPayment overloads
     * and checkParkingPayment, but parses the reply as MobilePaymentResponseModel.
     */
    suspend fun getMobilePayment(otherIdramModel: OtherIdramIdRequestModel<CheckMobileRequestModel>): ApiResult<MobilePaymentResponseModel> {

        // Offline short-circuit: nothing is encrypted or sent, and the caller gets NoNetwork
        // instead of an ApiError.
        return if (networkStatusChecker.isConnectedToNetwork()) {

            // safeApiCall runs the post and yields a Pair of the response (or null) and a message;
            // the path segment read through paymentRequestModel may be null, and getRequestUrl
            // receives it as it is.
            val safeApiCall = safeApiCall {
                api.postRequest(
                    networkSystemManager.getRequestUrl(
                        mainRequestModel.paymentRequestModel?.check),
                    encrypt(otherIdramModel, authToken))
            }

            // The label lets return@data hand an ApiError back as the value of this whole
            // expression, which is what the function returns; a null response skips to the last
            // elvis and returns ApiError with the safeApiCall message.
            safeApiCall.first?.let data@{ rawResponse ->
                rawResponse.body()?.let {

                    // string() reads and closes the body stream, so the text is kept once in
                    // strResponse and reused for both the log and the parse.
                    val strResponse = it.string()
                    // The anonymous TypeToken subclass keeps the full generic type at runtime, so
                    // Gson knows the exact target type to build.
                    val typeToken = object : TypeToken<MobilePaymentResponseModel>() {}
                    val responseType = typeToken.type
                    // Logs the request URL and the whole response body under the tag
                    // IdramCallInformation before parsing, so the raw text is logged even when
                    // parsing then fails.
                    makeLog("IdramCallInformation", "(Path = ${rawResponse.raw().request().url()}), " +
                            "Response  $strResponse ")

                    try {
                        // Gson returns null for an empty body, which becomes the generic ApiError
                        // through return@data; malformed JSON throws instead and is caught below
                        // with the same message.
                        val adapter = Gson().fromJson<MobilePaymentResponseModel>(strResponse, responseType)
                            ?: return@data ApiError("Something went wrong")

                        ApiSuccess(adapter)
                    } catch (e: Exception) {
                        // Any parse exception ends here with the generic message; the exception
                        // itself is neither logged nor passed on.
                        ApiError("Something went wrong")
                    }

                } ?: rawResponse.errorBody()?.let {

                    // Reached when body() is null, which Retrofit returns for a non-2xx status;
                    // the server's error text is logged and passed through unchanged as the
                    // ApiError message.
                    val errorString = it.string()
                    makeLog("IdramCallInformation", "(Path = ${rawResponse.raw().request().url()}), " +
                            "Responce$errorString")
                    // If errorBody is also null, the elvis after this block returns a generic
                    // ApiError that carries the request URL, so every response path yields some
                    // ApiResult.
                    ApiError(errorString)
                } ?: return ApiError("Something went wrong (Path = ${rawResponse.raw().request().url()}" +
                        ")")

            } ?: return ApiError(safeApiCall.second)
        } else NoNetwork()
    }

    /**
     * Returns the available payment sources, with a List of PaymentSource wrapped in the
     * IdramResponseModel envelope.
     */
    suspend fun getPaymentSources(paymentSourceRequestModel: PaymentSourceRequestModel): ApiResult<IdramResponseModel<List<PaymentSource>>> {

        // In corporate mode, wallet and binding sources are switched off on the caller's own
        // request object before any network check, so the change stays visible to the caller and
        // happens even when the method then returns NoNetwork.
        if(CommonLibrary.applicationTye == ApplicationTye.CORPORATE){

            // Both flags are set to false even if the caller set them true; in any other
            // application type they are sent exactly as the caller left them.
            paymentSourceRequestModel.walletEnabled = false
            paymentSourceRequestModel.bindingEnabled = false

        }

        // Same offline check, post and parse sequence as getMobilePayment, against the
        // paymentSource path.
        return if (networkStatusChecker.isConnectedToNetwork()) {

            val safeApiCall = safeApiCall {
                api.postRequest(
                    networkSystemManager.getRequestUrl(
                        mainRequestModel.paymentRequestModel?.paymentSource),
                    encrypt(paymentSourceRequestModel, authToken))
            }

            safeApiCall.first?.let data@{ rawResponse ->
                rawResponse.body()?.let {

                    val strResponse = it.string()
                    // The nested List type is why a TypeToken is needed here; with a raw List
                    // class Gson would fill the list with generic maps instead of PaymentSource
                    // objects.
                    val typeToken = object : TypeToken<IdramResponseModel<List<PaymentSource>>>() {}
                    val responseType = typeToken.type
                    makeLog("IdramCallInformation", "(Path = ${rawResponse.raw().request().url()}), " +
                            "Response  $strResponse ")

                    try {
                        val adapter = Gson().fromJson<IdramResponseModel<List<PaymentSource>>>(strResponse, responseType)
                            ?: return@data ApiError("Something went wrong")

                        // ApiSuccess wraps the whole envelope and no field inside it is inspected,
                        // so a successful HTTP reply that reports a failed operation in its body
                        // still reaches the caller as ApiSuccess.
                        ApiSuccess(adapter)
                    } catch (e: Exception) {
                        ApiError("Something went wrong")
                    }

                } ?: rawResponse.errorBody()?.let {

                    val errorString = it.string()
                    makeLog("IdramCallInformation", "(Path = ${rawResponse.raw().request().url()}), " +
                            "Responce$errorString")
                    ApiError(errorString)
                } ?: return ApiError("Something went wrong (Path = ${rawResponse.raw().request().url()}" +
                        ")")

            } ?: return ApiError(safeApiCall.second)
        } else NoNetwork()
    }

    /**
     * Sends a service payment; T only types the payload inside ServicePayRequestModel and is
     * neither read nor checked here, because the model goes straight to encrypt.
     */
    suspend fun <T> makePayment(paymentRequest: ServicePayRequestModel<T>): ApiResult<PaymentResponseModel> {
        return if (networkStatusChecker.isConnectedToNetwork()) {

            // Uses the payment path rather than check, and reads the reply as
            // PaymentResponseModel, the same type depositTransfer, receiveMoney and
            // creditLineRepayment return.
            val safeApiCall = safeApiCall {
                api.postRequest(
                    networkSystemManager.getRequestUrl(
                        mainRequestModel.paymentRequestModel?.payment),
                    encrypt(paymentRequest, authToken))
            }

            safeApiCall.first?.let data@{ rawResponse ->
                rawResponse.body()?.let {

                    val strResponse = it.string()
                    val typeToken = object : TypeToken<PaymentResponseModel>() {}
                    val responseType = typeToken.type
                    makeLog("IdramCallInformation", "(Path = ${rawResponse.raw().request().url()}), " +
                            "Response  $strResponse ")

                    try {
                        val adapter = Gson().fromJson<PaymentResponseModel>(strResponse, responseType)
                            ?: return@data ApiError("Something went wrong")

                        ApiSuccess(adapter)
                    } catch (e: Exception) {
                        ApiError("Something went wrong")
                    }

                } ?: rawResponse.errorBody()?.let {

                    val errorString = it.string()
                    makeLog("IdramCallInformation", "(Path = ${rawResponse.raw().request().url()}), " +
                            "Responce$errorString")
                    ApiError(errorString)
                } ?: return ApiError("Something went wrong (Path = ${rawResponse.raw().request().url()}" +
                        ")")

            } ?: return ApiError(safeApiCall.second)
        } else NoNetwork()
    }

    /**
     * Overload chosen by the static argument type: an IdramServiceCheckRequestModel comes here and
     * an OtherIdramIdRequestModel goes to the generic version below; both post to the check path
     * and yield ServiceCommisionResponce.
     */
    suspend fun checkPayment(paymentRequest: IdramServiceCheckRequestModel): ApiResult<ServiceCommisionResponce> {
        return if (networkStatusChecker.isConnectedToNetwork()) {

            // The request is encrypted with the injected token inside the safeApiCall lambda, so
            // failures raised while building or sending it surface only through safeApiCall's
            // message.
            val safeApiCall = safeApiCall {
                api.postRequest(
                    networkSystemManager.getRequestUrl(
                        mainRequestModel.paymentRequestModel?.check),
                    encrypt(paymentRequest, authToken))
            }

            safeApiCall.first?.let data@{ rawResponse ->
                rawResponse.body()?.let {

                    val strResponse = it.string()
                    val typeToken = object : TypeToken<ServiceCommisionResponce>() {}
                    val responseType = typeToken.type
                    makeLog("IdramCallInformation", "(Path = ${rawResponse.raw().request().url()}), " +
                            "Response  $strResponse ")

                    try {
                        val adapter = Gson().fromJson<ServiceCommisionResponce>(strResponse, responseType)
                            ?: return@data ApiError("Something went wrong")

                        // Commission values are returned exactly as parsed; this repo computes and
                        // validates no amounts.
                        ApiSuccess(adapter)
                    } catch (e: Exception) {
                        ApiError("Something went wrong")
                    }

                } ?: rawResponse.errorBody()?.let {

                    val errorString = it.string()
                    makeLog("IdramCallInformation", "(Path = ${rawResponse.raw().request().url()}), " +
                            "Responce$errorString")
                    ApiError(errorString)
                } ?: return ApiError("Something went wrong (Path = ${rawResponse.raw().request().url()}" +
                        ")")

            } ?: return ApiError(safeApiCall.second)
        } else NoNetwork()
    }

    /**
     * Same flow for requests wrapped in OtherIdramIdRequestModel; getMobilePayment sends that
     * wrapper to the same path but expects MobilePaymentResponseModel, so the parsed reply type
     * depends on which method the caller picks, not on the request.
     */
    suspend fun <T> checkPayment(paymentRequest: OtherIdramIdRequestModel<T>): ApiResult<ServiceCommisionResponce> {
        return if (networkStatusChecker.isConnectedToNetwork()) {

            val safeApiCall = safeApiCall {
                api.postRequest(
                    networkSystemManager.getRequestUrl(
                        mainRequestModel.paymentRequestModel?.check),
                    encrypt(paymentRequest, authToken))
            }

            safeApiCall.first?.let data@{ rawResponse ->
                rawResponse.body()?.let {

                    val strResponse = it.string()
                    val typeToken = object : TypeToken<ServiceCommisionResponce>() {}
                    val responseType = typeToken.type
                    makeLog("IdramCallInformation", "(Path = ${rawResponse.raw().request().url()}), " +
                            "Response  $strResponse ")

                    try {
                        val adapter = Gson().fromJson<ServiceCommisionResponce>(strResponse, responseType)
                            ?: return@data ApiError("Something went wrong")

                        ApiSuccess(adapter)
                    } catch (e: Exception) {
                        ApiError("Something went wrong")
                    }

                } ?: rawResponse.errorBody()?.let {

                    val errorString = it.string()
                    makeLog("IdramCallInformation", "(Path = ${rawResponse.raw().request().url()}), " +
                            "Responce$errorString")
                    ApiError(errorString)
                } ?: return ApiError("Something went wrong (Path = ${rawResponse.raw().request().url()}" +
                        ")")

            } ?: return ApiError(safeApiCall.second)
        } else NoNetwork()
    }

    /**
     * Shares the check path and request type with the first checkPayment, but returns the reply as
     * an untyped JsonObject, so callers read its fields by name themselves.
     */
    suspend fun checkParkingPayment(parkingRequest: IdramServiceCheckRequestModel): ApiResult<JsonObject> {
        return if (networkStatusChecker.isConnectedToNetwork()) {

            // Picking this method instead of checkPayment changes only how the reply is parsed;
            // the request is encrypted and sent the same way.
            val safeApiCall = safeApiCall {
                api.postRequest(
                    networkSystemManager.getRequestUrl(
                        mainRequestModel.paymentRequestModel?.check),
                    encrypt(parkingRequest, authToken))
            }

            safeApiCall.first?.let data@{ rawResponse ->
                rawResponse.body()?.let {

                    val strResponse = it.string()
                    val typeToken = object : TypeToken<JsonObject>() {}
                    val responseType = typeToken.type
                    makeLog("IdramCallInformation", "(Path = ${rawResponse.raw().request().url()}), " +
                            "Response  $strResponse ")

                    try {
                        val adapter = Gson().fromJson<JsonObject>(strResponse, responseType)
                            ?: return@data ApiError("Something went wrong")

                        ApiSuccess(adapter)
                    } catch (e: Exception) {
                        ApiError("Something went wrong")
                    }

                } ?: rawResponse.errorBody()?.let {

                    val errorString = it.string()
                    makeLog("IdramCallInformation", "(Path = ${rawResponse.raw().request().url()}), " +
                            "Responce$errorString")
                    ApiError(errorString)
                } ?: return ApiError("Something went wrong (Path = ${rawResponse.raw().request().url()}" +
                        ")")

            } ?: return ApiError(safeApiCall.second)
        } else NoNetwork()
    }


    /**
     * Fetches currency rates; unlike every other call, the payload is an empty string encrypted
     * with a null token and isOtp false, so the injected AuthToken is not passed.
     */
    suspend fun getCurrencyRateMobile(): ApiResult<IdramResponseModel<RateInfoModel>> {
        return if (networkStatusChecker.isConnectedToNetwork()) {

            val safeApiCall = safeApiCall {
                api.postRequest(
                    networkSystemManager.getRequestUrl(
                        mainRequestModel.paymentRequestModel?.currencyRateMobile),
                    encrypt("", null, false))
            }

            safeApiCall.first?.let data@{ rawResponse ->
                rawResponse.body()?.let {

                    val strResponse = it.string()
                    val typeToken = object : TypeToken<IdramResponseModel<RateInfoModel>>() {}
                    val responseType = typeToken.type
                    makeLog("IdramCallInformation", "(Path = ${rawResponse.raw().request().url()}), " +
                            "Response  $strResponse ")

                    try {
                        // The parsed RateInfoModel is returned and not cached here, so each call
                        // makes a new request.
                        val adapter = Gson().fromJson<IdramResponseModel<RateInfoModel>>(strResponse, responseType)
                            ?: return@data ApiError("Something went wrong")

                        ApiSuccess(adapter)
                    } catch (e: Exception) {
                        ApiError("Something went wrong")
                    }

                } ?: rawResponse.errorBody()?.let {

                    val errorString = it.string()
                    makeLog("IdramCallInformation", "(Path = ${rawResponse.raw().request().url()}), " +
                            "Responce$errorString")
                    ApiError(errorString)
                } ?: return ApiError("Something went wrong (Path = ${rawResponse.raw().request().url()}" +
                        ")")

            } ?: return ApiError(safeApiCall.second)
        } else NoNetwork()
    }


    /**
     * Looks up one card; the body is a one-entry map, e.g. cardId "123" gives {cardId=123}, which
     * is handed to encrypt with the token.
     */
    suspend fun getBankCardInfoMobile(cardId: String): ApiResult<JsonObject> {
        return if (networkStatusChecker.isConnectedToNetwork()) {
            // LinkedHashMap keeps insertion order, which only matters once a map has several keys;
            // this one has a single key.
            val request = LinkedHashMap<String,Any>()
            request["cardId"] = cardId

            // The path comes from the banking section of MainRequestModel, as in
            // getAccountInfoMobile, deleteAttachCard and getAttachCardBind, not from
            // paymentRequestModel.
            val safeApiCall = safeApiCall {
                api.postRequest(
                    networkSystemManager.getRequestUrl(
                        mainRequestModel.banking?.getCardInfoMobile),
                    encrypt(request, authToken))
            }

            safeApiCall.first?.let data@{ rawResponse ->
                rawResponse.body()?.let {

                    val strResponse = it.string()
                    val typeToken = object : TypeToken<JsonObject>() {}
                    val responseType = typeToken.type
                    makeLog("IdramCallInformation", "(Path = ${rawResponse.raw().request().url()}), " +
                            "Response  $strResponse ")

                    try {
                        val adapter = Gson().fromJson<JsonObject>(strResponse, responseType)
                            ?: return@data ApiError("Something went wrong")

                        ApiSuccess(adapter)
                    } catch (e: Exception) {
                        ApiError("Something went wrong")
                    }

                } ?: rawResponse.errorBody()?.let {

                    val errorString = it.string()
                    makeLog("IdramCallInformation", "(Path = ${rawResponse.raw().request().url()}), " +
                            "Responce$errorString")
                    ApiError(errorString)
                } ?: return ApiError("Something went wrong (Path = ${rawResponse.raw().request().url()}" +
                        ")")

            } ?: return ApiError(safeApiCall.second)
        } else NoNetwork()
    }



    /**
     * Requests details for one account and returns the reply as a raw JsonObject.
     */
    suspend fun getAccountInfoMobile(accountId: String): ApiResult<JsonObject> {
        return if (networkStatusChecker.isConnectedToNetwork()) {
            // The id is nested: for accountId "A1" the map holds Account mapped to a JsonArray
            // with one JsonObject whose accointId property is "A1"; the keys are used as written.
            val request = HashMap<String,Any>()
            val model = JsonObject()
            model.addProperty("accointId", accountId)
            val list = JsonArray()
            list.add(model)
            request["Account"] = list

            val safeApiCall = safeApiCall {
                api.postRequest(
                    networkSystemManager.getRequestUrl(
                        mainRequestModel.banking?.getClientAccountsInfoMobile),
                    encrypt(request, authToken))
            }

            safeApiCall.first?.let data@{ rawResponse ->
                rawResponse.body()?.let {

                    val strResponse = it.string()
                    val typeToken = object : TypeToken<JsonObject>() {}
                    val responseType = typeToken.type
                    makeLog("IdramCallInformation", "(Path = ${rawResponse.raw().request().url()}), " +
                            "Response  $strResponse ")

                    try {
                        val adapter = Gson().fromJson<JsonObject>(strResponse, responseType)
                            ?: return@data ApiError("Something went wrong")

                        ApiSuccess(adapter)
                    } catch (e: Exception) {
                        ApiError("Something went wrong")
                    }

                } ?: rawResponse.errorBody()?.let {

                    val errorString = it.string()
                    makeLog("IdramCallInformation", "(Path = ${rawResponse.raw().request().url()}), " +
                            "Responce$errorString")
                    ApiError(errorString)
                } ?: return ApiError("Something went wrong (Path = ${rawResponse.raw().request().url()}" +
                        ")")

            } ?: return ApiError(safeApiCall.second)
        } else NoNetwork()
    }

    /**
     * Accepts a free-form, nullable map and passes it to encrypt without adding or checking keys,
     * null included; the reply is a PaymentResponseModel.
     */
    suspend fun depositTransfer(depositTransferRequest: Map<String, Any>?): ApiResult<PaymentResponseModel> {
        return if (networkStatusChecker.isConnectedToNetwork()) {

            val safeApiCall = safeApiCall {
                api.postRequest(
                    networkSystemManager.getRequestUrl(
                        mainRequestModel.paymentRequestModel?.depositTransfer),
                    encrypt(depositTransferRequest, authToken))
            }

            safeApiCall.first?.let data@{ rawResponse ->
                rawResponse.body()?.let {

                    val strResponse = it.string()
                    val typeToken = object : TypeToken<PaymentResponseModel>() {}
                    val responseType = typeToken.type
                    makeLog("IdramCallInformation", "(Path = ${rawResponse.raw().request().url()}), " +
                            "Response  $strResponse ")

                    try {
                        val adapter = Gson().fromJson<PaymentResponseModel>(strResponse, responseType)
                            ?: return@data ApiError("Something went wrong")

                        ApiSuccess(adapter)
                    } catch (e: Exception) {
                        ApiError("Something went wrong")
                    }

                } ?: rawResponse.errorBody()?.let {

                    val errorString = it.string()
                    makeLog("IdramCallInformation", "(Path = ${rawResponse.raw().request().url()}), " +
                            "Responce$errorString")
                    ApiError(errorString)
                } ?: return ApiError("Something went wrong (Path = ${rawResponse.raw().request().url()}" +
                        ")")

            } ?: return ApiError(safeApiCall.second)
        } else NoNetwork()
    }

    /**
     * Removes a card binding by bindingId; the reply is parsed with the same IdramResponseModel of
     * ApplyLoanClientInfo type as clientInfo, and Gson drops by default any reply fields that type
     * lacks.
     */
    suspend fun deleteAttachCard(bindingId: String): ApiResult<IdramResponseModel<ApplyLoanClientInfo>> {
        return if (networkStatusChecker.isConnectedToNetwork()) {
            val request = LinkedHashMap<String, Any>()
            request["bindingId"] = bindingId

            val safeApiCall = safeApiCall {
                api.postRequest(
                    networkSystemManager.getRequestUrl(
                        mainRequestModel.banking?.deleteCardBind),
                    encrypt(request, authToken))
            }

            safeApiCall.first?.let data@{ rawResponse ->
                rawResponse.body()?.let {

                    val strResponse = it.string()
                    val typeToken = object : TypeToken<IdramResponseModel<ApplyLoanClientInfo>>() {}
                    val responseType = typeToken.type
                    makeLog("IdramCallInformation", "(Path = ${rawResponse.raw().request().url()}), " +
                            "Response  $strResponse ")

                    try {
                        val adapter = Gson().fromJson<IdramResponseModel<ApplyLoanClientInfo>>(strResponse, responseType)
                            ?: return@data ApiError("Something went wrong")

                        ApiSuccess(adapter)
                    } catch (e: Exception) {
                        ApiError("Something went wrong")
                    }

                } ?: rawResponse.errorBody()?.let {

                    val errorString = it.string()
                    makeLog("IdramCallInformation", "(Path = ${rawResponse.raw().request().url()}), " +
                            "Responce$errorString")
                    ApiError(errorString)
                } ?: return ApiError("Something went wrong (Path = ${rawResponse.raw().request().url()}" +
                        ")")

            } ?: return ApiError(safeApiCall.second)
        } else NoNetwork()
    }
    /**
     * Lists card bindings; the body is an empty map that still goes through encrypt with the
     * token, and the reply comes back as a JsonObject.
     */
    suspend fun getAttachCardBind(): ApiResult<JsonObject> {
        return if (networkStatusChecker.isConnectedToNetwork()) {

            val request = LinkedHashMap<String, Any>()
            val safeApiCall = safeApiCall {
                api.postRequest(
                    networkSystemManager.getRequestUrl(
                        mainRequestModel.banking?.getCardBind),
                    encrypt(request, authToken))
            }

            safeApiCall.first?.let data@{ rawResponse ->
                rawResponse.body()?.let {

                    val strResponse = it.string()
                    val typeToken = object : TypeToken<JsonObject>() {}
                    val responseType = typeToken.type
                    makeLog("IdramCallInformation", "(Path = ${rawResponse.raw().request().url()}), " +
                            "Response  $strResponse ")

                    try {
                        val adapter = Gson().fromJson<JsonObject>(strResponse, responseType)
                            ?: return@data ApiError("Something went wrong")

                        ApiSuccess(adapter)
                    } catch (e: Exception) {
                        ApiError("Something went wrong")
                    }

                } ?: rawResponse.errorBody()?.let {

                    val errorString = it.string()
                    makeLog("IdramCallInformation", "(Path = ${rawResponse.raw().request().url()}), " +
                            "Responce$errorString")
                    ApiError(errorString)
                } ?: return ApiError("Something went wrong (Path = ${rawResponse.raw().request().url()}" +
                        ")")

            } ?: return ApiError(safeApiCall.second)
        } else NoNetwork()
    }
    /**
     * Posts a caller-built map to the receiveFastMoney path; this method adds and validates no
     * keys, so the map's contents are entirely the caller's responsibility.
     */
    suspend fun receiveMoney(receiveMoneyRequestModel: Map<String, Any>): ApiResult<PaymentResponseModel> {
        return if (networkStatusChecker.isConnectedToNetwork()) {

            val safeApiCall = safeApiCall {
                api.postRequest(
                    networkSystemManager.getRequestUrl(
                        mainRequestModel.paymentRequestModel?.receiveFastMoney),
                    encrypt(receiveMoneyRequestModel, authToken))
            }

            safeApiCall.first?.let data@{ rawResponse ->
                rawResponse.body()?.let {

                    val strResponse = it.string()
                    val typeToken = object : TypeToken<PaymentResponseModel>() {}
                    val responseType = typeToken.type
                    makeLog("IdramCallInformation", "(Path = ${rawResponse.raw().request().url()}), " +
                            "Response  $strResponse ")

                    try {
                        val adapter = Gson().fromJson<PaymentResponseModel>(strResponse, responseType)
                            ?: return@data ApiError("Something went wrong")

                        ApiSuccess(adapter)
                    } catch (e: Exception) {
                        ApiError("Something went wrong")
                    }

                } ?: rawResponse.errorBody()?.let {

                    val errorString = it.string()
                    makeLog("IdramCallInformation", "(Path = ${rawResponse.raw().request().url()}), " +
                            "Responce$errorString")
                    ApiError(errorString)
                } ?: return ApiError("Something went wrong (Path = ${rawResponse.raw().request().url()}" +
                        ")")

            } ?: return ApiError(safeApiCall.second)
        } else NoNetwork()
    }

    /**
     * Fetches client data for the loan product: the body always carries productKey CONSUMER_LOAN,
     * so callers cannot ask for another product through this method.
     */
    suspend fun clientInfo(): ApiResult<IdramResponseModel<ApplyLoanClientInfo>> {
        return if (networkStatusChecker.isConnectedToNetwork()) {

            val request = LinkedHashMap<String, Any>()
            request["productKey"] = "CONSUMER_LOAN"

            val safeApiCall = safeApiCall {
                api.postRequest(
                    networkSystemManager.getRequestUrl(
                        mainRequestModel.paymentRequestModel?.clientInfo),
                    encrypt(request, authToken))
            }

            safeApiCall.first?.let data@{ rawResponse ->
                rawResponse.body()?.let {

                    val strResponse = it.string()
                    val typeToken = object : TypeToken<IdramResponseModel<ApplyLoanClientInfo>>() {}
                    val responseType = typeToken.type
                    makeLog("IdramCallInformation", "(Path = ${rawResponse.raw().request().url()}), " +
                            "Response  $strResponse ")

                    try {
                        val adapter = Gson().fromJson<IdramResponseModel<ApplyLoanClientInfo>>(strResponse, responseType)
                            ?: return@data ApiError("Something went wrong")

                        ApiSuccess(adapter)
                    } catch (e: Exception) {
                        ApiError("Something went wrong")
                    }

                } ?: rawResponse.errorBody()?.let {

                    val errorString = it.string()
                    makeLog("IdramCallInformation", "(Path = ${rawResponse.raw().request().url()}), " +
                            "Responce$errorString")
                    ApiError(errorString)
                } ?: return ApiError("Something went wrong (Path = ${rawResponse.raw().request().url()}" +
                        ")")

            } ?: return ApiError(safeApiCall.second)
        } else NoNetwork()
    }

    /**
     * Encrypts an empty-string payload with the token and parses the envelope with Any as its type
     * argument, so Gson builds generic maps, lists, strings, Doubles and booleans for the wrapped
     * data rather than a typed model.
     */
    suspend fun clientDahkInfo(): ApiResult<IdramResponseModel<Any>> {
        return if (networkStatusChecker.isConnectedToNetwork()) {

            val safeApiCall = safeApiCall {
                api.postRequest(
                    networkSystemManager.getRequestUrl(
                        mainRequestModel.paymentRequestModel?.clientDahkInfo),
                    encrypt("", authToken))
            }

            // Callers must cast or inspect the untyped data themselves; a JSON number such as 5 in
            // the data arrives as the Double 5.0.
            safeApiCall.first?.let data@{ rawResponse ->
                rawResponse.body()?.let {

                    val strResponse = it.string()
                    val typeToken = object : TypeToken<IdramResponseModel<Any>>() {}
                    val responseType = typeToken.type
                    makeLog("IdramCallInformation", "(Path = ${rawResponse.raw().request().url()}), " +
                            "Response  $strResponse ")

                    try {
                        val adapter = Gson().fromJson<IdramResponseModel<Any>>(strResponse, responseType)
                            ?: return@data ApiError("Something went wrong")

                        ApiSuccess(adapter)
                    } catch (e: Exception) {
                        ApiError("Something went wrong")
                    }

                } ?: rawResponse.errorBody()?.let {

                    val errorString = it.string()
                    makeLog("IdramCallInformation", "(Path = ${rawResponse.raw().request().url()}), " +
                            "Responce$errorString")
                    ApiError(errorString)
                } ?: return ApiError("Something went wrong (Path = ${rawResponse.raw().request().url()}" +
                        ")")

            } ?: return ApiError(safeApiCall.second)
        } else NoNetwork()
    }

    /**
     * Repays a credit line through the creditLineRepayment path; the reply type and error handling
     * are the same as in makePayment.
     */
    suspend fun creditLineRepayment(creditLineRepaymentRequest: CreditLineRepaymentRequestModel): ApiResult<PaymentResponseModel> {
        return if (networkStatusChecker.isConnectedToNetwork()) {

            val safeApiCall = safeApiCall {
                api.postRequest(
                    networkSystemManager.getRequestUrl(
                        mainRequestModel.paymentRequestModel?.creditLineRepayment),
                    encrypt(creditLineRepaymentRequest, authToken))
            }

            safeApiCall.first?.let data@{ rawResponse ->
                rawResponse.body()?.let {

                    val strResponse = it.string()
                    val typeToken = object : TypeToken<PaymentResponseModel>() {}
                    val responseType = typeToken.type
                    makeLog("IdramCallInformation", "(Path = ${rawResponse.raw().request().url()}), " +
                            "Response  $strResponse ")

                    try {
                        val adapter = Gson().fromJson<PaymentResponseModel>(strResponse, responseType)
                            ?: return@data ApiError("Something went wrong")

                        ApiSuccess(adapter)
                    } catch (e: Exception) {
                        ApiError("Something went wrong")
                    }

                } ?: rawResponse.errorBody()?.let {

                    val errorString = it.string()
                    makeLog("IdramCallInformation", "(Path = ${rawResponse.raw().request().url()}), " +
                            "Responce$errorString")
                    ApiError(errorString)
                } ?: return ApiError("Something went wrong (Path = ${rawResponse.raw().request().url()}" +
                        ")")

            } ?: return ApiError(safeApiCall.second)
        } else NoNetwork()
    }
    /**
     * Checks a QR through the pfoCheck path of qrPaymentRequestModel; this is the only call that
     * passes sourceType to postRequest next to the encrypted body and gives getRequestUrl an extra
     * false argument.
     */
    suspend fun normalQrCheckWithPartner(checkOneQr: PfoCheckRequest?, sourceType: Int): ApiResult<IdramResponseModel<CheckOneQrResponse>> {
        return if (networkStatusChecker.isConnectedToNetwork()) {

            // A null checkOneQr is passed to encrypt as it is, and isOtp is given explicitly as
            // false instead of being left to BaseRepo's default.
            val safeApiCall = safeApiCall {
                api.postRequest(
                    networkSystemManager.getRequestUrl(
                        mainRequestModel.qrPaymentRequestModel?.pfoCheck, false),
                    sourceType, encrypt(checkOneQr, authToken, false))
            }

            // The reply is read as IdramResponseModel wrapping CheckOneQrResponse, with the same
            // logging and parse rules as the other calls.
            safeApiCall.first?.let data@{ rawResponse ->
                rawResponse.body()?.let {

                    val strResponse = it.string()
                    val typeToken = object : TypeToken<IdramResponseModel<CheckOneQrResponse>>() {}
                    val responseType = typeToken.type
                    makeLog("IdramCallInformation", "(Path = ${rawResponse.raw().request().url()}), " +
                            "Response  $strResponse ")

                    try {
                        val adapter = Gson().fromJson<IdramResponseModel<CheckOneQrResponse>>(strResponse, responseType)
                            ?: return@data ApiError("Something went wrong")

                        ApiSuccess(adapter)
                    } catch (e: Exception) {
                        ApiError("Something went wrong")
                    }

                } ?: rawResponse.errorBody()?.let {

                    val errorString = it.string()
                    makeLog("IdramCallInformation", "(Path = ${rawResponse.raw().request().url()}), " +
                            "Responce$errorString")
                    // Same fallback order as the other methods: the error body text, then a
                    // generic message with the URL, then the safeApiCall message when no response
                    // exists at all.
                    ApiError(errorString)
                } ?: return ApiError("Something went wrong (Path = ${rawResponse.raw().request().url()}" +
                        ")")

            } ?: return ApiError(safeApiCall.second)
        } else NoNetwork()
    }

}
