/*
 * Fetches draw content, a single event, one service, a list of services and a ticket debt check
 * from the server through IdramApi, and turns each raw HTTP reply into an ApiResult. All five
 * methods follow the same path: check connectivity, run the request inside safeApiCall, then read
 * the body once, log it, and parse it with Gson against a TypeToken for the target type. When no
 * body is present the error body is used, and failing that a generic message with the request URL.
 * The class keeps no mutable state, so the methods can be called in any order; they only share the
 * constructor dependencies for building URLs, encrypting payloads and checking the network.
 */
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
import am.idram.library.payment_screen.data.NewServiceDataModel
import am.idram.library.payment_screen.data.ServiceTypeEnum
import am.idram.library.payment_screen.data.ServicesRequestModel
import am.idram.library.payment_screen.data.request_model.OtherIdramIdRequestModel
import am.idram.library.service_new.data.OtherServicePaymentModel
import am.idram.library.service_new.data.ServiceByIdRequestModel
import am.idram.library.util.NetworkSystemManager
import am.idram.library.util.makeLog
import am.imwallet.android.data.ServiceCommissionModel
import am.imwallet.android.data.events.Event
import am.imwallet.android.gift.GiftContent
import am.imwallet.android.home.data.TicketDebtRequestModel

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Holds only the injected collaborators: the API client, the connectivity check, the model that
 * supplies endpoint paths, the URL builder and the auth token passed to encrypt.
 */
