package am.idram.library.banking_new.repository

import am.idram.library.authorization.data.response_model.AuthToken
import am.idram.library.banking_new.data.response_model.HaypostInfoDataClass
import am.idram.library.network.BaseRepo
import am.idram.library.network.NetworkStatusChecker
import am.idram.library.network.api.IdramApi
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiResult
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramResponseModel
import am.idram.library.network.base.NoNetwork
import am.idram.library.network.pathModel.MainRequestModel
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import am.idram.library.util.NetworkSystemManager
import am.idram.library.util.makeLog
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

/**
 * Wraps the banking endpoints; each call checks connectivity, issues the request through
 * safeApiCall and turns the outcome into an ApiResult.
 */
class BankingRepo(
    private val api: IdramApi,
    private val networkStatusChecker: NetworkStatusChecker,
    private val authToken: AuthToken,
    private val mainRequestModel: MainRequestModel,
    private val networkSystemManager: NetworkSystemManager
) : BaseRepo {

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
                        makeLog("IdramCallInformation","(Path = ${response.raw().request.url}), Response  ${stringResponse} ")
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
                        makeLog("IdramCallInformation","(Path = ${response.raw().request.url}), Responce${response.errorBody()}")
                        return@run ApiError("${response.errorBody()}")
                    }

                    return@run ApiError("Something went wrong (Path = ${response.raw().request.url})")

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
                        makeLog("IdramCallInformation","(Path = ${response.raw().request.url}), Response  ${stringResponse} ")
                        return@run try {
                            ApiSuccess(Gson().fromJson(stringResponse, type) ?: return ApiError("Something went wrong"))

                        } catch (ex: Exception){
                            ApiError("Something went wrong")
                        }
                    }
                    response.errorBody()?.let {
                        makeLog("IdramCallInformation","(Path = ${response.raw().request.url}), Responce${response.errorBody()}")
                        return@run ApiError("${response.errorBody()}")
                    }

                    return@run ApiError("Something went wrong (Path = ${response.raw().request.url})")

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
                        makeLog("IdramCallInformation","(Path = ${response.raw().request.url}), Response  ${stringResponse} ")
                        return@run try {
                            ApiSuccess(Gson().fromJson(stringResponse, type) ?: return ApiError("Something went wrong"))
                        } catch (ex: Exception){
                            ApiError("Something went wrong")
                        }
                    }
                    response.errorBody()?.let {
                        makeLog("IdramCallInformation","(Path = ${response.raw().request.url}), Responce${response.errorBody()}")
                        return@run ApiError("${response.errorBody()}")
                    }

                    return@run ApiError("Something went wrong (Path = ${response.raw().request.url})")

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
                        makeLog("IdramCallInformation","(Path = ${response.raw().request.url}), Response  ${stringResponse} ")
                        return@run try {
                            ApiSuccess(Gson().fromJson(stringResponse, type) ?: return ApiError("Something went wrong"))
                        } catch (ex: Exception){
                            ApiError("Something went wrong")
                        }
                    }
                    response.errorBody()?.let {
                        makeLog("IdramCallInformation","(Path = ${response.raw().request.url}), Responce${response.errorBody()}")
                        return@run ApiError("${response.errorBody()}")
                    }

                    return@run ApiError("Something went wrong (Path = ${response.raw().request.url})")

                } ?: ApiError(second)
            }
        }
        return NoNetwork()
    }

}
