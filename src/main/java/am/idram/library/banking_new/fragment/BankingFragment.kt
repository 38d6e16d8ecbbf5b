package am.idram.library.banking_new.fragment

import am.idram.library.authorization.data.response_model.UserAccount
import am.idram.library.banking_new.data.BankingNavigationEnum
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.data.SelectedSectionEnum
import am.idram.library.base.BaseFragment
import am.idram.library.service_new.data.OrderBankCardModelNew
import am.idram.library.util.BiometricAuthenticator
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.databinding.Observable
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.google.android.gms.tapandpay.TapAndPayClient
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

/**
 * Covers every unchecked generic cast in the class, so new casts get no compiler warning.
 */
@Suppress("UNCHECKED_CAST")
internal class BankingFragment : BaseFragment(), BiometricAuthenticator.BiometricCallback {

    private val bankingViewModel: BankingViewModel by viewModel()
    private val loanViewModel: LoanViewModel by viewModel()
    private val userViewModel: UserProfileViewModel by viewModel()
    private val composeMoreViewModel: ComposeMoreViewModel by viewModel()
    private val paymentViewModel: PaymentViewModel by viewModel()
    /**
     * sharedViewModel() scopes these to the host activity, so their state outlives this fragment
     * and is shared with sibling fragments. The plain viewModel() fields are dropped with the
     * fragment.
     */
    private val searchPaymentViewModel: SearchPaymentViewModel by sharedViewModel()
    private val preferencesManager: PreferencesManager by inject<PreferencesManager>()

    /**
     * These are resolved straight from Koin with inject(), not through a ViewModel store, so their
     * lifetime follows the Koin definition rather than this fragment.
     */
    private val storiesViewModel: StoriesViewModel by inject()
    private val storyObservable: StoryObservable by inject()
    private val payAndTransferViewModel: PayAndTransferViewModel by inject()
    private val networkSystemManager: NetworkSystemManager by inject()
    private val orderCardViewModel: OrderCardViewModel by viewModel()

    private val calendarViewModel: CalendarViewModel by sharedViewModel()
    private lateinit var combineNavController: NavHostController
    private lateinit var navController: NavHostController
    private lateinit var orderCardNavController: NavHostController
    private lateinit var callback: Observable.OnPropertyChangedCallback

    private var startDestination: BankingNavigationEnum? = null
    private var sectionToOpen: BankingSectionType? = null
    private var needToFilterCardData: Boolean? = null
    private var selectedSection: BankingSectionType? = null
    private var innerSelectedSection: SelectedSectionEnum? = null
    private var isSignLoan: Boolean = false
    private var pdfFile: File? = null
    private var userAccount: UserAccount? = null
    private var selectedPosition: Int = 0
    private var finalBankingData: List<Any>? = null

    var selectedItemPosition: Int? = null
    /**
     * This fragment is both the host and the result callback. The authenticator is only built on
     * first use.
     */
    private val biometricAuthenticator: BiometricAuthenticator by lazy {
        BiometricAuthenticator(this, this)
    }
    private var isCardSignFlow: Boolean = false
    private var isCardNotificationCheck: Boolean = false

    lateinit var selectedCard: OrderBankCardModelNew
    lateinit var rocketLoanNavController: NavHostController

    var updateCardNotificationModel: Pair<Boolean, HashMap<String, Any>>? = null

    private val rocketLoanHelper: RocketLoanHelper by lazy {
        // The callbacks read the fragment's fields at call time, not at creation, so the helper
        // always sees the current position and sections.
        RocketLoanHelper(
            this,
            object : RedirectToProfileData {
                override fun getCurrentPosition(): Int {
                    return selectedPosition
                }

                override fun getInnerSelectedSection(): SelectedSectionEnum? {
                    return innerSelectedSection
                }

                override fun getSectionToOpen(): BankingSectionType? {
                    return sectionToOpen
                }

            }, clear = {
                bankingViewModel.removeAllLoan()
                destroyView()
            },
            refreshRequest = {
                bankingViewModel.refreshRequest()
            })
    }


    /**
     * The signature matches the navigation transition lambda type, so it can be passed as a
     * function reference to turn the animation off; the scope argument is ignored.
     */
    private fun navEnterTransitionNone(navHost: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        return EnterTransition.None
    }

