/*
 * Turns a QR payment string passed in the fragment arguments into an external payment, submits it,
 * and reports the result back to the caller through a URI. In onCreate the string is stripped of
 * spaces, parsed by qrPaymentViewModel.parseUri into qrInfo and wrapped in an
 * ExternalQrPaymentItem as paymentModel, all before super.onCreate runs. onCreateView renders the
 * Compose payment screen and onViewCreated sends a check request. submitPayment builds the pay
 * request from qrInfo and paymentModel, and onPaymentResult opens a callback URI built from
 * qrInfo.
 */
package am.idram.library.payment_screen.fragment

import am.idram.library.payment_screen.compose.view.PaymentFragmentView
import am.idram.library.payment_screen.data.PaymentSourceEnum
import am.idram.library.payment_screen.data.request_model.IdramServiceCheckRequestModel
import am.idram.library.payment_screen.data.request_model.ServicePayRequestModel
import am.idram.library.payment_screen.data.serviceDataModel.ExternalQrPaymentItem
import am.idram.library.qr_payment_screen.data.QrExternalPaymentData
import am.idram.library.qr_payment_screen.data.QrExternalPaymentModel
import am.idram.library.qr_payment_screen.viewmodel.QrPaymentViewModel
import am.idram.library.util.VISA_DIRECT_TRANSFER_SERVICE_ID

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.compose.ui.platform.ComposeView
import org.koin.androidx.viewmodel.ext.android.viewModel

class QrExternalPaymentFragment : PaymentFragment() {

    private val qrPaymentViewModel by viewModel<QrPaymentViewModel>()

    /**
     * Holds the raw QR argument with spaces removed; it stays empty until onCreate reads the
     * arguments.
     */
    private var qrPaymentData: String = ""

    /**
     * Stays null until onCreate parses the QR string; later methods read it only through safe
     * calls, so missing fields become defaults or null values.
     */
    private var qrInfo: QrExternalPaymentData? = null

    companion object {

        @JvmStatic
        val EXTRA_QR_PAYMENT_INFO = "qrPaymentInfo"

        @JvmStatic
        val IS_EXTERNAL_QR = "isExternalQr"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param paymentQrData Qr info.
         * @return A new instance of fragment QrExternalPaymentFragment.
         * @param isExternalQr Marks the payment item as an external payment.
         */
        @JvmStatic
        fun newInstance(paymentQrData: String, isExternalQr: Boolean = true): QrExternalPaymentFragment {
            // The flag defaults to true and is read back in onCreate into
            // paymentModel.externalPayment.
            return QrExternalPaymentFragment().apply {
                arguments = bundleOf(
                    EXTRA_QR_PAYMENT_INFO to paymentQrData,
                    IS_EXTERNAL_QR to isExternalQr
                )
            }
        }

        @JvmStatic
        val QR_EXTERNAL_PAYMENT_FRAGMENT_TAG = "qrExternalPaymentFragment"
    }

    /**
     * Picks the return target in two cases: a non-empty callbackUrl is copied part by part,
     * otherwise a non-empty callbackUrlScheme gives "<scheme>://payment/idram". If both are empty
     * the builder gets no scheme, but the result parameters are still appended.
     */
    override fun onPaymentResult(isSuccess: Boolean, errorCode: Int) {
        with(Uri.Builder()) {
            if (!TextUtils.isEmpty(qrInfo?.callbackUrl)) {

                var baseUrl =
                    if (qrInfo?.callbackUrl?.startsWith("https://", ignoreCase = true) == true || qrInfo?.callbackUrl?.startsWith(
                            "http://", ignoreCase = true
                        ) == true
                    ) {
                        qrInfo?.callbackUrl
                    } else {
                        "https://" + qrInfo?.callbackUrl
                    }

                with(Uri.parse(baseUrl)) {
                    scheme(this.scheme)
                    authority(this.authority)
                    if (!TextUtils.isEmpty(this.path)) {
                        path(this.path)
                    }
                    // Copies each distinct parameter name with getQueryParameter, which returns
                    // the first value, so a name repeated in the callback keeps only its first
                    // value.
                    this.query?.let {
                        if (it.isNotEmpty()) {
                            this.queryParameterNames.forEach { parameter ->
                                this.getQueryParameter(parameter)?.let {
                                    appendQueryParameter(parameter, it)
                                }
                            }
                        }
                    }
                }
            } else {
                if (!TextUtils.isEmpty(qrInfo?.callbackUrlScheme)) {
                    scheme(qrInfo?.callbackUrlScheme)
                    authority("payment")
                    path("idram")
                }
            }
            // Success sends "0"; failure puts "110000" before the code, so errorCode 5 gives
            // "1100005".
            appendQueryParameter("error", (if (isSuccess) "0" else "110000$errorCode"))
            appendQueryParameter("receiverId", qrInfo?.receiverId)
            appendQueryParameter("edp_bill_no", qrInfo?.title)
            // startActivity throws when no app handles the URI; the exception is caught, so finish
            // is skipped and the user stays on this screen.
            with(Intent(Intent.ACTION_VIEW, build())) {
                try {
                    startActivity(this)
                    requireActivity().finish()
                } catch (ex: Exception) {

                }
            }
        }
    }

