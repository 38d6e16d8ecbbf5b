/*
 * Drives the screens for saved payment groups, bookmarks (memos), saved loans and subscribed cars
 * by calling GroupsRepo inside viewModelScope and publishing each outcome as an IdramResult on a
 * MutableLiveData that the UI observes. Most request methods follow one pattern. They post true to
 * the inherited loaderState and launch a coroutine. NoNetwork becomes a LOCAL_ERROR carrying the
 * no-internet string resource, and ApiError becomes an error with its message. ApiSuccess becomes
 * IdramSuccess when opCode is 0, or an error with opDesc otherwise. Each branch that follows a
 * true loader post also posts false. Some successes chain a refresh: adding, saving or deleting
 * items re-runs getBookmarks or getGroupById. openBookmark routes a tapped memo to
 * PayAndTransferViewModel or to a new fragment, by its serviceType and then its serviceId.
 */
package am.idram.library.groups_new.viewmodel

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.base.BaseViewModel
import am.idram.library.base.OpenFragmentListener
import am.idram.library.bookmark_manager.BookmarkManager
import am.idram.library.bookmark_manager.Memo
import am.idram.library.group.data.CarRequestType
import am.idram.library.group.data.GetGroupByTypeRequestModel
import am.idram.library.group.data.response_model.AddGroupResponseModel
import am.idram.library.group.data.response_model.CarSubscriptionInfo
import am.idram.library.group.data.response_model.CheckSubscribeResponseModel
import am.idram.library.group.data.response_model.GetAllGroupsResponseModel
import am.idram.library.group.data.response_model.GetGroupByIdResponseModel
import am.idram.library.group.data.response_model.Group
import am.idram.library.group.data.response_model.GroupPaymentResponseModel
import am.idram.library.group.data.response_model.MyCar
import am.idram.library.group.data.response_model.MyLoanDetailModel
import am.idram.library.group.data.response_model.MyLoanModel
import am.idram.library.group.data.response_model.UpdateVehicleRequestModel
import am.idram.library.group.data.response_model.ViolationResponseModel
import am.idram.library.group.data.response_model.parseToSubscribeonModel
import am.idram.library.groups_new.data.SubscribeCarMainRequest
import am.idram.library.groups_new.repository.GroupsRepo
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.network.base.NoNetwork
import am.idram.library.payment_screen.compose.composeUtil.getTitle
import am.idram.library.payment_screen.data.AddGroupRequestModel
import am.idram.library.payment_screen.data.AddItemToGroupRequestModel
import am.idram.library.payment_screen.data.AddItemToGroupResponseModel
import am.idram.library.payment_screen.data.GetGroupByIdRequestModel
import am.idram.library.payment_screen.data.GroupCarRequestModel
import am.idram.library.payment_screen.data.GroupPaymentItemResponseModel
import am.idram.library.payment_screen.data.RedirectionType
import am.idram.library.payment_screen.data.RenameFavoriteRequestModel
import am.idram.library.payment_screen.data.RenameGroupRequestModel
import am.idram.library.payment_screen.data.SaveLoanRequestModel
import am.idram.library.payment_screen.data.ServiceActionType
import am.idram.library.payment_screen.data.request_model.IdramServiceCheckRequestModel
import am.idram.library.payment_screen.data.request_model.MemeoCheckRequestModel
import am.idram.library.payment_screen.data.request_model.ServicePayRequestModel
import am.idram.library.payment_screen.fragment.PaymentSearchFragment
import am.idram.library.payment_screen.fragment.SwiftPaymentFragment
import am.idram.library.payment_screen.viewmodel.PayAndTransferViewModel
import am.idram.library.service_new.data.CashRegisterModel
import am.idram.library.service_new.data.cmptl.VehicleInfo
import am.idram.library.util.AppLanguage
import am.idram.library.util.CONDOMINIUM_SERVICE_ID
import am.idram.library.util.EDUCATION_SERVICE_ID
import am.idram.library.util.EDUCATION_SERVICE_ID_WITHOUT_COMMISSION
import am.idram.library.util.IDPAY_SERVICE_ID
import am.idram.library.util.IDPAY_SERVICE_NEW_ID
import am.idram.library.util.PreferencesManager
import am.idram.library.util.SWIFT_SERVICE_ID
import am.idram.library.util.TO_ID_BANK_ACCOUNT_BY_PHONE
import am.idram.library.util.TO_OTHER_IDRAM_ID
import am.idram.library.util.TRANSFER_TO_RA_BUDGET_OLD_SERVICE_ID
import am.idram.library.util.TRANSFER_TO_RA_BUDGET_SERVICE_ID
import am.idram.library.util.getMemoId

import android.content.Context
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import am.imwallet.android.activity.groups.GroupItem
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.launch

/**
 * Keeps no state of its own beyond the LiveData fields below. groupsRepo performs every network
 * call, and preferencesManager supplies the language used to pick localized titles in getBookmarks
 * and getLoanTitle.
 */
