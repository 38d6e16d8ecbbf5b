package am.idram.library.payment_screen.viewmodel

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.authorization.data.UserSettings
import am.idram.library.base.BaseViewModel
import am.idram.library.base.CommonLibrary
import am.idram.library.chooser.data.ChooserCallBeckType
import am.idram.library.generalQrPayment.IdramMPMService
import am.idram.library.generalQrPayment.data.PfoCheckRequest
import am.idram.library.generalQrPayment.data.QrOrganization
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.network.base.NoNetwork
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.GroupItemRequest
import am.idram.library.payment_screen.data.PaymentSourceEnum
import am.idram.library.payment_screen.data.UserDefaultAccount
import am.idram.library.payment_screen.data.getAllCurrencyList
import am.idram.library.payment_screen.data.request_model.OtherIdramIdRequestModel
import am.idram.library.payment_screen.data.request_model.PaymentSourceRequestModel
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import am.idram.library.payment_screen.data.responce_model.ServiceCommisionResponce
import am.idram.library.payment_screen.repositories.PaymentRepo
import am.idram.library.qr_payment_screen.data.QrCheckFullResponse
import am.idram.library.util.PreferencesManager
import am.idram.library.util.SingleLiveData
import am.idram.library.util.formattedDateType

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.iap.android.mppclient.basic.AlipayPlusClient
import com.iap.android.mppclient.basic.model.Configuration
import com.iap.android.mppclient.mpm.AlipayPlusClientMPM

import kotlinx.coroutines.launch

