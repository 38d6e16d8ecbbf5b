/*
 * Fetches a family-member list, a single family member, and a payment check from the backend, and
 * turns each HTTP reply into an ApiResult. Every method first checks connectivity and returns
 * NoNetwork without calling the API when offline. Otherwise the request runs through safeApiCall,
 * whose (response, error) pair drives one fallback chain. A parsed body yields ApiSuccess, and a
 * body that is null after parsing or fails to parse yields a generic ApiError. An error body
 * becomes an ApiError carrying its text, and a missing response yields ApiError built from the
 * call's error. Resource paths are read from mainRequestModel sub-models through safe calls, so a
 * null sub-model passes a null resourcePath to getRequestUrl.
 */
package am.idram.library.family_members_screen.repositories

import am.idram.library.authorization.data.response_model.AuthToken
import am.idram.library.family_members_screen.data.FamilyMember
import am.idram.library.network.BaseRepo
import am.idram.library.network.NetworkStatusChecker
import am.idram.library.network.api.IdramApi
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiResult
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramResponseModel
import am.idram.library.network.base.NoNetwork
import am.idram.library.network.pathModel.MainRequestModel
import am.idram.library.payment_screen.data.request_model.IdramServiceCheckRequestModel
import am.idram.library.util.NetworkSystemManager
import am.idram.library.util.makeLog
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

/**
 * The dependencies are injected once; authToken is read only by checkPayment, for encrypting its
 * request.
 */
class FamilyMemberRepo(
    private val api: IdramApi,
    private val networkStatusChecker: NetworkStatusChecker,
    private val mainRequestModel: MainRequestModel,
    private val networkSystemManager: NetworkSystemManager,
    private val authToken: AuthToken
) : BaseRepo {

    suspend fun getFamilyMembers() : ApiResult<IdramResponseModel<List<FamilyMember>>>{
        if(!networkStatusChecker.isConnectedToNetwork()) return NoNetwork()

        // The destructured error is consulted only when response is null, as the last fallback of
        // the return chain.
        val (response, error) = safeApiCall {
            api.getRequest(
                url = networkSystemManager.getRequestUrl(
                    resourcePath = mainRequestModel.userAccountRequestModel?.getFamilyMembers,
                )
            )
        }
        return response?.let { res ->
            res.body()?.let {
                // An anonymous TypeToken subclass keeps the generic arguments at runtime, so Gson
                // builds a List of FamilyMember rather than untyped maps.
                val responseType =
                    object : TypeToken<IdramResponseModel<List<FamilyMember>>>() {}.type

                // An OkHttp body stream can be consumed only once, so its text is kept here and
                // reused for both the log and the parse.
                val responseString = it.string()

                makeLog(
                    "IdramCallInformation",
                    "(Path = ${res.raw().request().url()}), Response  ${responseString} ",
                )

                try {
                    val responseData =
                        Gson().fromJson<IdramResponseModel<List<FamilyMember>>?>(
                            responseString,
                            responseType
                        )

                    // Gson returns null for empty input, so for example a successful reply with an
                    // empty body ends up here as ApiError, not as an exception.
                    responseData?.let { ApiSuccess(it) } ?: ApiError("Something went wrong")
                } catch (e: Exception) {
                    // Malformed JSON or a shape mismatch is caught and reported with the same
                    // generic message, so the raw text survives only in the log above.
                    ApiError("Something went wrong")
                }
            } ?: res.errorBody()?.let {
                // Reached when body() is null, as Retrofit gives for unsuccessful statuses; the
                // server's error text becomes the ApiError message unchanged, and when there is no
                // error body either, the fallback message carries the request URL.
                val errorString = it.string()
                makeLog("IdramCallInformation", "(Path = ${res.raw().request().url()}), Responce$errorString")
                ApiError(errorString)
            } ?: ApiError("Something went wrong (Path = ${res.raw().request().url()})")
        } ?: ApiError(error)
    }


    /**
     * Follows the same flow as getFamilyMembers, except that the id is sent as the familyAccountId
     * query parameter and the reply is parsed as a single FamilyMember.
     */
    suspend fun getFamilyMember(familyAccountId: String) : ApiResult<IdramResponseModel<FamilyMember>>{
        if(!networkStatusChecker.isConnectedToNetwork()) return NoNetwork()

        val (response, error) = safeApiCall {
            api.getRequest(
                url = networkSystemManager.getRequestUrl(
                    resourcePath = mainRequestModel.userAccountRequestModel?.getFamilyMemberById,
                ),
                queryParam = mutableMapOf<String, Any>().apply {
                    put("familyAccountId", familyAccountId)
                }
            )
        }
        return response?.let { res ->
            res.body()?.let {
                val responseType =
                    object : TypeToken<IdramResponseModel<FamilyMember>>() {}.type

                val responseString = it.string()

                makeLog(
                    "IdramCallInformation",
                    "(Path = ${res.raw().request().url()}), Response  ${responseString} ",
                )

                try {
                    val responseData =
                        Gson().fromJson<IdramResponseModel<FamilyMember>?>(
                            responseString,
                            responseType
                        )

                    responseData?.let { ApiSuccess(it) } ?: ApiError("Something went wrong")
                } catch (e: Exception) {
                    ApiError("Something went wrong")
                }
            } ?: res.errorBody()?.let {
                val errorString = it.string()
                makeLog("IdramCallInformation", "(Path = ${res.raw().request().url()}), Responce$errorString")
                ApiError(errorString)
            } ?: ApiError("Something went wrong (Path = ${res.raw().request().url()})")
        } ?: ApiError(error)
    }

    /**
     * The check item is passed through encrypt together with authToken before posting, and the
     * reply is kept as a generic JsonObject instead of a typed model.
     */
    suspend fun checkPayment(checkItem: IdramServiceCheckRequestModel) : ApiResult<JsonObject>{
        if(!networkStatusChecker.isConnectedToNetwork()) return NoNetwork()
        val (response, error) = safeApiCall {
            api.postRequest(
                url = networkSystemManager.getRequestUrl(
                    resourcePath = mainRequestModel.paymentRequestModel?.check,
                ),
                param = encrypt(
                    data = checkItem,
                    authToken = authToken,
                )
            )
        }

        return response?.let { res ->
            res.body()?.let {
                val responseType = object : TypeToken<JsonObject>() {}.type

                val responseString = it.string()

                makeLog(
                    "IdramCallInformation",
                    "(Path = ${res.raw().request().url()}), Response  ${responseString} ",
                )

                try {
                    val responseData =
                        Gson().fromJson<JsonObject?>(
                            responseString,
                            responseType
                        )

                    // A JSON null literal or an empty body parses to null and falls through to the
                    // generic ApiError.
                    responseData?.let {
                        ApiSuccess(it)
                    } ?: ApiError("Something went wrong")
                } catch (e: Exception) {
                    ApiError("Something went wrong")
                }
            } ?: res.errorBody()?.let {
                val errorString = it.string()
                makeLog("IdramCallInformation", "(Path = ${res.raw().request().url()}), Responce$errorString")
                ApiError(errorString)
            } ?: ApiError("Something went wrong (Path = ${res.raw().request().url()})")
        } ?: ApiError(error)
    }
}
