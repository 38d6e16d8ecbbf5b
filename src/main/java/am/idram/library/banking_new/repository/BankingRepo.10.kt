package am.idram.library.banking_new.repository

import am.idram.library.authorization.data.response_model.AuthToken
import am.idram.library.banking_new.data.RocketLineWIthUiSettingsData
import am.idram.library.banking_new.data.response_model.HaypostInfoDataClass
import am.idram.library.banking_new.data.response_model.RocketCardResponseModel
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
import com.google.gson.reflect.TypeToken

/**
 * Repository for the banking endpoints. Each call checks connectivity, posts or gets through
 * IdramApi, and maps the outcome to NoNetwork, ApiSuccess or ApiError without throwing.
 */
class BankingRepo(
    private val api: IdramApi,
    private val networkStatusChecker: NetworkStatusChecker,
    private val mainRequestModel: MainRequestModel,
    private val networkSystemManager: NetworkSystemManager,
    private val authToken: AuthToken
) : BaseRepo {


    suspend fun getPostalCitiesByRegionData(requestMap: HashMap<String, Any>): ApiResult<IdramResponseModel<List<HaypostInfoDataClass>>> =
        if (!networkStatusChecker.isConnectedToNetwork())
            NoNetwork()
        else {
            // safeApiCall yields a pair: a null response means the call itself failed, and `error`
            // then holds the message passed to ApiError.
            val (response, error) = safeApiCall {
                api.postRequest(
                    networkSystemManager.getRequestUrl(mainRequestModel.banking?.getPostalCitiesByRegionData),
                    encrypt(requestMap, authToken = authToken)
                )
            }
            if (response != null) {
                when {
                    response.body() != null -> {
                        // string() drains the body stream, which can be read only once, so the
                        // text is kept in `it` and used for both the log and the parse.
                        response.body()?.string()?.let {
                            // The anonymous TypeToken subclass keeps the generic arguments at
                            // runtime. With a plain class token, Gson would fill the list with
                            // LinkedTreeMap instead of HaypostInfoDataClass.
                            val type = object : TypeToken<IdramResponseModel<List<HaypostInfoDataClass>>>() {}.type
                            makeLog("IdramCallInformation", "(Path = ${response.raw().request.url}), Response  $it ")
                            try {
                                // fromJson returns null for empty input, which becomes ApiError.
                                // Malformed JSON throws and is caught below, so a bad payload
                                // never reaches the caller as an exception.
                                Gson().fromJson<IdramResponseModel<List<HaypostInfoDataClass>>>(it, type)?.let { it1 -> ApiSuccess(it1) } ?: ApiError("Something went wrong")
                            } catch (e: Exception) {
                                ApiError("Something went wrong")
                            }
                        } ?: ApiError("Something went wrong (Path = ${response.raw().request.url})")
                    }
                    // Reached only when there is no success body, i.e. Retrofit's non-2xx case,
                    // where errorBody carries the server content.
                    response.errorBody() != null -> {
                        makeLog("IdramCallInformation", "(Path = ${response.raw().request.url}), Responce${response.errorBody()}")
                        ApiError(response.errorBody().toString())
                    }
                    else ->
                        ApiError("Something went wrong (Path = ${response.raw().request.url})")
                }
            } else ApiError(error)
        }


    suspend fun getPostalRegions(): ApiResult<IdramResponseModel<List<HaypostInfoDataClass>>> =
        if (!networkStatusChecker.isConnectedToNetwork())
            NoNetwork()
        else {
            val (response, error) = safeApiCall {
                // No parameters are sent, but the body still goes through encrypt with the auth
                // token, like the other POST calls.
                api.postRequest(networkSystemManager.getRequestUrl(mainRequestModel.banking?.getPostalRegions), encrypt("", authToken = authToken))
            }
            if (response != null) {
                when {
                    response.body() != null -> {
                        response.body()?.string()?.let {
                            val type = object : TypeToken<IdramResponseModel<List<HaypostInfoDataClass>>>() {}.type
                            makeLog("IdramCallInformation", "(Path = ${response.raw().request.url}), Response  $it ")
                            try {
                                Gson().fromJson<IdramResponseModel<List<HaypostInfoDataClass>>>(it, type)?.let { it1 -> ApiSuccess(it1) } ?: ApiError("Something went wrong")
                            } catch (e: Exception) {
                                ApiError("Something went wrong")
                            }
                        } ?: ApiError("Something went wrong (Path = ${response.raw().request.url})")
                    }
                    response.errorBody() != null -> {
                        makeLog("IdramCallInformation", "(Path = ${response.raw().request.url}), Responce${response.errorBody()}")
                        ApiError(response.errorBody().toString())
                    }
                    else ->
                        ApiError("Something went wrong (Path = ${response.raw().request.url})")
                }
            } else ApiError(error)
        }


    /**
     * Unlike the other calls, the result is parsed straight into RocketCardResponseModel, not
     * wrapped in IdramResponseModel.
     */
    suspend fun getRocketCard(): ApiResult<RocketCardResponseModel> =
        if (!networkStatusChecker.isConnectedToNetwork())
            NoNetwork()
        else {
            val (response, error) = safeApiCall { api.postRequest(networkSystemManager.getRequestUrl(mainRequestModel.banking?.getRocketCard), encrypt("", authToken = authToken)) }
            if (response != null) {
                when {
                    response.body() != null -> {
                        response.body()?.string()?.let {
                            val type = object : TypeToken<RocketCardResponseModel>() {}.type
                            makeLog("IdramCallInformation", "(Path = ${response.raw().request.url}), Response  $it ")
                            try {
                                Gson().fromJson<RocketCardResponseModel>(it, type)?.let { it1 -> ApiSuccess(it1) } ?: ApiError("Something went wrong")
                            } catch (e: Exception) {
                                ApiError("Something went wrong")
                            }
                        } ?: ApiError("Something went wrong (Path = ${response.raw().request.url})")
                    }
                    response.errorBody() != null -> {
                        makeLog("IdramCallInformation", "(Path = ${response.raw().request.url}), Responce${response.errorBody()}")
                        ApiError(response.errorBody().toString())
                    }
                    else ->
                        ApiError("Something went wrong (Path = ${response.raw().request.url})")
                }
            } else ApiError(error)
        }

    suspend fun getRocketLineInfo(): ApiResult<IdramResponseModel<RocketLineWIthUiSettingsData>> =
        if (!networkStatusChecker.isConnectedToNetwork())
            NoNetwork()
        else {
            // This one uses a GET with no body, so nothing is encrypted and the auth token is not
            // attached here.
            val (response, error) = safeApiCall { api.getRequest(networkSystemManager.getRequestUrl(mainRequestModel.banking?.getRocketLineInfo)) }
            if (response != null) {
                when {
                    response.body() != null -> {
                        response.body()?.string()?.let {
                            val type = object : TypeToken<IdramResponseModel<RocketLineWIthUiSettingsData>>() {}.type
                            makeLog("IdramCallInformation", "(Path = ${response.raw().request.url}), Response  $it ")
                            try {
                                Gson().fromJson<IdramResponseModel<RocketLineWIthUiSettingsData>>(it, type)?.let { it1 -> ApiSuccess(it1) } ?: ApiError("Something went wrong")
                            } catch (e: Exception) {
                                ApiError("Something went wrong")
                            }
                        } ?: ApiError("Something went wrong (Path = ${response.raw().request.url})")
                    }
                    response.errorBody() != null -> {
                        makeLog("IdramCallInformation", "(Path = ${response.raw().request.url}), Responce${response.errorBody()}")
                        ApiError(response.errorBody().toString())
                    }
                    else ->
                        ApiError("Something went wrong (Path = ${response.raw().request.url})")
                }
            } else ApiError(error)
        }

}
