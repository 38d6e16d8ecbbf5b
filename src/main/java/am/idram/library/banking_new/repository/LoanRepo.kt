package am.idram.library.banking_new.repository

import am.idram.library.authorization.data.response_model.AuthToken
import am.idram.library.banking_new.data.SignLoanRequestModel
import am.idram.library.banking_new.data.SignLoanResponseModel
import am.idram.library.banking_new.data.request_model.CalculateLoanInfoRequestModel
import am.idram.library.banking_new.data.response_model.ApplyLoanPaymentInfoModel
import am.idram.library.banking_new.data.response_model.CreateLoanProcessResponseModel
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
import retrofit2.Response

/**
 * Each call follows the same steps: check connectivity, post an encrypted payload, then map the
 * outcome to NoNetwork, ApiSuccess or ApiError.
 */
class LoanRepo(
    private val api: IdramApi,
    private val networkStatusChecker: NetworkStatusChecker,
    private val mainRequestModel: MainRequestModel,
    private val networkSystemManager: NetworkSystemManager,
    private val authToken: AuthToken
) : BaseRepo {

    suspend fun calculateLoanInfo(calculateLoanInfoRequestModel: CalculateLoanInfoRequestModel): ApiResult<IdramResponseModel<ApplyLoanPaymentInfoModel>> {
        // Checked first so no URL is built and no request is sent while offline.
        if (!networkStatusChecker.isConnectedToNetwork()) {
            return NoNetwork()
        }

        // A null response means the call itself failed; the paired string then carries the error
        // text returned to the caller.
        val (responseData: Response<ResponseBody>?, safeCallError: String) = safeApiCall {
            val url = networkSystemManager.getRequestUrl(mainRequestModel.banking?.calculateLoan)
            // The request model is encrypted with the auth token before it is posted.
            api.postRequest(url, encrypt(calculateLoanInfoRequestModel, authToken))
        }

        return if (responseData != null) {

            val resultData: ApiResult<IdramResponseModel<ApplyLoanPaymentInfoModel>>

            // OkHttp lets a response body be read only once, so it is read into this string and
            // reused for both the log and parsing.
            val response = responseData.body()?.string()
            // The anonymous TypeToken subclass keeps the generic arguments at runtime, which Gson
            // needs to build the nested model.
            val type = object :
                TypeToken<IdramResponseModel<ApplyLoanPaymentInfoModel>>() {}.type

            if (response != null) {
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${responseData.raw().request().url()}), Response  $response "
                )
                // Malformed JSON throws inside Gson; it is turned into an ApiError here instead of
                // propagating.
                try {
                    val gson = Gson()
                    // Gson returns null for empty input, so an empty body also ends up as an
                    // ApiError.
                    resultData =
                        gson.fromJson(response, type)?.let {
                            ApiSuccess(
                                it
                            )
                        }
                            ?: ApiError("Something went wrong")
                } catch (e: Exception) {
                    resultData = ApiError("Something went wrong")
                }
            } else {
                // Retrofit leaves body() null for non-2xx responses and puts the payload in
                // errorBody().
                if (responseData.errorBody() != null) {
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${responseData.raw().request()
                            .url()}), Responce${responseData.errorBody()}"
                    )
                    resultData = ApiError(responseData.errorBody().toString())
                } else {
                    // With neither body nor error body, the URL is added so the failing endpoint
                    // can still be identified.
                    resultData =
                        ApiError("Something went wrong (Path = ${responseData.raw().request().url()})")
                }
            }

            return resultData
        } else {
            return ApiError(safeCallError)
        }
    }

    suspend fun createLoanProcess(
        productKey: String,
        cardPin: String,
        smsCode: String
    ): ApiResult<IdramResponseModel<CreateLoanProcessResponseModel>> {
        if (!networkStatusChecker.isConnectedToNetwork()) {
            return NoNetwork()
        }

        val (responseData: Response<ResponseBody>?, safeCallError: String) = safeApiCall {
            val url = networkSystemManager.getRequestUrl(mainRequestModel.banking?.createLoanProcess)
            // These map keys are the field names sent in the encrypted payload, so renaming them
            // changes what is sent.
            api.postRequest(
                url,
                encrypt(
                    mutableMapOf(
                        PRODUCT_KEY to productKey,
                        "pin" to cardPin,
                        "smsCode" to smsCode
                    ), authToken
                )
            )
        }

        return if (responseData != null) {

            val resultData: ApiResult<IdramResponseModel<CreateLoanProcessResponseModel>>

            val response = responseData.body()?.string()
            // The nullable type argument makes no difference to the result, because a null parse
            // is mapped to ApiError below.
            val type = object :
                TypeToken<IdramResponseModel<CreateLoanProcessResponseModel>?>() {}.type

            if (response != null) {
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${responseData.raw().request().url()}), Response  $response "
                )
                try {
                    val gson = Gson()
                    resultData =
                        gson.fromJson(response, type)?.let {
                            ApiSuccess(
                                it
                            )
                        }
                            ?: ApiError("Something went wrong")
                } catch (e: Exception) {
                    resultData = ApiError("Something went wrong")
                }
            } else {
                if (responseData.errorBody() != null) {
                    makeLog(
                        "IdramCallInformation", "(Path = ${responseData.raw().request()
                            .url()}), Responce${responseData.errorBody()}"
                    )
                    resultData = ApiError(responseData.errorBody().toString())
                } else {
                    resultData =
                        ApiError("Something went wrong (Path = ${responseData.raw().request().url()})")
                }
            }

            return resultData
        } else {
            return ApiError(safeCallError)
        }
    }

    /**
     * The request model may be null; it is passed to encrypt unchanged.
     */
    suspend fun createRocketLineExtension(
        createRocketLineExtensionRequestModel: SignLoanRequestModel?
    ): ApiResult<IdramResponseModel<SignLoanResponseModel>> {
        if (!networkStatusChecker.isConnectedToNetwork()) {
            return NoNetwork()
        }

        val (responseData: Response<ResponseBody>?, safeCallError: String) = safeApiCall {
            val url =
                networkSystemManager.getRequestUrl(mainRequestModel.banking?.createRocketLineExtension)
            api.postRequest(url, encrypt(createRocketLineExtensionRequestModel, authToken))
        }

        return if (responseData != null) {

            val resultData: ApiResult<IdramResponseModel<SignLoanResponseModel>>

            val response = responseData.body()?.string()
            val type = object :
                TypeToken<IdramResponseModel<SignLoanResponseModel>>() {}.type

            if (response != null) {
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${responseData.raw().request().url()}), Response  $response "
                )
                try {
                    val gson = Gson()
                    resultData =
                        gson.fromJson(response, type)?.let {
                            ApiSuccess(
                                it
                            )
                        }
                            ?: ApiError("Something went wrong")
                } catch (e: Exception) {
                    resultData = ApiError("Something went wrong")
                }
            } else {
                if (responseData.errorBody() != null) {
                    makeLog(
                        "IdramCallInformation", "(Path = ${responseData.raw().request()
                            .url()}), Responce${responseData.errorBody()}"
                    )
                    resultData = ApiError(responseData.errorBody().toString())
                } else {
                    resultData =
                        ApiError("Something went wrong (Path = ${responseData.raw().request().url()})")
                }
            }

            return resultData
        } else {
            return ApiError(safeCallError)
        }
    }

    companion object {
        /**
         * Kept as a constant so the key name is defined in one place in this class.
         */
        private const val PRODUCT_KEY = "productKey"
    }
}
