/*
 * A payment screen driven by a QR string passed in as a fragment argument. onCreate strips spaces
 * from the string and parses it through qrPaymentViewModel into a QrPaymentItem, which becomes
 * paymentModel. onCreateView then renders the Compose payment form, and onViewCreated sends a
 * service check. submitPayment builds the pay request, and onPaymentResult reports the outcome
 * back through a deep-link intent. Every override casts paymentModel to QrPaymentItem, so each one
 * relies on onCreate having assigned it first.
 */
package am.idram.library.payment_screen.fragment

import am.idram.library.payment_screen.compose.view.PaymentFragmentView
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.PaymentSourceEnum
import am.idram.library.payment_screen.data.request_model.IdramServiceCheckRequestModel
import am.idram.library.payment_screen.data.request_model.ServicePayRequestModel
import am.idram.library.payment_screen.data.serviceDataModel.QrPaymentItem
import am.idram.library.qr_payment_screen.viewmodel.QrPaymentViewModel
import am.idram.library.util.VISA_DIRECT_TRANSFER_SERVICE_ID

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf

import org.koin.androidx.viewmodel.ext.android.viewModel

class QrPaymentFragment : PaymentFragment() {

    private val qrPaymentViewModel: QrPaymentViewModel by viewModel()
    /**
     * Holds the argument string with every space removed; it stays empty when no argument was
     * supplied.
     */
    private var qrPaymentData: String = ""

    companion object {
        @JvmStatic
        val QR_PAYMENT_FRAGMENT_TAG = "qrPaymentFragment"

        @JvmStatic
        val EXTRA_QR_PAYMENT_INFO = "qrPaymentInfo"

        @JvmStatic
        fun newInstance(paymentQrData: String) = QrPaymentFragment().apply {
            // onCreate reads the raw QR string back from this same key.
            arguments = bundleOf(EXTRA_QR_PAYMENT_INFO to paymentQrData)
        }
    }

    override fun onPaymentResult(isSuccess: Boolean, errorCode: Int) {
        // The URL comes from the external model and is null when the item has no external model.
        val edpUrlSuccess = if (isSuccess) {
            (this.paymentModel as QrPaymentItem).qrExternalPaymentModel?.EDP_URL_SUCCESS
        } else (this.paymentModel as QrPaymentItem).qrExternalPaymentModel?.EDP_URL_FAIL
        val intent = Intent(Intent.ACTION_VIEW)
        val builder = Uri.Builder()
        // The URL value is used as the URI scheme, giving a URI like
        // "<value>://payment/idram?error=…&edp_bill_no=…&receiverId=…".
        builder.scheme(edpUrlSuccess)
        builder.authority("payment")
        builder.path("idram")
        // Success sends "0". Failure appends the code to a fixed prefix, so errorCode 5 becomes
        // "1100005".
        builder.appendQueryParameter("error", if (isSuccess) "0" else "110000$errorCode")
        builder.appendQueryParameter(
            "edp_bill_no",
            (this.paymentModel as QrPaymentItem).qrExternalPaymentModel?.EDP_BILL_NO
        )
        builder.appendQueryParameter(
            "receiverId",
            (this.paymentModel as QrPaymentItem).qrExternalPaymentModel?.EDP_REC_ACCOUNT ?: ""
        )
        intent.data = builder.build()
        // Any exception from launching is caught, including the case where no installed app
        // handles the URI.
        try {
            startActivity(intent)
        } catch (e: Exception) {
            // silently ignored
        }
    }

    override fun makeRocketLinePayment(paymentItem: BasePaymentItem?) {
        // The receiver account comes from the external model when one exists, otherwise from the
        // item's receiverId. It is written into the selected rocket-line data before the base
        // class continues.
        paymentItem?.selectedRocketLineDate?.accountIdOrMemberCode =
            if ((this.paymentModel as QrPaymentItem).qrExternalPaymentModel != null) {
                (this.paymentModel as QrPaymentItem).qrExternalPaymentModel?.EDP_REC_ACCOUNT
            } else (this.paymentModel as QrPaymentItem).qrPaymentViewModel?.receiverId
        super.makeRocketLinePayment(paymentItem)
    }

