package am.idram.library.banking_new.repository

import am.idram.library.authorization.data.response_model.AuthToken
import am.idram.library.banking_new.data.response_model.BankingLoanResponseModel
import am.idram.library.banking_new.data.response_model.CreditLineInfoResponseModel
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
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import javax.inject.Inject

class BankingRepo @Inject constructor(
    private val api: IdramApi,
    private val networkStatusChecker: NetworkStatusChecker,
    private val mainRequestModel: MainRequestModel,
    private val networkSystemManager: NetworkSystemManager,
    private val authToken: AuthToken
) : BaseRepo {

    /**
     * Fetches the client's loans of the given loanType and wraps the outcome as ApiSuccess,
     * ApiError or NoNetwork.
     */
    suspend fun getClientLoansMobile(loanType: String): ApiResult<IdramResponseModel<List<BankingLoanResponseModel>>> {
        // Without a connection, NoNetwork is returned and no request is attempted.
        return if (networkStatusChecker.isConnectedToNetwork()) {
            val safeApiCall = safeApiCall {
                val requestUrl = networkSystemManager.getRequestUrl(mainRequestModel.banking?.getClientLoansMobile)
                api.postRequest(requestUrl, encrypt(mutableMapOf("loanType" to loanType), authToken))
            }

            // A null response means the call never completed, and the message in second becomes
            // the error text.
            safeApiCall.first?.let {
                // The body can be read only once, so it is kept in respStr and used for both the
                // log line and parsing.
                it.body()?.let { it1 ->
                    val respStr = it1.string()
                    // The anonymous TypeToken subclass keeps the generic arguments at runtime; a
                    // plain class literal would leave Gson to build the list items as maps instead
                    // of BankingLoanResponseModel.
                    val type = object : TypeToken<IdramResponseModel<List<BankingLoanResponseModel>>>() {}.type
                    makeLog("IdramCallInformation", "(Path = ${it.raw().request().url()}), Response  $respStr ")
                    try {
                        // fromJson returns null for empty input, which maps to ApiError; malformed
                        // JSON throws instead and is caught below.
                        Gson().fromJson<IdramResponseModel<List<BankingLoanResponseModel>>>(respStr, type)
                            ?.let { resp ->
                            ApiSuccess(resp)
                        } ?: ApiError("Something went wrong")
                    } catch (e: Exception) {
                        ApiError<IdramResponseModel<List<BankingLoanResponseModel>>>("Something went wrong")
                    }
                } ?: it.errorBody()?.let { _ ->
                    makeLog("IdramCallInformation", "(Path = ${it.raw().request().url()}), Responce${it.errorBody().toString()}")
                    // With Retrofit, body() is null for non-2xx responses, so this branch handles
                    // server-side failures.
                    ApiError(it.errorBody().toString())
                } ?: ApiError("Something went wrong (Path = ${it.raw().request().url()})")
            } ?: ApiError(safeApiCall.second)
        } else NoNetwork()
    }

    /**
     * Fetches details of a single loan by id, sent in the "Loan" array format.
     */
    suspend fun getCreditLineDetails(loanId: String?): ApiResult<IdramResponseModel<BankingLoanResponseModel>> {
        return if (networkStatusChecker.isConnectedToNetwork()) {
            val params = HashMap<String, JsonArray>()
            val jsonObject = JsonObject().apply {
                // A null loanId is stored as JSON null, giving {"Loan":[{"id":null}]}.
                addProperty("id",loanId)
            }
            val jsonArray = JsonArray().apply {
                add(jsonObject)
            }

            // Request shape is {"Loan":[{"id":"<loanId>"}]}, a one-element array under "Loan".
            params["Loan"] = jsonArray

            val safeApiCall = safeApiCall {
                val requestUrl = networkSystemManager.getRequestUrl(mainRequestModel.banking?.getClientLoansInfoMobile)
                api.postRequest(requestUrl, encrypt(params, authToken))
            }

            safeApiCall.first?.let {
                it.body()?.let { it1 ->
                    val respStr = it1.string()
                    val type = object : TypeToken<IdramResponseModel<BankingLoanResponseModel>>() {}.type
                    makeLog("IdramCallInformation", "(Path = ${it.raw().request().url()}), Response  $respStr ")
                    try {
                        Gson().fromJson<IdramResponseModel<BankingLoanResponseModel>>(respStr, type)
                            ?.let { resp ->
                            ApiSuccess(resp)
                        } ?: ApiError("Something went wrong")
                    } catch (e: Exception) {
                        ApiError<IdramResponseModel<BankingLoanResponseModel>>("Something went wrong")
                    }
                } ?: it.errorBody()?.let { _ ->
                    makeLog("IdramCallInformation", "(Path = ${it.raw().request().url()}), Responce${it.errorBody().toString()}")
                    ApiError(it.errorBody().toString())
                } ?: ApiError("Something went wrong (Path = ${it.raw().request().url()})")
            } ?: ApiError(safeApiCall.second)
        } else NoNetwork()
    }

    suspend fun getCreditLineInfo(creditLineId: String): ApiResult<IdramResponseModel<List<CreditLineInfoResponseModel>>> {
        return if (networkStatusChecker.isConnectedToNetwork()) {
            val safeApiCall = safeApiCall {
                val requestUrl = networkSystemManager.getRequestUrl(mainRequestModel.banking?.getCreditLinesInfo)

                val jsonArray = JsonArray()
                // Request shape is {"id":["<creditLineId>"]}, with the id wrapped in a one-element
                // array.
                jsonArray.add(creditLineId)
                api.postRequest(requestUrl, encrypt(hashMapOf("id" to jsonArray), authToken))
            }

            safeApiCall.first?.let {
                it.body()?.let { it1 ->
                    val respStr = it1.string()
                    val type = object : TypeToken<IdramResponseModel<List<CreditLineInfoResponseModel>>>() {}.type
                    makeLog("IdramCallInformation", "(Path = ${it.raw().request().url()}), Response  $respStr ")
                    try {
                        Gson().fromJson<IdramResponseModel<List<CreditLineInfoResponseModel>>>(respStr, type)
                            ?.let { resp ->
                            ApiSuccess(resp)
                        } ?: ApiError("Something went wrong")
                    } catch (e: Exception) {
                        ApiError<IdramResponseModel<List<CreditLineInfoResponseModel>>>("Something went wrong")
                    }
                } ?: it.errorBody()?.let { _ ->
                    makeLog("IdramCallInformation", "(Path = ${it.raw().request().url()}), Responce${it.errorBody().toString()}")
                    ApiError(it.errorBody().toString())
                } ?: ApiError("Something went wrong (Path = ${it.raw().request().url()})")
            } ?: ApiError(safeApiCall.second)
        } else NoNetwork()
    }


}
