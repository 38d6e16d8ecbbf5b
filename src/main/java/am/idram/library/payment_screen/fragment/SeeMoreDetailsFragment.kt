/*
 * Shows the details of a single payment item on a Compose screen. newInstance stores the item in
 * the fragment arguments under EXTRA_PAYMENT_ITEM, and onCreateView reads it back from there. It
 * then passes the item, together with openFragmentListener, to MoreDetailsView. Because the item
 * lives in the arguments Bundle, it is restored when the system recreates the fragment.
 */
package am.idram.library.payment_screen.fragment

import am.idram.library.base.BaseFragment
import am.idram.library.payment_screen.compose.view.MoreDetailsView
import am.idram.library.payment_screen.data.BasePaymentItem
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView

class SeeMoreDetailsFragment : BaseFragment() {
    companion object {
        const val EXTRA_PAYMENT_ITEM = "extraPaymentItem"
        const val FRAGMENT_SEE_MORE_DETAILS_TAG = "fragmentSeeMoreDetailsTag"

        fun newInstance(paymentModel: BasePaymentItem?) =
            SeeMoreDetailsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_PAYMENT_ITEM, paymentModel)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val item = arguments?.getParcelable<BasePaymentItem>(EXTRA_PAYMENT_ITEM)

        return requireContext().let {
            ComposeView(it).apply {
                setContent {
                    // A null item, whether passed to newInstance or missing from the arguments,
                    // leaves the Compose content empty while the view is still returned.
                    item?.let {
                        MoreDetailsView(openFragment = openFragmentListener, basePaymentItem = it)
                    }
                }
            }
        }
    }
}
