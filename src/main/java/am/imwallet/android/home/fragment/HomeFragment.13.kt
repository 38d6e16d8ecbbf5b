package am.imwallet.android.home.fragment

import am.idram.library.authorization.data.UserBalanceSettings
import am.idram.library.authorization.data.UserSettings
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.base.BaseFragment
import am.idram.library.payment_screen.data.BookmarkHelperInterface
import am.idram.library.util.BiometricAuthenticator
import am.idram.library.util.dpToPx
import am.imwallet.android.R
import am.imwallet.android.activity.main.MainActivity
import am.imwallet.android.databinding.FragmentHomeBinding
import am.imwallet.android.home.data.HomeSectionTypeEnum
import am.imwallet.android.home.viewModel.HomeViewModel

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.faltenreich.skeletonlayout.Skeleton
import com.faltenreich.skeletonlayout.applySkeleton
import java.lang.ref.WeakReference
import kotlinx.coroutines.delay

class HomeFragment : BaseFragment(), BookmarkHelperInterface, BiometricAuthenticator.BiometricCallback {
    private lateinit var binding: FragmentHomeBinding

    /**
     * These lazy properties cast requireActivity() to MainActivity. First access must happen while
     * attached to a MainActivity, or it throws.
     */
    private val userViewModel: UserViewModel by lazy {
        (requireActivity() as MainActivity).getUserViewModel()
    }

    private val homeViewModel: HomeViewModel by lazy {
        (requireActivity() as MainActivity).getHomeViewModel()
    }
    private val rocketLoanHelper: RocketLoanHelper by lazy{RocketLoanHelper(requireActivity())}
    private val loanViewModel by lazy { (requireActivity() as MainActivity).getLoanViewModel() }

    private lateinit var userSettings: UserSettings
    private lateinit var balanceSettings: UserBalanceSettings

    private var payTransferSkeleton: Skeleton? = null
    private var storiesSkeleton: Skeleton? = null
    private var idPlusSkeleton: Skeleton? = null
    private var selectedSectionType: HomeSectionTypeEnum? = null


