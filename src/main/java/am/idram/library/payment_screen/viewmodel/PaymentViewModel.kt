/*
 * Drives the payment screen: it loads the sources a user can pay from, checks a payment's
 * commission, makes payments, and runs QR payments over a socket. Each network method launches in
 * viewModelScope, switches loaderState, calls PaymentRepo and posts Loading, IdramSuccess or
 * IdramError to the LiveData of its flow, so the screen observes results instead of awaiting them.
 * The user's default source lives in shared preferences as a JSON map keyed by account id.
 * getDefaultPaymentSource reads that map to choose a loader, and choosing a payment source in
 * updatePaymentSource saves it through saveDefaultAccount. QR flows need checkRequest,
 * defaultPartner and qrPaymentInfoModel set before socket messages arrive, because the socket
 * handlers read them, while the calculators for rates, commission, bonus and fuel card splits and
 * instalments work on their arguments and view-model state and return or post formatted strings.
 */
package am.idram.library.payment_screen.viewmodel

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.base.BaseViewModel
import am.idram.library.chooser.data.ChooserCallBeckType
import am.idram.library.generalQrPayment.data.PfoCheckRequest
import am.idram.library.generalQrPayment.data.QrOrganization
import am.idram.library.generalQrPayment.data.QrPartnerCheckFullResponse
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.GiftAndBonusCardDataClass
import am.idram.library.payment_screen.data.GroupItemRequest
import am.idram.library.payment_screen.data.PaymentSourceEnum
import am.idram.library.payment_screen.data.RateItemInfoModel
import am.idram.library.payment_screen.data.request_model.ApplyLoanClientInfo
import am.idram.library.payment_screen.data.request_model.PaymentSourceRequestModel
import am.idram.library.payment_screen.data.responce_model.MobilePaymentResponseModel
import am.idram.library.payment_screen.data.responce_model.PaymentResponseModel
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import am.idram.library.payment_screen.data.responce_model.ServiceCommisionResponce
import am.idram.library.payment_screen.repositories.PaymentRepo
import am.idram.library.qr_payment_screen.data.QrCheckFullResponse
import am.idram.library.util.MOBILE_ARMENIA_SERVICE_ID
import am.idram.library.util.NetworkSystemManager
import am.idram.library.util.PreferencesManager
import am.idram.library.util.SingleLiveData
import am.idram.library.util.formatMoney
import am.idram.library.util.getFormattedValue

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import kotlin.math.max
import am.idram.library.authorization.data.response_model.UserAccount
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.network.base.NoNetwork
import am.idram.library.payment_screen.data.AttachCardModel
import am.idram.library.payment_screen.data.AttachCardResponceModel
import am.idram.library.payment_screen.data.BankingAccountResponseModel
import am.idram.library.payment_screen.data.getCurrencyByCode
import am.idram.library.util.formattedDateType
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlinx.coroutines.launch
import am.idram.library.generalQrPayment.data.QrType
import am.idram.library.generalQrPayment.data.SocketAmountReadyDataResponse
import am.idram.library.payment_screen.data.BankCardModel
import am.idram.library.payment_screen.data.UserDefaultAccount
import am.idram.library.payment_screen.data.request_model.IdramServiceCheckRequestModel
import android.text.TextUtils
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import am.idram.library.payment_screen.data.BonusCardCalcualteAmount
import am.idram.library.payment_screen.data.RocketLineBestOptionModel
import am.idram.library.payment_screen.data.RocketLineDate
import am.idram.library.payment_screen.data.RocketLineTermsData
import am.idram.library.payment_screen.data.responce_model.CommissionModel
import am.idram.library.payment_screen.data.responce_model.StepRatingModel
import am.idram.library.util.formatMoneyOneDigitAfterDot
import am.idram.library.util.getFormattedMoney
import android.content.Context
import kotlin.Pair
import kotlin.math.pow
import am.idram.library.base.CommonLibrary
import am.idram.library.payment_screen.data.getAMDCurrencyList
import am.idram.library.payment_screen.data.getRUBCurrencyList
import am.idram.library.payment_screen.data.request_model.OtherIdramIdParam
import am.idram.library.payment_screen.data.request_model.OtherIdramIdRequestModel
import am.idram.library.util.ApplicationTye
import am.idram.library.qr_payment_screen.data.CheckOneQrResponse
import am.idram.library.util.connect
import am.idram.library.util.SocketMethodClass
import am.idram.library.payment_screen.data.request_model.CreditLineRepaymentRequestModel
import am.idram.library.payment_screen.data.FuelCardDataClass
import am.idram.library.payment_screen.data.FuelTypeEnum
import am.idram.library.payment_screen.data.TranslationModel
import am.idram.library.payment_screen.data.request_model.CheckMobileRequestModel
import am.idram.library.util.AppLanguage
import am.idram.library.util.FROM_BANK_CARD_SERVICE_ID
import am.idram.library.util.IDPAY_SERVICE_NEW_ID
import am.idram.library.util.QR_PAYMENT_SERVICE_ID
import am.idram.library.util.getStringResourceByName
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.Type
import am.idram.library.authorization.data.UserSettings
import am.idram.library.bookmark_manager.BookmarkManager
import am.idram.library.payment_screen.data.request_model.ServicePayRequestModel
import am.idram.library.generalQrPayment.IdramMPMService
import am.idram.library.payment_screen.data.getAllCurrencyList
import com.iap.android.mppclient.basic.AlipayPlusClient
import com.iap.android.mppclient.basic.model.Configuration
import com.iap.android.mppclient.mpm.AlipayPlusClientMPM

/**
 * Most network methods here follow one pattern: set loaderState or post Loading, launch in
 * viewModelScope, await the PaymentRepo call, then map ApiSuccess, ApiError and NoNetwork to an
 * IdramResult on a LiveData. In most of them NoNetwork becomes a LOCAL_ERROR carrying the
 * no-internet string resource, ApiError a BACKEND_ERROR or API_ERROR with its message, and a
 * non-zero OpCode an error built from the response. networkSystemManager is used only for the
 * step-rating URL; preferencesManager supplies the language and the saved settings.
 */
