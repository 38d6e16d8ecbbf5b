/*
 * Fetches transaction history and combo transaction data over POST calls and wraps each outcome in
 * an ApiResult. Every public method follows one path: a connectivity check that returns NoNetwork
 * early, a URL built by networkSystemManager from a path in mainRequestModel.history, a body
 * produced by encrypt with authToken, and a call made inside safeApiCall. The returned pair holds
 * the response or null in first and a fallback error in second. A present body is read once,
 * logged and parsed with Gson; otherwise the error body or a generic message becomes an ApiError.
 */
package am.idram.library.transactions.repositories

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
import am.idram.library.transactions.data.requestmodel.ComboTransactionRequestModel
import am.idram.library.transactions.data.requestmodel.TransactionRequestModel
import am.idram.library.transactions.data.responsemodel.ComboTransactionResponseModel
import am.idram.library.transactions.data.responsemodel.TransactionHistoryResponseModel
import am.idram.library.util.NetworkSystemManager
import am.idram.library.util.makeLog

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * All dependencies are fixed at construction, and the same authToken goes to encrypt on every
 * request for the life of the repo.
 */
class TransactionRepo(private val api: IdramApi,
                               private val networkStatusChecker: NetworkStatusChecker,
                               private val mainRequestModel: MainRequestModel,
                               private val networkSystemManager: NetworkSystemManager,
                               private val authToken: AuthToken) : BaseRepo {


    /**
     * Returns NoNetwork, ApiSuccess with the parsed list, or ApiError; it differs from
     * getTransactions only in the history path it reads.
     */
    suspend fun getJuniorTransactions(juniorRequest: TransactionRequestModel): ApiResult<IdramResponseModel<List<TransactionHistoryResponseModel>>> {
        if (!networkStatusChecker.isConnectedToNetwork()) {
            return NoNetwork()
        }
        // If mainRequestModel.history is null, a null path reaches getRequestUrl, so the resulting
        // URL depends on how that method treats null.
        val returnedData = safeApiCall {
            api.postRequest(networkSystemManager.getRequestUrl(mainRequestModel.history?.juniorTransactions),encrypt(juniorRequest,authToken))
        }

        // Entered only when safeApiCall produced a response; every branch inside returns, so the
        // final return runs only when first is null.
        returnedData.first?.also { res ->
            res.body()?.let { response ->
                val responseString = response.string()
                // The anonymous TypeToken subclass keeps the generic arguments at runtime, which
                // Gson needs to build list elements as TransactionHistoryResponseModel rather than
                // generic maps.
                val type =
                    object : TypeToken<IdramResponseModel<List<TransactionHistoryResponseModel>>?>() {}.type
                // The log reuses the stored string because an OkHttp response body can be consumed
                // only once; calling string() again here would fail.
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${res.raw().request().url()}), Response  $responseString "
                )
                // runCatching is inline, so the return inside it leaves the whole method;
                // malformed JSON makes fromJson throw, which onFailure turns into an ApiError, and
                // a null model from empty input also gives ApiError.
                kotlin.runCatching {
                    val model = Gson().fromJson<IdramResponseModel<List<TransactionHistoryResponseModel>>>(responseString,
                        type)
                    return model?.let { ApiSuccess(model) } ?: ApiError("Something went wrong")

                }.onFailure { return ApiError("Something went wrong") }

            } ?: run {
                // Reached when the body is null; the error body text, empty if it cannot be read,
                // is logged and becomes the ApiError message.
                if (res.errorBody() != null) {
                    return ApiError(
                        res.errorBody()?.string().orEmpty().also {
                            makeLog(
                                "IdramCallInformation",
                                "(Path = ${res.raw().request().url()}), Responce$it"
                            )
                        }
                    )
                }
            }
            // Reached only when neither a body nor an error body exists, so the request URL is
            // added to make the message traceable.
            return ApiError("Something went wrong (Path = ${res.raw().request().url()})")
        }

        // No response came back from safeApiCall, so its second element is used as the error.
        return ApiError(returnedData.second)
    }

    /**
     * Same flow as getJuniorTransactions, posting to the history transactions path instead.
     */
    suspend fun getTransactions(transactionsRequest: TransactionRequestModel): ApiResult<IdramResponseModel<List<TransactionHistoryResponseModel>>> {
        if (!networkStatusChecker.isConnectedToNetwork()) {
            return NoNetwork()
        }
        val returnedData = safeApiCall {
            api.postRequest(networkSystemManager.getRequestUrl(mainRequestModel.history?.transactions),
                encrypt(transactionsRequest,authToken))
        }

        returnedData.first?.also { res ->
            res.body()?.let { response ->
                val responseString = response.string()
                val type =
                    object : TypeToken<IdramResponseModel<List<TransactionHistoryResponseModel>>?>() {}.type
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${res.raw().request().url()}), Response  $responseString "
                )
                kotlin.runCatching {
                    val model = Gson().fromJson<IdramResponseModel<List<TransactionHistoryResponseModel>>>(responseString,
                        type)
                    return model?.let { ApiSuccess(model) } ?: ApiError("Something went wrong")

                }.onFailure { return ApiError("Something went wrong") }

            } ?: run {
                if (res.errorBody() != null) {
                    return ApiError(
                        res.errorBody()?.string().orEmpty().also {
                            makeLog(
                                "IdramCallInformation",
                                "(Path = ${res.raw().request().url()}), Responce$it"
                            )
                        }
                    )
                }
            }
            return ApiError("Something went wrong (Path = ${res.raw().request().url()})")
        }

        return ApiError(returnedData.second)
    }

    /**
     * Same flow, but the parsed model is a single ComboTransactionResponseModel rather than a
     * list, so its TypeToken differs.
     */
    suspend fun getComboTransactions(comboRequest: ComboTransactionRequestModel): ApiResult<IdramResponseModel<ComboTransactionResponseModel>> {
        if (!networkStatusChecker.isConnectedToNetwork()) {
            return NoNetwork()
        }
        val returnedData = safeApiCall {
            api.postRequest(networkSystemManager.getRequestUrl(mainRequestModel.history?.getComboTransactions),
                encrypt(comboRequest,authToken))
        }

        returnedData.first?.also { res ->
            res.body()?.let { response ->
                val responseString = response.string()
                val type =
                    object : TypeToken<IdramResponseModel<ComboTransactionResponseModel>?>() {}.type
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${res.raw().request().url()}), Response  $responseString "
                )
                kotlin.runCatching {
                    val model = Gson().fromJson<IdramResponseModel<ComboTransactionResponseModel>>(responseString,
                        type)
                    return model?.let { ApiSuccess(model) } ?: ApiError("Something went wrong")

                }.onFailure { return ApiError("Something went wrong") }

            } ?: run {
                if (res.errorBody() != null) {
                    return ApiError(
                        res.errorBody()?.string().orEmpty().also {
                            makeLog(
                                "IdramCallInformation",
                                "(Path = ${res.raw().request().url()}), Responce$it"
                            )
                        }
                    )
                }
            }
            return ApiError("Something went wrong (Path = ${res.raw().request().url()})")
        }

        return ApiError(returnedData.second)
    }
}
