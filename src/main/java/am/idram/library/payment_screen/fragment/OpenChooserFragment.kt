/*
 * Shows a chooser list as Compose content inside a fragment, configured only through its arguments
 * Bundle. newInstance writes the list, selection type, title, key and search flag under the EXTRA_
 * keys, and onCreateView reads them back under the same keys before building a ComposeView. The
 * search view model comes from Koin's sharedViewModel, so it is the instance scoped to the hosting
 * activity, which other fragments of that activity also receive.
 */
package am.idram.library.payment_screen.fragment

import am.idram.library.base.BaseFragment
import am.idram.library.payment_screen.compose.view.OpenChooserFragmentView
import am.idram.library.payment_screen.data.ChooserDataClass
import am.idram.library.payment_screen.data.SetSelectedValueEnum
import am.idram.library.payment_screen.viewmodel.SearchPaymentViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The fragment is used for open screens with search.
 *
 * @property searchPaymentViewModel - Initial search view model
 */
class OpenChooserFragment : BaseFragment() {

	/**
	 * Resolved lazily by Koin from the activity's scope, so this fragment and other fragments of
	 * the same activity work on one instance.
	 */
	private val searchPaymentViewModel: SearchPaymentViewModel by sharedViewModel()

	override fun onCreateView(
			inflater: LayoutInflater,
			container: ViewGroup?,
			savedInstanceState: Bundle?
	): View {

		// A missing list gives an empty ArrayList instead of null, so the view always receives a
		// list.
		val list = arguments?.getParcelableArrayList<ChooserDataClass>(EXTRA_CHOOSER_LIST)
				?: arrayListOf()
		// Unchecked cast: arguments must carry a SetSelectedValueEnum, which newInstance always
		// writes; a fragment created without it throws here.
		val setSelectedValueEnum = arguments?.getSerializable(EXTRA_CHOOSER_ITEM_TYPE) as SetSelectedValueEnum
		val title: String? = arguments?.getString(EXTRA_TITLE)
		// newInstance stores null when no key is passed, getString then returns null, and the key
		// becomes "DEFAULT".
		val key: String = arguments?.getString(EXTRA_CHOOSER_KEY) ?: "DEFAULT"
		// Null only when arguments is null; the call below treats null as false.
		val searchEnabled: Boolean? = arguments?.getBoolean(EXTRA_SEARCH_ENABLED)
		val view = ComposeView(requireContext())
		view.setContent {
			OpenChooserFragmentView(
					list,
					openFragmentListener::closeFragment,
					searchPaymentViewModel,
					setSelectedValueEnum,
					title ?: "",
					key,
					searchEnabled == true,
			)
		}

		return view
	}

	companion object {
		const val FRAGMENT_OPEN_CHOOSER_TAG = "fragmentOpenChooserTag"

		const val EXTRA_CHOOSER_LIST = "extraChooserList"
		const val EXTRA_CHOOSER_ITEM_TYPE = "extraChooserItemType"
		const val EXTRA_TITLE = "extraTitle"
		const val EXTRA_CHOOSER_KEY = "chooserExtraKey"
		const val EXTRA_SEARCH_ENABLED = "extraSearchEnabled"

		/**
		 * Initializes the fragment with a given item
		 *
		 * @param chooserList - List of items for ChooserDialog
		 * @param setSelectedValueEnum - Type of the selected value
		 * @param title - Fragment title
		 */
		fun newInstance(
				chooserList: List<ChooserDataClass>,
				setSelectedValueEnum: SetSelectedValueEnum = SetSelectedValueEnum.TO_CHOOSER_ITEM,
				title: String?,
				key: String? = null,
				searchEnabled: Boolean = false,
		): OpenChooserFragment {

			val fragment = OpenChooserFragment()
			val bundle = Bundle()
			// Copied into an ArrayList because putParcelableArrayList accepts only that type.
			bundle.putParcelableArrayList(EXTRA_CHOOSER_LIST, ArrayList(chooserList))
			bundle.putSerializable(EXTRA_CHOOSER_ITEM_TYPE, setSelectedValueEnum)
			bundle.putString(EXTRA_TITLE, title)
			bundle.putString(EXTRA_CHOOSER_KEY, key)
			bundle.putBoolean(EXTRA_SEARCH_ENABLED, searchEnabled)
			fragment.arguments = bundle
			return fragment
		}
	}
}
