package am.imwallet.android.home.fragment

import am.idram.library.authorization.data.UserBalanceSettings
import am.idram.library.authorization.data.UserSettings
import am.idram.library.authorization.data.response_model.UserAccount
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.banking_new.data.response_model.CardFilteredData
import am.idram.library.banking_new.util.RocketLoanHelper
import am.idram.library.banking_new.viewmodel.BankingViewModel
import am.idram.library.banking_new.viewmodel.LoanViewModel
import am.idram.library.banking_new.viewmodel.OrderCardViewModel
import am.idram.library.base.BaseFragment
import am.idram.library.bookmark_manager.Memo
import am.idram.library.groups_new.viewmodel.GroupsViewModel
import am.idram.library.payment_screen.data.BookmarkHelperInterface
import am.idram.library.payment_screen.viewmodel.GroupServiceSharedLiveData
import am.idram.library.payment_screen.viewmodel.PayAndTransferViewModel
import am.idram.library.payment_screen.viewmodel.PaymentViewModel
import am.idram.library.payment_screen.viewmodel.SearchPaymentViewModel
import am.idram.library.stories.adapters.StoriesAdapter
import am.idram.library.stories.data.StoryData
import am.idram.library.stories.viewmodel.StoriesViewModel
import am.idram.library.stories.viewmodel.StoryObservable
import am.idram.library.transactions.viewmodel.CalendarViewModel
import am.idram.library.util.BiometricAuthenticator
import am.idram.library.util.PreferencesManager
import am.imwallet.android.databinding.FragmentHomeBinding
import am.imwallet.android.home.adapter.HomeSectionChooserAdapter
import am.imwallet.android.home.adapter.IdPlusCardAdapter
import am.imwallet.android.home.adapter.TransferPayCarAdapter
import am.imwallet.android.home.adapter.TransferPayFavoritesAdapter
import am.imwallet.android.home.adapter.TransferPayGroupAdapter
import am.imwallet.android.home.adapter.TransferPayHomeAdapter
import am.imwallet.android.home.adapter.TransferPayPartnersAdapter
import am.imwallet.android.home.data.HomeSectionTypeEnum
import am.imwallet.android.home.viewModel.HomeViewModel
import am.imwallet.android.home.viewModel.StoryActionViewModel
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.Observable
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.faltenreich.skeletonlayout.Skeleton
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.jvm.JvmStatic

