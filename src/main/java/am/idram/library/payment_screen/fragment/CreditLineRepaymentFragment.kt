/*
 * Shows a credit line repayment screen and sends the repayment. newInstance stores an optional
 * payment item and a redirection type in the fragment's arguments. onCreateView draws a Compose
 * payment view wired to view models and handlers from PaymentFragment. submitPayment takes the
 * current paymentModel, builds its repayment request, sets the PIN on it and hands it to
 * paymentViewModel.
 */
package am.idram.library.payment_screen.fragment

import am.idram.library.payment_screen.compose.view.PaymentFragmentView
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.RedirectionType
import am.idram.library.payment_screen.data.serviceDataModel.CreditLineRepaymentItem
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView

class CreditLineRepaymentFragment : PaymentFragment() {

    companion object {
        /**
         * Bundle keys used by newInstance to store the payment item and redirection type.
         */
        const val EXTRA_PAYMENT_MODEL = "extraPaymentModel"
        const val REDIRECTION_TYPE = "redirectionType"

        @JvmStatic
        val FRAGMENT_PAYMENT_TAG = "fragment_payment_tag"

        @JvmStatic
        fun newInstance(basePaymentItem: BasePaymentItem? = null,
                        redirectionType: RedirectionType = RedirectionType.MAIN
        ): CreditLineRepaymentFragment {
            val fragment =
                CreditLineRepaymentFragment()
            val args = Bundle()
            // A null item is still stored under its key, so the argument is present even when
            // there is no item.
            args.putParcelable(EXTRA_PAYMENT_MODEL, basePaymentItem)
            // Callers that pass no type get RedirectionType.MAIN.
            args.putSerializable(REDIRECTION_TYPE, redirectionType)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    // The view is built in code as a ComposeView, not inflated from a layout.
    return ComposeView(requireContext()).apply {
        setContent {
          // The screen gets bound method references, so the Compose view's events run on this
          // fragment's handlers.
          PaymentFragmentView(
            openFragmentListener = openFragmentListener,
            paymentViewModel = paymentViewModel,
            item = paymentModel,
            paymentSourceViewModel = paymentSourceViewModel,
            showDialog = this@CreditLineRepaymentFragment::openInfoDialog,
            makePayment = this@CreditLineRepaymentFragment::makePayment,
            makeRocketLinePayment = this@CreditLineRepaymentFragment::makeRocketLinePayment,
            searchPaymentViewModel = searchPaymentViewModel,
            payAndTransferViewModel = payAndTransferViewModel,
            openWebViewActivity = this@CreditLineRepaymentFragment::openWebViewActivity,
            groupsViewModel = groupsViewModel,
            onSourceChanged = this@CreditLineRepaymentFragment::onLearnMoreClick,
            onRepaymentSourceChanged = this@CreditLineRepaymentFragment::onDisplayBalanceClick,
            onChooserCallback = this@CreditLineRepaymentFragment::openOutComingAccountChooser,
            openFine = this@CreditLineRepaymentFragment::openFine
          )
        }
    }
    }

  override fun submitPayment(pin: String, isVerifiedFromDs: Boolean?) {
    // paymentModel must be null or a CreditLineRepaymentItem. Null ends the call with no request,
    // and any other type fails the cast.
    val paymentItem = paymentModel as CreditLineRepaymentItem? ?: return
    // If the item yields no request model, nothing is sent.
    paymentItem.getCreditLineRepaymentRequestModel()?.also {
      paymentViewModel.creditLineRepayment(it.apply {
        // The PIN is set on the request object itself before the object goes to
        // creditLineRepayment.
        this.pin = pin
      })
    }
  }
}
