/*
 * Runs a payment screen for a QR code read from the fragment arguments, filling a Cl16PaymentItem
 * step by step for the shared Compose payment view. onCreate registers the observers first, then
 * parses the QR, builds the item and asks for stored user data. The user's member code starts an
 * add-payer request, whose result fills in merchant, transaction and tip details and calls
 * initData. initData either polls checkOrderInfo until the order returns an amount or, once an
 * amount is known, starts checkPayment; commission data, when it arrives, sets cards, limits and
 * fees on the item. After payment, onPaymentResult hands the outcome back through a URI built from
 * the callback scheme.
 */
package am.idram.library.payment_screen.fragment

import am.idram.library.R
import am.idram.library.authorization.data.UserSettings
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.payment_screen.compose.view.PaymentFragmentView
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.BonusCardEnum
import am.idram.library.payment_screen.data.request_model.IdramServiceCheckRequestModel
import am.idram.library.payment_screen.data.responce_model.ServiceCommisionResponce
import am.idram.library.payment_screen.data.serviceDataModel.Cl16PaymentItem
import am.idram.library.qr_payment_screen.data.Cl16AddPayerInfoQr
import am.idram.library.qr_payment_screen.data.Cl16CheckQrOrderInfoParamModel
import am.idram.library.qr_payment_screen.data.QrPaymentInfoModel
import am.idram.library.qr_payment_screen.viewmodel.Cl16QrPaymentViewModel
import am.idram.library.qr_payment_screen.viewmodel.QrPaymentViewModel
import am.idram.library.util.PreferencesManager
import am.idram.library.util.observeOnce
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.google.gson.Gson
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ClubPaymentFragment : PaymentFragment() {
    companion object {
        @JvmStatic
        val CL16_QR_PAYMENT_FRAGMENT_TAG = "cl16QrPaymentFragment"
        @JvmStatic
        val EXTRA_QR_PAYMENT_INFO = "qrPaymentInfo"
        @JvmStatic
        val EXTRA_CALLBACK_URL_SCHEME = "callBackUrlScheme"

        @JvmStatic
        fun newInstance(paymentQrData: String, callBackUrlScheme: String? = null): ClubPaymentFragment {
            val fragment = ClubPaymentFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_QR_PAYMENT_INFO, paymentQrData)
            bundle.putString(EXTRA_CALLBACK_URL_SCHEME, callBackUrlScheme)
            fragment.arguments = bundle
            return fragment
        }
    }
    private val qrPaymentViewModel: QrPaymentViewModel by viewModel()
    private val cl16QrPaymentViewModel: Cl16QrPaymentViewModel by viewModel()
    /**
     * Raw QR text from the arguments; when it is empty, onCreate takes its early-close path.
     */
    private var qrPaymentData = ""
    /**
     * Parsed QR data. Its receiverId feeds both checkOrderInfo calls and the add-payer request,
     * and with title and callbackUrlScheme it builds the result URI.
     */
    private var qrPaymentInfoModel: QrPaymentInfoModel? = null
    /**
     * Member code from stored user data, or empty if absent. It is set before the add-payer
     * request is sent, so every later checkOrderInfo call carries it.
     */
    private var memberNumber: String = ""
    private val preferencesManager: PreferencesManager by inject()
    private val userViewModel: UserViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        qrPaymentData = arguments?.getString(EXTRA_QR_PAYMENT_INFO) ?: ""

        // With no QR data the fragment closes and onCreate returns before the observers, parsing
        // and user-data request below.
        if (TextUtils.isEmpty(qrPaymentData)) {
            openFragmentListener.closeFragment()
            // paymentModel is assigned before super.onCreate on both paths; keep that order if
            // either path changes.
            paymentModel = Cl16PaymentItem(null, null)
            super.onCreate(savedInstanceState)
            return
        }

        // A null commission response leaves the item unchanged. Cards are split by source type:
        // fuel cards go to fuelCards and all others go to bonusCardDataClass.
        paymentViewModel.commssionInfoLiveData.observe(this) { serviceCommisionResponce: ServiceCommisionResponce? ->
            if (serviceCommisionResponce != null) {
                val settings = Gson().fromJson(
                    preferencesManager.sharedPreferences.getString(
                        "userSelectedSettings",
                        ""
                    ), UserSettings::class.java
                )

                paymentModel?.run {
                    fuelCards = serviceCommisionResponce.bonusCardDataClass?.filter { it.sourceType == BonusCardEnum.FUEL_CARD.type }
                    bonusCardDataClass = serviceCommisionResponce.bonusCardDataClass?.filter { it.sourceType != BonusCardEnum.FUEL_CARD.type }
                    val bonusCardsSaved =
                        Gson().fromJson(
                            preferencesManager.sharedPreferences.getString(
                                "userSelectedSettings",
                                ""
                            ),
                            UserSettings::class.java
                        )

                    // Bonus cards are active if any saved card selection is switched on
                    var hasActiveCards = false
                    // Example: saved selections {groupA: {c1: false, c2: true}} give true. If
                    // every flag is false, or nothing parses, the value stays false.
                    bonusCardsSaved?.selectedBonusCards?.keys?.forEach {
                        bonusCardsSaved.selectedBonusCards[it]?.keys?.forEach { cardKey ->
                            if (bonusCardsSaved.selectedBonusCards[it]?.get(cardKey) == true) hasActiveCards = true
                        }
                    }

                    // With no saved settings or an empty selection map, every bonus card is
                    // active. Otherwise all cards share hasActiveCards, so one switched-on saved
                    // card activates the whole list.
                    bonusCardDataClass?.run {
                        forEach {
                            if (settings?.selectedBonusCards.isNullOrEmpty()) {
                                it.isActive = true
                            } else {
                                it.isActive = hasActiveCards
                            }
                        }
                    }
                    // Fuel cards default to active while no saved isFuelCardsActive value exists;
                    // otherwise each card takes the saved flag.
                    fuelCards?.run {
                        forEach {
                            if (settings?.isFuelCardsActive == null) {
                                it.isActive = true
                            } else {
                                it.isActive = settings.isFuelCardsActive
                            }
                        }
                    }
                    amountRange = serviceCommisionResponce.amountRange
                    rocketLineData = serviceCommisionResponce.rocketLineData
                    memberCode = serviceCommisionResponce.accountId
                    commission = serviceCommisionResponce.commissions
                }
            }
        }

        // Handles the order poll. A success whose succeeded flag is false sends another
        // checkOrderInfo at once, so polling repeats until the server reports success or an error
        // shows a dialog.
        cl16QrPaymentViewModel.checkOrderLiveData.observe(this) {
            when (it) {
                is IdramSuccess -> {
                    if (it.data.succeeded) {
                        paymentViewModel.loaderState.postValue(false)
                        // Merchant name and id are copied only when present, and transactionId is
                        // always overwritten. A tip is marked only for a non-empty tipAccount.
                        // amountValue is set from the order amount, so initData below takes its
                        // checkPayment branch when the item holds an info model.
                        if (it.data.value != null) {
                            (paymentModel as Cl16PaymentItem).qrPaymentInfoModel =
                                (paymentModel as Cl16PaymentItem).qrPaymentInfoModel?.let { infoModel ->
                                    it.data.value.merchantName?.let { merchantName ->
                                        infoModel.receiverName = merchantName
                                    }
                                    it.data.value.merchantId?.let { merchantId ->
                                        infoModel.receiverId = merchantId
                                    }
                                    infoModel.transactionId = it.data.value.transactionId
                                    if (!TextUtils.isEmpty(it.data.value.tipAccount)) {
                                        it.data.value.tipAccount?.let { tipAccount ->
                                            infoModel.tipReceiverId = tipAccount
                                            infoModel.hasTip = true
                                        }
                                    }
                                    infoModel.amountValue = it.data.value.amount.toString()
                                    infoModel.product = it.data.value.product
                                    infoModel
                                }

                            (paymentModel as Cl16PaymentItem).updateData()
                            initData()
                        } else {
                            // A successful response with no value closes the screen.
                            openFragmentListener.closeFragment()
                        }
                    } else {
                        // The order is not ready yet, ask again
                        cl16QrPaymentViewModel.checkOrderInfo(
                            Cl16CheckQrOrderInfoParamModel(
                                memberNumber,
                                qrPaymentInfoModel?.receiverId ?: ""
                            )
                        )
                    }

                }
                is IdramError -> {
                    paymentViewModel.loaderState.postValue(false)
                    showErrorDialog(returnItOrResourceString(it.errorModel.message))
                }
                is Loading -> {
                    paymentViewModel.loaderState.postValue(true)
                }
            }
        }

        // Handles the result of the add-payer request started from user data. The loader is
        // cleared first for every result and set again only for Loading. Unlike the order
        // observer, a false succeeded flag ends the flow: an error dialog shows the server
        // message, or a fallback text, with a callback that closes the fragment.
        cl16QrPaymentViewModel.cl16AddPayerInfoQrLiveData.observeOnce(this) {
            paymentViewModel.loaderState.postValue(false)
            when (it) {
                is IdramSuccess -> {
                    if (it.data.succeeded) {
                        // Fills the same fields as the order response except amount and product,
                        // then calls initData, which starts polling the order when the QR carried
                        // no amount.
                        if (it.data.value != null) {
                            (paymentModel as Cl16PaymentItem).qrPaymentInfoModel =
                                (paymentModel as Cl16PaymentItem).qrPaymentInfoModel?.let { infoModel ->
                                    it.data.value.merchantName?.let { merchantName ->
                                        infoModel.receiverName = merchantName
                                    }
                                    it.data.value.merchantId?.let { merchantId ->
                                        infoModel.receiverId = merchantId
                                    }
                                    infoModel.transactionId = it.data.value.transactionId
                                    if (!TextUtils.isEmpty(it.data.value.tipAccount)) {
                                        it.data.value.tipAccount?.let { tipAccount ->
                                            infoModel.tipReceiverId = tipAccount
                                            infoModel.hasTip = true
                                        }
                                    }
                                    infoModel
                                }

                            (paymentModel as Cl16PaymentItem).updateData()
                            initData()
                        } else {
                            openFragmentListener.closeFragment()
                        }
                    } else {
                        if (it.data.message != null) {
                            showErrorDialog(it.data.message) {
                                openFragmentListener.closeFragment()
                            }
                        } else {
                            showErrorDialog(getString(R.string.something_wrong_with_qr_code)) {
                                openFragmentListener.closeFragment()
                            }
                        }
                    }
                }
                is IdramError -> {
                    showErrorDialog(returnItOrResourceString(it.errorModel.message))
                }
                is Loading -> {
                    paymentViewModel.loaderState.postValue(true)
                }
            }
        }
        // Parsing happens after all observers are registered. A null result still builds the item,
        // and the add-payer request then gets null fields.
        qrPaymentInfoModel = qrPaymentViewModel.parseCl16Qr(qrPaymentData)
            qrPaymentInfoModel?.callbackUrlScheme = arguments?.getString(EXTRA_CALLBACK_URL_SCHEME)
        paymentModel = Cl16PaymentItem(null, qrPaymentInfoModel)
        // Only a successful user result starts the add-payer request; loading and error states are
        // ignored here.
        userViewModel.userLiveData.observeOnce(this) {
            if (it is IdramSuccess) {
                memberNumber = it.data.memberCode ?: ""
                cl16QrPaymentViewModel.cl16AddPayerInfoQr(
                    Cl16AddPayerInfoQr(
                        qrPaymentInfoModel?.table,
                        memberNumber,
                        "Idram",
                        qrPaymentInfoModel?.receiverId,
                        qrPaymentInfoModel?.amountValue,
                        qrPaymentInfoModel?.orderId
                    )
                )
            }
        }
        userViewModel.getUserDataFromStore()
        super.onCreate(savedInstanceState)
    }

    private fun initData() {
        // A QR without an amount, whether null or empty, needs the order from the server first, so
        // the loading text is shown and polling starts. With an amount, the amount field is hidden
        // and the payment is checked with the item's parameters, or with an empty map when the
        // item is null.
        if ((paymentModel as Cl16PaymentItem).qrPaymentInfoModel?.amountValue.isNullOrEmpty()){
            paymentModel?.loadingText = R.string.please_wait_qr_key
            cl16QrPaymentViewModel.checkOrderInfo(
                Cl16CheckQrOrderInfoParamModel(
                    memberNumber,
                    qrPaymentInfoModel?.receiverId ?: ""
                )
            )
        }else{
            paymentModel?.showAmountField = false
            paymentViewModel.checkPayment(
                IdramServiceCheckRequestModel(paymentModel?.paymentParam ?: mutableMapOf(), serviceId = paymentModel?.serviceId)
            )
        }
    }

    override fun onPaymentResult(isSuccess: Boolean, errorCode: Int) {
        val browser = Intent(Intent.ACTION_VIEW)
        val builder = Uri.Builder()
        builder.scheme(qrPaymentInfoModel?.callbackUrlScheme)
        builder.authority("payment")
        builder.path("idram")
        // The error code is reported as "110000" followed by the code
        builder.appendQueryParameter("error", if (isSuccess) "0" else "110000$errorCode")
        builder.appendQueryParameter("receiverId", qrPaymentInfoModel?.receiverId)
        builder.appendQueryParameter("edp_bill_no", qrPaymentInfoModel?.title)
        browser.data = builder.build()
        // Any failure to start the activity, such as no app handling the scheme, is caught and
        // ignored.
        try {
            startActivity(browser)
        }
        catch (ex: Exception) {}
    }

    override fun makeRocketLinePayment(paymentItem: BasePaymentItem?) {
        super.makeRocketLinePayment(paymentItem)
    }

    override fun onDestroy() {
        // Saves the current bonus card list before the fragment is torn down.
        paymentViewModel.saveCardList(paymentViewModel.bonusCardList.value)
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is built entirely in Compose from paymentModel, so onCreate must have set it
        // first. The method references send user actions back to handlers on this fragment and its
        // base class.
        return ComposeView(requireContext()).apply {
            setContent {
                PaymentFragmentView(
                    openFragmentListener = openFragmentListener,
                    paymentViewModel = paymentViewModel,
                    item = paymentModel,
                    paymentSourceViewModel = paymentSourceViewModel,
                    showDialog = ::openInfoDialog,
                    makePayment = ::makePayment,
                    makeRocketLinePayment = ::makeRocketLinePayment,
                    searchPaymentViewModel = searchPaymentViewModel,
                    payAndTransferViewModel = payAndTransferViewModel,
                    openWebViewActivity = ::openWebViewActivity,
                    groupsViewModel = groupsViewModel,
                    onSourceChanged = ::onLearnMoreClick,
                    onRepaymentSourceChanged = ::onDisplayBalanceClick,
                    onChooserCallback = ::openOutComingAccountChooser,
                    openFine = ::openFine
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
