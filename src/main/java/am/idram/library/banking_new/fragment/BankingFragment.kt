/*
 * Runs the banking screen, whose whole view is Compose content built from four navigation
 * controllers: the main banking graph plus the order-card, combine-loan and rocket-loan flows.
 * User actions from the composables come back to handler methods here, which start view-model
 * requests, show dialogs, navigate, or open other activities and fragments. Sensitive actions
 * first record what is pending, as a request code on biometricAuthenticator or as one of the flags
 * isSignLoan, isCardNotificationCheck, isCardSignFlow or updateCardNotificationModel. They then
 * call showPinConfirmation, which ends in onInputDialogResult, where the PIN is routed to the
 * matching request. onCreate reads the arguments that newInstance wrote and registers the LiveData
 * observers that turn each result into dialogs or navigation. onCreateView builds the Compose
 * tree, and onViewCreated loads the first data.
 */
package am.idram.library.banking_new.fragment

import am.idram.library.authorization.data.response_model.UserAccount
import am.idram.library.banking_new.data.BankingNavigationEnum
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.data.SelectedSectionEnum
import am.idram.library.base.BaseFragment
import am.idram.library.service_new.data.OrderBankCardModelNew
import am.idram.library.util.BiometricAuthenticator
import am.idram.library.util.ACTIVATE_CARD_REQUEST_CODE
import am.idram.library.util.BLOCK_CARD_REQUEST_CODE
import am.idram.library.util.DELETE_LOAN_PROCESS_REQUEST_CODE
import am.idram.library.util.DISABLE_LOAN_PRODUCT_REQUEST_CODE
import am.idram.library.util.ID_BANK_LOAN_REPAYMENT_SERVICE_ID
import am.idram.library.util.LOAN_VERIFICATION_REQUEST_CODE
import am.idram.library.util.ORDER_NEW_CARD
import am.idram.library.util.REMOVE_ALIAS_REQUEST_CODE
import am.idram.library.util.SIGN_ROCKET_LOAN_REQUEST_CODE
import am.idram.library.util.UNBLOCK_CARD_REQUEST_CODE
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
import am.idram.library.banking_new.compose.view.Banking
import am.idram.library.banking_new.compose.view.BankingSectionDetailsView
import am.idram.library.util.SYNCHRONIZATION_CHOOSER_ACTION
import am.idram.library.util.openPageFromCommonIntent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import am.idram.library.banking_new.compose.AttachCardTermsConditionsView
import am.idram.library.banking_new.compose.view.CardSliderView
import am.idram.library.banking_new.compose.view.OverdueLoansView
import am.idram.library.banking_new.compose.view.SliderDetailsView
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import am.idram.library.R
import am.idram.library.banking_new.compose.view.CardNotificationSettingsView
import am.idram.library.banking_new.compose.view.StatementView
import am.idram.library.banking_new.data.BankCardStatusType
import am.idram.library.banking_new.data.PdfReaderBtnAction
import am.idram.library.banking_new.data.SuggestionOpenType
import am.idram.library.more_screen.compose.view.CompanyInformationView
import am.idram.library.network.base.IdramSuccess
import am.idram.library.payment_screen.data.BankCardModel
import am.idram.library.payment_screen.data.BankingAccountModel
import am.idram.library.util.FileTypeEnum
import am.idram.library.util.ForegroundBase
import am.idram.library.util.shareFile
import androidx.compose.runtime.livedata.observeAsState
import am.idram.library.authorization.data.UserBalanceSettings
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.banking_new.data.ActionTypeEnum
import am.idram.library.banking_new.data.CardNotificationSettings
import am.idram.library.banking_new.data.response_model.GooglePayInfoModel
import am.idram.library.banking_new.util.RocketLoanHelper
import am.idram.library.banking_new.viewmodel.BankingViewModel
import am.idram.library.banking_new.viewmodel.LoanViewModel
import am.idram.library.banking_new.viewmodel.OrderCardViewModel
import am.idram.library.group.data.NewGroupTypeEnum
import am.idram.library.more_screen.viewModel.ComposeMoreViewModel
import am.idram.library.payment_screen.data.ApplyLoanType
import am.idram.library.payment_screen.data.RedirectionType
import am.idram.library.payment_screen.fragment.PayAndTransferFragment
import am.idram.library.payment_screen.fragment.TopUpFragment
import am.idram.library.payment_screen.viewmodel.GroupServiceSharedLiveData
import am.idram.library.payment_screen.viewmodel.PayAndTransferViewModel
import am.idram.library.payment_screen.viewmodel.PaymentViewModel
import am.idram.library.payment_screen.viewmodel.SearchPaymentViewModel
import am.idram.library.stories.viewmodel.StoriesViewModel
import am.idram.library.stories.viewmodel.StoryObservable
import am.idram.library.transactions.fragments.TransactionFragment
import am.idram.library.transactions.viewmodel.CalendarViewModel
import am.idram.library.util.NetworkSystemManager
import am.idram.library.util.PreferencesManager
import am.idram.library.util.SynchronizationOpenSource
import android.app.Activity
import android.media.MediaScannerConnection
import android.os.Environment
import android.text.TextUtils
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest
import com.google.android.gms.tapandpay.issuer.UserAddress
import java.io.FileInputStream
import java.io.FileOutputStream
import am.idram.library.banking_new.data.BankingItemModel
import am.idram.library.banking_new.data.BankingSectionModel
import am.idram.library.banking_new.data.response_model.BankingLoanResponseModel
import am.idram.library.group.data.response_model.MyLoanDetailModel
import am.idram.library.payment_screen.data.AttachCardModel
import am.idram.library.service_new.data.OnlineLoanDetailsModel
import am.idram.library.util.SpannableText
import am.idram.library.util.ASKBOT_ACTION
import am.idram.library.util.ATTACH_CARD_ACTION
import am.idram.library.util.BANK_DEPOSIT_ACTION
import am.idram.library.util.CREDIT_LINE_INFO_ACTION
import am.idram.library.util.OPEN_BANK_ACCOUNT_ACTION
import am.idram.library.util.ONLINE_LOAN_REPAYMENT_DETAILS_ACTION
import am.idram.library.util.openPageFromCommon
import am.idram.library.util.showAttachCardDialog
import am.idram.library.util.showCardDialog
import am.idram.library.util.getFormattedMoney
import am.idram.library.util.formatToDecimal
import android.graphics.Typeface
import com.google.gson.Gson
import am.idram.library.authorization.fragments.PublicAgreementFragment
import am.idram.library.banking_new.data.BankingMainModel
import am.idram.library.banking_new.data.WebViewDataClass
import am.idram.library.banking_new.data.response_model.CreditLineInfoResponseModel
import am.idram.library.more_screen.fragment.MoreFragment
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.Loading
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.GroupDataModel
import am.idram.library.payment_screen.data.MainServiceDataModel
import am.idram.library.payment_screen.data.OpenType
import am.idram.library.payment_screen.data.PayAndTransferOpenAction
import am.idram.library.payment_screen.data.serviceDataModel.CreditLineRepaymentItem
import am.idram.library.payment_screen.fragment.CreditLineRepaymentFragment
import am.idram.library.payment_screen.fragment.GroupServiceChooserFragment
import am.idram.library.payment_screen.fragment.PaymentFragment
import am.idram.library.payment_screen.fragment.PaymentSearchFragment
import am.idram.library.payment_screen.fragment.SearchChooserFragment
import am.idram.library.util.getFullUrl
import am.idram.library.util.responseBodyToFile
import okhttp3.ResponseBody
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.banking_new.data.BankingLoanEnum
import am.idram.library.stories.data.StoryActivityActionModel
import am.idram.library.util.SocketMethodClass
import am.idram.library.util.connect
import am.idram.library.util.getIdramString
import android.os.Bundle
import androidx.lifecycle.Observer
import com.google.gson.JsonObject
import kotlin.Pair
import org.json.JSONObject
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.banking_new.data.SignLoanResponseModel
import am.idram.library.banking_new.data.response_model.DisableLoanProductResponse
import am.idram.library.chooser.data.ChooserCallBeckType
import am.idram.library.group.data.CategoriesEnum
import am.idram.library.payment_screen.data.request_model.PaymentSourceRequestModel
import am.idram.library.payment_screen.data.responce_model.PaymentResponseModel
import am.idram.library.payment_screen.fragment.CheckCVVFragment
import am.idram.library.banking_new.data.RocketActionEnum
import am.idram.library.banking_new.data.request_model.RequisitesRequestModel
import am.idram.library.banking_new.data.request_model.ValidateCardRequestModel
import am.idram.library.banking_new.data.response_model.BankDepositResponseModel
import am.idram.library.payment_screen.data.ServiceActionType
import am.idram.library.payment_screen.data.ServiceDataModel
import am.idram.library.payment_screen.data.ServiceType
import am.idram.library.payment_screen.data.request_model.IdramServiceCheckRequestModel
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import am.idram.library.payment_screen.data.serviceDataModel.DepositReplenishmentItem
import am.idram.library.stories.activity.StoriesActivity
import am.idram.library.stories.data.StoryData
import am.idram.library.stories.data.StorySliderData
import am.idram.library.util.formattedDateType
import am.idram.library.util.PROVIDE_ROCKET_LINE_ACTION
import android.net.Uri
import am.idram.library.authorization.activity.ConfirmPinActivity
import am.idram.library.authorization.data.UserSettings
import am.idram.library.banking_new.compose.view.getCardDialogBackground
import am.idram.library.banking_new.compose.view.getCardDialogDescriptionText
import am.idram.library.banking_new.compose.view.getCardNumber
import am.idram.library.banking_new.compose.view.getIssuedStatusTitle
import am.idram.library.banking_new.data.CardNotificationItemModel
import am.idram.library.base.CommonLibrary
import am.idram.library.more_screen.compose.composeUtil.getAttachCardIcon
import am.idram.library.payment_screen.compose.view.VerificationType
import am.idram.library.payment_screen.fragment.VerifySmsFragment
import am.idram.library.util.ASSIGN_OR_CHANGE_ALIAS_ACTION
import am.idram.library.util.ApplicationTye
import am.idram.library.util.USER_DETAIL_ACTION
import am.idram.library.util.WEVIEW_ACTION
import am.idram.library.util.userStatusAction
import androidx.core.net.toUri
import io.card.payment.CardIOActivity
import kotlin.reflect.KClass
import am.idram.library.util.MAIN_INPUT_DIALOG_ACTION
import am.idram.library.util.createAndShareScreenshot
import am.idram.library.util.createBitmapFromPicture
import android.app.Activity.RESULT_OK
import android.graphics.Picture
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResult
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.sp
import androidx.core.view.isGone
import androidx.core.view.isVisible
import io.card.payment.CreditCard
import am.idram.library.banking_new.compose.view.AddNewRocketLoanFlow
import am.idram.library.banking_new.compose.view.CardNotificationSignView
import am.idram.library.banking_new.compose.view.CombineBottomSheetFlow
import am.idram.library.banking_new.compose.view.OrderNewCardFlow
import am.idram.library.banking_new.compose.view.ShowStatementPdfChooser
import androidx.activity.compose.BackHandler
import am.idram.library.stories.viewmodel.onPropertyChange
import android.view.View
import androidx.navigation.fragment.findNavController
import com.google.android.gms.tapandpay.TapAndPay
import am.idram.library.more_screen.compose.composeUtil.getTranslation
import am.idram.library.payment_screen.compose.composeUtil.getFormattedCardData
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView

/**
 * Covers every unchecked generic cast in the class, so new casts get no compiler warning.
 *
 * This is the banking screen's click handler. It routes section and item actions to navigation,
 * view-model requests or info dialogs.
 *
 * Screen host whose handlers each take the fragment explicitly and turn one IdramResult or model
 * update into dialogs, LiveData posts or navigation. Loading is ignored except in
 * onGroupDataResult.
 *
 * Banking screen host. It owns the navigation controllers and routes PIN dialog results to the
 * matching view model, using the flags below to track which flow asked for the PIN.
 *
 * Banking screen whose whole view is Compose content. It also receives biometric results through
 * BiometricAuthenticator.BiometricCallback.
 */
@Suppress("UNCHECKED_CAST")
class BankingFragment : BaseFragment(), BiometricAuthenticator.BiometricCallback {

    /**
     * Fragment-scoped Koin view model and the hub of the screen: it holds the selected section,
     * the selected card and attach card, the loader state, and most of the result LiveData
     * observed in onCreate.
     */
    private val bankingViewModel: BankingViewModel by viewModel()
    private val loanViewModel: LoanViewModel by viewModel()
    private val userViewModel: UserViewModel by viewModel()
    private val composeMoreViewModel: ComposeMoreViewModel by viewModel()
    private val paymentViewModel: PaymentViewModel by viewModel()
    /**
     * sharedViewModel scopes this instance to the host activity, so other screens in the same
     * activity see the same search state. It is only handed to OrderNewCardFlow.
     */
    private val searchPaymentViewModel: SearchPaymentViewModel by sharedViewModel()
    /**
     * Gives the UI language for templates and views, and the raw "userSelectedSettings" JSON that
     * showPinConfirmation and openPinPage parse.
     */
    private val preferencesManager: PreferencesManager by inject<PreferencesManager>()

    /**
     * Obtained through inject() rather than a view-model delegate. onStoriesResult posts the story
     * slider data to it just before starting StoriesActivity.
     */
    private val storiesViewModel: StoriesViewModel by inject()
    /**
     * Shared story state. onCreate attaches a property callback to its storyActionModel and
     * onDestroy removes it. onStoryActionClick and onStoriesResult toggle finishStory.
     */
    private val storyObservable: StoryObservable by inject()
    /**
     * Carries selectedServiceModel, which onCreditLineClick and onLoanRepaymentClick fill before a
     * request. onCreditLineInfoResult and onMainServiceResult then read it back.
     */
    private val payAndTransferViewModel: PayAndTransferViewModel by inject()
    private val networkSystemManager: NetworkSystemManager by inject()
    /**
     * Drives the order-card flow: payment via card, the card reader, HTML confirmation and the
     * final setCard call that handleCardOrderResult answers.
     */
    private val orderCardViewModel: OrderCardViewModel by viewModel()

    /**
     * Activity-shared calendar state. StatementView picks its date range from it, and
     * OrderNewCardFlow receives its singleSelectedDate.
     */
    private val calendarViewModel: CalendarViewModel by sharedViewModel()
    /**
     * Assigned by BankingNavControllers during the first composition. Every combine-loan observer
     * that navigates or pops with it relies on that composition having already run.
     */
    private lateinit var combineNavController: NavHostController
    /**
     * The main banking graph. BankingNavControllers creates it and the public InitNavigation hosts
     * it. navigateToHome checks isInitialized because a call can arrive before the first
     * composition.
     */
    private lateinit var navController: NavHostController

    /**
     * Order-card flow controller. The order-card observers pop it on errors and navigate it to
     * NOTIFICATION_SETTINGS or back to CHOOSE_TYPE.
     */
    private lateinit var orderCardNavController: NavHostController
    /**
     * Kept only so onDestroy can unregister the same callback that onCreate registered on
     * storyObservable.storyActionModel.
     */
    private lateinit var callback: Observable.OnPropertyChangedCallback
    /**
     * Read from the "startDestination" argument. When set, it replaces the section-based start
     * route, makes getBankingData load only rocket loans for OVERDUE_LOANS_VIEW, and makes
     * refreshCardsAndExit close the fragment instead of popping.
     */
    private var startDestination: BankingNavigationEnum? = null
    /**
     * Read from the "sectionToOpen" argument. It chooses the start route in getStartDestination,
     * the section loaded in onViewCreated, and the credit-line flag passed to OrderNewCardFlow.
     */
    private var sectionToOpen: BankingSectionType? = null
    /**
     * Nullable because it is read from arguments that may be missing. Every use compares it with
     * == true, so null behaves like false.
     */
    private var needToFilterCardData: Boolean? = null
    /**
     * The section type of the last clicked item, or CREDIT_LINES after openCreditLine.
     * onLoanRepaymentClick branches on it, and the inner slider receives it.
     */
    private var selectedSection: BankingSectionType? = null
    /**
     * Optional inner tab from the "SelectedSectionEnum" argument, passed to CardSliderView
     * unchanged.
     */
    private var innerSelectedSection: SelectedSectionEnum? = null
    /**
     * One-shot flag set by the combine-loan confirmation dialog. onInputDialogResult checks it
     * first and clears it before calling signLoan.
     */
    private var isSignLoan: Boolean = false
    /**
     * The last statement PDF written by onStatementResult. Share and download do nothing while it
     * is null.
     */
    private var pdfFile: File? = null
    /**
     * Set only when userLiveData delivers a success. Until then it is null, and
     * onAddToSectionClick treats the user as a non-bank client.
     */
    private var userAccount: UserAccount? = null
    /**
     * Position of the clicked item, given to CardSliderView as the card it opens on.
     */
    private var selectedPosition: Int = 0
    /**
     * The whole item list of the clicked section, passed to parseBankingModelToSliderData to build
     * the inner slider.
     */
    private var finalBankingData: List<Any>? = null

    /**
     * Same position as selectedPosition, used by the inner slider. openCreditLine forces it to 0
     * because that path has a single item.
     */
    var selectedItemPosition: Int? = null
    /**
     * Created on first use with requireActivity(), so the first access must happen while the
     * fragment is attached. Its requestType also records which PIN-protected action is pending,
     * and onInputDialogResult and onAttachCardResult read it.
     */
    private val biometricAuthenticator: BiometricAuthenticator by lazy { createBiometricAuthenticator() }
    /**
     * One-shot flag for signing attach-card terms. signAttachCard sets it, and onInputDialogResult
     * clears it before calling signAttachCardTerms.
     */
    private var isCardSignFlow: Boolean = false
    /**
     * Marks that the next PIN accepts the card-notification terms. onInputDialogResult clears it
     * after calling setClientCardNotification.
     */
    private var isCardNotificationCheck: Boolean = false

    lateinit var selectedCard: OrderBankCardModelNew
    /**
     * Rocket-loan flow controller. The rocket-loan result and error handlers pop it back to
     * ADD_NEW_LOAN.
     */
    lateinit var rocketLoanNavController: NavHostController

    /**
     * A pending notification-settings update. first is true while an update waits for the PIN, and
     * second is the request map built by onChangeSettingsClick. After use it is reset to false
     * with an empty map.
     */
    var updateCardNotificationModel: Pair<Boolean, HashMap<String, Any>>? = null

