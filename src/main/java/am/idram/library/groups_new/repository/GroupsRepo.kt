/*
 * Wraps IdramApi's group, car, loan, bookmark, transfer and payment calls in suspend methods that
 * each return an ApiResult. Every method first checks connectivity with networkStatusChecker and
 * returns NoNetwork when offline. Otherwise it resolves a path from the shared mainRequestModel
 * through networkSystemManager and runs the request inside safeApiCall. All methods but
 * getGroupTypeById POST the value that encrypt builds from the request and authToken;
 * getGroupTypeById sends a GET with a query parameter. The Retrofit response is then read as text,
 * logged with its URL, and parsed by Gson into the method's declared type, giving ApiSuccess or
 * ApiError. The class holds only constructor-injected read-only collaborators and no mutable
 * state, so the methods have no call order between them.
 */
package am.idram.library.groups_new.repository

import am.idram.library.authorization.data.response_model.AuthToken
import am.idram.library.bookmark_manager.Memo
import am.idram.library.group.data.CarRequestType
import am.idram.library.group.data.GetGroupByTypeRequestModel
import am.idram.library.group.data.response_model.AddGroupResponseModel
import am.idram.library.group.data.response_model.CheckSubscribeResponseModel
import am.idram.library.group.data.response_model.GetAllGroupsResponseModel
import am.idram.library.group.data.response_model.GetGroupByIdResponseModel
import am.idram.library.group.data.response_model.Group
import am.idram.library.group.data.response_model.GroupPaymentResponseModel
import am.idram.library.group.data.response_model.IdramLoanResponseModel
import am.idram.library.group.data.response_model.MyCar
import am.idram.library.group.data.response_model.MyLoanModel
import am.idram.library.group.data.response_model.MyTransferModel
import am.idram.library.group.data.response_model.UpdateVehicleRequestModel
import am.idram.library.group.data.response_model.ViolationResponseModel
import am.idram.library.groups_new.data.SubscribeCarMainRequest
import am.idram.library.network.BaseRepo
import am.idram.library.network.NetworkStatusChecker
import am.idram.library.network.api.IdramApi
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiResult
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramResponseModel
import am.idram.library.network.base.NoNetwork
import am.idram.library.network.pathModel.MainRequestModel
import am.idram.library.payment_screen.data.AddGroupRequestModel
import am.idram.library.payment_screen.data.AddItemToGroupRequestModel
import am.idram.library.payment_screen.data.AddItemToGroupResponseModel
import am.idram.library.payment_screen.data.GetGroupByIdRequestModel
import am.idram.library.payment_screen.data.GroupCarRequestModel
import am.idram.library.payment_screen.data.RenameFavoriteRequestModel
import am.idram.library.payment_screen.data.RenameGroupRequestModel
import am.idram.library.payment_screen.data.SaveLoanRequestModel
import am.idram.library.payment_screen.data.request_model.ServicePayRequestModel
import am.idram.library.service_new.data.CashRegisterModel
import am.idram.library.service_new.data.ServiceByIdRequestModel
import am.idram.library.service_new.data.cmptl.MyCarModel
import am.idram.library.util.NetworkSystemManager
import am.idram.library.util.makeLog

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.IOException

/**
 * The five constructor values are the only state. The same AuthToken instance is handed to every
 * encrypt call, and mainRequestModel is read anew inside each method, so nothing about a request
 * is cached between calls.
 */
