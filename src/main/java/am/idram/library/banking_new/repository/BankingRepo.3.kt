package am.idram.library.banking_new.repository

import am.idram.library.authorization.data.response_model.AuthToken
import am.idram.library.banking_new.data.request_model.RequisitePDFRequestModel
import am.idram.library.banking_new.data.request_model.RequisitesRequestModel
import am.idram.library.banking_new.data.response_model.BankBranchModel
import am.idram.library.banking_new.data.response_model.RequisitesResponseModel
import am.idram.library.network.BaseRepo
import am.idram.library.network.NetworkStatusChecker
import am.idram.library.network.api.IdramApi
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiResult
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramResponseModel
import am.idram.library.network.base.NoNetwork
import am.idram.library.network.pathModel.MainRequestModel
import am.idram.library.stories.data.StorySliderData
import am.idram.library.util.makeLog
import am.idram.library.util.NetworkSystemManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import okhttp3.ResponseBody

// Repository for banking requests: account requisites, branch list and banking slider details.
// Each call is guarded by a network check.
class BankingRepo(
    private val api: IdramApi,
    private val networkStatusChecker: NetworkStatusChecker,
    private val mainRequestModel: MainRequestModel,
    private val networkSystemManager: NetworkSystemManager,
    private val authToken: AuthToken,
) : BaseRepo {


    /**
     * Fetches the requisites PDF for one account as a raw response body.
     */
    suspend fun getBankAccountRequisitePDF(accountNumber: String): ApiResult<ResponseBody> {
        // Offline returns NoNetwork before any URL is built or request sent.
        if (networkStatusChecker.isConnectedToNetwork().not()) {
            return NoNetwork()
        }
        val (call, _) = safeApiCall {
            networkSystemManager.getRequestUrl(mainRequestModel.banking?.getBankAccountRequisitesPdf).let { api.postRequest(it, encrypt(RequisitePDFRequestModel(accountNumber), authToken)) }
        }
        // The PDF bytes are passed through unparsed. A missing body yields ApiError with the HTTP
        // status message, which is null when the call itself failed.
        return call?.body()?.let { data -> ApiSuccess(data) }
            ?: ApiError(call?.message())
    }

    suspend fun getBankAccountRequisites(requisitesRequestModel: RequisitesRequestModel): ApiResult<IdramResponseModel<RequisitesResponseModel>> {
        if (networkStatusChecker.isConnectedToNetwork().not()) {
            return NoNetwork()
        }
        val (call, error) = safeApiCall {
            networkSystemManager.getRequestUrl(mainRequestModel.banking?.getBankAccountRequisites).let { api.postRequest(it, encrypt(requisitesRequestModel, authToken)) }
        }
        // A null call means safeApiCall caught a failure, and error carries its message.
        if (call == null) return ApiError(error)
        return call.body()?.let { data ->
            val dataString = data.string()
            // The body is read once into a string so it can be both logged and parsed, because an
            // OkHttp ResponseBody can only be consumed once.
            val type = object : TypeToken<IdramResponseModel<RequisitesResponseModel>>() {}.type
            // The anonymous TypeToken subclass keeps the generic arguments that erasure would
            // drop, so Gson builds RequisitesResponseModel objects inside the wrapper.
            makeLog("IdramCallInformation", "(Path = ${call.raw().request.url}), Response  $dataString ")
            try {
                // fromJson returns null for empty input and throws on malformed JSON; both end as
                // ApiError instead of escaping the coroutine.
                Gson().fromJson<IdramResponseModel<RequisitesResponseModel>>(dataString, type)?.let {
                    ApiSuccess(it)
                } ?: ApiError("Something went wrong")
            } catch (t: Exception) {
                ApiError("Something went wrong")
            }
        } ?: call.errorBody()?.let { data ->
            makeLog("IdramCallInformation", "(Path = ${call.raw().request.url}), Responce$data")
            ApiError(call.errorBody().toString())
        } ?: ApiError("Something went wrong (Path = ${call.raw().request.url})")
    }


    suspend fun getBankBranchList(params: HashMap<String, String>): ApiResult<IdramResponseModel<List<BankBranchModel>>> {
        if (networkStatusChecker.isConnectedToNetwork().not()) {
            return NoNetwork()
        }
        val (call, error) = safeApiCall {
            // Branch filters go out as query parameters on a GET request.
            networkSystemManager.getRequestUrl(mainRequestModel.banking?.getBranchList).let { api.getRequest(it, params) }
        }
        if (call == null) return ApiError(error)
        return call.body()?.let { data ->
            val dataString = data.string()
            val type = object : TypeToken<IdramResponseModel<List<BankBranchModel>>>() {}.type
            makeLog("IdramCallInformation", "(Path = ${call.raw().request.url}), Response  $dataString ")
            try {
                Gson().fromJson<IdramResponseModel<List<BankBranchModel>>>(dataString, type)?.let {
                    ApiSuccess(it)
                }
                    ?: ApiError("Something went wrong")
            } catch (t: Exception) {
                ApiError("Something went wrong")
            }
        } ?: call.errorBody()?.let { data ->
            makeLog("IdramCallInformation", "(Path = ${call.raw().request.url}), Responce$data")
            ApiError(call.errorBody().toString())
        } ?: ApiError("Something went wrong (Path = ${call.raw().request.url})")
    }

    suspend fun getBankingSliderDetails(sliderId: Int): ApiResult<StorySliderData> {
        if (networkStatusChecker.isConnectedToNetwork().not()) {
            return NoNetwork()
        }
        val (call, error) = safeApiCall {
            // The slider id is sent as a string query parameter.
            networkSystemManager.getRequestUrl(mainRequestModel.slidersRequestModel?.sliderDetail, false).let { api.getRequest(it, mutableMapOf("sliderId" to sliderId.toString())) }
        }
        if (call == null) return ApiError(error)
        return call.body()?.let { data ->
            val dataString = data.string()
            val type = object : TypeToken<StorySliderData>() {}.type
            makeLog("IdramCallInformation", "(Path = ${call.raw().request.url}), Response  $dataString ")
            try {
                Gson().fromJson<StorySliderData>(dataString, type)?.let {
                    ApiSuccess(it)
                } ?: ApiError("Something went wrong")
            } catch (t: Exception) {
                ApiError("Something went wrong")
            }
        } ?: call.errorBody()?.let { data ->
            makeLog("IdramCallInformation", "(Path = ${call.raw().request.url}), Responce$data")
            ApiError(call.errorBody().toString())
        } ?: ApiError("Something went wrong (Path = ${call.raw().request.url})")
    }

}
