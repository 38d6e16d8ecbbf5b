/*
 * Wraps a set of payment, transfer and lookup endpoints of IdramApi in suspend functions, each
 * returning an ApiResult that is NoNetwork, ApiError or ApiSuccess. Every method runs the same
 * pipeline. It asks NetworkStatusChecker for connectivity, then builds a URL by passing a path
 * from MainRequestModel to NetworkSystemManager.getRequestUrl. Inside safeApiCall it sends either
 * a plain GET or a POST whose body goes through encrypt with the stored AuthToken. The raw
 * response text is logged through makeLog and then parsed by Gson into the method's declared
 * result type. The repository keeps no mutable state, so no call depends on an earlier one having
 * been made.
 */
package am.idram.library.payment_screen.repositories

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
import am.idram.library.util.NetworkSystemManager
import am.idram.library.payment_screen.adapter.OtherServiceBranch
import am.idram.library.payment_screen.data.AswaRequestModel
import am.idram.library.payment_screen.data.NewServiceDataModel
import am.idram.library.payment_screen.data.ServiceTypeEnum
import am.idram.library.payment_screen.data.ServicesRequestModel
import am.idram.library.payment_screen.data.request_model.IdramServiceCheckRequestModel
import am.idram.library.payment_screen.data.request_model.MemeoCheckRequestModel
import am.idram.library.payment_screen.data.responce_model.GetAswaResponseModel
import am.idram.library.service_new.data.BankDepositModel
import am.idram.library.service_new.data.BankLoanRepaymentModel
import am.idram.library.service_new.data.CountriesResponseDataModel
import am.idram.library.service_new.data.CreditOrganizationModel
import am.idram.library.service_new.data.EduServiceType
import am.idram.library.service_new.data.GasBranchDataModel
import am.idram.library.service_new.data.RaBudgetDistrictsDataClass
import am.idram.library.service_new.data.ShantCountryChooserDataClass
import am.idram.library.service_new.data.WithdrawBankDataModel
import am.idram.library.service_new.data.cmptl.CmptlCarInfoModel
import am.idram.library.util.makeLog

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

/**
 * All collaborators arrive through the constructor and are kept as private read-only properties.
 * authToken is fixed when the repository is built, so every encrypted POST body made by one
 * instance uses that same token.
 */