    private fun navExitTransitionNone(navHost: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        return ExitTransition.None
    }


    // Registers every banking screen route in the navigation graph.
    private fun initNavigationGraph(
        backCallback: () -> Unit,
        openOrderCard: String,
        navGraphBuilder: NavGraphBuilder
    ) {
        navGraphBuilder.composable(
            BankingNavigationEnum.BANKING_VIEW.graph,
            content = {
                bankingViewContent()
            }
        )
        navGraphBuilder.composable(
            BankingNavigationEnum.BANKING_INSIDE_VIEW.graph,
            content = {
                bankingInsideViewContent()
            }
        )
        // Only the cards inner view and the notification settings view receive backCallback; the
        // overdue loans view receives the order-card route instead.
        navGraphBuilder.composable(
            BankingNavigationEnum.CARDS_INNER_VIEW.graph,
            content = {
                cardsInnerViewContent(backCallback)
            }
        )
        navGraphBuilder.composable(
            BankingNavigationEnum.OVERDUE_LOANS_VIEW.graph,
            content = {
                overdueLoansViewContent(openOrderCard)
            }
        )
        navGraphBuilder.composable(
            BankingNavigationEnum.BANKING_INNER_SLIDER_VIEW.graph,
            content = {
                bankingInnerSliderViewContent()
            }
        )
        navGraphBuilder.composable(
            BankingNavigationEnum.BANKING_ATTACH_CARD_TERMS_VIEW.graph,
            content = {
                attachCardTermsViewContent()
            }
        )
        navGraphBuilder.composable(
            BankingNavigationEnum.COMPANY_INFO_VIEW.graph,
            content = {
                companyInfoViewContent()
            }
        )
        navGraphBuilder.composable(
            BankingNavigationEnum.STATEMENT_VIEW.graph,
            content = {
                statementViewContent()
            }
        )
        navGraphBuilder.composable(
            BankingNavigationEnum.CARD_NOTIFICATION_SETTINGS_VIEW.graph,
            content = {
                cardNotificationSettingsViewContent(backCallback)
            }
        )
    }

    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    private lateinit var cardReaderResultLauncher: ActivityResultLauncher<Intent>


    private lateinit var htmlLauncer: ActivityResultLauncher<Intent>

    private lateinit var statementParams: HashMap<String, Any>
    private lateinit var showStatementPdfView: MutableLiveData<Boolean>

    private val groupServiceSharedLiveData: GroupServiceSharedViewModel by sharedViewModel()
    private lateinit var tapAndPayClient: TapAndPayClient

    /**
     * Result launchers must be registered before the fragment reaches CREATED; registering later
     * makes AndroidX throw IllegalStateException, so all three are set up at construction.
     */
    init {
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                resultLauncherCallback(it)
            }


        cardReaderResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                cardReaderResultCallback(it)
            }

        htmlLauncer = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            htmlLauncerCallback(it)
        }
        // Both are lateinit but are always assigned here at construction, so they are never read
        // uninitialized.
        statementParams = hashMapOf()
        showStatementPdfView = MutableLiveData()
    }

    /**
     * Property initializers and init blocks run in declaration order, so this map is still
     * uninitialized while the init block above runs; the init block must not touch it.
     */
    private var orderCardParams: MutableMap<String, Any> = mutableMapOf()

    companion object {
        const val BANKING_FRAGMENT_TAG: String = "BankingFragmentTag"
        // Bundle argument keys. Readers and writers must use these constants.
        private const val START_DESTINATION: String = "startDestination"
        private const val SECTION_TO_OPEN: String = "sectionToOpen"
        private const val NEED_TO_FILTER_CARD_DATA: String = "needToFilterCardData"
        private const val NEED_TO_RESET_BANKING: String = "needToResetBanking"
        // The key's value differs from the constant's name, so build bundles with the constant,
        // never a literal.
        private const val INNER_SELECTED_SECTION: String = "SelectedSectionEnum"
        private const val LOAN_TYPE: String = "loanType"
        private const val CARD_NOTIFICATION_SETTINGS: String = "cardNotificationSettings"
        const val STATEMENT_FILE_NAME: String = "Statement.pdf"

    }

}