class GroupsViewModel(
    private val groupsRepo: GroupsRepo,
    private val preferencesManager: PreferencesManager
) : BaseViewModel() {

    /**
     * Posted only by loadAllGroups. It holds the result list on opCode 0, or an error otherwise.
     */
    val myAllGroupsLiveData = MutableLiveData<IdramResult<List<GetAllGroupsResponseModel>>>()
    /**
     * Filled by getLoans with a flat list of loan items, each tagged with its bank's logo, title,
     * service name and id. getLoans posts Loading here before the request starts.
     */
    val myLoansLiveData = MutableLiveData<IdramResult<List<MyLoanDetailModel>>>()
    /**
     * Posted by getCars. It receives Loading only when getCars is called with shimmerEffect true.
     */
    val getCarsLiveData = MutableLiveData<IdramResult<List<MyCar>>>()
    /**
     * Posted by getGroups with the list from result on opCode 0.
     */
    val myGroupsLiveData = MutableLiveData<IdramResult<List<Group>>>()
    val checkSubscriptionLiveData = MutableLiveData<IdramResult<CheckSubscribeResponseModel>>()
    /**
     * Posted by addGroup. On success it carries the whole AddGroupResponseModel, not just an inner
     * result field.
     */
    val addGroupResponseModel = MutableLiveData<IdramResult<AddGroupResponseModel>>()
    /**
     * Posted by addCar with the MyCar list the backend returns after a subscribe.
     */
    val addCarLiveData = MutableLiveData<IdramResult<List<MyCar>>>()
    /**
     * Posted by removeCar. A successful removal is reduced to IdramSuccess(true), so no car data
     * comes back through it.
     */
    val removeCarLiveData = MutableLiveData<IdramResult<Boolean>>()
    /**
     * Shared by removeGroup and renameGroup. Both post IdramSuccess(true) on success, so an
     * observer cannot tell from the value alone which call produced it.
     */
    val updateGroupLiveData = MutableLiveData<IdramResult<Boolean>>()
    /**
     * Receives Loading only when getBookmarks is called with showLoader true. The background
     * refreshes triggered after add, save and loan-removal calls replace the list with no loading
     * state in between.
     */
    val bookmarksLiveData = MutableLiveData<IdramResult<List<Memo>>>()
    val renameFavoriteLiveData = MutableLiveData<IdramResult<Boolean>>()
    /**
     * Posted by addItemToGroup with the full response on opCode 0. A bookmark refresh follows on
     * success.
     */
    val addItemGroupLiveData = MutableLiveData<IdramResult<AddItemToGroupResponseModel>>()
    /**
     * Posted by saveLoanToMyLoans. It uses the same response type as addItemGroupLiveData but is a
     * separate LiveData.
     */
    val saveLoanLiveData = MutableLiveData<IdramResult<AddItemToGroupResponseModel>>()
    val deleteItemFromGroupLiveData = MutableLiveData<IdramResult<Boolean>>()
    val removeLoanFromMyLoansLiveData = MutableLiveData<IdramResult<Boolean>>()
    /**
     * Set by getGroupById. deleteItemFromGroup also calls getGroupById after a delete when it was
     * given a groupId, so an open group view refreshes through this same LiveData.
     */
    val selectedGroup = MutableLiveData<IdramResult<GetGroupByIdResponseModel>>()
    /**
     * Posted by getGroupsByType, which does not touch loaderState.
     */
    val createGroupResponseModel = MutableLiveData<IdramResult<GetGroupByTypeRequestModel>>()
    /**
     * Posted by makeGroupPayment. Success is posted only after the per-item results inside
     * groupResult have also been checked.
     */
    val makeGroupPayment = MutableLiveData<IdramResult<GroupPaymentResponseModel>>()
    /**
     * Posted by getCommission with the CashRegisterModel for the requested service id.
     */
    val getCommissionLiveData = MutableLiveData<IdramResult<CashRegisterModel>>()
    /**
     * Posted by getCarViolation with the list of violations found for a number.
     */
    val getViolationLiveData = MutableLiveData<IdramResult<List<ViolationResponseModel>>>()
    val allGroups = MutableLiveData<IdramResult<List<Any>>>()
    /**
     * Posted by updateVehicleInfo with the updated MyCar taken from result on opCode 0.
     */
    val updatedCarInfoLiveData = MutableLiveData<IdramResult<MyCar>>()
    val getGroupByIdResult = MutableLiveData<IdramResult<List<GroupItem?>?>?>()

    /**
     * Subscribes a car by sending a GroupCarRequestModel with the SUBSCRIBE request type through
     * addOrDeleteCar. removeCar uses the same repository call with REMOVE, so the request type
     * alone decides the action.
     */
    fun addCar(violationNumber: String, certNumber: String) {
        // Posted before the coroutine starts, so the loader shows at once. Every branch of the
        // when below posts false after the repository returns.
        loaderState.postValue(true)
        val body = GroupCarRequestModel(
            requestType = CarRequestType.SUBSCRIBE.type,
            certificateNumber = certNumber,
            violationNumber = violationNumber
        )
        viewModelScope.launch {
            // The when handles the three result kinds from the repository. In the NoNetwork case
            // IdramErrorModel receives a string resource id rather than text, leaving the UI to
            // resolve the message.
            when (val result = groupsRepo.addOrDeleteCar(body)) {
                is NoNetwork -> {
                    loaderState.postValue(false)
                    addCarLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                }

                is ApiError -> {
                    loaderState.postValue(false)
                    addCarLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.API_ERROR, result.message ?: ""
                            )
                        )
                    )
                }

                is ApiSuccess -> {
                    loaderState.postValue(false)
                    // An opCode of 0 marks success at the backend level. Any other value is a
                    // BACKEND_ERROR carrying opDesc, or an empty string when opDesc is null, even
                    // though the HTTP call itself succeeded.
                    if (result.data.opCode == 0) {
                        addCarLiveData.postValue(IdramSuccess(result.data.result))
                    } else {
                        addCarLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.BACKEND_ERROR, result.data.opDesc ?: ""
                                )
                            )
                        )
                    }
                }
            }
        }
    }


    /**
     * Creates a group and, on opCode 0, posts the whole response model to addGroupResponseModel.
     * Every failure path here is tagged LOCAL_ERROR, including API and backend errors, unlike
     * addCar which uses API_ERROR and BACKEND_ERROR.
     */
    fun addGroup(addGroupRequestModel: AddGroupRequestModel) {
        loaderState.postValue(true)
        viewModelScope.launch {
            when (val result = groupsRepo.addGroup(request = addGroupRequestModel)) {
                is NoNetwork -> {
                    loaderState.postValue(false)
                    addGroupResponseModel.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                }

                is ApiError -> {
                    loaderState.postValue(false)
                    // message.toString() turns a null message into the text "null", whereas most
                    // other methods substitute an empty string with ?: "".
                    addGroupResponseModel.postValue(
                        IdramError(
                            IdramErrorModel(IdramErrorEnum.LOCAL_ERROR, result.message.toString())
                        )
                    )
                }

                is ApiSuccess -> {
                    loaderState.postValue(false)
                    if (result.data.opCode == 0) {
                        addGroupResponseModel.postValue(IdramSuccess(result.data))
                    } else {
                        addGroupResponseModel.postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.LOCAL_ERROR,
                                    result.data.opDesc.toString()
                                )
                            )
                        )
                    }
                }
            }

        }
    }

    /**
     * Adds an item to a group. It first stamps the local service id into the request's params when
     * one is given, and after a successful add it refreshes the bookmark list in the background.
     */
    fun addItemToGroup(
        addItemToGroupRequestModel: AddItemToGroupRequestModel?,
        serviceLocalId: Int
    ) {
        loaderState.postValue(true)
        viewModelScope.launch {
            // The id is written only when serviceLocalId is not -1 and params is non-null. For
            // example, serviceLocalId 7 puts service_local_id=7 into params, while -1 sends params
            // unchanged.
            if (serviceLocalId != -1
                && addItemToGroupRequestModel?.params != null
            ) {
                // The put goes into the params map of the caller's request object, so the
                // service_local_id key stays in that object after this call returns.
                addItemToGroupRequestModel.params?.put("service_local_id", serviceLocalId)
            }
            when (val result =
                groupsRepo.addItemToGroup(request = addItemToGroupRequestModel)) {
                is NoNetwork -> {
                    loaderState.postValue(false)
                    addItemGroupLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                }

                is ApiError -> {
                    loaderState.postValue(false)
                    addItemGroupLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.API_ERROR, result.message ?: ""
                            )
                        )
                    )
                }

                is ApiSuccess -> {
                    loaderState.postValue(false)
                    if (result.data.opCode == 0) {
                        addItemGroupLiveData.postValue(IdramSuccess(result.data))
                        // getBookmarks(false) reloads the memos without posting Loading. Observers
                        // of bookmarksLiveData therefore get the new list some time after
                        // addItemGroupLiveData has already reported success.
                        getBookmarks(false)
                    } else {
                        addItemGroupLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.BACKEND_ERROR, result.data.opDesc ?: ""
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Asks the repository whether the plate number is subscribed. On opCode 0 it posts
     * result.data.result to checkSubscriptionLiveData, which subscribeCar also writes to.
     */
    fun checkSubscribe(plateNumber: String) {
        loaderState.postValue(true)
        viewModelScope.launch {
            when (val result = groupsRepo.checkSubscribe(plateNumber = plateNumber)) {
                is NoNetwork -> {
                    loaderState.postValue(false)
                    checkSubscriptionLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                }

                is ApiError -> {
                    loaderState.postValue(false)
                    checkSubscriptionLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.API_ERROR, result.message ?: ""
                            )
                        )
                    )
                }

                is ApiSuccess -> {
                    loaderState.postValue(false)
                    if (result.data.opCode == 0) {
                        checkSubscriptionLiveData.postValue(IdramSuccess(result.data.result))
                    } else {
                        checkSubscriptionLiveData.postValue(
                            IdramError(
                                IdramErrorModel(IdramErrorEnum.BACKEND_ERROR, result.data.opDesc ?: "")
                            )
                        )
                    }
                }
            }
        }
    }




    /**
     * Deletes the item described by map (for example one built by getDeleteMemoModel), then
     * refreshes the screen the item came from: a group when groupId is given, the bookmark list
     * otherwise.
     */
    fun deleteItemFromGroup(
        map: HashMap<String, Any?>?,
        groupId: String? = null
    ) {
        loaderState.postValue(true)
        viewModelScope.launch {
            when (val result = groupsRepo.deleteItemFromGroup(map)) {
                is NoNetwork -> {
                    loaderState.postValue(false)
                    deleteItemFromGroupLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                }

                is ApiError -> {
                    loaderState.postValue(false)
                    deleteItemFromGroupLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.API_ERROR, result.message ?: ""
                            )
                        )
                    )
                }

                is ApiSuccess -> {
                    loaderState.postValue(false)
                    // Success is posted before the follow-up refresh is launched, so observers of
                    // deleteItemFromGroupLiveData react before the refreshed data arrives.
                    if (result.data.opCode == 0) {
                        deleteItemFromGroupLiveData.postValue(IdramSuccess(true))
                        // With a groupId, the group is reloaded through getGroupById with
                        // showLimits true; this posts to selectedGroup and turns loaderState on
                        // and off again. Without one, getBookmarks(true) posts Loading to
                        // bookmarksLiveData and reloads the bookmark list.
                        groupId?.let {
                            getGroupById(
                                GetGroupByIdRequestModel(
                                    groupId = groupId,
                                    showLimits = true
                                )
                            )
                        } ?: kotlin.run {
                            getBookmarks(true)
                        }
                    } else {
                        deleteItemFromGroupLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.BACKEND_ERROR, result.data.opDesc ?: ""
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Loads all memos and fills in each memo's finalMemoId and localized finalMemoName. It then
     * assigns the list to BookmarkManager and posts it. It never touches loaderState; progress
     * shows only as Loading on bookmarksLiveData, and only when showLoader is true.
     */
    fun getBookmarks(showLoader: Boolean = false) {
        if (showLoader) {
            bookmarksLiveData.postValue(Loading())
        }
        viewModelScope.launch {
            when (val result = groupsRepo.getAllBookmarks()) {
                is NoNetwork -> {
                    bookmarksLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                }

                is ApiError -> {
                    bookmarksLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.API_ERROR, result.message ?: ""
                            )
                        )
                    )
                }

                is ApiSuccess -> {
                    if (result.data.opCode == 0) {
                        (result.data.result as List<Memo>).forEach {
                            it.finalMemoId = getMemoId(it)
                            it.finalMemoName = getTitle(
                                it.serviceNameAM,
                                it.serviceNameRU,
                                it.serviceNameEN,
                                preferencesManager.getLanguage()
                            )
                        }
                        // The list is assigned to BookmarkManager.getInstance().memos inside apply
                        // and then wrapped in IdramSuccess. Other code reading BookmarkManager
                        // gets the same decorated memos once this branch has run.
                        bookmarksLiveData.postValue(
                            IdramSuccess(
                                (result.data.result as List<Memo>).apply {
                                    BookmarkManager.getInstance().memos = this
                                })
                        )
                    } else {
                        // On a non-zero opCode BookmarkManager is left as it was, so it keeps
                        // whatever memo list an earlier successful load stored.
                        bookmarksLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.BACKEND_ERROR, result.data.opDesc ?: ""
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Looks up violations for the given number and posts the list to getViolationLiveData. The
     * branches are listed in a different order from the other methods, but each result kind maps
     * to the same kind of value.
     */
    fun getCarViolation(violationNumber: String) {
        loaderState.postValue(true)
        viewModelScope.launch {
            when (val result = groupsRepo.getCarViolation(violatorNumber = violationNumber)) {
                is ApiSuccess -> {
                    loaderState.postValue(false)
                    if (result.data.opCode == 0) {
                        getViolationLiveData.postValue(
                            IdramSuccess(result.data.result)
                        )
                    } else {
                        getViolationLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.BACKEND_ERROR, result.data.opDesc ?: ""
                                )
                            )
                        )
                    }
                }

                is ApiError -> {
                    loaderState.postValue(false)
                    getViolationLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.API_ERROR, result.message ?: ""
                            )
                        )
                    )
                }

                is NoNetwork -> {
                    loaderState.postValue(false)
                    getViolationLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * showLoader drives the shared loaderState, and shimmerEffect posts Loading to
     * getCarsLiveData. The two are independent: a call with (false, true) shows only the shimmer,
     * and (true, false) shows only the loader.
     */
    fun getCars(showLoader: Boolean = true, shimmerEffect: Boolean = false) {
        if (showLoader) {
            loaderState.postValue(true)
        }
        if (shimmerEffect) {
            getCarsLiveData.postValue(Loading())
        }
        viewModelScope.launch {
            when (val result = groupsRepo.getMyCars()) {
                is ApiSuccess -> {
                    // loaderState is set to false in every branch, even when showLoader was false
                    // and this call never set it to true.
                    loaderState.postValue(false)
                    if (result.data.opCode == 0) {
                        getCarsLiveData.postValue(
                            IdramSuccess(result.data.result)
                        )
                    } else {
                        getCarsLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.BACKEND_ERROR, result.data.opDesc ?: ""
                                )
                            )
                        )
                    }
                }

                is ApiError -> {
                    loaderState.postValue(false)
                    getCarsLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.API_ERROR, result.message ?: ""
                            )
                        )
                    )
                }

                is NoNetwork -> {
                    loaderState.postValue(false)
                    getCarsLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Fetches the CashRegisterModel for a service. The commissionId argument is passed to the
     * repository as serviceId.
     */
    fun getCommission(commissionId: Int) {
        loaderState.postValue(true)
        viewModelScope.launch {
            when (val result = groupsRepo.getCommission(serviceId = commissionId)) {
                is ApiSuccess -> {
                    loaderState.postValue(false)
                    if (result.data.opCode == 0) {
                        getCommissionLiveData.postValue(
                            IdramSuccess(result.data.result)
                        )
                    } else {
                        getCommissionLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.BACKEND_ERROR, result.data.opDesc ?: ""
                                )
                            )
                        )
                    }
                }

                is ApiError -> {
                    loaderState.postValue(false)
                    getCommissionLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.API_ERROR, result.message ?: ""
                            )
                        )
                    )
                }

                is NoNetwork -> {
                    loaderState.postValue(false)
                    getCommissionLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Builds the request map used by deleteItemFromGroup or removeLoanFromMyLoans. For memoId 42
     * and isLoan true the map is {MemoId=42, BoxType=loan}. With isLoan false only MemoId is
     * present, and a null memoId is stored as a null value rather than left out.
     */
    fun getDeleteMemoModel(memoId: Int?, isLoan: Boolean = false): HashMap<String, Any?> {
        val map = HashMap<String, Any?>()
        map["MemoId"] = memoId
        if (isLoan) {
            map["BoxType"] = "loan"
        }
        return map
    }

    /**
     * Loads a single group and, on opCode 0, posts the whole response model to selectedGroup.
     * deleteItemFromGroup calls it to refresh a group after removing an item from it.
     */
    fun getGroupById(getGroupByIdRequestModel: GetGroupByIdRequestModel) {
        loaderState.postValue(true)
        viewModelScope.launch {
            when (val result =
                groupsRepo.getGroupById(request = getGroupByIdRequestModel)) {
                is NoNetwork -> {
                    loaderState.postValue(false)
                    selectedGroup.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                }

                is ApiError -> {
                    loaderState.postValue(false)
                    selectedGroup.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.API_ERROR, result.message ?: ""
                            )
                        )
                    )
                }

                is ApiSuccess -> {
                    loaderState.postValue(false)
                    if (result.data.opCode == 0) {
                        selectedGroup.postValue(IdramSuccess(result.data))
                    } else {
                        selectedGroup.postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.BACKEND_ERROR, result.data.opDesc ?: ""
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Loads the user's groups and posts result.data.result to myGroupsLiveData, with the same
     * error mapping as the other loader-driven calls.
     */
    fun getGroups() {
        loaderState.postValue(true)
        viewModelScope.launch {
            when (val result = groupsRepo.getGroupList()) {
                is NoNetwork -> {
                    loaderState.postValue(false)
                    myGroupsLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                }

                is ApiError -> {
                    loaderState.postValue(false)
                    myGroupsLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.API_ERROR, result.message ?: ""
                            )
                        )
                    )
                }

                is ApiSuccess -> {
                    loaderState.postValue(false)
                    if (result.data.opCode == 0) {
                        myGroupsLiveData.postValue(
                            IdramSuccess(result.data.result)
                        )
                    } else {
                        myGroupsLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.BACKEND_ERROR, result.data.opDesc ?: ""
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Requests group data by type id. No loader state is posted, so callers see progress only
     * through createGroupResponseModel. ApiError and NoNetwork are both reported as LOCAL_ERROR.
     */
    fun getGroupsByType(type: String) {
        viewModelScope.launch {
            when (val result = groupsRepo.getGroupTypeById(typeId = type)) {
                is ApiError -> {
                    createGroupResponseModel.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                result.message.toString()
                            )
                        )
                    )
                }

                is ApiSuccess -> {
                    createGroupResponseModel.postValue(IdramSuccess(result.data.result))
                }

                is NoNetwork -> {
                    createGroupResponseModel.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Posts Loading at once, then flattens each bank-level MyLoanModel into its MyLoanDetailModel
     * items. loaderState is not used.
     */
    fun getLoans() {
        myLoansLiveData.postValue(Loading())
        viewModelScope.launch {
            when (val result = groupsRepo.getMyLoans()) {
                is NoNetwork -> {
                    myLoansLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                }

                is ApiError -> {
                    myLoansLiveData.postValue(
                        IdramError(
                            IdramErrorModel(IdramErrorEnum.API_ERROR, result.message ?: "")
                        )
                    )
                }

                is ApiSuccess -> {
                    if (result.data.opCode == 0) {
                        // Example: two banks with 2 and 3 items produce one list of 5 entries, in
                        // bank order and then item order. A bank whose items is null adds nothing
                        // to the list.
                        val re: ArrayList<MyLoanDetailModel> = arrayListOf()
                        result.data.result.forEach { item ->
                            item.items?.forEach {
                                it.imageUrl = item.logoMobile.orEmpty()
                                it.title = getLoanTitle(item).orEmpty()
                                it.serviceName = item.serviceName.orEmpty()
                                it.bankId = item.id.orEmpty()
                            }
                            item.items?.let { it1 -> re.addAll(it1) }
                        }
                        myLoansLiveData.postValue(
                            IdramSuccess(re)
                        )

                    } else {
                        myLoansLiveData.postValue(
                            IdramError(
                                IdramErrorModel(IdramErrorEnum.BACKEND_ERROR, result.data.opDesc ?: "")
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns true if email, phone or idNumber differ between the two objects, compared with
     * Kotlin equality. A null object makes each of its fields read as null. So two null arguments
     * give false, while one null object against one with a non-null email gives true.
     */
    fun isSomethingChanged(
        appaCarInfo: VehicleInfo?,
        carSubscriptionInfo: CarSubscriptionInfo?
    ): Boolean {
        return carSubscriptionInfo?.email != appaCarInfo?.email
                || carSubscriptionInfo?.phone != appaCarInfo?.phone
                || carSubscriptionInfo?.idNumber != appaCarInfo?.idNumber
    }

    /**
     * Pays a whole group. A top-level opCode of 0 is not enough for success, because groupResult
     * may hold per-item outcomes that are checked one by one before success is posted.
     */
    fun makeGroupPayment(servicePayRequestModel: ServicePayRequestModel<out Map<String, Any>?>) {
        loaderState.postValue(true)
        viewModelScope.launch {
            when (val result =
                groupsRepo.makeGroupPayment(requestModel = servicePayRequestModel)) {
                is NoNetwork -> {
                    loaderState.postValue(false)
                    makeGroupPayment.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                }

                is ApiError -> {
                    loaderState.postValue(false)
                    makeGroupPayment.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                result.message.toString()
                            )
                        )
                    )
                }

                is ApiSuccess -> {
                    loaderState.postValue(false)
                    if (result.data.opCode == 0) {
                        // groupResult is converted into a Gson JSON tree so its shape can be
                        // tested. An array is read as a list of item results; an object is read as
                        // a single item result.
                        val result2 = Gson().toJsonTree(result.data.groupResult)
                        if (result2 is JsonArray) {
                            val resType =
                                object : TypeToken<List<GroupPaymentItemResponseModel>>() {}.type
                            val resValue: List<GroupPaymentItemResponseModel>? =
                                Gson().fromJson(result2, resType)
                            // Example: item opCodes [0, 5, 7] post an error with the opDesc of the
                            // 5 entry, the first non-zero one. All zeros, an empty array, or a
                            // null parse result post IdramSuccess with the whole response. A null
                            // opDesc becomes the text "null" through toString.
                            if (resValue?.any { it?.opCode != 0 } == true) {
                                makeGroupPayment.postValue(
                                    IdramError(
                                        IdramErrorModel(
                                            IdramErrorEnum.LOCAL_ERROR,
                                            resValue.firstOrNull { it?.opCode != 0 }?.opDesc.toString()
                                        )
                                    )
                                )
                            }
                            else {
                                makeGroupPayment.postValue(
                                    IdramSuccess(result.data)
                                )
                            }
                        } else if (result2 is JsonObject) {
                            val resType =
                                object : TypeToken<GroupPaymentItemResponseModel>() {}.type
                            // Here groupResult.toString() is parsed again as JSON text, whereas
                            // the array branch parses the tree built above.
                            val resValue =
                                Gson().fromJson<GroupPaymentItemResponseModel>(result.data.groupResult.toString(), resType)
                            // A single item result with a non-zero opCode posts an error with its
                            // opDesc, using an empty string when opDesc is null. Otherwise the
                            // whole response is posted as success.
                            if (resValue.opCode != 0) {
                                makeGroupPayment.postValue(
                                    IdramError(
                                        IdramErrorModel(
                                            IdramErrorEnum.LOCAL_ERROR,
                                            resValue.opDesc ?: ""
                                        )
                                    )
                                )
                            }
                            else {
                                makeGroupPayment.postValue(
                                    IdramSuccess(result.data)
                                )
                            }
                        }

                    } else {
                        // A non-zero top-level opCode skips the per-item checks entirely and is
                        // tagged LOCAL_ERROR, not BACKEND_ERROR.
                        makeGroupPayment.postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.LOCAL_ERROR,
                                    result.data.opDesc.toString()
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Picks the title field that matches the app language. The when has no else branch, so it
     * compiles only because these three cases cover every AppLanguage value. The result may be
     * null, which getLoans turns into an empty string.
     */
    private fun getLoanTitle(item: MyLoanModel): String? {
        return when (preferencesManager.getLanguage()) {
            AppLanguage.ENGLISH -> {
                item.titleEn
            }
            AppLanguage.ARMENIAN -> {
                item.titleAm
            }
            AppLanguage.RUSSIAN -> {
                item.titleRu
            }
        }
    }

    /**
     * Turns a tapped memo into the matching payment flow. It clears selectedMainService, lets
     * parseMemoToServiceModel load the memo into PayAndTransferViewModel, then dispatches on
     * serviceType. Each listed serviceType returns from its branch; only an unlisted serviceType
     * falls through to the serviceId checks after the when.
     */
    fun openBookmark(
        memo: Memo,
        payAndTransferViewModel: PayAndTransferViewModel,
        context: Context,
        openFragmentListener: OpenFragmentListener,
        saveServiceEnabled: Boolean = false,
        serviceTitle: String? = null
    ) {
        // Cleared before parsing so that a service chosen for an earlier bookmark is not carried
        // into this one. The branches that need it assign it again below.
        payAndTransferViewModel.selectedMainService = null
        payAndTransferViewModel.parseMemoToServiceModel(memo = memo, context = context)
        when (memo.serviceType) {
            "withdraw" -> {
                // For withdraw memos the serviceId picks between memo checks, phone transfers,
                // budget transfers and a bank-account fallback.
                when (memo.serviceId) {
                    // These services go through checkMemoPayment with parameters converted by
                    // parseMemoParamsToPayParams. The final fallback at the end of the method
                    // passes memo.parameters without that conversion.
                    CONDOMINIUM_SERVICE_ID, EDUCATION_SERVICE_ID_WITHOUT_COMMISSION, EDUCATION_SERVICE_ID -> {
                        payAndTransferViewModel.checkMemoPayment(
                            memoCheckRequestModel = MemeoCheckRequestModel(memo.memoId.toInt(), true),
                            parameters = payAndTransferViewModel.parseMemoParamsToPayParams(memo = memo.parameters),
                            serviceId = memo.serviceId,
                            memoName = memo.finalMemoName.orEmpty(),
                            savedServices = payAndTransferViewModel.parseToSavedFields(memo.parameters),
                            memoId = memo.memoId.toInt(),
                            saveServiceEnabled = saveServiceEnabled,
                            saveServiceName = serviceTitle
                        )
                        return
                    }

                    TO_ID_BANK_ACCOUNT_BY_PHONE -> {
                        // Only a non-empty Phone parameter starts the check. With an empty or
                        // missing Phone the branch still returns, so nothing opens. The check
                        // sends just the phone, and saveServiceEnabled is true whatever the caller
                        // passed.
                        if (!TextUtils.isEmpty(memo.parameters["Phone"]?.toString())) {
                            payAndTransferViewModel.selectedMainService =
                                payAndTransferViewModel.getBankAccountModel(
                                    context = context, "Services/Transfers/ToIDBankAccount.json"
                                )
                            payAndTransferViewModel.checkPayment(
                                IdramServiceCheckRequestModel(
                                    otherIdramIdParam = mutableMapOf(
                                        Pair(
                                            "Phone",
                                            memo.parameters["Phone"]?.toString().orEmpty()
                                        )
                                    ),
                                    serviceId = memo.serviceId
                                ),
                                savedServices = payAndTransferViewModel.parseToSavedFields(memo.parameters),
                                memoName = memo.finalMemoName.orEmpty(),
                                actionType = ServiceActionType.CHECK_ITEM.actionType,
                                saveServiceEnabled = true
                            )
                        }
                        return
                    }

                    TRANSFER_TO_RA_BUDGET_SERVICE_ID, TRANSFER_TO_RA_BUDGET_OLD_SERVICE_ID -> {
                        payAndTransferViewModel.checkPayment(
                            IdramServiceCheckRequestModel(
                                otherIdramIdParam = memo.parameters.mapValues { param -> param.value ?: "" }
                                    .toMutableMap().apply {
                                        remove("purpose")
                                    },
                                serviceId = memo.serviceId
                            ),
                            savedServices = payAndTransferViewModel.parseToSavedFields(memo.parameters),
                            memoName = memo.finalMemoName.orEmpty(),
                            actionType = ServiceActionType.CHECK_ITEM.actionType,
                            saveServiceEnabled = true
                        )
                        return
                    }

                    else -> {
                        // Any other withdraw service is handled as a bank-account transfer. The
                        // account model is loaded from the given path, and the bank is resolved
                        // from the saved account number.
                        payAndTransferViewModel.selectedMainService =
                            payAndTransferViewModel.getBankAccountModel(
                                context = context,
                                "Services/Transfers/ToBankAccount.json"
                            )
                        var bankCode = ""
                        var iban: String? = null
                        // The bank code is the first three characters of ReceiverAccount, so an
                        // account 12345678 gives bankCode 123.
                        if (!TextUtils.isEmpty(memo.parameters["ReceiverAccount"]?.toString())) {
                            iban = memo.parameters["ReceiverAccount"]?.toString()
                            bankCode = iban.orEmpty().substring(0, 3)
                        }

                        // Without a ReceiverAccount, iban stays null and no lookup is made. The
                        // branch still returns, so nothing opens.
                        if (!TextUtils.isEmpty(iban)) {
                            payAndTransferViewModel.getBankInfoByAccountNumber(bankCode, memo)
                        }
                        return
                    }
                }
            }

            "depositphone" -> {
                // Deposit memos are turned into a ContractNumber, Passport and Phone check by
                // openDeposit.
                openDeposit(
                    memo = memo, payAndTransferViewModel = payAndTransferViewModel
                )
                return
            }

            "transfer" -> {
                // Only the two IdPay ids open the payment search screen; any other transfer memo
                // returns without doing anything. The fragment gets selectedServiceModel as left
                // by parseMemoToServiceModel, plus an IdPay service model built from context.
                if (memo.serviceId == IDPAY_SERVICE_ID || memo.serviceId == IDPAY_SERVICE_NEW_ID) {
                    openFragmentListener.openFragment(
                        PaymentSearchFragment.newInstance(
                            payAndTransferViewModel.selectedServiceModel,
                            payAndTransferViewModel.getIdPayServiceModel(context),
                            "",
                            redirectionType = RedirectionType.MAIN_FROM_OTHER_PLACE
                        ), PaymentSearchFragment.FRAGMENT_PAYMENT_SEARCH_TAG
                    )
                }
                return
            }

            "loan" -> {
                // Loan memos are handed whole to checkLoanForBookmark, and this method does
                // nothing else for them.
                payAndTransferViewModel.checkLoanForBookmark(memo = memo)
                return
            }

            else -> {}
        }
        // Reached only when serviceType matched none of the cases above. The serviceId checks
        // below run in this order, and the first match returns.
        if (memo.serviceId == IDPAY_SERVICE_ID || memo.serviceId == IDPAY_SERVICE_NEW_ID) {
            openFragmentListener.openFragment(
                PaymentSearchFragment.newInstance(
                    payAndTransferViewModel.selectedServiceModel,
                    payAndTransferViewModel.getIdPayServiceModel(context),
                    "",
                    redirectionType = RedirectionType.MAIN_FROM_OTHER_PLACE
                ), PaymentSearchFragment.FRAGMENT_PAYMENT_SEARCH_TAG
            )
            return
        }
        if (memo.serviceId == TO_OTHER_IDRAM_ID) {
            // TO_OTHER_IDRAM_ID memos are checked with all their stored parameters, null values
            // included, and saving is always enabled.
            payAndTransferViewModel.checkPayment(
                IdramServiceCheckRequestModel(
                    otherIdramIdParam = memo.parameters,
                    serviceId = memo.serviceId
                ),
                savedServices = payAndTransferViewModel.parseToSavedFields(memo.parameters),
                memoName = memo.finalMemoName.orEmpty(),
                actionType = ServiceActionType.CHECK_ITEM.actionType,
                saveServiceEnabled = true
            )
            return
        }
        if (memo.serviceId == SWIFT_SERVICE_ID) {
            val gson = Gson()
            var resultObject: JsonObject? = null
            try {
                // The memo is serialized to JSON and parsed back as a JsonObject for
                // getBasePaymentItem. If this throws, resultObject stays null and the fragment is
                // still opened.
                resultObject = gson.fromJson(gson.toJson(memo), JsonObject::class.java)
            } catch (e: Exception) {
            }
            openFragmentListener.openFragment(
                SwiftPaymentFragment.newInstance(
                    basePaymentItem = payAndTransferViewModel.getBasePaymentItem(
                        result = resultObject,
                        serviceId = memo.serviceId,
                        apiLocationList = mapOf(),
                        params = payAndTransferViewModel.parseToSavedFields(memo.parameters),
                        serviceNameEN = context.getString(R.string.swift_key),
                        memoId = memo.memoId.toInt()
                    )
                ), SwiftPaymentFragment.FRAGMENT_SWIFT_PAYMENT_TAG
            )
            return
        }
        // Default path for any remaining memo. checkMemoPayment receives the raw parameters and
        // honours the caller's saveServiceEnabled and serviceTitle, unlike the phone, budget and
        // other-Idram paths, which force saving on.
        payAndTransferViewModel.checkMemoPayment(
            memoCheckRequestModel = MemeoCheckRequestModel(memo.memoId.toInt(), true),
            parameters = memo.parameters,
            serviceId = memo.serviceId,
            memoName = memo.finalMemoName.orEmpty(),
            savedServices = payAndTransferViewModel.parseToSavedFields(memo.parameters),
            memoId = memo.memoId.toInt(),
            saveServiceEnabled = saveServiceEnabled,
            saveServiceName = serviceTitle
        )
    }

    /**
     * Mirror of addCar with the REMOVE request type. Success is reduced to IdramSuccess(true) on
     * removeCarLiveData rather than returning the car list.
     */
    fun removeCar(violationNumber: String, certNumber: String) {
        loaderState.postValue(true)
        val body = GroupCarRequestModel(
            certificateNumber = certNumber,
            violationNumber = violationNumber,
            requestType = CarRequestType.REMOVE.type
        )
        viewModelScope.launch {
            when (val result = groupsRepo.addOrDeleteCar(body)) {
                is NoNetwork -> {
                    loaderState.postValue(false)
                    removeCarLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                }

                is ApiError -> {
                    loaderState.postValue(false)
                    removeCarLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.API_ERROR, result.message ?: ""
                            )
                        )
                    )
                }

                is ApiSuccess -> {
                    loaderState.postValue(false)
                    if (result.data.opCode == 0) {
                        removeCarLiveData.postValue(IdramSuccess(true))
                    } else {
                        removeCarLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.BACKEND_ERROR, result.data.opDesc ?: ""
                                )
                            )
                        )
                    }
                }
            }


        }

    }

    /**
     * Deletes a group and reports the outcome through updateGroupLiveData, the same LiveData
     * renameGroup uses.
     */
    fun removeGroup(groupId: String) {
        loaderState.postValue(true)
        viewModelScope.launch {
            when (val result = groupsRepo.deleteGroup(groupId = groupId)) {
                is NoNetwork -> {
                    loaderState.postValue(false)
                    updateGroupLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                }

                is ApiError -> {
                    loaderState.postValue(false)
                    updateGroupLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.API_ERROR, result.message ?: ""
                            )
                        )
                    )
                }

                is ApiSuccess -> {
                    loaderState.postValue(false)
                    if (result.data.opCode == 0) {
                        updateGroupLiveData.postValue(IdramSuccess(true))
                    } else {
                        updateGroupLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.BACKEND_ERROR, result.data.opDesc ?: ""
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Uses the same repository delete as deleteItemFromGroup, for example with a map from
     * getDeleteMemoModel(memoId, true). It never touches loaderState. After success it reloads
     * bookmarks through getBookmarks(), which posts no Loading.
     */
    fun removeLoanFromMyLoans(map: HashMap<String, Any?>?) {
        viewModelScope.launch {
            when (val result = groupsRepo.deleteItemFromGroup(map)) {
                is NoNetwork -> {
                    removeLoanFromMyLoansLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                }

                is ApiError -> {
                    removeLoanFromMyLoansLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.API_ERROR, result.message ?: ""
                            )
                        )
                    )
                }

                is ApiSuccess -> {
                    if (result.data.opCode == 0) {
                        removeLoanFromMyLoansLiveData.postValue(IdramSuccess(true))
                        getBookmarks()
                    } else {
                        removeLoanFromMyLoansLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.BACKEND_ERROR, result.data.opDesc ?: ""
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Renames a saved favorite and posts only a true flag on success. ApiError is tagged
     * LOCAL_ERROR here, while backend failures are BACKEND_ERROR.
     */
    fun renameFavorite(renameFavoriteRequestModel: RenameFavoriteRequestModel) {
        loaderState.postValue(true)
        viewModelScope.launch {
            when (val result =
                groupsRepo.renameFavorite(request = renameFavoriteRequestModel)) {
                is NoNetwork -> {
                    loaderState.postValue(false)
                    renameFavoriteLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                }

                is ApiError -> {
                    loaderState.postValue(false)
                    renameFavoriteLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                result.message.toString()
                            )
                        )
                    )
                }

                is ApiSuccess -> {
                    loaderState.postValue(false)
                    if (result.data.opCode == 0) {
                        renameFavoriteLiveData.postValue(IdramSuccess(true))
                    } else {
                        renameFavoriteLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.BACKEND_ERROR, result.data.opDesc ?: ""
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Renames a group and reports through updateGroupLiveData, shared with removeGroup. The error
     * tags follow the same split as renameFavorite.
     */
    fun renameGroup(renameGroupRequestModel: RenameGroupRequestModel) {
        loaderState.postValue(true)
        viewModelScope.launch {
            when (val result =
                groupsRepo.renameGroup(request = renameGroupRequestModel)) {
                is NoNetwork -> {
                    loaderState.postValue(false)
                    updateGroupLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                }

                is ApiError -> {
                    loaderState.postValue(false)
                    updateGroupLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                result.message.toString()
                            )
                        )
                    )
                }

                is ApiSuccess -> {
                    loaderState.postValue(false)
                    if (result.data.opCode == 0) {
                        updateGroupLiveData.postValue(IdramSuccess(true))
                    } else {
                        updateGroupLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.BACKEND_ERROR, result.data.opDesc ?: ""
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Saves a loan and posts the full response to saveLoanLiveData. On success it then refreshes
     * the bookmark list in the background without a Loading state.
     */
    fun saveLoanToMyLoans(saveLoanRequestModel: SaveLoanRequestModel?) {
        loaderState.postValue(true)
        viewModelScope.launch {
            when (val result =
                groupsRepo.saveLoanToMyLoans(request = saveLoanRequestModel)) {
                is NoNetwork -> {
                    loaderState.postValue(false)
                    saveLoanLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                }

                is ApiError -> {
                    loaderState.postValue(false)
                    saveLoanLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.API_ERROR, result.message ?: ""
                            )
                        )
                    )
                }

                is ApiSuccess -> {
                    loaderState.postValue(false)
                    if (result.data.opCode == 0) {
                        saveLoanLiveData.postValue(IdramSuccess(result.data))
                        getBookmarks()
                    } else {
                        saveLoanLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.BACKEND_ERROR, result.data.opDesc ?: ""
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * The result goes into checkSubscriptionLiveData, the same LiveData checkSubscribe uses, so
     * both calls reach the same observers. Every outcome posts a value.
     */
    fun subscribeCar(subscribeCarMainRequest: SubscribeCarMainRequest) {

        loaderState.postValue(true)
        viewModelScope.launch {
            when (val result = groupsRepo.subscribeCar(subscribeCarMainRequest)) {
                is ApiSuccess -> {
                    loaderState.postValue(false)
                    // A non-empty result list is reduced to its first element through
                    // parseToSubscribeonModel. A null or empty list is still posted as success,
                    // with isSubscribed set to false.
                    if (!result.data.result.isNullOrEmpty()
                    ) {
                        checkSubscriptionLiveData.postValue(
                            IdramSuccess(
                                result.data.result[0].parseToSubscribeonModel()
                            )
                        )
                    } else {
                        checkSubscriptionLiveData.postValue(
                            IdramSuccess(
                                CheckSubscribeResponseModel(
                                    isSubscribed = false
                                )
                            )
                        )

                    }
                }

                is NoNetwork -> {
                    loaderState.postValue(false)
                    checkSubscriptionLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                }

                is ApiError -> {
                    loaderState.postValue(false)
                    checkSubscriptionLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.API_ERROR, result.message ?: ""
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Sends updated vehicle data and, on opCode 0, posts the returned MyCar. Every failure here is
     * tagged LOCAL_ERROR, including backend ones.
     */
    fun updateVehicleInfo(updateVehicleRequestModel: UpdateVehicleRequestModel) {
        loaderState.postValue(true)
        viewModelScope.launch {
            when (val result =
                groupsRepo.updateVehicleInfo(request = updateVehicleRequestModel)) {
                is NoNetwork -> {
                    loaderState.postValue(false)
                    updatedCarInfoLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                }

                is ApiError -> {
                    loaderState.postValue(false)
                    updatedCarInfoLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                result.message.toString()
                            )
                        )
                    )
                }

                is ApiSuccess -> {
                    loaderState.postValue(false)
                    if (result.data.opCode == 0) {
                        updatedCarInfoLiveData.postValue(IdramSuccess(result.data.result))
                    } else {
                        updatedCarInfoLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.LOCAL_ERROR,
                                    result.data.opDesc.toString()
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds a three-entry check request for a deposit memo and always enables saving. For
     * example, parameters {AgreementCode=A1, Phone=null} send ContractNumber=A1, with Passport and
     * Phone as empty strings.
     */
    private fun openDeposit(
        memo: Memo,
        payAndTransferViewModel: PayAndTransferViewModel
    ) {
        payAndTransferViewModel.checkPayment(
            IdramServiceCheckRequestModel(
                otherIdramIdParam = mutableMapOf(
                    Pair(
                        "ContractNumber",
                        if (memo.parameters.containsKey("ContractNumber")) {
                            memo.parameters["ContractNumber"] as String? ?: ""
                        } else {
                            memo.parameters["AgreementCode"] as String? ?: ""
                        }
                    ),
                    Pair(
                        "Passport",
                        memo.parameters["Passport"]?.toString().orEmpty()
                    ),
                    Pair(
                        "Phone",
                        memo.parameters["Phone"]?.toString().orEmpty()
                    )
                ),
                serviceId = memo.serviceId
            ),
            savedServices = payAndTransferViewModel.parseToSavedFields(memo.parameters),
            memoName = memo.finalMemoName.orEmpty(),
            actionType = ServiceActionType.CHECK_ITEM.actionType,
            saveServiceEnabled = true
        )
    }

    /**
     * Loads every group without using loaderState. Loading is posted to allGroups, and the outcome
     * of the request is posted to myAllGroupsLiveData.
     */
    fun loadAllGroups() {
        allGroups.postValue(Loading())
        viewModelScope.launch {
            when (val result = groupsRepo.getAllGroups()) {
                is NoNetwork -> {
                    myAllGroupsLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                }

                is ApiError -> {
                    myAllGroupsLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                result.message.toString()
                            )
                        )
                    )
                }

                is ApiSuccess -> {
                    if (result.data.opCode == 0) {
                        // On opCode 0 only the inner result list is posted; any other opCode posts
                        // a BACKEND_ERROR with opDesc.
                        myAllGroupsLiveData.postValue(IdramSuccess(result.data.result))
                    } else {

                        myAllGroupsLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.BACKEND_ERROR, result.data.opDesc ?: ""
                                )
                            )
                        )
                    }
                }
            }
        }
    }
}
