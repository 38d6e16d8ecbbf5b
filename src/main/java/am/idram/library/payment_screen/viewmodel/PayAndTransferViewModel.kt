/*
 * Holds the selection state of the pay and transfer flow (main service, service, chooser item,
 * typed values), which is shared between screens. It also runs each network call in viewModelScope
 * and posts an IdramResult to one LiveData per kind of result. Calls that show the loader post
 * true to the inherited loaderState before launching. They post false either in their success
 * branch or through postError, which maps the failure in errorOf. The check paths store memoName,
 * saveServiceEnabled and savedServices before launching, and the item builders read them later.
 * Each built item is also kept in paymentItem. Local service definitions are read from JSON assets
 * on every call.
 */
package am.idram.library.payment_screen.viewmodel

import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.authorization.viewmodel.AuthorizationViewModel
import am.idram.library.base.BaseViewModel
import am.idram.library.bookmark_manager.Memo
import am.idram.library.loan_topup.viewmodel.fromIdBankAccountItem
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiResult
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.network.base.NoNetwork
import am.idram.library.payment_screen.compose.composeUtil.GroupChooserModel
import am.idram.library.payment_screen.data.AswaRequestModel
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.ChooserDataClass
import am.idram.library.payment_screen.data.GroupDataModel
import am.idram.library.payment_screen.data.MainServiceDataModel
import am.idram.library.payment_screen.data.PayAndTransferOpenAction
import am.idram.library.payment_screen.data.PayTransferItemModel
import am.idram.library.payment_screen.data.PayTransferSectionModel
import am.idram.library.payment_screen.data.PayWayFromItem
import am.idram.library.payment_screen.data.PaymentFieldModel
import am.idram.library.payment_screen.data.ServiceActionType
import am.idram.library.payment_screen.data.ServiceDataModel
import am.idram.library.payment_screen.data.ServiceFieldDataModel
import am.idram.library.payment_screen.data.ServiceType
import am.idram.library.payment_screen.data.request_model.IdramServiceCheckRequestModel
import am.idram.library.payment_screen.data.request_model.MemeoCheckRequestModel
import am.idram.library.payment_screen.data.request_model.PaymentSourceRequestModel
import am.idram.library.payment_screen.data.responce_model.GetAswaResponseModel
import am.idram.library.payment_screen.data.responce_model.PaymentResponseModel
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import am.idram.library.payment_screen.data.serviceDataModel.OtherServicePaymentItem
import am.idram.library.payment_screen.data.serviceDataModel.ParkingPaymentItem
import am.idram.library.payment_screen.data.serviceDataModel.PoliceFeesPaymentItem
import am.idram.library.payment_screen.data.serviceDataModel.TaxesPaymentItem
import am.idram.library.payment_screen.repositories.PayAndTransferRepo
import am.idram.library.payment_screen.repositories.PaymentRepo
import am.idram.library.service_new.data.OtherServiceModel
import am.idram.library.service_new.data.ParkingPaymentModel
import am.idram.library.service_new.data.PoliceFinePaymentModel
import am.idram.library.service_new.data.RepayTypeModel
import am.idram.library.service_new.data.TaxResponseModel
import am.idram.library.service_new.data.WithdrawBankDataModel
import am.idram.library.service_new.data.cmptl.CmptlCarInfoModel
import am.idram.library.service_new.data.cmptl.VehicleInfo
import am.idram.library.util.AppLanguage
import am.idram.library.util.CAR_TAX_FOR_2021_AND_LATER
import am.idram.library.util.CMTPL_SERVICE_ID
import am.idram.library.util.COMMON_BANK_ACCOUNT_PATH
import am.idram.library.util.CMTPL_JSON
import am.idram.library.util.PARKING_PAYMENT_SERVICE_ID
import am.idram.library.util.PROPERTY_TAX_FOR_2021_AND_LATER
import am.idram.library.util.ROAD_POLICE_TECHNICAL_DEVICE_AND_POLICEMAN
import am.idram.library.util.PreferencesManager
import am.idram.library.util.SingleLiveData
import am.idram.library.util.TAXI_SERVICES_PATH
import am.idram.library.util.TO_ID_BANK_ACCOUNT
import am.idram.library.util.TO_ID_PAY_TRANSFER_PATH
import am.idram.library.util.COMMON_TO_BANK_CARD_JSON
import am.idram.library.util.getIdramString
import am.idram.library.util.getModelFromJsonAsObject
import am.idram.library.util.getModelFromJsonAsObjectFromCommon

import android.content.Context

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject

import kotlinx.coroutines.launch

/**
 * Backs the pay and transfer screens: finds the service a user picked (from the local service
 * JSON, a bookmark, a ticket or a loan), checks it on the server and posts the built payment item
 * to checkPaymentLiveData. The shared loader state is switched on before each call and off when
 * its result is posted.
 */
