/*
 * Wraps six server calls for QR payments, each returning an ApiResult instead of throwing. Every
 * method takes the same path: check connectivity, run the Retrofit call inside safeApiCall with a
 * URL that networkSystemManager builds from a path in mainRequestModel.qrPaymentRequestModel, then
 * read and log the raw body and parse it with Gson into an IdramResponseModel of the method's own
 * data type. Request bodies, where sent, go through encrypt with the shared authToken. Outcomes
 * map as follows: a parsed body gives ApiSuccess, an unparseable or null parse gives a generic
 * ApiError, an error body gives ApiError with its text, no response gives ApiError with
 * safeApiCall's message, and offline gives NoNetwork. The class keeps no mutable state of its own,
 * so the calls need no set order.
 */
package am.idram.library.generalQrPayment.repository

import am.idram.library.authorization.data.response_model.AuthToken
import am.idram.library.generalQrPayment.data.CheckUmpRequestModel
import am.idram.library.generalQrPayment.data.PfoCheckRequest
import am.idram.library.generalQrPayment.data.QrRegion
import am.idram.library.generalQrPayment.data.SocketInfoCheckResponse
import am.idram.library.generalQrPayment.data.UpmConsentResponseModel
import am.idram.library.network.BaseRepo
import am.idram.library.network.NetworkStatusChecker
import am.idram.library.network.api.IdramApi
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiResult
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramResponseModel
import am.idram.library.network.base.NoNetwork
import am.idram.library.network.pathModel.MainRequestModel
import am.idram.library.qr_payment_screen.data.CheckOneQrResponse
import am.idram.library.util.makeLog
import am.idram.library.util.NetworkSystemManager
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Holds only the injected collaborators, and no field is reassigned after construction, so one
 * instance can serve repeated calls.
 */
