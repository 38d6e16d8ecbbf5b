/*
 * Hosts the owners screen as Compose content, passing it the fragment's openFragmentListener and
 * the activity-shared TaxesPaymentViewModel. The fragment reads no arguments, and newInstance
 * attaches only an empty Bundle.
 */
package am.idram.library.payment_screen.fragment

import am.idram.library.base.BaseFragment
import am.idram.library.payment_screen.compose.view.OwnersFragmentView
import am.idram.library.payment_screen.viewmodel.TaxesPaymentViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The fragment is used for display of the owners screen.
 *
 * @property taxesPaymentViewModel - Initial payment view model
 */
class OwnersFragment : BaseFragment() {

	/**
	 * Koin returns the instance scoped to the hosting activity, so this screen shares one view
	 * model with other fragments of that activity.
	 */
	private val taxesPaymentViewModel: TaxesPaymentViewModel by sharedViewModel()

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {

		val view = ComposeView(requireContext())
		view.setContent {
			OwnersFragmentView(
				openFragmentListener,
				taxesPaymentViewModel
			)
		}
		return view
	}

	companion object {
		const val FRAGMENT_OWNERS_TAG = "fragmentOwnersTag"

		/**
		 * Initializes the fragment with empty arguments
		 */
		fun newInstance(

				): OwnersFragment {

			val fragment = OwnersFragment()
			val bundle = Bundle()
			// An empty Bundle still makes arguments non-null for this fragment.
			fragment.arguments = bundle
			return fragment
		}
	}
}