class PayAndTransferRepo(
    private val api: IdramApi,
    private val networkStatusChecker: NetworkStatusChecker,
    private val mainRequestModel: MainRequestModel,
    private val networkSystemManager: NetworkSystemManager,
    private val authToken: AuthToken
) : BaseRepo {

    /**
     * Posts an encrypted IdramServiceCheckRequestModel to the banking dataRequest path and parses
     * the reply into IdramResponseModel<CmptlCarInfoModel>. getOtherServiceBranches posts to the
     * same path, so the two calls differ only in the body they send and the type they parse into.
     */
    suspend fun checkCmptlPayment(requestBody: IdramServiceCheckRequestModel): ApiResult<IdramResponseModel<CmptlCarInfoModel>> {
        // Connectivity is checked before anything else. When offline, no URL is resolved, nothing
        // is encrypted and NoNetwork is returned straight away.
        if (!networkStatusChecker.isConnectedToNetwork()) {
            return NoNetwork()
        } else {
            // safeApiCall runs the request block and yields a pair that is destructured here. When
            // response comes back null, message is the only text available and is what ApiError
            // carries at the end of this method.
            val (response, message) = safeApiCall {
                // banking is read with a safe call, so if banking is null the path handed to
                // getRequestUrl is null as well.
                api.postRequest(
                    url = networkSystemManager.getRequestUrl(mainRequestModel.banking?.dataRequest),
                    encrypt(requestBody, authToken)
                )
            }

            // Three outcomes are told apart below: a body is present, only an error body is
            // present, or neither is. A null response skips all three and reports message instead.
            if (response != null) {
                // For a Retrofit Response, body() is filled on a successful status and errorBody()
                // on an unsuccessful one, so this branch is the success path.
                if (response.body() != null) {
                    // ResponseBody.string() reads the whole stream and can be consumed only once.
                    // The text is therefore captured here, and the same string feeds both the log
                    // line and the Gson parse.
                    val responseString = response.body()!!.string()
                    // The log line carries the URL of the request that was actually sent, taken
                    // from the raw OkHttp response, followed by the full response text.
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request().url()}), Response  $responseString "
                    )

                    // The anonymous TypeToken subclass keeps the full generic type
                    // IdramResponseModel<CmptlCarInfoModel> available at runtime. With a plain
                    // class token, Gson would see only the erased outer type and could not build
                    // the inner car model.
                    val responseData = try {
                        Gson().fromJson<IdramResponseModel<CmptlCarInfoModel>?>(
                            responseString,
                            object : TypeToken<IdramResponseModel<CmptlCarInfoModel>>() {}.type
                        )
                    } catch (e: Exception) {
                        // Any parse exception, such as malformed JSON or a field of the wrong
                        // kind, is swallowed and turned into null. The next check then reports it
                        // as an error instead of letting it propagate to the caller.
                        null
                    }

                    // Gson also returns null rather than throwing when the text is empty. Both an
                    // empty body and a failed parse therefore end up on the generic error branch.
                    if (responseData != null) {
                        // ApiSuccess only means the HTTP call returned a body that Gson could
                        // parse. Nothing inside the parsed IdramResponseModel is examined here, so
                        // any failure the server reports within it still reaches the caller as
                        // ApiSuccess.
                        return ApiSuccess(responseData)
                    } else {
                        // This message is the same in every method and carries no URL, unlike the
                        // no-body branch further down. The log line above is the only place the
                        // unparseable text can be seen.
                        return ApiError("Something went wrong")
                    }
                } else if (response.errorBody() != null) {
                    // An unsuccessful HTTP status lands here. The error body is read once and
                    // logged with the request URL, and its raw text becomes the ApiError message
                    // without any parsing.
                    val errorString = response.errorBody()!!.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request().url()}), Responce" + errorString
                    )
                    // Callers receive the server's error text verbatim, so a structured error
                    // payload arrives as one plain string and must be parsed on their side if its
                    // fields are needed.
                    return ApiError(errorString)
                } else {
                    // Reached when the status counts as successful yet body() is null, which
                    // Retrofit produces for statuses such as 204 and 205. The URL is appended so
                    // such replies can be traced to their endpoint.
                    return ApiError("Something went wrong (Path = ${response.raw().request().url()})")
                }

            } else {
                // No response object exists on this branch, so the text from safeApiCall is the
                // only detail that can be passed on.
                return ApiError(message)
            }
        }

    }

    /**
     * Posts to the paymentRequestModel check path, which checkMemoPayment, checkPayment and
     * getAswaCompanies also use. These calls differ only in the body model sent and the type the
     * reply is parsed into. The reply is kept as an untyped JsonObject, so reading its fields is
     * left to the caller.
     */
    suspend fun checkLoanRepayment(requestBody: IdramServiceCheckRequestModel): ApiResult<JsonObject> {
        if (!networkStatusChecker.isConnectedToNetwork()) {
            return NoNetwork()
        } else {
            val (response, message) = safeApiCall {
                api.postRequest(
                    url = networkSystemManager.getRequestUrl(mainRequestModel.paymentRequestModel?.check),
                    encrypt(requestBody, authToken)
                )
            }

            if (response != null) {
                if (response.body() != null) {
                    val responseString = response.body()!!.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request().url()}), Response  $responseString "
                    )

                    val responseData = try {
                        // Parsing into JsonObject accepts any JSON object. A top-level array or a
                        // bare value such as a number makes Gson throw, and the catch below turns
                        // that into null and then into the generic ApiError.
                        Gson().fromJson<JsonObject?>(
                            responseString,
                            object : TypeToken<JsonObject>() {}.type
                        )
                    } catch (e: Exception) {
                        null
                    }

                    if (responseData != null) {
                        return ApiSuccess(responseData)
                    } else {
                        return ApiError("Something went wrong")
                    }
                } else if (response.errorBody() != null) {
                    val errorString = response.errorBody()!!.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request().url()}), Responce" + errorString
                    )
                    return ApiError(errorString)
                } else {
                    return ApiError("Something went wrong (Path = ${response.raw().request().url()})")
                }

            } else {
                return ApiError(message)
            }
        }
    }

    /**
     * Same request and handling as checkLoanRepayment on the same check path. The body is a
     * MemeoCheckRequestModel, so the JSON sent has that model's fields instead of those of
     * IdramServiceCheckRequestModel.
     */
    suspend fun checkMemoPayment(requestBody: MemeoCheckRequestModel): ApiResult<JsonObject> {
        if (!networkStatusChecker.isConnectedToNetwork()) {
            return NoNetwork()
        } else {
            val (response, message) = safeApiCall {
                api.postRequest(
                    url = networkSystemManager.getRequestUrl(mainRequestModel.paymentRequestModel?.check),
                    encrypt(requestBody, authToken)
                )
            }

            if (response != null) {
                if (response.body() != null) {
                    val responseString = response.body()!!.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request().url()}), Response  $responseString "
                    )

                    val responseData = try {
                        Gson().fromJson<JsonObject?>(
                            responseString,
                            object : TypeToken<JsonObject>() {}.type
                        )
                    } catch (e: Exception) {
                        null
                    }

                    if (responseData != null) {
                        return ApiSuccess(responseData)
                    } else {
                        return ApiError("Something went wrong")
                    }
                } else if (response.errorBody() != null) {
                    val errorString = response.errorBody()!!.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request().url()}), Responce" + errorString
                    )
                    return ApiError(errorString)
                } else {
                    return ApiError("Something went wrong (Path = ${response.raw().request().url()})")
                }

            } else {
                return ApiError(message)
            }
        }
    }

    /**
     * Line for line the same as checkLoanRepayment, with the same body type, path and JsonObject
     * result. The only thing that varies between the two is the requestBody the caller passes in.
     */
    suspend fun checkPayment(requestBody: IdramServiceCheckRequestModel): ApiResult<JsonObject> {
        if (!networkStatusChecker.isConnectedToNetwork()) {
            return NoNetwork()
        } else {
            val (response, message) = safeApiCall {
                api.postRequest(
                    url = networkSystemManager.getRequestUrl(mainRequestModel.paymentRequestModel?.check),
                    encrypt(requestBody, authToken)
                )
            }

            if (response != null) {
                if (response.body() != null) {
                    val responseString = response.body()!!.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request().url()}), Response  $responseString "
                    )

                    val responseData = try {
                        Gson().fromJson<JsonObject?>(
                            responseString,
                            object : TypeToken<JsonObject>() {}.type
                        )
                    } catch (e: Exception) {
                        null
                    }

                    if (responseData != null) {
                        return ApiSuccess(responseData)
                    } else {
                        return ApiError("Something went wrong")
                    }
                } else if (response.errorBody() != null) {
                    val errorString = response.errorBody()!!.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request().url()}), Responce" + errorString
                    )
                    return ApiError(errorString)
                } else {
                    return ApiError("Something went wrong (Path = ${response.raw().request().url()})")
                }

            } else {
                return ApiError(message)
            }
        }
    }

    /**
     * Uses the shared check path with an AswaRequestModel body. Unlike the other check calls, it
     * parses the reply straight into GetAswaResponseModel rather than into a JsonObject or an
     * IdramResponseModel wrapper.
     */
    suspend fun getAswaCompanies(requestBody: AswaRequestModel): ApiResult<GetAswaResponseModel> {
        if (!networkStatusChecker.isConnectedToNetwork()) {
            return NoNetwork()
        } else {
            val (response, message) = safeApiCall {
                api.postRequest(
                    url = networkSystemManager.getRequestUrl(mainRequestModel.paymentRequestModel?.check),
                    encrypt(requestBody, authToken)
                )
            }

            if (response != null) {
                if (response.body() != null) {
                    val responseString = response.body()!!.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request().url()}), Response  $responseString "
                    )

                    val responseData = try {
                        // A reply that is valid JSON but lacks the expected fields still produces
                        // a GetAswaResponseModel, with those fields left at Gson's defaults. It
                        // therefore counts as ApiSuccess, not as an error.
                        Gson().fromJson<GetAswaResponseModel?>(
                            responseString,
                            object : TypeToken<GetAswaResponseModel>() {}.type
                        )
                    } catch (e: Exception) {
                        null
                    }

                    if (responseData != null) {
                        return ApiSuccess(responseData)
                    } else {
                        return ApiError("Something went wrong")
                    }
                } else if (response.errorBody() != null) {
                    val errorString = response.errorBody()!!.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request().url()}), Responce" + errorString
                    )
                    return ApiError(errorString)
                } else {
                    return ApiError("Something went wrong (Path = ${response.raw().request().url()})")
                }

            } else {
                return ApiError(message)
            }
        }
    }


    /**
     * Looks up bank details for one account number. The number is sent exactly as given, and
     * nothing here trims or validates it, so an empty or badly formatted string still goes to the
     * server.
     */
    suspend fun getBankInfoByAccountNumber(accountNumber: String): ApiResult<IdramResponseModel<WithdrawBankDataModel?>> {
        if (!networkStatusChecker.isConnectedToNetwork()) {
            return NoNetwork()
        } else {
            val (response, message) = safeApiCall {
                // The body is a one-entry map keyed AccountNumber, so the server receives that key
                // name exactly as written in this call. Renaming the key changes the request.
                api.postRequest(
                    url = networkSystemManager.getRequestUrl(mainRequestModel.service?.getBankInfoByAccount),
                    encrypt(mapOf("AccountNumber" to accountNumber), authToken)
                )
            }

            if (response != null) {
                if (response.body() != null) {
                    val responseString = response.body()!!.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request().url()}), Response  $responseString "
                    )

                    val responseData = try {
                        // The inner type is declared nullable, so the signature itself tells
                        // callers that an ApiSuccess may hold no bank model.
                        Gson().fromJson<IdramResponseModel<WithdrawBankDataModel?>?>(
                            responseString,
                            object : TypeToken<IdramResponseModel<WithdrawBankDataModel?>>() {}.type
                        )
                    } catch (e: Exception) {
                        null
                    }

                    if (responseData != null) {
                        return ApiSuccess(responseData)
                    } else {
                        return ApiError("Something went wrong")
                    }
                } else if (response.errorBody() != null) {
                    val errorString = response.errorBody()!!.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request().url()}), Responce" + errorString
                    )
                    return ApiError(errorString)
                } else {
                    return ApiError("Something went wrong (Path = ${response.raw().request().url()})")
                }

            } else {
                return ApiError(message)
            }
        }
    }

    /**
     * Fetches the client country list with a POST that carries no request fields; the body handed
     * to encrypt is an empty string.
     */
    suspend fun getClientCountries(): ApiResult<List<CountriesResponseDataModel>> {
        if (!networkStatusChecker.isConnectedToNetwork()) {
            return NoNetwork()
        } else {
            val (response, message) = safeApiCall {
                api.postRequest(
                    url = networkSystemManager.getRequestUrl(mainRequestModel.service?.getClientCountries),
                    encrypt("", authToken)
                )
            }

            if (response != null) {
                if (response.body() != null) {
                    val responseString = response.body()!!.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request().url()}), Response  $responseString "
                    )

                    val responseData = try {
                        // Unlike most methods here, the reply is expected to be a bare JSON array,
                        // not an IdramResponseModel wrapper. For example, a reply of two objects
                        // inside square brackets parses into a two-element list, while an object
                        // at the top level makes Gson throw and the call ends as ApiError. An
                        // empty array gives an empty list, which still counts as ApiSuccess.
                        Gson().fromJson<List<CountriesResponseDataModel>?>(
                            responseString,
                            object : TypeToken<List<CountriesResponseDataModel>>() {}.type
                        )
                    } catch (e: Exception) {
                        null
                    }

                    if (responseData != null) {
                        return ApiSuccess(responseData)
                    } else {
                        return ApiError("Something went wrong")
                    }
                } else if (response.errorBody() != null) {
                    val errorString = response.errorBody()!!.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request().url()}), Responce" + errorString
                    )
                    return ApiError(errorString)
                } else {
                    return ApiError("Something went wrong (Path = ${response.raw().request().url()})")
                }

            } else {
                return ApiError(message)
            }
        }
    }

    /**
     * Fetches credit organizations with a plain GET. No body is built, encrypt is not called and
     * authToken is not used by this method.
     */
    suspend fun getCreditOrganizations(): ApiResult<IdramResponseModel<List<CreditOrganizationModel>>> {
        if (!networkStatusChecker.isConnectedToNetwork()) {
            return NoNetwork()
        } else {
            val (response, message) = safeApiCall {
                // GET is used here and in getDepositBanks, getLoanRepaymentBanks and
                // getEduService. Every other method in this class posts an encrypted body.
                api.getRequest(
                    url = networkSystemManager.getRequestUrl(mainRequestModel.service?.getULCCompany)
                )
            }

            if (response != null) {
                if (response.body() != null) {
                    val responseString = response.body()!!.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request().url()}), Response  $responseString "
                    )

                    val responseData = try {
                        Gson().fromJson<IdramResponseModel<List<CreditOrganizationModel>>?>(
                            responseString,
                            object : TypeToken<IdramResponseModel<List<CreditOrganizationModel>>>() {}.type
                        )
                    } catch (e: Exception) {
                        null
                    }

                    if (responseData != null) {
                        return ApiSuccess(responseData)
                    } else {
                        return ApiError("Something went wrong")
                    }
                } else if (response.errorBody() != null) {
                    val errorString = response.errorBody()!!.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request().url()}), Responce" + errorString
                    )
                    return ApiError(errorString)
                } else {
                    return ApiError("Something went wrong (Path = ${response.raw().request().url()})")
                }

            } else {
                return ApiError(message)
            }
        }
    }

    /**
     * Same GET pattern as getCreditOrganizations, differing only in the path and the list element
     * type. An empty bank list in the reply still comes back as ApiSuccess, so the caller has to
     * handle the no-banks case itself.
     */
    suspend fun getDepositBanks(): ApiResult<IdramResponseModel<List<BankDepositModel>>> {
        if (!networkStatusChecker.isConnectedToNetwork()) {
            return NoNetwork()
        } else {
            val (response, message) = safeApiCall {
                api.getRequest(
                    url = networkSystemManager.getRequestUrl(mainRequestModel.service?.getDepositBanks)
                )
            }

            if (response != null) {
                if (response.body() != null) {
                    val responseString = response.body()!!.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request().url()}), Response  $responseString "
                    )

                    val responseData = try {
                        Gson().fromJson<IdramResponseModel<List<BankDepositModel>>?>(
                            responseString,
                            object : TypeToken<IdramResponseModel<List<BankDepositModel>>>() {}.type
                        )
                    } catch (e: Exception) {
                        null
                    }

                    if (responseData != null) {
                        return ApiSuccess(responseData)
                    } else {
                        return ApiError("Something went wrong")
                    }
                } else if (response.errorBody() != null) {
                    val errorString = response.errorBody()!!.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request().url()}), Responce" + errorString
                    )
                    return ApiError(errorString)
                } else {
                    return ApiError("Something went wrong (Path = ${response.raw().request().url()})")
                }

            } else {
                return ApiError(message)
            }
        }
    }

    /**
     * Loads education services with a GET whose query parameters depend on the requested type. The
     * reply is returned as an untyped JsonObject.
     */
    suspend fun getEduService(
        eduServiceType: EduServiceType
    ): ApiResult<JsonObject> {
        if (!networkStatusChecker.isConnectedToNetwork()) {
            return NoNetwork()
        } else {
            // The map is created fresh for each call and handed to getRequest alongside the URL.
            // For TUITION it stays empty, so that request carries no typeId at all.
            val pathParams = mutableMapOf<String, Any>()
            // TUITION is the only value that skips the typeId entry. Every other EduServiceType
            // sends its type value under the typeId key; for instance, a type whose type value
            // were 3 would yield a map holding typeId to 3.
            if (eduServiceType != EduServiceType.TUITION) {
                pathParams["typeId"] = eduServiceType.type
            }
            val (response, message) = safeApiCall {
                api.getRequest(
                    url = networkSystemManager.getRequestUrl(mainRequestModel.service?.getEduServices),
                    pathParams
                )
            }

            if (response != null) {
                if (response.body() != null) {
                    val responseString = response.body()!!.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request().url()}), Response  $responseString "
                    )

                    val responseData = try {
                        Gson().fromJson<JsonObject?>(
                            responseString,
                            object : TypeToken<JsonObject>() {}.type
                        )
                    } catch (e: Exception) {
                        null
                    }

                    if (responseData != null) {
                        return ApiSuccess(responseData)
                    } else {
                        return ApiError("Something went wrong")
                    }
                } else if (response.errorBody() != null) {
                    val errorString = response.errorBody()!!.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request().url()}), Responce" + errorString
                    )
                    return ApiError(errorString)
                } else {
                    return ApiError("Something went wrong (Path = ${response.raw().request().url()})")
                }

            } else {
                return ApiError(message)
            }
        }
    }

    /**
     * Posts an empty map through encrypt with its extra third argument and parses the reply as a
     * wrapped list of RaBudgetDistrictsDataClass.
     */
    suspend fun getExtTaxServiceList(): ApiResult<IdramResponseModel<List<RaBudgetDistrictsDataClass>>> {


        // The empty map is built before the connectivity check, so it is allocated even when the
        // call ends with NoNetwork. This has no effect on the result.
        val requestModel = mutableMapOf<String, Any?>()
        if (!networkStatusChecker.isConnectedToNetwork()) {
            return NoNetwork()
        } else {
            val (response, message) = safeApiCall {
                // encrypt gets a third argument of true here, as in getShantTvCountryList. The
                // other POST methods use the two-argument form.
                api.postRequest(
                    url = networkSystemManager.getRequestUrl(mainRequestModel.service?.getExtTaxServiceList),
                    encrypt(requestModel, authToken, true)
                )
            }

            if (response != null) {
                if (response.body() != null) {
                    val responseString = response.body()!!.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request().url()}), Response  $responseString "
                    )

                    val responseData = try {
                        Gson().fromJson<IdramResponseModel<List<RaBudgetDistrictsDataClass>>?>(
                            responseString,
                            object : TypeToken<IdramResponseModel<List<RaBudgetDistrictsDataClass>>>() {}.type
                        )
                    } catch (e: Exception) {
                        null
                    }

                    if (responseData != null) {
                        return ApiSuccess(responseData)
                    } else {
                        return ApiError("Something went wrong")
                    }
                } else if (response.errorBody() != null) {
                    val errorString = response.errorBody()!!.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request().url()}), Responce" + errorString
                    )
                    return ApiError(errorString)
                } else {
                    return ApiError("Something went wrong (Path = ${response.raw().request().url()})")
                }

            } else {
                return ApiError(message)
            }
        }
    }

    /**
     * Fetches gas branches with a POST whose encrypted body is an empty string, the same body
     * getClientCountries sends. Unlike that method, this one expects the list inside an
     * IdramResponseModel wrapper.
     */
    suspend fun getGasBranches(): ApiResult<IdramResponseModel<List<GasBranchDataModel>>> {
        if (!networkStatusChecker.isConnectedToNetwork()) {
            return NoNetwork()
        } else {
            val (response, message) = safeApiCall {
                api.postRequest(
                    url = networkSystemManager.getRequestUrl(mainRequestModel.service?.getGasBranches),
                    encrypt("", authToken)
                )
            }

            if (response != null) {
                if (response.body() != null) {
                    val responseString = response.body()!!.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request().url()}), Response  $responseString "
                    )

                    val responseData = try {
                        Gson().fromJson<IdramResponseModel<List<GasBranchDataModel>>?>(
                            responseString,
                            object : TypeToken<IdramResponseModel<List<GasBranchDataModel>>>() {}.type
                        )
                    } catch (e: Exception) {
                        null
                    }

                    if (responseData != null) {
                        return ApiSuccess(responseData)
                    } else {
                        return ApiError("Something went wrong")
                    }
                } else if (response.errorBody() != null) {
                    val errorString = response.errorBody()!!.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request().url()}), Responce" + errorString
                    )
                    return ApiError(errorString)
                } else {
                    return ApiError("Something went wrong (Path = ${response.raw().request().url()})")
                }

            } else {
                return ApiError(message)
            }
        }
    }

    /**
     * GET request for the banks offered for loan repayment. It is handled exactly like
     * getDepositBanks, differing only in the path read from service and the element type
     * BankLoanRepaymentModel.
     */
    suspend fun getLoanRepaymentBanks(): ApiResult<IdramResponseModel<List<BankLoanRepaymentModel>>> {
        if (!networkStatusChecker.isConnectedToNetwork()) {
            return NoNetwork()
        } else {
            val (response, message) = safeApiCall {
                api.getRequest(
                    url = networkSystemManager.getRequestUrl(mainRequestModel.service?.getLoanBanks)
                )
            }

            if (response != null) {
                if (response.body() != null) {
                    val responseString = response.body()!!.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request().url()}), Response  $responseString "
                    )

                    val responseData = try {
                        Gson().fromJson<IdramResponseModel<List<BankLoanRepaymentModel>>?>(
                            responseString,
                            object : TypeToken<IdramResponseModel<List<BankLoanRepaymentModel>>>() {}.type
                        )
                    } catch (e: Exception) {
                        null
                    }

                    if (responseData != null) {
                        return ApiSuccess(responseData)
                    } else {
                        return ApiError("Something went wrong")
                    }
                } else if (response.errorBody() != null) {
                    val errorString = response.errorBody()!!.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request().url()}), Responce" + errorString
                    )
                    return ApiError(errorString)
                } else {
                    return ApiError("Something went wrong (Path = ${response.raw().request().url()})")
                }

            } else {
                return ApiError(message)
            }
        }
    }

    /**
     * Posts to the banking dataRequest path shared with checkCmptlPayment, asking for the branches
     * of the one service identified by serviceId.
     */
    suspend fun getOtherServiceBranches(
        serviceId: Int
    ): ApiResult<IdramResponseModel<List<OtherServiceBranch>>> {
        if (!networkStatusChecker.isConnectedToNetwork()) {
            return NoNetwork()
        } else {
            val (response, message) = safeApiCall {
                // The body is a map with ServiceId and an empty Params map, and Params is sent
                // even though it has no entries. For example, serviceId 7 produces a map of
                // ServiceId to 7 and Params to an empty map.
                api.postRequest(
                    url = networkSystemManager.getRequestUrl(mainRequestModel.banking?.dataRequest),
                    encrypt(mapOf("ServiceId" to serviceId, "Params" to mapOf<String, String>()), authToken)
                )
            }

            if (response != null) {
                if (response.body() != null) {
                    val responseString = response.body()!!.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request().url()}), Response  $responseString "
                    )

                    val responseData = try {
                        Gson().fromJson<IdramResponseModel<List<OtherServiceBranch>>?>(
                            responseString,
                            object : TypeToken<IdramResponseModel<List<OtherServiceBranch>>>() {}.type
                        )
                    } catch (e: Exception) {
                        null
                    }

                    if (responseData != null) {
                        return ApiSuccess(responseData)
                    } else {
                        return ApiError("Something went wrong")
                    }
                } else if (response.errorBody() != null) {
                    val errorString = response.errorBody()!!.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request().url()}), Responce" + errorString
                    )
                    return ApiError(errorString)
                } else {
                    return ApiError("Something went wrong (Path = ${response.raw().request().url()})")
                }

            } else {
                return ApiError(message)
            }
        }
    }

    /**
     * Lists the services of one type by wrapping serviceTypeId.type in a ServicesRequestModel.
     * Only that type value is sent, never the enum constant itself.
     */
    suspend fun getServices(serviceTypeId: ServiceTypeEnum): ApiResult<IdramResponseModel<List<NewServiceDataModel>>> {
        if (!networkStatusChecker.isConnectedToNetwork()) {
            return NoNetwork()
        } else {
            val (response, message) = safeApiCall {
                api.postRequest(
                    url = networkSystemManager.getRequestUrl(mainRequestModel.service?.getServices),
                    encrypt(ServicesRequestModel(serviceTypeId.type), authToken)
                )
            }

            if (response != null) {
                if (response.body() != null) {
                    val responseString = response.body()!!.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request().url()}), Response  $responseString "
                    )

                    val responseData = try {
                        Gson().fromJson<IdramResponseModel<List<NewServiceDataModel>>?>(
                            responseString,
                            object : TypeToken<IdramResponseModel<List<NewServiceDataModel>>>() {}.type
                        )
                    } catch (e: Exception) {
                        null
                    }

                    if (responseData != null) {
                        // As elsewhere, an empty service list inside a parseable reply is returned
                        // as ApiSuccess, not as an error.
                        return ApiSuccess(responseData)
                    } else {
                        return ApiError("Something went wrong")
                    }
                } else if (response.errorBody() != null) {
                    val errorString = response.errorBody()!!.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request().url()}), Responce" + errorString
                    )
                    return ApiError(errorString)
                } else {
                    return ApiError("Something went wrong (Path = ${response.raw().request().url()})")
                }

            } else {
                return ApiError(message)
            }
        }
    }


    /**
     * Fetches the list behind the getShantTvCountries path by posting an empty-string body with
     * encrypt's third argument set to true. This matches getExtTaxServiceList, but not
     * getClientCountries or getGasBranches, which post an empty string without that argument.
     */
    suspend fun getShantTvCountryList(): ApiResult<IdramResponseModel<List<ShantCountryChooserDataClass>>> {
        if (!networkStatusChecker.isConnectedToNetwork()) {
            return NoNetwork()
        } else {
            val (response, message) = safeApiCall {
                api.postRequest(
                    url = networkSystemManager.getRequestUrl(mainRequestModel.service?.getShantTvCountries),
                    encrypt("", authToken, true)
                )
            }

            if (response != null) {
                if (response.body() != null) {
                    val responseString = response.body()!!.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request().url()}), Response  $responseString "
                    )

                    val responseData = try {
                        Gson().fromJson<IdramResponseModel<List<ShantCountryChooserDataClass>>?>(
                            responseString,
                            object : TypeToken<IdramResponseModel<List<ShantCountryChooserDataClass>>>() {}.type
                        )
                    } catch (e: Exception) {
                        null
                    }

                    if (responseData != null) {
                        return ApiSuccess(responseData)
                    } else {
                        return ApiError("Something went wrong")
                    }
                } else if (response.errorBody() != null) {
                    // Like every error branch in this class, this reads the error body once and
                    // returns its text unparsed. The HTTP status code itself is not passed to the
                    // caller, only logged indirectly through the URL line.
                    val errorString = response.errorBody()!!.string()
                    makeLog(
                        "IdramCallInformation",
                        "(Path = ${response.raw().request().url()}), Responce" + errorString
                    )
                    return ApiError(errorString)
                } else {
                    return ApiError("Something went wrong (Path = ${response.raw().request().url()})")
                }

            } else {
                return ApiError(message)
            }
        }
    }


}
