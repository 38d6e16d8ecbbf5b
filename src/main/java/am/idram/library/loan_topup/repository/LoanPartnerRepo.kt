/*
 * Fetches the list of loan partner companies and submits a chosen loan amount, both through the
 * same POST call on the API. Each method first returns NoNetwork when the device is offline.
 * Otherwise it sends an encrypted payload built with the auth token and looks at the pair that
 * safeApiCall returns. A readable body is parsed with Gson into ApiSuccess, an error body becomes
 * ApiError with its text, and a missing response yields ApiError with the pair's second value.
 */
package am.idram.library.loan_topup.repository

import am.idram.library.authorization.data.response_model.AuthToken
import am.idram.library.loan_topup.data.request_model.ChooseLoanAmountRequestModel
import am.idram.library.loan_topup.data.response_model.LoanAmountResponseModel
import am.idram.library.loan_topup.data.response_model.LoanPartnerResponseModel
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

class LoanPartnerRepo(
    private val api: IdramApi,
    private val networkStatusChecker: NetworkStatusChecker,
    private val mainRequestModel: MainRequestModel,
    val networkSystemManager: NetworkSystemManager,
    private val authToken: AuthToken
) : BaseRepo {
    /**
     * The request carries an empty string as its payload, and the parsed list arrives wrapped in
     * IdramResponseModel.
     */
    suspend fun getLoanCompanies(): ApiResult<IdramResponseModel<List<LoanPartnerResponseModel>>> {
        if (!networkStatusChecker.isConnectedToNetwork()) {
            return NoNetwork()
        }
        // Despite its name, publicKey holds the call result: the Retrofit response in first (null
        // when the call failed) and a failure message in second.
        val publicKey = safeApiCall {
            api.postRequest(
                networkSystemManager.getRequestUrl(
                    mainRequestModel.loans?.getLoanCompanies
                ), encrypt("", authToken))
        }

        return if (publicKey.first != null) {
            if (publicKey.first?.body() != null) {
                // OkHttp's string() consumes the body stream, so the text is kept in a local and
                // reused for both the log and the parse.
                val response = publicKey.first!!.body()!!.string()
                // An anonymous TypeToken subclass keeps the nested generic types at runtime; with
                // a plain class literal Gson could not know the element type of the list.
                val jsonArrType =
                    object : TypeToken<IdramResponseModel<List<LoanPartnerResponseModel>>>() {}.type
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${publicKey.first!!.raw().request().url()}), Response  $response "
                )
                    try
                {
                        // Gson returns null for empty input, so both a null result and a thrown
                        // parse exception collapse into the same generic error.
                        Gson().fromJson<IdramResponseModel<List<LoanPartnerResponseModel>>>(
                            response,
                            jsonArrType
                        )?.let {
                            ApiSuccess(it)
                        } ?: ApiError("Something went wrong")
                    } catch (e: Exception) {
                        ApiError("Something went wrong")
                    }
            } else if (publicKey.first!!.errorBody() != null) {
                // The error body is logged and passed through as the ApiError message, which may
                // be null if reading it yields nothing.
                val error = publicKey.first!!.errorBody()?.string()
                makeLog(
                    "IdramCallInformation",
                    "(Path = ${publicKey.first!!.raw().request().url()}), Responce$error"
                )
                ApiError(error)
            }
            else {
                ApiError(
                    "Something went wrong (Path = ${publicKey.first?.raw()?.request()?.url()})",
                )
            }
        } else {
            // Reached only when no response object exists, so the message comes from the second
            // half of the safeApiCall result.
            ApiError(publicKey.second)
        }
    }


    /**
     * Unlike getLoanCompanies, the response is parsed straight into LoanAmountResponseModel with
     * no IdramResponseModel wrapper, and requestParams is encrypted as the payload.
     */
    suspend fun setLoanAmount(requestParams: ChooseLoanAmountRequestModel): ApiResult<LoanAmountResponseModel> {
        if (!networkStatusChecker.isConnectedToNetwork()) {
            return NoNetwork()
        }
        val publicKey = safeApiCall {
            api.postRequest(
                networkSystemManager.getRequestUrl(
                    mainRequestModel.loans?.createLoanRequest
                ), encrypt(requestParams, authToken))
        }

        // The early return lets the checks below assume a response exists.
        if (publicKey.first == null) {
            return ApiError(publicKey.second)
        }

        if (publicKey.first?.body() != null) {
            val response = publicKey.first!!.body()!!.string()
            val jsonArrType = object : TypeToken<LoanAmountResponseModel>() {}.type
            makeLog("IdramCallInformation",
                "(Path = ${publicKey.first?.raw()?.request()?.url()}), Response  $response "
            )
            return    try  {
                Gson().fromJson<LoanAmountResponseModel>(response, jsonArrType)?.let {
                        ApiSuccess(it)
                }
                    ?: ApiError("Something went wrong")
            } catch (e: Exception){
                ApiError("Something went wrong")
            }

        } else if (publicKey.first?.errorBody() != null) {
            val error = publicKey.first!!.errorBody()?.string()
            makeLog(
                "IdramCallInformation",
                "(Path = ${publicKey.first?.raw()
                    ?.request()?.url()}), Responce$error"

            )
            // A non-successful response with an error body returns that body's text, while one
            // with neither body gets a generic error that includes the request URL.
            return ApiError(error)
        } else return  ApiError(
        "Something went wrong (Path = ${publicKey.first?.raw()
            ?.request()?.url()})")
    }
}
