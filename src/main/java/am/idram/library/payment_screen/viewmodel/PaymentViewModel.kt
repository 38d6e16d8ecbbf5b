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
import am.idram.library.util.NetworkSystemManager
import am.idram.library.util.PreferencesManager
import am.idram.library.util.SingleLiveData
import am.idram.library.util.formatMoney
import am.idram.library.util.getFormattedValue

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import kotlin.math.max

class PaymentViewModel(
    private val paymentRepo: PaymentRepo,
    private val networkSystemManager: NetworkSystemManager,
    private val preferencesManager: PreferencesManager
) : BaseViewModel() {

    var isEndlessLoadingState: Boolean = false
    private var checkRequest: PfoCheckRequest? = null
    var defaultPartner: QrOrganization? = null

    // Handles a QR payment socket message, routing it by whether a partner is set
    private fun onSocketJson(jsonObject: JsonObject) {
        if (defaultPartner != null) {
            partnerQrSocketHandle(jsonObject)
        } else {
            idramQrSocketHandle(jsonObject)
        }
    }

    // Handles a socket failure by ending the loading state and posting a backend error
    private fun onSocketError(errorCode: Int?) {
        // The loading state is cleared first so the error is not shown under an endless loader.
        // postValue works from any thread, and a null code is sent as the text "null".
        isEndlessLoadingState = false
        oneQrPaymentLiveData.postValue(IdramError(IdramErrorModel(IdramErrorEnum.BACKEND_ERROR, errorCode.toString())))
    }

    var paymentItem: BasePaymentItem? = null
    var paymentSourceRequestModel: PaymentSourceRequestModel? = null
    val responseLiveData = SingleLiveData<IdramResult<List<PaymentSource>>>()
    val defaultPaymentSourceLiveData = SingleLiveData<IdramResult<PaymentSource>>()
    val commissionResponseLiveData = SingleLiveData<IdramResult<List<PaymentSource>>>()
    val incomeResponseLiveData = SingleLiveData<IdramResult<List<PaymentSource>>>()
    val updateFullData: MutableLiveData<Int> = MutableLiveData(0)
    val checkPaymentCommisionLiveData = SingleLiveData<IdramResult<ServiceCommisionResponce>>()
    val visaDirectCheckPaymentCommisionLiveData = SingleLiveData<IdramResult<ServiceCommisionResponce>>()
    val getMobilePaymentLiveData = SingleLiveData<IdramResult<MobilePaymentResponseModel>>()
    val paymentLiveData = SingleLiveData<IdramResult<PaymentResponseModel>>()
    val fromBankCardLiveData = SingleLiveData<IdramResult<PaymentResponseModel>>()
    val receiveMoneyLiveData = MutableLiveData<IdramResult<PaymentResponseModel>>()
    val creditLineRepaymentLiveData = MutableLiveData<IdramResult<Any>>()
    val paymentSourceLiveData = MutableLiveData<List<PaymentSource>>()
    val rocketLineTotalAmount = MutableLiveData<String>()
    val rocketLineMonthlyAmount = MutableLiveData<String>()
    val clientDahkInfoLiveData = SingleLiveData<IdramResult<Boolean>>()
    val clientInfoLiveData = SingleLiveData<IdramResult<ApplyLoanClientInfo>>()
    private var currentRateInfo: List<RateItemInfoModel>? = null
    val rateItemInfoLiveData = MutableLiveData<Pair<String, String>>()
    val commssionInfoLiveData = MutableLiveData<ServiceCommisionResponce>()
    val parkingPaymentLiveData = MutableLiveData<JsonObject>()
    val makeDefaultPayment = MutableLiveData<Int>()
    val errorLiveData = MutableLiveData<String>()
    val idPayErrorLiveData = MutableLiveData<String>()
    val updatePaymentLiveData: MutableLiveData<PaymentSourceRequestModel> =
        MutableLiveData()
    var lastCheckCommission: ServiceCommisionResponce? = null
    private var commissionUpdated: Boolean = true
    val bonusCardList = MutableLiveData<List<GiftAndBonusCardDataClass>>()
    val bonusCardAmount = MutableLiveData<String>()
    val isFavoriteLiveData = MutableLiveData<Boolean>()
    val closeEditFavorite = MutableLiveData<Boolean>()
    val openEditFavorite = MutableLiveData<Boolean>()
    var showOutComingAccountChooser: MutableLiveData<Boolean> = MutableLiveData()
    val selectedPaymentSourceLiveData = MutableLiveData<PaymentSource>()
    val selectedCommissionSourceLiveData = MutableLiveData<PaymentSource>()
    val selectedIncomeSourceLiveData = MutableLiveData<PaymentSource>()
    private var title: Int = R.string.outgoing_account_full_key
    var callBackType: ChooserCallBeckType = ChooserCallBeckType.PAYMENT_SOURCE
    val deleteCardBinding = SingleLiveData<IdramResult<Boolean>>()
    var isAddGroupPayment: Boolean = false
    var groupServices: List<GroupItemRequest>? = null
    val oneQrPaymentLiveData = MutableLiveData<IdramResult<QrCheckFullResponse>>()
    val partnerQrLiveData = MutableLiveData<IdramResult<QrPartnerCheckFullResponse>>()
    val openPartnerQrSdkPage = MutableLiveData<String>()
    var qrPaymentInfoModel: QrCheckFullResponse = QrCheckFullResponse()


    // Sorts the sources and labels the first source of each account type group;
    // the Idram wallet gets the user's account number instead
    private fun addPaymentSourceEnum(list: List<PaymentSource>): List<PaymentSource> {
        // The sort brings items with the same accountType together, which the group-header check
        // below relies on. The returned list is new, but it holds the same objects, so the
        // callers' items are changed in place.
        val sortedList = list.sortedBy { it.accountType }
        sortedList.forEachIndexed { index, paymentSource ->
            if (paymentSource.accountType != PaymentSourceEnum.IDRAM_WALLET.id
                && (paymentSource.accountType != sortedList[max(0, index - 1)].accountType || index == 0)
            ) {
                paymentSource.paymentSourceEnum =
                    PaymentSourceEnum.getFromId(paymentSource.accountType)
            } else {
                if (paymentSource.accountType == PaymentSourceEnum.IDRAM_WALLET.id) {
                    // Wallet items never get a label here. Every wallet entry gets the account
                    // number, not just the first.
                    paymentSource.accountNumber = getUserAccountId()
                }
            }
        }
        return sortedList
    }

    /**
     * Returns the converted-amount text first and the unit-rate text second. Both are empty when
     * no rate can be built. This includes two non-AMD currencies where the chosen one matches
     * neither side.
     */
    private fun calculateRateInfo(
        amount: Double,
        incomeCurrency: String,
        outgoingCurrency: String,
        chosedCurrency: String
    ): Pair<String, String> {

        // When every currency is the same, there is nothing to convert.
        if (chosedCurrency == outgoingCurrency && chosedCurrency == incomeCurrency) return Pair("", "")

        // If the rate list repeats a currency, findLast makes the later entry win.
        val income = currentRateInfo?.findLast { it?.externalId == incomeCurrency }
        val outgoing = currentRateInfo?.findLast { it?.externalId == outgoingCurrency }

        when {
            "AMD" == incomeCurrency -> {
                // The AMD branches are checked before the chosen-currency branches, so an AMD side
                // always decides the rate used. If the needed rate entry is missing, let yields
                // nothing and the method ends with two empty strings.
                outgoing?.let {

                    val rateInfo =
                        "1 $outgoingCurrency = ${(it.buy ?: "").getFormattedValue()} $incomeCurrency"
                    // A zero amount keeps only the unit-rate line, so the converted-amount text
                    // stays empty.
                    if (amount == 0.0) return Pair("", rateInfo)
                    // The outgoing buy rate is used in both directions. With a buy of 400, 100 USD
                    // shows as 40,000 AMD, and 40,000 AMD shows as 100 USD. A missing buy rate
                    // counts as 1.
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
                    val rateInfo =
                        "1 $incomeCurrency = ${(it.sell ?: "").getFormattedValue()} $outgoingCurrency"
                    if (amount == 0.0) return Pair("", rateInfo)


                    // The income sell rate is used in both directions. A missing sell rate counts
                    // as 1.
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

            chosedCurrency == outgoingCurrency -> {
                if (income != null && outgoing != null) {
                    // This is a cross rate through AMD: outgoing buy divided by income sell. With
                    // a buy of 400 and a sell of 430, 1 outgoing unit shows as 0.930233 income
                    // units.
                    val convertRate = (outgoing.buy?.toFloat() ?: 1f) / (income.sell?.toFloat()
                        ?: 0f)
                    // "%.6f" uses the default locale, so the decimal separator follows the device
                    // settings.
                    val roundRate = "%.6f".format(convertRate)
                    val rateInfo = "1 $outgoingCurrency = $roundRate $incomeCurrency"
                    if (amount == 0.0) return Pair("", rateInfo)
                    val rate = "${amount.formatMoney()} $chosedCurrency =  ${
                        (convertRate * amount).formatMoney().getFormattedValue()
                    } $incomeCurrency"
                    return Pair(rate, rateInfo)
                }
            }

            chosedCurrency == incomeCurrency -> {
                if (income != null && outgoing != null) {
                    // This is the inverse cross rate: income sell divided by outgoing buy. With a
                    // sell of 430 and a buy of 400, 1 income unit shows as 1.075000 outgoing
                    // units.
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
        return Pair("", "")
    }

}
