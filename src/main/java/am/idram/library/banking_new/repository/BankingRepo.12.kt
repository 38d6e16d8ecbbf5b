package am.idram.library.banking_new.repository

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
import am.idram.library.util.NetworkSystemManager
import am.idram.library.util.makeLog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Every call here posts a map passed through encrypt with authToken, and maps the reply to
 * ApiSuccess, ApiError or NoNetwork.
 */
class BankingRepo(private val api: IdramApi,
                  private val networkStatusChecker: NetworkStatusChecker,
                  private val mainRequestModel: MainRequestModel,
                  private val networkSystemManager: NetworkSystemManager,
                  private val authToken: AuthToken) : BaseRepo {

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
                        body = encrypt(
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
                            "IdramCallInformation", "(Path = ${it.raw().request.url}), Response  $resModel ")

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
                        makeLog("IdramCallInformation", "(Path = ${it.raw().request.url}), Responce${it.errorBody()}")
                        ApiError(it.errorBody().toString())
                    } else {
                        ApiError("Something went wrong (Path = ${it.raw().request.url})")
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
    suspend fun sentStatementToEmail(params: HashMap<String, Any>): ApiResult<IdramResponseModel<Any>> {
        if (networkStatusChecker.isConnectedToNetwork()) {
            val result = safeApiCall {
                api.postRequest(url = networkSystemManager.getRequestUrl(mainRequestModel.banking?.getStatement),
                        body = encrypt(params, authToken))
            }

            result.first?.let {
                val responseBody = it.body()
                return if (responseBody != null) {

                    val resModel = responseBody.string()
                    val tokenType = object : TypeToken<IdramResponseModel<Any>>() {}.type

                    makeLog(
                            "IdramCallInformation", "(Path = ${it.raw().request.url}), Response  $resModel ")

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
                        makeLog("IdramCallInformation", "(Path = ${it.raw().request.url}), Responce${it.errorBody()}")
                        ApiError(it.errorBody().toString())
                    } else {
                        ApiError("Something went wrong (Path = ${it.raw().request.url})")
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
                        body = encrypt(params, authToken))
            }

            result.first?.let {
                val responseBody = it.body()
                return if (responseBody != null) {

                    val resModel = responseBody.string()
                    val tokenType = object : TypeToken<IdramResponseModel<Any>>() {}.type

                    makeLog(
                            "IdramCallInformation", "(Path = ${it.raw().request.url}), Response  $resModel ")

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
                        makeLog("IdramCallInformation", "(Path = ${it.raw().request.url}), Responce${it.errorBody()}")
                        ApiError(it.errorBody().toString())
                    } else {
                        ApiError("Something went wrong (Path = ${it.raw().request.url})")
                    }
                }
            }

            return ApiError(result.second)
        } else {
            return NoNetwork()
        }
    }

}
