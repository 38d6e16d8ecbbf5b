/*
 * Shows a Compose screen where the user enters a CVV for the payment item passed in through the
 * fragment arguments. newInstance stores the item as a Parcelable, and onCreateView reads it back
 * and hands it to CheckCVVFragmentView along with a PaymentViewModel scoped to this fragment. When
 * the view reports a CVV, the fragment posts it to the PaymentSourceViewModel shared with the
 * activity and then asks its listener to close itself.
 */
package am.idram.library.payment_screen.fragment

import am.idram.library.base.BaseFragment
import am.idram.library.payment_screen.compose.view.CheckCVVFragmentView
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.viewmodel.PaymentSourceViewModel
import am.idram.library.payment_screen.viewmodel.PaymentViewModel
import am.idram.library.util.getIdramString
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.compose.ui.platform.ComposeView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class CheckCVVFragment : BaseFragment() {

    companion object {

        fun newInstance(paymentModel: BasePaymentItem?): CheckCVVFragment {
            val checkCVVFragment = CheckCVVFragment()

            Bundle().apply {
                // A null paymentModel is allowed, and the view then receives a null item.
                putParcelable(EXTRA_PAYMENT_MODEL, paymentModel)
            }.also { bundle ->
                checkCVVFragment.arguments = bundle
            }

            return checkCVVFragment
        }

        const val FRAGMENT_CHECK_CVV_TAG = "fragmentCheckCvvTag"
        const val EXTRA_PAYMENT_MODEL = "extraPaymentModel"
    }

    /**
     * Scoped to the host activity, so the posted CVV can still be observed after this fragment
     * closes.
     */
    private val paymentSourceViewModel: PaymentSourceViewModel by sharedViewModel()
    private val paymentViewModel: PaymentViewModel by viewModel()

    private fun openInfoDialog(
        @StringRes
        errorMessage: Int,
    ) {
        showNotification(getIdramString(requireContext(), errorMessage))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val paymentModelParam = arguments?.getParcelable<BasePaymentItem>(EXTRA_PAYMENT_MODEL)

        return ComposeView(requireContext()).apply {
            setContent {
                // postValue delivers the CVV asynchronously on the main thread, so observers get
                // it after closeFragment has already been requested.
                CheckCVVFragmentView(
                    listener = openFragmentListener,
                    model = paymentViewModel,
                    item = paymentModelParam,
                    onClick = { cvv ->
                        paymentSourceViewModel.enteredCvv.postValue(cvv)
                        openFragmentListener.closeFragment()
                    },
                    openInfoDialog = ::openInfoDialog,
                )
            }
        }
    }
}