    companion object {

        /**
         * Arguments are always an empty Bundle.
         */
        @JvmStatic
        fun newInstance(): HomeFragment {
            val args = Bundle()
            val fragment = HomeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeBinding.inflate(layoutInflater)
        setLoaderView(binding.root.findViewById(R.id.progress_bar))

        // Must be set before any loan flow reads loanHelper. The helper is built from the current
        // activity.
        loanViewModel.loanHelper = rocketLoanHelper
        binding.composeView.setContent {
            val introWorkflow by homeViewModel.introWorkflow.collectAsState(initial = null)

            // When homeViewModel.user is not a User, nothing is composed and the intro
            // LaunchedEffect below never starts.
            if (homeViewModel.user !is User) return@setContent

            // Keyed on introWorkflow, so each new status cancels the running block and starts it
            // again. The initial null is ignored.
            LaunchedEffect(introWorkflow) {
                val status = introWorkflow ?: return@LaunchedEffect

                when (status) {
                    IntroWorkflowStatus.IntroFinished -> {
                        // If the status changes within this second, the effect is cancelled and
                        // the PIN screen is not shown from here.
                        delay(1000)
                        (requireActivity() as MainActivity).displayUpdatePinFragment()
                    }

                    IntroWorkflowStatus.PinRequired -> {
                        (requireActivity() as MainActivity).displayUpdatePinFragment()
                    }

                    IntroWorkflowStatus.TutorialRequired -> {
                        // Starts MainActivity again with CLEAR_TOP and the "startTutorial" extra,
                        // then finishes the current activity.
                        startActivity(Intent(requireContext(), MainActivity::class.java).apply {
                            putExtra("startTutorial", true)
                            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        })

                        requireActivity().finish()
                    }
                }
            }

            val topPadding = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0xFFFFFFFF))
                    .padding(top = topPadding)
            ) {
                candy_challenge_component(
                    onclose = {
                        homeViewModel.closeCandyNotification()
                    },
                    data = candy_challenge_component.Data(homeViewModel.challenge),
                    candy_text = homeViewModel.candy_text,
                    candy_change_count = homeViewModel.candy_change_count,
                    candy_change_reward = homeViewModel.candy_change_reward,
                    onCardClick = {
                        if (homeViewModel.mode == HomeViewModel.Mode.CANDY) {
                            // In CANDY mode the clicked value is used as a phone number. Null or
                            // empty values do nothing, and the return stops it from also opening a
                            // challenge.
                            val payphone = it
                            if (payphone != null && payphone.isNotEmpty()) {
                                homeViewModel.openCandyPayTransferFragment(payphone)
                            }
                            return@candy_challenge_component
                        }
                        val challenge = it
                        if (challenge != null) {
                            homeViewModel.openChallenge(challenge)
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(450.dp),
                    showBackButton = (homeViewModel.hasChallengeView && homeViewModel.mode == HomeViewModel.Mode.CANDY)
                ){
                    homeViewModel.switchToChallenge()
                }
            }
        }
        userSettings = userViewModel.userSettings
        // An account with no entry gets a fresh UserBalanceSettings. It is only put into the map
        // when a card-type tab writes it back.
        balanceSettings = userSettings.balanceSettingsMap[userViewModel.userAccountId] ?: UserBalanceSettings()
        selectedSectionType = HomeSectionTypeEnum.fromId(balanceSettings.selectedBankingSection)



        binding.storiesRecycler.adapter = storiesAdapter
        binding.idPlusCardsRecycler.adapter = idPlusCardAdapter
        binding.storiesSectionRecycler.adapter = storiesSectionAdapter

        // Placeholder rows are drawn with the given layout: 3 here, 4 for stories and 3 for ID
        // plus cards.
        payTransferSkeleton = binding.payTransferRecycler.applySkeleton(R.layout.item_pay_transfer_empty, 3).apply {
            maskColor = resources.getColor(R.color.shimmer_gradient_end)
            maskCornerRadius = 13f
        }

        storiesSkeleton = binding.storiesRecycler.applySkeleton(R.layout.item_stories_empty, 4).apply {
            maskColor = resources.getColor(R.color.shimmer_gradient_end)
            maskCornerRadius = 13f
        }
        idPlusSkeleton = binding.idPlusCardsRecycler.applySkeleton(R.layout.item_home_id_plus_empty, 3).apply {
            maskColor = resources.getColor(R.color.shimmer_gradient_end)
            maskCornerRadius = 13f
        }

        userViewModel.getUserProfileImage()

        // The progress indicator is shown for every check change. An id not listed below leaves
        // payTransferFilter unchanged.
        binding.payTransferRadioGroup.setOnCheckedChangeListener{_,i->
            binding.payTransferRecyclerProgress.show()
            when(i){
                R.id.payTransferTabAll-> {
                    homeViewModel.payTransferFilter = PayTransferSection.All.value
                }
                R.id.payTransferTabOperator->{
                    homeViewModel.payTransferFilter = PayTransferSection.Operator.value
                }
                R.id.payTransferTabBank->{
                    homeViewModel.payTransferFilter = PayTransferSection.Bank.value
                }
                R.id.payTransferTabFriend->{
                    homeViewModel.payTransferFilter = PayTransferSection.Friend.value
                }
                R.id.payTransferTabCredit->{
                    homeViewModel.payTransferFilter = PayTransferSection.Credit.value
                }
                R.id.payTransferTabUtility->{
                    homeViewModel.payTransferFilter = PayTransferSection.Utility.value
                }
            }
        }

        binding.cardTypeRadioGroup.setOnCheckedChangeListener { _, i ->
            when (i) {
                R.id.bankingCardTypeNFC -> {
                    // The map entry is replaced and the whole userSettings is saved, so the chosen
                    // section persists per account.
                    balanceSettings.selectedBankingSection = HomeSectionTypeEnum.Cards.id
                    userSettings.balanceSettingsMap[userViewModel.userAccountId] = balanceSettings
                    userViewModel.updateUserSettings(userSettings, false)
                }
                R.id.bankingCardTypeVoucher -> {
                    // If any balance has balance_type 4, banking opens directly. Otherwise the
                    // bottom sheet runs first.
                    if (balanceSettings.balanceNumbers.any { it.balance_type == 4}) {
                        startBankingFragment()
                    } else {
                        val bottomSheet = CreateBankingCardBottomSheet(
                            balanceSettings = balanceSettings,
                            userViewModelRef = WeakReference(userViewModel)
                        ) {
                            // Writes the settings back once the sheet calls this lambda, before
                            // banking is shown.
                            userSettings.balanceSettingsMap[userViewModel.userAccountId] = balanceSettings
                            userViewModel.updateUserSettings(userSettings, false)
                            // Posted 300 ms later on the main looper. If the fragment has detached
                            // by then, activity is null and nothing opens.
                            Handler(Looper.getMainLooper()).postDelayed({
                                (activity as? MainActivity)?.displayBanking()
                            }, 300)

                        }
                        bottomSheet.show(childFragmentManager, CreateBankingCardBottomSheet.TAG)
                    }
                }
            }
        }

        binding.toolbar.userInfoLinearLayout.setOnClickListener {
            userViewModel.openMarketplace()
        }
        binding.toolbar.userImg.setOnClickListener {
            userViewModel.openMarketplace()
        }

        binding.viewAllBankingTv.setOnClickListener {
            startBankingFragment()
        }

        binding.errorLinearLay.setOnClickListener {
            userViewModel.openMarketplace()
        }

        // scale the pay buttons relative to a 697dp reference screen height
        binding.payTransferBtn.scaleY = MainActivity.SCREEN_HEIGHT_SIZE.toFloat()/ dpToPx(697)
        binding.payTransferBtn.scaleX = MainActivity.SCREEN_HEIGHT_SIZE.toFloat()/ dpToPx(697)
        binding.payFavoritesBtn.scaleY = MainActivity.SCREEN_HEIGHT_SIZE.toFloat()/ dpToPx(697)
        binding.payFavoritesBtn.scaleX = MainActivity.SCREEN_HEIGHT_SIZE.toFloat()/ dpToPx(697)
        binding.payGroupsBtn.scaleY = MainActivity.SCREEN_HEIGHT_SIZE.toFloat()/ dpToPx(697)
        binding.payGroupsBtn.scaleX = MainActivity.SCREEN_HEIGHT_SIZE.toFloat()/ dpToPx(697)
        binding.payCarBtn.scaleY = MainActivity.SCREEN_HEIGHT_SIZE.toFloat()/ dpToPx(697)
        binding.payCarBtn.scaleX = MainActivity.SCREEN_HEIGHT_SIZE.toFloat()/ dpToPx(697)
        binding.payPartnersBtn.scaleY = MainActivity.SCREEN_HEIGHT_SIZE.toFloat()/ dpToPx(697)
        binding.payPartnersBtn.scaleX = MainActivity.SCREEN_HEIGHT_SIZE.toFloat()/ dpToPx(697)

        binding.payTransferBtn.setPadding(
            (MainActivity.SCREEN_WIDTH_SIZE * 0.02544529262).toInt(), (MainActivity.SCREEN_HEIGHT_SIZE * 0.004304160689).toInt(),
            (MainActivity.SCREEN_WIDTH_SIZE * 0.02544529262).toInt(), (MainActivity.SCREEN_HEIGHT_SIZE * 0.004304160689).toInt(),
        )
        binding.payFavoritesBtn.setPadding(
            (MainActivity.SCREEN_WIDTH_SIZE * 0.02544529262).toInt(), (MainActivity.SCREEN_HEIGHT_SIZE * 0.004304160689).toInt(),
            (MainActivity.SCREEN_WIDTH_SIZE * 0.02544529262).toInt(), (MainActivity.SCREEN_HEIGHT_SIZE * 0.004304160689).toInt(),
        )
        // Must run after payFavoritesBtn.scaleX is set, because it reads that scale. Example:
        // SCREEN_WIDTH_SIZE 1080 gives 1080 * 0.02544529262 ≈ 27.48; at scaleX 1.2 that is ≈
        // 32.98, so the left margin is 32 px while the padding is 27 px.
        var specialYMargin = (MainActivity.SCREEN_WIDTH_SIZE * 0.02544529262)*binding.payFavoritesBtn.scaleX
        binding.payFavoritesBtn.layoutParams = (binding.payFavoritesBtn.layoutParams as ViewGroup.MarginLayoutParams).apply { setMargins(specialYMargin.toInt(), 0, 0 ,0) }

        binding.payGroupsBtn.setPadding(
            (MainActivity.SCREEN_WIDTH_SIZE * 0.02544529262).toInt(), (MainActivity.SCREEN_HEIGHT_SIZE * 0.004304160689).toInt(),
            (MainActivity.SCREEN_WIDTH_SIZE * 0.02544529262).toInt(), (MainActivity.SCREEN_HEIGHT_SIZE * 0.004304160689).toInt(),
        )
        binding.payGroupsBtn.layoutParams = (binding.payGroupsBtn.layoutParams as ViewGroup.MarginLayoutParams).apply { setMargins(specialYMargin.toInt(), 0, 0 ,0) }
        binding.payCarBtn.setPadding(
            (MainActivity.SCREEN_WIDTH_SIZE * 0.02544529262).toInt(), (MainActivity.SCREEN_HEIGHT_SIZE * 0.004304160689).toInt(),
            (MainActivity.SCREEN_WIDTH_SIZE * 0.02544529262).toInt(), (MainActivity.SCREEN_HEIGHT_SIZE * 0.004304160689).toInt(),
        )
        binding.payCarBtn.layoutParams = (binding.payCarBtn.layoutParams as ViewGroup.MarginLayoutParams).apply { setMargins(specialYMargin.toInt(), 0, 0 ,0) }
        binding.payPartnersBtn.setPadding(
            (MainActivity.SCREEN_WIDTH_SIZE * 0.02544529262).toInt(), (MainActivity.SCREEN_HEIGHT_SIZE * 0.004304160689).toInt(),
            (MainActivity.SCREEN_WIDTH_SIZE * 0.02544529262).toInt(), (MainActivity.SCREEN_HEIGHT_SIZE * 0.004304160689).toInt(),
        )
        binding.payPartnersBtn.layoutParams = (binding.payPartnersBtn.layoutParams as ViewGroup.MarginLayoutParams).apply { setMargins(specialYMargin.toInt(), 0, 0 ,0) }

        binding.viewAllPayTransferTv.setOnClickListener {
            // A null value opens the dialog with no grouped transfers.
            if(homeViewModel.payTransfers.value != null){
                PayTransferDialog((homeViewModel.payTransfers.value as HomeViewModel.PayTransfers.Loaded).grouped).show(childFragmentManager, PayTransferBottomSheet.TAG)
            }else{
                PayTransferDialog().show(childFragmentManager, PayTransferBottomSheet.TAG)
            }
        }

        binding.layoutWallet.addView.setOnClickListener {
            WalletConvertFormFragment.open(parentFragmentManager)
        }
        binding.layoutRocketLine.addView.setOnClickListener {

            // The redeem request goes out before the rocket line flow is opened.
            homeViewModel.requestRedeemToLoan()

            (requireActivity() as MainActivity).rocketLineFlow()
        }
        binding.layoutRocketCard.addView.setOnClickListener {
            (requireActivity() as MainActivity).rocketCh()
        }
        binding.toolbar.notificationImg.setOnClickListener {
            (requireActivity() as MainActivity).displayNotificationsFragment()
        }

        binding.infoFieldTv.setOnClickListener {
            userViewModel.openMarketplace()
        }

        binding.layoutRocketCard.balanceView.setOnClickListener {
            (requireActivity() as MainActivity).rocketCh()
        }
        binding.layoutRocketLine.balanceView.setOnClickListener {
            (requireActivity() as MainActivity).rocketLineFlow()
        }
        binding.layoutWallet.balanceView.setOnClickListener {
            (requireActivity() as MainActivity).displayWallet()
        }

        homeViewModel.openGooglePaySuggestion(
            requireContext(),
            onGpAdded = {},
            onGpSkipped = {}
        )

        return binding.root
    }

    fun interface PaymentCallback {
        fun processPayments(position: Int)
    }

    private fun startBankingFragment() {
        (requireActivity() as? MainActivity)?.startBankingFragment()
    }


    /**
     * With biometrics chosen, opening groups goes through bookmarkBiometricSwitch. Without them,
     * groups open directly.
     */
    override fun onBiometricChosen() {
        userViewModel.bookmarkBiometricSwitch(OpenGroups)

    }

    override fun onNoBiometricChosen() {
        startBookmarkGroups()
    }

}
