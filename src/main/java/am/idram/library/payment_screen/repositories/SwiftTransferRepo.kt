/*
 * Three lookups run the same request path: check connectivity, build the URL, encrypt the payload,
 * POST it, then turn the HTTP response into an ApiResult. When the device is offline, NoNetwork is
 * returned before any request is made. Otherwise, inside safeApiCall, the endpoint path is read
 * from mainRequestModel.paymentRequestModel and resolved by networkSystemManager. The payload is
 * encrypted with the shared authToken and sent through api.postRequest. A successful body is
 * logged and parsed with Gson into the method's result type; an error body, a missing body or a
 * parse failure becomes ApiError.
 */
package am.idram.library.payment_screen.repositories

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
import am.idram.library.payment_screen.data.request_model.BicNameRequestModel
import am.idram.library.payment_screen.data.request_model.DictionRequestModel
import am.idram.library.payment_screen.data.responce_model.BicNameResponseModel
import am.idram.library.payment_screen.data.responce_model.DirectionResponseModel
import am.idram.library.payment_screen.data.responce_model.SwiftCurrencyResponseModel
import am.idram.library.util.makeLog
import am.idram.library.util.NetworkSystemManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Holds only the injected dependencies and keeps no state between calls, so the three methods can
 * be called in any order.
 */
class SwiftTransferRepo(
    private val api: IdramApi,
    private val networkStatusChecker: NetworkStatusChecker,
    private val mainRequestModel: MainRequestModel,
    private val networkSystemManager: NetworkSystemManager,
    private val authToken: AuthToken
) : BaseRepo {

    suspend fun getBicName(request: BicNameRequestModel): ApiResult<IdramResponseModel<BicNameResponseModel>> {
        if (!networkStatusChecker.isConnectedToNetwork()) {
            return NoNetwork()
        }
        // safeApiCall yields a pair: a null resp means the call itself failed, and the paired
        // error then becomes the ApiError message.
        val (resp, error) = safeApiCall {
            val url =
                networkSystemManager.getRequestUrl(
                    mainRequestModel.paymentRequestModel?.getBicName
                )

            val body = encrypt(request, authToken)
            api.postRequest(url, body)
        }
        if (resp != null) {
            return if (resp.body() != null) {
                // An OkHttp ResponseBody can be read only once, so the text is kept in a local and
                // used both for the log and for parsing.
                val stringResponse = resp.body()!!.string()
                // The anonymous TypeToken subclass keeps the generic arguments at runtime, so Gson
                // builds the nested BicNameResponseModel instead of an erased map.
                val type = object : TypeToken<IdramResponseModel<BicNameResponseModel>>() {}.type
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${resp.raw().request().url()}), Response  $stringResponse "
                )
                try {
                    // Gson returns null for empty input, which the elvis turns into ApiError;
                    // malformed JSON throws instead and is caught below.
                    val response: IdramResponseModel<BicNameResponseModel> =
                        Gson().fromJson(stringResponse, type) ?: return ApiError(
                            "Something went wrong"
                        )
                    ApiSuccess(response)
                } catch (e: Exception) {
                    ApiError("Something went wrong")
                }
            } else if (resp.errorBody() != null) {

                // Retrofit leaves body() null for non-2xx responses and puts the server text in
                // errorBody, which is passed on unchanged as the error message.
                val errorString = resp.errorBody()!!.string()
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${resp.raw().request().url()}), Responce$errorString"
                )
                ApiError(errorString)
            } else {
                // Reached only when neither a body nor an error body exists; the request URL is
                // added so the failing endpoint can be identified.
                ApiError("Something went wrong (Path = ${resp.raw().request().url()})")
            }
        } else {
            return ApiError(error)
        }
    }

    /**
     * The default DictionRequestModel() lets callers omit the request. The result is a bare list,
     * not wrapped in IdramResponseModel, so the response JSON must be a top-level array.
     */
    suspend fun getDirection(request: DictionRequestModel = DictionRequestModel()): ApiResult<List<DirectionResponseModel>> {
        if (!networkStatusChecker.isConnectedToNetwork()) {
            return NoNetwork()
        }
        val (resp, error) = safeApiCall {
            val url =
                networkSystemManager.getRequestUrl(
                    mainRequestModel.paymentRequestModel?.getDirection
                )
            val body = encrypt(request, authToken)
            api.postRequest(url, body)
        }
        if (resp != null) {
            return if (resp.body() != null) {
                val stringResponse = resp.body()!!.string()
                // A list type token keeps the element type; without it, Gson would produce a list
                // of maps.
                val type = object : TypeToken<List<DirectionResponseModel>>() {}.type
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${resp.raw().request().url()}), Response  $stringResponse "
                )
                try {
                    val response: List<DirectionResponseModel> =
                        Gson().fromJson(stringResponse, type) ?: return ApiError(
                            "Something went wrong"
                        )
                    // An empty JSON array parses to an empty list and still counts as success.
                    ApiSuccess(response)
                } catch (e: Exception) {
                    ApiError("Something went wrong")
                }
            } else if (resp.errorBody() != null) {
                val errorString = resp.errorBody()!!.string()
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${resp.raw().request().url()}), Responce$errorString"
                )
                ApiError(errorString)
            } else {
                ApiError("Something went wrong (Path = ${resp.raw().request().url()})")
            }
        } else {
            return ApiError(error)
        }
    }

    suspend fun getSwiftCurrencies(): ApiResult<IdramResponseModel<List<SwiftCurrencyResponseModel>>> {
        if (!networkStatusChecker.isConnectedToNetwork()) {
            return NoNetwork()
        }
        val (resp, error) = safeApiCall {
            val url =
                networkSystemManager.getRequestUrl(
                    mainRequestModel.paymentRequestModel?.swiftCurrencies
                )
            // No request parameters are needed here, so an empty string is encrypted as the
            // payload.
            val body = encrypt("", authToken)
            api.postRequest(url, body)
        }
        if (resp != null) {
            return if (resp.body() != null) {
                val stringResponse = resp.body()!!.string()
                // The response, unlike in getDirection, is wrapped in IdramResponseModel with a
                // list inside, and the token must match that nesting.
                val type = object : TypeToken<IdramResponseModel<List<SwiftCurrencyResponseModel>>>() {}.type
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${resp.raw().request().url()}), Response  $stringResponse "
                )
                try {
                    val response: IdramResponseModel<List<SwiftCurrencyResponseModel>> =
                        Gson().fromJson(stringResponse, type) ?: return ApiError(
                            "Something went wrong"
                        )
                    ApiSuccess(response)
                } catch (e: Exception) {
                    ApiError("Something went wrong")
                }
            } else if (resp.errorBody() != null) {
                val errorString = resp.errorBody()!!.string()
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${resp.raw().request().url()}), Responce$errorString"
                )
                ApiError(errorString)
            } else {
                // As in the other methods, a response that carries neither body nor error body
                // reports its URL.
                ApiError("Something went wrong (Path = ${resp.raw().request().url()})")
            }
        } else {
            return ApiError(error)
        }
    }
}