class PayAndTransferViewModel(
    private val payAndTransferRepo: PayAndTransferRepo,
    private val paymentRepo: PaymentRepo,
    private val preferencesManager: PreferencesManager,
    val authRepository: AuthorizationViewModel,
    private val gson: Gson,
    private val context: Context
) : BaseViewModel() {

    /**
     * The value is nullable so that reset can clear it, letting observers tell "nothing checked"
     * apart from an earlier result.
     */
    val checkPaymentLiveData = MutableLiveData<IdramResult<BasePaymentItem>?>()
    val serviceLiveData = SingleLiveData<IdramResult<Any>>()
    val groupServiceLiveData = SingleLiveData<IdramResult<Any>>()
    val visaRocketLiveData = SingleLiveData<IdramResult<Any>>()
    val betWeenAccountPaymentSourcesLiveData = SingleLiveData<IdramResult<Any>>()
    val requiredPaymentSourcesLiveData = SingleLiveData<IdramResult<PaymentSourceRequestModel>>()
    val withdrawBankLiveData = SingleLiveData<IdramResult<Any>>()
    val repaymentTypeLiveData = MutableLiveData<IdramResult<JsonObject>?>()
    val chooserDefaultLiveData = MutableLiveData<ChooserDataClass?>()
    val groupChooserLiveData = MutableLiveData<GroupChooserModel>()
    val serviceFields = MutableLiveData<List<ServiceFieldDataModel>?>()
    val showVerificationView = MutableLiveData<Boolean>()
    val openAddToGroupBottomSheet = MutableLiveData<Boolean>()
    val paymentResult = MutableLiveData<IdramResult<PaymentResponseModel>?>()
    val paymentSourceListResult = MutableLiveData<IdramResult<List<PayWayFromItem>>?>()
    val bankAccountResult = MutableLiveData<IdramResult<BasePaymentItem>?>()
    val getOrderResult = MutableLiveData<IdramResult<BasePaymentItem>?>()
    val cmptlResult = MutableLiveData<IdramResult<CmptlCarInfoModel>>()
    val aswaCompaniesLiveData = MutableLiveData<IdramResult<GetAswaResponseModel>>()

    /** Field values typed on the search screen, keyed "<toggle filterKey>_<field key>". */
    val valuesMap: MutableMap<String, Any> = mutableMapOf()
    var chooserList: List<ChooserDataClass> = emptyList()
    var selectedChooserItem: ChooserDataClass? = null
    var mainFavoriteList: List<Memo>? = null
    /**
     * The list state lives in the view model, so the scroll position outlasts recomposition and
     * fragment view recreation.
     */
    val lazyListState = LazyListState()
    /**
     * These Compose states sit in the view model, so every screen using it reads and writes the
     * same values.
     */
    val mIsPayButtonClicked: MutableState<Boolean> = mutableStateOf(false)
    val addBookmarkBottomSheetName: MutableState<String> = mutableStateOf("")
    val openAccountsDialog: MutableState<Boolean> = mutableStateOf(false)
    val currentCard: MutableState<PaymentSource?> = mutableStateOf(null)
    val summaAmount: MutableState<String> = mutableStateOf("")
    val summaComment: MutableState<String> = mutableStateOf("")

    /**
     * Several selection slots coexist. updateSelectedServiceModel sets both selectedServiceModel
     * and selectedService, while parseMemoToServiceModel, parseTicketToServiceModel and topUp set
     * only selectedServiceModel. enableJsonFields prefers selectedServiceViewModel.
     */
    var selectedMainService: MainServiceDataModel? = null
    var selectedServiceModel: ServiceDataModel? = null
    var selectedService: ServiceDataModel? = null
    var selectedServiceViewModel: ServiceDataModel? = null
    var serviceDataModel: ServiceDataModel? = null
    var paymentItem: BasePaymentItem? = null
    var checkPaymentParams: MutableMap<String, Any> = mutableMapOf()
    var openGroupSearchChooser = false
    var isFromLoanChooserValue: Boolean? = false
    var addView = true
    var isFromGroup = false
    var fromFavorite = false
    var fromMyGroups = false

    /**
     * Each checkPayment and checkMemoPayment call overwrites all three. reset does not clear them,
     * so other builder paths reuse the last values stored.
     */
    private var memoName: String = ""
    private var saveServiceEnabled: Boolean = false
    private var savedServices: Map<String, PaymentFieldModel> = emptyMap()

    /**
     * reset uses setValue for the two LiveData fields, so it must be called on the main thread.
     * paymentItem, checkPaymentParams, the flags and the memo state are kept.
     */
    fun reset() {
        valuesMap.clear()
        chooserList = emptyList()
        selectedChooserItem = null
        selectedMainService = null
        selectedServiceModel = null
        selectedService = null
        selectedServiceViewModel = null
        serviceFields.value = null
        checkPaymentLiveData.value = null
    }

    /**
     * A property named isFromLoanChooserValue already gets a JVM setter called
     * setFromLoanChooserValue, so this function needs another JVM name to avoid the clash.
     */
    @JvmName("updateFromLoanChooserValue")
    fun setFromLoanChooserValue(value: Boolean?) {
        isFromLoanChooserValue = value
    }

    /** Turns saved memo parameters into the field map the payment screen fills its inputs from. */
    fun parseToSavedFields(parameters: Map<String, Any?>?): Map<String, PaymentFieldModel> {
        // A linked map keeps the memo's key order, and a null value becomes "". For example,
        // {"Phone": null} gives a Phone field with value "".
        val result = linkedMapOf<String, PaymentFieldModel>()
        parameters?.forEach { (key, value) ->
            result[key] = PaymentFieldModel(key, value ?: "")
        }
        return result
    }

    /** Memo parameters in the order of the selected service's fields (paymentOrderId). */
    fun parseMemoParamsToPayParams(memo: Map<String, Any?>?): Map<String, Any> {
        // The field order comes from the selected service's fields, or from the main service's
        // default fields when no service is selected; with neither, only the memo order is used.
        val fields = (selectedServiceModel?.fieldDataModel ?: selectedMainService?.defaultFields)
            ?.sortedWith(PayAndTransferViewModelParseMemoParamsToPayParamsSortedBy1())
        val result = linkedMapOf<String, Any>()
        // backendKey is preferred over key, and a field with neither is skipped. Keys whose memo
        // value is absent or null are skipped too.
        fields?.forEach { field ->
            val key = field.backendKey ?: field.key ?: return@forEach
            memo?.get(key)?.let { result[key] = it }
        }
        // Memo entries not covered by any field are appended in memo order, so only null values
        // are dropped. For example, fields [B, A] and memo {A:1, C:2, B:3} give {B:3, A:1, C:2}.
        memo?.forEach { (key, value) -> if (!result.containsKey(key) && value != null) result[key] = value }
        return result
    }

    /** Picks the name in the app language; falls back to the English one. */
    fun getTitle(nameAM: String?, nameRU: String?, nameEN: String?): String {
        // The when is used as an expression with no else, so it covers every AppLanguage value; a
        // new language would need a branch here.
        val title = when (preferencesManager.getLanguage()) {
            AppLanguage.ARMENIAN -> nameAM
            AppLanguage.RUSSIAN -> nameRU
            AppLanguage.ENGLISH -> nameEN
        }
        // A missing translation falls back to the English name, and to "" when that is also
        // missing.
        return title ?: nameEN.orEmpty()
    }

    fun getBankAccountModel(context: Context, path: String): MainServiceDataModel? =
        context.getModelFromJsonAsObjectFromCommon(MainServiceDataModel::class.java, path)

    fun getIdPayServiceModel(context: Context): MainServiceDataModel? =
        context.getModelFromJsonAsObjectFromCommon(MainServiceDataModel::class.java, TO_ID_PAY_TRANSFER_PATH)

    /**
     * Unlike its siblings, the CMTPL model is read through getModelFromJsonAsObject, not the
     * FromCommon helper.
     */
    fun getCMTPLService(context: Context): MainServiceDataModel? =
        context.getModelFromJsonAsObject(MainServiceDataModel::class.java, CMTPL_JSON)

    fun getTaxiServiceModel(context: Context): MainServiceDataModel? =
        context.getModelFromJsonAsObjectFromCommon(MainServiceDataModel::class.java, TAXI_SERVICES_PATH)

    /** The Yandex service is the taxi group's first service. */
    fun getYandexServiceModel(context: Context): ServiceDataModel? =
        getTaxiServiceModel(context)?.services?.firstOrNull()

    fun getPayTransfer(context: Context): List<PayTransferSectionModel> {
        // The asset is read and parsed again on every call; getPayTransferHome reads the same
        // file.
        val json = context.assets.open(PAY_TRANSFER_JSON).bufferedReader().use { it.readText() }
        // When Gson returns null, for example for empty content, an empty list is used.
        val list: ArrayList<PayTransferSectionModel> =
            gson.fromJson(json, PayAndTransferViewModelGetPayTransferJsonArray1().type) ?: arrayListOf()
        return list.sortedBy { it.orderId }
    }

    /** Items shown on the home screen, in homeOrderId order; items with homeOrderId 0 are left out. */
    fun getPayTransferHome(context: Context): List<PayTransferItemModel> {
        val json = context.assets.open(PAY_TRANSFER_JSON).bufferedReader().use { it.readText() }
        val list: ArrayList<PayTransferSectionModel> =
            gson.fromJson(json, PayAndTransferViewModelGetPayTransferHomeJsonArray1().type) ?: arrayListOf()
        // Every item of every group of every section is flattened into one list before filtering.
        return list.flatMap { section -> section.groupItems.flatMap { it.items } }
            .filter { it.homeOrderId > 0 }
            .sortedWith(PayAndTransferViewModelGetPayTransferHomeSortBy1())
    }

    /** Prefills the CMTPL fields with the car's data and returns the service. */
    fun setCMTPLAutofillData(vehicleInfo: VehicleInfo?, service: ServiceDataModel?): ServiceDataModel? {
        // The service's own field objects are changed in place and the same instance is returned.
        // Only the four listed keys are touched, and a null vehicleInfo sets those four to null.
        service?.fieldDataModel?.forEach { field ->
            when (field.key) {
                "PlateNumber" -> field.backendValue = vehicleInfo?.plateNumber
                "Phone" -> field.backendValue = vehicleInfo?.phone
                "Email" -> field.backendValue = vehicleInfo?.email
                "IdNumber" -> field.backendValue = vehicleInfo?.idNumber
            }
        }
        return service
    }

    @JvmName("updateSelectedServiceModel")
    fun setSelectedServiceModel(service: ServiceDataModel?) {
        // Both slots are set together so that readers of either see the same service.
        selectedServiceModel = service
        selectedService = service
    }

    @JvmName("updateSelectedChooserItem")
    fun setSelectedChooserItem(item: ChooserDataClass?) {
        selectedChooserItem = item
    }

    /** Takes the service matching the memo's service id from the local service JSON. */
    fun parseMemoToServiceModel(memo: Memo, context: Context) {
        // The four local service JSONs are searched in order, and the first main service
        // containing the memo's id wins. When none matches, both selections become null.
        val main = findMainServiceById(context, memo.serviceId)
        selectedMainService = main
        selectedServiceModel = main?.services?.firstOrNull { it.serviceId == memo.serviceId }
    }

    fun parseTicketToServiceModel(ticket: Any?) {
        selectedMainService = null
        // The ticket is carried as the service's serviceInfo, and the main service is cleared
        // because tickets have none.
        selectedServiceModel = ServiceDataModel(TICKET_SERVICE_ID, "tickets_key", null, null, true).apply {
            serviceInfo = ticket
        }
    }

    fun parseLoanToServiceModel(loanDetails: Any?, loan: Any?): BasePaymentItem {
        // The item wraps the currently selected service. Its title is the loan object, and its
        // only parameter is "Loan", set to the details or "" when they are null.
        val item = OtherServicePaymentItem(null, selectedServiceModel, null)
        item.title = loan
        item.paymentParam = mutableMapOf("Loan" to (loanDetails ?: ""))
        return item
    }

    fun getAgreementCode(loan: Memo): String =
        (loan.parameters["AgreementCode"] ?: loan.parameters["ContractNumber"])?.toString().orEmpty()

    fun checkServiceItem(context: Context, item: Any?) {
        // A main service is used as is, an Int is looked up as a service id, and a pay-transfer
        // item is resolved by its open action. Any other type, or a lookup that finds nothing,
        // ends in the LOCAL_ERROR below.
        val main = when (item) {
            is MainServiceDataModel -> item
            is Int -> findMainServiceById(context, item)
            is PayTransferItemModel -> when (item.openActionType) {
                PayAndTransferOpenAction.OPEN_BANK_TRANSFER_VIEW -> getBankAccountModel(context, COMMON_BANK_ACCOUNT_PATH)
                PayAndTransferOpenAction.OPEN_TRANSFER_TO_IDPAY_ACCOUNTS_VIEW -> getIdPayServiceModel(context)
                PayAndTransferOpenAction.OPEN_CMTPL_VIEW -> getCMTPLService(context)
                PayAndTransferOpenAction.OPEN_BANK_CARD_VIEW -> getBankAccountModel(context, COMMON_TO_BANK_CARD_JSON)
                // Between-accounts returns early, so nothing is posted to serviceLiveData; its
                // result comes through betWeenAccountPaymentSourcesLiveData.
                PayAndTransferOpenAction.OPEN_TRANSFER_BETWEEN_BANK_ACCOUNT_VIEW -> return betweenAccounts()
                // The asset path is the action path, then the action value, then ".json". For
                // example, "services/" and "gas" give "services/gas.json".
                PayAndTransferOpenAction.OPEN_SERVICE_VIEW -> context.getModelFromJsonAsObject(MainServiceDataModel::class.java, "${item.actionPath}${item.actionValue}.json")
                else -> getBankAccountModel(context, item.actionPath)
            }
            else -> null
        }
        if (main == null) {
            serviceLiveData.postValue(IdramError(IdramErrorModel(IdramErrorEnum.LOCAL_ERROR)))
            return
        }
        // The selected main service changes only when one was found.
        selectedMainService = main
        serviceLiveData.postValue(IdramSuccess(main))
    }

    /** Between my accounts: the wallet's refill from the user's accounts at the partner bank (service 181), the form HomeFragment opens. */
    private fun betweenAccounts() {
        // Loading is posted on the LiveData itself instead of loaderState, so only this LiveData's
        // observer sees the progress.
        betWeenAccountPaymentSourcesLiveData.postValue(Loading())
        viewModelScope.launch {
            val wallet = paymentRepo.getPaymentSources(PaymentSourceRequestModel())
            // Success needs opCode 0 and at least one source, and only the first source is turned
            // into the item. Any other answer goes to postError.
            if (wallet is ApiSuccess && wallet.data.opCode == 0 && wallet.data.result.isNotEmpty()) betWeenAccountPaymentSourcesLiveData.postValue(IdramSuccess(fromIdBankAccountItem(wallet.data.result[0])))
            else postError(betWeenAccountPaymentSourcesLiveData, wallet)
        }
    }

    fun openGroupServiceView(groupDataModel: GroupDataModel, fromGroup: Boolean) {
        // The flag is set before the post, so the observer already reads the new value.
        isFromGroup = fromGroup
        groupServiceLiveData.postValue(IdramSuccess(groupDataModel))
    }

    fun openServicesViewFromGroup(context: Context, mainServiceDataModel: MainServiceDataModel) {
        selectedMainService = mainServiceDataModel
        serviceLiveData.postValue(IdramSuccess(mainServiceDataModel))
    }

    fun filterGroupService(query: String, groups: List<MainServiceDataModel>?, context: Context, filterOnServices: Boolean) {
        // A fresh result model is filled in place by the five-argument filterGroupService and then
        // posted.
        val result = GroupChooserModel()
        filterGroupService(groups, filterOnServices, result, context, query)
        groupChooserLiveData.postValue(result)
    }

    /** The field list of a service with the fields of its associated services after it. */
    fun addFavoriteList(serviceId: Int?, associatedIds: List<Int>?, fields: List<ServiceFieldDataModel>): List<ServiceFieldDataModel> {
        // The caller's list is copied, and the service's own id is skipped among the associated
        // ids. Fields are looked up only in selectedMainService's services, and a key already
        // present is not added again. For example, [A, B] plus an associated service with [B, C]
        // gives [A, B, C].
        val list = fields.toMutableList()
        associatedIds?.filter { it != serviceId }?.forEach { id ->
            selectedMainService?.services?.firstOrNull { it.serviceId == id }?.fieldDataModel?.forEach { field ->
                if (list.none { it.key == field.key }) list.add(field)
            }
        }
        return list
    }

    /** Returns the service whose fields are shown; only text-typed values enable the JSON fields. */
    fun enableJsonFields(enable: Boolean): ServiceDataModel? {
        // Only fields marked isAutoFill change their isEnabled flag, and the same service instance
        // is returned.
        val service = selectedServiceViewModel ?: selectedService
        service?.fieldDataModel?.forEach { if (it.isAutoFill) it.isEnabled = enable }
        return service
    }

    /** Fields filtered by the toggle: a field with filtering keys shows only under one of them. */
    fun disableOrEnableFields(fields: List<ServiceFieldDataModel>?, filterKey: String?): List<ServiceFieldDataModel>? =
        fields?.filter { it.filteringKeys.isNullOrEmpty() || filterKey == null || it.filteringKeys.contains(filterKey) }

    fun updateFieldInfo(context: Context) {
        // Without a chosen item nothing changes.
        val item = selectedChooserItem ?: return
        serviceFields.value?.forEach { field ->
            if (field.backendKey != null && field.backendKey == selectedServiceModel?.backendUpdatedFieldKey) {
                // backendId is preferred over id, and the placeholder shows the item's title
                // translated from its key.
                field.backendValue = item.backendId ?: item.id
                field.placeholderKey = context.getIdramString(item.title)
            }
        }
        // The same list instance is posted again so that observers see the fields changed in
        // place.
        serviceFields.postValue(serviceFields.value)
    }

    fun getChooserData(action: String, serviceId: Int?, fieldKey: String) {
        // The loader goes on first. An unknown action gives a null list, which ends as an empty
        // chooser.
        loaderState.postValue(true)
        viewModelScope.launch {
            val list: List<ChooserDataClass>? = when (action) {
                "getDepositBanks" -> resultList(payAndTransferRepo.getDepositBanks()) { it.map { b -> ChooserDataClass(b.bankId?.toString(), b.bankName.orEmpty(), b.serviceId?.toString(), b.bankLogo) } }
                "getLoanBanks" -> resultList(payAndTransferRepo.getLoanRepaymentBanks()) { it.map { b -> ChooserDataClass(b.bankId.toString(), b.bankName.orEmpty(), b.serviceId.toString(), b.bankLogo) } }
                "getOtherServiceBranches" -> resultList(payAndTransferRepo.getOtherServiceBranches(serviceId ?: 0)) { it.map { b -> ChooserDataClass(b.serviceAccountId, b.company.orEmpty(), b.serviceAccountId, b.logoMobile) } }
                else -> null
            }
            // The loader goes off whatever the result. A failed call posts no error and just
            // leaves an empty chooser with a null default.
            loaderState.postValue(false)
            chooserList = list ?: emptyList()
            // The first item becomes the default selection; it is null when the list is empty.
            chooserDefaultLiveData.postValue(chooserList.firstOrNull())
        }
    }

    fun getServiceFieldDataByActionType(action: String, value: String, dependRequired: List<String>? = null, searchViewModel: SearchPaymentViewModel? = null) {
        // Each required key must match some valuesMap key ending in "_key", following the
        // "<filterKey>_<key>" scheme; one missing key stops the lookup. For example, required
        // ["Bank"] and a stored "T1_Bank" let it go on.
        if (!dependRequired.isNullOrEmpty() && dependRequired.any { key -> valuesMap.keys.none { it.endsWith("_$key") } }) return
        // Only this action reacts, and only once at least three characters are typed; the first
        // three are the bank code, so "1570012345" sends "157".
        if (action == "getBankInfoByAccountNumber" && value.length >= 3) {
            viewModelScope.launch {
                val response = payAndTransferRepo.getBankInfoByAccountNumber(value.substring(0, 3))
                if (response is ApiSuccess && response.data.opCode == 0) {
                    // A null result ends the coroutine without posting anything. This path uses no
                    // loader and posts no errors.
                    withdrawBankLiveData.postValue(IdramSuccess(response.data.result ?: return@launch))
                }
            }
        }
    }

    /**
     * The bank is posted paired with the memo, so the observer knows which bookmark it belongs to.
     */
    fun getBankInfoByAccountNumber(bankCode: String, memo: Memo) {
        loaderState.postValue(true)
        viewModelScope.launch {
            when (val response = payAndTransferRepo.getBankInfoByAccountNumber(bankCode)) {
                is ApiSuccess -> {
                    loaderState.postValue(false)
                    val bank = response.data.result
                    if (response.data.opCode == 0 && bank != null) {
                        withdrawBankLiveData.postValue(IdramSuccess(Pair(bank, memo)))
                    } else {
                        // Both a non-zero opCode and a missing bank become a backend error
                        // carrying the answer's opDesc and opCode.
                        withdrawBankLiveData.postValue(IdramError(IdramErrorModel(IdramErrorEnum.BACKEND_ERROR, response.data.opDesc.orEmpty(), response.data.opCode)))
                    }
                }
                else -> postError(withdrawBankLiveData, response)
            }
        }
    }

    /**
     * CMTPL offers: the insurance companies of the answer become the services of the CMTPL main
     * service, each named by its premium and currency ("15000 AMD") and carrying the car info with
     * the company's id, the offer dates and the answer's limits and commission as serviceInfo.
     */
    fun getAswaCompanies(request: AswaRequestModel, context: Context, cmptlCarInfoModel: CmptlCarInfoModel?) {
        loaderState.postValue(true)
        viewModelScope.launch {
            when (val response = payAndTransferRepo.getAswaCompanies(request)) {
                is ApiSuccess -> {
                    loaderState.postValue(false)
                    val answer = response.data
                    if (answer.opCode != 0) {
                        serviceLiveData.postValue(IdramError(IdramErrorModel(IdramErrorEnum.BACKEND_ERROR, answer.opDesc.orEmpty(), answer.opCode)))
                        return@launch
                    }
                    // When the local CMTPL definition cannot be read, an empty main service is
                    // used instead. Its service list is replaced by one entry per insurance
                    // company.
                    val main = getCMTPLService(context) ?: MainServiceDataModel(null)
                    main.services = answer.result.insuranceCompanies.map { company ->
                        ServiceDataModel(CMTPL_SERVICE_ID, "${company.premium} AMD", company.logoMobile, isServiceEnabled = true).apply {
                            label = getTitle(
                                company.translations.find { it.lang == "AM" }?.value,
                                company.translations.find { it.lang == "RU" }?.value,
                                company.translations.find { it.lang == "EN" }?.value
                            )
                            // copy builds a new car-info object for each company, so the passed
                            // model keeps its fields. A null model starts from a blank
                            // CmptlCarInfoModel.
                            serviceInfo = (cmptlCarInfoModel ?: CmptlCarInfoModel()).copy(
                                icId = company.id,
                                startDate = answer.result.startDate,
                                endDate = answer.result.endDate,
                                rocketLineData = answer.rocketLineData,
                                commission = answer.commission,
                                amountRange = answer.amountRange,
                                stepRating = answer.stepRating,
                                accountId = answer.accountId
                            )
                        }
                    }
                    serviceLiveData.postValue(IdramSuccess(main))
                }
                else -> postError(serviceLiveData, response)
            }
        }
    }

    /**
     * This overload builds no services and posts the raw answer to aswaCompaniesLiveData.
     */
    fun getAswaCompanies(request: AswaRequestModel) {
        loaderState.postValue(true)
        viewModelScope.launch {
            when (val response = payAndTransferRepo.getAswaCompanies(request)) {
                is ApiSuccess -> {
                    loaderState.postValue(false)
                    if (response.data.opCode == 0) {
                        aswaCompaniesLiveData.postValue(IdramSuccess(response.data))
                    } else {
                        aswaCompaniesLiveData.postValue(IdramError(IdramErrorModel(IdramErrorEnum.BACKEND_ERROR, response.data.opDesc.orEmpty(), response.data.opCode)))
                    }
                }
                else -> postError(aswaCompaniesLiveData, response)
            }
        }
    }

    /**
     * Checks a service and posts the built payment item to checkPaymentLiveData. The memo name and
     * the save flag are kept for the payment item built from the answer.
     */
    fun checkPayment(
        requestModel: IdramServiceCheckRequestModel,
        savedServices: Map<String, PaymentFieldModel> = emptyMap(),
        memoName: String = "",
        actionType: String = ServiceActionType.CHECK_ITEM.actionType,
        saveServiceEnabled: Boolean = false
    ) {
        // These are stored before the coroutine starts, because the item builders read them when
        // the answer arrives.
        this.memoName = memoName
        this.saveServiceEnabled = saveServiceEnabled
        this.savedServices = savedServices
        loaderState.postValue(true)
        // Saved fields with a null value are sent as "".
        val filledData: Map<String, Any> = savedServices.mapValues { it.value.value ?: "" }
        viewModelScope.launch {
            // The service id goes on as a string, "" when it is null, with no tax bank.
            checkPaymentAction(actionType, requestModel, filledData, requestModel.serviceId?.toString().orEmpty(), null)
        }
    }

    fun checkMemoPayment(
        memoCheckRequestModel: MemeoCheckRequestModel,
        parameters: Map<String, Any?>,
        serviceId: Int?,
        memoName: String,
        savedServices: Map<String, PaymentFieldModel>,
        memoId: Int,
        saveServiceEnabled: Boolean,
        saveServiceName: String?
    ) {
        this.memoName = memoName
        this.saveServiceEnabled = saveServiceEnabled
        this.savedServices = savedServices
        loaderState.postValue(true)
        viewModelScope.launch {
            when (val response = payAndTransferRepo.checkMemoPayment(memoCheckRequestModel)) {
                is ApiSuccess -> {
                    loaderState.postValue(false)
                    // The answer is raw JSON; a missing OpCode reads as -1 and takes the error
                    // branch.
                    val opCode = response.data.get("OpCode")?.asInt ?: -1
                    if (opCode == 0) {
                        // A null serviceId is never in TAX_SERVICE_IDS, so it always builds the
                        // ordinary item.
                        val item = if (serviceId in TAX_SERVICE_IDS) {
                            // Parameters with null values are dropped before the item is built,
                            // which is what makes the following non-null cast hold.
                            getTaxesPaymentItem(response.data, parameters.filterValues { it != null }.mapValues { it.value!! }, serviceId.toString())
                        } else getBasePaymentItem(
                            response.data.getAsJsonObject("Result"),
                            serviceId,
                            parameters.filterValues { it != null }.mapValues { it.value!! },
                            savedServices.mapValues { it.value.value ?: "" },
                            selectedServiceModel,
                            serviceId?.toString().orEmpty()
                        )
                        // saveServiceName, when present, takes the place of the title the builder
                        // set, and the memo id goes with the item.
                        item.title = saveServiceName ?: memoName
                        item.memoId = memoId
                        checkPaymentLiveData.postValue(IdramSuccess(item))
                    } else {
                        checkPaymentLiveData.postValue(IdramError(IdramErrorModel(IdramErrorEnum.BACKEND_ERROR, response.data.get("OpDesc")?.asString.orEmpty(), opCode)))
                    }
                }
                else -> postError(checkPaymentLiveData, response)
            }
        }
    }

    fun checkLoanForBookmark(memo: Memo) {
        // The memo's parameters and service id make up the check request, so the answer arrives
        // through repaymentTypeLiveData.
        checkRepaymentType(IdramServiceCheckRequestModel(memo.parameters, true, memo.serviceId))
    }

    fun checkRepaymentType(requestModel: IdramServiceCheckRequestModel) {
        // Progress is shown through Loading on this LiveData rather than through loaderState.
        repaymentTypeLiveData.postValue(Loading())
        viewModelScope.launch {
            when (val response = payAndTransferRepo.checkLoanRepayment(requestModel)) {
                is ApiSuccess -> {
                    val opCode = response.data.get("OpCode")?.asInt ?: -1
                    if (opCode == 0) {
                        repaymentTypeLiveData.postValue(IdramSuccess(response.data))
                    } else {
                        repaymentTypeLiveData.postValue(IdramError(IdramErrorModel(IdramErrorEnum.BACKEND_ERROR, response.data.get("OpDesc")?.asString.orEmpty(), opCode)))
                    }
                }
                else -> postError(repaymentTypeLiveData, response)
            }
        }
    }

    /** Repayment types as chooser items, default one first. */
    fun parseRepaymentTypeToChooser(types: List<RepayTypeModel>?): List<ChooserDataClass> =
        types.orEmpty().sortedWith(PayAndTransferViewModelParseRepaymentTypeToChooserSortedBy1())
            .map { type -> ChooserDataClass(type.id?.toString(), type.translation?.firstOrNull { it.lang == preferencesManager.getLanguage().backendName }?.value.orEmpty(), type.id?.toString()) }

    fun cardTopUp(account: String, description: String?, card: Any?) {
        // Both top-ups build the same two parameters, with Purpose set to "" when it is null.
        val params = mutableMapOf<String, Any>("Account" to account, "Purpose" to description.orEmpty())
        topUp(params, card)
    }

    fun accountTopUp(account: String, purpose: String?, bankingAccountModel: Any?) {
        val params = mutableMapOf<String, Any>("Account" to account, "Purpose" to purpose.orEmpty())
        topUp(params, bankingAccountModel)
    }

    private fun topUp(params: MutableMap<String, Any>, target: Any?) {
        // The top-up's service: a transfer to the account (the card's account) at the partner bank, named by the purpose.
        selectedServiceModel = ServiceDataModel(TO_ID_BANK_ACCOUNT, params["Purpose"]?.toString(), "ic_idbank", isServiceEnabled = true).apply {
            serviceInfo = target
        }
        loaderState.postValue(true)
        viewModelScope.launch {
            // The answer's source list is not read. Only the call's success decides between
            // posting the item and posting an error.
            val sources = paymentRepo.getPaymentSources(PaymentSourceRequestModel(arrayListOf("AMD"), true, true, true))
            loaderState.postValue(false)
            when (sources) {
                is ApiSuccess -> {
                    val item = OtherServicePaymentItem(params, selectedServiceModel, null)
                    // The item is marked as a between-accounts transfer, and its title is the
                    // purpose.
                    item.serviceId = TO_ID_BANK_ACCOUNT
                    item.paymentParam = params
                    item.betweenAccountTransferCase = true
                    item.title = params["Purpose"]
                    checkPaymentLiveData.postValue(IdramSuccess(item))
                }
                else -> postError(checkPaymentLiveData, sources)
            }
        }
    }

    /**
     * No loader is used. A failure posts an error only when force is true; otherwise it stays
     * silent.
     */
    fun getRocketCard(force: Boolean) {
        viewModelScope.launch {
            val sources = paymentRepo.getPaymentSources(PaymentSourceRequestModel(arrayListOf("AMD"), false, false, true))
            if (sources is ApiSuccess) {
                visaRocketLiveData.postValue(IdramSuccess(sources.data.result.sortedWith(PayAndTransferViewModelGetRocketCardSortedBy1())))
            } else if (force) {
                postError(visaRocketLiveData, sources)
            }
        }
    }

    /**
     * The caller supplies its own loader LiveData instead of the shared loaderState, and a null
     * request uses the default request model.
     */
    fun getSources(request: PaymentSourceRequestModel?, loader: MutableLiveData<Boolean>, required: Boolean) {
        loader.postValue(true)
        viewModelScope.launch {
            val model = request ?: PaymentSourceRequestModel()
            val sources = paymentRepo.getPaymentSources(model)
            loader.postValue(false)
            if (sources is ApiSuccess) {
                // With required set, the request model is posted before the sources, so that
                // observer fires first.
                if (required) requiredPaymentSourcesLiveData.postValue(IdramSuccess(model))
                betWeenAccountPaymentSourcesLiveData.postValue(IdramSuccess(sources.data.result.sortedWith(PayAndTransferViewModelGetSourcesSortedBy1())))
            } else {
                postError(betWeenAccountPaymentSourcesLiveData, sources)
            }
        }
    }

    /**
     * This is called inside a running coroutine. The success branch turns the shared loader off,
     * and postError turns it off on failure.
     */
    internal suspend fun getPayment(
        serviceModel: IdramServiceCheckRequestModel,
        newIdramServiceData: Map<String, Any>,
        newServiceId: String,
        taxBankModel: WithdrawBankDataModel?
    ) {
        when (val response = payAndTransferRepo.checkPayment(serviceModel)) {
            is ApiSuccess -> {
                loaderState.postValue(false)
                val opCode = response.data.get("OpCode")?.asInt ?: -1
                if (opCode == 0) {
                    // Tax services get the taxes item; every other service gets the item built
                    // from the answer's "Result" object.
                    val item = if (serviceModel.serviceId in TAX_SERVICE_IDS) {
                        getTaxesPaymentItem(response.data, serviceModel.otherIdramIdParam, newServiceId)
                    } else getBasePaymentItem(
                        response.data.getAsJsonObject("Result"),
                        serviceModel.serviceId,
                        serviceModel.otherIdramIdParam,
                        newIdramServiceData,
                        selectedServiceModel,
                        newServiceId
                    )
                    // For a tax bank, its id is added as BankId, or "" when the id is null.
                    taxBankModel?.let { item.paymentParam["BankId"] = it.id.orEmpty() }
                    checkPaymentLiveData.postValue(IdramSuccess(item))
                } else {
                    checkPaymentLiveData.postValue(IdramError(IdramErrorModel(IdramErrorEnum.BACKEND_ERROR, response.data.get("OpDesc")?.asString.orEmpty(), opCode)))
                }
            }
            else -> postError(checkPaymentLiveData, response)
        }
    }

    internal suspend fun getPaymentSources(
        request: PaymentSourceRequestModel,
        newIdramServiceData: Map<String, Any>,
        serviceId: Int?,
        newServiceId: String,
        errorKey: String,
        currency: String?
    ) {
        // The item is built from checkPaymentParams and not from the request, and it has no check
        // answer, since result is null.
        val response = paymentRepo.getPaymentSources(request)
        loaderState.postValue(false)
        // An empty source list counts as a failure and posts errorKey as the message.
        if (response is ApiSuccess && response.data.result.isNotEmpty()) {
            val item = getBasePaymentItem(null, serviceId, checkPaymentParams, newIdramServiceData, selectedServiceModel, newServiceId)
            currency?.let { item.chosedCurrency = it }
            checkPaymentLiveData.postValue(IdramSuccess(item))
        } else {
            checkPaymentLiveData.postValue(IdramError(IdramErrorModel(IdramErrorEnum.BACKEND_ERROR, errorKey)))
        }
    }

    /**
     * CMTPL checks post to cmptlResult, not to checkPaymentLiveData.
     */
    internal suspend fun checkCmptlPayment(serviceModel: IdramServiceCheckRequestModel) {
        when (val response = payAndTransferRepo.checkCmptlPayment(serviceModel)) {
            is ApiSuccess -> {
                loaderState.postValue(false)
                if (response.data.opCode == 0) {
                    cmptlResult.postValue(IdramSuccess(response.data.result))
                } else {
                    cmptlResult.postValue(IdramError(IdramErrorModel(IdramErrorEnum.BACKEND_ERROR, response.data.opDesc.orEmpty(), response.data.opCode)))
                }
            }
            else -> postError(cmptlResult, response)
        }
    }

    /** Builds the payment item for a checked service from the check answer and the typed values. */
    /**
     * The form GroupsViewModel calls for a saved memo: the saved fields fill the item, the English
     * service name is its title and the memo id travels with it.
     */
    fun getBasePaymentItem(
        result: JsonObject?,
        serviceId: Int?,
        apiLocationList: Map<String, Any>,
        params: Map<String, PaymentFieldModel>,
        serviceNameEN: String,
        memoId: Int
    ): BasePaymentItem {
        // SwiftPaymentFragment reads its memo as a SwiftPaymentItem, whose collectAdditionalData maps the saved fields
        if (serviceId == am.idram.library.util.SWIFT_SERVICE_ID) return am.idram.library.payment_screen.data.serviceDataModel.SwiftPaymentItem(null).also {
            // For this service the item is returned before the six-argument builder runs, so
            // paymentItem is not updated and the memo's fields stay whole in savedParams.
            it.serviceId = serviceId; it.savedParams = params.toMutableMap(); it.title = serviceNameEN; it.memoId = memoId
        }
        // Saved fields with a null value are dropped, so {A: "1", B: null} gives {A: "1"}.
        val filled = params.mapNotNull { (key, field) -> field.value?.let { key to it } }.toMap()
        // No service model is passed, and a null serviceId gives an empty id string, which leaves
        // the builder with the serviceId value.
        return getBasePaymentItem(result, serviceId, apiLocationList, filled, null, serviceId?.toString() ?: "").also {
            it.title = serviceNameEN
            it.memoId = memoId
            // This takes the place of the savedServices copy the builder set; the memo's own
            // fields are kept instead.
            it.savedParams = params.toMutableMap()
        }
    }

    fun getBasePaymentItem(
        result: JsonObject?,
        serviceId: Int?,
        serviceParams: Map<String, Any>,
        userServiceFilledData: Map<String, Any>,
        serviceDataModel: ServiceDataModel?,
        newServiceId: String
    ): BasePaymentItem {
        // The answer is also parsed as OtherServiceModel for every service, including parking and
        // fines, to read commission and amount range.
        val otherServiceModel = result?.let { gson.fromJson(it, OtherServiceModel::class.java) }
        // the parking check's zones and tariffs feed the form's zone chooser; a fine's check answers the fine it names
        val item = when (serviceId) {
            // Gson maps a null answer to a null model, and it?.tariffs then leaves the tariffs
            // null.
            PARKING_PAYMENT_SERVICE_ID -> gson.fromJson(result, ParkingPaymentModel::class.java)
                .let { ParkingPaymentItem(serviceDataModel, it).apply { parkingTariffModel = it?.tariffs } }
            ROAD_POLICE_TECHNICAL_DEVICE_AND_POLICEMAN -> PoliceFeesPaymentItem(serviceDataModel, gson.fromJson(result, PoliceFinePaymentModel::class.java))
            else -> OtherServicePaymentItem(serviceParams, serviceDataModel, otherServiceModel)
        }
        // A numeric newServiceId wins, then serviceId, then -1. For example, newServiceId "" with
        // serviceId 42 gives 42.
        item.serviceId = newServiceId.toIntOrNull() ?: serviceId ?: -1
        // The local id comes from the selected main service, or -1 when there is none.
        item.localServiceId = selectedMainService?.localServiceId ?: -1
        item.paymentParam = serviceParams.toMutableMap()
        // The saved fields are the ones stored by the last check call.
        item.savedParams = savedServices.toMutableMap()
        item.commission = otherServiceModel?.commission
        item.amountRange = otherServiceModel?.amountRange
        // The stored memo name is used when it is non-empty, otherwise the service's name key.
        item.title = memoName.ifEmpty { serviceDataModel?.nameKey }
        item.favoriteButtonEnabled = saveServiceEnabled
        // The last built item is kept in paymentItem, which the add-to-group sheet reads.
        paymentItem = item
        return item
    }

    /**
     * A tax check answers with the taxes owed as its "Result" list (TaxResponseModel); the item opens
     * TaxesPaymentFragment (taxesPayment), which pays the chosen years.
     */
    private fun getTaxesPaymentItem(answer: JsonObject, serviceParams: Map<String, Any>, newServiceId: String): BasePaymentItem {
        // The whole answer, not its "Result" object, is parsed as TaxResponseModel.
        val item = TaxesPaymentItem(selectedServiceModel, gson.fromJson(answer, TaxResponseModel::class.java), null)
        // A non-numeric newServiceId gives -1.
        item.serviceId = newServiceId.toIntOrNull() ?: -1
        item.paymentParam = serviceParams.toMutableMap()
        item.savedParams = savedServices.toMutableMap()
        item.title = memoName.ifEmpty { selectedServiceModel?.nameKey }
        item.favoriteButtonEnabled = saveServiceEnabled
        item.taxesPayment = true
        paymentItem = item
        return item
    }

    /**
     * Each group's services are copied with the given serviceType. A service without its own
     * fields gets the item's shared "fields" array, parsed again for each service, so no two
     * services share field objects.
     */
    internal fun createServicesGroupsFrom(groupArray: JsonArray, serviceItem: JsonObject, type: ServiceType): List<MainServiceDataModel> =
        groupArray.map { group ->
            val main = gson.fromJson(group, MainServiceDataModel::class.java)
            main.services = main.services?.map { service ->
                service.copy(serviceType = type).apply {
                    fieldDataModel = fieldDataModel ?: gson.fromJson<ArrayList<ServiceFieldDataModel>>(
                        serviceItem.getAsJsonArray("fields"), PayAndTransferViewModelGetServiceFieldFromJsonTurnsType1().type
                    )
                }
            }
            main
        }

    /**
     * Up to four asset files are parsed on every call; when an id appears in more than one, the
     * order of this list decides which one is used.
     */
    private fun findMainServiceById(context: Context, serviceId: Int?): MainServiceDataModel? =
        listOfNotNull(
            getBankAccountModel(context, COMMON_BANK_ACCOUNT_PATH),
            getIdPayServiceModel(context),
            getCMTPLService(context),
            getTaxiServiceModel(context)
        ).firstOrNull { main -> main.services?.any { it.serviceId == serviceId } == true }

    /**
     * A failed call or a non-zero opCode gives null, which callers treat as an empty list.
     */
    private inline fun <T, R> resultList(response: ApiResult<am.idram.library.network.base.IdramResponseModel<List<T>>>, map: (List<T>) -> R): R? =
        if (response is ApiSuccess && response.data.opCode == 0) map(response.data.result) else null

    /**
     * There are two overloads because nullable and non-null LiveData types erase to the same JVM
     * signature; JvmName separates them. Both turn the shared loader off before posting.
     */
    private fun <T> postError(liveData: MutableLiveData<IdramResult<T>?>, response: ApiResult<*>) {
        loaderState.postValue(false)
        liveData.postValue(errorOf(response))
    }

    @JvmName("postErrorNonNull")
    private fun <T> postError(liveData: MutableLiveData<IdramResult<T>>, response: ApiResult<*>) {
        loaderState.postValue(false)
        liveData.postValue(errorOf(response))
    }

    /**
     * No network gives a local error with the no-internet text, an API error carries its message
     * or "", and anything else becomes a backend error with no message.
     */
    private fun <T> errorOf(response: ApiResult<*>): IdramResult<T> = when (response) {
        is NoNetwork -> IdramError(IdramErrorModel(IdramErrorEnum.LOCAL_ERROR, am.idram.library.R.string.no_internet_error_key))
        is ApiError -> IdramError(IdramErrorModel(IdramErrorEnum.API_ERROR, response.message.orEmpty()))
        else -> IdramError(IdramErrorModel(IdramErrorEnum.BACKEND_ERROR))
    }

    companion object {
        private const val TICKET_SERVICE_ID = 155
        private const val PAY_TRANSFER_JSON = "pay_transfer.json"
        /**
         * Membership in this list is what sends both check paths to getTaxesPaymentItem.
         */
        private val TAX_SERVICE_IDS = listOf(PROPERTY_TAX_FOR_2021_AND_LATER, CAR_TAX_FOR_2021_AND_LATER)
    }
}