class GroupsRepo constructor(
            private val api: IdramApi,
            private val networkStatusChecker: NetworkStatusChecker,
            private val mainRequestModel: MainRequestModel,
            private val networkSystemManager: NetworkSystemManager,
            private val authToken: AuthToken
) : BaseRepo {

    /**
     * Creates a group by POSTing the request model to groups.addGroup and parses the whole reply
     * as a bare AddGroupResponseModel, with no IdramResponseModel wrapper. Possible results are
     * NoNetwork when offline, ApiSuccess with the parsed model, or ApiError carrying the server's
     * error text, the safeApiCall message, or a generic message. Every later method repeats this
     * branch structure with its own path, payload and result type.
     */
    suspend fun addGroup(request: AddGroupRequestModel): ApiResult<AddGroupResponseModel> {
        // Connectivity is checked before anything else, so an offline caller gets NoNetwork
        // without safeApiCall, encrypt or getRequestUrl ever running.
        if (networkStatusChecker.isConnectedToNetwork()) {
            /**
             * safeApiCall{...} returns Pair<Response<out T>, String>
             */
            val apiPair = safeApiCall {
                // Because of the safe calls, the path handed to getRequestUrl is null when
                // mainRequestModel.groups or its addGroup entry is null; what URL results is
                // decided inside networkSystemManager.
                api.postRequest(
                    networkSystemManager.getRequestUrl(mainRequestModel.groups?.addGroup),
                    encrypt(request, authToken)
                )
            }

            /**
             * Check apiPair result
             */
            return apiPair.first?.let { response ->
                response.body()?.let { body ->
                    val jsonString = body.string()
                    // The anonymous TypeToken subclass keeps the target type available at runtime.
                    // For this non-generic model it makes no difference, but the same pattern
                    // below is what lets Gson build generic wrappers such as
                    // IdramResponseModel<List<MyCar>>.
                    val addGroupResult = object : TypeToken<AddGroupResponseModel>() {}
                    val addGroupResultType = addGroupResult.type
                    // body.string() consumes the OkHttp body stream, so jsonString is the only
                    // copy left for both this log line and the parse. The log records the request
                    // URL and the full response text.
                    makeLog(
                            "IdramCallInformation", "(Path = ${response?.raw()?.request()?.url()}), " +
                            "Response  $jsonString ")
                    // The try wraps only the Gson parse. A malformed body, such as a JSON array
                    // where an object is expected, becomes ApiError("Something went wrong") and
                    // the exception detail is dropped. Reading the body happens above the try, so
                    // an exception thrown while reading it leaves the method instead of becoming
                    // an ApiError.
                    return try {
                        // A new Gson with default settings is created on every call. JSON keys
                        // must therefore match the model's field names, or their @SerializedName
                        // values, to be filled.
                        val addGroupResponseData =
                                Gson().fromJson<AddGroupResponseModel>(
                                    jsonString,
                                    addGroupResultType
                                )
                        // Gson can return null instead of throwing, for instance when the text
                        // holds no JSON value. A null result is mapped to the same generic
                        // ApiError as a parse failure.
                        if (addGroupResponseData != null) {
                            // ApiSuccess means only that a body arrived and parsed to a non-null
                            // object. No field of the parsed model is inspected here, so any
                            // failure the server reports inside the model reaches the caller as
                            // success.
                            ApiSuccess(addGroupResponseData)
                        } else {
                            ApiError("Something went wrong")
                        }

                    } catch (e: Exception) {
                        ApiError("Something went wrong")
                    }
                } ?: response.errorBody()?.let {
                    // This branch runs only when body() is null, which Retrofit does for non-2xx
                    // statuses. The !! cannot fail because the enclosing let runs only when
                    // errorBody() is non-null. The raw error text, for example a 400 reply's body,
                    // becomes the ApiError message unparsed.
                    val errorString = response.errorBody()!!.string()
                    // Error replies are logged under the same tag as successful ones, so one log
                    // filter shows both.
                    makeLog(
                            "IdramCallInformation", "(Path = ${response?.raw()?.request()?.url()}), " +
                            "Responce$errorString")
                    // The explicit returns inside these inline let blocks leave addGroup directly.
                    // The elvis chain reaches the URL-only error below only when body() and
                    // errorBody() are both null.
                    return ApiError(errorString)
                } ?: run { return ApiError("Something went wrong (Path = ${response?.raw()?.request()?.url()})") }
            } ?: run {
                // Reached when safeApiCall produced no Response at all. The String in
                // apiPair.second is then passed to the caller as the error message.
                return ApiError(apiPair.second)
            }
        } else {
            /**
             * If network is not connected NoNetwork is returned
             */
            return NoNetwork()
        }
    }

    /**
     * Adds an item to an existing group through groups.addItemToGroup. The request parameter is
     * nullable and is handed to encrypt as given, with no null check here. The reply is a bare
     * AddItemToGroupResponseModel, the same type that saveLoanToMyLoans returns.
     */
    suspend fun addItemToGroup(request: AddItemToGroupRequestModel?): ApiResult<AddItemToGroupResponseModel> {
        if (networkStatusChecker.isConnectedToNetwork()) {
            /**
             * safeApiCall{...} returns Pair<Response<out T>, String>
             */
            val apiPair = safeApiCall {
                // getRequestUrl runs inside the safeApiCall block on every call, so the URL is
                // computed per request and never stored by this class.
                api.postRequest(
                    networkSystemManager.getRequestUrl(mainRequestModel.groups?.addItemToGroup),
                    encrypt(request, authToken)
                )
            }

            /**
             * Check apiPair result
             */
            return apiPair.first?.let { response ->
                response.body()?.let { body ->
                    val jsonString = body.string()
                    val addItemToGroupResult = object : TypeToken<AddItemToGroupResponseModel>() {}
                    val addItemToGroupResultType = addItemToGroupResult.type
                    makeLog(
                            "IdramCallInformation", "(Path = ${response?.raw()?.request()?.url()}), " +
                            "Response  $jsonString ")
                    return try {
                        val addItemToGroupList =
                                Gson().fromJson<AddItemToGroupResponseModel>(
                                    jsonString,
                                    addItemToGroupResultType
                                )

                        if (addItemToGroupList != null) {
                            ApiSuccess(addItemToGroupList)
                        } else {
                            ApiError("Something went wrong")
                        }
                    } catch (e: Exception) {
                        ApiError("Something went wrong")
                    }
                } ?: response.errorBody()?.let {
                    // Same as in addGroup: Retrofit gives an error body only for non-2xx replies,
                    // and it is passed on as the message without being parsed into
                    // AddItemToGroupResponseModel.
                    val errorString = response.errorBody()!!.string()
                    makeLog(
                            "IdramCallInformation", "(Path = ${response?.raw()?.request()?.url()}), " +
                            "Responce$errorString")
                    return ApiError(errorString)
                } ?: run { return ApiError("Something went wrong (Path = ${response?.raw()?.request()?.url()})") }
            } ?: run {
                return ApiError(apiPair.second)
            }
        } else {
            /**
             * If network is not connected NoNetwork is returned
             */
            return NoNetwork()
        }
    }

    /**
     * A single endpoint, groups.addRemoveCar, serves both adding and removing. The method has no
     * other parameter, so whichever action is meant travels inside GroupCarRequestModel. The reply
     * is parsed as IdramResponseModel<List<MyCar>>, the same type getMyCars returns.
     */
    suspend fun addOrDeleteCar(request: GroupCarRequestModel): ApiResult<IdramResponseModel<List<MyCar>>> {
        if (networkStatusChecker.isConnectedToNetwork()) {
            /**
             * safeApiCall{...} returns Pair<Response<out T>, String>
             */
            val apiPair = safeApiCall {
                api.postRequest(
                    networkSystemManager.getRequestUrl(mainRequestModel.groups?.addRemoveCar),
                    encrypt(request, authToken)
                )
            }

            /**
             * Check apiPair result
             */
            return apiPair.first?.let { response ->
                response.body()?.let { body ->
                    val jsonString = body.string()
                    // Without this TypeToken the List<MyCar> inside the wrapper would lose its
                    // element type to erasure. Gson would then fill the list with generic map
                    // entries instead of MyCar objects, and they would fail when used as MyCar.
                    val addOrDeleteCarResult = object : TypeToken<IdramResponseModel<List<MyCar>>>() {}
                    val addOrDeleteCarType = addOrDeleteCarResult.type
                    makeLog(
                            "IdramCallInformation", "(Path = ${response?.raw()?.request()?.url()}), " +
                            "Response  $jsonString ")
                    return try {
                        val addOrDeleteCar =
                                Gson().fromJson<IdramResponseModel<List<MyCar>>>(
                                    jsonString,
                                    addOrDeleteCarType
                                )

                        // Only the outer wrapper is checked for null. A wrapper whose car list is
                        // empty or missing still yields ApiSuccess.
                        if (addOrDeleteCar != null) {
                            ApiSuccess(addOrDeleteCar)
                        } else {
                            ApiError("Something went wrong")
                        }
                    } catch (e: Exception) {
                        ApiError("Something went wrong")
                    }
                } ?: response.errorBody()?.let {
                    val errorString = response.errorBody()!!.string()
                    makeLog(
                            "IdramCallInformation", "(Path = ${response?.raw()?.request()?.url()}), " +
                            "Responce$errorString")
                    // The four outcomes, traced. A 200 reply with valid JSON gives ApiSuccess. A
                    // 200 reply with broken JSON gives the generic ApiError. A 404 reply whose
                    // body reads "not found" gives ApiError("not found"). No Response at all gives
                    // ApiError(apiPair.second).
                    return ApiError(errorString)
                } ?: run { return ApiError("Something went wrong (Path = ${response?.raw()?.request()?.url()})") }
            } ?: run {
                return ApiError(apiPair.second)
            }
        } else {
            /**
             * If network is not connected NoNetwork is returned
             */
            return NoNetwork()
        }
    }

    /**
     * Asks whether a plate is subscribed by sending a nested map to banking.dataRequest, not to a
     * groups path. For plateNumber "35AB123", encrypt receives {"Params": {"RequestType":
     * IS_SUBSCRIBED.value, "PlateNumber": "35AB123"}, "ServiceId": 114}.
     */
    suspend fun checkSubscribe(plateNumber: String): ApiResult<IdramResponseModel<CheckSubscribeResponseModel>> {
        // This reads CarRequestType.IS_SUBSCRIBED.value, whereas getCarViolation and getMyCars
        // read .type from their enum entries.
        val params = hashMapOf(
                "RequestType" to CarRequestType.IS_SUBSCRIBED.value,
                "PlateNumber" to plateNumber
        )
        // Both maps are built before the connectivity check, so they are created even when the
        // method then returns NoNetwork. The plate number is not validated and reaches encrypt
        // exactly as passed.
        val requestMap = hashMapOf(
                "Params" to params,
                "ServiceId" to 114
        )
        if (networkStatusChecker.isConnectedToNetwork()) {
            /**
             * safeApiCall{...} returns Pair<Response<out T>, String>
             */
            val apiPair = safeApiCall {
                api.postRequest(
                    networkSystemManager.getRequestUrl(mainRequestModel.banking?.dataRequest),
                    encrypt(requestMap, authToken)
                )
            }

            /**
             * Check apiPair result
             */
            return apiPair.first?.let { response ->
                response.body()?.let { body ->
                    val jsonString = body.string()
                    val checkSubscribeResult = object : TypeToken<IdramResponseModel<CheckSubscribeResponseModel>>() {}
                    val checkSubscribeType = checkSubscribeResult.type
                    makeLog(
                            "IdramCallInformation", "(Path = ${response?.raw()?.request()?.url()}), " +
                            "Response  $jsonString ")
                    return try {
                        val isSubscribe =
                                Gson().fromJson<IdramResponseModel<CheckSubscribeResponseModel>>(
                                    jsonString,
                                    checkSubscribeType
                                )

                        // ApiSuccess wraps the whole IdramResponseModel. The subscription answer
                        // stays inside it as a CheckSubscribeResponseModel for the caller to
                        // unpack.
                        if (isSubscribe != null) {
                            ApiSuccess(isSubscribe)
                        } else {
                            ApiError("Something went wrong")
                        }
                    } catch (e: Exception) {
                        ApiError("Something went wrong")
                    }
                } ?: response.errorBody()?.let {
                    val errorString = response.errorBody()!!.string()
                    makeLog(
                            "IdramCallInformation", "(Path = ${response?.raw()?.request()?.url()}), " +
                            "Responce$errorString")
                    // A 204 reply has neither a body nor an error body in Retrofit. It therefore
                    // skips both branches and ends in the URL-only ApiError on the next line.
                    return ApiError(errorString)
                } ?: run { return ApiError("Something went wrong (Path = ${response?.raw()?.request()?.url()})") }
            } ?: run {
                return ApiError(apiPair.second)
            }
        } else {
            /**
             * If network is not connected NoNetwork is returned
             */
            return NoNetwork()
        }
    }

    /**
     * Deletes a group by id. The payload is the one-entry map {"GroupId": groupId}, so groupId
     * "42" sends {"GroupId": "42"}. The reply is parsed as IdramResponseModel<String>, the same
     * shape used by deleteItemFromGroup, renameFavorite and renameGroup.
     */
    suspend fun deleteGroup(groupId: String): ApiResult<IdramResponseModel<String>> {
        if (networkStatusChecker.isConnectedToNetwork()) {
            /**
             * safeApiCall{...} returns Pair<Response<out T>, String>
             */
            val apiPair = safeApiCall {
                // mapOf builds a read-only map inline. groupId goes into it unchanged, and a blank
                // id is not rejected here.
                api.postRequest(
                        networkSystemManager.getRequestUrl(mainRequestModel.groups?.deleteGroup),
                        encrypt(mapOf("GroupId" to groupId), authToken)
                )
            }

            /**
             * Check apiPair result
             */
            return apiPair.first?.let { response ->
                response.body()?.let { body ->
                    val jsonString = body.string()
                    val deleteGroupResult = object : TypeToken<IdramResponseModel<String>>() {}
                    val deleteGroupType = deleteGroupResult.type
                    makeLog(
                            "IdramCallInformation", "(Path = ${response?.raw()?.request()?.url()}), " +
                            "Response  $jsonString ")
                    return try {
                        val deleteGroupList =
                                Gson().fromJson<IdramResponseModel<String>>(
                                    jsonString,
                                    deleteGroupType
                                )
                        if (deleteGroupList != null) {
                            ApiSuccess(deleteGroupList)
                        } else {
                            ApiError("Something went wrong")
                        }

                    } catch (e: Exception) {
                        ApiError("Something went wrong")
                    }
                } ?: response.errorBody()?.let {
                    val errorString = response.errorBody()!!.string()
                    makeLog(
                            "IdramCallInformation", "(Path = ${response?.raw()?.request()?.url()}), " +
                            "Responce$errorString")
                    return ApiError(errorString)
                } ?: run { return ApiError("Something went wrong (Path = ${response?.raw()?.request()?.url()})") }
            } ?: run {
                return ApiError(apiPair.second)
            }
        } else {
            /**
             * If network is not connected NoNetwork is returned
             */
            return NoNetwork()
        }

    }

    /**
     * Removes an item from a group using a map that the caller builds. No keys are added or
     * checked here, and a null map is handed to encrypt as null, so the caller alone decides the
     * field names the endpoint receives.
     */
    suspend fun deleteItemFromGroup(itemId: HashMap<String, Any?>?): ApiResult<IdramResponseModel<String>> {
        if (networkStatusChecker.isConnectedToNetwork()) {
            /**
             * safeApiCall{...} returns Pair<Response<out T>, String>
             */
            val apiPair = safeApiCall {
                api.postRequest(
                        networkSystemManager.getRequestUrl(mainRequestModel.groups?.deleteItemFromGroup),
                        encrypt(itemId, authToken)
                )
            }

            /**
             * Check apiPair result
             */
            return apiPair.first?.let { response ->
                response.body()?.let { body ->
                    val jsonString = body.string()
                    val deleteItemFromGroupResult = object : TypeToken<IdramResponseModel<String>>() {}
                    val deleteItemFromGroupType = deleteItemFromGroupResult.type
                    makeLog(
                            "IdramCallInformation", "(Path = ${response?.raw()?.request()?.url()}), " +
                            "Response  $jsonString ")
                    return try {
                        val deleteItemFromGroupList =
                                Gson().fromJson<IdramResponseModel<String>>(
                                    jsonString,
                                    deleteItemFromGroupType
                                )

                        if (deleteItemFromGroupList != null) {
                            ApiSuccess(deleteItemFromGroupList)
                        } else {
                            ApiError("Something went wrong")
                        }
                    } catch (e: Exception) {
                        ApiError("Something went wrong")
                    }
                } ?: response.errorBody()?.let {
                    val errorString = response.errorBody()!!.string()
                    makeLog(
                            "IdramCallInformation", "(Path = ${response?.raw()?.request()?.url()}), " +
                            "Responce$errorString")
                    return ApiError(errorString)
                } ?: run { return ApiError("Something went wrong (Path = ${response?.raw()?.request()?.url()})") }
            } ?: run {
                return ApiError(apiPair.second)
            }
        } else {
            /**
             * If network is not connected NoNetwork is returned
             */
            return NoNetwork()
        }

    }

    /**
     * Loads the user's saved memos from groups.getUserAllMemos. It sends no request fields: an
     * empty string goes to encrypt in place of a model, as in getGroupList and getMyTransfers.
     */
    suspend fun getAllBookmarks(): ApiResult<IdramResponseModel<List<Memo>>> {
        if (networkStatusChecker.isConnectedToNetwork()) {
            /**
             * safeApiCall{...} returns Pair<Response<out T>, String>
             */
            val apiPair = safeApiCall {
                api.postRequest(
                        networkSystemManager.getRequestUrl(mainRequestModel.groups?.getUserAllMemos),
                        encrypt("", authToken)
                )
            }

            /**
             * Check apiPair result
             */
            return apiPair.first?.let { response ->
                response.body()?.let { body ->
                    val jsonString = body.string()
                    // Each list element is parsed as a Memo from the bookmark_manager package,
                    // inside the usual IdramResponseModel wrapper.
                    val getAllBookmarkResult = object : TypeToken<IdramResponseModel<List<Memo>>>() {}
                    val getAllBookmarkType = getAllBookmarkResult.type
                    makeLog(
                            "IdramCallInformation", "(Path = ${response?.raw()?.request()?.url()}), " +
                            "Response  $jsonString ")
                    return try {
                        val allBookmarks =
                                Gson().fromJson<IdramResponseModel<List<Memo>>>(
                                    jsonString,
                                    getAllBookmarkType
                                )

                        if (allBookmarks != null) {
                            ApiSuccess(allBookmarks)
                        } else {
                            ApiError("Something went wrong")
                        }
                    } catch (e: Exception) {
                        ApiError("Something went wrong")
                    }
                } ?: response.errorBody()?.let {
                    val errorString = response.errorBody()!!.string()
                    makeLog(
                            "IdramCallInformation", "(Path = ${response?.raw()?.request()?.url()}), " +
                            "Responce$errorString")
                    return ApiError(errorString)
                } ?: run { return ApiError("Something went wrong (Path = ${response?.raw()?.request()?.url()})") }
            } ?: run {
                return ApiError(apiPair.second)
            }
        } else {
            /**
             * If network is not connected NoNetwork is returned
             */
            return NoNetwork()
        }

    }

    /**
     * Fetches every group from groups.getGroupsWithType. The payload is an empty HashMap rather
     * than the empty string that getAllBookmarks sends. This is the only call in the class that
     * passes a third argument, true, to encrypt; its effect is defined in encrypt.
     */
    suspend fun getAllGroups(): ApiResult<IdramResponseModel<List<GetAllGroupsResponseModel>>> {
        // The map is created before the connectivity check, and nothing is ever put into it.
        val request = HashMap<String, Any?>()
        if (networkStatusChecker.isConnectedToNetwork()) {
            /**
             * safeApiCall{...} returns Pair<Response<out T>, String>
             */
            val apiPair = safeApiCall {
                api.postRequest(
                        networkSystemManager.getRequestUrl(mainRequestModel.groups?.getGroupsWithType),
                        encrypt(request, authToken, true)
                )
            }

            /**
             * Check apiPair result
             */
            return apiPair.first?.let { response ->
                response.body()?.let { body ->
                    val jsonString = body.string()
                    // Elements are parsed as GetAllGroupsResponseModel, a different model from the
                    // Group entries that getGroupList returns.
                    val getAllGroupsResult = object : TypeToken<IdramResponseModel<List<GetAllGroupsResponseModel>>>() {}
                    val getAllGroupsType = getAllGroupsResult.type
                    makeLog(
                            "IdramCallInformation", "(Path = ${response?.raw()?.request()?.url()}), " +
                            "Response  $jsonString ")
                    return try {
                        val getAllGroupsList =
                                Gson().fromJson<IdramResponseModel<List<GetAllGroupsResponseModel>>>(
                                        jsonString,
                                        getAllGroupsType
                                )

                        if (getAllGroupsList != null) {
                            ApiSuccess(getAllGroupsList)
                        } else {
                            ApiError("Something went wrong")
                        }
                    } catch (e: Exception) {
                        ApiError("Something went wrong")
                    }
                } ?: response.errorBody()?.let {
                    val errorString = response.errorBody()!!.string()
                    makeLog(
                            "IdramCallInformation", "(Path = ${response?.raw()?.request()?.url()}), " +
                            "Responce$errorString")
                    return ApiError(errorString)
                } ?: run { return ApiError("Something went wrong (Path = ${response?.raw()?.request()?.url()})") }
            } ?: run {
                return ApiError(apiPair.second)
            }
        } else {
            /**
             * If network is not connected NoNetwork is returned
             */
            return NoNetwork()
        }

    }

    /**
     * Looks up violations for one violator number. It posts to groups.getCars, the same path
     * getMyCars uses; the two differ only in RequestType (VIOLATIONS here, GET_CARS there) and the
     * extra ViolatorNumber key.
     */
    suspend fun getCarViolation(violatorNumber: String): ApiResult<IdramResponseModel<List<ViolationResponseModel>>> {
        // For violatorNumber "AB123", encrypt receives the flat map {"RequestType":
        // VIOLATIONS.type, "ViolatorNumber": "AB123"}. Unlike checkSubscribe, there is no Params
        // nesting and no ServiceId.
        val requestMap = hashMapOf(
                "RequestType" to CarRequestType.VIOLATIONS.type,
                "ViolatorNumber" to violatorNumber
        )
        if (networkStatusChecker.isConnectedToNetwork()) {
            /**
             * safeApiCall{...} returns Pair<Response<out T>, String>
             */
            val apiPair = safeApiCall {
                api.postRequest(
                        networkSystemManager.getRequestUrl(mainRequestModel.groups?.getCars),
                        encrypt(requestMap, authToken)
                )
            }

            /**
             * Check apiPair result
             */
            return apiPair.first?.let { response ->
                response.body()?.let { body ->
                    val jsonString = body.string()
                    val getCarViolationResult = object : TypeToken<IdramResponseModel<List<ViolationResponseModel>>>() {}
                    val getCarViolationType = getCarViolationResult.type
                    makeLog(
                            "IdramCallInformation", "(Path = ${response?.raw()?.request()?.url()}), " +
                            "Response  $jsonString ")
                    return try {
                        val getCarViolationList =
                                Gson().fromJson<IdramResponseModel<List<ViolationResponseModel>>>(
                                        jsonString,
                                        getCarViolationType
                                )

                        // An empty violation list inside the wrapper is still ApiSuccess. "No
                        // violations" is told apart from a failed lookup by the ApiResult subtype,
                        // not by the list size.
                        if (getCarViolationList != null) {
                            ApiSuccess(getCarViolationList)
                        } else {
                            ApiError("Something went wrong")
                        }
                    } catch (e: Exception) {
                        ApiError("Something went wrong")
                    }
                } ?: response.errorBody()?.let {
                    val errorString = response.errorBody()!!.string()
                    makeLog(
                            "IdramCallInformation", "(Path = ${response?.raw()?.request()?.url()}), " +
                            "Responce$errorString")
                    return ApiError(errorString)
                } ?: run { return ApiError("Something went wrong (Path = ${response?.raw()?.request()?.url()})") }
            } ?: run {
                return ApiError(apiPair.second)
            }
        } else {
            /**
             * If network is not connected NoNetwork is returned
             */
            return NoNetwork()
        }

    }

    /**
     * Fetches service data for serviceId from service.getService, wrapping the id in
     * ServiceByIdRequestModel, and parses the reply as IdramResponseModel<CashRegisterModel>. Any
     * Int is accepted; zero or negative ids are sent without checks.
     */
    suspend fun getCommission(serviceId: Int): ApiResult<IdramResponseModel<CashRegisterModel>> {
        if (networkStatusChecker.isConnectedToNetwork()) {
            /**
             * safeApiCall{...} returns Pair<Response<out T>, String>
             */
            val apiPair = safeApiCall {
                api.postRequest(
                        networkSystemManager.getRequestUrl(mainRequestModel.service?.getService),
                        encrypt(ServiceByIdRequestModel(serviceId), authToken)
                )
            }

            /**
             * Check apiPair result
             */
            return apiPair.first?.let { response ->
                response.body()?.let { body ->
                    val jsonString = body.string()
                    val getCommissionResult = object : TypeToken<IdramResponseModel<CashRegisterModel>>() {}
                    val getCommissionType = getCommissionResult.type
                    makeLog(
                            "IdramCallInformation", "(Path = ${response?.raw()?.request()?.url()}), " +
                            "Response  $jsonString ")
                    return try {
                        val getCommissionList =
                                Gson().fromJson<IdramResponseModel<CashRegisterModel>>(
                                        jsonString,
                                        getCommissionType
                                )

                        if (getCommissionList != null) {
                            ApiSuccess(getCommissionList)
                        } else {
                            ApiError("Something went wrong")
                        }
                    } catch (e: Exception) {
                        ApiError("Something went wrong")
                    }
                } ?: response.errorBody()?.let {
                    val errorString = response.errorBody()!!.string()
                    makeLog(
                            "IdramCallInformation", "(Path = ${response?.raw()?.request()?.url()}), " +
                            "Responce$errorString")
                    return ApiError(errorString)
                } ?: run { return ApiError("Something went wrong (Path = ${response?.raw()?.request()?.url()})") }
            } ?: run {
                return ApiError(apiPair.second)
            }
        } else {
            /**
             * If network is not connected NoNetwork is returned
             */
            return NoNetwork()
        }

    }

    /**
     * Loads one group by sending the request model to groups.getGroupById. The reply is parsed as
     * a bare GetGroupByIdResponseModel, not wrapped in IdramResponseModel as the list calls are.
     */
    suspend fun getGroupById(request: GetGroupByIdRequestModel): ApiResult<GetGroupByIdResponseModel> {


        if (networkStatusChecker.isConnectedToNetwork()) {
            /**
             * safeApiCall{...} returns Pair<Response<out T>, String>
             */
            val apiPair = safeApiCall {

                api.postRequest(
                        networkSystemManager.getRequestUrl(mainRequestModel.groups?.getGroupById),
                        encrypt(request, authToken)
                )


            }

            /**
             * Check apiPair result
             */
            return apiPair.first?.let { response ->
                response.body()?.let { body ->
                    val jsonString = body.string()
                    val getGroupByIdResult = object : TypeToken<GetGroupByIdResponseModel>() {}
                    val getGroupByIdResultType = getGroupByIdResult.type
                    makeLog(
                            "IdramCallInformation", "(Path = ${response?.raw()?.request()?.url()}), " +
                            "Response  $jsonString ")
                    return try {
                        val getGroupByIdList =
                                Gson().fromJson<GetGroupByIdResponseModel>(
                                    jsonString,
                                    getGroupByIdResultType
                                )

                        if (getGroupByIdList != null) {
                            ApiSuccess(getGroupByIdList)
                        } else {
                            ApiError("Something went wrong")
                        }

                    } catch (e: Exception) {
                        ApiError("Something went wrong")
                    }
                } ?: response.errorBody()?.let {
                    val errorString = response.errorBody()!!.string()
                    makeLog(
                            "IdramCallInformation", "(Path = ${response?.raw()?.request()?.url()}), " +
                            "Responce$errorString")
                    return ApiError(errorString)
                } ?: run { return ApiError("Something went wrong (Path = ${response?.raw()?.request()?.url()})") }
            } ?: run {
                return ApiError(apiPair.second)
            }
        } else {
            /**
             * If network is not connected NoNetwork is returned
             */
            return NoNetwork()
        }

    }

    /**
     * Loads utility groups from groups.getUtilityGroups with no request fields and returns each
     * entry as a Group.
     */
    suspend fun getGroupList(): ApiResult<IdramResponseModel<List<Group>>> {
        if (networkStatusChecker.isConnectedToNetwork()) {
            /**
             * safeApiCall{...} returns Pair<Response<out T>, String>
             */
            val apiPair = safeApiCall {
                api.postRequest(
                        networkSystemManager.getRequestUrl(mainRequestModel.groups?.getUtilityGroups),
                        encrypt("", authToken)
                )
            }

            /**
             * Check apiPair result
             */
            return apiPair.first?.let { response ->
                response.body()?.let { body ->
                    val jsonString = body.string()
                    val groupListResult = object : TypeToken<IdramResponseModel<List<Group>>>() {}
                    val groupListType = groupListResult.type
                    makeLog(
                            "IdramCallInformation", "(Path = ${response?.raw()?.request()?.url()}), " +
                            "Response  $jsonString ")
                    return try {
                        val groupList =
                                Gson().fromJson<IdramResponseModel<List<Group>>>(
                                        jsonString,
                                        groupListType
                                )

                        if (groupList != null) {
                            ApiSuccess(groupList)
                        } else {
                            ApiError("Something went wrong")
                        }
                    } catch (e: Exception) {
                        ApiError("Something went wrong")
                    }
                } ?: response.errorBody()?.let {
                    val errorString = response.errorBody()!!.string()
                    makeLog(
                            "IdramCallInformation", "(Path = ${response?.raw()?.request()?.url()}), " +
                            "Responce$errorString")
                    return ApiError(errorString)
                } ?: run { return ApiError("Something went wrong (Path = ${response?.raw()?.request()?.url()})") }
            } ?: run {
                return ApiError(apiPair.second)
            }
        } else {
            /**
             * If network is not connected NoNetwork is returned
             */
            return NoNetwork()
        }

    }

    /**
     * The only GET in the class. It has no body and makes no encrypt call, so authToken is not
     * used for this request. typeId is appended to the path as a query parameter before
     * getRequestUrl sees it.
     */
    suspend fun getGroupTypeById(typeId: String): ApiResult<IdramResponseModel<GetGroupByTypeRequestModel>> {
        if (networkStatusChecker.isConnectedToNetwork()) {
            /**
             * safeApiCall{...} returns Pair<Response<out T>, String>
             */
            val apiPair = safeApiCall {
                // If the path is "groups/type" and typeId is "7", getRequestUrl receives
                // "groups/type?typeId=7", with typeId inserted verbatim. If groups or its
                // getGroupTypeById entry is null, the let is skipped, null is passed instead, and
                // typeId never reaches the URL.
                api.getRequest(
                        networkSystemManager.getRequestUrl(mainRequestModel.groups?.getGroupTypeById?.let { "$it?typeId=$typeId" })
                )
            }

            /**
             * Check apiPair result
             */
            return apiPair.first?.let { response ->
                response.body()?.let { body ->
                    val jsonString = body.string()
                    val getGroupTypeResult = object : TypeToken<IdramResponseModel<GetGroupByTypeRequestModel>>() {}
                    val getGroupTypeResultType = getGroupTypeResult.type
                    makeLog(
                            "IdramCallInformation", "(Path = ${response?.raw()?.request()?.url()}), " +
                            "Response  $jsonString ")
                    return try {
                        val getGroupTypeList =
                                Gson().fromJson<IdramResponseModel<GetGroupByTypeRequestModel>>(
                                    jsonString,
                                    getGroupTypeResultType
                                )

                        if (getGroupTypeList != null) {
                            ApiSuccess(getGroupTypeList)
                        } else {
                            ApiError("Something went wrong")
                        }
                    } catch (e: Exception) {
                        ApiError("Something went wrong")
                    }
                } ?: response.errorBody()?.let {
                    val errorString = response.errorBody()!!.string()
                    makeLog(
                            "IdramCallInformation", "(Path = ${response?.raw()?.request()?.url()}), " +
                            "Responce$errorString")
                    return ApiError(errorString)
                } ?: run { return ApiError("Something went wrong (Path = ${response?.raw()?.request()?.url()})") }
            } ?: run {
                return ApiError(apiPair.second)
            }
        } else {
            /**
             * If network is not connected NoNetwork is returned
             */
            return NoNetwork()
        }

    }

    /**
     * Lists the user's cars by posting {"RequestType": GET_CARS.type} to groups.getCars. Unlike in
     * getCarViolation, the map is built inside the safeApiCall block, so it is created only after
     * the connectivity check passes.
     */
    suspend fun getMyCars(): ApiResult<IdramResponseModel<List<MyCar>>> {
        if (networkStatusChecker.isConnectedToNetwork()) {
            /**
             * safeApiCall{...} returns Pair<Response<out T>, String>
             */
            val apiPair = safeApiCall {
                // Despite its name, apiResult is the outgoing request map. It exists only inside
                // this block.
                val apiResult =
                        hashMapOf(
                                "RequestType" to CarRequestType.GET_CARS.type
                        )
                api.postRequest(
                        networkSystemManager.getRequestUrl(mainRequestModel.groups?.getCars),
                        encrypt(apiResult, authToken)
                )
            }

            /**
             * Check apiPair result
             */
            return apiPair.first?.let { response ->
                response.body()?.let { body ->
                    val jsonString = body.string()
                    val getMyCarsResult = object : TypeToken<IdramResponseModel<List<MyCar>>>() {}
                    val getMyCarsResultType = getMyCarsResult.type
                    makeLog(
                            "IdramCallInformation", "(Path = ${response?.raw()?.request()?.url()}), " +
                            "Response  $jsonString ")
                    return try {
                        val getMyCarsList =
                                Gson().fromJson<IdramResponseModel<List<MyCar>>>(
                                        jsonString,
                                        getMyCarsResultType
                                )

                        if (getMyCarsList != null) {
                            ApiSuccess(getMyCarsList)
                        } else {
                            ApiError("Something went wrong")
                        }
                    } catch (e: Exception) {
                        ApiError("Something went wrong")
                    }
                } ?: response.errorBody()?.let {
                    val errorString = response.errorBody()!!.string()
                    makeLog(
                            "IdramCallInformation", "(Path = ${response?.raw()?.request()?.url()}), " +
                            "Responce$errorString")
                    return ApiError(errorString)
                } ?: run { return ApiError("Something went wrong (Path = ${response?.raw()?.request()?.url()})") }
            } ?: run {
                return ApiError(apiPair.second)
            }
        } else {
            /**
             * If network is not connected NoNetwork is returned
             */
            return NoNetwork()
        }

    }

    /**
     * Lists saved loans by posting {"BoxType": "loan"} to groups.getLoans. The reply uses
     * IdramLoanResponseModel rather than IdramResponseModel, so callers handle a different wrapper
     * here than in the other list methods.
     */
    suspend fun getMyLoans(): ApiResult<IdramLoanResponseModel<List<MyLoanModel>>> {
        if (networkStatusChecker.isConnectedToNetwork()) {
            /**
             * safeApiCall{...} returns Pair<Response<out T>, String>
             */
            val apiPair = safeApiCall {
                val apiResult =
                        hashMapOf(
                                "BoxType" to "loan"
                        )
                api.postRequest(
                        networkSystemManager.getRequestUrl(mainRequestModel.groups?.getLoans),
                        encrypt(apiResult, authToken)
                )
            }

            /**
             * Check apiPair result
             */
            return apiPair.first?.let { response ->
                response.body()?.let { body ->
                    val jsonString = body.string()
                    // The generic TypeToken is needed here too, so that the List<MyLoanModel>
                    // inside IdramLoanResponseModel is built from MyLoanModel objects.
                    val getMyLoansResult = object : TypeToken<IdramLoanResponseModel<List<MyLoanModel>>>() {}
                    val getMyLoansResultType = getMyLoansResult.type
                    makeLog(
                            "IdramCallInformation", "(Path = ${response?.raw()?.request()?.url()}), " +
                            "Response  $jsonString ")
                    return try {
                        val getMyLoansList =
                                Gson().fromJson<IdramLoanResponseModel<List<MyLoanModel>>>(
                                        jsonString,
                                        getMyLoansResultType
                                )

                        if (getMyLoansList != null) {
                            ApiSuccess(getMyLoansList)
                        } else {
                            ApiError("Something went wrong")
                        }
                    } catch (e: Exception) {
                        ApiError("Something went wrong")
                    }
                } ?: response.errorBody()?.let {
                    val errorString = response.errorBody()!!.string()
                    makeLog(
                            "IdramCallInformation", "(Path = ${response?.raw()?.request()?.url()}), " +
                            "Responce$errorString")
                    return ApiError(errorString)
                } ?: run { return ApiError("Something went wrong (Path = ${response?.raw()?.request()?.url()})") }
            } ?: run {
                return ApiError(apiPair.second)
            }
        } else {
            /**
             * If network is not connected NoNetwork is returned
             */
            return NoNetwork()
        }

    }

    @Throws(IOException::class)
    suspend fun getMyTransfers(): ApiResult<IdramResponseModel<List<MyTransferModel>>> {

        if (networkStatusChecker.isConnectedToNetwork()) {
            /**
             * safeApiCall{...} returns Pair<Response<out T>, String>
             */
            val apiPair = safeApiCall {
                api.postRequest(
                        networkSystemManager.getRequestUrl(mainRequestModel.groups?.getTransfers),
                        encrypt("", authToken)
                )
            }

            /**
             * Check apiPair result
             */
            return apiPair.first?.let { response ->
                response.body()?.let { body ->
                    val jsonString = body.string()
                    val getMyTransfersResult = object : TypeToken<IdramResponseModel<List<MyTransferModel>>>() {}
                    val getMyTransfersResultType = getMyTransfersResult.type
                    makeLog(
                            "IdramCallInformation", "(Path = ${response?.raw()?.request()?.url()}), " +
                            "Response  $jsonString ")
                    return try {
                        val getMyTransfersList =
                                Gson().fromJson<IdramResponseModel<List<MyTransferModel>>>(
                                        jsonString,
                                        getMyTransfersResultType
                                )

                        if (getMyTransfersList != null) {
                            ApiSuccess(getMyTransfersList)
                        } else {
                            ApiError("Something went wrong")
                        }
                    } catch (e: Exception) {
                        ApiError("Something went wrong")
                    }
                } ?: response.errorBody()?.let {
                    val errorString = response.errorBody()!!.string()
                    makeLog(
                            "IdramCallInformation", "(Path = ${response?.raw()?.request()?.url()}), " +
                            "Responce$errorString")
                    return ApiError(errorString)
                } ?: run { return ApiError("Something went wrong (Path = ${response?.raw()?.request()?.url()})") }
            } ?: run {
                return ApiError(apiPair.second)
            }
        } else {
            /**
             * If network is not connected NoNetwork is returned
             */
            return NoNetwork()
        }

    }

    /**
     * Pays for a group by posting the ServicePayRequestModel to groups.payGroup. The out
     * projection accepts models typed with any Map subtype, or with a nullable map, as the
     * parameter. The reply is a bare GroupPaymentResponseModel, and any parsed reply becomes
     * ApiSuccess without its fields being read.
     */
    suspend fun makeGroupPayment(requestModel: ServicePayRequestModel<out Map<String, Any>?>): ApiResult<GroupPaymentResponseModel> {

        if (networkStatusChecker.isConnectedToNetwork()) {
            /**
             * safeApiCall{...} returns Pair<Response<out T>, String>
             */
            val apiPair = safeApiCall {
                api.postRequest(
                        networkSystemManager.getRequestUrl(mainRequestModel.groups?.payGroup),
                        encrypt(requestModel, authToken)
                )
            }

            /**
             * Check apiPair result
             */
            return apiPair.first?.let { response ->
                response.body()?.let { body ->
                    val jsonString = body.string()
                    val payResponse = object : TypeToken<GroupPaymentResponseModel>() {}
                    val payResponseType = payResponse.type
                    makeLog(
                            "IdramCallInformation", "(Path = ${response?.raw()?.request()?.url()}), " +
                            "Response  $jsonString ")
                    return try {
                        val getPayResponse =
                                Gson().fromJson<GroupPaymentResponseModel>(
                                        jsonString,
                                        payResponseType
                                )

                        if (getPayResponse != null) {
                            ApiSuccess(getPayResponse)
                        } else {
                            ApiError("Something went wrong")
                        }
                    } catch (e: Exception) {
                        ApiError("Something went wrong")
                    }
                } ?: response.errorBody()?.let {
                    val errorString = response.errorBody()!!.string()
                    makeLog(
                            "IdramCallInformation", "(Path = ${response?.raw()?.request()?.url()}), " +
                            "Responce$errorString")
                    return ApiError(errorString)
                } ?: run { return ApiError("Something went wrong (Path = ${response?.raw()?.request()?.url()})") }
            } ?: run {
                // This ApiError says only that no Response reached the client. The shown code
                // cannot tell whether the server carried out the payment.
                return ApiError(apiPair.second)
            }
        } else {
            /**
             * If network is not connected NoNetwork is returned
             */
            return NoNetwork()
        }

    }

    /**
     * Renames a favorite through groups.renameFavorite. Apart from the path and request model it
     * matches renameGroup, and both return IdramResponseModel<String>.
     */
    suspend fun renameFavorite(request: RenameFavoriteRequestModel): ApiResult<IdramResponseModel<String>> {
        if (networkStatusChecker.isConnectedToNetwork()) {
            /**
             * safeApiCall{...} returns Pair<Response<out T>, String>
             */
            val apiPair = safeApiCall {
                api.postRequest(
                        networkSystemManager.getRequestUrl(mainRequestModel.groups?.renameFavorite),
                        encrypt(request, authToken)
                )
            }

            /**
             * Check apiPair result
             */
            return apiPair.first?.let { response ->
                response.body()?.let { body ->
                    val jsonString = body.string()
                    val renameFavoriteResult = object : TypeToken<IdramResponseModel<String>>() {}
                    val renameFavoriteResultType = renameFavoriteResult.type
                    makeLog(
                            "IdramCallInformation", "(Path = ${response?.raw()?.request()?.url()}), " +
                            "Response  $jsonString ")
                    return try {
                        val renameFavoriteList =
                                Gson().fromJson<IdramResponseModel<String>>(
                                        jsonString,
                                        renameFavoriteResultType
                                )

                        if (renameFavoriteList != null) {
                            ApiSuccess(renameFavoriteList)
                        } else {
                            ApiError("Something went wrong")
                        }

                    } catch (e: Exception) {
                        ApiError("Something went wrong")
                    }
                } ?: response.errorBody()?.let {
                    val errorString = response.errorBody()!!.string()
                    makeLog(
                            "IdramCallInformation", "(Path = ${response?.raw()?.request()?.url()}), " +
                            "Responce$errorString")
                    return ApiError(errorString)
                } ?: run { return ApiError("Something went wrong (Path = ${response?.raw()?.request()?.url()})") }
            } ?: run {
                return ApiError(apiPair.second)
            }
        } else {
            /**
             * If network is not connected NoNetwork is returned
             */
            return NoNetwork()
        }

    }

    /**
     * Sends RenameGroupRequestModel to groups.renameGroup and returns the server's String payload
     * inside the wrapper.
     */
    suspend fun renameGroup(request: RenameGroupRequestModel): ApiResult<IdramResponseModel<String>> {
        if (networkStatusChecker.isConnectedToNetwork()) {
            /**
             * safeApiCall{...} returns Pair<Response<out T>, String>
             */
            val apiPair = safeApiCall {
                api.postRequest(
                        networkSystemManager.getRequestUrl(mainRequestModel.groups?.renameGroup),
                        encrypt(request, authToken)
                )
            }

            /**
             * Check apiPair result
             */
            return apiPair.first?.let { response ->
                response.body()?.let { body ->
                    val jsonString = body.string()
                    val renameGroupResult = object : TypeToken<IdramResponseModel<String>>() {}
                    val renameGroupResultType = renameGroupResult.type
                    makeLog(
                            "IdramCallInformation", "(Path = ${response?.raw()?.request()?.url()}), " +
                            "Response  $jsonString ")
                    return try {
                        val renameGroupResponse =
                                Gson().fromJson<IdramResponseModel<String>>(
                                        jsonString,
                                        renameGroupResultType
                                )

                        if (renameGroupResponse != null) {
                            ApiSuccess(renameGroupResponse)
                        } else {
                            ApiError("Something went wrong")
                        }

                    } catch (e: Exception) {
                        ApiError("Something went wrong")
                    }
                } ?: response.errorBody()?.let {
                    val errorString = response.errorBody()!!.string()
                    makeLog(
                            "IdramCallInformation", "(Path = ${response?.raw()?.request()?.url()}), " +
                            "Responce$errorString")
                    return ApiError(errorString)
                } ?: run { return ApiError("Something went wrong (Path = ${response?.raw()?.request()?.url()})") }
            } ?: run {
                return ApiError(apiPair.second)
            }
        } else {
            /**
             * If network is not connected NoNetwork is returned
             */
            return NoNetwork()
        }

    }

    /**
     * Saves a loan by posting to groups.addPaymentToBox, not to the getLoans path that getMyLoans
     * reads. The reply is parsed as AddItemToGroupResponseModel, the type addItemToGroup also
     * returns. A null request is handed to encrypt as null.
     */
    suspend fun saveLoanToMyLoans(request: SaveLoanRequestModel?): ApiResult<AddItemToGroupResponseModel> {
        if (networkStatusChecker.isConnectedToNetwork()) {
            /**
             * safeApiCall{...} returns Pair<Response<out T>, String>
             */
            val apiPair = safeApiCall {
                api.postRequest(
                        networkSystemManager.getRequestUrl(mainRequestModel.groups?.addPaymentToBox),
                        encrypt(request, authToken)
                )
            }

            /**
             * Check apiPair result
             */
            return apiPair.first?.let { response ->
                response.body()?.let { body ->
                    val jsonString = body.string()
                    val saveLoanToMyLoansResult = object : TypeToken<AddItemToGroupResponseModel>() {}
                    val saveLoanToMyLoansResultType = saveLoanToMyLoansResult.type
                    makeLog(
                            "IdramCallInformation", "(Path = ${response?.raw()?.request()?.url()}), " +
                            "Response  $jsonString ")
                    return try {
                        val saveLoanToMyLoansList =
                                Gson().fromJson<AddItemToGroupResponseModel>(
                                        jsonString,
                                        saveLoanToMyLoansResultType
                                )

                        if (saveLoanToMyLoansList != null) {
                            ApiSuccess(saveLoanToMyLoansList)
                        } else {
                            ApiError("Something went wrong")
                        }
                    } catch (e: Exception) {
                        ApiError("Something went wrong")
                    }
                } ?: response.errorBody()?.let {
                    val errorString = response.errorBody()!!.string()
                    makeLog(
                            "IdramCallInformation", "(Path = ${response?.raw()?.request()?.url()}), " +
                            "Responce$errorString")
                    return ApiError(errorString)
                } ?: run { return ApiError("Something went wrong (Path = ${response?.raw()?.request()?.url()})") }
            } ?: run {
                return ApiError(apiPair.second)
            }
        } else {
            /**
             * If network is not connected NoNetwork is returned
             */
            return NoNetwork()
        }

    }

    /**
     * Sends SubscribeCarMainRequest to groups.updateAswaByCar. The reply is parsed as a list of
     * MyCarModel from service_new, not the MyCar type that getMyCars and addOrDeleteCar use, so
     * these car lists are different types.
     */
    suspend fun subscribeCar(request: SubscribeCarMainRequest): ApiResult<IdramResponseModel<List<MyCarModel>>> {
        if (networkStatusChecker.isConnectedToNetwork()) {
            /**
             * safeApiCall{...} returns Pair<Response<out T>, String>
             */
            val apiPair = safeApiCall {
                api.postRequest(
                        networkSystemManager.getRequestUrl(mainRequestModel.groups?.updateAswaByCar),
                        encrypt(request, authToken)
                )
            }

            /**
             * Check apiPair result
             */
            return apiPair.first?.let { response ->
                response.body()?.let { body ->
                    val jsonString = body.string()
                    val subscribeCarResult = object : TypeToken<IdramResponseModel<List<MyCarModel>>>() {}
                    val subscribeCarResultType = subscribeCarResult.type
                    makeLog(
                            "IdramCallInformation", "(Path = ${response?.raw()?.request()?.url()}), " +
                            "Response  $jsonString ")
                    return try {
                        val subscribeCarList =
                                Gson().fromJson<IdramResponseModel<List<MyCarModel>>>(
                                        jsonString,
                                        subscribeCarResultType
                                )

                        if (subscribeCarList != null) {
                            ApiSuccess(subscribeCarList)
                        } else {
                            ApiError("Something went wrong")
                        }
                    } catch (e: Exception) {
                        ApiError("Something went wrong")
                    }
                } ?: response.errorBody()?.let {
                    val errorString = response.errorBody()!!.string()
                    makeLog(
                            "IdramCallInformation", "(Path = ${response?.raw()?.request()?.url()}), " +
                            "Responce$errorString")
                    return ApiError(errorString)
                } ?: run { return ApiError("Something went wrong (Path = ${response?.raw()?.request()?.url()})") }
            } ?: run {
                return ApiError(apiPair.second)
            }
        } else {
            /**
             * If network is not connected NoNetwork is returned
             */
            return NoNetwork()
        }
    }

    /**
     * Updates one vehicle through groups.updateVehicleInfo and returns a single MyCar in the
     * wrapper, whereas addOrDeleteCar and getMyCars return lists.
     */
    suspend fun updateVehicleInfo(request: UpdateVehicleRequestModel): ApiResult<IdramResponseModel<MyCar>> {
        if (networkStatusChecker.isConnectedToNetwork()) {
            /**
             * safeApiCall{...} returns Pair<Response<out T>, String>
             */
            val apiPair = safeApiCall {
                api.postRequest(
                        networkSystemManager.getRequestUrl(mainRequestModel.groups?.updateVehicleInfo),
                        encrypt(request, authToken)
                )
            }

            /**
             * Check apiPair result
             */
            return apiPair.first?.let { response ->
                response.body()?.let { body ->
                    val jsonString = body.string()
                    val updateVehicleInfoResult = object : TypeToken<IdramResponseModel<MyCar>>() {}
                    val updateVehicleInfoResultType = updateVehicleInfoResult.type
                    makeLog(
                            "IdramCallInformation", "(Path = ${response?.raw()?.request()?.url()}), " +
                            "Response  $jsonString ")
                    return try {
                        val updateVehicleInfoList =
                                Gson().fromJson<IdramResponseModel<MyCar>>(
                                        jsonString,
                                        updateVehicleInfoResultType
                                )

                        // Only a null parse is rejected. A wrapper whose MyCar payload is null
                        // still becomes ApiSuccess.
                        if (updateVehicleInfoList != null) {
                            ApiSuccess(updateVehicleInfoList)
                        } else {
                            ApiError("Something went wrong")
                        }

                    } catch (e: Exception) {
                        ApiError("Something went wrong")
                    }
                } ?: response.errorBody()?.let {
                    val errorString = response.errorBody()!!.string()
                    makeLog(
                            "IdramCallInformation", "(Path = ${response?.raw()?.request()?.url()}), " +
                            "Responce$errorString")
                    return ApiError(errorString)
                } ?: run { return ApiError("Something went wrong (Path = ${response?.raw()?.request()?.url()})") }
            } ?: run {
                return ApiError(apiPair.second)
            }
        } else {
            /**
             * If network is not connected NoNetwork is returned
             */
            return NoNetwork()
        }

    }
}
