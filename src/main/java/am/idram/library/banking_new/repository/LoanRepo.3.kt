package am.idram.library.banking_new.repository

import am.idram.library.authorization.data.response_model.AuthToken
import am.idram.library.banking_new.data.response_model.CombineRocketResponseModel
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

/**
 * Loan and direction calls. Each method returns NoNetwork when offline, ApiSuccess when the body
 * parses, and ApiError in every other case.
 */
class LoanRepo(
    private val api: IdramApi,
    private val networkStatusChecker: NetworkStatusChecker,
    private val mainRequestModel: MainRequestModel,
    private val networkSystemManager: NetworkSystemManager,
    private val authToken: AuthToken
) : BaseRepo {

    suspend fun finalizeLoanProcess(
        processId: String,
        partnerId: String?
    ): ApiResult<IdramResponseModel<Any?>> {
        val map: MutableMap<String, Any?> = mutableMapOf()
        map["ProcessId"] = processId
        // When partnerId is null, the "PartnerId" key is left out of the map entirely instead of
        // being sent as null.
        partnerId?.let {
            map["PartnerId"] = partnerId
        }
        // This check runs before any request, so no call is made while offline.
        if (!networkStatusChecker.isConnectedToNetwork()) {
            return NoNetwork()
        }
        val result = safeApiCall {
            api.postRequest(
                networkSystemManager.getRequestUrl(mainRequestModel.banking?.finalizeLoanProcess),
                data = encrypt(
                    map,
                    authToken = authToken
                )

            )
        }
        // A null first means no response came back, and execution falls through to the ApiError
        // built from second.
        result.first?.let {
            // Retrofit gives a null body for non-2xx responses, so a failed status goes to the
            // errorBody branch. string() consumes the body, so it is read only this once.
            val responseString = it.body()?.string()
            if (responseString != null) {
                var responseModel: IdramResponseModel<Any?>? = null
                // The anonymous TypeToken subclass keeps the generic argument, so Gson builds the
                // nested model and not a raw map.
                val type = object : TypeToken<IdramResponseModel<Any?>>() {}.type
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${it.raw().request.url}), Response  $responseString ",
                )
                // Malformed JSON throws here and is turned into a generic ApiError instead of
                // escaping the suspend call.
                try {
                    responseModel = Gson().fromJson(responseString, type)
                } catch (_: Exception) {
                    return ApiError("Something went wrong")
                }
                // Gson returns null for an empty body, and that case also ends as ApiError.
                return responseModel?.let { value ->
                    ApiSuccess(value)
                } ?: ApiError("Something went wrong")
            }
            // Reached only when there is a response but no readable success body.
            return it.errorBody()?.let { responseBody ->
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${it.raw().request.url}), Responce$responseBody",
                )
                ApiError(it.errorBody().toString())
            } ?: ApiError(
                "Something went wrong (Path = ${it.raw().request.url})"
            )
        }
        return ApiError(
            result.second
        )
    }

    suspend fun getCombineRocketLoans(): ApiResult<IdramResponseModel<CombineRocketResponseModel?>> {
        if (!networkStatusChecker.isConnectedToNetwork()) {
            return NoNetwork()
        }
        val result = safeApiCall {
            api.getRequest(
                networkSystemManager.getRequestUrl(mainRequestModel.banking?.getCombineRocketLoans)
            )
        }
        result.first?.let {
            val responseString = it.body()?.string()
            if (responseString != null) {
                var responseModel: IdramResponseModel<CombineRocketResponseModel?>? = null
                val type =
                    object : TypeToken<IdramResponseModel<CombineRocketResponseModel?>>() {}.type
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${it.raw().request.url}), Response  $responseString ",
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
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${it.raw().request.url}), Responce$responseBody",
                )
                ApiError(it.errorBody().toString())
            } ?: ApiError(
                "Something went wrong (Path = ${it.raw().request.url})"
            )
        }
        return ApiError(
            result.second
        )
    }

    /**
     * Unlike the other calls, this response is parsed as a bare JSON list, not wrapped in
     * IdramResponseModel.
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
                data = encrypt(dictionRequestModel, authToken = authToken)
            )
        }
        result.first?.let {
            val responseString = it.body()?.string()
            if (responseString != null) {
                var responseModel: List<DirectionResponseModel>? = null
                val type =
                    object : TypeToken<List<DirectionResponseModel>>() {}.type
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${it.raw().request.url}), Response  $responseString ",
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
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${it.raw().request.url}), Responce$responseBody",
                )
                ApiError(it.errorBody().toString())
            } ?: ApiError(
                "Something went wrong (Path = ${it.raw().request.url})"
            )
        }
        return ApiError(
            result.second
        )
    }

}
