/*
 * Holds the state of a SWIFT transfer form. It loads currencies, transfer directions and bank
 * names by BIC through the repository, and keeps the user's input in paymentItem: its paymentParam
 * map holds raw values under backend keys, and its savedParams map holds PaymentFieldModel
 * entries. Screens write input through putParams and read it back through getParam, while the
 * LiveData fields tell them which sections to enable and what the choosers show. Whether the
 * selected currency is RUB or RUR drives validation, required fields and enabled sections.
 * initData restores a prefilled form by searching swiftCurrencyList, so it only finds a currency
 * after getSwiftCurrencies has filled that list; canMakeTransfer is the final check and cleanData
 * resets the form.
 */
package am.idram.library.payment_screen.viewmodel

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.base.BaseViewModel
import am.idram.library.bookmark_manager.Memo
import am.idram.library.more_screen.compose.composeUtil.getTranslation
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.NoNetwork
import am.idram.library.payment_screen.data.ChooserDataClass
import am.idram.library.payment_screen.data.PaymentFieldModel
import am.idram.library.payment_screen.data.SelectorButtonType
import am.idram.library.payment_screen.data.ServiceFieldDataModel
import am.idram.library.payment_screen.data.ServiceFieldValidationType
import am.idram.library.payment_screen.data.SwiftTransferTypeEnum
import am.idram.library.payment_screen.data.getCurrencyByCode
import am.idram.library.payment_screen.data.request_model.BicNameRequestModel
import am.idram.library.payment_screen.data.responce_model.BicNameResponseModel
import am.idram.library.payment_screen.data.responce_model.DirectionResponseModel
import am.idram.library.payment_screen.data.responce_model.SwiftCurrencyResponseModel
import am.idram.library.payment_screen.data.responce_model.SwiftPaymentPurposeModel
import am.idram.library.payment_screen.data.responce_model.SwiftTransferModel
import am.idram.library.payment_screen.data.serviceDataModel.SwiftPaymentItem
import am.idram.library.payment_screen.repositories.SwiftTransferRepo
import am.idram.library.util.PreferencesManager
import am.idram.library.util.SWIFT_SERVICE_ID
import am.idram.library.util.getFormattedMoney
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * All network calls go through swiftRepo; preferencesManager only supplies the language used to
 * translate chooser labels.
 */
