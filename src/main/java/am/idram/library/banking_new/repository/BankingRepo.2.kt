package am.idram.library.banking_new.repository

import am.idram.library.authorization.data.response_model.AuthToken
import am.idram.library.group.data.response_model.IdramLoanResponseModel
import am.idram.library.group.data.response_model.MyLoanModel
import am.idram.library.network.BaseRepo
import am.idram.library.network.NetworkStatusChecker
import am.idram.library.network.api.IdramApi
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiResult
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramResponseModel
import am.idram.library.network.base.NoNetwork
import am.idram.library.network.pathModel.MainRequestModel
import am.idram.library.payment_screen.data.BankingAccountModel
import am.idram.library.util.NetworkSystemManager
import am.idram.library.util.makeLog
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

/**
 * Each call checks connectivity, posts an encrypted body signed with authToken, and maps the
 * result to ApiSuccess, ApiError or NoNetwork.
 */
class BankingRepo(
    private val api: IdramApi,
    private val networkStatusChecker: NetworkStatusChecker,
    private val mainRequestModel: MainRequestModel,
    private val networkSystemManager: NetworkSystemManager,
    private val authToken: AuthToken
) : BaseRepo {

    suspend fun confirmAttachCardTerms(
        bindingId: String,
        pin: String
    ): ApiResult<IdramResponseModel<Any>> {
        // Returns before the body is encrypted or any request is sent, so no network work happens
        // while offline.
        if (!networkStatusChecker.isConnectedToNetwork()) return NoNetwork()

        // The request body is encrypted inside the call so that failures are handled by safeApiCall
        val call = safeApiCall {
            api.postRequest(
                url = networkSystemManager.getRequestUrl(mainRequestModel.banking?.confirmCardBindTerms),
                data = encrypt(
                    mutableMapOf("BindingId" to bindingId, "pin" to pin), authToken = authToken
                )
            )
        }
        // call.first holds the response, and call.second holds the failure text used when there is
        // no response.
        if (call.first != null) {
            val response = call.first
            if (response?.body() != null) {
                // The body stream can be read only once, so the same string is used for both the
                // log and the parse.
                val result = response.body()?.string()
                // An anonymous TypeToken subclass keeps the generic argument, so Gson can build
                // the nested model instead of a raw map.
                val myType = object : TypeToken<IdramResponseModel<Any>>() {}.type
                makeLog(
                    "IdramCallInformation",
                    "(Path = " + response.raw().request().url() + "), Response  " + result + " "
                )
                // Malformed JSON and a null parse result, such as from an empty body, both give
                // the same generic ApiError.
                return try {
                    val data = Gson().fromJson<IdramResponseModel<Any>>(result, myType)
                    data?.let {
                        ApiSuccess(it)
                    } ?: ApiError("Something went wrong")
                } catch (e: Exception) {
                    ApiError("Something went wrong")
                }
            } else if (response?.errorBody() != null) {
                makeLog(
                    "IdramCallInformation",
                    "(Path = " + response.raw().request().url() + "), Responce" + response.errorBody()
                )
                return ApiError(response.errorBody().toString())
            } else
                return ApiError("Something went wrong (Path = " + response?.raw()?.request()?.url() + ")")

        } else {
            return ApiError(call.second)
        }
    }

    /**
     * A null accountId is still sent and is stored as a JSON null inside the entry.
     */
    suspend fun getAccountDetails(accountId: String?): ApiResult<IdramResponseModel<List<BankingAccountModel>>> {
        if (!networkStatusChecker.isConnectedToNetwork()) return NoNetwork()
        val map = HashMap<String, Any>()
        val obj = JsonObject()
        // The request body has the shape {"Account":[{"accointId": accountId}]}, a one-entry array
        // under "Account".
        obj.addProperty("accointId", accountId)
        val arr = JsonArray()
        arr.add(obj)
        map["Account"] = arr
        val call = safeApiCall {
            api.postRequest(
                url = networkSystemManager.getRequestUrl(mainRequestModel.banking?.getClientAccountsInfoMobile),
                data = encrypt(
                    data = map,
                    authToken = authToken
                )
            )
        }
        if (call.first != null) {
            val response = call.first
            if (response?.body() != null) {
                val result = response.body()?.string()
                val myType = object : TypeToken<IdramResponseModel<List<BankingAccountModel>>>() {}.type
                makeLog(
                    "IdramCallInformation",
                    "(Path = " + response.raw().request().url() + "), Response  " + result + " "
                )
                return try {
                    val data =
                        Gson().fromJson<IdramResponseModel<List<BankingAccountModel>>>(
                            result,
                            myType
                        )
                    data?.let {
                        ApiSuccess(it)
                    } ?: ApiError("Something went wrong")
                } catch (e: Exception) {
                    ApiError("Something went wrong")
                }
            } else if (response?.errorBody() != null) {
                makeLog(
                    "IdramCallInformation",
                    "(Path = " + response.raw().request().url() + "), Responce" + response.errorBody()
                )
                return ApiError(response.errorBody().toString())
            } else
                return ApiError("Something went wrong (Path = " + response?.raw()?.request()?.url() + ")")

        } else {
            return ApiError(call.second)
        }
    }

    /**
     * The URL comes from the groups section of the request config rather than banking, unlike the
     * other calls here.
     */
    suspend fun getAttachedLoan(): ApiResult<IdramLoanResponseModel<List<MyLoanModel>>> {
        if (!networkStatusChecker.isConnectedToNetwork()) return NoNetwork()
        val call = safeApiCall {
            api.postRequest(
                url = networkSystemManager.getRequestUrl(mainRequestModel.groups?.getLoans),
                data = encrypt(hashMapOf("BoxType" to "loan"), authToken = authToken)
            )
        }
        if (call.first != null) {
            val response = call.first
            if (response?.body() != null) {
                val result = response.body()?.string()
                val myType = object : TypeToken<IdramLoanResponseModel<List<MyLoanModel>>>() {}.type
                makeLog(
                    "IdramCallInformation",
                    "(Path = " + response.raw().request().url() + "), Response  " + result + " "
                )
                return try {
                    val data = Gson().fromJson<IdramLoanResponseModel<List<MyLoanModel>>>(
                        result,
                        myType
                    )
                    // A null parse result becomes an ApiError here, so callers never receive an
                    // ApiSuccess that wraps null.
                    if (data != null)
                        ApiSuccess(data)
                    else
                        ApiError("Something went wrong")
                } catch (e: Exception) {
                    ApiError("Something went wrong")
                }
            } else if (response?.errorBody() != null) {
                makeLog(
                    "IdramCallInformation",
                    "(Path = " + response.raw().request().url() + "), Responce" + response.errorBody()
                )
                return ApiError(response.errorBody().toString())
            } else
                return ApiError("Something went wrong (Path = " + response?.raw()?.request()?.url() + ")")

        } else {
            return ApiError(call.second)
        }
    }
}