class PaymentViewModel(
    private val paymentRepo: PaymentRepo,
    private val networkSystemManager: NetworkSystemManager,
    private val preferencesManager: PreferencesManager
) : BaseViewModel() {

    /**
     * Set true by connectSocket while the QR flow waits on the socket. onSocketError, the
     * parse-failure path in connectSocket, and checkPayment's NoNetwork, ApiError and successful
     * answers set it back to false.
     */
    var isEndlessLoadingState = false
    /**
     * Request of the partner QR flow. checkQrInfoWithPartner sends it, partnerQrSocketHandle
     * writes the QR type and request id from the socket into it, updateInfoFromSdk stores the
     * decoded QR, and connectSocket's fallback copies its amount and comments. The property reads
     * and writes here use safe calls, so while it is null those writes are skipped and those reads
     * give null.
     */
    var checkRequest: PfoCheckRequest? = null
    //QR PAYMENT
    var defaultPartner: QrOrganization? = null

    // Handles a QR payment socket message, routing it by whether a partner is set
    private fun onSocketJson(jsonObject: JsonObject) {
        // When defaultPartner is set the message is read as a partner amount notice, otherwise as
        // a wallet QR check. Either handler can throw on a message of another shape; the wrapper
        // in connectSocket catches that and hands the message to onParseFail.
        if (defaultPartner != null) {
            partnerQrSocketHandle(jsonObject)
        } else {
            idramQrSocketHandle(jsonObject)
        }
    }

    // Handles a socket failure by ending the loading state and posting a backend error
    private fun onSocketError(errorCode: Int?) {
        isEndlessLoadingState = false
        // A null errorCode becomes the text "null" through toString, so the posted message is
        // never empty.
        oneQrPaymentLiveData.postValue(IdramError(IdramErrorModel(IdramErrorEnum.BACKEND_ERROR, errorCode.toString())))
    }

    /**
     * The item being paid. updateFee sends its paymentParam and serviceId, getPaymentSource and
     * updatePaymentSource read isExchangeCurrency from it, and backToHome clears it. While it is
     * null, updateFee does nothing and the exchange filtering is off.
     */
    var paymentItem: BasePaymentItem? = null
    /**
     * Request of the chooser opened last, stored by openOutComingAccountChooser, which stores a
     * default request when the item has none, and cleared by backToHome.
     */
    var paymentSourceRequestModel: PaymentSourceRequestModel? = null
    /**
     * Carries the payment-source list for PAYMENT_SOURCE requests. It is also the error channel
     * for several other calls: the check methods' network and API failures, parking checks, the
     * transport failures of the attached-card and bank-card default loaders, and
     * getIncomePaymentSource.
     */
    val responseLiveData = SingleLiveData<IdramResult<List<PaymentSource>>>()
    /**
     * Result of the default-source loaders: a single PaymentSource built from the bank account,
     * attached card or bank card saved as the user's default.
     */
    val defaultPaymentSourceLiveData = SingleLiveData<IdramResult<PaymentSource>>()
    /**
     * This and the next LiveData receive getPaymentSource's list for COMMISSION_SOURCE and
     * INCOME_PAYMENT_SOURCE requests when isChooserSourceList is false; chooser requests go to
     * paymentSourceLiveData instead.
     */
    val commissionResponseLiveData = SingleLiveData<IdramResult<List<PaymentSource>>>()
    val incomeResponseLiveData = SingleLiveData<IdramResult<List<PaymentSource>>>()
    val updateFullData: MutableLiveData<Int> = MutableLiveData(0)
    /**
     * Commission check results. checkOtherIdramAccount, checkPaymentWithOpCodeHandling and the
     * generic checkPayment post success here. checkPayment with an IdramServiceCheckRequestModel
     * posts only Loading and errors here, and its successes go to commssionInfoLiveData. For a
     * non-zero OpCode some callers use the OpCode itself, not OpDesc, as the error message.
     */
    val checkPaymentCommisionLiveData = SingleLiveData<IdramResult<ServiceCommisionResponce>>()
    /**
     * Only checkVisaDirect's non-zero OpCode errors land here; its successes go to
     * commssionInfoLiveData like those of checkPayment.
     */
    val visaDirectCheckPaymentCommisionLiveData = SingleLiveData<IdramResult<ServiceCommisionResponce>>()
    val getMobilePaymentLiveData = SingleLiveData<IdramResult<MobilePaymentResponseModel>>()
    /**
     * Outcome of makePayment, creditLineRepayment and depositTransfer. Successful responses and
     * most OpCode errors are mapped by onPaymentResponse; transport failures are posted directly.
     */
    val paymentLiveData = SingleLiveData<IdramResult<PaymentResponseModel>>()
    /**
     * Receives the verification errors of OpCodes 67, 241, 244 and 245 instead of paymentLiveData
     * when the payment's service id is FROM_BANK_CARD_SERVICE_ID; nothing else is posted here.
     */
    val fromBankCardLiveData = SingleLiveData<IdramResult<PaymentResponseModel>>()
    /**
     * Outcome of receiveMoney. As a plain MutableLiveData it hands its last value to each new
     * observer.
     */
    val receiveMoneyLiveData = MutableLiveData<IdramResult<PaymentResponseModel>>()
    val creditLineRepaymentLiveData = MutableLiveData<IdramResult<Any>>()
    /**
     * List shown in the source chooser. openOutComingAccountChooser posts an empty list and
     * getOrderCardPaymentSource posts null before reloading; setChooserData fills it with
     * selection flags set once the sources arrive.
     */
    val paymentSourceLiveData = MutableLiveData<List<PaymentSource>>()
    /**
     * Formatted total and, on the next line, monthly instalment, both posted by
     * calculateAnuientyRocketLine.
     */
    val rocketLineTotalAmount = MutableLiveData<String>()
    val rocketLineMonthlyAmount = MutableLiveData<String>()
    /**
     * Receives only getClientDahkInfo's failures. When that check succeeds the flow moves on to
     * checkClientPersonalInfo, whose result goes to clientInfoLiveData.
     */
    val clientDahkInfoLiveData = SingleLiveData<IdramResult<Boolean>>()
    val clientInfoLiveData = SingleLiveData<IdramResult<ApplyLoanClientInfo>>()
    /**
     * Rate table cached by getRateInfo and read by calculateRateInfo. Until it is loaded every
     * currency lookup gives null and calculateRateInfo returns a pair of empty strings.
     */
    private var currentRateInfo: List<RateItemInfoModel>? = null
    /**
     * Pair from calculateRateInfo: first the converted-amount line, second the one-unit rate line.
     * clearRate posts null, so observers must accept null.
     */
    val rateItemInfoLiveData = MutableLiveData<Pair<String, String>>()
    /**
     * Successful answers of checkPayment with an IdramServiceCheckRequestModel and of
     * checkVisaDirect; the same response is also kept in lastCheckCommission.
     */
    val commssionInfoLiveData = MutableLiveData<ServiceCommisionResponce>()
    /**
     * Raw JSON answer of a parking check whose OpCode is 0.
     */
    val parkingPaymentLiveData = MutableLiveData<JsonObject>()
    val makeDefaultPayment = MutableLiveData<Int>()
    /**
     * Plain OpDesc text from the backend for the OpCodes that the default loaders and
     * checkParkingPayment report as a message rather than as an IdramError.
     */
    val errorLiveData = MutableLiveData<String>()
    /**
     * Takes a parking check's OpDesc instead of errorLiveData when the request's service id is
     * IDPAY_SERVICE_NEW_ID and the OpCode is none of 0, 194, 336 or 338.
     */
    val idPayErrorLiveData = MutableLiveData<String>()
    /**
     * Source restrictions for the screen to apply. checkParkingPayment posts null on OpCode 0 and
     * a fixed request for 194, 336 and 338; justUpdatePayment posts one derived from commission
     * fields.
     */
    val updatePaymentLiveData: MutableLiveData<PaymentSourceRequestModel> =
        MutableLiveData()
    /**
     * Last successful check answer, written by each check method that accepts an OpCode 0 response
     * except checkPaymentWithOpCodeHandling.
     */
    var lastCheckCommission: ServiceCommisionResponce? = null
    /**
     * While false, calculateCommission reports a zero commission for any non-empty commission
     * list. checkPayment, checkVisaDirect and the parking check's 0, 336 and 338 branches set it
     * to true.
     */
    var commissionUpdated = true
    /**
     * Bonus cards after disableOrEnable has switched all of them on or off.
     */
    val bonusCardList = MutableLiveData<List<GiftAndBonusCardDataClass>>()
    val bonusCardAmount = MutableLiveData<String>()
    /**
     * Set to true by isAddedToFavorite when a saved memo matches; that method never posts false.
     */
    val isFavoriteLiveData = MutableLiveData<Boolean>()
    val closeEditFavorite = MutableLiveData<Boolean>()
    val openEditFavorite = MutableLiveData<Boolean>()
    /**
     * Open state of the source chooser; setChooserData fills the list only while it is true.
     */
    var showOutComingAccountChooser: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Chosen outgoing source. setChooserData marks it in the chooser for PAYMENT_SOURCE, and
     * getIncomePaymentSource, like getPaymentSource in exchange mode, leaves out income sources of
     * its currency.
     */
    val selectedPaymentSourceLiveData = MutableLiveData<PaymentSource>()
    val selectedCommissionSourceLiveData = MutableLiveData<PaymentSource>()
    /**
     * Chosen incoming source; switchAccounts swaps it with the outgoing one.
     */
    val selectedIncomeSourceLiveData = MutableLiveData<PaymentSource>()
    /**
     * String resource id of the chooser title, chosen by openOutComingAccountChooser.
     */
    var title: Int = R.string.outgoing_account_full_key
    /**
     * Which chooser is open. updatePaymentSource uses it to decide which selection a tapped item
     * replaces, and setChooserData to decide which selection to mark.
     */
    var callBackType: ChooserCallBeckType = ChooserCallBeckType.PAYMENT_SOURCE
    /**
     * Outcome of deleteAttachCard: success true, or an error with the API message or OpDesc.
     */
    val deleteCardBinding = SingleLiveData<IdramResult<Boolean>>()
    /**
     * Add payment to group service mode flag
     */
    var isAddGroupPayment: Boolean = false
    //GROUP ITEM_FUEL
    var groupServices: List<GroupItemRequest>? = null
    /**
     * Wallet QR payment state: Loading from connectSocket, then a success from idramQrSocketHandle
     * or the parse fallback, or an error from a socket failure or a failed parse.
     */
    val oneQrPaymentLiveData = MutableLiveData<IdramResult<QrCheckFullResponse>>()
    /**
     * Partner amount notice posted by partnerQrSocketHandle, unless the QR is static and arrives
     * without an amount.
     */
    val partnerQrLiveData = MutableLiveData<IdramResult<QrPartnerCheckFullResponse>>()
    /**
     * Raw QR text to open in the partner SDK, posted for a static QR that arrives without an
     * amount.
     */
    val openPartnerQrSdkPage = MutableLiveData<String>()
    /**
     * Fallback merchant data. init(CheckOneQrResponse) fills its name and logo, and
     * idramQrSocketHandle uses these and its callbackUrlScheme when the socket answer leaves them
     * null.
     */
    var qrPaymentInfoModel: QrCheckFullResponse = QrCheckFullResponse()


    // Sorts the sources and labels the first source of each account type group;
    // the Idram wallet gets the user's account number instead
    private fun addPaymentSourceEnum(list: List<PaymentSource>): List<PaymentSource> {
        // sortedBy is stable, so sources keep their backend order within a type. The source
        // objects themselves are changed in place, so the caller's list sees the new labels and
        // account numbers too.
        val sortedList = list.sortedBy { it.accountType }
        // Example with non-wallet types [2, 1, 2, 3]: sorted to [1, 2, 2, 3], index 0 is labelled,
        // index 1 is labelled because its type differs from the one before, index 2 is not, and
        // index 3 is. max(0, index - 1) keeps index 0 from reading index -1, and the index == 0
        // test is needed because index 0 is compared with itself.
        sortedList.forEachIndexed { index, paymentSource ->
            if (paymentSource.accountType != PaymentSourceEnum.IDRAM_WALLET.id
                && (paymentSource.accountType != sortedList[max(0, index - 1)].accountType || index == 0)
            ) {
                // Only the first source of each non-wallet type gets a paymentSourceEnum; later
                // sources of the same type keep whatever value they already had.
                paymentSource.paymentSourceEnum =
                    PaymentSourceEnum.getFromId(paymentSource.accountType)
            } else {
                if (paymentSource.accountType == PaymentSourceEnum.IDRAM_WALLET.id) {
                    // Wallet sources always land in this branch and take the current user's
                    // account id, empty when there is no UserAccount instance.
                    paymentSource.accountNumber = getUserAccountId()
                }
            }
        }
        return sortedList
    }

    /**
     * Returns the converted-amount line and the one-unit rate line for a transfer between two
     * currencies, where chosedCurrency is the currency the amount is entered in. AMD legs use the
     * other currency's own buy or sell rate; a pair without AMD is converted through both rates.
     * Branch order matters: an AMD income currency is tried first, then an AMD outgoing one, then
     * the two cross cases, and a branch that matches but lacks its rate ends the when without
     * trying the others.
     */
    private fun calculateRateInfo(
        amount: Double,
        incomeCurrency: String,
        outgoingCurrency: String,
        chosedCurrency: String
    ): Pair<String, String> {

        // Nothing to convert when all three currencies are the same, for example AMD to AMD.
        if (chosedCurrency == outgoingCurrency && chosedCurrency == incomeCurrency) return Pair("", "")

        // findLast: with duplicate entries for a currency, the last one in the table is used.
        val income = currentRateInfo?.findLast { it?.externalId == incomeCurrency }
        val outgoing = currentRateInfo?.findLast { it?.externalId == outgoingCurrency }

        when {
            "AMD" == incomeCurrency -> {
                // AMD incoming: the outgoing currency's buy rate gives AMD per unit. With buy 400
                // and an outgoing USD the rate line is 1 USD = 400 AMD; 10 entered in USD give 10
                // × 400 = 4000 AMD, and 4000 entered in AMD give 4000 / 400 = 10 USD. A missing
                // buy rate counts as 1.0 in the conversion.
                outgoing?.let {

                    val rateInfo =
                        "1 $outgoingCurrency = ${(it.buy ?: "").getFormattedValue()} $incomeCurrency"
                    // A zero amount yields only the rate line, with an empty first string; the
                    // other branches do the same.
                    if (amount == 0.0) return Pair("", rateInfo)
                    val rate = if ("AMD" == chosedCurrency) {
                        "${amount.formatMoney()} $chosedCurrency =  ${
                            (amount / (it.buy?.toDouble()
                                ?: 1.0)).formatMoney().getFormattedValue()
                        } ${it.externalId}"
                    } else {
                        "${amount.formatMoney()} $chosedCurrency =  ${
                            ((it.buy?.toDouble()
                                ?: 1.0) * amount).formatMoney().getFormattedValue()
                        } $incomeCurrency"
                    }
                    return Pair(rate, rateInfo)
                }
            }

            "AMD" == outgoingCurrency -> {
                income?.let {
                    // AMD outgoing: the income currency's sell rate is used instead. With sell 410
                    // for an income USD, 820 entered in AMD become 820 / 410 = 2 USD, and 2
                    // entered in USD become 820 AMD.
                    val rateInfo =
                        "1 $incomeCurrency = ${(it.sell ?: "").getFormattedValue()} $outgoingCurrency"
                    if (amount == 0.0) return Pair("", rateInfo)


                    val rate = if ("AMD" == chosedCurrency) {
                        "${amount.formatMoney()} $chosedCurrency =  ${
                            (amount / (it.sell?.toDouble() ?: 1.0)).formatMoney()
                                .getFormattedValue()
                        } ${it.externalId}"
                    } else {
                        "${amount.formatMoney()} $chosedCurrency =  ${
                            ((it.sell?.toDouble()
                                ?: 1.0) * amount).formatMoney().getFormattedValue()
                        } $outgoingCurrency"
                    }
                    return Pair(rate, rateInfo)
                }
            }

            // Neither side is AMD and the amount is in the outgoing currency: convertRate is
            // outgoing buy over income sell. With EUR buy 430 and USD sell 410, 430 / 410 ≈
            // 1.048780, shown with six decimals, and 100 EUR become about 104.88 USD. The rate is
            // a Float, so float precision carries into the product.
            chosedCurrency == outgoingCurrency -> {
                // Both currencies need a rate entry; if either is missing the pair of empty
                // strings below is returned.
                if (income != null && outgoing != null) {
                    val convertRate = (outgoing.buy?.toFloat() ?: 1f) / (income.sell?.toFloat()
                        ?: 1f)
                    val roundRate = "%.6f".format(convertRate)
                    val rateInfo = "1 $outgoingCurrency = $roundRate $incomeCurrency"
                    if (amount == 0.0) return Pair("", rateInfo)
                    val rate = "${amount.formatMoney()} $chosedCurrency =  ${
                        (convertRate * amount).formatMoney().getFormattedValue()
                    } $incomeCurrency"
                    return Pair(rate, rateInfo)
                }
            }

            // Amount in the income currency: the ratio is inverted to income sell over outgoing
            // buy. With the same rates, 410 / 430 ≈ 0.953488, and 100 USD become about 95.35 EUR.
            chosedCurrency == incomeCurrency -> {
                if (income != null && outgoing != null) {
                    val convertRate = (income.sell?.toFloat() ?: 1f) / (outgoing.buy?.toFloat()
                        ?: 1f)
                    val roundRate = "%.6f".format(convertRate)
                    val rateInfo = "1 $incomeCurrency = $roundRate $outgoingCurrency"
                    if (amount == 0.0) return Pair("", rateInfo)
                    val rate = "${amount.formatMoney()} $chosedCurrency =  ${
                        (convertRate * amount).formatMoney().getFormattedValue()
                    } $outgoingCurrency"
                    return Pair(rate, rateInfo)
                }
            }
        }
        // Reached when no branch produced a result, for example a currency without a rate entry,
        // or a chosen currency that is neither side of the transfer.
        return Pair("", "")
    }

    /**
     * Loads income sources and selects the first one whose currency differs from the selected
     * outgoing source. On success only selectedIncomeSourceLiveData changes; a non-zero OpCode or
     * NoNetwork posts an error to responseLiveData, and an ApiError only clears the loader.
     */
    private fun getIncomePaymentSource(c: PaymentSourceRequestModel) {
        loaderState.postValue(true)
        responseLiveData.postValue(Loading())
        viewModelScope.launch {
            when (val incomeSourceResult = paymentRepo.getPaymentSources(c)) {
                is ApiSuccess -> {
                    loaderState.postValue(false)
                    if (incomeSourceResult.data.opCode == 0) {
                        // Income sources must differ in currency from the selected payment source
                        val incomeSources = incomeSourceResult.data.result.filter {
                            // Compared with the outgoing selection as it stands when the answer
                            // arrives.
                            it.currency != selectedPaymentSourceLiveData.value?.currency
                        }
                        // When every source shares the outgoing currency nothing is selected and
                        // the previous income source stays.
                        if (incomeSources.isNotEmpty()) {
                            selectedIncomeSourceLiveData.postValue(
                                incomeSources[0]
                            )
                        }
                    } else {
                        loaderState.postValue(false)
                        responseLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    action = IdramErrorEnum.BACKEND_ERROR,
                                    message = incomeSourceResult.data.opDesc.toString()
                                )
                            )
                        )
                    }
                }
                is ApiError -> loaderState.postValue(false)
                is NoNetwork -> {
                    loaderState.postValue(false)
                    responseLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                action = IdramErrorEnum.LOCAL_ERROR,
                                message = R.string.no_internet_error_key
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Key for the per-user default-source map; empty when no UserAccount instance exists.
     */
    private fun getUserAccountId(): String = UserAccount.instance?.accountId ?: ""

    /** A refused default source: the loader stops and the backend's OpDesc, when it is text, is the error. */
    private fun postDefaultSourceError(data: JsonObject?) {
        loaderState.postValue(false)
        defaultPaymentSourceLiveData.postValue(
            IdramError(
                IdramErrorModel(
                    action = IdramErrorEnum.BACKEND_ERROR,
                    message = data?.get("OpDesc")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
                )
            )
        )
    }

    /**
     * Loads the bank account saved as default, where c is its account number, and posts it as a
     * selected ID_BANK_ACCOUNT source. The loader was turned on by getDefaultPaymentSource, and
     * every branch here turns it off.
     */
    private fun getUserDefaultAccount(c: String) {
        viewModelScope.launch {
            when (val incomeSourceResult = paymentRepo.getAccountInfoMobile(c)) {
                is ApiSuccess ->
                    if (incomeSourceResult.data.has("OpCode") && incomeSourceResult.data["OpCode"].asInt == 0
                    ) {
                        // The whole response is parsed again from its JSON text into the typed
                        // model. A missing or non-zero OpCode goes to postDefaultSourceError
                        // instead.
                        val res = Gson().fromJson(
                            incomeSourceResult.data.toString(),
                            BankingAccountResponseModel::class.java
                        )
                        val bankingAccountData = PaymentSource()
                        res?.let {
                            // Only the first banking account in the list is used; a null or empty
                            // list or null first entry leaves bankingAccountData at its defaults,
                            // and that is still posted as a success.
                            it.bankingAccountModelList?.firstOrNull()?.let { ba ->
                                bankingAccountData.balance = ba.balance.orEmpty()
                                bankingAccountData.accountNumber = ba.accountNumber.orEmpty()
                                // codeCurrency is turned into the currency text through
                                // getCurrencyByCode.
                                bankingAccountData.currency =
                                    ba.codeCurrency.getCurrencyByCode()
                                bankingAccountData.accountType =
                                    PaymentSourceEnum.ID_BANK_ACCOUNT.id
                                bankingAccountData.isSelected = true
                                // Category name in the app language; empty when the translation
                                // list lacks that language.
                                bankingAccountData.accountCategoryName =
                                    getLocalizedName(
                                        ba.accountCategoryName?.translation,
                                        preferencesManager.getLanguage()
                                    )
                            }
                        }
                        loaderState.postValue(false)
                        defaultPaymentSourceLiveData.postValue(
                            IdramSuccess(data = bankingAccountData)
                        )
                    } else {
                        postDefaultSourceError(incomeSourceResult.data)
                    }
                is ApiError -> {
                    loaderState.postValue(false)
                    defaultPaymentSourceLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                action = IdramErrorEnum.BACKEND_ERROR,
                                message = incomeSourceResult.message.orEmpty()
                            )
                        )
                    )
                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                    defaultPaymentSourceLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                action = IdramErrorEnum.LOCAL_ERROR,
                                message = R.string.no_internet_error_key
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Loads attached cards and posts the one whose bindingId equals d, the binding id saved as
     * default. If the saved card is gone it falls back to getPaymentSource(c), so the result then
     * arrives on responseLiveData instead of defaultPaymentSourceLiveData.
     */
    private fun getUserDefaultAttachCard(d: String, c: PaymentSourceRequestModel) {
        viewModelScope.launch {
            when (val incomeSourceResult = paymentRepo.getAttachCardBind()) {
                is ApiSuccess -> {
                    if (incomeSourceResult.data.has("OpCode")) {
                        when (incomeSourceResult.data["OpCode"].asInt) {
                            0 -> {
                                val attachedCard: AttachCardResponceModel = Gson().fromJson(
                                    incomeSourceResult.data.toString(),
                                    AttachCardResponceModel::class.java
                                )
                                val selectedAttachedCard = PaymentSource()

                                // The last card whose binding id matches wins
                                var matchedCard: AttachCardModel? = null
                                attachedCard.bankCards?.forEach { card ->
                                    if (card.bindingId == d) {
                                        matchedCard = card
                                    }
                                }

                                val card = matchedCard
                                if (card != null) {
                                    with(selectedAttachedCard) {
                                        bindingId = card.bindingId
                                        // A null card type becomes 0.
                                        cardType = card.cardType ?: 0
                                        accountCategoryName = card.cardName
                                        cardId = card.cardNumberTail
                                        // Expiry arrives as yyyy/MM and is shown as MM/yy, for
                                        // example 2027/05 becomes 05/27.
                                        expiryDate = formattedDateType(card.expiry.orEmpty(),
                                            "yyyy/MM",
                                            "MM/yy")
                                        accountType = PaymentSourceEnum.ATTACHED_CARD.id
                                        isSelected = true
                                        currency = card.currency
                                        balance = card.balance
                                        cardVerificationType = card.cardVerificationType
                                        status = card.status
                                        isBalanceAllowed = card.isBalanceAllowed
                                        isSigned = card.isSigned
                                        statusDescription = card.statusDescription
                                        statusName = card.statusName
                                        // Status texts are localized here the same way
                                        // getPaymentSource localizes listed sources.
                                        currentStatusName = getLocalizedName(card.statusName, preferencesManager.getLanguage())
                                        currentStatusDescription = getLocalizedName(card.statusDescription, preferencesManager.getLanguage())

                                    }
                                    loaderState.postValue(false)
                                    defaultPaymentSourceLiveData.postValue(
                                        IdramSuccess(data = selectedAttachedCard)
                                    )
                                } else {
                                    getPaymentSource(c)
                                }
                            }
                            // For 194 the backend's OpDesc text goes straight to errorLiveData; any
                            // other OpCode clears the loader and posts an error.
                            194 -> errorLiveData.postValue(incomeSourceResult.data["OpDesc"].asString)
                            else -> {
                                postDefaultSourceError(incomeSourceResult.data)
                            }
                        }
                    }
                }
                is ApiError -> {
                    // Transport failures of this loader go to responseLiveData, not to
                    // defaultPaymentSourceLiveData.
                    loaderState.postValue(false)
                    responseLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                action = IdramErrorEnum.BACKEND_ERROR,
                                message = incomeSourceResult.message.orEmpty()
                            )
                        )
                    )
                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                    responseLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                action = IdramErrorEnum.LOCAL_ERROR,
                                message = R.string.no_internet_error_key
                            )
                        )
                    )
                }
            }
        }
    }

    private var userDefaultPayment: MutableMap<String, UserDefaultAccount>? = null

    /**
     * Loads the bank card saved as default and posts it as a selected ID_BANK_CARD source. mobile
     * is the stored accountNumber, which saveDefaultAccount fills with the card's cardId for this
     * type; the image url comes from the saved default in account.
     */
    private fun getUserDefaultCard(mobile: String, account: UserDefaultAccount) {
        viewModelScope.launch {
            when (val response = paymentRepo.getBankCardInfoMobile(mobile)) {
                is ApiError -> {
                    loaderState.postValue(false)
                    responseLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR,
                                response.message ?: ""
                            )
                        )
                    )
                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                    responseLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                am.idram.library.R.string.no_internet_error_key
                            )
                        )
                    )
                }
                is ApiSuccess -> {
                    if (response.data?.has("OpCode") == true) {
                        when (response.data?.get("OpCode")?.asInt) {
                            // 0 and 194 have their own branches. Any other OpCode clears the loader
                            // and posts an error.
                            0 -> {
                                // Only the Result object is parsed. If it is absent, Gson receives
                                // null and returns null, and an empty PaymentSource is still
                                // posted as a success.
                                val bankCard =
                                    Gson().fromJson(
                                        response.data?.getAsJsonObject("Result")?.toString(),
                                        BankCardModel::class.java
                                    )
                                val paymentSource = PaymentSource()
                                bankCard?.let { card ->
                                    paymentSource.balance = when {
                                        // The card's own balance wins when it is non-empty;
                                        // otherwise the balance of its bank currency entry is
                                        // used, which may be null.
                                        !card.balance.isNullOrEmpty() -> {
                                            card.balance
                                        }
                                        else -> card.bankCurrencyBalance?.balance
                                    }
                                    paymentSource.accountNumber = card.accountNumber
                                    paymentSource.cardId = card.number
                                    paymentSource.currency = card.currency
                                    paymentSource.accountCategoryName = card.description
                                    paymentSource.imageUrl = account.cardImageUrl
                                    // Expiry arrives as dd.MM.yyyy and is shown as MM/yy, for
                                    // example 31.12.2027 becomes 12/27.
                                    paymentSource.expiryDate = formattedDateType(
                                        date = card.expiryDate ?: "",
                                        dateInputType = "dd.MM.yyyy",
                                        dateOutputType = "MM/yy"
                                    )
                                    paymentSource.accountType = PaymentSourceEnum.ID_BANK_CARD.id
                                    paymentSource.isSelected = true
                                }
                                loaderState.postValue(false)
                                defaultPaymentSourceLiveData.postValue(IdramSuccess(paymentSource))
                            }
                            194 -> {
                                errorLiveData.postValue(response.data?.get("OpDesc")?.asString)
                            }
                            else -> {
                                postDefaultSourceError(response.data)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun getUserDefaultMap(): MutableMap<String, UserDefaultAccount> {
        // The per-user defaults are one JSON object keyed by user account id under
        // "userDefaultPayment". Gson gives null for the empty default, so with nothing stored a
        // new empty map is returned; the map is mutable so saveDefaultAccount can add to it and
        // write it back.
        val sharedValue = preferencesManager.sharedPreferences.getString("userDefaultPayment", "")
        val gson = GsonBuilder()
            .create()
        val type = object : TypeToken<MutableMap<String, UserDefaultAccount>>() {}.type

        return gson.fromJson(sharedValue, type) ?: mutableMapOf()
    }

    private fun idramQrSocketHandle(jsonObject: JsonObject) {
        // Builds the wallet QR check from a socket message, shows it, then asks for its
        // commission. ServiceId must be a numeric string: a missing field or a non-number throws,
        // and connectSocket then hands the message to onParseFail.
        val response = Gson().fromJson(
            jsonObject.getAsJsonObject("Result").toString(),
            QrCheckFullResponse::class.java
        )
        response.serviceId = jsonObject.get("ServiceId").asString.toInt()
        // Socket answers may omit merchant name, logo and callback scheme; the values kept in
        // qrPaymentInfoModel fill them.
        response.merchantName = response.merchantName ?: qrPaymentInfoModel.merchantName
        response.logo = response.logo ?: qrPaymentInfoModel.logo
        response.callbackUrlScheme =
            response.callbackUrlScheme ?: qrPaymentInfoModel.callbackUrlScheme
        // The check is posted before the commission request is sent, so the observer sees the QR
        // data even if the commission check fails.
        oneQrPaymentLiveData.postValue(IdramSuccess(response))

        // Only fields present in the answer go into the check parameters. A merchant id and a
        // transaction id with no receiver give MemberCode and TransactionId, as a Long, and
        // AccountId is added with the merchant id only for QR_PAYMENT_SERVICE_ID.
        val service: MutableMap<String, Any> = mutableMapOf()
        if (response.merchantId != null) {
            service["MemberCode"] = response.merchantId!!
        }
        if (response.transactionId != null) {
            service["TransactionId"] = response.transactionId!!.toLong()
        }
        if (response.receiverAccountId != null) {
            service["ReceiverAccountId"] = response.receiverAccountId!!
        }
        if (response.serviceId == QR_PAYMENT_SERVICE_ID && response.merchantId != null) {
            service["AccountId"] = response.merchantId!!
        }

        // Uses the default showLoader, so Loading and the loader are posted, and a success lands
        // in commssionInfoLiveData.
        checkPayment(
            IdramServiceCheckRequestModel(
                otherIdramIdParam = service,
                serviceId = response.serviceId
            )
        )
    }

    private fun isRocketLineEnable(): Boolean {
        // True only when a UserAccount instance exists and its usePaymentLimit is true; sent as
        // showLimits on checks.
        return UserAccount.instance?.usePaymentLimit == true
    }

    private fun onPaymentResponse(
        response: PaymentResponseModel,
        serviceId: Int?,
        redirectionUrl: String?
    ) {
        // Maps a payment response to a result by OpCode. 0 is success, the listed codes become
        // errors of a specific IdramErrorEnum, and any other code becomes a BACKEND_ERROR with
        // redirectionUrl attached. The 0, 240/243 and default branches clear loaderState; the
        // others leave it as it is.
        when (response.opCode) {
            0 -> {
                loaderState.postValue(false)
                paymentLiveData.postValue(IdramSuccess(response))
            }
            // These codes keep the OpCode in the error model next to opDesc.
            43, 12,
            174, 175
            -> {
                paymentLiveData.postValue(
                    IdramError(
                        IdramErrorModel(
                            IdramErrorEnum.BACKEND_ERROR,
                            response.opDesc,
                            response.opCode
                        )
                    )
                )
            }

            67 -> {
                // serviceId decides where verification errors go: only FROM_BANK_CARD_SERVICE_ID
                // uses fromBankCardLiveData. creditLineRepayment passes null, so its errors go to
                // paymentLiveData.
                if (serviceId == FROM_BANK_CARD_SERVICE_ID) {
                    fromBankCardLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.VERIFICATION_UNDEFINED,
                                response.opDesc,
                                response.opCode
                            )
                        )
                    )
                } else {
                    paymentLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.VERIFICATION_UNDEFINED,
                                response.opDesc,
                                response.opCode
                            )
                        )
                    )
                }
            }
            240, 243 -> {
                loaderState.postValue(false)
                paymentLiveData.postValue(
                    IdramError(
                        IdramErrorModel(
                            IdramErrorEnum.VERIFICATION_OPTION,
                            response.opDesc,
                            response.opCode
                        )
                    )
                )
            }
            241, 244, 245 -> {
                if (serviceId == FROM_BANK_CARD_SERVICE_ID) {
                    fromBankCardLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.VERIFICATION_INVALID_CARD,
                                response.opDesc,
                                response.opCode
                            )
                        )
                    )
                } else {
                    paymentLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.VERIFICATION_INVALID_CARD,
                                response.opDesc,
                                response.opCode
                            )
                        )
                    )
                }
            }

            272 -> {
                // The message is the result's reference number, empty when absent, and
                // additionalMessage is its context, not opDesc.
                paymentLiveData.postValue(
                    IdramError(
                        IdramErrorModel(
                            IdramErrorEnum.SOCKET_CONNECTION,
                            response.paymentResponceResult?.refNumber ?: "",
                            additionalMessage = response.paymentResponceResult?.context
                        )
                    )
                )
            }

            else -> {
                loaderState.postValue(false)
                // The redirection url rides along as additionalMessage for the observer.
                paymentLiveData.postValue(
                    IdramError(
                        IdramErrorModel(
                            IdramErrorEnum.BACKEND_ERROR,
                            response.opDesc.toString(),
                            additionalMessage = redirectionUrl
                        )
                    )
                )
            }
        }
    }

    private fun partnerQrSocketHandle(jsonObject: JsonObject) {
        // Handles a partner's amount notice. The service id is copied into the inner result before
        // the OpCode test so the posted result carries it, and a notice with a non-zero OpCode is
        // dropped without posting anything.
        val response = Gson().fromJson(
            jsonObject,
            SocketAmountReadyDataResponse::class.java
        )
        response.socketAmountReadyResultResponse.serviceId = response.serviceId
        if (response.opCode != 0) return
        // The QR type and request id from the notice are stored in checkRequest for the later
        // steps of the partner flow.
        checkRequest?.qrType = response.socketAmountReadyResultResponse.qrType
        checkRequest?.requestId = response.socketAmountReadyResultResponse.requestId
        // A static QR without an amount goes to the partner SDK page instead: such a notice posts
        // checkRequest.qr, or an empty string when there is no request, and runs no check.
        if (response.socketAmountReadyResultResponse.qrType == QrType.STATIC.value
            && TextUtils.isEmpty(response.socketAmountReadyResultResponse.amount)
        ) {
            openPartnerQrSdkPage.postValue(checkRequest?.qr ?: "")
        } else {
            partnerQrLiveData.postValue(IdramSuccess(response.socketAmountReadyResultResponse))
            // The commission check runs only when the notice names a receiver account.
            if (!TextUtils.isEmpty(response.socketAmountReadyResultResponse.receiverAccountId)) {
                val service: MutableMap<String, Any> = mutableMapOf()
                service["ReceiverAccountId"] =
                    response.socketAmountReadyResultResponse.receiverAccountId ?: ""
                checkPayment(
                    IdramServiceCheckRequestModel(
                        otherIdramIdParam = service,
                        serviceId = response.serviceId
                    )
                )
            }
        }
    }

    private fun setChooserData(paymentsSources: List<PaymentSource>) {
        // Marks the selected entry in the chooser list and publishes it, but only while the
        // chooser is open; the selection compared against depends on callBackType.
        if (showOutComingAccountChooser.value == true) {
            var selected: PaymentSource? = when (callBackType) {
                ChooserCallBeckType.COMMISSION_SOURCE -> selectedCommissionSourceLiveData.value
                ChooserCallBeckType.PAYMENT_SOURCE -> selectedPaymentSourceLiveData.value
                ChooserCallBeckType.INCOME_PAYMENT_SOURCE -> selectedIncomeSourceLiveData.value
            }
            // Attached cards match by bindingId, the wallet by type alone, and any other source by
            // accountNumber. With no selection the compared value is null, so a source whose
            // bindingId or accountNumber is null is marked.
            paymentsSources.forEach {
                it.isSelected = false
                if (it.accountType == PaymentSourceEnum.ATTACHED_CARD.id) {
                    if (it.bindingId == selected?.bindingId) {
                        it.isSelected = true
                    }
                } else if (it.accountType == PaymentSourceEnum.IDRAM_WALLET.id) {
                    if (selected?.accountType == PaymentSourceEnum.IDRAM_WALLET.id) {
                        it.isSelected = true
                    }
                } else if (it.accountNumber == selected?.accountNumber) {
                    it.isSelected = true
                }
            }
            paymentSourceLiveData.value = paymentsSources
            paymentSourceLiveData.postValue(paymentsSources)
        }
    }

    //Calculate rocket line amount
    fun calculateAnuientyRocketLine(rocketLineDate: RocketLineDate?, amount: Double) {
        // Posts the monthly instalment and the total for an amount spread over
        // rocketLineDate.month months at its yearly interestRate. A null date posts nothing.
        if (rocketLineDate != null) {
            // A zero rate splits the amount evenly; otherwise the annuity formula A·r / (1 − (1 +
            // r)^−n) with r = rate / 100 / 12 applies. For 120000 at 12% over 12 months, r = 0.01
            // and the instalment is 1200 / (1 − 1.01^−12) ≈ 10661.85; at 0% it is 120000 / 12 =
            // 10000.
            val monthlyPayment: Double =
                (if (rocketLineDate.interestRate == 0.0) {
                    amount / (rocketLineDate.month?.toInt() ?: 0)
                } else {
                    (amount * (rocketLineDate.interestRate / 100 / 12 / (1 - (1 + rocketLineDate.interestRate / 100 / 12).pow(
                        -(rocketLineDate.month?.toInt() ?: 0).toDouble()
                    ))))
                })

            // The total is built from the formatted instalment parsed back to a number, so it
            // equals the month count times the instalment as shown; at 0% the total is the amount
            // itself.
            val iterated = formatMoney(formatMoneyOneDigitAfterDot(monthlyPayment).toDouble())

            val overal: Double =
                if (rocketLineDate.interestRate != 0.0) (rocketLineDate.month?.toDouble() ?: 0.0) * iterated.toDouble() else amount
            rocketLineMonthlyAmount.postValue(getFormattedValue(formatMoney(formatMoneyOneDigitAfterDot(monthlyPayment).toDouble())))
            rocketLineTotalAmount.postValue(getFormattedValue(formatMoney(overal.toDouble())))
        }
    }

    //Calculate best offer
    fun calculateBestRocketLine(
        context: Context,
        enteredAmount: Double,
        rocketLineDates: List<RocketLineTermsData>?,
        minAmount: Double?,

        ): RocketLineBestOptionModel {
        // Chooses the offer shown for an entered amount. Below minAmount it returns the minimum
        // message. Otherwise it prefers a 0% date from the first matching terms that have one,
        // then the highest-rate date of the last matched terms, and falls back to the minimum
        // message when no terms contain the amount.
        val model = RocketLineBestOptionModel()
        // A null minAmount counts as 0 for this test.
        if (enteredAmount < (minAmount ?: 0.0)) {
            model.info =
                Pair(
                    context.getString(
                        R.string.rocket_line_best_option_1_minimum_key,
                        minAmount?.toInt().toString(),
                        context.getString(R.string.amd_key)
                    ), null

                )

            return model
        }
        var needItem: RocketLineDate? = null
        var needDates: RocketLineTermsData? = null
        // Example: terms A for 0–50000 without a 0% date and B for 10000–100000 with a 0% date of
        // 3 months. For 20000, A matches first and becomes needDates, then B matches, gives
        // needItem and becomes needDates, and the loop stops with the 0% offer from B.
        for (x in 0 until (rocketLineDates?.size ?: 0)) {
            if (rocketLineDates != null) {
                //Find the terms whose amount range contains the entered amount.
                val termsData = rocketLineDates.get(x)

                // Both range ends are inclusive. Within matching terms the last 0% date wins.
                if (termsData != null && enteredAmount <= termsData.maxAmount && enteredAmount >= termsData.minAmount) {
                    termsData.datesList?.forEach {
                        if (it.interestRate == 0.0) {
                            needItem = it
                        }
                    }
                    needDates = termsData
                }

            }
            // The search stops at the first terms holding a 0% date; needDates keeps the last
            // terms that matched, even if they have none.
            if (needItem != null) {
                break
            }
        }

        //Check first 0% option condition
        if (needItem != null && needDates != null) {
            val doubleResult = run {
                // paymentType 1 shows the whole amount in AMD; any other type shows amount /
                // months per month, for example 30000 over 3 months gives 10000 per month.
                if (needDates.paymentType != 1) {
                    "${
                        getFormattedMoney(
                            formatMoneyOneDigitAfterDot(
                                enteredAmount / (needItem?.month?.toInt() ?: 0)
                            ).toDoubleOrNull()
                        )
                    }/${context.getString(R.string.monthly_key)}"
                } else {
                    "${
                        getFormattedMoney(
                            formatMoneyOneDigitAfterDot(enteredAmount).toDoubleOrNull()
                        )
                    } AMD"
                }
            }

            // The second element marks the offer as 0%.
            model.info = Pair(doubleResult, " 0 %")
            model.month = needItem?.month
            model.paymentType = needDates.paymentType
            return model

        }

        //Check last option of payment.
        if (needDates != null) {
            // No 0% date: dates are sorted by interestRate and the last, highest-rate one is
            // offered.
            val sortedDates = needDates.datesList?.sortedBy { it.interestRate }
            val lastItem = sortedDates?.last()
            if (lastItem != null) {
                val doubleResult = run {
                    // Other payment types use the annuity formula of calculateAnuientyRocketLine;
                    // type 1 uses simple daily interest, (1 + rate / 100 / 365 × daysCount) ×
                    // amount. At 18% for 30 days on 100000 that is about 1.014795 × 100000 ≈
                    // 101479.45 AMD.
                    if (needDates.paymentType != 1) {
                        "${
                            getFormattedMoney(
                                formatMoneyOneDigitAfterDot(
                                    enteredAmount * (lastItem.interestRate / 100 / 12 / (1 - (1 + lastItem.interestRate / 100 / 12).pow(
                                        -(lastItem.month?.toInt() ?: 0).toDouble()
                                    )))
                                ).toDoubleOrNull()
                            )
                        }/${context.getString(R.string.monthly_key)}"

                    } else {
                        "${
                            getFormattedMoney(
                                formatMoneyOneDigitAfterDot(
                                    (1 + lastItem.interestRate / 100 / 365 * lastItem.daysCount) * enteredAmount
                                ).toDoubleOrNull()
                            )
                        } AMD"
                    }
                }
                // The second line reads the month count followed by the short month label.
                val infoData = "${(lastItem.month)} ${context.getString(R.string.shorth_month_key)}"
                model.info = Pair(doubleResult, infoData)
                model.month = lastItem.month
                model.paymentType = needDates.paymentType

                return model
            }
        }

        //No best option found, show the minimum amount info

        model.info =
            Pair(
                context.getString(
                    R.string.rocket_line_best_option_1_minimum_key,
                    minAmount?.toInt().toString(),
                    context.getString(R.string.amd_key)
                ), null
            )

        return model

    }

    //Calculate gift card basket amount
    fun calculateBonusSum(
        list: List<GiftAndBonusCardDataClass>?,
        fuelCardList: List<GiftAndBonusCardDataClass>?,
        enteredAmount: Double,
        tipAmount: Double,
        unitPrice: Double,
        fuelValue: Double,
        chosedCurrency: String?
    ): BonusCardCalcualteAmount {
        // Splits a payment between bonus cards, fuel cards and the remaining amount, returning
        // formatted strings. Balances are parsed after removing commas, so "1,500" counts as 1500,
        // and an unparseable balance counts as 0.
        var totalBonusAmount = 0.0
        // Sum of every bonus card, active or not; used only for the shown balance when no card is
        // active.
        var bonusAmountIncludingNotSelected = 0.0

        if (list != null) {
            for (card in list) {
                if (card.isActive == true) {
                    totalBonusAmount += card.balance.replace(",", "").toDoubleOrNull() ?: 0.0
                }
                bonusAmountIncludingNotSelected += card.balance.replace(",", "").toDoubleOrNull() ?: 0.0
            }
        }

        var fuelBalance = 0.0
        if (fuelCardList != null) {
            for (card in fuelCardList) {
                if (card.isActive == true) {
                    fuelBalance += card.balance.replace(",", "").toDoubleOrNull() ?: 0.0
                }
            }
        }

        // With no active bonus card the shown balance falls back to the sum of all cards.
        val shownBonusAmount = if (totalBonusAmount == 0.0) bonusAmountIncludingNotSelected else totalBonusAmount

        // The fuel path runs only when fuel cards exist, a fuel quantity is entered and active
        // fuel cards hold a balance.
        if (!fuelCardList.isNullOrEmpty() && fuelValue > 0.0 && fuelBalance > 0.0) {
            // Fuel cards cover the whole quantity: for fuelValue 20 and a fuel balance of 30 the
            // result has zero bonus and rest, and the summary is the quantity followed by the
            // first fuel card's currency.
            if (fuelValue <= fuelBalance) {
                return BonusCardCalcualteAmount(
                    getFormattedValue(formatMoney(shownBonusAmount)),
                    getFormattedValue(fuelValue),
                    getFormattedValue(0.0),
                    getFormattedValue(0.0),
                    "",
                    "",
                    "${getFormattedValue(fuelValue)}${fuelCardList[0].currency}"
                )
            }
            // The fuel balance is priced at unitPrice and the bonus part covers the remainder up
            // to the active bonus total. With entered 20000, tip 500, unitPrice 500, fuel balance
            // 10 and bonus 3000: fuelPrice 5000, bonus part 3000, rest 20000 + 500 − 3000 − 5000 =
            // 12500, amount without bonus 17000.
            val fuelPrice = unitPrice * fuelBalance
            var bonusPart = enteredAmount - fuelPrice
            if (!(bonusPart < totalBonusAmount)) {
                bonusPart = totalBonusAmount
            }
            var restAmount = enteredAmount + tipAmount - bonusPart - fuelPrice
            // The rest is never below zero.
            if (restAmount <= 0.0) {
                restAmount = 0.0
            }
            val amountWithoutBonus = enteredAmount - bonusPart
            return BonusCardCalcualteAmount(
                getFormattedValue(formatMoney(shownBonusAmount)),
                getFormattedValue(formatMoney(fuelBalance)),
                getFormattedValue(formatMoney(bonusPart)),
                getFormattedValue(formatMoney(restAmount)),
                getFormattedValue(if (amountWithoutBonus <= 0.0) formatMoney(0.0) else formatMoney(amountWithoutBonus)),
                getFormattedValue(formatMoney(tipAmount)),
                "${getFormattedValue(fuelBalance)}${fuelCardList[0].currency} + ${formatMoney(bonusPart + restAmount)} $chosedCurrency"
            )
        }

        // Without fuel the bonus part is the smaller of the entered amount and the active bonus
        // total. For entered 5000, tip 200 and bonus 8000: bonus part 5000, rest 200, amount
        // without bonus 0.
        val bonusPart = if (enteredAmount < totalBonusAmount) enteredAmount else totalBonusAmount
        val restAmount = enteredAmount + tipAmount - bonusPart
        val amountWithoutBonus = enteredAmount - bonusPart
        return BonusCardCalcualteAmount(
            getFormattedValue(formatMoney(shownBonusAmount)),
            if (!fuelCardList.isNullOrEmpty()) "0" else "",
            getFormattedValue(formatMoney(bonusPart)),
            getFormattedValue(formatMoney(restAmount)),
            getFormattedValue(if (amountWithoutBonus <= 0.0) formatMoney(0.0) else formatMoney(amountWithoutBonus)),
            getFormattedValue(formatMoney(tipAmount)),
            "${formatMoney(bonusPart + restAmount)} $chosedCurrency"
        )
    }

    //Calculate commission for payment.
    fun calculateCommission(
        commissionModelList: List<CommissionModel>?,
        stepRatingModel: StepRatingModel?,
        amount: Double,
        currency: String,
        isCalculateTotal: Boolean,
        isShowPercentCalculated: Boolean,
        rate: Double?,
        showAmount: Double
    ): Pair<Double, String> {

        // Returns the total to show and the commission label for an amount, from tiers bounded by
        // rangeFrom and rangeTo. Type 0 tiers are a percentage and type 1 a fixed sum. With a
        // stepRatingModel the tiers add up; without one only the tier containing the amount
        // applies. showAmount replaces the total when isCalculateTotal is false, and an empty or
        // null list gives zero commission.
        if (!commissionModelList.isNullOrEmpty()) {
            // A zero amount, or a commission not yet updated, shows a zero commission in the given
            // currency and returns the amount unchanged.
            if (amount == 0.0) {
                return Pair(amount, "0 $currency")
            }
            if (!commissionUpdated) {
                return Pair(amount, "0 $currency")
            }
            var commissionResultModel: CommissionModel?
            if (stepRatingModel != null) {
                // Step mode walks the tiers in list order. Every tier wholly below the amount adds
                // its full span as a percentage, or its fixed sum, and the tier containing the
                // amount adds its part and ends the walk. Tiers 0–10000 at 1% and 10000–50000
                // fixed 100 give, for 30000, 10000 × 1 / 100 = 100 plus 100, so 200.
                var overalThirdRate = 0.0
                var resultCurrency: String
                commissionResultModel = null
                for (commissionModel in commissionModelList) {
                    // Both bounds are inclusive, so an amount equal to a tier's rangeTo ends the
                    // walk in that tier, and tiers after it are never read.
                    if (amount >= commissionModel.rangeFrom &&
                        amount <= commissionModel.rangeTo

                    ) {
                        if (commissionModel.commissionType == 0L) {
                            overalThirdRate += (amount - commissionModel.rangeFrom) *
                                    commissionModel.commissionValue / 100
                        } else if (commissionModel.commissionType == 1L) {
                            overalThirdRate += commissionModel.commissionValue
                        }
                        commissionResultModel = commissionModel
                        break
                    } else if (amount > commissionModel.rangeTo
                    ) {
                        if (commissionModel.commissionType == 0L) {
                            overalThirdRate += (commissionModel.rangeTo - commissionModel.rangeFrom) *
                                    commissionModel.commissionValue / 100
                        } else if (commissionModel.commissionType == 1L) {
                            overalThirdRate += commissionModel.commissionValue
                        }

                    }
                }


                // The matched tier's currency labels the commission; if no tier matched, or it has
                // no currency, the given currency is used.
                if (!TextUtils.isEmpty(commissionResultModel?.commissionCurrency)) {
                    resultCurrency = commissionResultModel?.commissionCurrency.toString()
                } else {
                    resultCurrency = currency
                }
                // amount is non-zero here after the early return, so only isCalculateTotal chooses
                // between amount plus commission and showAmount.
                val resultAmount =
                    if (amount == 0.0 || !isCalculateTotal) showAmount else amount + overalThirdRate

                return Pair(
                    resultAmount,
                    "${if (overalThirdRate == 0.0) "0 $resultCurrency" else "${getFormattedMoney(overalThirdRate)} $resultCurrency"}"
                )
            } else {
                // Flat mode: the first tier containing the amount, inclusive on both ends, decides
                // the commission alone.
                val commissionModel =
                    commissionModelList.firstOrNull { amount >= it.rangeFrom && amount <= it.rangeTo }
                val resultCurrency =
                    if (!TextUtils.isEmpty(commissionModel?.commissionCurrency)) commissionModel?.commissionCurrency else currency
                commissionModel?.let {
                    val commissionTypeState = commissionModel.commissionType

                    // Fixed commission: the total is amount plus the fee, for example 10000 with a
                    // fee of 150 gives 10150, and the label is the fee in the tier's currency.
                    if (commissionTypeState.toInt() == 1) {
                        val doubleResult = if (amount == 0.0 || !isCalculateTotal) {
                            showAmount
                        } else {
                            amount + commissionModel.commissionValue
                        }
                        return Pair(
                            doubleResult,
                            "${getFormattedMoney(commissionModel.commissionValue)} $resultCurrency"
                        )
                    } else if (commissionTypeState.toInt() == 0) {

                        // Percentage: 2% of 15000 adds 300, for a total of 15300. The label is
                        // either the computed fee in the given currency, multiplied by rate when
                        // one is passed (300 × 0.5 = 150), or the raw percentage with a percent
                        // sign.
                        var resultShowAmount = showAmount
                        if (amount != 0.0 && isCalculateTotal) {
                            resultShowAmount =
                                amount + (commissionModel.commissionValue * amount) / 100
                        }
                        return if (isShowPercentCalculated) {
                            if (rate != null) {
                                Pair(
                                    resultShowAmount,
                                    "${getFormattedMoney((((commissionModel.commissionValue * amount) / 100) * rate))} $currency"
                                )
                            } else {
                                Pair(
                                    resultShowAmount,
                                    "${getFormattedMoney(((commissionModel.commissionValue * amount) / 100))} $currency"
                                )
                            }
                        } else {
                            Pair(
                                resultShowAmount,
                                "${commissionModel.commissionValue}  %"
                            )
                        }
                    }
                } ?: run {
                    // No tier contains the amount: zero commission in resultCurrency, with the
                    // amount or showAmount as isCalculateTotal decides.
                    if (isCalculateTotal) {
                        return Pair(
                            amount,
                            "0 $resultCurrency"
                        )
                    } else {
                        return Pair(
                            showAmount,
                            "0 $resultCurrency"
                        )
                    }
                }
                // Reached for a tier whose commissionType is neither 0 nor 1; the label then uses
                // AMD whatever the currency.
                return if (isCalculateTotal) {
                    Pair(amount, "0 AMD")
                } else {
                    Pair(
                        showAmount,
                        "0 AMD"
                    )
                }

            }

        } else {
            // No tiers at all: zero commission and the amount unchanged.
            return Pair(amount, "0 $currency")
        }
    }

    val commissionChangedLiveData = SingleLiveData<Boolean>()

    val upadtePaymentLoading = SingleLiveData<Boolean>()

    val checkRatesLiveData = SingleLiveData<Pair<String, String>>()

    var pendingCommission: Double = 0.0

    private var currentCommission: Double = 0.0

    var lastClickedItemPosition = 0

    fun justUpdatePayment(bankCommision: BankCommision?) {
        // Posts a source request with an empty currency list whose flags are true when the
        // matching BankCommision field is set; regular sets two of them.
        val model = PaymentSourceRequestModel(
            listOf(),
            bankCommision?.regular != null,
            bankCommision?.regular != null,
            bankCommision?.bonusBank != null,
            bankCommision?.bonusPay != null,
            bankCommision?.card != null
        )
        updatePaymentLiveData.postValue(model)
    }

    fun clearRate() {
        // Posting null hides the rate lines; observers of rateItemInfoLiveData must handle null.
        rateItemInfoLiveData.postValue(null)
    }

    /**
     * Ends the current payment flow once the user is back on the home screen: the payment item and
     * its source request are forgotten, so the next payment starts clean.
     */
    fun backToHome() {
        paymentItem = null
        paymentSourceRequestModel = null
    }

    fun calculateRate(
        amount: Double,
        incomeCurrency: String,
        outgoingCurrency: String,
        chosedCurrency: String
    ) {
        // Uses the rate table already cached by getRateInfo; before it is loaded the posted pair
        // is empty.
        rateItemInfoLiveData.postValue(
            calculateRateInfo(
                amount,
                incomeCurrency,
                outgoingCurrency,
                chosedCurrency
            )
        )
    }

    fun calculateRateWithoutString(
        amount: Double,
        incomeCurrency: String,
        outgoingCurrency: String,
        chosedCurrency: String
    ): Double {
        // Returns the converted number from calculateRateInfo's first line, or amount when there
        // is none. A line such as "10 USD =  4,000.00 AMD" has two spaces after the equals sign:
        // splitting on " = " leaves " 4,000.00 AMD", splitting that on a space gives an empty
        // first part, so index 1 is the figure, and without commas it parses to 4000.0.
        return if (amount != 0.0) {

            val values = calculateRateInfo(
                amount,
                incomeCurrency,
                outgoingCurrency,
                chosedCurrency
            ).first.split(" = ")
            // An empty first line, as for equal currencies or missing rates, has no " = " and
            // returns amount unchanged.
            if (values.size > 1) {
                values[1]
                    .split(" ")[1].replace(",", "")
                    .toDoubleOrNull() ?: 0.0
            } else amount
        } else {
            amount
        }
    }

    fun justCalculateRate(
        amount: Double,
        incomeCurrency: String,
        outgoingCurrency: String,
        chosedCurrency: String
    ) {
        val data = calculateRateInfo(
            amount,
            incomeCurrency,
            outgoingCurrency,
            chosedCurrency
        ).first


    }

    fun calculateSimpleRate(
        rate: Double?,
        amount: Double?,
        fromCurrency: String,
        toCurrency: String
    ): String {
        // Empty when rate or amount is null or zero; otherwise rate 400 and amount 10 give a line
        // stating that 10 of fromCurrency equal 4000 of toCurrency, after formatting.
        return if (rate != null && amount != null && rate != 0.0 && amount != 0.0) {
            "${getFormattedValue(formatMoney(amount))} $fromCurrency = ${
                getFormattedValue(formatMoney(amount * rate))
            } $toCurrency"
        } else {
            ""
        }
    }

    fun calculateTotalAmount(
        isRegularTotalAmount: Boolean,
        commissionAmount: Double,
        tipAmount: Double,
        enteredConsumption: Double,
        chosedCurrency: String?,
        rate: Double?,
        calculateWithoutAnything: Boolean,
        enteredAmount: Double
    ): String {
        // With isRegularTotalAmount and a rate, commission plus consumption is multiplied by the
        // rate, for example (100 + 5000) × 2 = 10200, and the tip is left out;
        // calculateWithoutAnything returns the entered amount instead. Without a rate the tip is
        // added to the sum. Otherwise the sum is divided by the rate. The currency suffix is
        // dropped when it is blank.
        if (isRegularTotalAmount) {
            return rate?.let {
                if (calculateWithoutAnything) {
                    "${getFormattedValue(formatMoney(enteredAmount))}${" $chosedCurrency".ifBlank { "" }}"
                } else "${getFormattedValue(formatMoney((commissionAmount + enteredConsumption) * it))}${" $chosedCurrency".ifBlank { "" }}"
            }
                ?: "${getFormattedValue(formatMoney((commissionAmount + tipAmount + enteredConsumption)))}${" $chosedCurrency".ifBlank { "" }}"

        } else {

            return "${getFormattedValue(formatMoney((commissionAmount + enteredConsumption) / (rate ?: 0.0)))}${" $chosedCurrency".ifBlank { "" }}"
        }
    }

    fun checkClientPersonalInfo() {
        // Loads the client's personal data; getClientDahkInfo calls it once its own check passes.
        // A non-zero OpCode posts the OpCode itself as the message.
        viewModelScope.launch {
            when (val response = paymentRepo.clientInfo()) {
                is ApiError -> {
                    loaderState.postValue(false)
                    clientInfoLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR,
                                response.message ?: ""
                            )
                        )
                    )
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
                    if (response.data.opCode == 0) {
                        clientInfoLiveData.postValue(IdramSuccess(response.data.result))
                    } else {
                        clientInfoLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.BACKEND_ERROR,
                                    response.data.opCode
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    fun checkOtherIdramAccount(accountId: String) {
        // Checks another account id. Loading and the outcome go to checkPaymentCommisionLiveData,
        // transport failures go to responseLiveData, and no loader is shown.
        checkPaymentCommisionLiveData.postValue(Loading())
        viewModelScope.launch {
            val request = OtherIdramIdRequestModel(OtherIdramIdParam(accountId))
            when (val response = paymentRepo.checkPayment(request)) {
                is ApiError -> {
                    responseLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR,
                                response.message ?: ""
                            )
                        )
                    )
                }
                is NoNetwork -> {
                    responseLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                }
                is ApiSuccess -> {
                    if (response.data.opCode == 0) {
                        lastCheckCommission = response.data
                        checkPaymentCommisionLiveData.postValue(IdramSuccess(response.data))
                    } else {
                        checkPaymentCommisionLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.BACKEND_ERROR,
                                    response.data.opCode ?: ""
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    fun checkParkingPayment(
        checkPayment: IdramServiceCheckRequestModel
    ) {
        // Checks a parking payment. OpCode 0 clears the source restrictions and posts the raw
        // answer; 194, 336 and 338 post a restriction request plus OpDesc; any other code posts
        // only OpDesc, to idPayErrorLiveData for IDPAY_SERVICE_NEW_ID and to errorLiveData
        // otherwise. An answer without OpCode posts nothing once the loader is cleared.
        loaderState.postValue(true)
        viewModelScope.launch {
            when (val response = paymentRepo.checkParkingPayment(checkPayment)) {
                is ApiError -> {
                    loaderState.postValue(false)
                    responseLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR,
                                response.message ?: ""
                            )
                        )
                    )
                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                    responseLiveData.postValue(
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
                    if ((response.data as JsonObject).has("OpCode")) {
                        when (response.data.get("OpCode").asInt) {
                            0 -> {
                                updatePaymentLiveData.postValue(null)
                                parkingPaymentLiveData.postValue(response.data as JsonObject)
                                commissionUpdated = true

                            }

                            194 -> {
                                // For 194 the restriction depends on the host application type:
                                // the IDRAM type gets the AMD currency list with only the last
                                // flag set, any other type AMD, USD and EUR with the first four
                                // flags set.
                                if (CommonLibrary.getApplicationTye() == ApplicationTye.IDRAM) {
                                    updatePaymentLiveData.postValue(
                                        PaymentSourceRequestModel(
                                            getAMDCurrencyList(),
                                            false,
                                            false,
                                            false,
                                            false,
                                            true
                                        )
                                    )
                                } else {
                                    updatePaymentLiveData.postValue(
                                        PaymentSourceRequestModel(
                                            arrayListOf(
                                                "AMD",
                                                "USD",
                                                "EUR"
                                            ),
                                            true,
                                            true,
                                            true,
                                            true,
                                            false
                                        )
                                    )
                                }
                                errorLiveData.postValue(response.data.get("OpDesc").asString)
                            }

                            336 -> {
                                // Empty currency list with the last two flags set.
                                updatePaymentLiveData.postValue(
                                    PaymentSourceRequestModel(
                                        arrayListOf(),
                                        false,
                                        false,
                                        false,
                                        true,
                                        true
                                    )
                                )
                                errorLiveData.postValue(response.data.get("OpDesc").asString)
                                commissionUpdated = true

                            }

                            338 -> {
                                // RUB currency list with the first three flags set.
                                updatePaymentLiveData.postValue(
                                    PaymentSourceRequestModel(
                                        getRUBCurrencyList(),
                                        true,
                                        true,
                                        true,
                                        false,
                                        false
                                    )
                                )
                                errorLiveData.postValue(response.data.get("OpDesc").asString)
                                commissionUpdated = true
                            }
                            else -> {
                                when (checkPayment.serviceId) {
                                    IDPAY_SERVICE_NEW_ID -> {
                                        (idPayErrorLiveData).postValue(
                                            response.data.get("OpDesc").asString
                                        )
                                    }
                                    else -> {
                                        errorLiveData.postValue(response.data.get("OpDesc").asString)
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    fun checkPayment(checkPayment: IdramServiceCheckRequestModel, showLoader: Boolean = true) {
        // Checks a payment's commission and sends showLimits from isRocketLineEnable. With
        // showLoader false no Loading or loader is posted, and success leaves the loader
        // untouched. A non-zero OpCode posts an error and stops; success stores the answer, sets
        // commissionUpdated and posts it to commssionInfoLiveData.
        if (showLoader) {
            checkPaymentCommisionLiveData.postValue(Loading())
            loaderState.postValue(true)
        }
        checkPayment.showLimits = isRocketLineEnable()
        viewModelScope.launch {
            when (val result = paymentRepo.checkPayment(checkPayment)) {
                is NoNetwork -> {
                    isEndlessLoadingState = false
                    loaderState.postValue(false)
                    responseLiveData.postValue(
                        IdramError(

                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                }
                is ApiError -> {
                    isEndlessLoadingState = false
                    loaderState.postValue(false)
                    responseLiveData.postValue(
                        IdramError(

                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR,
                                result.message ?: ""
                            )
                        )
                    )
                }

                is ApiSuccess -> {
                    if (result.data.opCode != 0) {
                        loaderState.postValue(false)
                        checkPaymentCommisionLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.BACKEND_ERROR,
                                    result.data.opDesc ?: ""
                                )
                            )
                        )
                        return@launch
                    }

                    lastCheckCommission = result.data
                    commissionUpdated = true
                    commssionInfoLiveData.postValue(result.data)
                    if (showLoader) {
                        loaderState.postValue(false)
                    }
                    isEndlessLoadingState = false
                }
            }
        }
    }

    fun <T> checkPaymentWithOpCodeHandling(checkPayment: OtherIdramIdRequestModel<T>) {
        // Posts Loading and then the whole answer as a success whatever its OpCode, leaving the
        // OpCode to the observer; lastCheckCommission is not updated and no loader is shown.
        checkPaymentCommisionLiveData.postValue(Loading())
        viewModelScope.launch {
            when (val result = paymentRepo.checkPayment(checkPayment)) {
                is NoNetwork -> {
                    responseLiveData.postValue(
                        IdramError(

                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                }

                is ApiError -> {
                    responseLiveData.postValue(
                        IdramError(

                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR,
                                result.message ?: ""
                            )
                        )
                    )
                }

                is ApiSuccess -> {
                    checkPaymentCommisionLiveData.postValue(IdramSuccess(result.data))
                }
            }
        }
    }

    fun checkQrInfoWithPartner() {

        // Starts the partner QR flow by sending checkRequest with defaultPartner's id, or 0
        // without one. Only an OpCode 272 answer does anything: its result, read as
        // CheckOneQrResponse, gives the context and reference number for joining the socket group,
        // and each NotifyAmountReady message goes to partnerQrSocketHandle. Request failures are
        // ignored.
        viewModelScope.launch {
            when (val result = paymentRepo.normalQrCheckWithPartner(checkRequest, defaultPartner?.id ?: 0)
            ) {
                is NoNetwork -> {
                }

                is ApiError -> {
                }

                is ApiSuccess -> {
                    if (result.data.opCode == 272) {
                        connect(
                            arrayListOf(
                                SocketMethodClass(receiveMethodName = "NotifyAmountReady",
                                    success = {
                                        try {
                                            // A message the handler cannot read is only logged.
                                            partnerQrSocketHandle(it)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                )
                            ),
                            "JoinGroup",
                            {
                            },
                            (result.data.result as CheckOneQrResponse).context,
                            (result.data.result as CheckOneQrResponse).refNumber,
                            R.string.no_network_combine_error_key
                        )
                    }
                }
            }
        }
    }

    /**
     * The source of the fee request of service 169: fromSourceCoeff holds the commission source
     * chosen for it, set before updateFee runs.
     */
    class CommonSource {
        var fromSourceCoeff: String? = null
    }

    /**
     * One holder per view model; set fromSourceCoeff before calling updateFee.
     */
    val commonSource = CommonSource()

    // The account of the chosen commission source, or null while none is chosen.
    fun getCommissionSourceId(): String? = selectedCommissionSourceLiveData.value?.accountNumber

    /**
     * Asks for the fee of the current item (service 169) from the source held in commonSource;
     * the answer arrives as for checkVisaDirect. Nothing is sent without an item.
     */
    fun updateFee() {
        val item = paymentItem ?: return
        checkVisaDirect(
            IdramServiceCheckRequestModel(
                otherIdramIdParam = item.paymentParam,
                serviceId = item.serviceId,
                bankAccount = commonSource.fromSourceCoeff
            )
        )
    }

    fun checkVisaDirect(checkPayment: IdramServiceCheckRequestModel) {
        // Like checkPayment, but with the loader in every case, no Loading post and no showLimits.
        // A non-zero OpCode error goes to visaDirectCheckPaymentCommisionLiveData; success sets
        // lastCheckCommission and commissionUpdated and goes to commssionInfoLiveData.
        loaderState.postValue(true)
        viewModelScope.launch {
            when (val result = paymentRepo.checkPayment(checkPayment)) {
                is NoNetwork -> {
                    loaderState.postValue(false)
                    responseLiveData.postValue(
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
                    responseLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR,
                                result.message ?: ""
                            )
                        )
                    )
                }

                is ApiSuccess -> {
                    loaderState.postValue(false)
                    if (result.data.opCode != 0) {
                        visaDirectCheckPaymentCommisionLiveData.postValue( IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR,
                                result.data.opDesc.toString()
                            )
                        ) )
                    } else {
                        lastCheckCommission = result.data
                        commissionUpdated = true
                        commssionInfoLiveData.postValue(result.data)
                    }
                }
            }
        }
    }

    fun connectSocket(checkOneQrResponse: CheckOneQrResponse) {
        // Marks the wallet QR flow as waiting and shows Loading before joining the socket group
        // with the check's context and reference number.
        isEndlessLoadingState = true
        oneQrPaymentLiveData.postValue(Loading())
        // Fallback for a message the normal handlers cannot read: it builds the result from
        // checkRequest's amount, comments and accounts plus the socket context, and takes only
        // IsSuccess and ResultMessage from the message.
        val onParseFail: (JsonObject) -> Unit = {
            try {
                val qrCheck = QrCheckFullResponse(
                    comAccount = checkRequest?.comAccount,
                    source = checkRequest?.source,
                    amount = checkRequest?.amount,
                    comment = checkRequest?.comment,
                    comment2 = checkRequest?.comment2,
                    providerOnly = checkRequest?.providerOnly,
                    context = checkOneQrResponse.context
                )

                // A message without IsSuccess, or a failed one without ResultMessage, throws
                // inside the try, and an error is posted instead.
                oneQrPaymentLiveData.postValue(
                    if (it.get("IsSuccess").asBoolean)
                        IdramSuccess(qrCheck)
                    else
                        IdramError(

                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR,
                                it.get("ResultMessage").asString
                            )
                        )
                )
            } catch (e: Exception) {
                // The fallback failed too, so waiting ends with the exception's message as the
                // error.
                isEndlessLoadingState = false
                oneQrPaymentLiveData.postValue(
                    IdramError(
                        IdramErrorModel(
                            IdramErrorEnum.BACKEND_ERROR,
                            e.message.orEmpty()
                        )
                    )
                )
            }
        }
        // The hub's message is the order (onSocketJson); one that it cannot read goes to onParseFail.
        connect(arrayListOf(SocketMethodClass(receiveMethodName = "NotifyAmountReady", success = {
            try {
                onSocketJson(it)
            } catch (e: Exception) {
                onParseFail(it)
            }
        })), "JoinGroup", {
            // The third argument to connect posts a no-internet error on oneQrPaymentLiveData when
            // it is called.
            oneQrPaymentLiveData.postValue(
                IdramError(

                    IdramErrorModel(
                        IdramErrorEnum.LOCAL_ERROR,
                        R.string.no_internet_error_key
                    )
                )
            )
        }, checkOneQrResponse.context, checkOneQrResponse.refNumber, R.string.no_network_payment_error_key, true
        )

    }

    fun creditLineRepayment(
        creditLineRepaymentRequestModel: CreditLineRepaymentRequestModel,
    ) {
        // Repays a credit line. Transport failures post API_ERROR or LOCAL_ERROR, and any answer
        // goes through onPaymentResponse with a null service id, so verification errors reach
        // paymentLiveData.
        paymentLiveData.postValue(Loading())
        loaderState.postValue(true)
        viewModelScope.launch {
            when (val response = paymentRepo.creditLineRepayment(creditLineRepaymentRequestModel)) {
                is ApiError -> {
                    loaderState.postValue(false)
                    paymentLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.API_ERROR, response.message ?: ""
                            )
                        )
                    )
                }

                is am.idram.library.network.base.NoNetwork -> {
                    loaderState.postValue(false)
                    paymentLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR, R.string.no_internet_error_key
                            )
                        )
                    )
                }

                is am.idram.library.network.base.ApiSuccess -> {
                    loaderState.postValue(false)
                    onPaymentResponse(
                        response.data, null, redirectionUrl = response.data.redirectionUrl
                    )
                }
            }
        }
    }

    fun deleteAttachCard(binding: String) {
        // Removes the card binding; success posts true, and a non-zero OpCode posts its OpDesc.
        loaderState.postValue(true)
        viewModelScope.launch {
            when (val response = paymentRepo.deleteAttachCard(binding)) {
                is ApiError -> {
                    loaderState.postValue(false)
                    deleteCardBinding.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR, response.message ?: ""
                            )
                        )
                    )
                }

                is am.idram.library.network.base.NoNetwork -> {
                    loaderState.postValue(false)
                    deleteCardBinding.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR, R.string.no_internet_error_key
                            )
                        )
                    )
                }

                is am.idram.library.network.base.ApiSuccess -> {

                    loaderState.postValue(false)
                    if (response.data.opCode == 0) {
                        deleteCardBinding.postValue(IdramSuccess(true))
                    } else {
                        deleteCardBinding.postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.BACKEND_ERROR, response.data.opDesc ?: ""
                                )
                            )
                        )
                    }

                }
            }
        }

    }

    fun depositTransfer(
        params: Map<String, Any>?
    ) {
        // Transfers to a deposit. Only an OpCode 0 answer goes through onPaymentResponse, which
        // posts it as a success; any other code posts its OpDesc directly, so onPaymentResponse's
        // special codes do not apply here. The loader is turned on inside the coroutine.
        viewModelScope.launch {
            loaderState.postValue(true)
            when (val response = paymentRepo.depositTransfer(params)) {
                is ApiError -> {
                    loaderState.postValue(false)
                    paymentLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR, response.message ?: ""
                            )
                        )
                    )
                }

                is am.idram.library.network.base.NoNetwork -> {
                    loaderState.postValue(false)
                    paymentLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR, R.string.no_internet_error_key
                            )
                        )
                    )
                }

                is am.idram.library.network.base.ApiSuccess -> {
                    loaderState.postValue(false)
                    if (response.data.opCode == 0) {
                        onPaymentResponse(
                            response.data, null, redirectionUrl = response.data.redirectionUrl
                        )
                    } else {
                        paymentLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.BACKEND_ERROR, response.data.opDesc ?: ""
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    fun disableOrEnable(
        list: List<GiftAndBonusCardDataClass>?,
        fuelCardList: List<GiftAndBonusCardDataClass>?,
        enableOrDisableBonusCard: Boolean?,
        enteredAmount: Double,
        tipAmount: Double,
        unitPrice: Double,
        fuelValue: Double,
        chosedCurrency: String?
    ): BonusCardCalcualteAmount {
        // Switches all bonus cards on or off when enableOrDisableBonusCard is not null and
        // publishes them, then recalculates with calculateBonusSum. A null flag only recalculates,
        // and fuel cards are never toggled here.
        if (enableOrDisableBonusCard != null) {
            list?.forEach {
                it.isActive = enableOrDisableBonusCard
            }
            list?.let { bonusCardList.postValue(it) }
        }
        return calculateBonusSum(
            list, fuelCardList, enteredAmount, tipAmount, unitPrice, fuelValue, chosedCurrency)
    }

    fun getCheckPaymentRequestModel(
        paymentSource: PaymentSource?,
        serviceId: Int,
        params: Map<String, Any>
    ): IdramServiceCheckRequestModel {
        // Copies params into a new mutable map, so the caller's map is not changed. Attached cards
        // add bindingId, bank accounts and bank cards add their accountNumber as bankAccount, and
        // the wallet, an unknown type or a null source send the plain request.
        val requestModel = IdramServiceCheckRequestModel(params.toMutableMap(), serviceId = serviceId)
        when (paymentSource?.accountType) {
            PaymentSourceEnum.IDRAM_WALLET.id -> {
                return requestModel
            }

            PaymentSourceEnum.ATTACHED_CARD.id -> {
                requestModel.bindingId = paymentSource.bindingId
                return requestModel
            }

            PaymentSourceEnum.ID_BANK_ACCOUNT.id -> {
                requestModel.bankAccount = paymentSource.accountNumber
                return requestModel
            }

            PaymentSourceEnum.ID_BANK_CARD.id -> {
                requestModel.bankAccount = paymentSource.accountNumber
                return requestModel
            }

            else -> {
                return requestModel
            }
        }
    }

    fun getClientDahkInfo() {
        // First step of a two-step check: on OpCode 0 it calls checkClientPersonalInfo, which
        // clears the loader and posts to clientInfoLiveData, so only failures are posted here.
        loaderState.postValue(true)
        viewModelScope.launch {
            when (val response = paymentRepo.clientDahkInfo()) {
                is ApiError -> {
                    loaderState.postValue(false)
                    clientDahkInfoLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR, response.message ?: ""
                            )
                        )
                    )
                }

                is am.idram.library.network.base.NoNetwork -> {
                    loaderState.postValue(false)
                    clientDahkInfoLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR, R.string.no_internet_error_key
                            )
                        )
                    )
                }

                is am.idram.library.network.base.ApiSuccess -> {
                    if (response.data.opCode == 0) {
                        checkClientPersonalInfo()
                    } else {
                        loaderState.postValue(false)
                        clientDahkInfoLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.BACKEND_ERROR, response.data.opDesc ?: ""
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    fun getFuelCardItem(
        fuelCard: GiftAndBonusCardDataClass?,
        balance: String?
    ): FuelCardDataClass {
        // The fuel type comes from the card's productName; the first pair in that type whose first
        // element equals the name gives the type and background, both null when none matches.
        val fuelType = FuelTypeEnum.getByType(fuelCard?.productName)
        val productProperties =
            fuelType.type.filter { it.first == fuelCard?.productName }.getOrNull(0)
        return FuelCardDataClass(
            type = productProperties?.first,
            currency = fuelCard?.currency,
            background = productProperties?.second,
            sum = balance,
            isActive = fuelCard?.isActive == true,
            icon = fuelType.icon,
            name = fuelType.title
        )
    }

    fun getOrderCardPaymentSource(isOpenChooser: Boolean) {
        // Asks for wallet, current accounts, cards and bindings. The chooser list is cleared
        // first; with isOpenChooser the result fills the chooser and the chooser is shown,
        // otherwise the list goes to responseLiveData.
        val model = PaymentSourceRequestModel(
            currentAccountsEnabled = true,
            walletEnabled = true,
            cardsEnabled = true,
            bindingEnabled = true
        )
        paymentSourceLiveData.postValue(null)
        getPaymentSource(model, isChooserSourceList = isOpenChooser)
        if (isOpenChooser) showOutComingAccountChooser.postValue(true)
    }

    // Loads the user's saved default source when the request allows it, otherwise requests the source list.
    fun getDefaultPaymentSource(paymentSourceRequestModel: PaymentSourceRequestModel) {
        // Picks a loader for the current user's saved default and switches the loader on, leaving
        // the chosen call to clear it. A saved bank card or bank account is loaded only when its
        // currency is allowed, where an empty currency list allows any, and its kind is enabled;
        // an attached card needs only bindingEnabled. Otherwise, or with no saved default, the
        // source list is requested with the caller's model.
        val allUserDefaults = getUserDefaultMap()
        loaderState.postValue(true)
        val defaultAccount = allUserDefaults[getUserAccountId()]
        if (defaultAccount == null) {
            getPaymentSource(paymentSourceRequestModel)
            return
        }
        when (defaultAccount.accountType) {
            PaymentSourceEnum.ID_BANK_CARD.id -> {
                if (paymentSourceRequestModel.currency.isEmpty() ||
                    paymentSourceRequestModel.currency.contains(defaultAccount.paymentSourceCurrency)
                ) {
                    if (paymentSourceRequestModel.cardsEnabled) {
                        getUserDefaultCard(
                            defaultAccount.accountNumber ?: "",
                            defaultAccount
                        )
                        return
                    }
                }
                getPaymentSource(paymentSourceRequestModel)
                return
            }

            PaymentSourceEnum.ID_BANK_ACCOUNT.id -> {
                if (paymentSourceRequestModel.currency.isEmpty() ||
                    paymentSourceRequestModel.currency.contains(defaultAccount.paymentSourceCurrency)
                ) {
                    if (paymentSourceRequestModel.demandAccountsEnabled || paymentSourceRequestModel.currentAccountsEnabled) {
                        getUserDefaultAccount(
                            defaultAccount.accountNumber ?: ""
                        )
                        return
                    }
                }
                getPaymentSource(paymentSourceRequestModel)
                return
            }

            PaymentSourceEnum.ATTACHED_CARD.id -> {
                if (paymentSourceRequestModel.bindingEnabled) {
                    getUserDefaultAttachCard(
                        defaultAccount.accountNumber ?: "",
                        paymentSourceRequestModel
                    )
                    return
                }
                getPaymentSource(paymentSourceRequestModel)
                return
            }

            // A wallet default with the wallet enabled falls through to the request below.
            PaymentSourceEnum.IDRAM_WALLET.id -> {
                if (!paymentSourceRequestModel.walletEnabled) {
                    getPaymentSource(paymentSourceRequestModel)
                    return
                }
            }

            else -> {}
        }
        // Reached for an enabled wallet default or an unknown type; it asks with a
        // default-constructed request, not the caller's.
        getPaymentSource(PaymentSourceRequestModel())
    }

    /** Returns the user's saved default payment source from the list, or the first entry
     * when no source in the list matches it.
    */
    fun getDefaultAccount(list: List<PaymentSource>): PaymentSource {
        val allUserDefaults: Map<String, UserDefaultAccount> = getUserDefaultMap()
        val defaultObject = allUserDefaults[getUserAccountId()]
        // Matches the saved type and an id stored as accountNumber or bindingId, since
        // saveDefaultAccount stores an attached card's binding id in accountNumber. The last match
        // wins.
        return defaultObject?.let { default ->
            list.lastOrNull {
                it.accountType == default.accountType
                        && (it.accountNumber == default.accountNumber
                        || it.bindingId == default.accountNumber)
            }
        } ?: list[0]
    }

    //OTHER
    fun getLocalizedName(list: List<TranslationModel>?, language: AppLanguage): String {
        // Returns the value of the first translation in the app language; a null value or no such
        // translation gives an empty string.
        list?.forEach {
            if (it.lang == language.backendName) {
                return it.value ?: ""
            }
        }
        return ""
    }

    fun getMobilePayment(accountId: String) {
        // Checks an account with MOBILE_ARMENIA_SERVICE_ID; results and errors go to
        // getMobilePaymentLiveData without the loader.
        getMobilePaymentLiveData.postValue(Loading())
        viewModelScope.launch {
            paymentRepo.getMobilePayment(
                OtherIdramIdRequestModel(
                    otherIdramIdParam = CheckMobileRequestModel(accountId),
                    serviceId = MOBILE_ARMENIA_SERVICE_ID
                )
            ).apply {
                when (this) {
                    is ApiError -> {
                        getMobilePaymentLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.BACKEND_ERROR,
                                    this.message ?: ""
                                )
                            )
                        )
                    }

                    is ApiSuccess -> {
                        when ((data as MobilePaymentResponseModel).opCode) {
                            0 -> getMobilePaymentLiveData.postValue(IdramSuccess(data))

                            else -> getMobilePaymentLiveData.postValue(
                                IdramError(
                                    IdramErrorModel(
                                        IdramErrorEnum.BACKEND_ERROR,
                                        "${(data as MobilePaymentResponseModel).opDesc}"
                                    )
                                )
                            )
                        }
                    }

                    is NoNetwork -> {
                        getMobilePaymentLiveData.postValue(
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
    }

    fun getNotes(context: Context): List<String> {
        val jsonFileString: MutableList<String> =
            try {
                // The asset is a JSON array of string resource names, and each name is turned into
                // text through getStringResourceByName. Only an IOException is caught, which gives
                // an empty list.
                val inputStream = context.assets.open("notes_63.json")
                val reader = BufferedReader(InputStreamReader(inputStream))
                val listType: Type = object : TypeToken<List<String>>() {}.type
                val notes: List<String> = reader.use { Gson().fromJson(it, listType) }
                notes.toMutableList()
            } catch (e: IOException) {
                e.printStackTrace()
                mutableListOf()
            }
        val list: MutableList<String> =
            mutableListOf()
        list += jsonFileString.map {
            context.getStringResourceByName(it)
        }
        return list
    }

    fun getPaymentSource(
        paymentSourceRequestModel: PaymentSourceRequestModel,
        chooserCallBeckType: ChooserCallBeckType = ChooserCallBeckType.PAYMENT_SOURCE,
        isChooserSourceList: Boolean = false,
    ) {
        // The chooser type picks which LiveData receives Loading, errors and, outside the chooser,
        // the list.
        val observerLiveData = when (chooserCallBeckType) {
            ChooserCallBeckType.PAYMENT_SOURCE -> responseLiveData
            ChooserCallBeckType.INCOME_PAYMENT_SOURCE -> incomeResponseLiveData
            ChooserCallBeckType.COMMISSION_SOURCE -> commissionResponseLiveData
        }
        observerLiveData.postValue(Loading())
        loaderState.postValue(true)

        viewModelScope.launch {
            when (val response = paymentRepo.getPaymentSources(paymentSourceRequestModel)) {
                is ApiSuccess -> {
                    loaderState.postValue(false)
                    if (response.data.opCode == 0) {
                        // For currency exchange the income source may not share the outgoing source's currency
                        val paymentSourceList = if (paymentItem?.isExchangeCurrency == true) {
                            response.data.result.filter {
                                if (chooserCallBeckType == ChooserCallBeckType.INCOME_PAYMENT_SOURCE) {
                                    it.currency != selectedPaymentSourceLiveData.value?.currency
                                } else {
                                    true
                                }
                            }
                        } else {
                            response.data.result
                        }
                        // Status name and description are localized in place for the app language.
                        for (source in paymentSourceList) {
                            source.currentStatusName = getLocalizedName(
                                source.statusName,
                                preferencesManager.getLanguage()
                            )
                            source.currentStatusDescription = getLocalizedName(
                                source.statusDescription,
                                preferencesManager.getLanguage()
                            )
                        }
                        // With isChooserSourceList the list goes to setChooserData, which
                        // publishes only while the chooser is open; otherwise it is posted to the
                        // chosen LiveData.
                        addPaymentSourceEnum(paymentSourceList).apply {
                            if (isChooserSourceList) {
                                setChooserData(this)
                            } else {
                                observerLiveData.postValue(IdramSuccess(this))
                            }
                        }
                    } else {
                        loaderState.postValue(false)
                        observerLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.BACKEND_ERROR,
                                    response.data.opDesc.toString(),
                                )
                            )
                        )
                    }
                }

                is ApiError -> {
                    // An ApiError clears the loader and posts a backend error to the observer
                    // LiveData.
                    loaderState.postValue(false)
                    observerLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR,
                                response.message ?: ""
                            )
                        )
                    )
                }

                is NoNetwork -> {
                    loaderState.postValue(false)
                    observerLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                action = IdramErrorEnum.LOCAL_ERROR,
                                message = R.string.no_internet_error_key,
                            )
                        )
                    )
                }
            }
        }
    }

    fun getRateInfo(
        minimumValue: Double,
        incomeCurrency: String,
        outgoingCurrency: String,
        chosedCurrency: String,
    ) {
        // Loads the rate table, caches it in currentRateInfo and posts the rate pair for
        // minimumValue. Failures and non-zero OpCodes post nothing, so the last rate pair stays.
        viewModelScope.launch {
            val response = paymentRepo.getCurrencyRateMobile()
            when (response) {
                is ApiError -> {
                }

                is NoNetwork -> {
                }

                is ApiSuccess -> {
                    if (response.data.opCode == 0) {
                        currentRateInfo = response.data.result.rateInfo
                        rateItemInfoLiveData.postValue(
                            calculateRateInfo(
                                minimumValue,
                                incomeCurrency,
                                outgoingCurrency,
                                chosedCurrency,
                            )
                        )
                    }
                }
            }
        }
    }

    // Prefers the last interest-free date, otherwise the last date of the terms
    fun getRocketLineDate(rocketLineSelectedTerms: RocketLineTermsData): RocketLineDate? {
        // A null datesList gives null.
        return rocketLineSelectedTerms.datesList?.findLast { it.interestRate == 0.0 }
            ?: rocketLineSelectedTerms.datesList?.last()
    }

    /**
     * Passes the API base url, the "service_commissions" name and the language to
     * networkSystemManager.constantUrl.
     */
    fun getStepRatingUrl(context: Context, language: String) = networkSystemManager.constantUrl(
        context,
        networkSystemManager.getAppBaseUrlWithApi(),
        "service_commissions",
        language
    )

    fun init(checkOneQrResponse: CheckOneQrResponse) {
        // Must run before socket messages arrive for idramQrSocketHandle to use these values as
        // fallbacks.
        qrPaymentInfoModel.merchantName = checkOneQrResponse.merchantName
        qrPaymentInfoModel.logo = checkOneQrResponse.logo
    }

    fun isAddedToFavorite(
        favoriteButtonList: HashMap<String, Any?>?,
        serviceId: Int,
        checkFullParams: Boolean,
    ): Int? {
        // Looks through the saved memos of this service. With checkFullParams a memo matches when
        // its parameters equal the whole map; otherwise one non-null key with an equal value is
        // enough. For {Phone: 123, Amount: null}, a memo {Phone: 123, Amount: 500} matches
        // partially but not fully. A match posts true and returns the memo id; no match returns
        // null.
        val memos = BookmarkManager.getInstance().memos
        val serviceMemos = memos.filter { it.serviceId == serviceId }.toMutableList()
        for (memo in serviceMemos) {
            if (checkFullParams) {
                if (memo.parameters == favoriteButtonList) {
                    val memoId = memo.memoId
                    isFavoriteLiveData.postValue(true)
                    return memoId
                }
                continue
            }
            if (favoriteButtonList != null) {
                for (entry in favoriteButtonList.entries) {
                    if (favoriteButtonList[entry.key] != null &&
                        memo.parameters[entry.key] == favoriteButtonList[entry.key]
                    ) {
                        val memoId = memo.memoId
                        isFavoriteLiveData.postValue(true)
                        return memoId
                    }
                }
            }
        }
        return null
    }

    fun isWithPinPaymentEnabled(): Boolean {
        // Reads payWithPin from the saved user settings JSON.
        val userStatusString =
            preferencesManager.sharedPreferences.getString("userSelectedSettings", "")
        val userModel = Gson().fromJson(userStatusString, UserSettings::class.java)
        return userModel.payWithPin
    }

    fun <T> makePayment(servicePayRequestModel: ServicePayRequestModel<T>) {
        // Makes a payment and maps the answer through onPaymentResponse; a null service id is
        // passed on as -1.
        paymentLiveData.postValue(Loading())
        loaderState.postValue(true)
        viewModelScope.launch {
            when (val result = paymentRepo.makePayment(servicePayRequestModel)) {
                is ApiError -> {
                    loaderState.postValue(false)
                    paymentLiveData.postValue(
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
                    paymentLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                }
                is ApiSuccess -> {
                    onPaymentResponse(
                        result.data,
                        servicePayRequestModel.serviceId ?: -1,
                        result.data.redirectionUrl
                    )
                }
            }
        }
    }

    /**
     * Swaps the outgoing and the incoming source of a between-account transfer.
     */
    fun switchAccounts() {
        // Both values are read before either post, and posts apply later on the main thread, so
        // the swap uses the two selections as they stood.
        val outgoing = selectedPaymentSourceLiveData.value
        selectedPaymentSourceLiveData.postValue(selectedIncomeSourceLiveData.value)
        selectedIncomeSourceLiveData.postValue(outgoing)
    }

    fun openOutComingAccountChooser(
        chooserCallback: ChooserCallBeckType,
        paymentModel: BasePaymentItem?,
        source: PaymentSourceRequestModel? = null
    ) {
        // Each chooser type takes its title and source request from the payment item; the payment
        // chooser uses the item's own title resource when it has one.
        val paymentSourceModel = when (chooserCallback) {
            ChooserCallBeckType.COMMISSION_SOURCE -> {
                title = R.string.outgoing_account_for_commission_full_key
                paymentModel?.commissionSourceRequestModel
            }
            ChooserCallBeckType.PAYMENT_SOURCE -> {
                title = paymentModel?.accountChooserTitleRes
                    ?: R.string.outgoing_account_full_key
                paymentModel?.paymentSourceRequestModel
            }
            ChooserCallBeckType.INCOME_PAYMENT_SOURCE -> {
                title = R.string.incoming_account_full_key
                paymentModel?.incomePaymentSourceRequestModel
            }
        }
        // The income chooser opens only when the item allows changing the income source.
        if (chooserCallback == ChooserCallBeckType.INCOME_PAYMENT_SOURCE && paymentModel?.canChangeIncomePaymentSource != true) return

        // The stored request falls back to a default one, while the loaded list falls back first
        // to the source argument.
        paymentSourceRequestModel = paymentSourceModel ?: PaymentSourceRequestModel()
        callBackType = chooserCallback
        paymentSourceLiveData.postValue(emptyList())
        showOutComingAccountChooser.postValue(true)
        getPaymentSource(paymentSourceModel ?: source ?: PaymentSourceRequestModel(), chooserCallback, true)
    }

    fun receiveMoney(
        requestModel: MutableMap<String, Any>,
        servicePayRequestModel: ServicePayRequestModel<MutableMap<String, Any>?>,
        pin: String
    ) {
        // Adds the PIN, binding id and source account to the caller's map, which is changed in
        // place, before sending.
        requestModel["Pin"] = pin
        servicePayRequestModel.bindingId?.let { requestModel["BindingId"] = it }
        servicePayRequestModel.bankAccount?.let { requestModel["SourceProductId"] = it }
        receiveMoneyLiveData.postValue(Loading())
        loaderState.postValue(true)
        viewModelScope.launch {
            when (val result = paymentRepo.receiveMoney(requestModel)) {
                is ApiError -> {
                    loaderState.postValue(false)
                    receiveMoneyLiveData.postValue(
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
                    receiveMoneyLiveData.postValue(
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
                    if (result.data.opCode == 0) {
                        receiveMoneyLiveData.postValue(IdramSuccess(result.data))
                    } else {
                        receiveMoneyLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.BACKEND_ERROR,
                                    result.data.opDesc
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    fun saveCardList(cardsList: List<GiftAndBonusCardDataClass>?) {
        val gson = Gson()
        val userSettings = gson.fromJson(
            preferencesManager.sharedPreferences.getString(
                "userSelectedSettings",
                ""
            ), UserSettings::class.java
        )
        // Bonus card states are stored per user id inside the saved settings: card 7 switched on
        // gives selectedBonusCards[userId]["7"] = true. The whole settings object is written back
        // afterwards.
        val selectedBonusCardsMap = userSettings.selectedBonusCards
        val userIdForBonusCard = preferencesManager.sharedPreferences.getString(
            "userId",
            ""
        )!!
        // Make sure the current user has a card map before storing card states
        if (selectedBonusCardsMap[userIdForBonusCard].isNullOrEmpty()) {
            selectedBonusCardsMap[userIdForBonusCard] = mutableMapOf()
        }
        cardsList?.forEach { card ->
            selectedBonusCardsMap[userIdForBonusCard]?.set(card.id.toString(), card.isActive == true)
        }
        preferencesManager.insert("userSelectedSettings", userSettings)
    }

    fun saveDefaultAccount(paymentSource: PaymentSource?) {
        // Stores the source as the current user's default in the shared map. The stored
        // accountNumber depends on type: null for the wallet, cardId for a bank card (whose
        // account number goes to accountNumberForCard), accountNumber for a bank account and
        // bindingId for an attached card; an unknown type keeps only its type, or -1 for a null
        // source.
        val map = getUserDefaultMap()
        val userDefaultAccount = when (paymentSource?.accountType) {
            PaymentSourceEnum.IDRAM_WALLET.id ->
                UserDefaultAccount(accountNumber = null, accountType = paymentSource.accountType, paymentSourceCurrency = "AMD", cardImageUrl = null)

            PaymentSourceEnum.ID_BANK_CARD.id ->
                UserDefaultAccount(accountNumber = paymentSource.cardId, accountType = paymentSource.accountType, paymentSourceCurrency = paymentSource.currency, cardImageUrl = paymentSource.imageUrl, accountNumberForCard = paymentSource.accountNumber)

            PaymentSourceEnum.ID_BANK_ACCOUNT.id ->
                UserDefaultAccount(accountNumber = paymentSource.accountNumber, accountType = paymentSource.accountType, paymentSourceCurrency = paymentSource.currency, cardImageUrl = paymentSource.imageUrl)

            PaymentSourceEnum.ATTACHED_CARD.id ->
                UserDefaultAccount(accountNumber = paymentSource.bindingId, accountType = paymentSource.accountType, paymentSourceCurrency = paymentSource.currency, cardImageUrl = paymentSource.imageUrl)

            else -> UserDefaultAccount(accountNumber = null, accountType = paymentSource?.accountType ?: -1, paymentSourceCurrency = "AMD", cardImageUrl = null)
        }
        map[getUserAccountId()] = userDefaultAccount
        preferencesManager.insert("userDefaultPayment", Gson().toJson(map))
    }

    fun saveFuelCards(isActive: Boolean) {
        // Only isFuelCardsActive changes; the rest of the saved settings is written back as read.
        val settings = Gson().fromJson(
            preferencesManager.sharedPreferences.getString("userSelectedSettings", ""),
            UserSettings::class.java
        )
        settings.isFuelCardsActive = isActive
        preferencesManager.insert("userSelectedSettings", settings)
    }

    /**
     * Formats an MM/yyyy date as "(01.MM.yyyy)"
     */
    fun setDeptDate(date: String): String = "(01." + formattedDateType(date, "MM/yyyy", "MM.yyyy") + ")"

    fun updateInfoFromSdk(decodedQr: String? = null) {
        // Stores the decoded QR on the partner request; nothing happens while checkRequest is
        // null.
        checkRequest?.qr = decodedQr
    }

    fun updatePaymentSource(item: PaymentSource) {
        // For the payment chooser the choice is also saved as the user's default. When currency
        // exchange is on and the income source has the new item's currency, a new income source is
        // fetched from all currencies.
        when (callBackType) {
            ChooserCallBeckType.PAYMENT_SOURCE -> {
                selectedPaymentSourceLiveData.postValue(item)
                if (selectedIncomeSourceLiveData.value?.currency == item.currency && paymentItem?.isExchangeCurrency == true) {
                    getIncomePaymentSource(PaymentSourceRequestModel(getAllCurrencyList(), true, true, true, false, false))
                }
                saveDefaultAccount(item)
            }

            ChooserCallBeckType.COMMISSION_SOURCE -> {
                selectedCommissionSourceLiveData.postValue(item)
            }

            ChooserCallBeckType.INCOME_PAYMENT_SOURCE -> {
                selectedIncomeSourceLiveData.postValue(item)
            }
        }
    }

    fun init() {
        // Configures AlipayPlusClient for the PROD environment with the client id and site name
        // from CommonLibrary, and registers IdramMPMService as the MPM service.
        val config = Configuration()
        config.envType = "PROD"
        config.clientId = CommonLibrary.getAlipayId()
        config.siteName = CommonLibrary.getAlipaySiteName()
        AlipayPlusClient.getInstance().setConfiguration(config)
        AlipayPlusClient.getInstance()
        AlipayPlusClientMPM.getInstance().mpmService = IdramMPMService()
    }

    fun <T> checkPayment(checkPayment: OtherIdramIdRequestModel<T>) {
        // Generic check: posts Loading, sends showLimits and stores a successful answer in
        // lastCheckCommission. A non-zero OpCode posts the OpCode as the message, and transport
        // failures go to responseLiveData, all without loader changes.
        checkPaymentCommisionLiveData.postValue(Loading())
        checkPayment.showLimits = isRocketLineEnable()
        viewModelScope.launch {
            when (val data = paymentRepo.checkPayment(checkPayment)) {
                is ApiSuccess ->
                    if (data.data.opCode == 0) {
                        lastCheckCommission = data.data
                        checkPaymentCommisionLiveData.postValue(
                            IdramSuccess(
                                data = data.data
                            )
                        )
                    } else {
                        checkPaymentCommisionLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    action = IdramErrorEnum.BACKEND_ERROR, message = data.data.opCode ?: ""
                                )
                            )
                        )
                    }

                is NoNetwork ->
                    responseLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                action = IdramErrorEnum.LOCAL_ERROR,
                                message = R.string.no_internet_error_key
                            )
                        )
                    )

                is ApiError ->
                    responseLiveData.postValue(
                        IdramError(
                            IdramErrorModel(action = IdramErrorEnum.BACKEND_ERROR, message = data.message ?: "")
                        )
                    )
            }
        }
    }
}
