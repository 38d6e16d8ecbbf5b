package am.idram.library.banking_new.repository

import am.idram.library.authorization.data.response_model.AuthToken
import am.idram.library.banking_new.data.SignLoanRequestModel
import am.idram.library.banking_new.data.SignLoanResponseModel
import am.idram.library.banking_new.data.response_model.DisableLoanProductResponse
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

/**
 * Each call checks connectivity, posts a payload encrypted with authToken to a URL taken from
 * mainRequestModel.banking, then maps the reply to ApiSuccess, ApiError or NoNetwork.
 */
internal class LoanRepo(private val api: IdramApi,
                        private val networkStatusChecker: NetworkStatusChecker,
                        private val mainRequestModel: MainRequestModel,
                        private val networkSystemManager: NetworkSystemManager,
                        private val authToken: AuthToken) : BaseRepo {

    suspend fun createRocketLineGrouping(model: SignLoanRequestModel?): ApiResult<IdramResponseModel<SignLoanResponseModel>> {
        // With no connection this returns NoNetwork and no request is sent.
        if (!networkStatusChecker.isConnectedToNetwork()) {
            return NoNetwork()
        }
        // safeApiCall yields a pair: first is the response, or null, in which case second becomes
        // the error text.
        return safeApiCall {
            api.postRequest(
                networkSystemManager.getRequestUrl(mainRequestModel.banking?.createRocketLineGrouping),
                encrypt(model, authToken)
            )
        }.let { it.first?.let { response ->
            response.body()?.let {
                // The anonymous TypeToken subclass keeps the generic argument, so Gson builds
                // SignLoanResponseModel instead of a plain map.
                val type = object : TypeToken<IdramResponseModel<SignLoanResponseModel>>() {}.type
                // The body stream can be read only once, so it is read into a string here and
                // reused for both logging and parsing.
                val responseData = it.string()
                makeLog("IdramCallInformation", "(Path = ${response.raw().request.url}), Response  ${responseData} ")
                try {
                    // Gson returns null for an empty body, which becomes ApiError; malformed JSON
                    // throws and is caught below.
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
                makeLog("IdramCallInformation", "(Path = ${response.raw().request.url}), Responce${it}")
                ApiError("${response.errorBody().toString()}")
            } ?: ApiError("Something went wrong (Path = ${response.raw().request.url})")
        } ?: ApiError("${it.second}") }

    }

    /**
     * pin may be null and is still placed in the map under "pin".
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
                val type = object : TypeToken<IdramResponseModel<Any>>() {}.type
                val responseData = it.string()
                makeLog("IdramCallInformation", "(Path = ${response.raw().request.url}), Response  ${responseData} ")
                try {
                    Gson().fromJson<IdramResponseModel<Any>>(
                        responseData,
                        type
                    )?.run {
                        ApiSuccess(this)
                    } ?: ApiError("Something went wrong")
                } catch (ex: Exception) {
                    ApiError("Something went wrong")
                }
            } ?: response.errorBody()?.let {
                makeLog("IdramCallInformation", "(Path = ${response.raw().request.url}), Responce${it}")
                ApiError("${response.errorBody().toString()}")
            } ?: ApiError("Something went wrong (Path = ${response.raw().request.url})")
        } ?: ApiError("${it.second}") }
    }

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
                val type = object : TypeToken<IdramResponseModel<DisableLoanProductResponse>>(){}.type
                val responseData = it.string()
                makeLog("IdramCallInformation", "(Path = ${response.raw().request.url}), Response  ${responseData} ")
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
                makeLog("IdramCallInformation", "(Path = ${response.raw().request.url}), Responce${it}")
                ApiError("${response.errorBody().toString()}")
            } ?: ApiError("Something went wrong (Path = ${response.raw().request.url})")
        } ?: ApiError("${it.second}") }
    }

}