class SwiftTransferViewModel(
    private val swiftRepo: SwiftTransferRepo,
    private val preferencesManager: PreferencesManager
) : BaseViewModel() {
    /**
     * Set by canMakeTransfer: the generic fill-all-fields text when a required value is missing, a
     * formatted min or max message when the amount is out of range, and null after every check
     * passes.
     */
    var errorMessage: String? = null
    /**
     * initData sets this to true when a non-empty mediatorBankSwift was saved. While true,
     * canMakeTransfer requires mediatorBankSwift and updateEnabledState may enable the
     * corresponding account.
     */
    var intermediaryBankSwitched = false
    val bookmarksLiveData = MutableLiveData<List<Memo>>()
    val swiftCurrenciesLiveData =
        MutableLiveData<IdramResult<List<SwiftCurrencyResponseModel>>>()
    val swiftDirectionsLiveData =
        MutableLiveData<IdramResult<List<DirectionResponseModel>>?>()
    /**
     * Read only by saveBeneficiaryType, which turns the tab into "0" or "1" in the RUB case.
     */
    var selectedTab = SelectorButtonType.FIRST_POSITION

    //send to backend values mapper
    val savedValuesMap = mutableMapOf<String, String?>()
    /**
     * cleanData replaces this with an empty item. Routing is kept in savedParams, while keys such
     * as currencyCode, rubvo and mediatorAcc are kept in paymentParam.
     */
    var paymentItem: SwiftPaymentItem = SwiftPaymentItem(null)

    //user input fields
    val commissionValue = MutableLiveData<String>()
    /**
     * Kept as text; canMakeTransfer parses it as a Double and treats a missing or unparseable
     * value as 0.0.
     */
    val totalAmount = MutableLiveData<String>()
    /**
     * Both posted and set directly in this class, so code that runs right after a change, such as
     * isRubCase or the reason lookup in initData, reads the new currency at once.
     */
    var selectedSwiftCurrency: MutableLiveData<SwiftCurrencyResponseModel?> =
        MutableLiveData<SwiftCurrencyResponseModel?>()
    /**
     * True only after a receiver bank lookup reports that the bank has a payment purpose; while
     * true, canMakeTransfer requires paymentPurposeCode.
     */
    val enablePaymentPurposeLiveData = MutableLiveData<Boolean?>(false)
    /**
     * These defaults match what cleanData posts; updateEnabledState recomputes this flag and the
     * two below from the current params.
     */
    val enableRouting = MutableLiveData(true)
    val enableCorrespondingAccount = MutableLiveData(false)

    // enable beneficiary
    val enableBeneficiaryNameAddress = MutableLiveData(true)

    val messageLiveData = MutableLiveData<String?>()
    /**
     * Replaced on every successful getSwiftCurrencies. setSelectedCurrency and initData search
     * this list, so both find nothing before the first load.
     */
    var swiftCurrencyList: List<SwiftCurrencyResponseModel> = listOf()

    /**
     * Holds one LiveData per param key, such as receiverBankSwift or mediatorBankSwift, created on
     * demand. cleanData clears the map, so observers of the old instances stop receiving bank
     * names.
     */
    private val bicNameLiveDataMap = LinkedHashMap<String, MutableLiveData<BicNameResponseModel?>>()
    /**
     * Uses the enum id as the chooser code and the string resource named by the enum as the label.
     */
    private fun parseTransactionTypeChooser(
        transferType: SwiftTransferTypeEnum, context: Context
    ): ChooserDataClass {
        return ChooserDataClass(transferType.id.toString(), context.getString(transferType.nameResId)
        )
    }

    /**
     * The label is "item - description" when item is present, otherwise only the description
     * translated into the current language; a null item gives a null code.
     */
    private fun parseFeeTypeToChoose(item: SwiftTransferModel?): ChooserDataClass {
        return ChooserDataClass(
            item?.itemCode,
            (item?.item?.let { "$it - " } ?: "") + getTranslation(item?.description, preferencesManager.getLanguage())
        )
    }

    /**
     * charId is repeated as a label prefix, so charId 10 becomes "10 - " followed by the
     * translated name; a null purpose gives a null code.
     */
    private fun parsePaymentPurposeToChooser(purpose: SwiftPaymentPurposeModel?): ChooserDataClass {
        return ChooserDataClass(
            purpose?.charId,
            (purpose?.charId?.let { "$it - " } ?: "") + getTranslation(purpose?.name, preferencesManager.getLanguage())
        )
    }

    /**
     * Copies values from savedValuesMap into the backendValue of each field whose saveKey is in
     * the map. It changes the fields in place and returns the same list; fields without a stored
     * value keep theirs, and a null list comes back as null.
     */
    private fun updateInputFieldsValue(fields: List<ServiceFieldDataModel?>?): List<ServiceFieldDataModel?>? {
        fields?.let {
            for (item in fields) {
                if (savedValuesMap.containsKey(item?.saveKey)) {
                    item?.backendValue = savedValuesMap[item?.saveKey]
                }
            }
        }
        return fields
    }

    /**
     * All five values are read through getParam by backend key, so a missing key counts as blank
     * and makes this return false.
     */
    fun canGetCommission(): Boolean {
        return getParam("currencyCode").isNotBlank() &&
                getParam("value").isNotBlank() &&
                getParam("reason").isNotBlank() &&
                getParam("sourceProductId").isNotBlank() &&
                getParam("commissionAccount").isNotBlank()
    }

    /**
     * Checks the required values in order and returns false at the first gap. Those early returns
     * leave errorMessage on the generic text; only the two amount checks set a specific message.
     */
    fun canMakeTransfer(context: Context): Boolean {
        errorMessage = context.getString(R.string.please_fill_all_fields_correctly_key)
        // Most checks read paymentParam, but the Routing check reads savedParams.
        val paymentParams = paymentItem.paymentParam

        if (intermediaryBankSwitched) {
            if (paymentParams["mediatorBankSwift"]?.toString().isNullOrEmpty()) {
                return false
            }
        }

        if (paymentParams["receiverBankName"]?.toString().isNullOrEmpty()) {
            return false
        }

        // In the RUB case, mediatorAcc and rubvo are both required; the two isRubCase checks ask
        // the same question.
        if (isRubCase()) {
            if (paymentParams["mediatorAcc"]?.toString().isNullOrEmpty()) {
                return false
            }
        }

        // Routing is required only while the routing section is enabled. updateEnabledState
        // enables it only when receiverBankSwift and mediatorAcc are both blank.
        if (enableRouting.value == true) {
            if (paymentItem.savedParams["Routing"]?.value?.toString().isNullOrEmpty()) {
                return false
            }
        }
        if (isRubCase()) {

            if (paymentParams["rubvo"]?.toString().isNullOrEmpty()) {
                return false
            }
        }

        if (enablePaymentPurposeLiveData.value == true) {
            if (paymentParams["paymentPurposeCode"]?.toString().isNullOrEmpty()) {
                return false
            }
        }
        if (paymentParams["trfSphere"]?.toString().isNullOrEmpty()) {
            return false
        }

        if (paymentParams["reason"]?.toString().isNullOrEmpty()) {
            return false
        }

        if (paymentParams["purpose"]?.toString().isNullOrEmpty()) {
            return false
        }


        // Limits come from amountRange when it is present, otherwise from the item's own min and
        // max. Example: a max of 5000 and a total of 6000 fails here with the maximum message.
        val amount = totalAmount.value?.toDoubleOrNull() ?: 0.0
        if (amount > (paymentItem.amountRange?.maxAmount ?: paymentItem.maxAmount)) {
            errorMessage = context.getString(
                R.string.maximum_amount_key,
                (paymentItem.amountRange?.maxAmount ?: paymentItem.maxAmount)
                    .getFormattedMoney(),
                paymentItem.chosedCurrency
            )
            return false
        }

        // An empty or non-numeric total parses as 0.0, so it fails here whenever the minimum is
        // above zero.
        if ((totalAmount.value?.toDoubleOrNull() ?: 0.0)
            < (paymentItem.amountRange?.minAmount ?: paymentItem.minAmount)
        ) {

            errorMessage = context.getString(
                R.string.minimum_amount_key,
                (paymentItem.amountRange?.minAmount ?: paymentItem.minAmount)
                    .getFormattedMoney(),
                paymentItem.chosedCurrency
            )
            return false
        }
        // Outside the RUB case, a passing check removes mediatorAcc from the params. In the RUB
        // case it is required and kept.
        if (!isRubCase()) paymentItem.paymentParam.remove("mediatorAcc")
        errorMessage = null
        return true
    }

    /**
     * Resets the per-form state. The LiveData resets are posted and land after this returns, while
     * paymentItem is replaced at once. savedValuesMap, the currency list and the selected currency
     * are kept.
     */
    fun cleanData() {
        bicNameLiveDataMap.clear()
        swiftDirectionsLiveData.postValue(null)
        enablePaymentPurposeLiveData.postValue(false)
        enableRouting.postValue(true)
        enableCorrespondingAccount.postValue(false)
        enableBeneficiaryNameAddress.postValue(true)
        commissionValue.postValue("")
        totalAmount.postValue("")
        messageLiveData.postValue(null)
        paymentItem = SwiftPaymentItem(null)
    }

    /**
     * Keeps only SWIFT bookmarks; a null list posts nothing and leaves the previous value in
     * place.
     */
    fun filterBookmarks(bookmarks: List<Memo>?) {
        bookmarks?.filter { it.serviceId == SWIFT_SERVICE_ID }?.let { filteredList ->
            bookmarksLiveData.postValue(filteredList)
        }
    }

    /**
     * Looks up a bank by BIC for the field named by key and publishes the result on that key's
     * LiveData. When searchPaymentViewModel is passed for the receiver bank, the saved payment
     * purpose is also restored into its chooser.
     */
    fun getBicName(
        bicName: String,
        key: String,
        searchPaymentViewModel: SearchPaymentViewModel? = null
    ) {
        // A blank BIC first clears the shown bank, then reaches the length check below and
        // returns.
        if (bicName.isBlank())
            getBicNameMappedLiveData(key).postValue(BicNameResponseModel())
        // Codes shorter than 8 characters are not looked up, and for the receiver field the
        // payment purpose is turned off. For example, "ABCD" returns here with no request.
        if (bicName.length < 8) {
            if (key == "receiverBankSwift")
                enablePaymentPurposeLiveData.postValue(false)
            return
        }

        // The request carries the selected currency's currency field, or an empty string when no
        // currency is selected.
        val requestModel = BicNameRequestModel(
            selectedSwiftCurrency.value?.currency ?: "", bicName
        )
        loaderState.postValue(true)
        // Clears the previous bank before the request, so a stale name is not shown while the
        // request runs.
        getBicNameMappedLiveData(key).postValue(BicNameResponseModel())
        viewModelScope.launch {
            when (val result = swiftRepo.getBicName(requestModel)) {
                is ApiError -> {
                    loaderState.postValue(false)
                }

                is NoNetwork -> {
                    loaderState.postValue(false)
                }

                is ApiSuccess -> {
                    loaderState.postValue(false)
                    // opCode 0 marks success. Any other code clears the bank and, for the receiver
                    // field, turns the payment purpose off.
                    if (result.data.opCode == 0) {
                        // enable payment purposed field
                        if (key == "receiverBankSwift") {
                            enablePaymentPurposeLiveData.postValue(result.data.result.hasPaymentPurpose == true)
                            // Stores the bank name under both receiverBankName and
                            // ReceiverBankName; canMakeTransfer requires receiverBankName.
                            putParams(result.data.result.name ?: "", "receiverBankName", "ReceiverBankName")
                            searchPaymentViewModel?.run {
                                // Looks for the purpose whose charId equals the stored
                                // paymentPurposeCode; if none matches, a chooser with a null code
                                // is posted.
                                this@SwiftTransferViewModel.paymentItem.paymentParam["paymentPurposeCode"]?.let { code ->
                                    getMappedLiveData("paymentPurposeCode").postValue(
                                        parsePaymentPurposeToChooser(
                                            result.data.result.paymentPurposeRequest?.firstOrNull {
                                                it.charId == code.toString()
                                            }
                                        )
                                    )
                                }
                            }
                        }
                        getBicNameMappedLiveData(key).postValue(result.data.result)
                    } else {
                        getBicNameMappedLiveData(key).postValue(BicNameResponseModel())
                        if (key == "receiverBankSwift")
                            enablePaymentPurposeLiveData.postValue(false)
                    }
                }
            }
        }
    }

    /**
     * Returns the cached LiveData for key, or creates and stores a new one. Callers asking for the
     * same key share one instance until cleanData clears the map.
     */
    fun getBicNameMappedLiveData(key: String): MutableLiveData<BicNameResponseModel?> {
        val liveData: MutableLiveData<BicNameResponseModel?> =
            bicNameLiveDataMap[key] ?: MutableLiveData<BicNameResponseModel?>()
        bicNameLiveDataMap[key] = liveData
        return liveData
    }

    /**
     * Looks in paymentParam by key first, then in savedParams by saveKey, and falls back to an
     * empty string, so callers can test with isBlank. When both keys are given, a paymentParam
     * value wins.
     */
    fun getParam(key: String? = null, saveKey: String? = null): String {
        key?.let {
            paymentItem.paymentParam[it]?.toString()?.let { value ->
                return value
            }
        }
        saveKey?.let {
            paymentItem.savedParams[it]?.value?.toString()?.let { value ->
                return value
            }
        }
        return ""
    }

    /**
     * On success with opCode 0, the list is stored and a currency is selected before the list is
     * posted, so observers see the selection already in place.
     */
    fun getSwiftCurrencies() {
        loaderState.postValue(true)
        viewModelScope.launch {
            when (val result = swiftRepo.getSwiftCurrencies()) {
                is ApiError -> {
                    loaderState.postValue(false)
                    swiftCurrenciesLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR, result.message ?: ""
                            )
                        )
                    )
                }

                is NoNetwork -> {
                    loaderState.postValue(false)
                    swiftCurrenciesLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR, R.string.no_internet_error_key
                            )
                        )
                    )
                }

                is ApiSuccess -> {
                    loaderState.postValue(false)
                    if (result.data.opCode == 0) {
                        swiftCurrencyList = result.data.result
                        // A stored currencyCode is matched through the named argument currency,
                        // that is, against each model's currency field. Otherwise the first
                        // currency's code is used; an empty list selects nothing.
                        if (paymentItem.paymentParam["currencyCode"] != null) {
                            setSelectedCurrency(
                                currency = paymentItem.paymentParam["currencyCode"].toString()
                            )
                        } else {
                            setSelectedCurrency(swiftCurrencyList.firstOrNull()?.currencyCode)
                        }
                        swiftCurrenciesLiveData.postValue(IdramSuccess(swiftCurrencyList))
                    } else {
                        swiftCurrenciesLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.BACKEND_ERROR,
                                    result.data.opDesc ?: "",
                                    result.data.opCode
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Without searchPaymentViewModel, the whole direction list is posted. With it, the list only
     * restores the stored rubvo value into that view model's chooser, and swiftDirectionsLiveData
     * is left unchanged.
     */
    fun getSwiftDirections(searchPaymentViewModel: SearchPaymentViewModel? = null) {
        loaderState.postValue(true)
        viewModelScope.launch {
            when (val result = swiftRepo.getDirection()) {
                is ApiError -> {
                    loaderState.postValue(false)
                    swiftDirectionsLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR, result.message ?: ""
                            )
                        )
                    )
                }

                is NoNetwork -> {
                    loaderState.postValue(false)
                    swiftDirectionsLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR, R.string.no_internet_error_key
                            )
                        )
                    )
                }

                is ApiSuccess -> {
                    loaderState.postValue(false)
                    // An empty list is reported as a backend error with an empty message.
                    if (result.data.isNotEmpty()) {
                        if (searchPaymentViewModel != null) {
                            // If the stored rubvo is absent, nothing is posted. If no direction
                            // matches it, a chooser with an empty code is posted.
                            paymentItem.paymentParam["rubvo"]?.let { code ->
                                val item = result.data.find {
                                    it.charId == code
                                }
                                searchPaymentViewModel.getMappedLiveData("rubvo")
                                    .postValue(
                                        ChooserDataClass(
                                            item?.charId ?: "",
                                            (item?.charId ?: "") + " - " + item?.nameR
                                        )
                                    )
                            }
                        } else swiftDirectionsLiveData.postValue(IdramSuccess(result.data))
                    } else {
                        swiftDirectionsLiveData.postValue(
                            IdramError(
                                IdramErrorModel(IdramErrorEnum.BACKEND_ERROR, "")
                            )
                        )
                    }
                }
            }
        }
    }

    fun getSwiftValidationTypeValue(): Int {
        return if (isRubCase()) {
            9
        } else {
            11
        }
    }

    /**
     * Input validation switches between Russian and English character sets along with the
     * currency, and uses the same RUB test as getSwiftValidationTypeValue.
     */
    fun getValidationType(): Int {
        return if (isRubCase()) {
            ServiceFieldValidationType.ONLY_RUSSIAN_CHARACTERS_SYMBOLS.type
        } else {
            ServiceFieldValidationType.ONLY_ENGLISH_CHARACTERS_SYMBOLS.type
        }
    }

    /**
     * Restores a prefilled form into the choosers of searchPaymentViewModel and starts lookups for
     * the saved BICs and rubvo.
     */
    fun initData(searchPaymentViewModel: SearchPaymentViewModel, context: Context) {
        // Runs even when currencyCode is absent, and then searches for a null currency. The value
        // is also set directly because the reason lookup below reads it right away.
        paymentItem.paymentParam["currencyCode"].let { currencyCode ->
            selectedSwiftCurrency.postValue(swiftCurrencyList.find { it.currency == currencyCode })
            selectedSwiftCurrency.value = swiftCurrencyList.find { it.currency == currencyCode}
        }
        paymentItem.paymentParam["value"]?.let {
            totalAmount.postValue(it.toString())
        }
        paymentItem.paymentParam["trfSphere"]?.let {
            searchPaymentViewModel.getMappedLiveData("trfSphere").
            postValue(parseTransactionTypeChooser(SwiftTransferTypeEnum.getFromId(it.toString()), context))
        }
        // The reason is resolved against the transfer types of the currency selected just above.
        paymentItem.paymentParam["reason"]?.let { reason ->
            searchPaymentViewModel.getMappedLiveData("reason").
            postValue(parseFeeTypeToChoose(selectedSwiftCurrency.value?.swiftTransfers?.find { it.itemCode == reason }))
        }
        paymentItem.paymentParam["receiverBankSwift"]?.let {
            getBicName(it.toString(), "receiverBankSwift", searchPaymentViewModel)
        }
        paymentItem.paymentParam["mediatorBankSwift"]?.let {
            getBicName(it.toString(), "mediatorBankSwift")
        }
        paymentItem.paymentParam["rubvo"]?.let {
            getSwiftDirections(searchPaymentViewModel)
        }
        // Computed after the lookups start. updateEnabledState, called next, uses it for the
        // corresponding-account flag.
        intermediaryBankSwitched = !paymentItem.paymentParam["mediatorBankSwift"]?.toString().isNullOrEmpty()
        updateEnabledState()
    }

    /**
     * Uses the same test that initData stores in intermediaryBankSwitched, but reads it live from
     * paymentParam.
     */
    fun isIntermediaryBankSwitched(): Boolean {
        return !paymentItem.paymentParam["mediatorBankSwift"]?.toString().isNullOrEmpty()
    }

    /**
     * Maps the selected currency's code through getCurrencyByCode and falls back to the stored
     * currencyCode param when the mapping is empty. For example, an empty mapping with
     * currencyCode RUB returns true.
     */
    fun isRubCase(): Boolean {
        val currency: Any = getCurrencyByCode(selectedSwiftCurrency.value?.currencyCode).ifEmpty {
            paymentItem.paymentParam["currencyCode"] ?: ""
        }
        return currency == "RUR" || currency == "RUB"
    }

    /**
     * Each direction becomes a chooser with charId as its code and "charId - nameR" as its label;
     * a null charId becomes an empty string.
     */
    fun parseDictionToChooser(dictionList: List<DirectionResponseModel>): List<ChooserDataClass> {
        return dictionList.map { item ->
            ChooserDataClass(
                item.charId ?: "", (item.charId ?: "") + " - " + item.nameR
            )
        }
    }

    /**
     * Empty when no currency is selected or the selected currency has no transfer types.
     */
    fun parseFeeTypeToChooserList(): List<ChooserDataClass> {
        return selectedSwiftCurrency.value?.swiftTransfers?.map {
            parseFeeTypeToChoose(it)
        } ?: listOf()
    }

    /**
     * Reads the purposes from the last receiver bank lookup, so the list is empty until a lookup
     * succeeds.
     */
    fun parsePaymentPurposeToChooserList(): List<ChooserDataClass> {
        return getBicNameMappedLiveData("receiverBankSwift").value?.paymentPurposeRequest?.map { item ->
            parsePaymentPurposeToChooser(item)
        } ?: listOf()
    }

    fun parseSwiftCurrencyListToChooser(): List<ChooserDataClass> {
        return swiftCurrencyList.map { parseSwiftCurrencyToChooser(it) }
    }

    /**
     * Uses currency as both code and label, and passes currencyCode as the third value.
     */
    fun parseSwiftCurrencyToChooser(currencyModel: SwiftCurrencyResponseModel?): ChooserDataClass {
        return ChooserDataClass(
            currencyModel?.currency ?: "",
            currencyModel?.currency ?: "",
            currencyModel?.currencyCode
        )
    }

    /**
     * Lists every SwiftTransferTypeEnum entry in declaration order.
     */
    fun parseTransactionTypeChooserList(context: Context): List<ChooserDataClass> {
        return SwiftTransferTypeEnum.entries.map {
            parseTransactionTypeChooser(it, context)
        }
    }

    /**
     * Writes the raw value to paymentParam under key and, separately, wraps it in a
     * PaymentFieldModel in savedParams under saveKey. Either key may be null to skip that map.
     */
    fun putParams(
        value: Any, key: String? = null, saveKey: String? = null
    ) {
        key?.let {
            paymentItem.paymentParam[it] = value
        }
        saveKey?.let {
            paymentItem.savedParams[it] = PaymentFieldModel(saveKey, value)
        }
    }

    /**
     * Stores the beneficiary kind under f59Pkind in savedValuesMap: "0" for the first tab, "1" for
     * the second, and an empty string for any non-RUB currency.
     */
    fun saveBeneficiaryType() {
        val rubInt = if (isRubCase()) {
            when (selectedTab) {
                SelectorButtonType.FIRST_POSITION -> "0"
                SelectorButtonType.SECOND_POSITION -> "1"
            }
        } else {
            ""
        }
        savedValuesMap["f59Pkind"] = rubInt
    }

    /**
     * Picks the first currency matching either argument. Only when its code differs from the
     * current selection does it clear savedValuesMap, store the new CurrencyCode there and publish
     * the model, so choosing the same currency again changes nothing. If nothing matches while a
     * currency is selected, the selection becomes null and the map is still cleared.
     */
    fun setSelectedCurrency(currencyCode: String? = null, currency: String? = null) {
        val currencyModel = swiftCurrencyList.firstOrNull { currencyItem ->
            currencyItem.currency == currency || currencyItem.currencyCode == currencyCode
        }
        val oldCurrency = currencyModel?.currencyCode != selectedSwiftCurrency.value?.currencyCode
        if (oldCurrency) {
            savedValuesMap.clear()
            savedValuesMap["CurrencyCode"] = currencyModel?.currency ?: ""
            selectedSwiftCurrency.postValue(currencyModel)
            selectedSwiftCurrency.value = currencyModel
        }
    }

    /**
     * Routing stays open only while neither a receiver BIC nor a mediatorAcc is set. The
     * corresponding account needs an intermediary bank, no Routing and a non-RUB currency.
     * Beneficiary name and address need no receiver BIC and a non-RUB currency.
     */
    fun updateEnabledState() {
        enableCorrespondingAccount.postValue(
            intermediaryBankSwitched && getParam(saveKey = "Routing").isBlank() && !isRubCase()
        )

        enableRouting.postValue(
            getParam("receiverBankSwift").isBlank() && getParam("mediatorAcc").isBlank()
        )

        enableBeneficiaryNameAddress.postValue(
            getParam("receiverBankSwift").isBlank() && !isRubCase()
        )
    }
}
