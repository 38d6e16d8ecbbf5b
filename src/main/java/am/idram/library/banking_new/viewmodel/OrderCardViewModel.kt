/*
 * Drives an order-a-bank-card flow: it loads card products, delivery options, bank branches,
 * streets and postal locations, then turns the collected form values into the request that orders
 * the card, paying any fee first if needed. Each loader runs on viewModelScope, switches
 * loaderState on and off, and posts its outcome to its own LiveData for the UI to observe. The
 * order flow shares state: the UI fills orderCardDataMap, collectOrderCardParams turns it into
 * finalData, and collectParam then sends finalData either straight to setCard or through a fee
 * payment chosen by hasFee and payFromCardCase. The postal chooser is driven by
 * setHaypostChooserList, which clears hayPostFinalList and starts the matching region, city,
 * street or postal-code request.
 */
package am.idram.library.banking_new.viewmodel

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.banking_new.compose.view.getCurrencyIcon
import am.idram.library.banking_new.data.WebViewDataClass
import am.idram.library.banking_new.data.orerNewCard.OpenHaypostChooserTypeEnum
import am.idram.library.banking_new.data.orerNewCard.OrderBankCardTypeModelNew
import am.idram.library.banking_new.data.orerNewCard.OrderCardCurrencyModel
import am.idram.library.banking_new.data.orerNewCard.OrderCardDeliveryDateModel
import am.idram.library.banking_new.data.orerNewCard.OrderCardType
import am.idram.library.banking_new.data.orerNewCard.OrderOnlineCardTypeModel
import am.idram.library.banking_new.data.response_model.BankBranchModel
import am.idram.library.banking_new.data.response_model.HaypostInfoDataClass
import am.idram.library.banking_new.data.response_model.StreetModel
import am.idram.library.banking_new.repository.BankingRepo
import am.idram.library.base.BaseViewModel
import am.idram.library.more_screen.compose.composeUtil.getTranslation
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResponseModel
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.network.base.NoNetwork
import am.idram.library.payment_screen.data.ChooserDataClass
import am.idram.library.payment_screen.data.PaymentSourceEnum
import am.idram.library.payment_screen.data.request_model.ApplyLoanClientInfo
import am.idram.library.payment_screen.data.request_model.ServicePayRequestModel
import am.idram.library.payment_screen.data.responce_model.PaymentResponseModel
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import am.idram.library.payment_screen.repositories.PaymentRepo
import am.idram.library.service_new.data.OrderBankCardModelNew
import am.idram.library.util.FROM_BANK_CARD_SERVICE_ID
import am.idram.library.util.NetworkSystemManager
import am.idram.library.util.PreferencesManager
import am.idram.library.util.getFullUrl

import android.content.Context
import android.text.Html

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.JsonObject

import kotlinx.coroutines.launch

