package am.idram.library.banking_new.repository

import am.idram.library.authorization.data.response_model.AuthToken
import am.idram.library.banking_new.data.LoanGroupResponceModel
import am.idram.library.banking_new.data.request_model.RocketLineOffertaRequestModel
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
import okhttp3.ResponseBody

/**
 * Loan requests for the banking section: each builds its URL from the configured banking paths and
 * posts a body passed through encrypt with the auth token.
 */
class LoanRepo(
    private val api: IdramApi,
    private val networkStatusChecker: NetworkStatusChecker,
    private val mainRequestModel: MainRequestModel,
    private val networkSystemManager: NetworkSystemManager,
    private val authToken: AuthToken,
    ) : BaseRepo {
    suspend fun getGroupingTerms(refNumber: String): ApiResult<IdramResponseModel<LoanGroupResponceModel>> {
        // Without a connection this returns NoNetwork and sends no request.
        if (!networkStatusChecker.isConnectedToNetwork()) {
            return NoNetwork()
        }
        val (response, error) = safeApiCall {
            val url = networkSystemManager.getRequestUrl(mainRequestModel.banking?.getGroupingTerms)
            val map = mutableMapOf<String, Any>(
                "RefNumber" to refNumber
            )
            val encryptedBody =
                encrypt(map, authToken)
            api.postRequest(url, encryptedBody)
        }

        return if (response != null) {
            val body = response.body()
            if (body != null) {
                // An OkHttp body can be read only once, so it is read into a string here and that
                // string serves both the log and the parse.
                val responseString = body.string()
                // The anonymous TypeToken subclass keeps the generic arguments that erasure would
                // otherwise drop, so Gson can build the nested model.
                val type = object : TypeToken<IdramResponseModel<LoanGroupResponceModel>>() {}.type
                makeLog("IdramCallInformation", "(Path = ${response.raw().request.url}), Response  $responseString ")
                try {
                    val model =
                        Gson().fromJson<IdramResponseModel<LoanGroupResponceModel>?>(responseString, type)
                    // Gson returns null for an empty body, which becomes an error rather than a
                    // success holding null.
                    if (model != null) ApiSuccess(model) else ApiError("Something went wrong")
                } catch (e: Exception) {
                    ApiError("Something went wrong")
                }
            } else if (response.errorBody() != null) {
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${response.raw().request.url}), Responce${response.errorBody()}"
                )
               ApiError(response.errorBody().toString())
            } else {
                ApiError("Something went wrong (Path = ${response.raw().request.url})")
            }
        } else {
            ApiError(error)
        }
    }

    suspend fun getLoanLeaflet(model: RocketLineOffertaRequestModel): ApiResult<ResponseBody> {
        val (response, _) = safeApiCall {
            val url = networkSystemManager.getRequestUrl(mainRequestModel.banking?.getLoanLeaflet)

            val encryptedBody =
                encrypt(model, authToken)
            api.postRequest(url, encryptedBody)
        }
        // Retrofit gives a body only for a successful HTTP status. The body is passed on unread,
        // so the caller must consume or close it.
        response?.body()?.let {
            return ApiSuccess(it)
        }
        // When the call itself failed, response is null and the error carries a null message.
        return ApiError(response?.message())
    }

    suspend fun getLoanOffertaConveyor(model: RocketLineOffertaRequestModel): ApiResult<ResponseBody> {
        val (response, _) = safeApiCall {
            val url =
                networkSystemManager.getRequestUrl(mainRequestModel.banking?.getLoanOffertaConveyor)

            val encryptedBody =
                encrypt(model, authToken)
            api.postRequest(url, encryptedBody)
        }
        response?.body()?.let {
            return ApiSuccess(it)
        }
        return ApiError(response?.message())
    }

    suspend fun getLoanOffertaLoanPipeLine(model: RocketLineOffertaRequestModel): ApiResult<ResponseBody> {
        val (response, _) = safeApiCall {
            val url =
                networkSystemManager.getRequestUrl(mainRequestModel.banking?.getLoanOffertaLoanPipeLine)

            val encryptedBody =
                encrypt(model, authToken)
            api.postRequest(url, encryptedBody)
        }
        response?.body()?.let {
            return ApiSuccess(it)
        }
        return ApiError(response?.message())
    }
}
