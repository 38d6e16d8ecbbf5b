/*
 * Runs a QR payment screen whose input is a scanned QR check response, plus an optional partner
 * organization and check request. onCreate reads these from the arguments and seeds the shared
 * paymentViewModel, which opens a socket for the response. It then registers observers that fill
 * the OneQrPaymentItem with commissions, bonus and fuel cards, QR details and partner check
 * results, and re-post the item for the Compose screen. A partner URL from the view model launches
 * the AlipayPlusClientMPM client. That client's decoded code value goes back to the view model for
 * a partner check, whose result arrives through partnerQrLiveData. onPaymentResult returns the
 * outcome to the calling app as a deep link.
 */
package am.idram.library.payment_screen.fragment

import am.idram.library.authorization.data.UserSettings
import am.idram.library.generalQrPayment.IdramMPMService
import am.idram.library.generalQrPayment.data.PfoCheckRequest
import am.idram.library.generalQrPayment.data.QrOrganization
import am.idram.library.generalQrPayment.data.QrPartnerCheckFullResponse
import am.idram.library.generalQrPayment.viewmodel.GeneralQrViewModel
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.payment_screen.compose.view.PaymentFragmentView
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.BonusCardEnum
import am.idram.library.payment_screen.data.serviceDataModel.OneQrPaymentItem
import am.idram.library.payment_screen.viewmodel.OneQrViewModel
import am.idram.library.qr_payment_screen.data.CheckOneQrResponse
import am.idram.library.qr_payment_screen.data.QrCheckFullResponse
import am.idram.library.util.PreferencesManager
import am.idram.library.util.getIdramString

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView

