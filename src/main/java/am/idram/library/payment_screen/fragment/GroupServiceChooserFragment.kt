/*
 * Shows a group of payment services in a Compose view and sends the user to the next screen when a
 * service is picked. The group comes from the shared GroupServiceSharedLiveData, and the
 * redirection type comes from the fragment arguments. Picking a service either opens
 * PaymentSearchFragment at once or asks PayAndTransferViewModel to load the service's list. The
 * onCreate observer then handles that result and chooses the next fragment. The shared view model
 * passes the chosen MainServiceDataModel on to that fragment.
 */
package am.idram.library.payment_screen.fragment

import am.idram.library.base.BaseFragment
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.payment_screen.compose.view.GroupServiceChooserFragmentView
import am.idram.library.payment_screen.data.GroupDataModel
import am.idram.library.payment_screen.data.MainServiceDataModel
import am.idram.library.payment_screen.data.OpenType
import am.idram.library.payment_screen.data.RedirectionType
import am.idram.library.payment_screen.data.ServiceDataModel
import am.idram.library.payment_screen.viewmodel.GroupServiceSharedLiveData
import am.idram.library.payment_screen.viewmodel.PayAndTransferViewModel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class GroupServiceChooserFragment : BaseFragment() {

    companion object {
        private const val REDIRECTION_TYPE = "redirectionTypeSearch"
        const val EXTRA_SEARCH_LIST = "extraSearchList"
        const val FRAGMENT_GROUP_SERVICE_CHOOSER_TAG = "fragmentGroupServiceChooserTag"
        const val EXTRA_FROM_LOAN_CHOOSER = "extraFromLoanChosser"


        /**
         * A null redirectionType is left out of the bundle, so onCreate's containsKey check fails
         * and the fragment keeps its MAIN default.
         */
        fun newInstance(
            isFromLoanChooser: Boolean = false,
            redirectionType: RedirectionType? = null
        ): GroupServiceChooserFragment {
            val fragment = GroupServiceChooserFragment()
            val args = Bundle()
            args.putBoolean(EXTRA_FROM_LOAN_CHOOSER, isFromLoanChooser)
            redirectionType?.let {
                args.putSerializable(REDIRECTION_TYPE, redirectionType)
            }

            fragment.arguments = args
            return fragment
        }
    }

    private var groupDataModel: GroupDataModel? = null
    private val payAndTransferViewModel: PayAndTransferViewModel by viewModel()
    private val groupServiceSharedLiveData: GroupServiceSharedLiveData by sharedViewModel()

    /**
     * Stays MAIN unless the arguments carry REDIRECTION_TYPE, and it is passed on to whichever
     * fragment the service result opens.
     */
    private var redirectionType: RedirectionType = RedirectionType.MAIN

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            if (it.containsKey(REDIRECTION_TYPE)) {
                redirectionType = it.getSerializable(REDIRECTION_TYPE) as RedirectionType
            }
        }

        // The observer is bound to the fragment's lifecycle rather than its view, so it outlives
        // view recreation. Loading needs no work because openSearchViewFromGroup already started
        // the loader, and both other branches stop it.
        payAndTransferViewModel.serviceLiveData.observe(this, { value ->
            when (value) {
                is IdramSuccess -> {
                    stopLoader()
                    val mainServiceDataModel = value.data as MainServiceDataModel

                    // Elvis binds tighter than the comparison, so a null list counts as 0. For
                    // example, 3 services open SearchChooserFragment, while 1 service opens
                    // PaymentSearchFragment with that service and an empty or null list opens it
                    // with null.
                    val fragment = if (mainServiceDataModel.services?.size ?: 0 > 1) {
                        // This is stored before the chooser opens, because the chooser receives no
                        // service list in its arguments and has only the shared model to read it
                        // from.
                        groupServiceSharedLiveData.mainServiceDataModel = mainServiceDataModel
                        SearchChooserFragment.newInstance(null, OpenType.OPEN_FRAGMENT, null
                                , groupDataModel?.titleKey.toString(), redirectionType)
                    } else {
                        PaymentSearchFragment.newInstance(mainServiceDataModel.services?.firstOrNull(),
                                mainServiceDataModel, null, redirectionType)
                    }
                    openFragmentListener.openFragment(fragment, "openComposeViewFromHomeFragment")
                }

                is IdramError -> {
                    stopLoader()
                    showErrorDialog(returnItOrResourceString(value.errorModel.message))
                }

                is Loading -> {

                }
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The group is re-read from the shared model each time a view is created, and this must
        // happen before setContent captures it.
        groupDataModel = groupServiceSharedLiveData.groupDataModel

        // If there are no arguments, null is passed instead of false.
        payAndTransferViewModel.setFromLoanChooserValue(arguments?.getBoolean(EXTRA_FROM_LOAN_CHOOSER, false))
        return ComposeView(requireContext()).apply {
            setContent {
                GroupServiceChooserFragmentView(
                        model = groupDataModel,
                        openFragmentListener = openFragmentListener,
                        openSearchView = ::openSearchViewFromGroup,
                        openCheckView = ::openCheckViewFromGroup,
                        payAndTransferViewModel = payAndTransferViewModel
                )
            }
        }
    }

    /**
     * This path skips the network load and the loader. It stores the main model for the next
     * screen and opens PaymentSearchFragment directly, using the main title or an empty string as
     * the fallback.
     */
    internal fun openCheckViewFromGroup(mainServiceDataModel: MainServiceDataModel?, serviceDataModel: ServiceDataModel?) {
        groupServiceSharedLiveData.mainServiceDataModel = mainServiceDataModel

        openFragmentListener.openFragment(PaymentSearchFragment.newInstance(serviceDataModel
                , null, mainServiceDataModel?.title ?: ""),
                PaymentSearchFragment.FRAGMENT_PAYMENT_SEARCH_TAG)
    }

    /**
     * Only starts the request; the result comes back through serviceLiveData to the observer
     * registered in onCreate, which stops the loader.
     */
    internal fun openSearchViewFromGroup(mainServiceDataModel: MainServiceDataModel) {
        startLoader()
        payAndTransferViewModel.openServicesViewFromGroup(requireContext(), mainServiceDataModel)
    }
}
