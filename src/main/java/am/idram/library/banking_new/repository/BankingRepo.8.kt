package am.idram.library.banking_new.repository

import am.idram.library.authorization.data.response_model.AuthToken
import am.idram.library.banking_new.data.CardNotificationItemModel
import am.idram.library.banking_new.data.orerNewCard.OrderOnlineCardTypeModel
import am.idram.library.banking_new.data.response_model.BankingLoanResponseModel
import am.idram.library.network.BaseRepo
import am.idram.library.network.NetworkStatusChecker
import am.idram.library.network.api.IdramApi
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiResult
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramResponseModel
import am.idram.library.network.base.NoNetwork
import am.idram.library.network.pathModel.MainRequestModel
import am.idram.library.util.makeLog
import am.idram.library.util.NetworkSystemManager

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import okhttp3.ResponseBody

import retrofit2.Response

class BankingRepo (
    private val api: IdramApi,
    private val networkStatusChecker: NetworkStatusChecker,
    private val mainRequestModel: MainRequestModel,
    private val networkSystemManager: NetworkSystemManager,
    private val authToken: AuthToken,

    ):BaseRepo {



    suspend fun getGetClientCardNotification(requestMap: HashMap<String,Any>): ApiResult<IdramResponseModel<CardNotificationItemModel>> {
        // Checked first, so no request is built or sent while offline.
        if (!networkStatusChecker.isConnectedToNetwork()) return NoNetwork()

        val pair = safeApiCall {
            // banking may be null, in which case a null path reaches getRequestUrl.
            val url = networkSystemManager.getRequestUrl(mainRequestModel.banking?.dataRequest)
            // The map is passed through encrypt with the auth token, and that result, not the raw
            // map, is what gets posted.
            val headerTokenMap = encrypt(requestMap, authToken)
            api.postRequest(
                url,
                headerTokenMap
            )
        }
        val result = pair.first

        if (result != null) {
            return if (result.body() != null) {
                // string() consumes and closes the body stream, so it is read once here and the
                // same text is reused for both the log and the parse.
                val responseString = (result.body() as ResponseBody).string()
                // The anonymous TypeToken subclass keeps the generic argument at runtime; a plain
                // class token would make Gson fill the data with maps instead of
                // CardNotificationItemModel.
                val responseType = object : TypeToken<IdramResponseModel<CardNotificationItemModel>>() {}.type

                // Logged before parsing, so the raw text is kept even when parsing fails.
                makeLog("IdramCallInformation", "(Path = ${result.raw().request.url}), Response  $responseString ")
                try {
                    // Gson returns null for empty input, which falls to the error branch below;
                    // malformed JSON throws and is caught.
                    val response = Gson().fromJson<IdramResponseModel<CardNotificationItemModel>>(responseString,responseType)
                    response?.let {
                        ApiSuccess(it)
                    } ?: ApiError("Something went wrong")
                }catch (e: Exception){
                    ApiError("Something went wrong")
                }
            } else if (result.errorBody() != null) {
                makeLog("IdramCallInformation", "(Path = ${result.raw().request.url}), Responce${result.errorBody()}")
                ApiError(result.errorBody().toString())
            } else {
                // Reached when the response has neither a body nor an error body.
                ApiError("Something went wrong (Path = ${result.raw().request.url})")
            }
        } else {
            // No response object came back, so the second element of the pair becomes the error
            // text.
            return ApiError(pair.second)
        }
    }

    suspend fun getLoanDetails(loanId: String): ApiResult<IdramResponseModel<BankingLoanResponseModel>> {
        if (!networkStatusChecker.isConnectedToNetwork()) return NoNetwork()

        val pair = safeApiCall {
            val url = networkSystemManager.getRequestUrl(mainRequestModel.banking?.getClientLoansInfoMobile)
            // Request body: {"Loan": [{"id": loanId}]}
            val loan = JsonArray().apply {
                // This local loanId is the JsonObject; inside its own initializer the name still
                // means the String parameter.
                val loanId = JsonObject().apply {
                    addProperty("id", loanId)
                }
                add(loanId)
            }
            val hashMap = hashMapOf("Loan" to loan)
            val headerTokenMap = encrypt(hashMap, authToken)
            api.postRequest(
                url,
                headerTokenMap
            )
        }
        val result = pair.first

        if (result != null) {
            return if (result.body() != null) {
                // Read once, like the card notification call; a second string() call would fail on
                // the closed stream.
                val responseString = (result.body() as ResponseBody).string()
                val responseType = object : TypeToken<IdramResponseModel<BankingLoanResponseModel>>() {}.type

                makeLog("IdramCallInformation", "(Path = ${result.raw().request.url}), Response  $responseString ")
                try {
                    val response = Gson().fromJson<IdramResponseModel<BankingLoanResponseModel>>(responseString,responseType)
                    response?.let {
                        ApiSuccess(it)
                    } ?: ApiError("Something went wrong")
                }catch (e: Exception){
                    ApiError("Something went wrong")
                }
            } else if (result.errorBody() != null) {
                makeLog("IdramCallInformation", "(Path = ${result.raw().request.url}), Responce${result.errorBody()}")
                ApiError(result.errorBody().toString())
            } else {
                ApiError("Something went wrong (Path = ${result.raw().request.url})")
            }
        } else {
            return ApiError(pair.second)
        }
    }

    suspend fun getOnlineCardTypes(requestMap: HashMap<String, Boolean>): ApiResult<IdramResponseModel<OrderOnlineCardTypeModel>> {
        if (!networkStatusChecker.isConnectedToNetwork()) return NoNetwork()

        val pair = safeApiCall {
            val url = networkSystemManager.getRequestUrl(mainRequestModel.banking?.getOnlineCardProductTypes)
            // Sent as a GET with the map as given, without the encrypt step the two POST calls
            // use.
            api.getRequest(
                url,
                requestMap
            )
        }
        val result = pair.first

        if (result != null) {
            return if (result.body() != null) {
                val responseString = (result.body() as ResponseBody).string()
                val responseType = object : TypeToken<IdramResponseModel<OrderOnlineCardTypeModel>>() {}.type

                makeLog("IdramCallInformation", "(Path = ${result.raw().request.url}), Response  $responseString ")
                try {
                    val response = Gson().fromJson<IdramResponseModel<OrderOnlineCardTypeModel>>(responseString,responseType)
                    response?.let {
                        ApiSuccess(it)
                    } ?: ApiError("Something went wrong")
                }catch (e: Exception){
                    ApiError("Something went wrong")
                }
            } else if (result.errorBody() != null) {
                makeLog("IdramCallInformation", "(Path = ${result.raw().request.url}), Responce${result.errorBody()}")
                ApiError(result.errorBody().toString())
            } else {
                ApiError("Something went wrong (Path = ${result.raw().request.url})")
            }
        } else {
            return ApiError(pair.second)
        }
    }
}
