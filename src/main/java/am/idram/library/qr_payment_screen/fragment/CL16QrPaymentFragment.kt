/*
 * Runs the payment screen for CL16 QR codes. The raw QR text from the arguments is parsed once the
 * view exists, and the stored user account supplies the member code. A payer-info request is then
 * sent with the parsed table, order id, receiver and amount, and its reply fills the receiver
 * fields and calls initData. initData either shows a fixed amount and checks the payment, or, with
 * no amount yet, polls the order info until a successful reply supplies one. The PIN from the
 * input dialog then starts makePayment, whose result shows a success or error dialog, and
 * qrPaymentInfoModel and memberNumber carry the state each later step reads from an earlier one.
 */
package am.idram.library.qr_payment_screen.fragment

import am.idram.library.R
import am.idram.library.authorization.data.response_model.UserAccount
import am.idram.library.base.PaymentBaseFragment
import am.idram.library.databinding.FragmentQrPaymentBinding
import am.idram.library.databinding.ToolbarBinding
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.payment_screen.PaymentView
import am.idram.library.payment_screen.data.request_model.OtherIdramIdRequestModel
import am.idram.library.payment_screen.data.request_model.ServicePayRequestModel
import am.idram.library.payment_screen.data.responce_model.PaymentResponseModel
import am.idram.library.qr_payment_screen.data.CheckQrPayment
import am.idram.library.qr_payment_screen.data.Cl16AddPayerInfoQr
import am.idram.library.qr_payment_screen.data.Cl16CheckQrOrderInfoParamModel
import am.idram.library.qr_payment_screen.data.Cl16CheckQrOrderInfoResponceModel
import am.idram.library.qr_payment_screen.data.QrPaymentInfoModel
import am.idram.library.qr_payment_screen.data.QrPaymentParamModel
import am.idram.library.qr_payment_screen.viewmodel.Cl16QrPaymentViewModel
import am.idram.library.qr_payment_screen.viewmodel.QrPaymentViewModel
import am.idram.library.util.QR_CASHBACK_PAYMENT_SERVICE_ID
import am.idram.library.util.formatMoney
import am.idram.library.util.getFormattedValue
import am.idram.library.util.observeOnce

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CL16QrPaymentFragment : PaymentBaseFragment() {

    /**
     * Set in onCreateView; paymentView and initData read it, so they may only run once the view
     * has been created.
     */
    private lateinit var binding: FragmentQrPaymentBinding
    /**
     * Null until onViewCreated parses the QR text; the payer-info and order-info replies then
     * overwrite its fields in place, and any read through a null model falls back to null or an
     * empty id.
     */
    private var qrPaymentInfoModel: QrPaymentInfoModel? = null
    private val qrPaymentViewModel by viewModel<QrPaymentViewModel>()
    private val cl16QrPaymentViewModel by viewModel<Cl16QrPaymentViewModel>()
    /**
     * Raw QR text taken from the arguments in onCreate; an empty value closes the screen.
     */
    private var qrPaymentData: String = ""
    /**
     * Empty until the user account arrives; the payer-info request, the order-info polling and the
     * payment check all send it.
     */
    private var memberNumber: String = ""
    /**
     * Counts unsuccessful order-info replies and is never reset, so the retry limit covers the
     * whole life of the fragment.
     */
    private var orderInfoRetries = 0

    /**
     * Reading this before onCreateView throws, because binding is lateinit.
     */
    override val paymentView: PaymentView
        get() {
        return binding.paymentView
    }

    private fun initData() {
        binding.merchantTitle.text = qrPaymentInfoModel?.receiverName
        paymentView.apply {
            setDebtKey(getString(R.string.bill_key))
            setDebMaxAmount(999999999.0)
            showHideCommissionInfo(false)
            showTotalAmount(true)
            showDebtAmount(true)
            setPayActionButtonName(getString(R.string.pay_key))
            setDebtKey(getString(R.string.bill_key))
        }

        // The amount decides the branch: a QR carrying "1500" shows 1500 formatted with the
        // currency suffix, hides the amount input and checks the payment; an empty amount polls
        // the order info instead.
        if (!qrPaymentInfoModel?.amountValue.isNullOrEmpty()) {
            paymentView.apply {
                setAmount(formatMoney(qrPaymentInfoModel?.amountValue?.toDouble()))
                setTotalAmount(
                    "${getFormattedValue(formatMoney(qrPaymentInfoModel?.amountValue?.toDouble()))} " +
                            getString(R.string.amd_key)
                )
                setDebtAmount(
                    "${getFormattedValue(formatMoney(qrPaymentInfoModel?.amountValue?.toDouble()))} " +
                            getString(R.string.amd_key)
                )
                showTotalAmount(true)
                showAmountLayout(false)
            }
            // The receiver id serves as the account id here, with the member code under the QR
            // cashback service id.
            paymentViewModel.checkPayment(
                OtherIdramIdRequestModel(
                    otherIdramIdParam = CheckQrPayment(
                        accountId = qrPaymentInfoModel?.receiverId ?: "",
                        memberCode = memberNumber
                    ),
                    serviceId = QR_CASHBACK_PAYMENT_SERVICE_ID
                )
            )
        } else {
            // The loader starts before the first request and stays on through every retry, because
            // stopLoader only runs on success, on the final failure or on an error.
            startLoader()
            paymentView.showTotalAmount(false)
            cl16QrPaymentViewModel.checkOrderInfo(
                Cl16CheckQrOrderInfoParamModel(
                    memberNumber = this.memberNumber,
                    serviceMemberId = qrPaymentInfoModel?.receiverId ?: ""
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The key comes from QrPaymentFragment's constant, while newInstance writes this
            // class's own EXTRA_QR_PAYMENT_INFO, so both must hold the same string for the QR text
            // to be found.
            qrPaymentData = it.getString(QrPaymentFragment.EXTRA_QR_PAYMENT_INFO) ?: ""
        }
        // closeFragment does not return from onCreate, so the observers below are still
        // registered.
        if (TextUtils.isEmpty(qrPaymentData)) {
            openFragmentListener.closeFragment()
        }

        // A plain observe keeps this observer receiving every reply, including the ones from each
        // retry.
        cl16QrPaymentViewModel.checkOrderLiveData.observe(this) {
            when (it) {
                is IdramSuccess -> {
                    val checkQrOrderInfoModel = (it.data as Cl16CheckQrOrderInfoResponceModel)
                    if (checkQrOrderInfoModel.succeeded) {
                        stopLoader()
                        checkQrOrderInfoModel.value?.let { valueModel ->
                            qrPaymentInfoModel?.receiverName = valueModel.merchantName ?: ""
                            qrPaymentInfoModel?.receiverId = valueModel.merchantId ?: ""
                            qrPaymentInfoModel?.transactionId = valueModel.transactionId
                            // Writing the amount here makes the following initData take the amount
                            // branch instead of polling again.
                            qrPaymentInfoModel?.amountValue = valueModel.amount.toString()
                            initData()
                        } ?: openFragmentListener.closeFragment()
                    } else if (orderInfoRetries++ < ORDER_INFO_RETRIES) {
                        // Ask for the order info again until it succeeds, after a pause and a
                        // limited number of times
                        lifecycleScope.launch {
                            // The post-increment compares the old count: failures 1 to 30 each
                            // schedule a retry (counts 0 to 29 are below 30), and the 31st failure
                            // reaches the dialog, so polling waits up to 30 × 2000 ms = 60 s.
                            // lifecycleScope cancels a pending retry when the fragment is
                            // destroyed.
                            delay(ORDER_INFO_RETRY_DELAY_MS)
                            cl16QrPaymentViewModel.checkOrderInfo(
                                Cl16CheckQrOrderInfoParamModel(
                                    memberNumber = memberNumber,
                                    serviceMemberId = qrPaymentInfoModel?.receiverId ?: ""
                                )
                            )
                        }
                    } else {
                        // An order info still unsuccessful shows its message and closes the screen
                        stopLoader()
                        // The screen closes only from the dialog's callback, after the user
                        // dismisses it.
                        showErrorDialog(checkQrOrderInfoModel.message ?: getString(R.string.something_wrong_with_qr_code)) {
                            openFragmentListener.closeFragment()
                        }
                    }
                }

                is IdramError -> {
                    // No close callback is passed, so after a network error the screen stays open
                    // and polling stops.
                    stopLoader()
                    showErrorDialog(returnItOrResourceString(it.errorModel.message))
                }

                is Loading -> startLoader()

                else -> {}
            }
        }

        // Receives the reply to the payer-info request sent from onViewCreated.
        cl16QrPaymentViewModel.cl16AddPayerInfoQrLiveData.observeOnce(this) {
            // The loader stops for every state, and the Loading case starts it again.
            stopLoader()
            when (it) {
                is IdramSuccess -> {
                    // The reply shares the order-info model, but the amount is not copied, so the
                    // amount parsed from the QR decides initData's branch.
                    val checkQrOrderInfoModel = it.data as Cl16CheckQrOrderInfoResponceModel
                    if (checkQrOrderInfoModel.succeeded) {
                        checkQrOrderInfoModel.value?.let { valueModel ->
                            qrPaymentInfoModel?.receiverName = valueModel.merchantName ?: ""
                            qrPaymentInfoModel?.receiverId = valueModel.merchantId ?: ""
                            qrPaymentInfoModel?.transactionId = valueModel.transactionId
                            initData()
                        } ?: openFragmentListener.closeFragment()
                    } else {
                        // Unlike order info, a failed payer-info reply is not retried: its
                        // message, or a default text, is shown and the screen closes after the
                        // dialog.
                        checkQrOrderInfoModel.message?.let { message ->
                            showErrorDialog(message) {
                                openFragmentListener.closeFragment()
                            }
                        } ?: showErrorDialog(getString(R.string.something_wrong_with_qr_code)) {
                            openFragmentListener.closeFragment()
                        }
                    }
                }

                is IdramError -> showErrorDialog(returnItOrResourceString(it.errorModel.message))

                is Loading -> startLoader()

                else -> {}
            }
        }

        // Receives the result of makePayment started from onInputDialogResult.
        paymentViewModel.paymentLiveData.observe(this) {
            stopLoader()
            when (it) {
                is IdramSuccess -> showPaymentSuccessDialog(
                    getString(R.string.payment_has_been_done_successfully_key),
                    (it.data as PaymentResponseModel).transactionId
                )

                is IdramError -> showErrorDialog(returnItOrResourceString(it.errorModel.message))

                is Loading -> startLoader()

                else -> {}
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates through the fragment's own layoutInflater without attaching to the container.
        binding = FragmentQrPaymentBinding.inflate(layoutInflater)
        setLoaderView(binding.root.findViewById(R.id.progress_bar))
        ToolbarBinding.bind(binding.root.findViewById(R.id.toolbar)).backImg.setOnClickListener {
            openFragmentListener.closeFragment()
        }
        return binding.root
    }

    /**
     * The dialog input serves as the PIN, with null becoming an empty string; receiver, amount,
     * transaction and order ids come from the fields filled by the earlier replies.
     */
    override fun onInputDialogResult(input: String?) {
        paymentViewModel.makePayment(
            ServicePayRequestModel(
                paymentParam = QrPaymentParamModel(
                    accountId = qrPaymentInfoModel?.receiverId,
                    amount = qrPaymentInfoModel?.amountValue?.toDouble(),
                    transactionId = qrPaymentInfoModel?.transactionId.toString(),
                    orderId = qrPaymentInfoModel?.orderId
                ),
                pin = input ?: "",
                serviceId = QR_CASHBACK_PAYMENT_SERVICE_ID
            )
        )
    }

    /**
     * Always true, so no local check holds back the pay action.
     */
    override fun validatePaymentDetails(): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Parsing happens here, after onCreate has already read qrPaymentData from the arguments.
        qrPaymentInfoModel = qrPaymentViewModel.parseCl16Qr(qrPaymentData)
        // Only a successful account reply starts the payer-info request; every other state is
        // ignored.
        userViewModel.userLiveData.observeOnce(viewLifecycleOwner) {
            when (it) {
                is IdramSuccess -> {
                    memberNumber = (it.data as UserAccount).memberCode ?: ""
                    cl16QrPaymentViewModel.cl16AddPayerInfoQr(
                        Cl16AddPayerInfoQr(
                            table = qrPaymentInfoModel?.table,
                            memberNumber = memberNumber,
                            paymentMethod = "Idram",
                            serviceMemberId = qrPaymentInfoModel?.receiverId,
                            amount = qrPaymentInfoModel?.amountValue,
                            qrOrderId = qrPaymentInfoModel?.orderId
                        )
                    )
                }

                else -> {}
            }
        }
        // The observer is registered before the request is made.
        userViewModel.getUserDataFromStore()
    }

    companion object {
        /**
         * Together these bound the order-info polling to 30 retries spaced 2000 ms apart.
         */
        const val ORDER_INFO_RETRIES = 30
        const val ORDER_INFO_RETRY_DELAY_MS = 2000L

        @JvmStatic
        val EXTRA_QR_PAYMENT_INFO = "qrPaymentInfo"

        @JvmStatic
        val CL16_QR_PAYMENT_FRAGMENT_TAG = "cl16QrPaymentFragment"

        @JvmStatic
        fun newInstance(
            paymentQrData: String,
        ) =
            CL16QrPaymentFragment().apply {
                // Only the raw QR string is stored; parsing waits until onViewCreated.
                arguments = bundleOf(
                    EXTRA_QR_PAYMENT_INFO to paymentQrData
                )
            }
    }
}