class GeneralQrRepo(
    private val api: IdramApi,
    private val networkStatusChecker: NetworkStatusChecker,
    private val mainRequestModel: MainRequestModel,
    private val networkSystemManager: NetworkSystemManager,
    private val authToken: AuthToken
) : BaseRepo {

    /**
     * Posts an encrypted PfoCheckRequest to the pfoCheck path through the postRequest overload
     * that also takes partnerBindingId, and parses the reply's data as CheckOneQrResponse. It
     * differs from pfoCheck below only in that extra Int argument and the typed result. A null
     * request is handed to encrypt as is, so the outcome depends on encrypt.
     */
    suspend fun pfoCheckWithPartner(
        request: PfoCheckRequest?,
        partnerBindingId: Int
    ): ApiResult<IdramResponseModel<CheckOneQrResponse>> {
        // The connectivity check runs first, so an offline device gets NoNetwork before any URL is
        // built or any body encrypted.
        return if (networkStatusChecker.isConnectedToNetwork()) {

            // The first element is the Retrofit response, or null when the call produced none; the
            // second is the text used as the error message in that case.
            val result: Pair<Response<ResponseBody>?, String> = safeApiCall {
                api.postRequest(
                    networkSystemManager.getRequestUrl(mainRequestModel.qrPaymentRequestModel?.pfoCheck, false),
                    partnerBindingId,
                    encrypt(request, authToken, false)
                )
            }

            if (result.first != null) {
                // Retrofit fills body only for a success status and puts non-2xx replies in
                // errorBody, so this branch is the success path.
                if (result.first!!.body() != null) {
                    // ResponseBody.string() consumes the stream and can be read only once, so the
                    // text is kept in a local and reused for both the log and the parse.
                    val responseStringRaw: String = result.first!!.body()!!.string()

                    // An anonymous TypeToken subclass keeps the full generic type that erasure
                    // would drop, so Gson builds CheckOneQrResponse inside data rather than a
                    // plain map.
                    val modelType =
                        object : TypeToken<IdramResponseModel<CheckOneQrResponse>>() {}.type

                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${result.first!!.raw().request().url()}), Response  $responseStringRaw "
                    )

                    // Any parse failure, such as malformed JSON or a field type mismatch, becomes
                    // the same generic ApiError, so the caller cannot tell it apart from a null
                    // result.
                    return try {
                        val responseData: IdramResponseModel<CheckOneQrResponse>? =
                            Gson().fromJson(responseStringRaw, modelType)
                        // Gson can return null instead of throwing, for example on an empty body,
                        // which is why this null check follows the parse.
                        if (responseData != null) {
                            ApiSuccess(responseData)
                        } else {
                            ApiError("Something went wrong")
                        }
                    } catch (e: Exception) {
                        ApiError("Something went wrong")
                    }
                } else if (result.first!!.errorBody() != null) {

                    // The error body can also be read only once; its raw text, not a parsed model,
                    // becomes the ApiError message.
                    val errorString = result.first!!.errorBody()!!.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${result.first!!.raw().request().url()}), Responce$errorString"
                    )

                    return ApiError(errorString)
                } else {
                    // Reached when Retrofit gives neither a body nor an error body; the message
                    // carries the request URL so the failing call can be identified.
                    return ApiError("Something went wrong (Path = ${result.first!!.raw().request().url()})")
                }
            }

            // Each branch above returns from the function directly, so this line is reached only
            // when result.first is null, and it then becomes the value of the outer if expression.
            ApiError(result.second)

        } else {
            NoNetwork()
        }
    }

    /**
     * Same flow as pfoCheckWithPartner, but through the postRequest overload without a partner id,
     * and data is kept as a JsonElement so the caller decides how to read it.
     */
    suspend fun pfoCheck(request: PfoCheckRequest?): ApiResult<IdramResponseModel<JsonElement>> {
        return if (networkStatusChecker.isConnectedToNetwork()) {

            val result: Pair<Response<ResponseBody>?, String> = safeApiCall {
                api.postRequest(
                    networkSystemManager.getRequestUrl(mainRequestModel.qrPaymentRequestModel?.pfoCheck, false),
                    encrypt(request, authToken, false)
                )
            }

            if (result.first != null) {
                if (result.first!!.body() != null) {
                    val responseStringRaw: String = result.first!!.body()!!.string()

                    val modelType =
                        object : TypeToken<IdramResponseModel<JsonElement>>() {}.type

                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${result.first!!.raw().request().url()}), Response  $responseStringRaw "
                    )

                    return try {
                        // With JsonElement as the type argument Gson keeps data as a raw tree, so
                        // the shape of data cannot make this parse fail; only invalid JSON or a
                        // mismatch in the envelope's own fields can.
                        val responseData: IdramResponseModel<JsonElement>? =
                            Gson().fromJson(responseStringRaw, modelType)
                        if (responseData != null) {
                            ApiSuccess(responseData)
                        } else {
                            ApiError("Something went wrong")
                        }
                    } catch (e: Exception) {
                        ApiError("Something went wrong")
                    }
                } else if (result.first!!.errorBody() != null) {

                    val errorString = result.first!!.errorBody()!!.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${result.first!!.raw().request().url()}), Responce$errorString"
                    )

                    return ApiError(errorString)
                } else {
                    return ApiError("Something went wrong (Path = ${result.first!!.raw().request().url()})")
                }
            }

            ApiError(result.second)

        } else {
            NoNetwork()
        }
    }

    /**
     * Fetches the consent data with a GET that sends no body, so nothing is encrypted.
     * getRequestUrl gets only the path here, while the pfo calls also pass false.
     */
    suspend fun getUpmConsentData(): ApiResult<IdramResponseModel<UpmConsentResponseModel>> {
        return if (networkStatusChecker.isConnectedToNetwork()) {

            val result: Pair<Response<ResponseBody>?, String> =
                safeApiCall {
                    api.getRequest(
                        networkSystemManager.getRequestUrl(
                            mainRequestModel.qrPaymentRequestModel?.getUpmConsentData
                        )
                    )
                }

            if (result.first != null) {
                if (result.first!!.body() != null) {
                    val responseStringRaw: String = result.first!!.body()!!.string()

                    val modelType =
                        object : TypeToken<IdramResponseModel<UpmConsentResponseModel>>() {}.type

                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${result.first!!.raw().request().url()}), Response  $responseStringRaw "
                    )

                    return try {
                        // Data is typed as UpmConsentResponseModel, so a reply whose JSON shape
                        // does not fit it lands in the catch below.
                        val responseData: IdramResponseModel<UpmConsentResponseModel>? =
                            Gson().fromJson(responseStringRaw, modelType)
                        if (responseData != null) {
                            ApiSuccess(responseData)
                        } else {
                            ApiError("Something went wrong")
                        }
                    } catch (e: Exception) {
                        ApiError("Something went wrong")
                    }
                } else if (result.first!!.errorBody() != null) {

                    // The error text is logged together with the request URL before it is
                    // returned, matching the log written on the success branch.
                    val errorString = result.first!!.errorBody()!!.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${result.first!!.raw().request().url()}), Responce$errorString"
                    )

                    return ApiError(errorString)
                } else {
                    return ApiError("Something went wrong (Path = ${result.first!!.raw().request().url()})")
                }
            }

            ApiError(result.second)

        } else {
            NoNetwork()
        }
    }

    /**
     * Posts the given pin as a single-entry map keyed "Pin" through encrypt, then parses the reply
     * with data typed Any.
     */
    suspend fun setUmpConsent(pin: String): ApiResult<IdramResponseModel<Any>> {
        return if (networkStatusChecker.isConnectedToNetwork()) {

            val result: Pair<Response<ResponseBody>?, String> =
                safeApiCall {
                    // Unlike the other posts, encrypt gets only the body and authToken here, with
                    // no third argument.
                    api.postRequest(
                        networkSystemManager.getRequestUrl(
                            mainRequestModel.qrPaymentRequestModel?.setUpmConsent
                        ),
                        encrypt(mapOf("Pin" to pin), authToken)
                    )
                }

            if (result.first != null) {
                if (result.first!!.body() != null) {
                    val responseStringRaw: String = result.first!!.body()!!.string()

                    // With Any as the type argument Gson fills data with its default JSON mapping,
                    // such as maps, lists, strings and Doubles, so this call yields no typed
                    // payload.
                    val modelType = object : TypeToken<IdramResponseModel<Any>>() {}.type

                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${result.first!!.raw().request().url()}), Response  $responseStringRaw "
                    )

                    return try {
                        val responseData: IdramResponseModel<Any>? =
                            Gson().fromJson(responseStringRaw, modelType)
                        if (responseData != null) {
                            ApiSuccess(responseData)
                        } else {
                            ApiError("Something went wrong")
                        }
                    } catch (e: Exception) {
                        ApiError("Something went wrong")
                    }
                } else if (result.first!!.errorBody() != null) {

                    val errorString = result.first!!.errorBody()!!.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${result.first!!.raw().request().url()}), Responce$errorString"
                    )

                    return ApiError(errorString)
                } else {
                    return ApiError("Something went wrong (Path = ${result.first!!.raw().request().url()})")
                }
            }

            ApiError(result.second)

        } else {
            NoNetwork()
        }
    }

    /**
     * Sends an encrypted CheckUmpRequestModel to the pfoCreateUPMQr path, passing partnerId
     * through the same Int-taking postRequest overload as pfoCheckWithPartner, and parses data as
     * SocketInfoCheckResponse.
     */
    suspend fun checkUpmQr(
        partnerId: Int,
        requestModel: CheckUmpRequestModel
    ): ApiResult<IdramResponseModel<SocketInfoCheckResponse>> {
        // The partner id is logged before the connectivity check, so it reaches the log even when
        // the call then returns NoNetwork.
        makeLog("IdramCallInformation", "(Header Info), $partnerId")
        return if (networkStatusChecker.isConnectedToNetwork()) {

            val result: Pair<Response<ResponseBody>?, String> =
                safeApiCall {
                    api.postRequest(
                        networkSystemManager.getRequestUrl(
                            mainRequestModel.qrPaymentRequestModel?.pfoCreateUPMQr,
                            false
                        ),
                        partnerId,
                        encrypt(
                            requestModel,
                            authToken,
                            false
                        )
                    )
                }

            if (result.first != null) {
                if (result.first!!.body() != null) {
                    val responseStringRaw: String = result.first!!.body()!!.string()

                    val modelType =
                        object : TypeToken<IdramResponseModel<SocketInfoCheckResponse>>() {}.type

                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${result.first!!.raw().request().url()}), Response  $responseStringRaw "
                    )

                    // As in the other methods, a null parse and an exception both map to the same
                    // ApiError text.
                    return try {
                        val responseData: IdramResponseModel<SocketInfoCheckResponse>? =
                            Gson().fromJson(responseStringRaw, modelType)
                        if (responseData != null) {
                            ApiSuccess(responseData)
                        } else {
                            ApiError("Something went wrong")
                        }
                    } catch (e: Exception) {
                        ApiError("Something went wrong")
                    }
                } else if (result.first!!.errorBody() != null) {

                    val errorString = result.first!!.errorBody()!!.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${result.first!!.raw().request().url()}), Responce$errorString"
                    )

                    return ApiError(errorString)
                } else {
                    return ApiError("Something went wrong (Path = ${result.first!!.raw().request().url()})")
                }
            }

            // When safeApiCall returned no response, its message in result.second is passed
            // through unchanged.
            ApiError(result.second)

        } else {
            NoNetwork()
        }
    }

    /**
     * Loads the region list with a GET and no body, parsing data as a list of QrRegion.
     */
    suspend fun getPfoRegion(): ApiResult<IdramResponseModel<List<QrRegion>>> {
        return if (networkStatusChecker.isConnectedToNetwork()) {

            val result: Pair<Response<ResponseBody>?, String> =
                safeApiCall {
                    api.getRequest(
                        networkSystemManager.getRequestUrl(mainRequestModel.qrPaymentRequestModel?.pfoRegion, false)
                    )
                }

            if (result.first != null) {
                if (result.first!!.body() != null) {
                    val responseStringRaw: String = result.first!!.body()!!.string()

                    // Because the TypeToken names List<QrRegion>, Gson builds a QrRegion object
                    // for each element; with a raw List type the elements would come back as maps
                    // instead.
                    val modelType =
                        object : TypeToken<IdramResponseModel<List<QrRegion>>>() {}.type

                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${result.first!!.raw().request().url()}), Response  $responseStringRaw "
                    )

                    // An empty JSON array in data still parses and gives ApiSuccess with an empty
                    // list, so an empty result is not reported as an error.
                    return try {
                        val responseData: IdramResponseModel<List<QrRegion>>? =
                            Gson().fromJson(responseStringRaw, modelType)
                        if (responseData != null) {
                            ApiSuccess(responseData)
                        } else {
                            ApiError("Something went wrong")
                        }
                    } catch (e: Exception) {
                        ApiError("Something went wrong")
                    }
                } else if (result.first!!.errorBody() != null) {

                    // A non-success reply puts its text straight into ApiError; nothing from this
                    // error body is parsed into QrRegion.
                    val errorString = result.first!!.errorBody()!!.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${result.first!!.raw().request().url()}), Responce$errorString"
                    )

                    return ApiError(errorString)
                } else {
                    return ApiError("Something went wrong (Path = ${result.first!!.raw().request().url()})")
                }
            }

            ApiError(result.second)

        } else {
            NoNetwork()
        }
    }

}