class StoryActionRepo(
    private val api: IdramApi,
    private val networkStatusChecker: NetworkStatusChecker,
    private val mainRequestModel: MainRequestModel,
    private val networkSystemManager: NetworkSystemManager,
    private val authToken: AuthToken
) : BaseRepo {


    /**
     * Posts to the draw-content endpoint with an encrypted payload built from a literal instead of
     * a request model. Possible results are NoNetwork when offline, ApiError with safeApiCall's
     * message when no response came back, ApiSuccess when the body parses, and ApiError in every
     * other case.
     */
    suspend fun getDrawContent(): ApiResult<GiftContent> {
        return if (networkStatusChecker.isConnectedToNetwork()) {
            // safeApiCall yields a Pair: first is the nullable Response, second is a message used
            // only when first is null.
            val callAndMessage = safeApiCall {
                api.postRequest(
                    networkSystemManager.getRequestUrl(mainRequestModel.service?.getDrawContent),
                    encrypt("", authToken)
                )
            } // Pair<Response<ResponseBody>?, String>

            val response = callAndMessage.first

            if (response != null) {
                //object for getting genericType
                response.body()?.let { body ->
                    val bodyString = body.string()
                    // An anonymous TypeToken subclass keeps the generic type at runtime, which
                    // Gson needs to build the right object.
                    val type = object : TypeToken<GiftContent>() {}.type

                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request().url()}), Response  $bodyString "
                    )

                    // This return sits inside an inline let, so it exits getDrawContent itself.
                    // Any parse exception, such as malformed JSON, is caught and reported only as
                    // the generic ApiError, without the exception details.
                    return try {
                        val fromJson = Gson().fromJson<GiftContent>(bodyString, type)
                        // Gson returns null for an empty body, so an empty 200 reply becomes
                        // ApiError rather than ApiSuccess.
                        fromJson?.let { ApiSuccess(it) } ?: ApiError("Something went wrong")
                    } catch (e: Exception) {
                        ApiError("Something went wrong")
                    }

                } ?: response.errorBody()?.let { errorBody ->
                    run {
                        val errorString = errorBody.string()
                        makeLog(
                            "IdramCallInformation",
                            "(Path = ${response.raw().request().url()}), Responce$errorString"
                        )
                        // The server's raw error text becomes the ApiError message unchanged.
                        return ApiError(errorString)
                    }
                } ?: return ApiError("Something went wrong (Path = ${response.raw().request().url()})")
            } else {
                // Here no Response exists, so the message from safeApiCall is the only information
                // available.
                return ApiError(callAndMessage.second)
            }
        } else {
            // When offline, no request is attempted at all.
            NoNetwork()
        }
    }


    /**
     * Unlike the other methods, this one issues a GET, and its payload is sent as a map holding
     * eventId under the key "eventID" instead of an encrypted body. It also passes false as a
     * second argument to getRequestUrl.
     */
    suspend fun getEvent(eventId: Int): ApiResult<Event> {
        return if (networkStatusChecker.isConnectedToNetwork()) {
            val callAndMessage = safeApiCall {
                // A fresh map is built on each call, so only eventID is sent.
                api.getRequest(
                    networkSystemManager.getRequestUrl(
                        mainRequestModel.service?.getEvent,
                        false
                    ),
                    mutableMapOf<String, Any>().apply { put("eventID", eventId) })
            } // Pair<Response<ResponseBody>?, String>

            val response = callAndMessage.first

            if (response != null) {
                //object for getting genericType
                response.body()?.let { body ->
                    val bodyString = body.string()
                    val type = object : TypeToken<Event>() {}.type

                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request().url()}), Response  $bodyString "
                    )

                    return try {
                        // Event is not generic, but the same TypeToken pattern is kept so all
                        // methods parse the same way.
                        val fromJson = Gson().fromJson<Event>(bodyString, type)
                        fromJson?.let { ApiSuccess(it) } ?: ApiError("Something went wrong")
                    } catch (e: Exception) {
                        ApiError("Something went wrong")
                    }

                } ?: response.errorBody()?.let { errorBody ->
                    run {
                        val errorString = errorBody.string()
                        makeLog(
                            "IdramCallInformation",
                            "(Path = ${response.raw().request().url()}), Responce$errorString"
                        )
                        // The non-local return exits getEvent with the server's error text.
                        return ApiError(errorString)
                    }
                } ?: return ApiError("Something went wrong (Path = ${response.raw().request().url()})")
            } else {
                return ApiError(callAndMessage.second)
            }
        } else {
            NoNetwork()
        }
    }

    /**
     * Wraps the id in ServiceByIdRequestModel before encrypting it. For example, id 42 is sent as
     * ServiceByIdRequestModel(42), and a successful reply arrives as an IdramResponseModel
     * wrapping ServiceCommissionModel.
     */
    suspend fun getServiceById(id: Int): ApiResult<IdramResponseModel<ServiceCommissionModel>> {
        return if (networkStatusChecker.isConnectedToNetwork()) {
            val callAndMessage = safeApiCall {
                api.postRequest(
                    networkSystemManager.getRequestUrl(mainRequestModel.service?.getService),
                    encrypt(ServiceByIdRequestModel(id), authToken)
                )
            } // Pair<Response<ResponseBody>?, String>

            val response = callAndMessage.first

            if (response != null) {
                //object for getting genericType
                response.body()?.let { body ->
                    val bodyString = body.string()
                    // The nested generic argument would be lost to type erasure without this
                    // token, and Gson would then not produce ServiceCommissionModel inside the
                    // wrapper.
                    val type =
                        object : TypeToken<IdramResponseModel<ServiceCommissionModel>>() {}.type

                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request().url()}), Response  $bodyString "
                    )

                    return try {
                        val fromJson =
                            Gson().fromJson<IdramResponseModel<ServiceCommissionModel>>(
                                bodyString,
                                type
                            )
                        // A non-null wrapper counts as success even if its inner data is null;
                        // this method does not inspect the wrapper's contents.
                        fromJson?.let { ApiSuccess(it) } ?: ApiError("Something went wrong")
                    } catch (e: Exception) {
                        ApiError("Something went wrong")
                    }

                } ?: response.errorBody()?.let { errorBody ->
                    run {
                        val errorString = errorBody.string()
                        makeLog(
                            "IdramCallInformation",
                            "(Path = ${response.raw().request().url()}), Responce$errorString"
                        )
                        return ApiError(errorString)
                    }
                } ?: return ApiError("Something went wrong (Path = ${response.raw().request().url()})")
            } else {
                return ApiError(callAndMessage.second)
            }
        } else {
            NoNetwork()
        }
    }

    /**
     * Sends only serviceType.type inside ServicesRequestModel. This is the only call that passes a
     * third argument, false, to encrypt.
     */
    suspend fun getServices(serviceType: ServiceTypeEnum): ApiResult<IdramResponseModel<List<NewServiceDataModel>>> {
        return if (networkStatusChecker.isConnectedToNetwork()) {
            val callAndMessage = safeApiCall {
                api.postRequest(
                    networkSystemManager.getRequestUrl(mainRequestModel.service?.getServices),
                    encrypt(ServicesRequestModel(serviceType.type), authToken, false)
                )
            } // Pair<Response<ResponseBody>?, String>

            val response = callAndMessage.first

            if (response != null) {
                //object for getting genericType
                response.body()?.let { body ->
                    val bodyString = body.string()
                    // The token preserves both levels of generics: the wrapper and the List of
                    // NewServiceDataModel elements.
                    val type =
                        object : TypeToken<IdramResponseModel<List<NewServiceDataModel>>>() {}.type

                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request().url()}), Response  $bodyString "
                    )

                    return try {
                        val fromJson =
                            Gson().fromJson<IdramResponseModel<List<NewServiceDataModel>>>(
                                bodyString,
                                type
                            )
                        // An empty JSON list still parses to a non-null wrapper, so it is returned
                        // as ApiSuccess.
                        fromJson?.let { ApiSuccess(it) } ?: ApiError("Something went wrong")
                    } catch (e: Exception) {
                        ApiError("Something went wrong")
                    }

                } ?: response.errorBody()?.let { errorBody ->
                    run {
                        val errorString = errorBody.string()
                        makeLog(
                            "IdramCallInformation",
                            "(Path = ${response.raw().request().url()}), Responce$errorString"
                        )
                        // Returns the error body text so callers can show or log what the server
                        // said.
                        return ApiError(errorString)
                    }
                } ?: return ApiError("Something went wrong (Path = ${response.raw().request().url()})")
            } else {
                return ApiError(callAndMessage.second)
            }
        } else {
            NoNetwork()
        }
    }

    /**
     * Posts the caller's request object as given, encrypted, to the payment check endpoint from
     * paymentRequestModel rather than from service like the other methods. The reply is parsed
     * straight into OtherServicePaymentModel with no IdramResponseModel wrapper.
     */
    suspend fun getTicketDebt(request: OtherIdramIdRequestModel<TicketDebtRequestModel>): ApiResult<OtherServicePaymentModel> {
        return if (networkStatusChecker.isConnectedToNetwork()) {
            val callAndMessage = safeApiCall {
                api.postRequest(
                    networkSystemManager.getRequestUrl(mainRequestModel.paymentRequestModel?.check),
                    encrypt(request, authToken)
                )
            } // Pair<Response<ResponseBody>?, String>

            // From here on, the handling matches the other methods: null response, then body, then
            // error body, then a generic message.
            val response = callAndMessage.first

            if (response != null) {
                //object for getting genericType
                response.body()?.let { body ->
                    val bodyString = body.string()
                    val type = object : TypeToken<OtherServicePaymentModel>() {}.type

                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request().url()}), Response  $bodyString "
                    )

                    return try {
                        // Any field mismatch that causes Gson to throw ends in the catch below
                        // with a generic message.
                        val fromJson = Gson().fromJson<OtherServicePaymentModel>(bodyString, type)
                        fromJson?.let { ApiSuccess(it) } ?: ApiError("Something went wrong")
                    } catch (e: Exception) {
                        ApiError("Something went wrong")
                    }

                } ?: response.errorBody()?.let { errorBody ->
                    run {
                        val errorString = errorBody.string()
                        makeLog(
                            "IdramCallInformation",
                            "(Path = ${response.raw().request().url()}), Responce$errorString"
                        )
                        // The raw error body of the check call is passed through as the message.
                        return ApiError(errorString)
                    }
                } ?: return ApiError("Something went wrong (Path = ${response.raw().request().url()})")
            } else {
                return ApiError(callAndMessage.second)
            }
        } else {
            // NoNetwork carries no message, so callers tell it apart from ApiError by its type.
            NoNetwork()
        }
    }
}