    /**
     * Built lazily so loanViewModel exists first. onCreateView hands the same instance to
     * loanViewModel.loanHelper, and AddNewRocketLoanFlow also receives it.
     */
    internal val rocketLoanHelper by lazy {
        RocketLoanHelper(this, loanViewModel)
    }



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
        // Start screen of the graph when no section or start destination was requested.
        navGraphBuilder.composable(
            BankingNavigationEnum.BANKING_VIEW.graph,
            content = {
                bankingScreen(this@BankingFragment, this, it)
            }
        )
        // Reached through onSectionClick, onMainModelChanged or the WALLET item. It shows the
        // section stored in bankingViewModel.selectedSectionData.
        navGraphBuilder.composable(
            BankingNavigationEnum.BANKING_INSIDE_VIEW.graph,
            content = {
                sectionDetailsScreen(this@BankingFragment, this, it)
            }
        )
        // backCallback is handleNavigationRoute bound to the start route. Back on the card slider
        // therefore closes the fragment only when the slider is the first screen.
        navGraphBuilder.composable(
            BankingNavigationEnum.CARDS_INNER_VIEW.graph,
            content = {
                cardsInnerViewContent(backCallback)
            }
        )
        // The parameter named openOrderCard carries the graph's start route here, because
        // InitNavigation passes startDestination. OverdueLoansView uses it to tell whether it is
        // the root screen.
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
                companyInformationDestination(this, it)
            }
        )
        navGraphBuilder.composable(
            BankingNavigationEnum.STATEMENT_VIEW.graph,
            content = {
                statementDestination(this, it)
            }
        )
        navGraphBuilder.composable(
            BankingNavigationEnum.CARD_NOTIFICATION_SETTINGS_VIEW.graph,
            content = {
                cardNotificationDestination(backCallback, this, it)
            }
        )
    }

    // Cards inner view: the card slider; backCallback is its back action.
    @Composable
    private fun cardsInnerViewContent(backCallback: () -> Unit) {
        // Opens on selectedPosition. The alias lambda passes the card's account and phone, and
        // null needToFilterCardData counts as false through the == true check.
        CardSliderView(
            selectedPosition, bankingViewModel, ::openTopUp, ::onRequisiteClick, openFragmentListener,
            ::showInfoDialog, ::onCreditLineClick, userViewModel.getUserLocalData(), ::onActionClick,
            ::confirmBtnClick, preferencesManager, ::cardInnerViewStatusClick, ::openStatementView,
            ::openCreditLine, ::blockCard, ::unBlockCard,
            { model, changeAlias -> openAliasPage(model.account, model.phone, changeAlias) },
            ::openCardNotificationSettings, { cardModel -> addToGooglePay(cardModel) }, backCallback,
            ::getGooglePayInformation, innerSelectedSection, needToFilterCardData == true
        )
    }

    // Overdue loans: back selects ROCKET_LINES, then closes the fragment when it was opened
    // straight on this route, otherwise steps back in the graph.
    @Composable
    private fun overdueLoansViewContent(startRoute: String) {
        OverdueLoansView(bankingViewModel, {
            // Runs before either exit, so whatever screen is shown next already has ROCKET_LINES
            // as the selected section.
            bankingViewModel.selectedSectionData =
                bankingViewModel.getBankingSection(BankingSectionType.ROCKET_LINES)
            // On the root route there is no earlier banking screen to return to, so the whole
            // fragment is closed instead.
            if (startRoute == BankingNavigationEnum.OVERDUE_LOANS_VIEW.graph) {
                openFragmentListener.closeFragment()
            } else {
                navController.popBackStack()
            }
        }, ::onBankingSectionItemClick)
    }

    // Inner slider of the selected section's items.
    @Composable
    private fun bankingInnerSliderViewContent() {
        // The section and position come from the last onBankingSectionItemClick or openCreditLine.
        // The alias lambda uses the model's accountId, where the card slider uses its account.
        SliderDetailsView(
            selectedSection, navController, selectedItemPosition, bankingViewModel,
            payAndTransferViewModel, openFragmentListener, ::showNotification,
            ShowErrorDialogReference(this), ::onLoanRepaymentClick, ::onRequisiteClick,
            { model, changeAlias -> openAliasPage(model.accountId, model.phone, changeAlias) },
            ::onDepositReplenishmentClick, ::openStatementView, ::onCombineBtnClick
        )
    }

    // Terms of an attached card: signing asks for the PIN, close steps back.
    @Composable
    private fun attachCardTermsViewContent() {
        // Signing goes through signAttachCard, which sets isCardSignFlow before asking for the
        // PIN. Closing only pops this screen.
        AttachCardTermsConditionsView(
            bankingViewModel.selectedAttachCard, preferencesManager.getLanguage(),
            ::signAttachCard, ::navigateBack, bankingViewModel.loaderState
        )
    }

    // The PIN page returns RESULT_OK once the user has entered a PIN
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { returnedValue: ActivityResult ->
            if (returnedValue.resultCode == RESULT_OK) {
                // The PIN is read from userViewModel rather than from the returned Intent. Any
                // other result code leaves the pending flag or request code untouched.
                onInputDialogResult(userViewModel.getUserPin())
            }
        }

    /**
     * Sets doNotShowPinPage on every return from the scanner, cancelled or not, before the result
     * is parsed.
     */
    private val cardReaderResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Placed before parsing so the flag is in place whatever the scan result turns out to
            // be.
            ForegroundBase.doNotShowPinPage = true
            parseCardReaderResult(it.data)
        }

    /**
     * After the HTML confirmation page returns OK, finishes the card order the same way
     * handleCardPaymentResult does when no further step is needed.
     */
    private val htmlLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            orderCardViewModel.payFromCardCase = false
            orderCardViewModel.setCard(userViewModel.getUserPin())
        }
    }

    /**
     * Filled by openStatementView with ProductType and ProductId. StatementView then adds
     * DateFrom, DateTo and Action 1. SEND_EMAIL overwrites Action in the same map, so the email
     * covers the last requested range.
     */
    private var statementParams: HashMap<String, Any?> = hashMapOf()
    /**
     * Turned on by onStatementResult once the PDF is on disk. InitNavigation shows the PDF chooser
     * while it holds true.
     */
    private var showStatementPdfView: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Activity-shared holder. onGroupDataResult stores the group model here before opening
     * GroupServiceChooserFragment.
     */
    private val groupServiceSharedLiveData: GroupServiceSharedLiveData by sharedViewModel()
    /**
     * Created in onCreate from the activity. addToGooglePay and handleAddToGooglePayClick both
     * need it afterwards.
     */
    private lateinit var tapAndPayClient: TapAndPayClient

    private var orderCardParams: MutableMap<String, Any> = mutableMapOf()

    // Content of the main banking destination; callbacks are bound to the fragment's own handlers.
    @Composable
    private fun bankingScreen(fragment: BankingFragment, animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Local copies read from the fragment argument so the composable body does not reach for
        // outer properties.
        val bankingViewModel = fragment.bankingViewModel
        val userViewModel = fragment.userViewModel

        // remember keyed on the fragment keeps one function reference per fragment instance.
        // Banking then receives the same callback objects on every recomposition.
        val sectionItemClickCallback = remember(fragment) { fragment::onBankingSectionItemClick }

        val addToSectionClickCallback = remember(fragment) { fragment::onAddToSectionClick }

        val userInfoClickCallback = remember(fragment) { fragment::onUserInfoClick }

        val sectionClickCallback = remember(fragment) { fragment::onSectionClick }

        val statusClickCallback = remember(fragment) { fragment::onStatusClick }

        val verificationSeeBranchClickCallback = remember(fragment) { fragment::onVerificationSeeBranchClick }

        // The double braces are intended: the outer lambda is what remember runs once, and the
        // inner lambda is the stored () -> Unit that opens the rocket-line info site.
        val rocketlineInfoCallback = remember(fragment) {{
            fragment.openWebPage(fragment.bankingViewModel.getRocketlineInfoWebsiteUrl())
        }}


        // Starts the synchronization chooser with no extras, unlike navigateToSyncFlow, which adds
        // the SSN and an open source.
        val synchronisationChooserCallback = remember(fragment) {{
            fragment.startActivity(
                openPageFromCommonIntent(
                    fragment.requireActivity(),
                    SYNCHRONIZATION_CHOOSER_ACTION
                )
            )
        }}

        val unblockOrActivateClickCallback = remember(fragment) { fragment::onUnblockOrActivateClick }


        val editAliasCallback = remember(fragment) { fragment::editAlias }

        // Calls getBankingData with no section. Unless startDestination is OVERDUE_LOANS_VIEW,
        // this reloads the whole screen, CES info, sliders and user data.
        val refreshBankingDataCallback = remember(fragment) {{
            fragment.getBankingData()
        }}

        val deleteAliasCallback = remember(fragment) { fragment::deleteAlias }

        val cesLearnMoreClickCallback = remember(fragment) { fragment::onCesLearnMoreClick }

        val userAvatarClickCallback = remember(fragment) { fragment::onUserAvatarClick }

        val showLoanRestrictionDialogCallback = remember(fragment) { fragment::showLoanRestrictionDialog }

        val openIdBankBranchesCallback = remember(fragment) { fragment::openIdBankBranches }

        // Banking takes these arguments by position, so their order must follow its parameter list
        // exactly. The loan view model goes last.
        Banking(
            bankingViewModel,
            userViewModel,
            userInfoClickCallback,
            sectionClickCallback,
            addToSectionClickCallback,
            sectionItemClickCallback,
            statusClickCallback,
            rocketlineInfoCallback,
            verificationSeeBranchClickCallback,
            synchronisationChooserCallback,
            refreshBankingDataCallback,
            unblockOrActivateClickCallback,
            // a section's title takes no action (Banking's onTextClick stays at its default)
            null,
            editAliasCallback,
            deleteAliasCallback,
            cesLearnMoreClickCallback,
            userAvatarClickCallback,
            showLoanRestrictionDialogCallback,
            openIdBankBranchesCallback,
            fragment.loanViewModel
        )
    }

    // Content of the banking section details destination.
    @Composable
    private fun sectionDetailsScreen(fragment: BankingFragment, animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Arguments are positional and must follow BankingSectionDetailsView's parameter order.
        // Each handler is remembered per fragment so recomposition reuses the same lambdas.
        BankingSectionDetailsView(
            fragment.openFragmentListener,
            fragment.bankingViewModel,
            fragment.loanViewModel,
            fragment.navController,
            remember(fragment) { fragment::onBankingSectionItemClick },
            remember(fragment) { fragment::showDeleteDialog },
            fragment.userViewModel,
            remember(fragment) { fragment::onActionClick },
            remember(fragment) { fragment::onStatusClick },
            remember(fragment) { fragment::onAddToSectionClick },
            remember(fragment) { fragment::onRocketLineActionClick },
            remember(fragment) {{
                // Opens the rocket-line info website in an external browser through openWebPage.
                fragment.openWebPage(fragment.bankingViewModel.getRocketlineInfoWebsiteUrl())
            }},
            remember(fragment) { fragment::onUnblockOrActivateClick },
            remember(fragment) { fragment::editAlias },
            remember(fragment) { fragment::deleteAlias },
            remember(fragment) { fragment::openIdBankBranches },
        )
    }


    @Composable
    private fun InitNavigation(startDestination: String, onCardSliderBack: () -> Unit) {

        navController = rememberNavController()

        NavHost(
            navController = navController,
            startDestination = startDestination
        ) {

            composable(BankingNavigationEnum.CARD_SLIDER_VIEW.graph) {
                CardSliderView(
                    selectedPosition,
                    bankingViewModel,
                    ::openTopUp,
                    ::onRequisiteClick,
                    openFragmentListener,
                    ::showInfoDialog,
                    ::onCreditLineClick,
                    userViewModel.getUserLocalData(),
                    ::onActionClick,
                    ::confirmBtnClick,
                    preferencesManager,
                    ::cardInnerViewStatusClick,
                    ::openStatementView,
                    ::openCreditLine,
                    ::blockCard,
                    ::unBlockCard,
                    { model, changeAlias ->
                        openAliasPage(model?.account, model?.phone, changeAlias)
                    },
                    ::openCardNotificationSettings,
                    { cardModel -> addToGooglePay(cardModel) },
                    onCardSliderBack,
                    ::getGooglePayInformation,
                    innerSelectedSection,
                    needToFilterCardData == true
                )
            }

            composable(BankingNavigationEnum.OVERDUE_LOANS_VIEW.graph) {
                OverdueLoansView(
                    bankingViewModel,
                    {
                        bankingViewModel.selectedSectionData = (
                            bankingViewModel.getBankingSection(BankingSectionType.ROCKET_LINES)
                        )
                        // Opened directly on overdue loans: leave the fragment, otherwise step back in the graph
                        if (startDestination == BankingNavigationEnum.OVERDUE_LOANS_VIEW.graph) {
                            openFragmentListener.closeFragment()
                        } else {
                            navController.popBackStack()
                        }
                    },
                    ::onBankingSectionItemClick
                )
            }

            composable(BankingNavigationEnum.SLIDER_DETAILS_VIEW.graph) {
                SliderDetailsView(
                    selectedSection,
                    navController,
                    selectedItemPosition,
                    bankingViewModel,
                    payAndTransferViewModel,
                    openFragmentListener,
                    ::showNotification,
                    ShowErrorDialogReference(this@BankingFragment),
                    ::onLoanRepaymentClick,
                    ::onRequisiteClick,
                    { model, changeAlias ->
                        openAliasPage(model?.accountId, model?.phone, changeAlias)
                    },
                    ::onDepositReplenishmentClick,
                    ::openStatementView,
                    ::onCombineBtnClick
                )
            }

            composable(BankingNavigationEnum.ATTACH_CARD_TERMS_VIEW.graph) {
                AttachCardTermsConditionsView(
                    model = bankingViewModel.selectedAttachCard,
                    language = preferencesManager.getLanguage(),
                    onCloseClick = ::navigateBack,
                    onSignClick = {
                        // The PIN prompt signs the terms; the loader follows loaderState.
                        signAttachCard()
                    },
                    loading = bankingViewModel.loaderState
                )
            }
        }
    }

    /**
     * Passes this fragment as the BiometricCallback, so onAuthenticationSucceeded and
     * onAuthenticationError below receive the outcome.
     */
    private fun createBiometricAuthenticator(): BiometricAuthenticator {
        return BiometricAuthenticator(requireActivity(), this)
    }

    /**
     * Pops one entry of the main graph. It is used as the close action of the attach-card terms
     * screen.
     */
    private fun navigateBack() {
        navController.popBackStack()
    }

    @Composable
    private fun companyInformationDestination(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
    ) {
        // The share callback is remembered per fragment so CompanyInformationView gets a stable
        // reference. shareCompanyInfo ignores pictures with zero size.
        CompanyInformationView(
            composeMoreViewModel,
            userViewModel,
            { showErrorDialog(returnItOrResourceString(it.message)) },
            remember(this) { ::shareCompanyInfo },
            navController
        )
    }

    @Composable
    private fun statementDestination(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
    ) {
        // Each range request writes its dates into statementParams before asking the view model,
        // so an email sent later reuses the same range. The loader reads false until the first
        // value arrives.
        StatementView(
            popBackStack = { navController.popBackStack() },
            calendarViewModel = calendarViewModel,
            openFragmentListener = openFragmentListener,
            onClick = { from, to ->
                statementParams["DateFrom"] = from
                statementParams["DateTo"] = to
                statementParams["Action"] = 1
                bankingViewModel.getStatements(statementParams)
            },
            loaderState = bankingViewModel.loaderState.observeAsState(false)
        )
    }

    @Composable
    private fun cardNotificationDestination(
        onBackPress: () -> Unit,
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
    ) {
        // The info-dialog wrapper is remembered so it is built once per fragment rather than on
        // every recomposition.
        CardNotificationSettingsView(
            bankingViewModel,
            remember(this) { ::onChangeSettingsClick },
            onBackPress,
            remember(this) { ShowInfoDialogReference(this) }
        )
    }

    /**
     * Shows an HTML confirmation first. The reason id only moves on when the user confirms, and
     * cancel does nothing.
     */
    fun blockCard(reasonId: Int?, message: String) {
        val title = getString(R.string.hey_wait_alert_title_key)
        showInfoDialogHtmlText(
            message,
            getString(R.string.confirm_key),
            getString(R.string.cancel_key),
            {
                confirmBlockCard(reasonId)
            },
            title = title,
        )

    }

    /**
     * blockBankCard later receives only the PIN, so the reason travels through
     * selectedBlockReasonId. The PIN is routed here only while the selected section is CARDS.
     */
    private fun confirmBlockCard(reasonId: Int?) {
        bankingViewModel.selectedBlockReasonId = reasonId
        biometricAuthenticator.requestType = BLOCK_CARD_REQUEST_CODE
        showPinConfirmation()
    }

    /**
     * data must be a BankCardModel or null, otherwise the cast throws. A card waiting for
     * activation asks for the PIN, and every other card shows the status dialog.
     */
    fun cardInnerViewStatusClick(data: Any?, sectionType: BankingSectionType, balance: String?) {
        val model = data as BankCardModel?
        if (model?.cardStatusEnum == BankCardStatusType.STATUS_TO_ACTIVATED) {
            bankingViewModel.selectedBankCard = model
            biometricAuthenticator.requestType = ACTIVATE_CARD_REQUEST_CODE
            showPinConfirmation()
            return
        }
        onStatusClick(data, sectionType, balance)
    }

    /**
     * Maps a suggestion button to its next step. Only the push-notification suggestion skips the
     * PIN.
     */
    fun confirmBtnClick(openType: SuggestionOpenType) {
        when (openType) {
            // The flag makes onInputDialogResult send the PIN to setClientCardNotification instead
            // of the request-code dispatch.
            SuggestionOpenType.openTermsAndConditionFragment -> {
                isCardNotificationCheck = true
                showPinConfirmation()
            }
            // Works only after updateCardNotificationModel has been filled, as
            // onChangeSettingsClick does. Otherwise the PIN falls through to the request-code
            // dispatch.
            SuggestionOpenType.updateCardSettings -> showPinConfirmation()
            // Posting success directly triggers handleCardNotificationResult, which hides the sign
            // sheet and opens the settings screen without a PIN.
            SuggestionOpenType.openPushNotificationSuggestion ->
                bankingViewModel.setCardNotificationLiveData.postValue(IdramSuccess(true))
            SuggestionOpenType.NONE -> Unit
        }
    }

    /**
     * ORDER_NEW_CARD is honoured in onInputDialogResult only while the selected section is CARDS.
     * onAddToSectionClick sets that section before the order dialog opens.
     */
    private fun showShouldPinForCardSettings() {
        biometricAuthenticator.requestType = ORDER_NEW_CARD
        showPinConfirmation()
    }

    /**
     * Hides the card-notification terms sheet, which InitNavigation shows only while this LiveData
     * holds true.
     */
    private fun hideCardNotificationSign() {
        bankingViewModel.showCardNotificationSignView.postValue(false)
    }

    /**
     * The template's base and language placeholders are filled by getFullUrl inside openWebView.
     */
    private fun openCardNotificationTerms() {
        openWebView("{{base_with_api_url}}/Templates/Card_notifications_terms_{{lang}}.pdf")
    }

    /**
     * Same PIN route as the openTermsAndConditionFragment suggestion: the next PIN goes to
     * setClientCardNotification.
     */
    private fun acceptCardNotificationTerms() {
        isCardNotificationCheck = true
        showPinConfirmation()
    }

    /**
     * Clears the flag that keeps the statement PDF chooser on screen.
     */
    private fun hideStatementPdfView() {
        showStatementPdfView.postValue(false)
    }

    /**
     * Share and download need the PDF written by onStatementResult. Email instead resends the
     * request map with a different Action.
     */
    private fun handlePdfReaderAction(type: PdfReaderBtnAction) {
        when (type) {
            PdfReaderBtnAction.SHARE -> {
                pdfFile?.let {
                    requireContext().shareFile(
                        it,
                        FileTypeEnum.PDF_TYPE
                    )
                }
            }
            PdfReaderBtnAction.DOWNLOAD -> {
                pdfFile?.let { downloadFile(it) }
            }
            PdfReaderBtnAction.SEND_EMAIL -> {
                statementParams.apply {
                    // Overwrites the Action of 1 that StatementView stored, keeping ProductType,
                    // ProductId and the dates from the last request.
                    put("Action", PdfReaderBtnAction.SEND_EMAIL.actionValue)
                    bankingViewModel.sentStatementToEmail(this)
                }
            }
        }
    }

    // Closes the fragment when already on the given route, otherwise goes back one screen
    private fun handleNavigationRoute(route: String?) {
        // InitNavigation passes its start route here for both back actions. For example, when the
        // fragment opens on CARDS_INNER_VIEW, back there closes the fragment, while back from
        // STATEMENT_VIEW pops to the card slider.
        if (navController.currentDestination?.route == route) {
            openFragmentListener.closeFragment()
        } else {
            navController.popBackStack()
        }
    }

    private fun handleStatementRoute(route: String?) {
        if (navController.currentDestination?.route == route) {
            openFragmentListener.closeFragment()
        } else {
            navController.popBackStack()
        }
    }

    private fun noEnterTransition(navHost: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
        EnterTransition.None

    private fun noExitTransition(navHost: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition =
        ExitTransition.None

    /**
     * The wallet check reports a string resource id as an info message or a text as an error. The
     * tokenization itself happens in handleGooglePayInfoResult, which reads
     * bankingViewModel.selectedBankCard rather than this cardModel.
     */
    private fun addToGooglePay(cardModel: BankCardModel) {
        bankingViewModel.getActiveWalletId(
            tapAndPayClient,
            {
                showInfoDialog(getString(it))
            },
            cardModel,
            {
                showErrorDialog(it)
            }
        )
    }

    /**
     * The account id is taken only after the user confirms. A BankingAccountModel gives accountId,
     * a BankCardModel gives account, null gives null, and any other type makes the cast throw.
     */
    fun deleteAlias(sectionType: BankingSectionType, data: Any?) {
        val message = getString(R.string.remove_alias_message_key)
        showWarningDialog(message, onPositiveButtonClick = {
            bankingViewModel.sectionToUpdate = sectionType
            bankingViewModel.accountId = when (data) {
                is BankingAccountModel, null -> (data as BankingAccountModel?)?.accountId
                else -> (data as BankCardModel?)?.account
            }
            biometricAuthenticator.requestType = REMOVE_ALIAS_REQUEST_CODE
            showPinConfirmation()
        })
    }

    /**
     * Copies the statement into the public Downloads folder under a new name, reporting success or
     * failure with a toast.
     */
    private fun downloadFile(file: File) {
        var fileIn: FileInputStream
        var newFile: File

        try {
            val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

            // A millisecond suffix keeps repeated downloads apart. A file named Statement.pdf
            // becomes Statement_<millis>.pdf.
            newFile = File(dir, file.nameWithoutExtension + "_" + System.currentTimeMillis() + ".pdf")

            // Opening the source is in the first try block so that a missing file shows the
            // failure toast before any output file is created.
            fileIn = FileInputStream(file)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(requireContext(), getString(R.string.statement_download_failed_message_key), Toast.LENGTH_SHORT).show()
            return
        }

        try {
            // use closes both streams even when the copy throws, and the outer catch then shows
            // the failure toast.
            fileIn.use { fileIn ->
                FileOutputStream(newFile).use { fileOut ->
                    fileIn.copyTo(fileOut)
                }
            }
            // Registers the new file with the media scanner so it shows up in listings without
            // waiting for a rescan.
            MediaScannerConnection.scanFile(requireContext(), arrayOf(newFile.absolutePath), null, null)
            Toast.makeText(requireContext(), getString(R.string.statement_download_succeed_message_key), Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(requireContext(), getString(R.string.statement_download_failed_message_key), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Opens the alias page in change mode only when the model has a non-empty phone and aliases
     * are enabled. For example, a card with phone "" opens the assign page. Section types other
     * than ACCOUNTS and CARDS do nothing.
     */
    internal fun editAlias(sectionType: BankingSectionType, data: Any?) {
        when (sectionType) {
            BankingSectionType.ACCOUNTS -> {
                val accountModel = data as BankingAccountModel?
                var changeAlias = false
                val phone = accountModel?.phone
                phone?.takeIf { it.isNotEmpty() }?.let {
                    if (accountModel?.isAliasEnabled == true) {
                        changeAlias = true
                    }
                }
                openAliasPage(accountModel?.accountId, accountModel?.phone, changeAlias)
            }
            BankingSectionType.CARDS -> {
                val bankCardModel = data as BankCardModel?
                var changeAlias = false
                val phone = bankCardModel?.phone
                phone?.takeIf { it.isNotEmpty() }?.let {
                    if (bankCardModel?.isAliasEnabled == true) {
                        changeAlias = true
                    }
                }
                openAliasPage(bankCardModel?.account, bankCardModel?.phone, changeAlias)
            }
            else -> {}
        }
    }

    /**
     * Three load modes. With a section, only that section is loaded and marked as coming from the
     * home page. With the overdue-loans start, only rocket loans are loaded. Otherwise the whole
     * screen is refreshed.
     */
    internal fun getBankingData(sectionToOpen: BankingSectionType? = null) {
        if (sectionToOpen != null) {
            // The section must be selected before its data is requested, because the inside views
            // read selectedSectionData.
            bankingViewModel.selectedSectionData = bankingViewModel.getBankingSection(sectionToOpen)
            bankingViewModel.getBankingDataBySection(sectionToOpen, context)
            bankingViewModel.isFromHomePage = true
        } else if (startDestination != null && startDestination == BankingNavigationEnum.OVERDUE_LOANS_VIEW) {
            bankingViewModel.getRocketLoans()
        } else {
            // In grid layout the whole data is not fetched here. The sections then load when
            // opened, through onSectionClick and the inside view.
            if (!bankingViewModel.isGridLayout()) {
                bankingViewModel.getBankingWholeData(requireContext())
            }
            // CES info, sliders and user data are refreshed in both layouts. The user data comes
            // back through onUserAccountResult.
            bankingViewModel.getUserCesInfo()
            bankingViewModel.getBankingSliders()
            userViewModel.getUserData()
        }
    }

    /**
     * The "show more" button opens the Google Pay info site, and the other button only closes the
     * dialog.
     */
    internal fun getGooglePayInformation() {
        showInfoDialog(
            getString(R.string.google_pay_info_message_key),
            getString(R.string.show_more_key),
            getString(R.string.ok_got_it_key),
            {
                openWebPage(bankingViewModel.getGooglePayInfoWebsiteUrl())
            },
            title = getString(R.string.google_pay_info_title_key)
        )
    }

    /**
     * Used only when no explicit startDestination argument exists. ACCOUNTS also seeds the inner
     * balance visibility from the current account's settings, falling back to default settings
     * when the account has none stored.
     */
    private fun getStartDestination(sectionToOpen: BankingSectionType?): String {
        when (sectionToOpen) {
            BankingSectionType.ACCOUNTS -> {
                val balanceSettings =
                    userViewModel.getUserSettings().balanceSettingsMap[userViewModel.getUserAccountId()]
                        ?: UserBalanceSettings()
                bankingViewModel.innerViewBalanceState = (balanceSettings.showRocketLineBalance)
                return BankingNavigationEnum.BANKING_INSIDE_VIEW.graph
            }
            BankingSectionType.CARDS -> {
                return BankingNavigationEnum.CARDS_INNER_VIEW.graph
            }
            else -> {
                return BankingNavigationEnum.BANKING_VIEW.graph
            }
        }
    }

    /**
     * Builds a push-tokenize request from the server's activation data and the card holder's
     * address, then hands it to the Google Pay client.
     */
    private fun handleAddToGooglePayClick(googlePayInfo: GooglePayInfoModel, bankCardModel: BankCardModel) {
        // The activation data string is passed as its UTF-8 bytes, unchanged, as the opaque
        // payment card.
        val activationData = googlePayInfo.activationData.toByteArray(Charsets.UTF_8)
        val userAddress: UserAddress = UserAddress.newBuilder()
            .setName(googlePayInfo.name)
            .setAddress1(googlePayInfo.address1)
            .setLocality(googlePayInfo.locality)
            .setAdministrativeArea(googlePayInfo.administrativeArea)
            .setCountryCode(googlePayInfo.countryCode)
            .setPostalCode(googlePayInfo.postalCode)
            .setPhoneNumber(googlePayInfo.phoneNumber)
            .build()

        val pushTokenizeRequestBuilder = PushTokenizeRequest.Builder()
            .setOpaquePaymentCard(activationData)
            .setNetwork(4)
            .setTokenServiceProvider(4)
            .setDisplayName(googlePayInfo.name)

        // Takes the last four characters of the card number, for example "1234567812345678" gives
        // "5678". A null number sends an empty string.
        val request = (pushTokenizeRequestBuilder.setLastDigits(bankCardModel.number?.takeLast(4) ?: ""))
            .setUserAddress(userAddress)
            .build()

        this.tapAndPayClient.pushTokenize(requireActivity(), request, 3)
    }

    /**
     * After the info dialog, opens the synchronization chooser with ORDER_CARD as the open source.
     * The SSN extra is added only when the user has a non-empty social id.
     */
    internal fun navigateToSyncFlow() {
        showInfoDialog(
            message = getString(R.string.verify_identity_info_key),
            title = getString(R.string.info_key),
            onPositiveButtonClick = {
                val intent: Intent = openPageFromCommonIntent(
                    context as FragmentActivity,
                    SYNCHRONIZATION_CHOOSER_ACTION
                )
                if (!TextUtils.isEmpty(userViewModel.getUserSocialId())) {
                    intent.putExtra("userSsn", userViewModel.getUserSocialId())
                }
                intent.putExtra("syncOpenSource", SynchronizationOpenSource.ORDER_CARD)
                startActivity(intent)
            }
        )
    }

    /**
     * Every action opens a fragment with BANKING redirection through openFragmentListener. The
     * tags are what later lookups use.
     */
    internal fun onActionClick(action: ActionTypeEnum) {
        when (action) {
            ActionTypeEnum.PAY_AND_TRANSFER -> {
                openFragmentListener.openFragment(
                    PayAndTransferFragment.newInstance(
                        NewGroupTypeEnum.SERVICES,
                        redirectionType = RedirectionType.BANKING,
                        showBackArrow = true
                    ),
                    "fragmentPayAndTransferTag"
                )
            }
            ActionTypeEnum.TOP_UP -> {
                openFragmentListener.openFragment(
                    TopUpFragment.newInstance(redirectionType = RedirectionType.BANKING),
                    TopUpFragment.TOP_UP_TAG
                )
            }
            ActionTypeEnum.TRANSACTION_HISTORY -> {
                openFragmentListener.openFragment(
                    TransactionFragment.newInstance(),
                    TransactionFragment.TRANSACTION_FRAGMENT_TAG
                )
            }
        }
    }

    /**
     * Reacts to the add button of a section. Most branches gate the action on bank-client status,
     * on isUserExpiredDocument() returning true, and for loans and credit lines on app-config
     * flags.
     */
    fun onAddToSectionClick(sectionModel: BankingSectionModel) {
        when (sectionModel.sectionType) {
            BankingSectionType.CARDS -> {
                if (userViewModel.isUserExpiredDocument()) {
                    // Storing the CARDS section here is what later lets ORDER_NEW_CARD reach
                    // collectParam, because onInputDialogResult checks that section.
                    orderCardViewModel.openOrderCardDialog.postValue(true)
                    bankingViewModel.selectedSectionData = sectionModel
                } else {
                    showNotification(getString(R.string.expired_document_info_key))
                }
            }

            BankingSectionType.ATTACHED_CARDS -> {
                openPageFromCommon(requireActivity(), ATTACH_CARD_ACTION)
            }

            BankingSectionType.ACCOUNTS -> {
                // Reads the cached userAccount. While it is still null the user is treated as a
                // non-bank client and goes straight to the open-account page.
                if (userAccount?.isBankClient == true) {
                    if (userAccount?.isUserExpiredDocument == true) {
                        openPageFromCommon(requireActivity(), OPEN_BANK_ACCOUNT_ACTION)
                    } else {
                        showNotification(getString(R.string.expired_document_info_key))
                    }
                } else {
                    openPageFromCommon(requireActivity(), OPEN_BANK_ACCOUNT_ACTION)
                }
            }

            BankingSectionType.DEPOSITS -> {
                // Unlike ACCOUNTS, this asks userViewModel directly. Non-clients get a
                // verify-identity dialog that leads to synchronization with OPEN_DEPOSIT as the
                // source.
                if (userViewModel.isBankClient()) {
                    if (userViewModel.isUserExpiredDocument()) {
                        openPageFromCommonIntent(requireActivity(), BANK_DEPOSIT_ACTION)
                            .apply {
                                putExtra("fromBankingPage", true)
                            }.let {
                                startActivity(it)
                            }
                    } else {
                        showNotification(getString(R.string.expired_document_info_key))
                    }
                } else {
                    showInfoDialog(
                        message = getString(R.string.verify_identity_info_key),
                        onPositiveButtonClick = {
                            openPageFromCommonIntent(requireActivity(), SYNCHRONIZATION_CHOOSER_ACTION).apply {
                                putExtra("syncOpenSource", SynchronizationOpenSource.OPEN_DEPOSIT)
                                startActivity(this)
                            }
                        }
                    )
                }
            }

            BankingSectionType.CREDIT_LINES -> {
                // A missing app config counts as disabled and shows the unavailable notice.
                // Non-bank clients open the info page without the document check.
                when (bankingViewModel.getAppConfig()?.isCreditLineEnabled == true) {
                    true -> {
                        if (userViewModel.isBankClient()) {
                            if (userViewModel.isUserExpiredDocument()) {
                                openPageFromCommonIntent(requireActivity(), CREDIT_LINE_INFO_ACTION)
                                    .apply {
                                        putExtra("fromBankingPage", true)
                                    }.let {
                                        startActivity(it)
                                    }
                            } else {
                                showNotification(getString(R.string.expired_document_info_key))
                            }
                        } else {
                            openPageFromCommonIntent(requireActivity(), CREDIT_LINE_INFO_ACTION)
                                .apply {
                                    putExtra("fromBankingPage", true)
                                }.let {
                                    startActivity(it)
                                }
                        }
                    }

                    else -> showNotification(getString(R.string.credit_line_unavailable_message_key))
                }
            }

            BankingSectionType.ROCKET_LINES -> {
                // A missing config shows the unavailable notice. Both allowed paths set the LOAN
                // type and fetch loan products with bankingViewModel's loader.
                if (bankingViewModel.getAppConfig()?.isRocketLoanEnabled == true) {
                    if (userViewModel.isBankClient()) {
                        if (userViewModel.isUserExpiredDocument()) {
                            loanViewModel.applyLoanType = ApplyLoanType.LOAN
                            loanViewModel.getLoanProductsInfo(
                                ApplyLoanType.LOAN.value, true,
                                loaderState = bankingViewModel.loaderState
                            )
                        } else {
                            showNotification(getString(R.string.expired_document_info_key))
                        }
                    } else {
                        loanViewModel.applyLoanType = ApplyLoanType.LOAN
                        loanViewModel.getLoanProductsInfo(
                            ApplyLoanType.LOAN.value, true,
                            loaderState = bankingViewModel.loaderState
                        )
                    }
                } else {
                    showNotification(getString(R.string.rocket_loan_unavailable_message_key))
                }
            }

            else -> Unit
        }
    }

    /**
     * Handles a tap on one item of a section. It records the position, list and section type
     * first, so the inner screens opened next read the values for this tap.
     */
    fun onBankingSectionItemClick(
        section: BankingSectionModel,
        data: Any?,
        position: Int,
        bankingData: BankingItemModel?
    ) {
        selectedPosition = position
        finalBankingData = bankingData?.wholeList
        selectedItemPosition = position
        selectedSection = section.sectionType

        bankingViewModel.selectedSectionData = section
        val currentDestination = navController.currentDestination
        // Balance visibility is copied only when the tap comes from the main screen. Taps inside
        // the inner screens keep the state already chosen there.
        if (currentDestination?.route == BankingNavigationEnum.BANKING_VIEW.graph) {
            bankingViewModel.innerViewBalanceState =
                bankingViewModel.isBalanceVisible()
        }
        when (section.sectionType) {
            BankingSectionType.CARDS -> {
                // A non-null cast, so a CARDS tap with null data throws. The selected card is
                // stored before navigating, so the card slider reads it.
                val selectedCard = data as BankCardModel

                bankingViewModel.selectedBankCard = selectedCard
                navController.navigate(
                    BankingNavigationEnum.CARDS_INNER_VIEW.graph,
                    null,
                    null
                )
            }

            BankingSectionType.ACCOUNTS,
            BankingSectionType.CREDIT_LINES,
            BankingSectionType.DEPOSITS,
            BankingSectionType.LOANS,
            BankingSectionType.BONDS,
            BankingSectionType.ROCKET_LINES -> {
                // No navigation happens here. The inner slider opens when
                // getNavigateToBankingInnerViewLiveData emits true and navigateToSliderView
                // reacts.
                bankingViewModel.parseBankingModelToSliderData(
                    finalBankingData,
                    selectedSection,
                    requireContext()
                )
            }

            BankingSectionType.WALLET -> {
                navController.navigate(
                    BankingNavigationEnum.BANKING_INSIDE_VIEW.graph,
                    null,
                    null
                )
            }

            BankingSectionType.ATTACHED_LOANS -> {
                // Any other non-null item type reloads the attached-loans section. Null data or a
                // MyLoanDetailModel opens the repayment details page.
                if (data != null && data !is MyLoanDetailModel) {
                    bankingViewModel.getBankingDataBySection(
                        BankingSectionType.ATTACHED_LOANS,
                        null,
                        false,
                        null
                    )
                } else {
                    val gson = Gson()
                    // Gson serializes the clicked model and reads it back as
                    // OnlineLoanDetailsModel, so fields carry over by matching JSON names. A parse
                    // failure, or null data, leaves model null, and the page still opens with null
                    // extras.
                    val model: OnlineLoanDetailsModel? =
                        try {
                            val json = gson.toJson(data)
                            gson.fromJson(json, OnlineLoanDetailsModel::class.java)
                        } catch (e: Exception) {
                            null
                        }
                    openPageFromCommonIntent(
                        requireActivity(),
                        ONLINE_LOAN_REPAYMENT_DETAILS_ACTION
                    )
                        .apply {
                            putExtra("loan_details", model)
                            putExtra(
                                "serviceName",
                                (data as MyLoanDetailModel?)?.serviceName
                            )
                            putExtra("serviceId", model?.serviceId)
                            putExtra("AgreementCode", model?.agreementCode)
                            putExtra("loanCompanies", true)
                        }.let {
                            startActivity(it)
                        }
                }
            }

            BankingSectionType.ATTACHED_CARDS -> {
                // requestType is used here only as a marker for onAttachCardResult: 105 reopens
                // the attach page after the delete, and 104 just reloads the attached cards.
                showAttachCardDialog(
                    data as AttachCardModel,
                    onRemoveAndReattach = { time ->
                        biometricAuthenticator.requestType = 105
                        bankingViewModel.deleteAttachCard(time)
                    },
                    onRemove = { time ->
                        biometricAuthenticator.requestType = 104
                        bankingViewModel.deleteAttachCard(time)
                    }
                )
            }

            else -> Unit
        }
    }

    /**
     * Does nothing until userCesInfoLiveData holds a value. onCreateView clears it to null on each
     * view creation.
     */
    fun onCesLearnMoreClick() {
        bankingViewModel.userCesInfoLiveData.value?.let {
            val value = it.cesInfo?.value.orEmpty()
            // valueCEDK goes through formatToDecimal and then getFormattedMoney. An empty value is
            // formatted from an empty string.
            val valueRestraint = it.valueCEDK.orEmpty().formatToDecimal().getFormattedMoney()
            // The two bold spans use the same amount-plus-currency text that is put into the
            // description, so both amounts are emphasized where they appear.
            parentFragmentManager.showCardDialog(
                title = getString(R.string.ces_restraint_key),
                description = getString(
                    R.string.dahk_first_info_key, value, it.cesInfo?.currency, valueRestraint,
                    it.cesInfo?.currency
                ),
                subtext = getString(R.string.dahk_second_info_key),
                actionButton = getString(R.string.ok_got_it_key),
                prefixText = arrayOf(
                    SpannableText(
                        spannableKey = "$value ${it.cesInfo?.currency}",
                        spannableText = "$value ${it.cesInfo?.currency}",
                        spanColor = resources.getColor(R.color.neutral_2),
                        typeFace = Typeface.DEFAULT_BOLD
                    ),
                    SpannableText(
                        spannableKey = "$valueRestraint ${it.cesInfo?.currency}",
                        spannableText = "$valueRestraint ${it.cesInfo?.currency}",
                        spanColor = resources.getColor(R.color.neutral_2),
                        typeFace = Typeface.DEFAULT_BOLD
                    )
                ),
                onActionButton = {

                }
            )
        }
    }

    /**
     * Checks each enabled channel against its minimum before asking for a PIN. Push is checked
     * before SMS, and the first failing channel shows its message and stops.
     */
    fun onChangeSettingsClick(
        isSmsEnable: Boolean,
        isPushEnabled: Boolean,
        smsAmount: String,
        pushAmount: String,
        cardNotificationSettings: CardNotificationSettings?
    ) {
        if (isPushEnabled) {
            val param =
                when (TextUtils.isEmpty(pushAmount)) {
                    true -> {
                        0.0
                    }

                    else -> {
                        pushAmount.toString().toDouble()
                    }
                }
            val min = cardNotificationSettings?.pushMinAmount?.toDouble() ?: 0.0
            // Example: pushMinAmount 500 with pushAmount "300" gives 300.0 < 500.0, so the notice
            // is shown and nothing is saved.
            if (param < min) {
                showNotification(
                    getString(
                        R.string.push_min_amount_transaction_info_key,
                        cardNotificationSettings?.pushMinAmount,
                        cardNotificationSettings?.currency
                    )
                )
                return
            }
        }
        if (isSmsEnable) {
            val param =
                when (TextUtils.isEmpty(smsAmount)) {
                    true -> {
                        0.0
                    }

                    else -> {
                        smsAmount.toString().toDouble()
                    }
                }
            val min = cardNotificationSettings?.smsMinAmount?.toDouble() ?: 0.0
            if (param < min) {
                showNotification(
                    getString(
                        R.string.sms_min_amount_transaction_info_key,
                        cardNotificationSettings?.smsMinAmount,
                        cardNotificationSettings?.currency
                    )
                )
                return
            }
        }

        // Stored before the PIN request because onInputDialogResult reads this pair after the PIN.
        // Settings without an id send "" as the id.
        updateCardNotificationModel = Pair(
            true,
            hashMapOf<String, Any>(
                "id" to (cardNotificationSettings?.id ?: ""),
                "smsLimit" to smsAmount,
                "pushLimit" to pushAmount,
                "isSmsEnabled" to isSmsEnable,
                "isPushEnabled" to isPushEnabled
            )
        )
        // Update card notification settings.
        confirmBtnClick(SuggestionOpenType.updateCardSettings)
    }

    /**
     * Extension goes ahead only when the loan allows it. Otherwise an info dialog offers a details
     * dialog, whose button opens the assistant page.
     */
    fun onCombineBtnClick(data: BankingLoanResponseModel?) {
        if (data?.isExtensionAllowed == true) {
            loanViewModel.currentLoanForExtension = data
            // The loan is stored first, so the extension request and the combine flow that follows
            // work on this loan.
            loanViewModel.getRocketLineExtensionInfo(false)
        } else {
            showInfoDialog(message = getString(R.string.loan_not_possible_extend_key),
                positiveBtnText = getString(R.string.show_details_key),
                negativeBtnText = getString(R.string.ok_got_it_key),
                onPositiveButtonClick = {
                    showInfoDialog(
                        message = getString(R.string.extension_of_term_info),
                        positiveBtnText = getString(R.string.ok_got_it_key),
                        onPositiveButtonClick = {
                            openPageFromCommon(requireActivity(), ASKBOT_ACTION)
                        },
                        title = getString(R.string.more_information_section_title_key)
                    )
                },
                title = getString(R.string.more_information_section_title_key)
            )
        }
    }


    private fun onCombineBtnClickAgreement(fragment: BankingFragment) {

        fragment.openFragmentListener.openFragment(
            PublicAgreementFragment.newInstance(
                getFullUrl(
                    fragment.networkSystemManager.getAppBaseUrlWithApi(),
                    "{{base_with_api_url}}/Templates/Rocket_line_credit_terms_and_conditions_{{lang}}.pdf",
                    fragment.preferencesManager.getLanguage()
                ),
                ""
            ),
            MoreFragment.MORE_PAYMENT_TAG
        )
    }

    private fun onWebViewDataReceived(
        fragment: BankingFragment,
        webViewData: WebViewDataClass
    ) {

        // The web-view data itself is not read. Any emission only switches the loan web view on.
        fragment.loanViewModel.showWebView.postValue(true)
    }

    /**
     * Fans a user-data success out to bankingViewModel's payment-limit and user LiveData and
     * caches it in userAccount. Loading is ignored.
     */
    private fun onUserAccountResult(
        fragment: BankingFragment,
        result: IdramResult<*>
    ) {
        when (result) {
            is IdramError -> {
                fragment.showErrorDialog(
                    fragment.returnItOrResourceString(result.errorModel.message)
                )
            }
            is IdramSuccess -> {
                // result.data is cast to UserAccount on each use, so a success carrying another
                // type throws here.
                fragment.bankingViewModel.paymentLimitUpdateLiveData.postValue((result.data as UserAccount).usePaymentLimit)
                (fragment.bankingViewModel.userLiveData as MutableLiveData<UserAccount>).postValue(result.data as UserAccount)
                fragment.userAccount = result.data as UserAccount
            }

            is Loading -> {

            }
        }
    }

    /**
     * On success the card list is refreshed before the success dialog is shown. Its button only
     * closes the block dialog.
     */
    private fun onCardBlockedResult(
        fragment: BankingFragment,
        result: IdramResult<*>
    ) {
        when (result) {
            is IdramError -> {
                fragment.showErrorDialog(fragment.returnItOrResourceString(result.errorModel.message))
            }

            is IdramSuccess -> {
                fragment.bankingViewModel.getBankingDataBySection(
                    sectionType = BankingSectionType.CARDS,
                    context = fragment.requireContext()
                )
                fragment.showSuccess(
                    message = fragment.getString(R.string.card_successfully_blocked_message_key),
                    onPositiveButtonClick = {
                        fragment.bankingViewModel.blockCardDialogState.postValue(false)
                    }
                )
            }

            is Loading -> {

            }
        }
    }

    /**
     * Answers setPaymentLimitLiveData. A success re-fetches the user, which in turn reaches
     * onUserAccountResult with the new payment limit.
     */
    private fun onUserDataRefreshResult(
        fragment: BankingFragment,
        result: IdramResult<*>
    ) {
        when (result) {
            is IdramError -> {
                fragment.showErrorDialog(fragment.returnItOrResourceString(result.errorModel.message))
            }

            is IdramSuccess -> {
                fragment.userViewModel.getUserData()
            }

            is Loading -> {

            }
        }
    }


    private fun onCardUnblockResult(
        fragment: BankingFragment,
        result: IdramResult<Any>
    ) {
        when (result) {
            is IdramError -> {
                fragment.showErrorDialog(fragment.returnItOrResourceString(result.errorModel.message))
            }

            is IdramSuccess -> {
                // onUnblockCardResult reloads the cards and then shows the unblocked message.
                fragment.onUnblockCardResult()
            }

            is Loading -> {

            }
        }
    }

    private fun onCardActivationResult(
        fragment: BankingFragment,
        result: IdramResult<Any>
    ) {
        when (result) {
            is IdramError -> {
                fragment.showErrorDialog(fragment.returnItOrResourceString(result.errorModel.message))
            }

            is IdramSuccess -> {
                // Unlike blocking, the card list is refreshed only after the user dismisses the
                // success dialog.
                fragment.showSuccess(
                    message = fragment.getString(R.string.card_activation_success_message_key),
                    onPositiveButtonClick = {
                        fragment.bankingViewModel.getBankingDataBySection(
                            sectionType = BankingSectionType.CARDS,
                            context = fragment.requireContext()
                        )
                    }
                )
            }

            is Loading -> {

            }
        }
    }

    private fun onAttachCardResult(
        fragment: BankingFragment,
        result: IdramResult<Any>
    ) {
        when (result) {
            is IdramError -> {
                fragment.showErrorDialog(fragment.returnItOrResourceString(result.errorModel.message))

            }

            is IdramSuccess -> {

                // Reads the marker set when the delete started: 105 from remove-and-reattach
                // reopens the attach page, and any other value reloads the attached cards.
                if (fragment.biometricAuthenticator.requestType == 105) {
                    openPageFromCommon(
                        fragment.requireActivity(),
                        ATTACH_CARD_ACTION
                    )
                } else {
                    fragment.bankingViewModel.getBankingDataBySection(BankingSectionType.ATTACHED_CARDS)
                }
            }

            is Loading -> {

            }
        }
    }

    /**
     * Answers removeAliasLiveData. Only errors are shown, and a success changes nothing here.
     */
    private fun onCardOperationResult(
        fragment: BankingFragment,
        result: IdramResult<*>
    ) {
        when (result) {
            is IdramError -> {
                fragment.showErrorDialog(fragment.returnItOrResourceString(result.errorModel.message))
            }

            is IdramSuccess -> {

            }

            is Loading -> {

            }
        }
    }

    private fun onMainModelChanged(
        fragment: BankingFragment,
        model: BankingMainModel?
    ) {

        // Acts only in list layout and when not already on the inside view. Without the route
        // check, each re-emission of attachLoanLiveData would push another inside view.
        if (!fragment.bankingViewModel.isGridLayout() && fragment.navController.currentDestination?.route != BankingNavigationEnum.BANKING_INSIDE_VIEW.graph) {
            when (val mainData = model?.mainData) {
                is IdramError -> {
                    fragment.showErrorDialog(fragment.returnItOrResourceString(mainData.errorModel.message))
                }

                is IdramSuccess -> {
                    // Only data whose first item is empty or a MyLoanDetailModel switches to the
                    // attached-loans section. Other successful data stays on the current screen.
                    if(mainData.data.firstItem == null || mainData.data.firstItem is MyLoanDetailModel){
                        fragment.bankingViewModel.selectedSectionData = (
                            fragment.bankingViewModel.getBankingSection(
                                BankingSectionType.ATTACHED_LOANS
                            )
                        )
                        fragment.bankingViewModel.innerViewBalanceState = (
                            fragment.bankingViewModel.isBalanceVisible()
                        )
                        fragment.navController.navigate(BankingNavigationEnum.BANKING_INSIDE_VIEW.graph)
                    }
                }

                else -> {

                }
            }

        }
    }

    private fun onErrorOnlyResult(
        fragment: BankingFragment,
        result: IdramResult<*>
    ) {
        when (result) {
            is IdramError -> {
                fragment.showErrorDialog(fragment.returnItOrResourceString(result.errorModel.message))
            }

            else -> {

            }
        }
    }


    /**
     * result may be null. A null value matches no branch and is ignored.
     */
    private fun onPaymentItemResult(
        fragment: BankingFragment,
        result: IdramResult<*>?
    ) {
        when (result) {
            is IdramError -> {
                fragment.showErrorDialog(fragment.returnItOrResourceString(result.errorModel.message))

            }

            is IdramSuccess -> {
                // A checked payment item opens PaymentFragment with BANKING redirection and the
                // three boolean flags shown.
                fragment.openFragmentListener.openFragment(
                    PaymentFragment.newInstance(
                        result.data as BasePaymentItem,
                        RedirectionType.BANKING
                    ),
                    PaymentFragment.FRAGMENT_PAYMENT_TAG,
                    true,
                    true,
                    false
                )
            }

            is Loading -> {

            }
        }
    }

    /**
     * Answers getAttachCardByBindingId, which onStatusClick and onDisplayBalanceClick call. A
     * signed card updates the list in place, and an unsigned one opens its terms screen.
     */
    private fun onAttachCardModelResult(
        fragment: BankingFragment,
        result: IdramResult<*>
    ) {
        when (result) {
            is IdramError -> {

                fragment.showErrorDialog(fragment.returnItOrResourceString(result.errorModel.message))
            }

            is IdramSuccess -> {
                if ((result.data as AttachCardModel).isSigned == true) {
                    fragment.bankingViewModel.updateAttachCards(result.data as AttachCardModel)
                } else {
                    fragment.bankingViewModel.selectedAttachCard = result.data as AttachCardModel
                    val route = BankingNavigationEnum.BANKING_ATTACH_CARD_TERMS_VIEW.graph
                    fragment.navController.navigate(route)
                }
            }

            is Loading -> {

            }
        }
    }

    private fun onLoaderStateChanged(
        fragment: BankingFragment,
        isLoading: Boolean?
    ) {
        // Mirrors payAndTransferViewModel's loader into bankingViewModel.loaderState, which the
        // banking composables observe.
        fragment.bankingViewModel.loaderState.postValue(isLoading)
    }


    private fun onCreditLineInfoResult(
        fragment: BankingFragment,
        result: IdramResult<*>
    ) {
        when (result) {
            is IdramError -> {
                fragment.showErrorDialog(fragment.returnItOrResourceString(result.errorModel.message))
            }

            is IdramSuccess -> {
                // Combines the credit-line info with the selectedServiceModel that
                // onCreditLineClick or onLoanRepaymentClick set before the request.
                fragment.openFragmentListener.openFragment(
                    CreditLineRepaymentFragment.newInstance(
                        CreditLineRepaymentItem(
                            item = result.data as CreditLineInfoResponseModel,
                            serviceDataModel = fragment.payAndTransferViewModel.selectedServiceModel
                        ),
                        RedirectionType.BANKING
                    ),
                    CreditLineRepaymentFragment.FRAGMENT_PAYMENT_TAG
                )
            }

            is Loading -> {

            }
        }
    }


    private fun onMainServiceResult(
        fragment: BankingFragment,
        result: IdramResult<Any>
    ) {
        when (result) {
            is IdramSuccess -> {
                fragment.stopLoader()

                // Opens the chooser when more than one service comes back and none is preselected.
                // Otherwise the search screen opens on the preselected service or on the first
                // one. Example: three services and no selection show the chooser, while one
                // service goes straight to search.
                fragment.openFragmentListener
                    .openFragment(
                        if (((result.data as MainServiceDataModel).services?.size ?: 0) > 1 &&
                            fragment.payAndTransferViewModel.selectedService == null
                        ) {

                            SearchChooserFragment.newInstance(
                                result.data as MainServiceDataModel,
                                OpenType.OPEN_FRAGMENT,
                                null
                            )
                        } else {
                            // Overwrites selectedServiceModel with the first service even when
                            // selectedService is set, so later screens read that first service.
                            fragment.payAndTransferViewModel.selectedServiceModel =
                                (result.data as MainServiceDataModel).services?.firstOrNull()
                            PaymentSearchFragment.newInstance(
                                fragment.payAndTransferViewModel.selectedService
                                    ?: (result.data as MainServiceDataModel).services?.firstOrNull(),
                                result.data as MainServiceDataModel,
                                redirectionType = RedirectionType.BANKING
                            )
                        }
                        , "BankingFragmentTag"
                    )

            }

            is IdramError -> {
                // Shows the error message as plain text, without the resource lookup the other
                // handlers apply.
                fragment.showErrorDialog(result.errorModel.message.toString())
            }

            is Loading -> {

            }
        }
    }

    private fun onGroupDataResult(
        fragment: BankingFragment,
        result: IdramResult<Any>
    ) {
        when (result) {
            is IdramSuccess -> {
                fragment.stopLoader()
                // Stored before the chooser opens, so the model is already in the shared holder
                // when GroupServiceChooserFragment starts.
                fragment.groupServiceSharedLiveData.groupDataModel = result.data as GroupDataModel
                fragment.openFragmentListener
                    .openFragment(
                        GroupServiceChooserFragment.newInstance(),
                        PayAndTransferOpenAction.OPEN_GROUP_SERVICE_VIEW.actionType
                    )
            }

            is IdramError -> {
                fragment.stopLoader()
                fragment.showErrorDialog(fragment.returnItOrResourceString(result.errorModel.message))
            }

            is Loading -> {
                fragment.startLoader()
            }
        }
    }


    /**
     * Both outcomes leave the terms screen once the dialog is dismissed. A success also reloads
     * the attached cards so the newly signed card shows.
     */
    private fun onSignTermsResult(
        fragment: BankingFragment,
        result: IdramResult<Any>
    ) {
        when (result) {
            is IdramError -> {
                fragment.showErrorDialog(
                    message = fragment.returnItOrResourceString(result.errorModel.message),
                    onPositiveButtonClick = {
                        fragment.navController.popBackStack()
                    }
                )
            }

            is IdramSuccess -> {
                fragment.showSuccess(
                    message = fragment.getString(R.string.attached_cards_terms_and_conditions_success_sign_message_key),
                    onPositiveButtonClick = {
                        fragment.navController.popBackStack()
                        fragment.bankingViewModel.getBankingDataBySection(BankingSectionType.ATTACHED_CARDS)
                    }
                )
            }

            else -> {

            }
        }
    }

    private fun onErrorCodeResult(
        fragment: BankingFragment,
        messageResId: Int?
    ) {

        // Expects a non-null resource id. The !! throws if showNoNetworkLiveData ever emits null.
        fragment.showErrorDialog(fragment.returnItOrResourceString(messageResId!!))
    }

    private fun onStatementResult(
        fragment: BankingFragment,
        result: IdramResult<*>
    ) {
        when (result) {
            is IdramError -> {
                fragment.showErrorDialog(fragment.returnItOrResourceString(result.errorModel.message))
            }
            is IdramSuccess -> {
                // Writes the body to "Statement.pdf". When the write returns null, the chooser is
                // not shown.
                fragment.requireContext().responseBodyToFile(
                    result.data as ResponseBody,
                    "Statement.pdf"
                )
                    ?.let {
                        // pdfFile is assigned before the flag is posted, so the chooser opens with
                        // the new file.
                        fragment.pdfFile = it
                        fragment.showStatementPdfView.postValue(true)
                    }
            }

            is Loading -> {

            }
        }
    }




    /**
     * Adapter for onPropertyChange. The callback and the int are ignored, and only the story
     * action model is passed on.
     */
    private val onStoryActionClickListener: (StoryActivityActionModel?, Observable.OnPropertyChangedCallback, Int) -> Unit =
        { model, _, _ ->
            onStoryActionClick(model)
        }

    private val showEmailSentResult = Observer<IdramResult<*>> {

        when (it) {
            is IdramError -> {
                showErrorDialog(returnItOrResourceString(it.errorModel.message))
            }
            is IdramSuccess -> {
                showSuccess(getString(R.string.statement_successfully_sent_to_email_key))
            }
            is Loading -> Unit
        }
    }

    /**
     * Handles the payment sources for a transfer between accounts. It stops the loader on both
     * outcomes and shows a dedicated notice for INFO_ERROR.
     */
    private val openPaymentOrShowError = Observer<IdramResult<*>> {

        when (it) {

            is IdramSuccess -> {
                stopLoader()

                // The payment fragment is opened with the payment-search tag, not the payment tag
                // that onPaymentItemResult uses.
                openFragmentListener.openFragment(
                    PaymentFragment.newInstance(it.data as BasePaymentItem, RedirectionType.BANKING),
                    PaymentSearchFragment.FRAGMENT_PAYMENT_SEARCH_TAG
                )
            }
            is IdramError -> {
                stopLoader()
                when (it.errorModel.action) {
                    IdramErrorEnum.INFO_ERROR -> {
                        showNotification(getString(R.string.bank_account_min_info_key))
                    }
                    else -> {
                        showErrorDialog(returnItOrResourceString(it.errorModel.message))
                    }
                }
            }
            is Loading -> startLoader()
        }
    }

    private val navigateToSliderView = Observer<Boolean> {
        // Only true navigates. A false emission leaves the current screen alone.
        if (it) {
            navController.navigate(BankingNavigationEnum.BANKING_INNER_SLIDER_VIEW.graph)
        }
    }

    private val handleGooglePayInfoResult = Observer<IdramResult<*>> {
        when (it) {
            is IdramSuccess -> {
                // With no selected card, an empty BankCardModel is used, which sends empty last
                // digits.
                handleAddToGooglePayClick(it.data as GooglePayInfoModel, bankingViewModel.selectedBankCard ?: BankCardModel())
            }
            is IdramError -> {
                showErrorDialog(returnItOrResourceString(it.errorModel.message))
            }
            is Loading -> {
            }
        }
    }

    /**
     * The success dialog's button reloads the cards and leaves the settings screen through
     * refreshCardsAndExit.
     */
    private val showNotificationSettingsResult = Observer<IdramResult<*>> {
        when (it) {
            is IdramError -> {
                showErrorDialog(getIdramString(requireContext(), it.errorModel.message))
            }
            is IdramSuccess -> {
                showSuccess(
                    message = getString(R.string.notifications_configs_successfully_changed_key),
                    onPositiveButtonClick = { refreshCardsAndExit() }
                )
            }
            is Loading -> return@Observer
        }
    }

    /**
     * Reloads CARDS with the two flags shown. If the fragment was opened on an explicit start
     * destination it closes, otherwise it pops back to the card slider and keeps that screen.
     */
    private fun refreshCardsAndExit() {
        bankingViewModel.getBankingDataBySection(BankingSectionType.CARDS, requireContext(), false, true)
        if (startDestination != null) openFragmentListener.closeFragment()
        else navController.popBackStack(BankingNavigationEnum.CARDS_INNER_VIEW.graph, false, false)
    }

    /**
     * Reached after the terms PIN succeeds or straight from the push-notification suggestion. It
     * hides the sign sheet and opens the settings screen.
     */
    private val handleCardNotificationResult = Observer<IdramResult<*>> { result ->

        when (result) {
            is IdramSuccess -> {
                bankingViewModel.showCardNotificationSignView.postValue(false)
                navController.navigate(BankingNavigationEnum.CARD_NOTIFICATION_SETTINGS_VIEW.graph)
            }
            is IdramError -> {
                showErrorDialog(getIdramString(requireContext(), result.errorModel.message))
            }
            is Loading -> Unit
        }
    }

    /**
     * Nullable because openCardNotificationSettings clears cardNotificationLiveData with null, and
     * that emission must fall into the empty branch.
     */
    private val showCardErrorResult = Observer<IdramResult<*>?> { result ->

        when (result) {
            is IdramError -> {
                showErrorDialog(getIdramString(requireContext(), result.errorModel.message))
            }
            else -> {}
        }
    }

    /**
     * first is the dialog message and second is the interest-rate text shown large by
     * signCombineLoan.
     */
    private val signCombineLoanFromPair = Observer<Pair<String, String>> { pair ->
        signCombineLoan(pair.first, pair.second)
    }

    /**
     * A grouping-info success shows the combine terms sheet. An error hides it and shows the
     * message.
     */
    private val handleCombineTermsResult: Observer<IdramResult<*>> = Observer {

        when (it) {
            is IdramSuccess -> {
                loanViewModel.showCombineTermsLoansView.postValue(true)
            }
            is IdramError -> {
                loanViewModel.showCombineTermsLoansView.postValue(false)
                showErrorDialog(getIdramString(requireContext(), it.errorModel.message))
            }
            is Loading -> {

            }
        }

    }

    /**
     * A success carries a Boolean: true opens the combine terms screen, and false shows the
     * combine sheet without navigating.
     */
    private val handleCombineTermsAccepted = Observer<IdramResult<*>> { result ->
        when (result) {
            is IdramError -> {
                showErrorDialog(getIdramString(requireContext(), result.errorModel.message))
            }
            is IdramSuccess -> {
                when (result.data as Boolean) {
                    true -> { combineNavController.navigate(BankingNavigationEnum.COMBINE_LOAN_TERMS_CONDITIONS_VIEW.graph) }

                     false -> { loanViewModel.showCombineTermsLoansView.postValue(true) }
                }
            }
            is Loading -> {

            }
        }
    }
    /**
     * Only errors from the loan offer are shown. Success and loading are handled elsewhere or not
     * at all.
     */
    private val showLoanErrorResult  = Observer<IdramResult<*>> { result ->

        when (result) {
            is IdramError -> {
                showErrorDialog(getIdramString(requireContext(), result.errorModel.message))
            }
            else -> {}
        }
    }
    private val showCombineLoanErrorResult = Observer<IdramResult<*>> { result ->

        when (result) {
            is IdramError -> {
                showErrorDialog(getIdramString(requireContext(), result.errorModel.message))
            }
            else -> {}
        }
    }
    /**
     * This property is the Observer given to combineRocketResponseLiveData. The two-argument
     * function of the same name below is what termRocketLineCombine's lambda observer calls.
     */
    private val handleCombineLoanResult = Observer<IdramResult<*>> { result ->

        when (result) {

            is IdramError -> {
                when (result.errorModel.action) {
                    IdramErrorEnum.COMBINE_INFO_ERROR -> {
                        // Yes retries the extension request with true. No hides the combine sheet
                        // and pops the combine graph back to its terms screen.
                        showInfoDialog(
                            message = getIdramString(requireContext(), result.errorModel.message),
                            positiveBtnText = getString(R.string.yes_key),
                            negativeBtnText = getString(R.string.no_key),
                            onPositiveButtonClick = {
                                loanViewModel.getRocketLineExtensionInfo(true)
                            },
                            onNegativeButtonClick = {
                                loanViewModel.showCombineTermsLoansView.postValue(false)
                                combineNavController.popBackStack(BankingNavigationEnum.COMBINE_LOAN_TERMS_CONDITIONS_VIEW.graph, false, false)
                            }
                        )
                    }
                    else -> {
                        // The trailing lambda is the dialog's dismiss action, which hides the
                        // sheet and pops the combine graph the same way as No above.
                        showErrorDialog(getIdramString(requireContext(), result.errorModel.message))
                        {
                            loanViewModel.showCombineTermsLoansView.postValue(false)
                            combineNavController.popBackStack(BankingNavigationEnum.COMBINE_LOAN_TERMS_CONDITIONS_VIEW.graph, false, false)
                        }
                    }
                }
            }
            is IdramSuccess -> {
                // A combine response without error moves the flow to choosing the loans to
                // combine.
                combineNavController.navigate(BankingNavigationEnum.SELECT_COMBINE_LOAN_VIEW.graph)
            }
            is Loading -> {
            }
        }
    }

    /**
     * Grouping errors come in three kinds: an info error that can be overridden, a socket hand-off
     * for a long-running process, or a plain error.
     */
    private val handleGroupingTermsResult = Observer<IdramResult<*>> { result ->

        when (result) {
            is IdramError -> {
                when (result.errorModel.action) {
                    IdramErrorEnum.COMBINE_INFO_ERROR -> {
                        // The negative label reads modify for COMBINE and cancel otherwise. Either
                        // way it only closes the dialog, while proceed calls initLoanByType.
                        showInfoDialog(
                            message = returnItOrResourceString(result.errorModel.message),
                            positiveBtnText = getString(R.string.proceed_anyway_key),
                            negativeBtnText = if (loanViewModel.selectedLoanEnum == BankingLoanEnum.COMBINE)
                                getString(R.string.modify_key) else getString(R.string.cancel_key),
                            onPositiveButtonClick = {
                                loanViewModel.initLoanByType()
                            },
                            onNegativeButtonClick = {
                            }
                        )
                    }
                    IdramErrorEnum.SOCKET_CONNECTION -> {
                        // For SOCKET_CONNECTION the error message carries the process id and
                        // additionalMessage the group name. Both are passed to connect, and the id
                        // is used again when the pipeline finishes.
                        val socketMethods = ArrayList<SocketMethodClass>()
                        // Waits for the pipeline to finish before requesting the grouping terms
                        socketMethods.add(SocketMethodClass("NotifyPipeLineProcessCompleted") { jsonObject: JsonObject ->
                            requireActivity().runOnUiThread {
                                try {
                                    val response = JSONObject(jsonObject.toString())
                                    // OpCode 0 means the pipeline finished, so the grouping terms
                                    // are fetched with the same id. Otherwise OpDesc, when
                                    // present, is shown as an error.
                                    if (response.getInt("OpCode") == 0) {
                                        loanViewModel.getGroupingTerms(result.errorModel.message.toString())
                                        return@runOnUiThread
                                    }
                                    if (response.has("OpDesc")) {
                                        val description = response.getString("OpDesc")
                                        requireActivity().runOnUiThread {
                                            showErrorDialog(description ?: "")
                                        }
                                    }
                                } catch (e: Exception) {
                                    // A malformed socket payload is only printed, and no dialog
                                    // appears.
                                    e.printStackTrace()
                                }
                            }
                        })
                        // Joins the socket group with the method list above. Connection errors
                        // arrive as string resource ids and are shown on the UI thread, and the
                        // last argument is the no-network message.
                        connect(
                            socketMethods,
                            "JoinGroup",
                            { errorMessage: Int ->
                                requireActivity().runOnUiThread {
                                    showErrorDialog(getIdramString(requireContext(), errorMessage))
                                }
                            },
                            result.errorModel.additionalMessage ?: "Conveyor",
                            result.errorModel.message.toString(),
                            R.string.no_network_combine_error_key
                        )
                    }
                    else -> {
                        showErrorDialog(getIdramString(requireContext(), result.errorModel.message))
                    }
                }
            }
            else -> {}
        }
    }


    /**
     * Called with each termRocketLineCombine result. When the current loan has a commission, the
     * default commission account is requested first, then the flow always moves to the sign
     * screen.
     */
    private fun handleCombineLoanResult(fragment: BankingFragment, result: IdramResult<*>) {
        when (result) {
            is IdramSuccess -> {
                val currentLoan = fragment.loanViewModel.currentLoan
                if (currentLoan?.hasCommission == true) {
                    fragment.paymentViewModel.callBackType = ChooserCallBeckType.COMMISSION_SOURCE
                    fragment.paymentViewModel.getDefaultPaymentSource(
                        PaymentSourceRequestModel(
                            currentAccountsEnabled = true, walletEnabled = false
                        )
                    )
                }
                fragment.combineNavController.navigate(BankingNavigationEnum.SIGN_COMBINE_LOAN_VIEW.graph)
            }

            is IdramError -> fragment.showErrorDialog(
                getIdramString(fragment.requireContext(), result.errorModel.message)
            )

            else -> Unit
        }
    }

    private fun handleSelectedSourcesResult(fragment: BankingFragment, result: IdramResult<*>) {
        if (result is IdramSuccess) {
            // The first source is posted as both the payment and the commission source. An empty
            // list shows a notice whose dismissal pops the combine graph.
            val list = result.data as List<*>
            if (list.isNotEmpty()) {
                (fragment.paymentViewModel.selectedPaymentSourceLiveData as MutableLiveData<Any?>).postValue(list[0])
                (fragment.paymentViewModel.selectedCommissionSourceLiveData as MutableLiveData<Any?>).postValue(list[0])
            } else {
                fragment.showNotification(fragment.getString(R.string.rocket_line_no_currency_commision_account_key)) {
                    fragment.combineNavController.popBackStack()
                }
            }
        }
    }

    /**
     * Posts whatever the default-source request returned as the selected commission source.
     * Non-success results are ignored.
     */
    private fun handleCommissionSourceResult(fragment: BankingFragment, result: IdramResult<*>) {
        if (result is IdramSuccess) {
            (fragment.paymentViewModel.selectedCommissionSourceLiveData as MutableLiveData<Any?>).postValue(result.data)
        }
    }

    /**
     * After the success dialog, closes the combine sheet and pops its graph to the terms screen.
     * It also pops the main graph unless the loan type is COMBINE, then reloads the selected
     * section.
     */
    private fun handleSignLoanResult(fragment: BankingFragment, result: IdramResult<*>) {
        when (result) {
            is IdramSuccess -> {
                val message = (result.data as SignLoanResponseModel).message
                fragment.showSuccess(message.orEmpty()) {
                    fragment.loanViewModel.showCombineTermsLoansView.value = false
                    fragment.combineNavController.popBackStack(
                        BankingNavigationEnum.COMBINE_LOAN_TERMS_CONDITIONS_VIEW.graph,
                        inclusive = false,
                        saveState = false
                    )
                    if (fragment.loanViewModel.selectedLoanEnum != BankingLoanEnum.COMBINE) {
                        fragment.navController.popBackStack()
                    }
                    // The section type may be null when nothing was selected, and it is passed
                    // through as is.
                    fragment.bankingViewModel.getBankingDataBySection(fragment.bankingViewModel.selectedSectionData?.sectionType)
                }
            }

            is IdramError -> fragment.showErrorDialog(
                fragment.returnItOrResourceString(
                    result.errorModel.message
                )
            )

            else -> Unit
        }
    }

    /**
     * Only successes are handled. A rocket loan shows a confirmation and reloads LOANS, while
     * other loans show the server's message with two exits: the accounts inside view or the loans
     * group of pay-and-transfer.
     */
    private fun handleRocketLoanResult(fragment: BankingFragment, result: IdramResult<*>) {
        if (result is IdramSuccess) {
            if (fragment.loanViewModel.isRocketLoan()) {
                fragment.showSuccess(
                    message = fragment.getString(R.string.loan_application_confirmation_key)
                ) {
                    fragment.bankingViewModel.getBankingDataBySection(
                        BankingSectionType.LOANS
                    )
                    fragment.loanViewModel.openAddNewRocketLoanFlow.postValue(false)
                    fragment.rocketLoanNavController.popBackStack(
                        BankingNavigationEnum.ADD_NEW_LOAN.graph,
                        inclusive = false,
                        saveState = false
                    )
                }
            } else {
                fragment.showSuccess(
                    message = result.data as String,
                    positiveBtnText = fragment.getString(R.string.see_attached_loans_button_key),
                    onPositiveButtonClick = {
                        fragment.loanViewModel.showWebView.postValue(false)
                        fragment.loanViewModel.openAddNewRocketLoanFlow.postValue(false)
                        fragment.rocketLoanNavController.popBackStack(
                            BankingNavigationEnum.ADD_NEW_LOAN.graph,
                            inclusive = false,
                            saveState = false
                        )
                        fragment.bankingViewModel.selectedSectionData =
                            fragment.bankingViewModel.getBankingSection(BankingSectionType.ACCOUNTS)
                        fragment.bankingViewModel.getBankingDataBySection(
                            BankingSectionType.ACCOUNTS,
                            fragment.context
                        )
                        fragment.navController.navigate(BankingNavigationEnum.BANKING_INSIDE_VIEW.graph)
                    },
                    negativeBtnText = fragment.getString(R.string.view_accounts_key),
                    onNegativeButtonClick = {
                        fragment.loanViewModel.showWebView.postValue(false)
                        fragment.loanViewModel.openAddNewRocketLoanFlow.postValue(false)
                        fragment.rocketLoanNavController.popBackStack(
                            BankingNavigationEnum.ADD_NEW_LOAN.graph,
                            inclusive = false,
                            saveState = false
                        )
                        fragment.openFragmentListener.openFragment(
                            PayAndTransferFragment.newInstance(
                                NewGroupTypeEnum.GROUPS,
                                CategoriesEnum.LOANS
                            ),
                            "fragmentPayAndTransferTag"
                        )
                    }
                )
            }
        }
    }

    /**
     * Lets loanViewModel ask for a PIN by posting a request code. onInputDialogResult later routes
     * the loan codes back to loanViewModel. A null code throws at the !!.
     */
    private fun handleBiometricRequestType(fragment: BankingFragment, integer: Int?) {
        fragment.biometricAuthenticator.requestType = integer!!
        fragment.showPinConfirmation()
    }

    /**
     * POP_ROCKET_LOAN pops the rocket-loan graph without a dialog. Any other action shows the
     * error, and CLOSE_ROCKET_LOAN also closes the flow when it is dismissed.
     */
    private fun handleLoanErrorModel(fragment: BankingFragment, model: IdramErrorModel) {
        if (model.action == IdramErrorEnum.POP_ROCKET_LOAN) {
            fragment.rocketLoanNavController.popBackStack(
                BankingNavigationEnum.ADD_NEW_LOAN.graph,
                inclusive = false,
                saveState = false
            )
        } else {
            fragment.showErrorDialog(fragment.returnItOrResourceString(model.message)) {
                if (model.action == IdramErrorEnum.CLOSE_ROCKET_LOAN) {
                    fragment.loanViewModel.openAddNewRocketLoanFlow.postValue(false)
                    fragment.loanViewModel.showWebView.postValue(false)
                    fragment.rocketLoanNavController.popBackStack(
                        BankingNavigationEnum.ADD_NEW_LOAN.graph,
                        inclusive = false,
                        saveState = false
                    )
                }
            }
        }
    }

    /**
     * Shows the loader while product accessibility loads and stops it on error. A success is left
     * to the composables.
     */
    private fun handleLoaderResult(fragment: BankingFragment, result: IdramResult<*>?) {
        when (result) {
            is IdramError -> {
                fragment.stopLoader()
                fragment.showErrorDialog(
                    fragment.returnItOrResourceString(
                        result.errorModel.message
                    )
                )
            }

            is Loading -> fragment.startLoader()
            else -> Unit
        }
    }

    /**
     * A success stops the loader and shows the server message. Its button refreshes product
     * accessibility and asks for a back navigation through popBackStackLiveData.
     */
    private fun handleDisableLoanProductResult(fragment: BankingFragment, result: IdramResult<*>) {
        when (result) {
            is IdramSuccess -> {
                fragment.stopLoader()
                fragment.showSuccess(
                    message = fragment.returnItOrResourceString(
                        (result.data as DisableLoanProductResponse).message.orEmpty()
                    ),
                    positiveBtnText = fragment.getString(R.string.ok_got_it_key),
                    onPositiveButtonClick = {
                        fragment.loanViewModel.getLoanProductsAccessibility()
                        fragment.bankingViewModel.popBackStackLiveData.postValue(true)
                    }
                )
            }

            is IdramError -> {
                fragment.stopLoader()
                fragment.showErrorDialog(
                    fragment.returnItOrResourceString(
                        result.errorModel.message
                    )
                )
            }

            is Loading -> fragment.startLoader()
            else -> Unit
        }
    }

    /**
     * A null error is ignored. Otherwise the order-card flow steps back one screen after the error
     * dialog.
     */
    private fun handleOrderCardError(fragment: BankingFragment, e: IdramError<*>?) {
        if (e != null) {
            fragment.showErrorDialog(
                getIdramString(fragment.requireContext(), e.errorModel.message)
            ) {
                fragment.orderCardNavController.popBackStack()
            }
        }
    }

    /**
     * A client-info success advances the order-card flow to the notification settings step.
     */
    private fun handleNotificationSettingsResult(fragment: BankingFragment, result: IdramResult<*>) {
        if (result is IdramError) {
            fragment.showErrorDialog(getIdramString(fragment.requireContext(), result.errorModel.message))
        } else {
            if (result is IdramSuccess) {
                fragment.orderCardNavController.navigate(BankingNavigationEnum.NOTIFICATION_SETTINGS.graph)
            }
        }
    }

    /**
     * Only true opens the scanner. parseCardReaderResult posts false once a scan result arrives.
     */
    private fun handleCardReaderFlag(fragment: BankingFragment, b: Boolean) {
        if (b) {
            fragment.openCardReader()
        }
    }

    /**
     * After paying for a card, picks the next step in this order: SMS verification, then CVV
     * check, then HTML confirmation, and only when none is needed, completing the order.
     */
    private fun handleCardPaymentResult(fragment: BankingFragment, result: IdramResult<*>) {
        if (result is IdramError) {
            fragment.showErrorDialog(getIdramString(fragment.requireContext(), result.errorModel.message))
        } else {
            if (result is IdramSuccess) {
                val paymentResponseModel = result.data as PaymentResponseModel
                if (paymentResponseModel.needOtp == true) {
                    fragment.openVerificationPage(null, paymentResponseModel.phone.orEmpty())
                } else {
                    if (paymentResponseModel.needCvv == true) {
                        fragment.openFragmentListener.openFragment(
                            CheckCVVFragment.newInstance(null),
                            "BankingFragmentTag"
                        )
                    } else if (paymentResponseModel.html != null) {
                        // openHtmlPage launches the page through htmlLauncher, whose OK result
                        // completes the order in the same way as the last branch here.
                        fragment.openHtmlPage(paymentResponseModel.html)
                    } else {
                        fragment.orderCardViewModel.payFromCardCase = false
                        fragment.orderCardViewModel.setCard(fragment.userViewModel.getUserPin())
                    }
                }
            }
        }
    }

    private fun handleOrderCardLoader(fragment: BankingFragment, b: Boolean) {
        // Mirrors paymentViewModel's loader into the order-card flow's loader.
        fragment.orderCardViewModel.loaderState.postValue(b)
    }

    private fun handleOrderCardWebView(fragment: BankingFragment, wvdc: WebViewDataClass) {
        // The web-view data is not read. Any emission shows the order-card web view.
        fragment.orderCardViewModel.showWebView.postValue(true)
    }

    private fun handleCardOrderResult(fragment: BankingFragment, result: IdramResult<*>) {
        if (result is IdramError) {
            fragment.showErrorDialog(getIdramString(fragment.requireContext(), result.errorModel.message))
        } else if (result is IdramSuccess) {
            // The success dialog's button resets the order state, returns the flow to its first
            // step, CHOOSE_TYPE, and reloads the cards.
            fragment.showSuccess(fragment.getString(R.string.card_order_success_message_key)) {
                fragment.orderCardViewModel.resetOrderCardState()
                fragment.orderCardNavController.popBackStack(BankingNavigationEnum.CHOOSE_TYPE.graph, false, false)
                fragment.bankingViewModel.getBankingDataBySection(
                    BankingSectionType.CARDS,
                    fragment.requireContext()
                )
            }
        }
    }


    /**
     * Creates all four controllers inside composition. rememberNavController keeps each instance
     * across recompositions, and this must run before InitNavigation reads navController.
     */
    @Composable
    private fun BankingNavControllers() {
        orderCardNavController = rememberNavController()
        navController = rememberNavController()
        combineNavController = rememberNavController()
        rocketLoanNavController = rememberNavController()
        // An explicit start destination wins. Otherwise, for example, sectionTypeToOpen CARDS
        // starts on CARDS_INNER_VIEW and no section starts on BANKING_VIEW.
        val destination = startDestination?.graph ?: getStartDestination(sectionToOpen)
        InitNavigation(destination)
    }

    /**
     * Wraps the received children in a single slider with id 0 and opens StoriesActivity at
     * position 0. finishStory is reset first so the new story is not closed at once.
     */
    private fun onStoriesResult(result: IdramResult<StorySliderData>) {
        when (result) {
            is IdramError -> showErrorDialog(getIdramString(requireContext(), result.errorModel.message))
            is IdramSuccess -> {
                storyObservable.finishStory.set(false)
                storiesViewModel.storiesLiveData.postValue(
                    StoryData(
                        null,
                        emptyList(),
                        sliders = mutableListOf(
                            StorySliderData(
                                0,
                                "",
                                emptyList(),
                                children = result.data.children
                            )
                        )
                    )
                )
                startActivity(
                    Intent(requireContext(), StoriesActivity::class.java)
                        .putExtra(StoriesActivity.EXTRA_STORIES_POSITION, 0)
                )
            }
        }
    }

    /**
     * Opens the payment screen for replenishing the chosen deposit. Null deposit data is passed
     * through unchanged.
     */
    internal fun onDepositReplenishmentClick(selectedDepositData: BankDepositResponseModel?) {
        openFragmentListener.openFragment(
            PaymentFragment.newInstance(
                DepositReplenishmentItem(selectedDepositData),
                RedirectionType.BANKING
            ), PaymentFragment.FRAGMENT_PAYMENT_TAG
        )
    }

    /**
     * Builds the credit-line repayment service with the selected card attached as serviceInfo,
     * then requests the line's info by contract. onCreditLineInfoResult opens the repayment
     * screen.
     */
    internal fun onCreditLineClick(item: BankCardModel?) {
        item?.also {
            payAndTransferViewModel.selectedServiceModel = ServiceDataModel(
                serviceId = 10008,
                nameKey = getString(R.string.credit_line_repayment_key),
                imageName = "ic_idbank",
                isServiceEnabled = true,
                serviceType = ServiceType.OTHER
            ).apply {
                serviceInfo = it
            }
            bankingViewModel.getCreditLinesInfo(it.contract)
        }
    }

    /**
     * Branches on selectedSection, not on the item. LOANS runs a payment check, CREDIT_LINES
     * fetches credit-line info, and other sections do nothing.
     */
    internal fun onLoanRepaymentClick(item: BankingLoanResponseModel?) {
        item?.also {

            when (selectedSection) {
                BankingSectionType.LOANS -> {
                    payAndTransferViewModel.selectedServiceModel = ServiceDataModel(
                        serviceId = ID_BANK_LOAN_REPAYMENT_SERVICE_ID,
                        nameKey = getString(R.string.loan_repayment_key),
                        imageName = "ic_idbank",
                        isServiceEnabled = true,
                        serviceType = ServiceType.OTHER
                    ).apply {
                        label = it.destination
                    }
                    // The agreement code is the loan contract, or "" when it is missing, with
                    // repay type "0". The check result arrives in onPaymentItemResult.
                    payAndTransferViewModel.checkPayment(
                        IdramServiceCheckRequestModel(otherIdramIdParam = mutableMapOf("AgreementCode" to (it.contract ?: ""), "RepayType" to "0"), serviceId = ID_BANK_LOAN_REPAYMENT_SERVICE_ID),
                        memoName = getString(R.string.loan_repayment_key),
                        actionType = ServiceActionType.CHECK_ITEM.actionType ,
                    )
                }
                BankingSectionType.CREDIT_LINES -> {
                    payAndTransferViewModel.selectedServiceModel = ServiceDataModel(
                        serviceId = 10008,
                        nameKey = getString(R.string.credit_line_repayment_key),
                        imageName = "ic_idbank",
                        isServiceEnabled = true,
                        serviceType = ServiceType.OTHER
                    ).apply {
                        label = it.destination
                        serviceInfo = it
                    }
                    // The credit-line info is requested by the loan's id here, while
                    // onCreditLineClick requests it by the card's contract.
                    bankingViewModel.getCreditLinesInfo(it.id)
                }
                else -> {}
            }
        }
    }

    internal fun onRequisiteClick(account: String?) {
        // A null account is sent as an empty account number.
        openFragmentListener.openFragment(RequisitesFragment.newInstance(RequisitesRequestModel(accountNumber = account
            ?: "")), RequisitesFragment.REQUISITES_FRAGMENT_TAG)
    }

    internal fun onSectionClick(section: BankingSectionModel) {
        bankingViewModel.selectedSectionData = section
        // In grid layout the cached main and attached-loan data are cleared to null before the
        // inside view opens. In list layout they are kept.
        if (bankingViewModel.isGridLayout()) {
            bankingViewModel.bankingMainLiveData.postValue(null)
            bankingViewModel.attachLoanLiveData.postValue(null)
        }
        section.sliderId?.also {
            // Clears the slider LiveData of this section, if it has one, before navigating.
            bankingViewModel.getBankingSliderLiveData(it).postValue(null)
        }
        bankingViewModel.innerViewBalanceState = bankingViewModel.isBalanceVisible()
        navController.navigate(BankingNavigationEnum.BANKING_INSIDE_VIEW.graph)
    }

    /**
     * Only source status 3 starts the dialer, with the fixed contact number. Other statuses and a
     * null source do nothing.
     */
    private fun handleLearnMore(source: PaymentSource?, context: BankingFragment) {
        source?.status?.also {
            if (it == 3) {
                context.startActivity(
                    Intent(Intent.ACTION_DIAL)
                        .setData(Uri.parse("tel:+1 555 0100")),
                )
            }
        }
    }

    /**
     * Verify and apply need bank-client status. Clients open the rocket-line page asking for a new
     * limit, and others go to synchronization with their SSN. Increasing the limit skips the
     * client check.
     */
    internal fun onRocketLineActionClick(type: RocketActionEnum) {
        when (type) {
            RocketActionEnum.NO_ACTION -> {}
            RocketActionEnum.VERIFY_ACTION, RocketActionEnum.APPLY_ACTION -> {
                if (userViewModel.isBankClient()) {
                    val intent = requireActivity().openPageFromCommonIntent(PROVIDE_ROCKET_LINE_ACTION)
                        .putExtra("loanProcessIdExtra", "").putExtra("getNewLimitExtra",true)
                    startActivity(
                        intent
                    )
                } else {
                    val intent =
                        requireActivity().openPageFromCommonIntent(SYNCHRONIZATION_CHOOSER_ACTION)
                            .putExtra("userSsn", userAccount?.socialCard)
                            .putExtra("syncOpenSource", SynchronizationOpenSource.ROCKET_LINE)
                    startActivity(intent)
                }
            }
            RocketActionEnum.INCREASE_LIMIT_ACTION -> {
                startActivity(
                    requireActivity().openPageFromCommonIntent(PROVIDE_ROCKET_LINE_ACTION)
                        .putExtra("loanProcessIdExtra", "").putExtra("getNewLimitExtra",false)
                )
            }
        }
    }

    /**
     * Routes the confirmed PIN. The one-shot flags are checked in order: combine loan sign,
     * card-notification terms, pending settings update, attach-card terms. Only when none is set
     * does the request code decide, and after that the selected section.
     */
    private fun onInputDialogResult(pin: String) {
        if (isSignLoan) {
            isSignLoan = false
            // isSignLoan is cleared before signing, so a second PIN never signs the loan again.
            loanViewModel.signLoan(pin)
        } else if(isCardNotificationCheck) {
            bankingViewModel.setClientCardNotification(pin)
            isCardNotificationCheck = false
        } else if (updateCardNotificationModel?.first == true) {
            bankingViewModel.updateCardNotification(
                pin,
                updateCardNotificationModel?.second ?: hashMapOf()
            )
            // Reset after the call, so a later PIN does not resend the same update.
            updateCardNotificationModel = Pair(false, hashMapOf())
        } else if (isCardSignFlow) {
            isCardSignFlow = false
            // Uses userViewModel.getUserPin(). Every caller of this method also passes that value
            // as pin.
            bankingViewModel.signAttachCardTerms(
                bankingViewModel.selectedAttachCard?.bindingId.orEmpty(),
                userViewModel.getUserPin()
            )
        } else {
            when (biometricAuthenticator.requestType) {
                DELETE_LOAN_PROCESS_REQUEST_CODE,
                SIGN_ROCKET_LOAN_REQUEST_CODE,
                LOAN_VERIFICATION_REQUEST_CODE -> {
                    // The loan request codes are handed to loanViewModel with the PIN. These codes
                    // are not reset here.
                    loanViewModel.onInputDialogResult(biometricAuthenticator.requestType, pin)
                }
                DISABLE_LOAN_PRODUCT_REQUEST_CODE -> {
                    loanViewModel.disableLoanProduct(
                        loanViewModel.loanRestrictionAccessesModel?.productKey ?: "",
                        pin
                    )
                }
                else -> {
                    // Request codes that need no loan handling fall back to the selected section.
                    // A PIN while another section is selected does nothing.
                    when (bankingViewModel.selectedSectionData?.sectionType) {
                        BankingSectionType.CARDS -> {
                            if (biometricAuthenticator.requestType == ORDER_NEW_CARD) {
                                // The order code is cleared before the order parameters are
                                // collected, so a later card PIN is not taken for another order.
                                biometricAuthenticator.requestType = 0
                                orderCardViewModel.collectParam(
                                    selectedPaymentSource = paymentViewModel.selectedPaymentSourceLiveData.value,
                                    pin,
                                    requireContext()
                                )
                            } else {
                                when (biometricAuthenticator.requestType) {
                                    REMOVE_ALIAS_REQUEST_CODE -> {
                                        bankingViewModel.removeAlias(pin, requireContext())
                                    }
                                    BLOCK_CARD_REQUEST_CODE -> {
                                        // The block reason travels through selectedBlockReasonId,
                                        // which confirmBlockCard set before asking for the PIN.
                                        bankingViewModel.blockBankCard(pin)
                                    }
                                    UNBLOCK_CARD_REQUEST_CODE -> {
                                        bankingViewModel.unblockBankCard(
                                            bankingViewModel.selectedBankCard?.number ?: "",
                                            pin
                                        )
                                    }
                                    ACTIVATE_CARD_REQUEST_CODE -> {
                                        // The card number and expiry come from selectedBankCard. A
                                        // missing expiry sends an empty string to the formatter.
                                        bankingViewModel.activateBankCard(
                                            ValidateCardRequestModel(
                                                cardNumber = bankingViewModel.selectedBankCard?.number ?: "",
                                                expirationDate = formattedDateType(
                                                    bankingViewModel.selectedBankCard?.expiryDate ?: "",
                                                    "dd.mm.YYYY",
                                                    "YYYYmm"
                                                ),
                                                pin = pin
                                            )
                                        )
                                    }
                                }
                            }
                        }
                        BankingSectionType.GRID_BOTH -> {
                            // This path uses the selected attach card's binding id, or "" when no
                            // card is selected.
                            bankingViewModel.signAttachCardTerms(
                                bankingViewModel.selectedAttachCard?.bindingId.orEmpty(),
                                userViewModel.getUserPin()
                            )
                        }
                        BankingSectionType.ACCOUNTS -> {
                            // In the ACCOUNTS section any remaining PIN removes the alias,
                            // whatever the request code.
                            bankingViewModel.removeAlias(pin, requireContext())
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }

    /**
     * CARDS shows the bank card's status dialog. Any other section expects an AttachCardModel, so
     * other types make the casts throw.
     */
    fun onStatusClick(data: Any?, sectionType: BankingSectionType?, balance: String?) {

        if (sectionType == BankingSectionType.CARDS) {
            val bankCardModel = data as BankCardModel?
            bankingViewModel.selectedBankCard = bankCardModel
            bankCardModel?.let {
                parentFragmentManager.showCardDialog(
                    title = getString(R.string.card_status_title_key),
                    cardImage = bankCardModel.imageUrl,
                    cardName = bankCardModel.ctype + " " + bankCardModel.description,
                    cardNumber = getCardNumber(
                        bankCardModel.number,
                        formattedDateType(
                            bankCardModel.expiryDate ?: "",
                            "dd.MM.yyyy",
                            "MM/yy"
                        )
                    ),
                    status = bankCardModel.statusTextAndColor,
                    statusIcon = bankCardModel.statusIconColor,
                    subtext = getCardDialogDescriptionText(bankCardModel, requireContext()),
                    balance = if (bankCardModel.balance != null) balance else null,
                    actionButton = getString(R.string.ok_got_it_key),
                    titleBackground = getCardDialogBackground(bankCardModel.cardStatusEnum),
                    actionButtonBackground = R.drawable.selector_green_btn,
                    issuedStatusTitle = getIssuedStatusTitle(bankCardModel, requireContext())
                )
            }
        } else {
            // The status dialog appears only for a signed card with balance allowed and a status
            // other than 0. An unsigned card with balance allowed is fetched instead, and
            // onAttachCardModelResult then opens its terms.
            val attachCardModel = data as AttachCardModel?
            if (attachCardModel?.isSigned == true && attachCardModel.isBalanceAllowed == true) {
                if (attachCardModel.status == null || attachCardModel.status != 0) {
                    parentFragmentManager.showCardDialog(
                        title = getString(R.string.card_status_title_key),
                        status = Pair(
                            R.string.balance_not_available_key,
                            R.color.neutral_3
                        ),
                        statusIcon = Pair(
                            R.drawable.ic_mn_info,
                            R.color.warning
                        ),
                        cardName = attachCardModel.cardName,
                        icon = getAttachCardIcon(attachCardModel.cardType),
                        cardNumber = getCardNumber(
                            attachCardModel.cardNumberTail,
                            formattedDateType(
                                attachCardModel.expiry ?: "",
                                "yyyy/MM",
                                "MM/yy"
                            )
                        ),
                        subtext = attachCardModel.localizedStatusDescription,
                        actionButton = if (attachCardModel.status == 3) getString(R.string.call_to_idram_contact_center_key)
                        else getString(R.string.ok_got_it_key),
                        onActionButton = {
                            if (attachCardModel.status != null && attachCardModel.status == 3) {
                                // Status 3 changes the button to a call action that opens the
                                // dialer with the fixed number.
                                startActivity(
                                    Intent("android.intent.action.DIAL").setData(
                                        "tel:+000 00 000000".toUri()
                                    )
                                )
                            }
                        },
                        titleBackground = R.drawable.background_card_dialog_warning,
                    )
                }
            } else if (attachCardModel?.isBalanceAllowed == true && attachCardModel.isSigned != true)
                bankingViewModel.getAttachCardByBindingId(attachCardModel.bindingId ?: "")
        }


    }

    /**
     * Story buttons use the action text as a command. A "phone_call_btn_" prefix dials the number
     * after it, "loan_restriction_btn" opens settings, and every branch finishes the story.
     */
    private fun onStoryActionClick(storyActionModel: StoryActivityActionModel?) {
        if (storyActionModel?.action?.contains("phone_call_btn_") == true) {
            var phoneNumber: String? = null
            (storyActionModel.action)?.let {
                // split keeps the text after the marker. For example "phone_call_btn_100" dials
                // "100".
                phoneNumber = it.split("phone_call_btn_")[1]
            }
            storyObservable.finishStory.set(true)
            startActivity(Intent("android.intent.action.DIAL").setData(("tel:$phoneNumber").toUri()))

        } else if ((storyActionModel != null && storyActionModel.action?.contains("loan_restriction_btn") == true)) {

            bankingViewModel.showSettingsLiveData.postValue(true)
            storyObservable.finishStory.set(true)
        } else storyObservable.finishStory.set(true)
    }

    /**
     * The buttons are swapped: the positive button says no and only closes, while the negative
     * button says yes and runs onClose.
     */
    fun onSumUpClose(onClose: () -> Unit) {
        showInfoDialog(
            title = getString(R.string.card_summ_up_pop_up_title_key),
            message = getString(R.string.card_summ_up_pop_up_info_key),
            positiveBtnText = getString(R.string.no_key),
            negativeBtnText = getString(R.string.yes_key),
            onNegativeButtonClick = onClose
        )
    }


    private fun onUnblockCardResult() {
        // Reloads the cards before showing the message, so the list behind the dialog shows the
        // unblocked state.
        bankingViewModel.getBankingDataBySection(BankingSectionType.CARDS, requireContext())

        showSuccess(getString(R.string.card_successfully_unblocked_message_key))
    }

    /**
     * Stores the card and selects the CARDS section first, because onInputDialogResult routes card
     * request codes only under that section. A permanent block leads to activation and a temporary
     * block to unblocking.
     */
    fun onUnblockOrActivateClick(data: Any?) {
        val bankCardModel = data as BankCardModel?
        bankingViewModel.selectedBankCard = bankCardModel
        bankingViewModel.selectedSectionData =
            bankingViewModel.getBankingSection(BankingSectionType.CARDS)
        when (bankingViewModel.selectedBankCard?.cardStatusEnum) {
            BankCardStatusType.STATUS_BLOCKED_PERMANENTLY -> {
                biometricAuthenticator.requestType = ACTIVATE_CARD_REQUEST_CODE
                showPinConfirmation()
            }

            BankCardStatusType.STATUS_BLOCKED_TEMPORARY -> {
                unBlockCard()
            }

            else -> {}
        }
    }

    /**
     * Corporate builds go through the user status action, and other builds open the user details
     * page.
     */
    fun onUserAvatarClick() {
        if (CommonLibrary.applicationTye == ApplicationTye.CORPORATE) {
            userStatusAction(requireActivity(), navController, userViewModel)
        } else {
            context?.startActivity(
                this.requireActivity().openPageFromCommonIntent(
                    USER_DETAIL_ACTION
                )
            )
        }
    }

    fun onUserInfoClick() {
        userStatusAction(requireActivity(), navController, userViewModel)
    }

    fun onVerificationSeeBranchClick() {
        openWebPage(userViewModel.getBranchUrl())
    }

    /**
     * The verified phone is sent only in change mode. The assign mode gets just the account id and
     * false.
     */
    private fun openAliasPage(accountId: String?, phone: String?, changeAlias: Boolean = false) {
        startActivity(
            requireActivity().openPageFromCommonIntent(ASSIGN_OR_CHANGE_ALIAS_ACTION)
                .apply {
                    this.putExtra("extraAccountId", accountId)
                    this.putExtra("extraIsChangeMobileNumber", changeAlias)
                    if (changeAlias) this.putExtra("extraVerifiedPhone", phone)
                })
    }

    /**
     * When the item has settings, they are stored and the settings screen opens if the terms were
     * accepted, otherwise the sign sheet opens. The LiveData is then cleared to null in all cases.
     */
    fun openCardNotificationSettings(notificationModel: CardNotificationItemModel) {
        notificationModel.settings?.let {
            bankingViewModel.selectedCardNotificationSettings = it
            if (notificationModel.isAcceptedTC) navController.navigate(BankingNavigationEnum.CARD_NOTIFICATION_SETTINGS_VIEW.graph)
            else bankingViewModel.showCardNotificationSignView.postValue(true)
        }
        bankingViewModel.cardNotificationLiveData.postValue(null)
    }

    private fun openCardReader() {
        // Starts card.io with its logo and manual entry hidden, tinted with the orange guide
        // color. The scan returns through cardReaderResultLauncher.
        cardReaderResultLauncher.launch(
            Intent(requireActivity(), CardIOActivity::class.java).apply {
                putExtra("io.card.payment.hideLogo", true)
                putExtra("io.card.payment.intentSenderIsPayPal", false)
                putExtra("io.card.payment.suppressManual", true)
                putExtra("io.card.payment.guideColor", resources.getColor(R.color.orange_1))
            }
        )
    }

    /**
     * Posts an empty source list before the request, so the chooser does not show sources from an
     * earlier call while it loads.
     */
    fun openCombineCommissionPaymentSource() {
        paymentViewModel.title = R.string.outgoing_account_for_commission_full_key
        paymentViewModel.showOutComingAccountChooser.value = true
        paymentViewModel.paymentSourceLiveData.postValue(emptyList())
        paymentViewModel.getPaymentSource(
            PaymentSourceRequestModel(
                currentAccountsEnabled = true,
                walletEnabled = false
            ),
            ChooserCallBeckType.COMMISSION_SOURCE,
            true
        )
    }

    /**
     * Forces the credit-line section and position 0, so onLoanRepaymentClick and the inner slider
     * take the credit-line path for this item.
     */
    fun openCreditLine(item: BankingLoanResponseModel) {
        this.selectedSection = BankingSectionType.CREDIT_LINES
        selectedItemPosition = 0
        this.bankingViewModel.setSelectedCreditLineData(requireContext(), item)
    }

    fun openIdBankBranches() {
        this.openWebPage(userViewModel.getBranchUrl())
    }

    private fun openPdfViewPage(url: String?) {
        requireContext().startActivity(
            (context as FragmentActivity).openPageFromCommonIntent(WEVIEW_ACTION).also {
                it.putExtra(
                    "url",
                    "https://docs.google.com/viewer?embedded=true&url=" + getFullUrl(CommonLibrary.appBaseUrl,
                        url ?: "",
                        preferencesManager.getLanguage()
                    )
                )
            })
    }

    /**
     * Opens the PIN page when payWithPin is on. Without a context, or with the setting off, the
     * stored PIN goes straight to onInputDialogResult.
     */
    private fun openPinPage() {
        if (context != null) {
            // Stored values are read by their type; the user settings are kept as JSON
            val settingsClass: KClass<*> = UserSettings::class
            // settingsClass is always UserSettings::class, so only the else branch runs, parsing
            // the stored JSON with Gson.
            val userSettings = when (settingsClass) {
                Int::class -> preferencesManager.sharedPreferences.getInt("userSelectedSettings", -1) as UserSettings
                String::class -> preferencesManager.sharedPreferences.getString("userSelectedSettings", "") as UserSettings
                Boolean::class -> preferencesManager.sharedPreferences.getBoolean("userSelectedSettings", false) as UserSettings
                Float::class -> preferencesManager.sharedPreferences.getFloat("userSelectedSettings", -1f) as UserSettings
                Long::class -> preferencesManager.sharedPreferences.getLong("userSelectedSettings", -1L) as UserSettings
                else -> Gson().fromJson(
                    preferencesManager.sharedPreferences.getString("userSelectedSettings", ""),
                    UserSettings::class.java
                )
            }
            // The return keeps the direct call below from running. That call would route the PIN a
            // second time after the PIN page.
            if (userSettings.payWithPin) {
                resultLauncher.launch(
                    Intent(context, ConfirmPinActivity::class.java).putExtra(
                        ConfirmPinActivity.EXTRA_OPEN_APP_PIN_CONFIRM,
                        true
                    )
                )
                return
            }
        }
        onInputDialogResult(userViewModel.getUserPin())
    }

    fun openStatementView(productType: String?, productId: String?) {
        // Replaces the whole map, so dates and Action from an earlier statement do not carry over
        // to the new product.
        statementParams = hashMapOf<String, Any?>("ProductType" to productType, "ProductId" to productId)
        navController.navigate(BankingNavigationEnum.STATEMENT_VIEW.graph)
    }

    fun openTopUp(item: BankCardModel) {
        // Top-up uses the card's account, or "" when it is missing, with the top-up label and the
        // full card model.
        payAndTransferViewModel.cardTopUp(item.account ?: "", getString(R.string.card_topup_key), item)
    }

    /**
     * Opens SMS verification for a card payment. A null parameter string is sent as "".
     */
    private fun openVerificationPage(keyLastRequestParams: String?, phone: String) {
        openFragmentListener.openFragment(
            VerifySmsFragment.newInstance(
                verificationType = VerificationType.MAKE_PAYMENT,
                verificationSource = phone,
                paymentData = keyLastRequestParams ?: ""
            ), "verifySmsFragmentFag"
        )
    }

    /**
     * Hands the URL to whichever app handles ACTION_VIEW.
     */
    private fun openWebPage(url: String?) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * Fills the template's base and language placeholders, then opens the result through an
     * embedded document viewer in the in-app web view.
     */
    private fun openWebView(url: String?) {
        requireContext().startActivity(
            (context as FragmentActivity).openPageFromCommonIntent(WEVIEW_ACTION).also {
                it.putExtra(
                    "url",
                    "https://docs.google.com/viewer?embedded=true&url=" + getFullUrl(networkSystemManager.getAppBaseUrlWithApi(),
                        url ?: "",
                        preferencesManager.getLanguage()
                    )
                )
            })
    }



    /**
     * Ignores results without a scan extra. Otherwise the card number goes into the selected text
     * field and the reader flag is reset to false.
     */
    private fun parseCardReaderResult(result: Intent?) {
        if (result != null && result.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
            val scanResult: CreditCard? = result.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT)
            orderCardViewModel.selectedTextFieldValue.postValue(scanResult?.cardNumber)
            orderCardViewModel.openCardReader.postValue(false)
        }
    }

    /**
     * Posting to the main looper runs the check after the current call, such as a dialog click,
     * has finished. Biometrics are used only when available and enabled in the stored settings,
     * otherwise openPinPage decides.
     */
    private fun showPinConfirmation() {
        Handler(Looper.getMainLooper()).post {
            if (biometricAuthenticator.checkBiometric()) {
                val userSettings: UserSettings = Gson().fromJson(
                    preferencesManager.sharedPreferences.getString("userSelectedSettings", ""),
                    UserSettings::class.java
                )
                if (userSettings.faceIdEnable) {
                    biometricAuthenticator.startBiometric()
                    return@post
                }
            }

            openPinPage()
        }
    }

    /**
     * Pictures with no width or height are skipped, as is a null bitmap.
     */
    internal fun shareCompanyInfo(contentPicture: Picture) {
        if (contentPicture.height > 0 && contentPicture.width > 0) {
            createBitmapFromPicture(contentPicture)?.let {
                createAndShareScreenshot(it, getString(R.string.company_information_title_key))
            }
        }
    }

    /**
     * Shows the actual interest rate before signing. Confirm sets isSignLoan and asks for the PIN,
     * and onInputDialogResult then calls loanViewModel.signLoan.
     */
    internal fun signCombineLoan(message: String?, spannableText: String) {
        val confirmText = getString(R.string.confirm_key)

        // The first two spans bold the confirm label and the rate caption at 14sp. The third shows
        // the rate value at 28sp in the accent color.
        val text1 = SpannableText(
            confirmText,
            resources.getResourceEntryName(R.string.confirm_key),
            spanColor = resources.getColor(R.color.neutral_3),
            typeFace = Typeface.DEFAULT_BOLD,
            spanStyle = SpanStyle(fontSize = 14.sp),
        )

        val text2 = SpannableText(
            getString(R.string.actual_interest_rate_confirmation_key),
            "actual_interest_rate_confirmation_key",
            spanColor = resources.getColor(R.color.neutral_3),
            typeFace = Typeface.DEFAULT_BOLD,
            spanStyle = SpanStyle(fontSize = 14.sp),
        )

        val text3 = SpannableText(
            spannableText,
            "actual_interest_rate_key",
            spanColor = resources.getColor(R.color.primary_accent_1),
            typeFace = Typeface.DEFAULT_BOLD,
            spanStyle = SpanStyle(fontSize = 28.sp),
        )

        showInfoDialogWithSpannable(
            description = getString(R.string.actual_interest_rate_message_key),
            spannable = arrayOf(text1, text2, text3),
            positiveBtnText = confirmText,
            negativeBtnText = getString(R.string.cancel_key),
            onPositiveButtonClick = {
                isSignLoan = true
                showPinConfirmation()
            },
            title = getString(R.string.attention_key),
            onNegativeButtonClick = onCancelClick@{},
        )
    }

    /**
     * Setting the flag before the PIN makes onInputDialogResult sign the terms of
     * bankingViewModel.selectedAttachCard.
     */
    internal fun signAttachCard() {
        isCardSignFlow = true
        showPinConfirmation()
    }

    /**
     * Only the confirm button sets UNBLOCK_CARD_REQUEST_CODE. The unblock then uses the number of
     * bankingViewModel.selectedBankCard.
     */
    internal fun unBlockCard() {
        val title = getString(R.string.hey_wait_alert_title_key)
        val message = getString(R.string.unblock_card_info_message_key)
        val confirmButton = getString(R.string.confirm_key)
        val cancelButton = getString(R.string.cancel_key)

        showInfoDialog(
            message,
            confirmButton,
            cancelButton,
            {
                biometricAuthenticator.requestType = UNBLOCK_CARD_REQUEST_CODE
                showPinConfirmation()
            },
            title = title
        )
    }

    /**
     * Shows the maximum combined amount in AMD. A missing value is formatted from an empty string.
     */
    internal fun showCombineLimitDialog() {
        val maxAmount = loanViewModel.combineLoansLiveData.value?.maxSumAmount
        childFragmentManager.showCardDialog(
            getString(R.string.combine_limit_key),
            status = Pair(
                first = getFormattedMoney(maxAmount ?: "") + " " + getString(R.string.amd_key),
                second = R.color.warning,
            ),
            statusIcon = Pair(
                first = R.drawable.ic_mn_info,
                second = R.color.warning,
            ),
            subtext = getString(R.string.combined_loans_amount_info_message_key),
            actionButton = getString(R.string.ok_got_it_key),
            actionButtonBackground = R.drawable.selector_green_btn
        )
    }

    /**
     * Copies the payment source's fields into an AttachCardModel for the shared dialog.
     * Remove-and-reattach deletes through paymentViewModel.
     */
    internal fun showInvalidDialog(card: PaymentSource?) {
        val cardModel = AttachCardModel()
        cardModel.bindingId = card?.bindingId
        cardModel.cardName = card?.accountCategoryName
        cardModel.cardType = card?.cardType
        cardModel.cardNumber = getCardNumber(card?.cardId, card?.expiryDate)
        cardModel.cardVerificationType = card?.cardVerificationType ?: 0

        showAttachCardDialog(
            cardModel,
            onRemoveAndReattach = { bindingId ->
                paymentViewModel.deleteAttachCard(bindingId)
            })
    }

    /**
     * Single-argument overload that shows a notification rather than a dialog. The composables
     * receive it as ::showInfoDialog.
     */
    internal fun showInfoDialog(text: String) {
        showNotification(text)
    }

    /**
     * Confirming marks the delete with 104, which makes onAttachCardResult reload the attached
     * cards. A null subtitle deletes with "".
     */
    internal fun showDeleteDialog(subTitle: String?) {
        val message = getString(R.string.delete_card_message_key)
        val confirmButton = getString(R.string.yes_key)
        val cancelButton = getString(R.string.no_key)
        val title = getString(R.string.warning_key)

        showWarningDialog(
            message,
            confirmButton,
            cancelButton,
            onPositiveButtonClick = {
                biometricAuthenticator.requestType = 104
                bankingViewModel.deleteAttachCard(subTitle.orEmpty())
            },
            {},
            title = title
        )
    }

    /**
     * A non-synced user is sent to synchronization with the loan-restriction source. Otherwise the
     * disable request code is set and confirmation leads to the PIN.
     */
    internal fun showLoanRestrictionDialog(
        message: String,
        title: String,
        isNotSyncedDialog: Boolean
    ) {
        val confirmButton = getString(R.string.confirm_key)

        if (isNotSyncedDialog) {
            showInfoDialog(
                message = message,
                onPositiveButtonClick = {
                    startActivity(
                        openPageFromCommonIntent(
                            requireActivity() as FragmentActivity,
                            SYNCHRONIZATION_CHOOSER_ACTION
                        ).apply {
                            putExtra(
                                "syncOpenSource",
                                SynchronizationOpenSource.OPEN_LOAN_RESTRICTION
                            )
                        }
                    )
                },
                title = title
            )
        } else {
            // Set before the warning is shown, so cancelling leaves this code set until the next
            // PIN action sets another one.
            biometricAuthenticator.requestType = DISABLE_LOAN_PRODUCT_REQUEST_CODE
            showWarningDialog(
                message = message,
                positiveBtnText = confirmButton,
                onPositiveButtonClick = { showPinConfirmation() },
                title = title
            )
        }
    }

    // Hosts the banking navigation graph together with the order-card, card-notification,
    // statement, combine-loan and rocket-loan overlays.
    @Composable
    fun InitNavigation(startDestination: String = BankingNavigationEnum.BANKING_VIEW.graph) {
        // Back on the graph and the BackHandler share this action: close the fragment on the start
        // route, otherwise pop one screen.
        val onBack: () -> Unit = { handleNavigationRoute(startDestination) }
        // All four transitions are None, so screen changes in the main graph happen without
        // animation.
        NavHost(
            navController,
            startDestination,
            enterTransition = { EnterTransition.None },
            exitTransition = { ExitTransition.None },
            popEnterTransition = { EnterTransition.None },
            popExitTransition = { ExitTransition.None }
        ) {
            // startDestination is passed in the position named openOrderCard, which reaches
            // OverdueLoansView as its start route.
            initNavigationGraph(onBack, startDestination, this)
        }
        // The order-card flow is always composed next to the graph. The Boolean tells it whether
        // the fragment was opened for credit lines.
        OrderNewCardFlow(
            orderCardViewModel,
            orderCardNavController,
            userViewModel,
            ::showNotification,
            requireContext(),
            ::navigateToSyncFlow,
            sectionToOpen == BankingSectionType.CREDIT_LINES,
            calendarViewModel.singleSelectedDate,
            ::showShouldPinForCardSettings,
            BankingNavigationEnum.CHOOSE_TYPE.graph,
            paymentViewModel::getOrderCardPaymentSource,
            paymentViewModel.selectedPaymentSourceLiveData,
            paymentViewModel,
            searchPaymentViewModel,
            ::showInvalidDialog,
            ::onLearnMoreClick,
            ::onDisplayBalanceClick,
            ::onSumUpClose,
            ::showNotificationWithTitle
        )
        // The terms sheet is composed only while the LiveData holds true. confirmBtnClick and
        // openCardNotificationSettings turn it on, and the handlers above turn it off.
        if (bankingViewModel.showCardNotificationSignView.observeAsState().value == true) {
            CardNotificationSignView(
                closeBottomSheet = { hideCardNotificationSign() },
                loaderState = bankingViewModel.loaderState,
                onClick = { acceptCardNotificationTerms() },
                openWebView = { openCardNotificationTerms() },
                setCardNotificationLiveData = bankingViewModel.setCardNotificationLiveData
            )
        }
        // The PDF chooser stays up while the flag is true. Closing it posts false through
        // hideStatementPdfView.
        if (showStatementPdfView.observeAsState().value == true) {
            ShowStatementPdfChooser(pdfFile, { hideStatementPdfView() }) { action: PdfReaderBtnAction ->
                handlePdfReaderAction(action)
            }
        }
        // The combine-loan flow receives its controller and the dialog and PIN entry points it
        // needs. Its results arrive through the observers registered in onCreate.
        CombineBottomSheetFlow(
            loanViewModel,
            combineNavController,
            ::showNotification,
            ::showCombineLimitDialog,
            paymentViewModel,
            ::openCombineCommissionPaymentSource,
            ::signCombineLoan
        )
        // The rocket-loan flow shares rocketLoanHelper with loanViewModel. The rocket-loan
        // handlers pop its controller back to ADD_NEW_LOAN.
        AddNewRocketLoanFlow(
            loanViewModel,
            rocketLoanNavController,
            ShowInfoDialog(this),
            rocketLoanHelper,
            ::openIdBankBranches
        )
        // Takes over system back while this composition is active, using the same route rule as
        // the graph's own back actions.
        BackHandler { handleNavigationRoute(startDestination) }
    }

    override fun navigateToHome() {
        // The controller exists only after the first composition. Before that, the call does
        // nothing, and on the main screen it does not push a second copy.
        if (this::navController.isInitialized) {
            if (navController.currentDestination?.route != BankingNavigationEnum.BANKING_VIEW.graph) {
                navController.navigate(BankingNavigationEnum.BANKING_VIEW.graph)
            }
        }
    }

    protected fun openHtmlPage(html: String) {
        // Kotlin's "\\\\" is a regex that matches one backslash, so each backslash is removed. For
        // example, \" turns into ".
        val htmlText = html.replace("\\\\".toRegex(), "")
        // A string that is empty after the backslashes are removed launches nothing.
        if (!TextUtils.isEmpty(htmlText)) {
            htmlLauncher.launch(requireActivity()
                    .openPageFromCommonIntent(WEVIEW_ACTION)
                    .apply {
                        putExtra("url", htmlText)
                        putExtra("type", "html")
                    })
            // Clears the payment result so handleCardPaymentResult does not act on the same HTML
            // response again.
            orderCardViewModel.refillCardLiveData.postValue(null)
        }
    }


    /**
     * Only error code 7 falls back to the PIN page. Every other biometric error leaves the action
     * pending without a PIN.
     */
    override fun onAuthenticationError(errorCode: Int, errorMsg: String?) {
        if (errorCode == 7) {
            openPinPage()
        }
    }

    /**
     * A failed attempt needs no handling here; the biometric prompt stays open for another try.
     */
    override fun onAuthenticationFailed() {
        // do nothing
    }

    /**
     * A successful biometric check stands in for typing the PIN, so the stored PIN is routed as if
     * it had been entered.
     */
    override fun onAuthenticationSucceeded() {
        onInputDialogResult(userViewModel.getUserPin())
    }

    /**
     * Reads the arguments written by newInstance, creates the Google Pay client, hooks story
     * actions, and registers the observers. Everything here runs before the view, and so before
     * any navigation controller, exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bankingViewModel.initDefaultPositions(requireContext())

        // Resets the section expand state unless the caller passed false. newInstance stores true
        // by default.
        if (arguments?.getBoolean("needToResetBanking") == true) {
            bankingViewModel.resetExpandState()
        }
        // A missing key reads as false, while missing arguments leave null. Both act as false.
        needToFilterCardData = arguments?.getBoolean("needToFilterCardData")
        // The section name stored by newInstance is mapped back to its enum by getSection.
        sectionToOpen = BankingSectionType.getSection(arguments?.getString("sectionToOpen"))

        arguments?.getParcelable<SelectedSectionEnum>("SelectedSectionEnum")?.let {
            innerSelectedSection = it
        }

        tapAndPayClient = TapAndPay.getClient(requireActivity())

        // The callback is kept in a field and hands each story action to onStoryActionClick.
        callback = storyObservable.storyActionModel.onPropertyChange(onStoryActionClickListener)

        //check if need to open card notification settings
        arguments?.getParcelable<CardNotificationSettings>("cardNotificationSettings")?.apply {
            bankingViewModel.selectedCardNotificationSettings = this
        }
        // An explicit start route set here overrides the section-based one in
        // BankingNavControllers.
        startDestination = arguments?.getSerializable("startDestination") as BankingNavigationEnum?
        (arguments?.getSerializable("loanType") as ApplyLoanType?)?.let {
            loanViewModel.applyLoanType = it
            // A loan-type argument starts the loan product request immediately, using
            // bankingViewModel's loader.
            loanViewModel.getLoanProductsInfo(it.value, true, loaderState = bankingViewModel.loaderState)
        }


        /*
           ************* LiveData Observers******************
         */
        bankingViewModel.bankingSliderDetailsLiveData.observe(this, ::onStoriesResult)
        // Every observer uses the fragment as lifecycle owner, not the view lifecycle, so each
        // stays registered across view recreation until the fragment is destroyed.
        loanViewModel.openWebPageLiveData.observe(this) { onWebViewDataReceived(this, it) }
        userViewModel.userLiveData.observe(this) { onUserAccountResult(this, it) }
        bankingViewModel.blockBankCardLiveData.observe(this) { onCardBlockedResult(this, it) }
        bankingViewModel.setPaymentLimitLiveData.observe(this) { onUserDataRefreshResult(this, it) }
        bankingViewModel.unblockBankCardLiveData.observe(this) { onCardUnblockResult(this, it) }
        bankingViewModel.activateBankCardLiveData.observe(this) { onCardActivationResult(this, it) }
        bankingViewModel.deleteBankCardLiveData.observe(this) { onAttachCardResult(this, it) }
        bankingViewModel.removeAliasLiveData.observe(this) { onCardOperationResult(this, it) }
        bankingViewModel.attachLoanLiveData.observe(this) { onMainModelChanged(this, it) }
        orderCardViewModel.getOnlineCardTypeResponseModel.observe(this) { onErrorOnlyResult(this, it) }
        payAndTransferViewModel.checkPaymentLiveData.observe(this) { onPaymentItemResult(this, it) }
        bankingViewModel.attachCardByBindingIdLiveData.observe(this) { onAttachCardModelResult(this, it) }
        payAndTransferViewModel.loaderState.observe(this) { onLoaderStateChanged(this, it) }
        // The observer also makes these LiveData active and keeps them updated for as long
        // as the fragment lives.
        bankingViewModel.getCreditLineInfoLiveData().observe(this) { onCreditLineInfoResult(this, it) }
        payAndTransferViewModel.serviceLiveData.observe(this) { onMainServiceResult(this, it) }
        payAndTransferViewModel.groupServiceLiveData.observe(this) { onGroupDataResult(this, it) }
        bankingViewModel.signAttachCardTermsLiveData.observe(this) { onSignTermsResult(this, it) }
        bankingViewModel.showNoNetworkLiveData.observe(this) { onErrorCodeResult(this, it) }
        bankingViewModel.getStatement.observe(this) { onStatementResult(this, it) }
        bankingViewModel.sentStatementToEmail.observe(this, showEmailSentResult)
        payAndTransferViewModel.betWeenAccountPaymentSourcesLiveData.observe(this, openPaymentOrShowError)
        bankingViewModel.getNavigateToBankingInnerViewLiveData().observe(this, navigateToSliderView)
        bankingViewModel.getDataForGooglePayLiveData.observe(this, handleGooglePayInfoResult)
        bankingViewModel.updateCardNotificationLiveData.observe(this, showNotificationSettingsResult)
        bankingViewModel.setCardNotificationLiveData.observe(this, handleCardNotificationResult)
        bankingViewModel.cardNotificationLiveData.observe(this, showCardErrorResult)
        loanViewModel.signLoanMessageLiveData.observe(this, signCombineLoanFromPair)
        loanViewModel.rocketLineGroupingInfoLiveData.observe(this, handleCombineTermsResult)
        loanViewModel.rocketLineExtensionResult.observe(this, handleCombineTermsAccepted)
        loanViewModel.loanOffertaLiveData.observe(this, showLoanErrorResult)
        loanViewModel.loanLeafletLiveData.observe(this, showCombineLoanErrorResult)
        loanViewModel.combineRocketResponseLiveData.observe(this, handleCombineLoanResult)
        loanViewModel.initRocketLineCombine.observe(this, handleGroupingTermsResult)
        // This lambda calls the two-argument handleCombineLoanResult function, not the Observer
        // property of the same name registered just above.
        loanViewModel.termRocketLineCombine.observe(this) { handleCombineLoanResult(this, it) }
        paymentViewModel.responseLiveData.observe(this) { handleSelectedSourcesResult(this, it) }
        paymentViewModel.defaultPaymentSourceLiveData.observe(this) { handleCommissionSourceResult(this, it) }
        loanViewModel.signLoanLiveData.observe(this) { handleSignLoanResult(this, it) }
        loanViewModel.signLoanResponseLiveData.observe(this) { handleRocketLoanResult(this, it) }
        loanViewModel.requestAuthLiveData.observe(this) { handleBiometricRequestType(this, it) }
        loanViewModel.rocketLoanErrorLiveData.observe(this) { handleLoanErrorModel(this, it) }
        loanViewModel.getLoanProductsAccessibilityLiveData.observe(this) { handleLoaderResult(this, it) }
        loanViewModel.disableLoanProductLiveData.observe(this) { handleDisableLoanProductResult(this, it) }
        orderCardViewModel.orderCardsInfoErrorModel.observe(this) { handleOrderCardError(this, it) }
        orderCardViewModel.clientInfoLiveData.observe(this) { handleNotificationSettingsResult(this, it) }
        orderCardViewModel.openCardReader.observe(this) { handleCardReaderFlag(this, it) }
        orderCardViewModel.refillCardLiveData.observe(this) { handleCardPaymentResult(this, it) }
        paymentViewModel.loaderState.observe(this) { handleOrderCardLoader(this, it) }
        orderCardViewModel.openWebPageLiveData.observe(this) { handleOrderCardWebView(this, it) }
        orderCardViewModel.setCardLiveData.observe(this) { handleCardOrderResult(this, it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs on every view creation: refreshes the profile image, clears the CES info so its
        // dialog waits for new data, and gives loanViewModel the shared rocket-loan helper.
        userViewModel.getUserProfileImage(true)
        bankingViewModel.userCesInfoLiveData.postValue(null)
        loanViewModel.loanHelper = rocketLoanHelper

        // The fragment has no layout. Its view is a ComposeView whose content creates the
        // controllers and the navigation.
        return ComposeView(requireContext()).apply {
            setContent {
                BankingNavControllers()
            }
        }
    }

    override fun onDestroy() {
        // Removes the same callback object registered in onCreate, so the story observable no
        // longer calls into the destroyed fragment.
        storyObservable.storyActionModel.removeOnPropertyChangedCallback(callback)
        super.onDestroy()
    }

    /**
     * Fetches the attach card by binding id, or "" without one. onAttachCardModelResult then
     * updates it or opens its terms.
     */
    fun onDisplayBalanceClick(item: PaymentSource?) {
        bankingViewModel.getAttachCardByBindingId(item?.bindingId.orEmpty())
    }

    /**
     * Explains why a card's balance is unavailable. The button runs handleLearnMore, which dials
     * only for status 3.
     */
    fun onLearnMoreClick(item: PaymentSource?) {
        parentFragmentManager.showCardDialog(
            title = getString(R.string.card_status_title_key),
            icon = getAttachCardIcon(item?.cardType),
            cardName = item?.accountCategoryName,
            cardNumber = getFormattedCardData(item),
            status = (R.string.balance_not_available_key to R.color.neutral_3),
            statusIcon = R.drawable.ic_mn_info to R.color.warning,
            subtext = getTranslation(item?.statusDescription, preferencesManager.getLanguage()),
            titleBackground = R.drawable.background_card_dialog_warning,
            // status 3 offers a call to the contact center instead of a plain acknowledgement
            actionButton = if (item?.status == 3) {
                getString(R.string.call_to_idram_contact_center_key)
            } else {
                getString(R.string.ok_got_it_key)
            },
            onActionButton = { handleLearnMore(item, this) }
        )
    }

    override fun onPreferenceChange(key: String) {
        // Reloads the whole screen when the language or the grid layout setting changes. Other
        // keys are ignored.
        when (key) {
            "selectedLanguage",
            "isGridLayout" -> {
                getBankingData()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loads the requested section, or everything when none was requested, once the view
        // exists.
        getBankingData(sectionToOpen)
    }

    /**
     * The keys below hold the same strings that onCreate and newInstance write out literally.
     */
    companion object {
        const val BANKING_FRAGMENT_TAG: String = "BankingFragmentTag"
        private const val START_DESTINATION: String = "startDestination"
        private const val SECTION_TO_OPEN: String = "sectionToOpen"
        private const val NEED_TO_FILTER_CARD_DATA: String = "needToFilterCardData"
        private const val NEED_TO_RESET_BANKING: String = "needToResetBanking"
        private const val INNER_SELECTED_SECTION: String = "SelectedSectionEnum"
        private const val LOAN_TYPE: String = "loanType"
        private const val CARD_NOTIFICATION_SETTINGS: String = "cardNotificationSettings"
        /**
         * Same name as the file that onStatementResult writes, so downloaded copies are named
         * after it.
         */
        const val STATEMENT_FILE_NAME: String = "Statement.pdf"

        /**
         * Builds the argument Bundle that onCreate reads. needToRestSections is stored as
         * "needToResetBanking", defaulting to true.
         */
        @JvmStatic
        fun newInstance(
            sectionTypeToOpen: BankingSectionType? = null,
            startDestination: BankingNavigationEnum? = null,
            cardNotificationSettings: CardNotificationSettings? = null,
            innerSelectedSection: SelectedSectionEnum? = null,
            loanType: ApplyLoanType? = null,
            needToRestSections: Boolean = true,
            needToFilterCardData: Boolean = false,
        ): BankingFragment = BankingFragment().apply {
            arguments = Bundle().apply {
                putBoolean("needToResetBanking", needToRestSections)
                // Only the enum name is stored, and BankingSectionType.getSection turns it back
                // into the enum in onCreate.
                if (sectionTypeToOpen?.name != null) putString(
                    "sectionToOpen",
                    sectionTypeToOpen.name
                )
                cardNotificationSettings?.also {
                    putParcelable("cardNotificationSettings", it)
                }
                startDestination?.also {
                    putSerializable("startDestination", it)
                }
                innerSelectedSection?.also {
                    // Stored under "SelectedSectionEnum", the key from which onCreate restores
                    // innerSelectedSection.
                    putParcelable("SelectedSectionEnum", innerSelectedSection)
                }
                loanType?.also {
                    putSerializable("loanType", it)
                }
                // Always written, so onCreate reads false rather than null when the caller does
                // not ask for filtering.
                putBoolean("needToFilterCardData", needToFilterCardData)
            }
        }

    }

}
