package am.idram.library.payment_screen.fragment

import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.base.BaseFragment
import am.idram.library.group.data.response_model.CheckSubscribeResponseModel
import am.idram.library.groups_new.viewmodel.GroupsViewModel
import am.idram.library.payment_screen.compose.view.PaymentSearchFragmentView
import am.idram.library.payment_screen.data.MainServiceDataModel
import am.idram.library.payment_screen.data.RedirectionType
import am.idram.library.payment_screen.data.ServiceDataModel
import am.idram.library.payment_screen.viewmodel.PayAndTransferViewModel
import am.idram.library.payment_screen.viewmodel.SearchPaymentViewModel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Shows the input form of one service (PaymentSearchFragmentView). The view models are shared
 * with the activity, so the screen that opened this one sees the check result.
 */
class PaymentSearchFragment : BaseFragment() {

    companion object {
        const val FRAGMENT_PAYMENT_SEARCH_TAG = "fragmentPaymentSearchTag"
        private const val EXTRA_SERVICE = "extraService"
        private const val EXTRA_MAIN_SERVICE = "extraMainService"
        private const val EXTRA_TITLE = "extraTitle"
        private const val EXTRA_REDIRECTION_TYPE = "extraRedirectionType"
        private const val EXTRA_CMTPL_INFO = "extraCmtplInfo"

        @JvmStatic
        @JvmOverloads
        fun newInstance(
            service: ServiceDataModel?,
            mainService: MainServiceDataModel?,
            title: String? = "",
            redirectionType: RedirectionType = RedirectionType.MAIN,
            cmtplInfo: CheckSubscribeResponseModel? = null
        ): PaymentSearchFragment {
            val fragment = PaymentSearchFragment()
            fragment.arguments = Bundle().apply {
                putParcelable(EXTRA_SERVICE, service)
                putParcelable(EXTRA_MAIN_SERVICE, mainService)
                putString(EXTRA_TITLE, title)
                putSerializable(EXTRA_REDIRECTION_TYPE, redirectionType)
                putParcelable(EXTRA_CMTPL_INFO, cmtplInfo)
            }
            return fragment
        }
    }

    val payAndTransferViewModel: PayAndTransferViewModel by sharedViewModel()
    private val searchPaymentViewModel: SearchPaymentViewModel by sharedViewModel()
    private val groupsViewModel: GroupsViewModel by sharedViewModel()
    private val userViewModel: UserViewModel by sharedViewModel()

    private var service: ServiceDataModel? = null
    private var mainService: MainServiceDataModel? = null
    private var title: String? = ""
    var redirectionType: RedirectionType = RedirectionType.MAIN
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            service = it.getParcelable(EXTRA_SERVICE)
            mainService = it.getParcelable(EXTRA_MAIN_SERVICE)
            title = it.getString(EXTRA_TITLE)
            redirectionType = it.getSerializable(EXTRA_REDIRECTION_TYPE) as? RedirectionType ?: RedirectionType.MAIN
        }
        payAndTransferViewModel.selectedServiceModel = service
        payAndTransferViewModel.selectedMainService = mainService
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                PaymentSearchFragmentView(
                    openFragmentListener = openFragmentListener,
                    selectedServiceBox = service,
                    openServiceChooser = { searchPaymentViewModel.selectedService.postValue(it) },
                    onServiceIconClick = { _, _ -> },
                    mainTitleBox = mainService,
                    openWebViewActivity = { _, _ -> },
                    checkCardType = { },
                    showDialog = { _, _, _ -> },
                    onBottomSheetButtonClick = { payAndTransferViewModel.openAddToGroupBottomSheet.postValue(false) },
                    onFavoriteItemClick = { memo, _, _, _, _, _ ->
                        payAndTransferViewModel.parseMemoToServiceModel(memo, requireContext())
                        groupsViewModel.openBookmark(memo, payAndTransferViewModel, requireContext(), openFragmentListener)
                    },
                    searchPaymentViewModel = searchPaymentViewModel,
                    payAndTransferViewModel = payAndTransferViewModel,
                    userViewModel = userViewModel,
                    groupsViewModel = groupsViewModel,
                    title = title,
                    verificationSeeBranchClick = { payAndTransferViewModel.showVerificationView.postValue(false) }
                )
            }
        }
    }

    override fun onDestroy() {
        payAndTransferViewModel.reset()
        super.onDestroy()
    }
}