    override fun submitPayment(pin: String, isVerifiedFromDs : Boolean?) {
        val qrExternalPaymentModel = (this.paymentModel as QrPaymentItem).qrExternalPaymentModel
        // The request is built from the external model when present, otherwise from the
        // paymentParam map. serviceId falls back to -1 when paymentModel is null.
        val paymentDetails =
            if (qrExternalPaymentModel != null) {
                ServicePayRequestModel(
                    qrExternalPaymentModel,
                    pin = pin,
                    serviceId = this.paymentModel?.serviceId ?: -1,
                    fromDS = isVerifiedFromDs
                )
            } else {
                ServicePayRequestModel(
                    this.paymentModel?.paymentParam,
                    pin = pin,
                    serviceId = this.paymentModel?.serviceId ?: -1,
                    fromDS = isVerifiedFromDs
                )
            }
        // This service always carries device info, whatever the source. An attached card sets the
        // same field again with the same call.
        if (this.paymentModel?.serviceId == VISA_DIRECT_TRANSFER_SERVICE_ID) {
            paymentDetails.cjsInfo = networkSystemManager.getDeviceInfo(requireContext())
        }
        // Account types not listed here add no source-specific fields.
        when (this.paymentModel?.selectedPaymentSource?.accountType) {
            // wallet payments need no extra source data
            PaymentSourceEnum.IDRAM_WALLET.id -> {
            }
            PaymentSourceEnum.ATTACHED_CARD.id -> {
                paymentDetails.bindingId = this.paymentModel?.selectedPaymentSource?.bindingId
                paymentDetails.cjsInfo = networkSystemManager.getDeviceInfo(requireContext())
            }
            PaymentSourceEnum.ID_BANK_ACCOUNT.id,
            PaymentSourceEnum.ID_BANK_CARD.id -> {
                paymentDetails.bankAccount = this.paymentModel?.selectedPaymentSource?.accountNumber
            }
        }
        // Rocket-line fields are copied only when a rocket-line selection exists.
        this.paymentModel?.selectedRocketLineInfo?.let {
            paymentDetails.payWithRocketLine = it.payWithRocketLine
            paymentDetails.rocketLineData = it.rocketLineData
        }
        paymentViewModel.makePayment(paymentDetails)
    }


    override fun onCreate(savedInstanceState: Bundle?) {

        // This is registered before paymentModel is assigned further down. LiveData delivers only
        // to a started owner, so the model is already set when updates arrive. Null emissions
        // leave the model unchanged.
        paymentViewModel.commssionInfoLiveData.observe(this) {
            if (it != null) {
                paymentModel?.apply {
                    amountRange = it.amountRange
                    rocketLineData = it.rocketLineData
                    commission = it.commissions
                }
            }
        }

        qrPaymentData =
            (arguments?.getString(EXTRA_QR_PAYMENT_INFO) ?: "").replace(" ", "")
        // Closing is only requested here. Parsing and super.onCreate still run with the empty
        // string.
        if (TextUtils.isEmpty(qrPaymentData)) openFragmentListener.closeFragment()
        val qrInfo = qrPaymentViewModel.parseQrInfo(qrPaymentData)
        // The first pair element is passed as the second constructor argument and also supplies
        // the title. The second element is passed as the third argument.
        paymentModel = QrPaymentItem(null, qrInfo.first, qrInfo.second).apply {
            title  = qrInfo.first?.receiverName
        }
        // The base onCreate runs only after the observer and paymentModel are in place.
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The Compose view shares the base fragment's view models and routes its callbacks to this
        // fragment's methods.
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
        // A null paymentParam becomes an empty map, and serviceId may be sent as null.
        val paymentParam = paymentModel?.paymentParam ?: mutableMapOf()
        val serviceId = paymentModel?.serviceId
        paymentViewModel.checkPayment(IdramServiceCheckRequestModel(paymentParam, serviceId = serviceId))
    }

}