import com.google.gson.Gson
import com.iap.android.mppclient.basic.callback.Callback
import com.iap.android.mppclient.basic.model.DecodeServiceParams
import com.iap.android.mppclient.mpm.AlipayPlusClientMPM
import com.iap.android.mppclient.mpm.model.LaunchParams
import com.iap.android.mppclient.mpm.model.LaunchResult

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class OneQrPaymentFragment : PaymentFragment() {

    private val oneQrViewModel: OneQrViewModel by viewModel()
    private val generalQrViewModel: GeneralQrViewModel by viewModel()
    private val preferencesManager: PreferencesManager by inject()

    /**
     * Set from the arguments in onCreate; if it is null, nothing is started and the fragment is
     * closed instead.
     */
    private var qrPaymentData: CheckOneQrResponse? = null
    /**
     * Starts null and is set only by a successful oneQrPaymentLiveData result; onPaymentResult
     * reads its scheme, merchant id and description, so before that result those link parts are
     * null.
     */
    private var qrPaymentInfoModel: QrCheckFullResponse? = null

    companion object {

        @JvmStatic
        val CL16_QR_PAYMENT_FRAGMENT_TAG = "cl16QrPaymentFragment"
        @JvmStatic
        val EXTRA_QR_PAYMENT_INFO = "qrPaymentInfo"
        @JvmStatic
        val EXTRA_CALLBACK_URL_SCHEME = "callBackUrlScheme"
        @JvmStatic
        val EXTRA_CHECK = "checkRequest"
        @JvmStatic
        val EXTRA_PARTNER = "partnerInfo"

        /**
         * The arguments are written under the EXTRA_ keys that onCreate reads back; optional
         * values omitted by the caller are stored as null.
         */
        @JvmStatic
        fun newInstance(
            paymentQrData: CheckOneQrResponse,
            callBackUrlScheme: String? = null,
            normalQrCheckRequest: PfoCheckRequest? = null,
            qrPartnerOrganizations: QrOrganization? = null,
        ): OneQrPaymentFragment = OneQrPaymentFragment().apply {
            arguments = Bundle().apply {
                putSerializable(EXTRA_QR_PAYMENT_INFO, paymentQrData)
                putString(EXTRA_CALLBACK_URL_SCHEME, callBackUrlScheme)
                putSerializable(EXTRA_CHECK, normalQrCheckRequest)
                putSerializable(EXTRA_PARTNER, qrPartnerOrganizations)
            }
        }
    }

    override fun onPaymentResult(isSuccess: Boolean, errorCode: Int) {
        val intent = Intent(Intent.ACTION_VIEW)
        val builder = Uri.Builder()
        builder.scheme(qrPaymentInfoModel?.callbackUrlScheme)
        builder.authority("payment")
        builder.path("idram")
        builder.appendQueryParameter("error", if (isSuccess) "0" else "110000$errorCode")
        builder.appendQueryParameter("receiverId", qrPaymentInfoModel?.merchantId)
        builder.appendQueryParameter("edp_bill_no", qrPaymentInfoModel?.description)
        intent.data = builder.build()
        // If no activity handles the scheme, the exception is swallowed and the result is simply
        // not delivered.
        try {
            startActivity(intent)
        } catch (e: Exception) {
        }
    }

    override fun makeRocketLinePayment(paymentItem: BasePaymentItem?) {
        super.makeRocketLinePayment(paymentItem)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Reads back the values written by newInstance, using the same keys.
        qrPaymentData = arguments?.getSerializable(EXTRA_QR_PAYMENT_INFO) as CheckOneQrResponse
        paymentViewModel.defaultPartner =
            arguments?.getSerializable(EXTRA_PARTNER) as QrOrganization?
        paymentViewModel.checkRequest = arguments?.getSerializable(EXTRA_CHECK) as PfoCheckRequest?
        val callBackUrlScheme = arguments?.getString(EXTRA_CALLBACK_URL_SCHEME)

        // qrPaymentInfoModel is still null here and is filled in later by the oneQrPaymentLiveData
        // observer. idramQr is true only when no partner was passed; successDialog uses it to
        // choose the dialog.
        paymentModel = OneQrPaymentItem(null, qrPaymentInfoModel = qrPaymentInfoModel).apply {
            idramQr = paymentViewModel.defaultPartner == null
        }
        // Seeds the view model with just the callback scheme so that it exists before the server's
        // QR details arrive.
        paymentViewModel.qrPaymentInfoModel =
            QrCheckFullResponse().apply { this.callbackUrlScheme = callBackUrlScheme }
        qrPaymentData?.let {response->
            paymentViewModel.init(response)
            paymentViewModel.connectSocket(response)
        }?: openFragmentListener.closeFragment()

        // Only an IdramError reaches the dialog, and dismissing it closes the screen.
        paymentViewModel.checkPaymentCommisionLiveData.observe(this) {
            if (it !is IdramSuccess<*> && it is IdramError<*>) {
                showErrorDialog(returnItOrResourceString(it.errorModel.message)) {
                    openFragmentListener.closeFragment()
                }
            }
        }

        paymentViewModel.commssionInfoLiveData.observe(this) {
            if (it != null) {

                // Saved user settings are stored as JSON; with the "" default, Gson yields null,
                // so settings may be null below.
                val settings = Gson().fromJson(
                    preferencesManager.sharedPreferences.getString(
                        "userSelectedSettings",
                        ""
                    ), UserSettings::class.java
                )

                paymentModel?.apply {
                    paymentViewModel.endlessLoadingState.postValue(paymentViewModel.isEndlessLoadingState)
                    val cards = it.bonusCardDataClass
                    // Cards whose source type is FUEL_CARD go to fuelCards, and all the others go
                    // to bonusCardDataClass.
                    fuelCards = cards?.filter { it.sourceType == BonusCardEnum.FUEL_CARD.type }
                    bonusCardDataClass = cards?.filter {it.sourceType != BonusCardEnum.FUEL_CARD.type }

                    // active becomes true if any inner flag in the nested selectedBonusCards map
                    // is true, so it is one flag for all bonus cards.
                    var active = false
                    settings?.selectedBonusCards?.keys?.forEach { key ->
                        settings.selectedBonusCards[key]?.keys?.forEach { innerKey ->
                            if (settings.selectedBonusCards[key]?.get(innerKey) == true) {
                                active = true
                            }
                        }
                    }

                    // With no saved selections every bonus card is active. Otherwise all cards
                    // share the same flag; for example, {a:{x:false,y:true}} makes every bonus
                    // card active, and all-false flags make every card inactive.
                    bonusCardDataClass?.forEach { it1 ->
                        if (settings?.selectedBonusCards.isNullOrEmpty()) {
                            it1.isActive = true
                        } else {
                            it1.isActive = active
                        }

                    }

                    // Fuel cards default to active when isFuelCardsActive was never saved;
                    // otherwise they follow the saved value.
                    fuelCards?.forEach { it1 ->
                        if (settings?.isFuelCardsActive == null) {
                            it1.isActive = true
                        } else {
                            it1.isActive = settings.isFuelCardsActive
                        }
                    }

                    amountRange = it.amountRange
                    rocketLineData = it.rocketLineData
                    memberCode = it.accountId
                    commission = it.commissions
                }
            }
        }
        // Handles the QR details result; each state first resyncs the endless loader with the view
        // model's flag.
        paymentViewModel.oneQrPaymentLiveData.observe(this) {
            paymentViewModel.endlessLoadingState.postValue(paymentViewModel.isEndlessLoadingState)
            when (it) {
                is IdramSuccess -> {
                    Log.d("HubConnectionInfo", "MyInfo" + it.data)
                    // The server's callback scheme wins; when it is absent, the scheme passed in
                    // the arguments is kept so that onPaymentResult still has one.
                    val info = it.data as QrCheckFullResponse?
                    info?.callbackUrlScheme =
                        info?.callbackUrlScheme ?: arguments?.getString(EXTRA_CALLBACK_URL_SCHEME)
                    qrPaymentInfoModel = info
                    (paymentModel as OneQrPaymentItem).qrPaymentInfoModel = info
                    (paymentModel as OneQrPaymentItem).updateData()
                    // Re-posting the item and bumping updateFullData makes the screen pick up the
                    // changed model.
                    searchPaymentViewModel.paymentItem.postValue(this.paymentModel)
                    paymentViewModel.updateFullData.postValue(1)
                }
                is IdramError -> {
                    showErrorDialog(getIdramString(requireContext(), it.errorModel.message))
                }
                is Loading -> {
                    paymentViewModel.endlessLoadingState.postValue(paymentViewModel.isEndlessLoadingState)
                }
            }

        }
        // The no-argument init runs after the observers above are registered, so the results it
        // produces are not missed.
        paymentViewModel.init()

        // Receives a partner URL, stops the endless loader and hands the URL to the MPM client's
        // launch.
        paymentViewModel.openPartnerQrSdkPage.observe(this) {
            paymentViewModel.endlessLoadingState.postValue(false)
            val launchParams = LaunchParams()
            launchParams.url = it
            AlipayPlusClientMPM.getInstance().launch(requireContext(),launchParams,object : Callback<LaunchResult>{
                override fun onFailure(errorCode: String?, errorMessage: String?) {
                    // Error code "1004" closes the screen without a dialog; any other failure
                    // clears both loaders and shows the client's message before closing.
                    if(errorCode == "1004"){
                        openFragmentListener.closeFragment()
                    }else {
                        paymentViewModel.loaderState.postValue(false)
                        paymentViewModel.endlessLoadingState.postValue(false)
                        showErrorDialog(errorMessage.toString()) {
                            openFragmentListener.closeFragment()
                        }
                    }
                }

                // Turns the endless loader back on, reads the decoded parameters from the MPM
                // service (cast to IdramMPMService) and passes their code value to the view model.
                // It then starts the partner check, whose result is handled by the
                // partnerQrLiveData observer below.
                override fun onSuccess(result: LaunchResult?) {
                    paymentViewModel.endlessLoadingState.postValue(true)
                    val mpmService: IdramMPMService = AlipayPlusClientMPM.getInstance().mpmService as IdramMPMService
                    val decodeServiceParams: DecodeServiceParams? = mpmService.decodeServiceParams
                    paymentViewModel.updateInfoFromSdk(decodeServiceParams?.codeValue)
                    paymentViewModel.checkQrInfoWithPartner()
                }

            })
        }

        // Stores the partner check result on the item and refreshes the screen the same way as the
        // QR details result.
        paymentViewModel.partnerQrLiveData.observe(this){
            paymentViewModel.endlessLoadingState.postValue(paymentViewModel.isEndlessLoadingState)
            when (it) {
                is IdramSuccess -> {
                    Log.d("HubConnectionInfo", "MyInfo" + it.data)
                    (paymentModel as OneQrPaymentItem).qrPartnerCheckFullResponse =
                        it.data as QrPartnerCheckFullResponse?
                    (paymentModel as OneQrPaymentItem).updateData()
                    searchPaymentViewModel.paymentItem.postValue(this.paymentModel)
                    paymentViewModel.updateFullData.postValue(1)
                }
                is IdramError -> {
                    showErrorDialog(getIdramString(requireContext(), it.errorModel.message))
                }
                is Loading -> {
                    paymentViewModel.endlessLoadingState.postValue(paymentViewModel.isEndlessLoadingState)
                }
            }
        }
        // super.onCreate is called only after the arguments, model and observers are in place.
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The whole screen is a Compose view that receives paymentModel and the view models, with
        // the fragment's methods passed as callbacks.
        val composeView = ComposeView(requireContext())
        composeView.setContent {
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
        return composeView
    }

    override fun onDestroy() {
        // Persists the current bonus card list when the fragment is destroyed.
        paymentViewModel.saveCardList(paymentViewModel.bonusCardList.value)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Does nothing unless paymentModel is a OneQrPaymentItem. Idram QR payments use the base
     * success dialog. Partner payments show the Alipay-style dialog with the partner
     * organization's logo and call success() when it completes.
     */
    override fun successDialog() {
        (paymentModel as? OneQrPaymentItem)?.let {
            if(it.idramQr == true){
                super.successDialog()
            }else{
                it.dialogInfo.logoUrl = generalQrViewModel.getQrOrganizationLogo(paymentViewModel.defaultPartner,requireContext())
                showAlipaySuccess(qrSuccessDialogModel = it.dialogInfo) {
                    success()
                }
            }
        }
    }
}