    /**
     * A missing qrInfo field falls back to an empty string or false, an amount that is not a
     * number becomes 0.0, and serviceId becomes -1 when there is no paymentModel.
     */
    override fun submitPayment(pin: String, isVerifiedFromDs: Boolean?) {

        with(
            ServicePayRequestModel(
                QrExternalPaymentModel(
                    qrInfo?.additionalParams ?: "",
                    qrInfo?.amount?.toDoubleOrNull() ?: 0.0,
                    qrInfo?.title ?: "",
                    "",
                    qrInfo?.receiverId ?: "",
                    qrInfo?.confirmUrl ?: "",
                    qrInfo?.failUrl ?: "",
                    qrInfo?.successUrl ?: "",
                    qrInfo?.fromWebPage ?: false
                ),
                pin = pin,
                serviceId = paymentModel?.serviceId ?: -1,
                fromDS = isVerifiedFromDs
            )
        )
        {

            // Service 169 always sends device info, whatever the payment source
            if (paymentModel?.serviceId == VISA_DIRECT_TRANSFER_SERVICE_ID) {
                cjsInfo = networkSystemManager.getDeviceInfo(requireContext())
            }

            // An attached card sends its bindingId and device info, an ID bank card or account
            // sends its account number, and any other source type adds neither.
            when (paymentModel?.selectedPaymentSource?.accountType) {
                PaymentSourceEnum.ATTACHED_CARD.id -> {
                    bindingId = paymentModel?.selectedPaymentSource?.bindingId
                    cjsInfo = networkSystemManager.getDeviceInfo(requireContext())
                }
                PaymentSourceEnum.ID_BANK_CARD.id,
                PaymentSourceEnum.ID_BANK_ACCOUNT.id -> {
                    bankAccount = paymentModel?.selectedPaymentSource?.accountNumber
                }
            }

            // Rocket line fields are set only when a rocket line option has been selected.
            paymentModel?.selectedRocketLineInfo?.let {
                payWithRocketLine = it.payWithRocketLine
                rocketLineData = it.rocketLineData
            }

            paymentViewModel.makePayment(this)
        }
    }

    /**
     * Registers the observer with the fragment as lifecycle owner. When commission info is
     * emitted, it is copied into the paymentModel current at that time.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        paymentViewModel.commssionInfoLiveData.observe(this) {
            paymentModel?.apply {
                amountRange = it.amountRange
                rocketLineData = it.rocketLineData
                commission = it.commissions
                memberCode = it.accountId ?: null
            }
        }
        qrPaymentData = arguments?.getString(EXTRA_QR_PAYMENT_INFO) ?: ""
        // Removes every space, so "a b" becomes "ab", before the string is parsed as a URI.
        qrPaymentData = qrPaymentData.replace(" ", "")
        // Empty data asks the listener to close the fragment, and the rest of onCreate still runs
        // with the empty string.
        if (TextUtils.isEmpty(qrPaymentData)) openFragmentListener.closeFragment()


        with(Uri.parse(qrPaymentData)) {
            qrInfo = qrPaymentViewModel.parseUri(this)
            paymentModel = ExternalQrPaymentItem(
                serviceDataModel = null,
                qrExternalPaymentData = qrInfo
            )
            // Uses the argument set by newInstance and falls back to true when it is absent.
            paymentModel?.externalPayment = arguments?.getBoolean(IS_EXTERNAL_QR, true) ?: true
        }

        // The web page flag comes from the parsed QR data and is false when qrInfo is null.
        paymentModel?.apply {
            isFromWebPage = qrInfo?.fromWebPage ?: false
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The screen is drawn with the shared view models, and its callbacks are method references
        // passed to PaymentFragmentView.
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
                    openFine = ::openFine,
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs once the view exists and sends paymentParam, or an empty map when there is none,
        // together with the service id from paymentModel.
        paymentViewModel.checkPayment(
            IdramServiceCheckRequestModel(
                otherIdramIdParam = paymentModel?.paymentParam ?: mutableMapOf(),
                serviceId = paymentModel?.serviceId
            )
        )
    }

}
