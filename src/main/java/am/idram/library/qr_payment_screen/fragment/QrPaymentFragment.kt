/*
 * Shows a payment screen for a payment carried in a QR string and submits it once a PIN arrives.
 * onCreate reads the string from the arguments and observes payment results. onViewCreated has the
 * view model parse it into an info model and an optional external payment model, then fills the
 * shared payment view with the receiver name and amount. onInputDialogResult builds the request
 * from whichever model is present, and the observer turns each result into loader changes or a
 * success or error dialog.
 */
package am.idram.library.qr_payment_screen.fragment

import am.idram.library.R
import am.idram.library.base.PaymentBaseFragment
import am.idram.library.databinding.FragmentQrPaymentBinding
import am.idram.library.databinding.ToolbarBinding
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.payment_screen.PaymentView
import am.idram.library.payment_screen.data.request_model.ServicePayRequestModel
import am.idram.library.payment_screen.data.responce_model.PaymentResponseModel
import am.idram.library.qr_payment_screen.data.QrExternalPaymentModel
import am.idram.library.qr_payment_screen.data.QrPaymentInfoModel
import am.idram.library.qr_payment_screen.data.QrPaymentParamModel
import am.idram.library.qr_payment_screen.viewmodel.QrPaymentViewModel
import am.idram.library.util.EXTERNAL_PAYMENT_SERVICE_ID
import am.idram.library.util.QR_PAYMENT_SERVICE_ID
import am.idram.library.util.formatMoney
import am.idram.library.util.getFormattedValue
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import org.koin.androidx.viewmodel.ext.android.viewModel

class QrPaymentFragment : PaymentBaseFragment() {

    companion object {
        @JvmStatic
        val QR_PAYMENT_FRAGMENT_TAG = "qrPaymentFragment"

        @JvmStatic
        val EXTRA_QR_PAYMENT_INFO = "qrPaymentInfo"

        @JvmStatic
        fun newInstance(paymentQrData: String) =
            QrPaymentFragment().apply {
                // onCreate reads the string back under this same key, so both sides must use
                // EXTRA_QR_PAYMENT_INFO.
                arguments = bundleOf(EXTRA_QR_PAYMENT_INFO to paymentQrData)
            }
    }

    private lateinit var binding: FragmentQrPaymentBinding

    private val qrPaymentViewModel: QrPaymentViewModel by viewModel()

    private lateinit var qrPaymentInfoModel : QrPaymentInfoModel
    private var qrExternalPaymentModel: QrExternalPaymentModel? = null
    /**
     * Starts empty; onCreate replaces it with the argument, or asks to close the screen when it is
     * still empty.
     */
    private var qrPaymentData: String = ""

    override val paymentView: PaymentView get() = binding.paymentView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        qrPaymentData = arguments?.getString(EXTRA_QR_PAYMENT_INFO).orEmpty()
        // closeFragment does not end this method, so the observer below is still registered after
        // the request to close.
        if (TextUtils.isEmpty(qrPaymentData)) openFragmentListener.closeFragment()

        // The fragment itself is the lifecycle owner here, so the observer follows the fragment's
        // lifecycle rather than its view's.
        paymentViewModel.paymentLiveData.observe(this) { it: IdramResult<PaymentResponseModel> ->
            stopLoader()
            // Every result first stops the loader; only Loading starts it again, so the loader
            // stays visible only while a payment is in flight.
            when (it) {
                is IdramSuccess ->
                    showPaymentSuccessDialog(
                        getString(R.string.payment_has_been_done_successfully_key),
                        (it.data as PaymentResponseModel).transactionId
                    )

                is IdramError       -> showErrorDialog(returnItOrResourceString(it.errorModel.message))

                is Loading          -> startLoader()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and no container, so the root is
        // returned unattached for the framework to add.
        binding = FragmentQrPaymentBinding.inflate(layoutInflater)
        setLoaderView(binding.root.findViewById(R.id.progress_bar))
        ToolbarBinding.bind(binding.root.findViewById<View>(R.id.toolbar)).backImg.setOnClickListener {
            openFragmentListener.closeFragment()
        }
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val pair = qrPaymentViewModel.parseQrInfo(qrPaymentData)
        // A null first element means the string could not be parsed. Returning here keeps the view
        // setup below from reading the lateinit qrPaymentInfoModel before it is assigned, which
        // would throw.
        if (pair.first != null) {
            qrPaymentInfoModel = pair.first!!
            qrExternalPaymentModel = pair.second
        } else {
            openFragmentListener.closeFragment()
            return
        }

        binding.merchantTitle.text = qrPaymentInfoModel.receiverName
        val paymentView = this.paymentView
        // The amount is fixed by the QR, so total and debt show the same value. For example, an
        // amountValue of "1500" becomes 1500.0 before formatting and gets the currency label
        // appended.
        paymentView.setTotalAmount("${qrPaymentInfoModel.amountValue.toDouble().formatMoney().getFormattedValue()} ${getString(R.string.amd_key)}")
        paymentView.setDebtAmount("${qrPaymentInfoModel.amountValue.toDouble().formatMoney().getFormattedValue()} ${getString(R.string.amd_key)}")
        paymentView.showHideCommissionInfo(false)
        paymentView.showTotalAmount(true)
        paymentView.showDebtAmount(true)
        paymentView.setPayActionButtonName(getString(R.string.pay_key))
        paymentView.setDebtKey(getString(R.string.bill_key))
    }

    /**
     * Always passes, since the user enters no amount or fields of their own here.
     */
    override fun validatePaymentDetails(): Boolean {
        return true
    }

    override fun onInputDialogResult(pinCode: String?) {
        // With an external model, it is sent as-is under EXTERNAL_PAYMENT_SERVICE_ID. Otherwise a
        // QrPaymentParamModel is built from the parsed receiver, amount and title under
        // QR_PAYMENT_SERVICE_ID. A null PIN is sent as an empty string.
        qrExternalPaymentModel?.let {
            paymentViewModel.makePayment(
                servicePayRequestModel = ServicePayRequestModel(
                    paymentParam = it,
                    pin = pinCode.orEmpty(),
                    serviceId = EXTERNAL_PAYMENT_SERVICE_ID
                )
            )
        } ?: paymentViewModel.makePayment(
            servicePayRequestModel = ServicePayRequestModel(
                paymentParam = QrPaymentParamModel(
                    accountId = qrPaymentInfoModel.receiverId,
                    amount = qrPaymentInfoModel.amountValue.toDouble(),
                    comments = "",
                    title = qrPaymentInfoModel.title
                ),
                pin = pinCode.orEmpty(),
                serviceId = QR_PAYMENT_SERVICE_ID
            )
        )
    }

}