class HomeFragment : BaseFragment(), BookmarkHelperInterface,
    BiometricAuthenticator.BiometricCallback {
    private lateinit var binding: FragmentHomeBinding
    private lateinit var userSettings: UserSettings

    private val preferencesManager: PreferencesManager by inject()
    private val storiesViewModel: StoriesViewModel by inject()
    private val storyObservable: StoryObservable by inject()

    private val userViewModel: UserViewModel by viewModel()
    private val storyActionViewModel: StoryActionViewModel by viewModel()
    private val groupsViewModel: GroupsViewModel by viewModel()
    private val homeViewModel: HomeViewModel by viewModel()
    private val payAndTransferViewModel: PayAndTransferViewModel by viewModel()
    private val loanViewModel: LoanViewModel by viewModel()
    private val orderCardViewModel: OrderCardViewModel by viewModel()
    private val calendarViewModel: CalendarViewModel by activityViewModel()
    private val paymentViewModel: PaymentViewModel by viewModel()
    private val searchPaymentViewModel: SearchPaymentViewModel by sharedViewModel()
    private val bankingViewModel: BankingViewModel by viewModel()


    private var selectedStory: StoryData? = null
    private var showTooltip: Boolean = true

    private lateinit var payTransferSkeleton: Skeleton
    private lateinit var idPlusSkeleton: Skeleton
    private lateinit var storiesSkeleton: Skeleton

    private var isCarResponseError: Boolean = false
    private var userAccount: UserAccount? = null
    private var rocketCardAccount: String? = null
    private var rocketCardBalance: String? = null
    private var rocketLineBalance: String? = null
    private var walletBalance: String? = null
    private var rocketCard: CardFilteredData? = null
    /**
     * Both nav controllers are lateinit. They must be assigned before any rocket item is tapped or
     * the rocket-loan helper is used.
     */
    private lateinit var rocketLoanNavController: NavHostController
    private lateinit var orderCardNavController: NavHostController
    private lateinit var balanceSettings: UserBalanceSettings
    private lateinit var selectedSectionType: HomeSectionTypeEnum

    private var selectedMemo: Memo? = null

    private lateinit var callback: Observable.OnPropertyChangedCallback

    private val groupServiceSharedLiveData: GroupServiceSharedLiveData by sharedViewModel()

    private val storiesAdapter: StoriesAdapter by lazy {
        StoriesAdapter(
            { story, isOnlyStoryClick ->
                if (isOnlyStoryClick) {
                    val intent = Intent(requireContext(), StoryActivity::class.java)
                    // The story screen receives a one-item list, so index 0 is always that story.
                    intent.putExtra(Constants.IntentExtras.STORY_INDEX, 0)
                    intent.putExtra(Constants.IntentExtras.STORY_LIST, arrayListOf(story))
                    startActivity(intent)
                } else {
                    val intent = Intent(requireContext(), StoryActionActivity::class.java)
                    intent.putExtra(Constants.IntentExtras.IS_FROM_DEEPLINK, false)
                    intent.putExtra(Constants.IntentExtras.STORY, story)
                    // The action screen is started through the launcher so its result reaches
                    // onStoriesResult.
                    storiesLauncherResult.launch(intent)
                }
                // This runs for both click kinds, right after the story or action screen is
                // launched.
                markStoryAsViewed(story)
            }, { position ->
                storiesViewModel.getStories()
                storiesLauncherResult.launch(Intent(requireContext(), CreateStoryActivity::class.java))
            }, preferencesManager.getUserSelectedSettingsFromPrefs()
                ?.getBooleanProperty(UserSettings.BooleanConstants.HAS_NEW_STORY) ?: true)
    }

    private val transferPayCarAdapter by lazy {
        TransferPayCarAdapter { survey, fragment, type, errorText ->
            when (type) {
                Constants.CarError.ERROR_BUTTON_CLICKED -> {
                    // The host activity must be a HomeActivity, or this cast throws
                    // ClassCastException.
                    val homeActivity = requireActivity() as HomeActivity
                    homeActivity.launchDrawer()
                }
                Constants.CarError.JOIN_BUTTON_CLICKED -> {
                    survey.setActiveSurvey(survey)
                    groupsViewModel.getJoinInfo {
                        fragment.setViewState(
                            CalendarViewState.PledgesAndBlackListSummaries(it)
                        )
                    }
                }
                Constants.CarError.COPY_BUTTON_CLICKED -> {
                    ClipboardUtils.copyTextToClipBoard(
                        requireContext(),
                        ClipboardUtils.getLabelByIdx(errorText?.second ?: 0),
                        errorText?.first ?: "", true
                    )
                }
            }
        }

    }

    private val transferPayFavoritesAdapter by lazy {
        TransferPayFavoritesAdapter { state, item ->
            when (state) {
                FavoritesClickState.PLUS_CLICK -> {
                    Graph.main.isFromFavoritesRedirection = true
                    findNavController().navigateSafety(NavigationGraphDirections.toFavoritesFragment())
                }
                FavoritesClickState.ITEM_CLICK -> {
                    // The history lookup and search-location read run on IO, and navigation and
                    // startActivity switch back to Main. The work belongs to paymentViewModel's
                    // scope, so it is cancelled when that view model is cleared.
                    paymentViewModel.viewModelScope.launch(Dispatchers.IO) {

                        val paymentModel = paymentViewModel.findPayHistoryById(item.item_id, false)
                        // This is true only when the last searched location is the favorites list.
                        val isSearched = searchPaymentViewModel.getSearchedFavoriteLastLocation() == Constants.ListType.FAVORITES

                        withContext(Dispatchers.Main) {
                            // A payment-points favorite with neither an acquisition id nor a
                            // unique value opens nothing. The lookups above have already run by
                            // the time this check returns.
                            if (item.payment_provider_type == PaymentProviderType.PAYMENT_POINTS && item.acquisition_id.isNullOrEmpty() && item.unique.isNullOrEmpty()) return@withContext

                            val paymentInfo = PaymentInfoResponse.convertToPaymentInfoResponse(item, paymentModel, false)
                            // Branches are tried in order. The service-name match wins over any
                            // payment method, and BROWSE_ALLOWED is checked before APPROVE and
                            // SCAN.
                            when {
                                item.name == Constants.EventsConstant.AM_ISLAMIC_SERVICE -> {
                                    findNavController().navigateSafety(
                                        NavigationGraphDirections.paymentFragmentToIslamCategoryFragment().apply {
                                            idramIslamicCategory = IdramIslamicConstant.INFO_CATEGORY
                                        }
                                    )
                                }
                                paymentInfo.paymentData.getPaymentMethod() == PaymentUiEnum.BROWSE_ALLOWED -> {
                                    val isInnerLink = paymentInfo.paymentData.isPaymentUrlInner
                                    // The web view is used when the full URL is null or empty, or
                                    // when the link is inner. For example, an empty URL opens the
                                    // web view, while a non-empty outer URL starts the activity
                                    // with no web URL extra.
                                    val openInWebView =
                                        (paymentInfo.paymentData.getFullPaymentUrl()
                                            .isNullOrEmpty() || isInnerLink)
                                    val intent = Intent(context, PaycodeActivity::class.java)
                                    intent.putExtra(Constants.IntentExtras.IS_FROM_SEARCH, isSearched)
                                    intent.putExtra(Constants.IntentExtras.USER_SELECTED_SETTINGS, preferencesManager.getUserModelSettingsFromPrefs())
                                    intent.putExtra(Constants.IS_INNER_LINK_KEY, isInnerLink)
                                    intent.putExtra(
                                            Constants.IntentExtras.PAYMENT_DATA, paymentInfo.paymentData)

                                    // Only the web-view path goes through webViewLauncher, so only
                                    // it reports back to onWebViewResult.
                                    if (openInWebView) {
                                        intent.putExtra(
                                                Constants.PAYMENT_APPROVED,
                                                paymentInfo.paymentData.getPaymentMethod() == PaymentUiEnum.APPROVE
                                        )
                                        intent.putExtra(Constants.IS_PAY_RESPONSE_KEY, false)
                                        intent.putExtra(Constants.WEB_URL_EXTRA, paymentInfo.paymentData.getFullPaymentUrl())
                                        webViewLauncher.launch(intent)
                                    } else {
                                        startActivity(intent)
                                    }

                                }
                                paymentInfo.paymentData.getPaymentMethod() == PaymentUiEnum.APPROVE -> {
                                    val intent = Intent(requireActivity(), OtpActivity::class.java)
                                    intent.putExtra(Constants.IntentExtras.USER_SELECTED_SETTINGS, preferencesManager.getUserModelSettingsFromPrefs())
                                    intent.putExtra(Constants.OTP_SCREEN_TYPE, OtpScreenType.PAYMENT_AMOUNT_APPROVING)
                                    intent.putExtra(Constants.IntentExtras.PAYMENT_DATA, paymentInfo.paymentData)
                                    startActivity(intent)
                                }
                                paymentInfo.paymentData.getPaymentMethod() == PaymentUiEnum.SCAN -> {
                                    // payInfo must carry the operation-details object with a
                                    // merchant id string. The token is taken from it before the
                                    // scanner is opened.
                                    paymentInfo.paymentData.token = paymentInfo.payInfo.getAsJsonObject(Constants.JsonProps.OPERATION_DETAILS_PROP).get(
                                            Constants.JsonProps.MERCHANT_ID
                                    ).asString
                                    val intent = Intent(requireActivity(), QrScanActivity::class.java).apply {
                                        putExtra(Constants.IntentExtras.PAYMENT_DATA, paymentInfo.paymentData)
                                    }
                                    startActivity(intent)
                                }
                                else -> {
                                    val intent = Intent(requireActivity(), PaymentActivity::class.java)
                                    intent.putExtra(PaymentInfo.PAYMENT_INFO_KEY, paymentInfo)
                                    intent.putExtra(Constants.IntentExtras.IS_FROM_SEARCH, isSearched)
                                    startActivity(intent)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private val transferPayGroupAdapter by lazy {
        TransferPayGroupAdapter(object : GroupsUpdateListener {
            override fun itemClicked(group: Group) {
                groupsViewModel.setNavigateToGroupId(group.groupId)
                requireActivity().startActivity(Intent(requireContext(), GroupsActivity::class.java))
            }

            override fun createGroupClicked() {
                requireActivity().startActivity(Intent(requireContext(), GroupsActivity::class.java).apply {
                        putExtra(Constants.GROUP_CREATION_KEY, true)
                    })
            }

        })
    }

    private val transferPayHomeAdapter by lazy {
        TransferPayHomeAdapter(object : TransferItemClick {
            override fun transferClick(enumName: TransferTypeEnum) {
                when (enumName) {
                    TransferTypeEnum.P2P_TRANSFER, TransferTypeEnum.MASS_TRANSFER -> {
                        homeViewModel.setClickState(HomeSearchStateEnum.NAVIGATE_TO_TRANSFERS_FRAGMENT)
                    }
                    TransferTypeEnum.CARD_TRANSFER -> {
                        homeViewModel.setClickState(HomeSearchStateEnum.NAVIGATE_TO_CARD_TRANSFER)
                    }
                    TransferTypeEnum.CARD_TO_WALLET -> {
                        homeViewModel.setClickState(HomeSearchStateEnum.NAVIGATE_TO_CARD_TO_WALLET)
                    }
                    TransferTypeEnum.IDRAM_BY_QR -> {
                        val intent = Intent(requireActivity(), QrScanActivity::class.java)
                        requireActivity().startActivity(intent)
                    }
                    TransferTypeEnum.CONNECT -> {
                        val intent = Intent(requireContext(), ConnectActivity::class.java)
                        startActivity(intent)
                    }
                    TransferTypeEnum.ROCKET_LOAN -> {
                        // Inflating and assigning the graph on every tap replaces the previous
                        // rocket-loan graph, so the flow is rebuilt from rocketMainPageFragment
                        // each time.
                        rocketLoanNavController.apply {
                            graph =
                                navInflater.inflate(R.navigation.navigation_order_rocket_loan_graph)
                            graph.setStartDestination(R.id.rocketMainPageFragment)
                            val navOptions = NavOptions.Builder().setPopUpTo(R.id.rocketMainPageFragment, false).build()
                            navigate(R.id.rocketMainPageFragment, null, navOptions)
                        }
                        binding.rocketCl.animateShow()
                    }
                    TransferTypeEnum.ROCKET_CASH_IN, TransferTypeEnum.ROCKET_CASH_OUT -> {
                        orderCardNavController.apply {
                            graph =
                                navInflater.inflate(R.navigation.navigation_order_rocket_card_graph)
                            val roomDestination = if (rocketCard != null) {
                                if (rocketCard?.isRocketFinalized == true) {
                                    R.id.chooseRocketCard
                                } else {
                                    R.id.chooseRocketCard
                                }
                            } else R.id.chooseRocketCard
                            graph.setStartDestination(roomDestination)
                            val navOptions = NavOptions.Builder().setPopUpTo(roomDestination, false).build()
                            navigate(roomDestination, null, navOptions)
                        }
                        binding.rocketCardCl.animateShow()
                    }
                    else -> {}
                }
            }

        })
    }

    private val transferPayPartnersAdapter by lazy {
        TransferPayPartnersAdapter { item ->
            when (item) {
                is PartnerServiceType -> {}
                is PartnerBanner -> {
                    // Only the credit-check banner records a status. Other banners and service
                    // types do nothing.
                    if (item.id == R.drawable.ic_creditcheck_banner) {
                        preferencesManager.setCreditCheckBannerStatus(true)
                    }
                }
            }
        }
    }

    /**
     * The first access to this adapter reads the lateinit balanceSettings. Assign balanceSettings
     * before the adapter is first used, or the access throws UninitializedPropertyAccessException.
     */
    private val idPlusCardAdapter: IdPlusCardAdapter by lazy { IdPlusCardAdapter(this::openIdPlusWebView, balanceSettings)}

    private val storiesSectionAdapter: HomeSectionChooserAdapter by lazy {
        HomeSectionChooserAdapter { itemData, position ->
            selectedSectionType = itemData.type
            // The tapped position is saved before the view is switched.
            preferencesManager.setStoryAdapterPosition(position)
            // Switching is relative to the child currently shown, not absolute. BONUS steps
            // forward and BANKING steps back.
            when (selectedSectionType) {
                HomeSectionTypeEnum.BONUS -> {
                    binding.viewSwitcher.showNext()
                }
                HomeSectionTypeEnum.BANKING -> {
                    binding.viewSwitcher.showPrevious()
                }
            }
        }
    }

    /**
     * Activity-result launchers have to be registered while the fragment is being constructed,
     * before it reaches CREATED. Registering later throws IllegalStateException, which is why
     * these are field initializers rather than being set up in lifecycle callbacks.
     */
    private var htmlLauncer: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onHtmlResult)

    private val rocketLoanHelper: RocketLoanHelper by lazy {
        RocketLoanHelper(requireContext()) {
            orderCardNavController.apply {
                graph = navInflater.inflate(R.navigation.navigation_order_rocket_card_graph)
                // TextUtils.isEmpty treats null as empty. A missing account or an empty card mask
                // routes to rocketProvisionFragment, and any non-empty mask goes to
                // chooseRocketCard.
                val routeOrder = if (!TextUtils.isEmpty(userAccount?.cardMask)) R.id.chooseRocketCard else R.id.rocketProvisionFragment
                graph.setStartDestination(routeOrder)
                val navOptions = NavOptions.Builder().setPopUpTo(routeOrder, false).build()
                navigate(routeOrder, null, navOptions)
                binding.rocketCardCl.visibility = View.VISIBLE
                binding.rocketCardCl.animateShow()
            }
        }
    }

    private var storiesLauncherResult: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onStoriesResult)
    private var webViewLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onWebViewResult)
    private var resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onResultLaunch)
    /**
     * The lazy delegate postpones requireActivity until first use, which must come after the
     * fragment is attached.
     */
    private val biometricAuthenticator by lazy {
        BiometricAuthenticator(requireActivity(), this)
    }

    private fun checkGCMStatus() {
        // This reads the saved user settings as raw JSON under the "userSelectedSettings" key,
        // separately from the PreferencesManager helpers.
        val userSettingsString = preferencesManager.sharedPreferences.getString("userSelectedSettings", "")
        val userSettings = Gson().fromJson(userSettingsString, UserSettings::class.java)

        // The device id is registered only when the stored id is non-empty.
        if (!TextUtils.isEmpty(userSettings.userOneSignalId)) {
            userViewModel.registerUserDeviceId(userSettings.userOneSignalId ?: "")
        }
    }

    /**
     * This when is an expression, so it must cover every HomeSectionTypeEnum value, and a new
     * value will not compile until it is handled here. It also requires selectedSectionType to be
     * assigned first.
     */
    private fun getCheckedId(): Int =
        when (selectedSectionType) {
            HomeSectionTypeEnum.BANKING -> binding.bankingRadioBtn.id
            HomeSectionTypeEnum.BONUS -> binding.bonusCardsRadioBtn.id
        }

    companion object {
        const val ID_PLUS_URL = "app://open.idplus?cardType=type"
        const val CARD_TYPE_KEY = "type"

        @JvmStatic
        val HOME_FRAGMENT_TAG: String = "fragmentHomeTag"

        @JvmStatic
        fun newInstance() =
            HomeFragment().apply {
                // An empty Bundle keeps arguments non-null for code that reads them.
                arguments = Bundle()
            }
    }
}