class OrderCardViewModel(
    val bankingRepo: BankingRepo,
    val paymentRepo: PaymentRepo,
    val preferencesManager: PreferencesManager,
    val networkSystemManager: NetworkSystemManager,
) : BaseViewModel() {

    val openOrderCardDialog = MutableLiveData<Boolean>()

    /**
     * Takes Loading, then success with the whole response or an error, while onlineCardTypeModel
     * carries only the parsed result.
     */
    val getOnlineCardTypeResponseModel =
        MutableLiveData<IdramResult<IdramResponseModel<OrderOnlineCardTypeModel>>>()
    var onlineCardTypeModel = MutableLiveData<OrderOnlineCardTypeModel>()

    val orderCardTypeList = MutableLiveData<List<OrderBankCardTypeModelNew>>()
    /**
     * Error channel for getOrderCardInfo; success goes to orderCardTypeList.
     */
    val orderCardsInfoErrorModel = MutableLiveData<IdramError<IdramErrorModel>>()


    val bankBranchesLiveData = MutableLiveData<List<ChooserDataClass>>()
    val streetListLiveData = MutableLiveData<List<ChooserDataClass>>()
    val orderCardDeliveryDates = MutableLiveData<List<OrderCardDeliveryDateModel>>()

    /**
     * Filled by getPostalBranches, while haypostBranchInfoList below is filled by
     * getPostalRegions.
     */
    var haypostRegionInfoList = MutableLiveData<List<HaypostInfoDataClass>>()
    var haypostBranchInfoList = MutableLiveData<List<HaypostInfoDataClass>>()
    /**
     * Items for whichever postal chooser was last requested; every postal loader overwrites it,
     * and it is null while a request is pending.
     */
    val hayPostFinalList = MutableLiveData<List<ChooserDataClass>>()
    /**
     * Kept only after a client info response with opCode 0, alongside the LiveData result.
     */
    var clientInfo: ApplyLoanClientInfo? = null
    val clientInfoLiveData = MutableLiveData<IdramResult<ApplyLoanClientInfo>>()
    val hayPostCityInfoList = MutableLiveData<List<HaypostInfoDataClass>>()
    val hayPostStreetInfoList = MutableLiveData<List<HaypostInfoDataClass>>()

    /**
     * Together with payFromCardCase, picks one of the three send paths in collectParam.
     */
    var hasFee = false
    var payFromCardCase = false
    val selectedTextFieldValue = MutableLiveData<String>()
    val openCardReader = MutableLiveData<Boolean>()

    /**
     * Fields for the fee payment from a card; refillFromCard adds pin and ServiceId to this map in
     * place.
     */
    var refillCardData: MutableMap<String, Any> = mutableMapOf()
    var refillCardLiveData =
        MutableLiveData<IdramResult<PaymentResponseModel>>()


    val updatedStartDestination = MutableLiveData<String>()
    val setCardLiveData = MutableLiveData<IdramResult<Any>>()
    val setCardResult = MutableLiveData<IdramResult<Void?>?>()
    val orderCardResult = MutableLiveData<IdramResult<Void?>?>()
    val openOrderCardLiveData = MutableLiveData<Boolean>()

    val openCalendarChooser = MutableLiveData<Boolean>()
    val showWebView = MutableLiveData<Boolean>()
    val openWebPageLiveData = MutableLiveData<WebViewDataClass>()
    /**
     * Raw order form values keyed by request field name, read by collectOrderCardParams and
     * cleared by resetOrderCardState.
     */
    var orderCardDataMap = HashMap<String, Any>()
    /**
     * Request body built by collectOrderCardParams and read by collectParam and by the default
     * argument of setCard.
     */
    var finalData: MutableMap<String, Any> = mutableMapOf()

    var calendarDates: List<String>? = null


    /**
     * Upper-cases the code to pick a color resource; RUB and RUR share one color, and any other
     * code, including null, gets the icon with a null color.
     */
    private fun getCurrencyIconAndColor(currency: String?): Pair<String?, Int?> {
        return when (currency?.uppercase()) {
            "AMD" -> Pair(getCurrencyIcon(currency), R.color.static_10)
            "USD" -> Pair(getCurrencyIcon(currency), R.color.success_2)
            "EUR" -> Pair(getCurrencyIcon(currency), R.color.link)
            "RUB" -> Pair(getCurrencyIcon(currency), R.color.rur_bg_color)
            "RUR" -> Pair(getCurrencyIcon(currency), R.color.rur_bg_color)
            else -> Pair(getCurrencyIcon(currency), null)
        }
    }

    /**
     * Adds pin and the fields that identify the fee payment source to the order params, then
     * orders the card through setCard in the same request.
     */
    private fun payFromIdram(
        selectedPaymentSource: PaymentSource?,
        pin: String,
        context: Context,
        finalOrderCardParams: HashMap<String, Any>,
    ) {
        finalOrderCardParams["pin"] = pin


        // Card and account sources are sent by account number, an attached card by binding id plus
        // device info, and any other or null source with an empty sourceProductId.
        when (PaymentSourceEnum.getFromId(selectedPaymentSource?.accountType)) {
            PaymentSourceEnum.ID_BANK_CARD, PaymentSourceEnum.ID_BANK_ACCOUNT -> {
                finalOrderCardParams["sourceProductId"] = selectedPaymentSource?.accountNumber ?: ""

            }
            PaymentSourceEnum.ATTACHED_CARD -> {
                finalOrderCardParams["BindingId"] = selectedPaymentSource?.bindingId ?: ""
                finalOrderCardParams["CJSInfo"] = networkSystemManager.getDeviceInfo(context)
            }
            else -> {
                finalOrderCardParams["sourceProductId"] = ""
            }
        }

        // setCard copies these params again and sets pin once more, so the caller's map is not
        // changed after this point.
        setCard(pin, finalOrderCardParams)

    }

    /**
     * Pays the fee from a card as a separate payment; its result arrives in refillCardLiveData,
     * not setCardLiveData.
     */
    private fun refillFromCard(pin: String, context: Context, refillCardData: MutableMap<String, Any>) {
        refillCardData["pin"] = pin
        refillCardData["ServiceId"] = FROM_BANK_CARD_SERVICE_ID

        // Snapshot taken after pin and ServiceId are added, so the request holds both of them as
        // well as the model's own pin and serviceId.
        val dataToSend = refillCardData.toMutableMap()

        val deviceInfo = networkSystemManager.getDeviceInfo(context)
        makePayment(
            ServicePayRequestModel(
                dataToSend,
                pin = pin,
                serviceId = FROM_BANK_CARD_SERVICE_ID, cjsInfo = deviceInfo
            )
        )

    }

    /**
     * Asks the server for the client's personal info and posts success or an error to
     * clientInfoLiveData; the loader is cleared on every branch.
     */
    fun checkClientPersonalInfo() {
        loaderState.postValue(true)
        viewModelScope.launch {
            val result = bankingRepo.clientInfo()

            when (result) {
                is ApiError -> {
                    loaderState.postValue(false)
                    clientInfoLiveData.postValue(IdramError(IdramErrorModel(IdramErrorEnum.BACKEND_ERROR, result.message ?: "")))

                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                    clientInfoLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                }
                is ApiSuccess -> {
                    loaderState.postValue(false)
                    val data = result.data as IdramResponseModel<ApplyLoanClientInfo>
                    // opCode 0 marks success; any other code posts opDesc as a backend error and
                    // leaves clientInfo unchanged.
                    if (data.opCode == 0) {
                        clientInfo = data.result
                        clientInfoLiveData.postValue(IdramSuccess(data.result))
                    } else {
                        clientInfoLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.BACKEND_ERROR,
                                    data.opDesc ?: ""
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    // Helper to collect the parameters for the final call
    fun collectOrderCardParams(
        selectedOrderCard: OrderBankCardModelNew?,
        selectedBankCardType: OrderBankCardTypeModelNew?,
        isCreditLineCase: Boolean,
        isVirtual: Boolean
    ) {
        // make a NEW map so there is no shared state with previous calls
        val dataToSend: MutableMap<String, Any> = orderCardDataMap.toMutableMap()

        // For example deliveryDate D, an empty deliveryBranchId and deliveryAddress A give the
        // delivery text "D# 09:30 - 22:00 A".
        val deliveryDate = dataToSend["deliveryDate"]?.toString() ?: ""
        // a missing or empty value falls back to the default delivery hours
        val deliveryBranchId = dataToSend["deliveryBranchId"]?.toString().takeUnless { it.isNullOrEmpty() } ?: "09:30 - 22:00"
        val deliveryAddress = dataToSend["deliveryAddress"]?.toString() ?: ""

        // A delivery value already in the map is kept; it is only composed from the helper fields
        // when absent, and virtual cards send no delivery at all.
        if (!isVirtual) {
            dataToSend["delivery"] = dataToSend["delivery"]?.toString() ?: "$deliveryDate# $deliveryBranchId $deliveryAddress"
        } else {
            dataToSend.remove("delivery")
        }

        // Strips every plus sign, so "+1234" becomes "1234"; a missing phone becomes an empty
        // string.
        dataToSend["phone"] = dataToSend["phone"]?.toString()?.replace("+", "") ?: ""
        dataToSend["iscreditline"] = isCreditLineCase
        dataToSend["profile"] = selectedOrderCard?.profile ?: ""
        // Uses the first color marked selected; getOrderCardInfo marks the first color of each
        // card, so this is empty only when the card has no colors.
        dataToSend["crdcolor"] = selectedBankCardType?.orderBankCardColorModelList
            ?.firstOrNull { it.isSelected }?.color ?: ""
        dataToSend["currency"] = selectedOrderCard?.currency ?: ""
        dataToSend["sendemail"] = "1"

        // Remove the delivery helper fields
        listOf("deliveryBranch", "deliveryBranchId", "deliveryAddress", "deliveryDate").forEach {
            // These helper keys are only inputs to the delivery text and must not reach the
            // server.
            dataToSend.remove(it)
        }

        // Always replace for new/separate call
        finalData = dataToSend
    }


    /**
     * Needs collectOrderCardParams to have run first; otherwise finalData is empty or from an
     * earlier order and that is what gets sent.
     */
    fun collectParam(selectedPaymentSource: PaymentSource?, pin: String, context: Context) {
        if (hasFee) {
            // The card fee path sends only refillCardData as a payment; ordering the card is not
            // started here on this path.
            if (payFromCardCase) {
                refillFromCard(pin, context, refillCardData)
            } else {
                // Each call to collectParam uses a NEW HashMap
                val params = HashMap(finalData)
                payFromIdram(selectedPaymentSource, pin, context, params)
            }
        } else {
            // No fee: the card is ordered directly with a copy of finalData.
            setCard(pin, HashMap(finalData))
        }
    }


    /**
     * Loads bank branches with no query params and maps each to a chooser item with branch code as
     * id, translated name as title and translated address as subtitle.
     */
    fun getBankBranchList() {
        loaderState.postValue(true)
        viewModelScope.launch {
            val queryParam = HashMap<String, String>()
            when (val result = bankingRepo.getBankBranchList(queryParam)) {
                is ApiSuccess -> {
                    loaderState.postValue(false)

                    val data = result.data as IdramResponseModel<List<BankBranchModel>>
                    if (data.opCode == 0) {

                        // Resolves translations in the current app language and stores them on the
                        // models before mapping; names go through Html.fromHtml so only their text
                        // is kept.
                        data.result.forEach {
                            it.finalAddress = getTranslation(it.address?.translation, preferencesManager.getLanguage())
                            it.finalName = Html.fromHtml(getTranslation(it.name?.translation, preferencesManager.getLanguage())).toString()
                        }

                        val mappedList = mutableListOf<ChooserDataClass>()

                        data.result.forEach {
                            mappedList.add(
                                ChooserDataClass(
                                    id = it.branchCode.toString(),
                                    title = it.finalName.toString(),
                                    subTitle = it.finalAddress
                                )
                            )
                        }
                        bankBranchesLiveData.postValue(mappedList)
                    } else {
                        // Observers get null both for a non-zero opCode and for any failed call.
                        bankBranchesLiveData.postValue(null)
                        // TODO:  ADD EMPTY STATE
                    }
                }
                else -> {
                    loaderState.postValue(false)
                    bankBranchesLiveData.postValue(null)
                    // TODO:  ADD ERROR STATE
                }
            }
        }
    }

    /**
     * Loads delivery dates without touching the loader; the result list is posted as returned, and
     * null when the call does not succeed.
     */
    fun getDeliveryDates() {
        val queryParam = HashMap<String, Any>()
        viewModelScope.launch {
            when (val result = bankingRepo.getDeliveryDates(queryParam)) {
                is ApiSuccess -> {
                    val data = result.data as IdramResponseModel<List<OrderCardDeliveryDateModel>>
                    orderCardDeliveryDates.postValue(data.result)
                }
                else -> {
                    orderCardDeliveryDates.postValue(null)
                }
            }
        }
    }

    /**
     * For example openAmount 5000 and srvcAmount 5000 give the plain annual fee title, while 0 and
     * 5000 give the first-year title; a null card or openAmount also gives the plain title.
     */
    fun getFeeTitle(card: OrderBankCardModelNew?): Int? {
        return if (card != null && card.openAmount != null) {
            if (card.openAmount == card.srvcAmount) {
                R.string.annual_service_fee_key
            } else {
                R.string.annual_service_fee_for_first_year_key
            }
        } else {
            R.string.annual_service_fee_key
        }
    }

    /**
     * Posts Loading and clears onlineCardTypeModel before the request so observers never show a
     * previous product list while the new one loads.
     */
    fun getOnlineCardProductTypes(
        creditLine: Boolean,
    ) {
        loaderState.postValue(true)
        getOnlineCardTypeResponseModel.postValue(Loading())
        onlineCardTypeModel.postValue(null)
        viewModelScope.launch {
            val body =
                hashMapOf(
                    "creditLine" to creditLine
                )

            when (val result = bankingRepo.getOnlineCardTypes(body)) {
                is ApiError -> {
                    loaderState.postValue(false)
                    getOnlineCardTypeResponseModel.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.API_ERROR,
                                result.message ?: ""
                            )
                        )
                    )
                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                    getOnlineCardTypeResponseModel.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                }
                is ApiSuccess -> {
                    loaderState.postValue(false)

                    val data = result.data as IdramResponseModel<OrderOnlineCardTypeModel>
                    if (data.opCode == 0) {
                        onlineCardTypeModel.postValue(data.result)
                        getOnlineCardTypeResponseModel.postValue(IdramSuccess(data))
                    } else {
                        getOnlineCardTypeResponseModel.postValue(IdramError(IdramErrorModel(IdramErrorEnum.BACKEND_ERROR, data.opDesc ?: "")))
                    }
                }
            }
        }
    }

    /**
     * Loads the card products for the given type, parses the raw JSON into card models and posts
     * them to orderCardTypeList, or posts an error to orderCardsInfoErrorModel.
     */
    fun getOrderCardInfo(cardType: OrderCardType, context: Context, isCreditLineCard: Boolean) {

        orderCardTypeList.postValue(null)
        loaderState.postValue(true)
        var type = cardType

        // With a credit line, ALL maps to CREDIT_LINE_CARD, VIRTUAL_CARD maps to
        // VIRTUAL_CARD_WITH_CREDIT_LINE, and any other type is sent as ALL.
        if (isCreditLineCard) {
            type = when (cardType) {
                OrderCardType.ALL -> {
                    OrderCardType.CREDIT_LINE_CARD
                }
                OrderCardType.VIRTUAL_CARD -> {
                    OrderCardType.VIRTUAL_CARD_WITH_CREDIT_LINE
                }
                else -> OrderCardType.ALL
            }
        }

        val body =
            hashMapOf(
                "cardType" to type.value
            )

        viewModelScope.launch {

            when (val result = bankingRepo.getOrderCardInfo(body)) {
                is ApiError -> {
                    loaderState.postValue(false)
                    orderCardTypeList.postValue(null)
                    val model = IdramErrorModel(
                        IdramErrorEnum.API_ERROR,
                        result.message ?: ""
                    )

                    orderCardsInfoErrorModel.postValue(IdramError(model))

                }
                is NoNetwork -> {
                    orderCardTypeList.postValue(null)
                    loaderState.postValue(false)
                    val model = IdramErrorModel(
                        IdramErrorEnum.LOCAL_ERROR,
                        R.string.no_internet_error_key
                    )
                    orderCardsInfoErrorModel.postValue(IdramError(model))
                }
                is ApiSuccess -> {
                    // This response is read as a raw JsonObject with capitalized keys, unlike the
                    // typed responses in the other loaders.
                    val data = result.data as JsonObject

                    if (data.get("OpCode").asInt == 0) {
                        if (data.has("Result")) {
                            val cardModelObject =
                                data.get("Result").asJsonObject.get("CardProfileGroupDict").asJsonObject

                            val cardsList = ArrayList<OrderBankCardTypeModelNew>()

                            var index = 0

                            // Groups are keyed "0", "1", "2" and so on; reading stops at the first
                            // missing key, so keys "0", "1" and "3" yield only two cards.
                            while (cardModelObject.has(index.toString())) {
                                val selectedObject = cardModelObject.get(index.toString()).asJsonObject
                                val parsedCardModel = parseOrderJsonToModel(
                                    selectedObject,
                                    context,
                                    cardType
                                )

                                cardsList.add(parsedCardModel)

                                index += 1
                            }

                            // Preselects the first color of each card so collectOrderCardParams
                            // has a crdcolor to send.
                            cardsList.forEach {
                                if (!it.orderBankCardColorModelList.isNullOrEmpty()) {
                                    it.orderBankCardColorModelList?.get(0)?.isSelected = true
                                }
                            }

                            orderCardTypeList.postValue(cardsList)
                            loaderState.postValue(false)

                        }
                    } else {
                        loaderState.postValue(false)
                        val model = IdramErrorModel(
                            message = data.get("OpDesc").asString
                        )
                        orderCardsInfoErrorModel.postValue(IdramError(model))
                    }
                }
            }
        }
    }

    /**
     * Loads every postal code, each listed by charid and title "charid address"; a failed call or
     * non-zero opCode only clears the loader, so the chooser list stays null.
     */
    fun getPostalBranches() {
        loaderState.postValue(true)
        viewModelScope.launch {
            when (val result = bankingRepo.getPostalBranches()) {
                is ApiError -> {
                    loaderState.postValue(false)
                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                }
                is ApiSuccess -> {

                    val mappedList = mutableListOf<ChooserDataClass>()

                    val data = result.data as IdramResponseModel<List<HaypostInfoDataClass>>
                    if (data.opCode == 0) {
                        data.result.forEach {
                            it.finalText = getTranslation(it.text, preferencesManager.getLanguage())
                            it.finalAddress = getTranslation(it.address, preferencesManager.getLanguage())
                            it.finalName = getTranslation(it.name, preferencesManager.getLanguage())
                            mappedList.add(
                                ChooserDataClass(
                                    id = it.charid,
                                    title = "${it.charid} ${it.finalAddress}"
                                )
                            )
                        }
                        loaderState.postValue(false)
                        hayPostFinalList.postValue(mappedList)
                        haypostRegionInfoList.postValue(data.result)
                    } else {
                        loaderState.postValue(false)
                    }
                }
            }
        }
    }

    /**
     * Loads the streets of one city, each listed by numid and title "charid address" with missing
     * parts as empty strings; any failure posts an empty list.
     */
    fun getPostalBranchesByCityData(regionCharId: String, cityItem: String) {
        loaderState.postValue(true)
        viewModelScope.launch {
            val queryParam =
                hashMapOf<String, Any>(
                    "regionCharId" to regionCharId,
                    "cityItem" to cityItem
                )
            when (val result = bankingRepo.getPostalBranchesByCityData(queryParam)) {
                is ApiError -> {
                    loaderState.postValue(false)
                    hayPostStreetInfoList.postValue(arrayListOf())
                }

                is NoNetwork -> {
                    loaderState.postValue(false)
                    hayPostStreetInfoList.postValue(arrayListOf())
                }
                is ApiSuccess -> {
                    val data = result.data as IdramResponseModel<List<HaypostInfoDataClass>>
                    if (data.opCode == 0) {
                        val mappedList = mutableListOf<ChooserDataClass>()
                        data.result.forEach {
                            it.finalText =
                                getTranslation(it.text, preferencesManager.getLanguage())
                            it.finalAddress =
                                getTranslation(it.address, preferencesManager.getLanguage())
                            it.finalName =
                                getTranslation(it.name, preferencesManager.getLanguage())
                            mappedList.add(
                                ChooserDataClass(
                                    id = it.numid,
                                    "${it.charid ?: ""} ${it.finalAddress ?: ""}"
                                )
                            )
                        }
                        loaderState.postValue(false)
                        hayPostFinalList.postValue(mappedList)
                        hayPostStreetInfoList.postValue(data.result)
                    } else {
                        loaderState.postValue(false)
                        hayPostStreetInfoList.postValue(arrayListOf())
                    }
                }
            }
        }
    }

    /**
     * Loads the cities of a region, each listed by numid and translated name; any failure posts an
     * empty hayPostCityInfoList.
     */
    fun getPostalCitiesByRegionData(id: String) {
        loaderState.postValue(true)
        viewModelScope.launch {
            val queryParam =
                hashMapOf<String, Any>(
                    "regionCharId" to id
                )
            when (val result = bankingRepo.getPostalCitiesByRegionData(queryParam)) {
                is ApiError -> {
                    loaderState.postValue(false)
                    hayPostCityInfoList.postValue(arrayListOf())
                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                    hayPostCityInfoList.postValue(arrayListOf())
                }
                is ApiSuccess -> {
                    val data = result.data as IdramResponseModel<List<HaypostInfoDataClass>>
                    if (data.opCode == 0) {
                        val mappedList = mutableListOf<ChooserDataClass>()
                        data.result.forEach {
                            it.finalText =
                                getTranslation(it.text, preferencesManager.getLanguage())
                            it.finalAddress =
                                getTranslation(it.address, preferencesManager.getLanguage())
                            it.finalName =
                                getTranslation(it.name, preferencesManager.getLanguage())
                            mappedList.add(
                                ChooserDataClass(
                                    id = it.numid,
                                    title = it.finalName ?: ""
                                )
                            )
                        }
                        loaderState.postValue(false)
                        hayPostFinalList.postValue(mappedList)
                        hayPostCityInfoList.postValue(data.result)
                    } else {
                        loaderState.postValue(false)
                        hayPostCityInfoList.postValue(arrayListOf())
                    }
                }
            }
        }
    }

    /**
     * Loads postal regions, each listed by charid and translated name; on failure only the loader
     * is cleared.
     */
    fun getPostalRegions() {
        loaderState.postValue(true)
        viewModelScope.launch {
            when (val result = bankingRepo.getPostalRegions()) {
                is ApiError -> {
                    loaderState.postValue(false)
                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                }
                is ApiSuccess -> {

                    val mappedList = mutableListOf<ChooserDataClass>()

                    val data = result.data as IdramResponseModel<List<HaypostInfoDataClass>>
                    if (data.opCode == 0) {
                        data.result.forEach {
                            it.finalText = getTranslation(it.text, preferencesManager.getLanguage())
                            it.finalAddress = getTranslation(it.address, preferencesManager.getLanguage())
                            it.finalName = getTranslation(it.name, preferencesManager.getLanguage())
                            mappedList.add(
                                ChooserDataClass(
                                    id = it.charid,
                                    title = it.finalName ?: ""
                                )
                            )
                        }
                        loaderState.postValue(false)
                        hayPostFinalList.postValue(mappedList)
                        haypostBranchInfoList.postValue(data.result)
                    } else {
                        loaderState.postValue(false)
                    }
                }
            }
        }
    }

    /**
     * Requests streets with fixed region, city and hasOpCode values; each street becomes a chooser
     * item with zip as id and street name as title, and opCode is not checked.
     */
    fun getStreetList() {
        val queryParam = HashMap<String, String>()
        queryParam["region"] = "1"
        queryParam["city"] = "1"
        queryParam["hasOpCode"] = "1"
        viewModelScope.launch {
            loaderState.postValue(true)
            when (val result = bankingRepo.getStreetList(queryParam)) {
                is ApiSuccess -> {
                    val mappedList = mutableListOf<ChooserDataClass>()
                    val data = result.data as IdramResponseModel<List<StreetModel>>
                    data.result.forEach {
                        mappedList.add(
                            ChooserDataClass(
                                id = it.zip.toString(),
                                title = it.streetName.toString()
                            )
                        )
                    }
                    loaderState.postValue(false)
                    streetListLiveData.postValue(mappedList)
                }
                else -> {
                    loaderState.postValue(false)
                    streetListLiveData.postValue(null)
                }
            }
        }
    }

    /**
     * Joins the app base API URL, the given path and the current language through getFullUrl.
     */
    fun getUrl(url: String): String {
        return getFullUrl(
            networkSystemManager.getAppBaseUrlWithApi(),
            url,
            preferencesManager.getLanguage()
        )
    }

    fun getUserAccountId(): String {
        // Returns the stored userId, or an empty string when none is stored.
        return preferencesManager.sharedPreferences.getString("userId", "") as String
    }


    /**
     * Sends a service payment and posts the outcome to refillCardLiveData, with opCode 0 as
     * success and opDesc as the error text otherwise.
     */
    fun makePayment(servicePayRequestModel: ServicePayRequestModel<Map<String, Any>>) {
        loaderState.postValue(true)
        viewModelScope.launch {

            when (val result = paymentRepo.makePayment(servicePayRequestModel)) {
                is ApiError -> {
                    loaderState.postValue(false)
                    refillCardLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR,
                                result.message.toString()
                            )
                        )
                    )
                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                    refillCardLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                }
                is ApiSuccess -> {
                    loaderState.postValue(false)

                    val data = result.data as PaymentResponseModel
                    if (data.opCode == 0) {
                        refillCardLiveData.postValue(IdramSuccess(data))
                    } else {
                        refillCardLiveData.postValue(IdramError(IdramErrorModel(message = data.opDesc)))
                    }
                }
            }
        }
    }

    /**
     * Turns one card group into a model: one currency entry and one map entry per item, with image
     * and colors taken from the first item, so Items must hold at least one element.
     */
    fun parseOrderJsonToModel(
        jsonObject: JsonObject,
        context: Context,
        orderCardType: OrderCardType,
    ): OrderBankCardTypeModelNew {

        val gson = Gson()
        val mappedModel = OrderBankCardTypeModelNew()

        mappedModel.cardId = jsonObject.get("CardId").asString
        mappedModel.bankCardTypeName = jsonObject.get("CardName").asString

        val mappedCurrencyList = ArrayList<OrderCardCurrencyModel>()
        val bankCardsByCurrencyMap = HashMap<String, OrderBankCardModelNew>()

        val cardsArray = jsonObject.getAsJsonArray("Items")

        cardsArray.forEachIndexed { index, jsonElement ->
            val cardModel = gson.fromJson(jsonElement.toString(), OrderBankCardModelNew::class.java)
            mappedCurrencyList.add(
                OrderCardCurrencyModel(
                    profile = cardModel.profile ?: "",
                    currency = cardModel.currency,
                    isSelected = index == 0,
                    isClickable = true
                )
            )
            // Keyed by profile, so items sharing a profile leave only the last one in the map
            // while the currency list still holds both.
            bankCardsByCurrencyMap[cardModel.profile ?: ""] = cardModel
        }

        // Every entry is created clickable, so this again selects the first entry, the one already
        // selected above.
        for (i in mappedCurrencyList.indices) {
            if (mappedCurrencyList[i].isClickable) {
                mappedCurrencyList[i].isSelected = true
                break
            }
        }

        mappedModel.imageUrl = cardsArray.get(0).asJsonObject.get("ImageUrl").asString
        mappedModel.orderBankCardColorModelList =
            bankCardsByCurrencyMap[cardsArray.get(0).asJsonObject.get("Profile").asString]?.cardColorModelList

        var selectedCurrencies = listOf<OrderCardCurrencyModel>()

        // Keeps only clickable entries; the list is swapped for a mutable one on first use, so
        // with no clickable entries the result is an empty list.
        mappedCurrencyList.forEach {
            if (it.isClickable) {
                if (selectedCurrencies.isEmpty()) {
                    selectedCurrencies = arrayListOf()
                }
                (selectedCurrencies as MutableList<OrderCardCurrencyModel>).add(it)
            }
        }

        mappedModel.currencyList = ArrayList(selectedCurrencies)
        mappedModel.mapByCurrency = bankCardsByCurrencyMap


        return mappedModel
    }

    /**
     * Closes the order dialog and empties the three order maps in place; hasFee, payFromCardCase
     * and the loaded lists are left as they are.
     */
    fun resetOrderCardState() {
        openOrderCardDialog.postValue(false)
        refillCardData.clear()
        orderCardDataMap.clear()
        finalData.clear()



    }

    /**
     * The default argument copies finalData at call time; the copy then gets password and pin, and
     * the result goes to setCardLiveData.
     */
    fun setCard(pin: String, params: HashMap<String, Any> = HashMap(finalData)) {
        val finalParams: MutableMap<String, Any> = params.toMutableMap() // Always a new map
        finalParams["password"] = "PASSWORD_PLACEHOLDER"
        finalParams["pin"] = pin

        viewModelScope.launch {
            loaderState.postValue(true)
            val result = bankingRepo.setCard(HashMap(finalParams)) // New HashMap, so no param leakage
            when (result) {
                is ApiError -> {
                    loaderState.postValue(false)
                    setCardLiveData.postValue(
                        IdramError(IdramErrorModel(IdramErrorEnum.BACKEND_ERROR, result.message ?: ""))
                    )
                }

                is NoNetwork -> {
                    loaderState.postValue(false)
                    setCardLiveData.postValue(
                        IdramError(IdramErrorModel(IdramErrorEnum.LOCAL_ERROR, R.string.no_internet_error_key))
                    )
                }

                is ApiSuccess -> {
                    loaderState.postValue(false)
                    val data = result.data as IdramResponseModel<Any>
                    if (data.opCode == 0) {
                        setCardLiveData.postValue(IdramSuccess(data))
                    } else {
                        setCardLiveData.postValue(
                            IdramError(IdramErrorModel(IdramErrorEnum.BACKEND_ERROR, data.opDesc ?: ""))
                        )
                    }
                }
            }
        }
    }

    /**
     * Posts null first so the chooser shows no stale items, then starts the request for the chosen
     * level, which fills hayPostFinalList again.
     */
    fun setHaypostChooserList(openType: OpenHaypostChooserTypeEnum, selectedBranch: HaypostInfoDataClass? = null, selectedCity: HaypostInfoDataClass? = null) {
        hayPostFinalList.postValue(null)
        when (openType) {
            OpenHaypostChooserTypeEnum.REGION -> {
                getPostalRegions()
            }

            OpenHaypostChooserTypeEnum.CITY -> {
                getPostalCitiesByRegionData(selectedBranch?.charid ?: "")
            }

            OpenHaypostChooserTypeEnum.STREET -> {
                // Uses the selected branch's charid as the region and the selected city's item;
                // missing selections are sent as empty strings.
                getPostalBranchesByCityData(selectedBranch?.charid ?: "", selectedCity?.item ?: "")
            }

            OpenHaypostChooserTypeEnum.POSTAL_CODE -> {
                getPostalBranches()
            }
        }
    }
}
