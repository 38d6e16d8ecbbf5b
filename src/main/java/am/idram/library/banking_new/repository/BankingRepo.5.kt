package am.idram.library.banking_new.repository

import am.idram.library.authorization.data.response_model.AuthToken
import am.idram.library.banking_new.data.response_model.BankDepositResponseModel
import am.idram.library.banking_new.data.response_model.BankingBondsResponseModel
import am.idram.library.network.BaseRepo
import am.idram.library.network.NetworkStatusChecker
import am.idram.library.network.api.IdramApi
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiResult
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramResponseModel
import am.idram.library.network.base.NoNetwork
import am.idram.library.network.pathModel.MainRequestModel
import am.idram.library.payment_screen.data.BankCardModel
import am.idram.library.payment_screen.data.BankingAccountModel
import am.idram.library.util.NetworkSystemManager
import am.idram.library.util.makeLog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Each fetch here follows one flow: offline gives NoNetwork, a parsed body gives ApiSuccess, and
 * every other outcome gives ApiError.
 */
class BankingRepo(private val api: IdramApi,
                  private val networkStatusChecker: NetworkStatusChecker,
                  private val mainRequestModel: MainRequestModel,
                  private val networkSystemManager: NetworkSystemManager,
                  private val authToken: AuthToken
) : BaseRepo {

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
                    val errorBody = it.errorBody()
                    makeLog("IdramCallInformation", "(Path = $url), Responce$errorBody")
                    ApiError(it.errorBody().toString())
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
                    val errorBody = it.errorBody()
                    makeLog("IdramCallInformation", "(Path = $url), Responce$errorBody")
                    ApiError(it.errorBody().toString())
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
                    val errorBody = it.errorBody()
                    makeLog("IdramCallInformation", "(Path = $url), Responce$errorBody")
                    ApiError(it.errorBody().toString())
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
                    val errorBody = it.errorBody()
                    makeLog("IdramCallInformation", "(Path = $url), Responce$errorBody")
                    ApiError(it.errorBody().toString())
                } else {
                    ApiError("Something went wrong (Path = ${it.raw().request().url()})")
                }
            } ?: ApiError(result.second)
        } else {
            NoNetwork()
        }
    }

}