class PaymentViewModel(
    private val paymentRepo: PaymentRepo,
    private val preferencesManager: PreferencesManager
) : BaseViewModel() {
    var isEndlessLoadingState = false

    var paymentItem: BasePaymentItem? = null

    /**
     * Add payment to group service mode flag
     */
    var isAddGroupPayment: Boolean = false

    /**
     * added services to group payment screen items
     */
    var groupServices: List<GroupItemRequest>? = null

    var defaultPartner: QrOrganization? = null

    /**
     * Check request whose QR is updated from the SDK
     */
    var checkRequest: PfoCheckRequest? = null

    var commissionUpdated = false

    var title: Int = 0

    private val selectedPaymentSourceLiveData =
        MutableLiveData<PaymentSource>()

    private val selectedCommissionSourceLiveData =
        MutableLiveData<PaymentSource>()

    private val selectedIncomeSourceLiveData =
        MutableLiveData<PaymentSource>()

    var lastCheckCommission: ServiceCommisionResponce? = null

    var paymentSourceRequestModel: PaymentSourceRequestModel? = null

    val checkPaymentCommisionLiveData = SingleLiveData<IdramResult<ServiceCommisionResponce>>()

    fun saveDefaultAccount(paymentSource: PaymentSource?) {
        // The stored map holds one default per user account ID. Saving replaces only the current
        // user's entry and keeps the others.
        val map = getUserDefaultMap()
        // Each account type keeps its identifier in a different field: card ID for bank cards,
        // account number for bank accounts, binding ID for attached cards. Wallet defaults are
        // always stored as AMD.
        val userDefaultAccount = when (paymentSource?.accountType) {
            PaymentSourceEnum.IDRAM_WALLET.id ->
                UserDefaultAccount(cardId = null, accountType = paymentSource.accountType, currency = "AMD", cardLogoUrl = null)

            PaymentSourceEnum.ID_BANK_CARD.id ->
                UserDefaultAccount(cardId = paymentSource.cardId, accountType = paymentSource.accountType, currency = paymentSource.currency, cardLogoUrl = paymentSource.imageUrl, cardNumber = paymentSource.accountNumber)

            PaymentSourceEnum.ID_BANK_ACCOUNT.id ->
                UserDefaultAccount(cardId = paymentSource.accountNumber, accountType = paymentSource.accountType, currency = paymentSource.currency, cardLogoUrl = paymentSource.imageUrl)

            PaymentSourceEnum.ATTACHED_CARD.id ->
                UserDefaultAccount(cardId = paymentSource.bindingId, accountType = paymentSource.accountType, currency = paymentSource.currency, cardLogoUrl = paymentSource.imageUrl)

            else -> UserDefaultAccount(cardId = null, accountType = paymentSource?.accountType ?: -1, currency = "AMD", cardLogoUrl = null)
        }
        map[getUserAccountId()] = userDefaultAccount
        // The whole map is stored again as one JSON string.
        preferencesManager.insert("userDefaultPayment", Gson().toJson(map))
    }

    fun saveFuelCards(isActive: Boolean) {
        // Read-modify-write, so only fuelCardsActive changes and the other stored settings are
        // kept.
        val settings = Gson().fromJson(
            preferencesManager.sharedPreferences.getString("userSelectedSettings", ""),
            UserSettings::class.java
        )
        settings.fuelCardsActive = isActive
        preferencesManager.insert("userSelectedSettings", settings)
    }

    /**
     * Formats an MM/yyyy date as "(01.MM.yyyy)"
     */
    fun setDeptDate(date: String): String = "(01." + formattedDateType(date, "MM/yyyy", "MM.yyyy") + ")"

    fun updateInfoFromSdk(decodedQr: String? = null) {
        // Does nothing while checkRequest is null. A null argument clears the stored QR.
        checkRequest?.qr = decodedQr
    }

    fun updatePaymentSource(item: PaymentSource) {
        // Routing depends on callBackType, so it must be set before the chooser returns a
        // selection.
        when (callBackType) {
            ChooserCallBeckType.PAYMENT_SOURCE -> {
                selectedPaymentSourceLiveData.postValue(item)
                // Income sources are reloaded only when the new payment source has the same
                // currency as the selected income source and the item allows currency exchange.
                // The income value read here is the one already set, not anything posted just
                // above.
                if (selectedIncomeSourceLiveData.value?.currency == item.currency && paymentItem?.isExchangeCurrency == true) {
                    getIncomePaymentSource(PaymentSourceRequestModel(currencyList = getAllCurrencyList(), needToConvert = true, includeUtility = true, isOneStep = true, false, false))
                }
                // Only a payment source choice is remembered as default. Commission and income
                // choices are not stored.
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

    var showOutComingAccountChooser = MutableLiveData<Boolean>()

    var qrPaymentInfoModel: QrCheckFullResponse = QrCheckFullResponse()

    var callBackType: ChooserCallBeckType = ChooserCallBeckType.PAYMENT_SOURCE

    fun init() {
        // The configuration is applied before the MPM service is assigned. The environment is
        // always PROD.
        val config = Configuration()
        config.envType = "PROD"
        config.clientId = CommonLibrary.getAlipayId()
        config.siteName = CommonLibrary.getAlipaySiteName()
        AlipayPlusClient.getInstance().setConfiguration(config)
        AlipayPlusClient.getInstance()
        AlipayPlusClientMPM.getInstance().mpmService = IdramMPMService()
    }

    fun <T> checkPayment(checkPayment: OtherIdramIdRequestModel<T>) {
        // Posted before the request starts so observers see Loading first. postValue delivers on
        // the main thread later, not at once.
        checkPaymentCommisionLiveData.postValue(Loading())
        // This mutates the caller's request object before it is sent.
        checkPayment.showLimits = isRocketLineEnable()
        viewModelScope.launch {
            // A zero opCode is the only success. Any other opCode goes to
            // checkPaymentCommisionLiveData as a backend error. Network and API failures go to
            // responseLiveData instead, so the Loading posted above is never replaced on that
            // LiveData.
            when (val data = paymentRepo.checkPayment(checkPayment)) {
                is ApiSuccess ->
                    if (data.data.opCode == 0) {
                        // Set only on success. A failed check leaves the previous commission in
                        // place.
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
                                    errorCode = IdramErrorEnum.BACKEND_ERROR, errorMessage = data.data.opCode ?: ""
                                )
                            )
                        )
                    }

                is NoNetwork ->
                    responseLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                errorCode = IdramErrorEnum.LOCAL_ERROR,
                                errorMessage = R.string.no_internet_error_key
                            )
                        )
                    )

                is ApiError ->
                    responseLiveData.postValue(
                        IdramError(
                            IdramErrorModel(errorCode = IdramErrorEnum.BACKEND_ERROR, errorMessage = data.message ?: "")
                        )
                    )
            }
        }
    }
}
