/*
 * Shows a Compose chooser of enabled services, fed by arguments packed in newInstance and by a
 * model shared with the host activity. onCreateView reads the arguments, then takes the service
 * model from them or, if absent, from the activity-scoped GroupServiceSharedLiveData. It passes
 * everything to SearchChooserFragmentView. The shared holder carries the model between chooser
 * instances, and onDestroy clears it unless the chooser was opened with CLOSE_FRAGMENT.
 */
package am.idram.library.payment_screen.fragment

import am.idram.library.base.BaseFragment
import am.idram.library.payment_screen.compose.view.SearchChooserFragmentView
import am.idram.library.payment_screen.data.MainServiceDataModel
import am.idram.library.payment_screen.data.OpenType
import am.idram.library.payment_screen.data.RedirectionType
import am.idram.library.payment_screen.data.ServiceDataModel
import am.idram.library.payment_screen.viewmodel.GroupServiceSharedLiveData
import am.idram.library.payment_screen.viewmodel.SearchPaymentViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView

class SearchChooserFragment : BaseFragment() {

    companion object {

        const val FRAGMENT_SEARCH_CHOOSER_TAG = "fragmentSearchChooserTag"
        const val EXTRA_SEARCH_LIST = "extraSearchList"
        const val EXTRA_SELECTED_SERVICE_ID = "extraSelectedId"
        const val EXTRA_SERVICE_ID = "extraServiceId"
        const val EXTRA_TITLE = "extraTitle"
        const val EXTRA_TOOLBAR_TITLE = "extraToolbarTitle"
        private const val REDIRECTION_TYPE = "redirectionTypeSearch"
        const val EXTRA_ASWA_PARAMS = "extraAswaParams"

        fun newInstance(
            mainServiceDataModel: MainServiceDataModel? = null,
            tag: OpenType? = null,
            selectedService: ServiceDataModel? = null,
            toolbarTitle: String = "",
            redirectionType: RedirectionType? = null
        ): SearchChooserFragment {

            return SearchChooserFragment().apply {
                arguments = Bundle().apply {
                    // The search list is only put when present, so the containsKey check in
                    // onCreateView can tell a supplied model from a missing one.
                    if (mainServiceDataModel != null) putParcelable(EXTRA_SEARCH_LIST, mainServiceDataModel)
                    putSerializable(FRAGMENT_SEARCH_CHOOSER_TAG, tag)
                    putParcelable(EXTRA_SELECTED_SERVICE_ID, selectedService)
                    putString(EXTRA_TOOLBAR_TITLE, toolbarTitle)
                    // Only stored when given; otherwise redirectionType keeps its MAIN default.
                    if (redirectionType != null) putSerializable(REDIRECTION_TYPE, redirectionType)
                }
            }
        }
    }

    private var mainServiceDataModel: MainServiceDataModel? = null

    private var tagInfo: OpenType? = null

    // Both view models are shared with the host activity
    private val searchPaymentViewModel: SearchPaymentViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        SearchChooserSearchPaymentViewModelFactory(this, null, SearchChooserActivityProvider(this), null, null)
    )
    private var redirectionType: RedirectionType = RedirectionType.MAIN

    private val groupServiceSharedLiveData: GroupServiceSharedLiveData by lazy(
        LazyThreadSafetyMode.NONE,
        SearchChooserGroupServiceViewModelFactory(this, null, SearchChooserSharedActivityProvider(this), null, null)
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // newInstance may store a null tag, so the cast has to target the nullable OpenType.
        tagInfo = arguments?.getSerializable(FRAGMENT_SEARCH_CHOOSER_TAG) as OpenType?
        val toolbarTitle = arguments?.getString(EXTRA_TOOLBAR_TITLE)

        val data = arguments?.getParcelable<ServiceDataModel>(EXTRA_SELECTED_SERVICE_ID)

        // A model from the arguments also replaces the shared copy, so later choosers opened
        // without one reuse it; otherwise any shared copy is taken.
        if (arguments?.containsKey(EXTRA_SEARCH_LIST) == true) {
            mainServiceDataModel = arguments?.getParcelable(EXTRA_SEARCH_LIST)
            groupServiceSharedLiveData.mainServiceDataModel = mainServiceDataModel
        } else if (groupServiceSharedLiveData.mainServiceDataModel != null) {
            mainServiceDataModel = groupServiceSharedLiveData.mainServiceDataModel
        }

        // Keeps services whose isServiceEnabled is exactly true; false or null drops them, and a
        // null model yields a null list.
        val list = mainServiceDataModel?.services?.filter { it.isServiceEnabled == true }

        if (arguments?.containsKey(REDIRECTION_TYPE) == true) redirectionType =
            arguments?.getSerializable(REDIRECTION_TYPE) as RedirectionType

        // The whole view is a ComposeView, so all UI comes from the composable, not from a layout.
        return ComposeView(requireContext()).apply {
            setContent {
                SearchChooserFragmentView(
                    list,
                    openNewFragment = openFragmentListener, tagInfo, data, searchPaymentViewModel, mainServiceDataModel, toolbarTitle, redirectionType
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, the next chooser without a search-list argument finds no shared model,
        // unless this one was a CLOSE_FRAGMENT chooser, which leaves it in place.
        if (tagInfo != OpenType.CLOSE_FRAGMENT) groupServiceSharedLiveData.mainServiceDataModel = null
    }

}
