/*
 * Performs the network calls of the add-child flow: one POST that submits the entered personal
 * details, and GET lookups for countries, regions, cities, relations and schools. The region, city
 * and school lookups each send one integer id in the request's parameter map. Every method takes
 * the same path: check connectivity, build the URL from a path field of
 * mainRequestModel.userAccountRequestModel through networkSystemManager, and run the call inside
 * safeApiCall. It then reads the raw body once, logs it and parses it with Gson into
 * IdramResponseModel of the expected type. Each method returns an ApiSuccess with the parsed
 * model, an ApiError with a message, or NoNetwork when nothing was sent.
 */
package am.idram.library.add_child.repositories

import am.idram.library.add_child.data.AddChillPersonalInfoRequestModel
import am.idram.library.add_child.data.CityModel
import am.idram.library.add_child.data.CountryModel
import am.idram.library.add_child.data.RegionModel
import am.idram.library.add_child.data.RelationsModel
import am.idram.library.add_child.data.SchoolModel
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
import am.idram.library.util.makeLog

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * All dependencies are injected and read-only, and the class keeps no state between calls.
 * authToken is used only by verifyFamilyMember, where encrypt receives it together with the
 * request model.
 */
class AddChildPersonalInfoRepo(
    private val api: IdramApi,
    private val networkStatusChecker: NetworkStatusChecker,
    private val mainRequestModel: MainRequestModel,
    private val networkSystemManager: NetworkSystemManager,
    private val authToken: AuthToken
) :
    BaseRepo {
    /**
     * Posts the output of encrypt(model, authToken) and parses the reply as
     * IdramResponseModel<Any>, so the data part stays untyped and callers must inspect it
     * themselves. For example, a reachable server that answers with a non-JSON body yields
     * ApiError("Something went wrong") rather than a thrown exception.
     */
    suspend fun verifyFamilyMember(model: AddChillPersonalInfoRequestModel): ApiResult<IdramResponseModel<Any>> {
        // When the checker reports no connection, no request is built or sent and NoNetwork is
        // returned straight away.
        return if (networkStatusChecker.isConnectedToNetwork()) {

            // safeApiCall yields a pair. first holds the Retrofit response when one arrived, and
            // second is used as the ApiError message only when first is null.
            val responseRetrofit = safeApiCall {
                api.postRequest(
                    networkSystemManager.getRequestUrl(mainRequestModel.userAccountRequestModel?.childVerification),
                    encrypt(model, authToken)
                )
            }

            when {
                // A non-null response covers both success and error status codes. The inner
                // branches tell them apart by whether body or errorBody is set.
                responseRetrofit.first != null -> {
                    // A response body can be read only once, so its text is kept here and reused
                    // for both the log line and the Gson parse below.
                    val responseString = responseRetrofit.first?.body()?.string()

                    // An anonymous TypeToken subclass keeps the generic argument at runtime. A
                    // plain class literal would lose it to erasure, and Gson could not build the
                    // nested type.
                    val accountInfoType = object : TypeToken<IdramResponseModel<Any>>() {}.type

                    // Retrofit fills body only for successful status codes, so this branch is the
                    // success path, and errorBody handles the rest.
                    if (responseRetrofit.first!!.body() != null) {

                        makeLog(
                            "IdramCallInformation",
                            "(Path = ${responseRetrofit.first!!.raw().request().url()}), Response  $responseString "
                        )

                        // Any parse exception is caught and turned into null, so malformed JSON
                        // ends in the same generic ApiError as a null result.
                        val response = try {
                            Gson().fromJson<IdramResponseModel<Any>>(responseString, accountInfoType)
                        } catch (ex: java.lang.Exception) {
                            null
                        }
                        // Gson can also return null without throwing, for instance on an empty
                        // body, and that case ends up here as an error too.
                        if (response != null)
                            ApiSuccess(response)
                        else
                            ApiError("Something went wrong")
                    } else if (responseRetrofit.first!!.errorBody() != null) {
                        // Both the log and the ApiError message use the errorBody text, which is
                        // read once here.
                        val errorString = responseRetrofit.first!!.errorBody()!!.string()
                        makeLog(
                            "IdramCallInformation",
                            "(Path = ${responseRetrofit.first!!.raw().request().url()}), Responce$errorString"
                        )
                        // The server's error text is passed on unchanged as the ApiError message,
                        // so callers may receive wording supplied by the server.
                        ApiError(errorString)
                    } else ApiError("Something went wrong (Path = ${responseRetrofit.first!!.raw().request().url()})")
                }
                else -> ApiError(responseRetrofit.second)
            }
        } else NoNetwork()
    }


    /**
     * Same flow as verifyFamilyMember, but as a GET without parameters, and the data is parsed as
     * a list of CountryModel.
     */
    suspend fun getCountries(): ApiResult<IdramResponseModel<List<CountryModel>>>? {
        return if (networkStatusChecker.isConnectedToNetwork()) {

            val responseRetrofit = safeApiCall {
                api.getRequest(
                    networkSystemManager.getRequestUrl(mainRequestModel.userAccountRequestModel?.getCountries)
                )
            }

            when {
                responseRetrofit.first != null -> {
                    val responseString = responseRetrofit.first?.body()?.string()

                    val accountInfoType = object : TypeToken<IdramResponseModel<List<CountryModel>>>() {}.type

                    if (responseRetrofit.first!!.body() != null) {

                        makeLog(
                            "IdramCallInformation",
                            "(Path = ${responseRetrofit.first!!.raw().request().url()}), Response  $responseString "
                        )

                        // A reply that parses but holds an empty list is still returned as
                        // ApiSuccess, so handling an empty list is up to the caller.
                        val response = try {
                            Gson().fromJson<IdramResponseModel<List<CountryModel>>>(responseString, accountInfoType)
                        } catch (ex: java.lang.Exception) {
                            null
                        }
                        if (response != null)
                            ApiSuccess(response)
                        else
                            ApiError("Something went wrong")
                    } else if (responseRetrofit.first!!.errorBody() != null) {
                        // As in verifyFamilyMember, the error body is read once and that single
                        // text feeds both the log and the returned error.
                        val errorString = responseRetrofit.first!!.errorBody()!!.string()
                        makeLog(
                            "IdramCallInformation",
                            "(Path = ${responseRetrofit.first!!.raw().request().url()}), Responce$errorString"
                        )
                        ApiError(errorString)
                    } else ApiError("Something went wrong (Path = ${responseRetrofit.first!!.raw().request().url()})")
                }
                else -> ApiError(responseRetrofit.second)
            }
        } else NoNetwork()
    }

    /**
     * Puts countryId into the parameter map under the key countryId. The value is not checked, so
     * zero or negative ids reach the server unchanged.
     */
    suspend fun getRegions(countryId: Int): ApiResult<IdramResponseModel<List<RegionModel>>>? {
        return if (networkStatusChecker.isConnectedToNetwork()) {

            val responseRetrofit = safeApiCall {
                api.getRequest(
                    networkSystemManager.getRequestUrl(mainRequestModel.userAccountRequestModel?.getRegions),
                    mutableMapOf<String, Any>().apply { put("countryId", countryId) }
                )
            }

            when {
                // Trace for getRegions(5): with a 200 reply and valid JSON the result is
                // ApiSuccess; with a 400 reply whose errorBody reads "bad id" the method logs the
                // text and returns ApiError("bad id"); with no response at all it returns
                // ApiError(second).
                responseRetrofit.first != null -> {
                    val responseString = responseRetrofit.first?.body()?.string()

                    val accountInfoType = object : TypeToken<IdramResponseModel<List<RegionModel>>>() {}.type

                    if (responseRetrofit.first!!.body() != null) {

                        makeLog(
                            "IdramCallInformation",
                            "(Path = ${responseRetrofit.first!!.raw().request().url()}), Response  $responseString "
                        )

                        val response = try {
                            // The Gson instance and the type token are built fresh on each call,
                            // so nothing is shared between concurrent lookups.
                            Gson().fromJson<IdramResponseModel<List<RegionModel>>>(responseString, accountInfoType)
                        } catch (ex: java.lang.Exception) {
                            null
                        }
                        if (response != null)
                            ApiSuccess(response)
                        else
                            ApiError("Something went wrong")
                    } else if (responseRetrofit.first!!.errorBody() != null) {
                        val errorString = responseRetrofit.first!!.errorBody()!!.string()
                        makeLog(
                            "IdramCallInformation",
                            "(Path = ${responseRetrofit.first!!.raw().request().url()}), Responce$errorString"
                        )
                        // The request URL appears in the log only; the returned error carries just
                        // the body text.
                        ApiError(errorString)
                    } else ApiError("Something went wrong (Path = ${responseRetrofit.first!!.raw().request().url()})")
                }
                else -> ApiError(responseRetrofit.second)
            }
        } else NoNetwork()
    }


    /**
     * Mirrors getRegions, with regionId under the key regionId and CityModel as the list element.
     */
    suspend fun getCities(regionId: Int): ApiResult<IdramResponseModel<List<CityModel>>>? {
        return if (networkStatusChecker.isConnectedToNetwork()) {

            val responseRetrofit = safeApiCall {
                api.getRequest(
                    networkSystemManager.getRequestUrl(mainRequestModel.userAccountRequestModel?.getCities),
                    mutableMapOf<String, Any>().apply { put("regionId", regionId) }
                )
            }

            when {
                responseRetrofit.first != null -> {
                    val responseString = responseRetrofit.first?.body()?.string()

                    val accountInfoType = object : TypeToken<IdramResponseModel<List<CityModel>>>() {}.type

                    if (responseRetrofit.first!!.body() != null) {

                        makeLog(
                            "IdramCallInformation",
                            "(Path = ${responseRetrofit.first!!.raw().request().url()}), Response  $responseString "
                        )

                        val response = try {
                            // A payload whose fields do not match CityModel does not always throw.
                            // Gson may leave those fields at their defaults, and the result is
                            // still ApiSuccess.
                            Gson().fromJson<IdramResponseModel<List<CityModel>>>(responseString, accountInfoType)
                        } catch (ex: java.lang.Exception) {
                            null
                        }
                        if (response != null)
                            ApiSuccess(response)
                        else
                            ApiError("Something went wrong")
                    } else if (responseRetrofit.first!!.errorBody() != null) {
                        val errorString = responseRetrofit.first!!.errorBody()!!.string()
                        makeLog(
                            "IdramCallInformation",
                            "(Path = ${responseRetrofit.first!!.raw().request().url()}), Responce$errorString"
                        )
                        ApiError(errorString)
                    } else ApiError("Something went wrong (Path = ${responseRetrofit.first!!.raw().request().url()})")
                }
                else -> ApiError(responseRetrofit.second)
            }
        } else NoNetwork()
    }

    /**
     * Fetches the relation list without parameters, so unlike the location lookups it takes no id.
     */
    suspend fun getRelations(): ApiResult<IdramResponseModel<List<RelationsModel>>>? {
        return if (networkStatusChecker.isConnectedToNetwork()) {

            val responseRetrofit = safeApiCall {
                api.getRequest(
                    networkSystemManager.getRequestUrl(mainRequestModel.userAccountRequestModel?.getRelations)
                )
            }

            when {
                responseRetrofit.first != null -> {
                    val responseString = responseRetrofit.first?.body()?.string()

                    val accountInfoType = object : TypeToken<IdramResponseModel<List<RelationsModel>>>() {}.type

                    if (responseRetrofit.first!!.body() != null) {

                        makeLog(
                            "IdramCallInformation",
                            "(Path = ${responseRetrofit.first!!.raw().request().url()}), Response  $responseString "
                        )

                        val response = try {
                            // Parsed as a list of RelationsModel. A parse failure or a null result
                            // ends in the same generic ApiError as in the other lookups.
                            Gson().fromJson<IdramResponseModel<List<RelationsModel>>>(responseString, accountInfoType)
                        } catch (ex: java.lang.Exception) {
                            null
                        }
                        if (response != null)
                            ApiSuccess(response)
                        else
                            ApiError("Something went wrong")
                    } else if (responseRetrofit.first!!.errorBody() != null) {
                        val errorString = responseRetrofit.first!!.errorBody()!!.string()
                        makeLog(
                            "IdramCallInformation",
                            "(Path = ${responseRetrofit.first!!.raw().request().url()}), Responce$errorString"
                        )
                        ApiError(errorString)
                    } else ApiError("Something went wrong (Path = ${responseRetrofit.first!!.raw().request().url()})")
                }
                else -> ApiError(responseRetrofit.second)
            }
        } else NoNetwork()
    }

    /**
     * Sends cityId under the key cityId and parses a list of SchoolModel. The whole list comes
     * back, not a single school.
     */
    suspend fun getSchool(cityId: Int): ApiResult<IdramResponseModel<List<SchoolModel>>>? {
        return if (networkStatusChecker.isConnectedToNetwork()) {

            val responseRetrofit = safeApiCall {
                api.getRequest(
                    networkSystemManager.getRequestUrl(mainRequestModel.userAccountRequestModel?.getSchools),
                    mutableMapOf<String, Any>().apply { put("cityId", cityId) }
                )
            }

            when {
                responseRetrofit.first != null -> {
                    val responseString = responseRetrofit.first?.body()?.string()

                    val accountInfoType = object : TypeToken<IdramResponseModel<List<SchoolModel>>>() {}.type

                    if (responseRetrofit.first!!.body() != null) {

                        makeLog(
                            "IdramCallInformation",
                            "(Path = ${responseRetrofit.first!!.raw().request().url()}), Response  $responseString "
                        )

                        val response = try {
                            // Only this line and the type token above differ from the other
                            // lookups. A change to the shared parse or log steps must be repeated
                            // in every method.
                            Gson().fromJson<IdramResponseModel<List<SchoolModel>>>(responseString, accountInfoType)
                        } catch (ex: java.lang.Exception) {
                            null
                        }
                        if (response != null)
                            ApiSuccess(response)
                        else
                            ApiError("Something went wrong")
                    } else if (responseRetrofit.first!!.errorBody() != null) {
                        val errorString = responseRetrofit.first!!.errorBody()!!.string()
                        makeLog(
                            "IdramCallInformation",
                            "(Path = ${responseRetrofit.first!!.raw().request().url()}), Responce$errorString"
                        )
                        // Same handling as the other methods: the error text is logged with the
                        // request URL, then returned as the ApiError message.
                        ApiError(errorString)
                    } else ApiError("Something went wrong (Path = ${responseRetrofit.first!!.raw().request().url()})")
                }
                else -> ApiError(responseRetrofit.second)
            }
        } else NoNetwork()
    }
}
