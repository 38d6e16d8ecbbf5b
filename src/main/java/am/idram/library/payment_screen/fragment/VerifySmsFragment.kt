/*
 * Shows a Compose screen for entering a verification code and turns the submitted code into a
 * payment request. The payment data arrives as a JSON string in the fragment arguments, which
 * newInstance sets. On each submit, that JSON is parsed into a ServicePayRequestModel, the code is
 * set on it as otpCode, and it is passed to paymentViewModel.makePayment. The onCreate observer
 * handles the result. Success posts true to the shared verificationViewModel and closes the
 * fragment, and an error shows a dialog.
 */
package am.idram.library.payment_screen.fragment

import am.idram.library.base.BaseFragment
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.payment_screen.compose.view.VerificationType
import am.idram.library.payment_screen.compose.view.VerifyCodeView
import am.idram.library.payment_screen.data.request_model.ServicePayRequestModel
import am.idram.library.payment_screen.viewmodel.PaymentViewModel
import am.idram.library.payment_screen.viewmodel.VerificationViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import com.google.gson.Gson
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class VerifySmsFragment : BaseFragment() {
    companion object{
        const val FRAGMENT_VERIFY_SMS_TAG = "verifySmsFragmentFag"
        private const val EXTRA_VERIFICATION_TYPE = "verificationTypeExtra"
        private const val EXTRA_VERIFICATION_SOURCE = "verificationSourceExtra"
        private const val EXTRA_PAYMENT_DATA = "paymentDataExtra"

        @JvmStatic
        fun newInstance(verificationType: VerificationType, verificationSource: String, paymentData: String) = VerifySmsFragment().also {
            it.arguments = bundleOf(EXTRA_VERIFICATION_TYPE to verificationType,
                EXTRA_VERIFICATION_SOURCE to verificationSource,
                EXTRA_PAYMENT_DATA to paymentData)
        }
    }

    /**
     * The payment view model is scoped to this fragment, while the verification view model is
     * shared with the host, so other screens can observe the success flag.
     */
    private val paymentViewModel: PaymentViewModel by viewModel()
    private val verificationViewModel: VerificationViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer uses the fragment as lifecycle owner in onCreate, so it is registered once
        // per fragment instance rather than once per created view.
        paymentViewModel.paymentLiveData.observe(this) {
            when (it) {
                is IdramSuccess -> {
                    // The flag is posted before closing, so it reaches the shared view model even
                    // though this fragment is about to be removed.
                    verificationViewModel.onVerificationSuccessLiveData.postValue(true)
                    openFragmentListener.closeFragment()
                }
                is IdramError -> {
                    when (it.errorModel.opCode) {
                        // For opCode 52 the dialog has no close action, so the code screen stays
                        // open for another try. Every other opCode closes the fragment from the
                        // dialog callback.
                        52 -> {
                            showErrorDialog(returnItOrResourceString(it.errorModel.message))
                        }
                        else -> {
                            showErrorDialog(returnItOrResourceString(it.errorModel.message)) { openFragmentListener.closeFragment() }
                        }
                    }
                }
                is Loading -> {
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // If the type is absent or not a VerificationType, the safe cast yields null and the
            // view falls back to MAKE_PAYMENT.
            val type = arguments?.getSerializable(EXTRA_VERIFICATION_TYPE) as? VerificationType
            setContent {
                // onSubmit parses the stored JSON again on every call, so each attempt gets a new
                // request object carrying only the latest code.
                VerifyCodeView(
                    type = type ?: VerificationType.MAKE_PAYMENT,
                    title = arguments?.getString(EXTRA_VERIFICATION_SOURCE),
                    onBack = {
                        openFragmentListener.closeFragment()
                    },
                    onError = { errorMessage ->
                        showNotification(errorMessage)
                    },
                    onSubmit = { otpCode ->
                        val requestModel = Gson().fromJson(arguments?.getString(EXTRA_PAYMENT_DATA), ServicePayRequestModel::class.java)
                        requestModel.otpCode = otpCode
                        paymentViewModel.makePayment(requestModel)
                    },
                    onResend = {
                    },
                    model = paymentViewModel
                )
            }
        }
}
