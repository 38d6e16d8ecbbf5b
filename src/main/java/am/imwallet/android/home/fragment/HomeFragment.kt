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
import am.idram.library.util.BANK_CARD_TRANSFER_SERVICE_ID
import am.idram.library.util.BiometricAuthenticator
import am.idram.library.util.IDRAM_BRANCHES_WITHDRAW_SERVICE_ID
import am.idram.library.util.ID_GET_TICKET_DEBT
import am.idram.library.util.PreferencesManager
import am.idram.library.util.ORDER_NEW_CARD
import am.idram.library.util.SUCCESS
import am.idram.library.util.TO_OTHER_IDRAM_ID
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
import am.idram.library.authorization.data.UserStatusEnum
import am.idram.library.authorization.data.response_model.ApplicationConfigResponseModel
import am.idram.library.banking_new.data.BankingNavigationEnum
import am.idram.library.banking_new.data.WebViewDataClass
import am.idram.library.payment_screen.data.ApplyLoanType
import am.idram.library.stories.data.StoryChild
import am.idram.library.stories.data.StorySliderData
import am.idram.library.stories.data.Translation
import am.idram.library.util.getTranslationByLanguage
import am.idram.library.util.SynchronizationOpenSource
import am.imwallet.android.R
import am.imwallet.android.activity.CmtplSearchActivity
import am.imwallet.android.activity.TransferSearchActivity
import am.imwallet.android.activity.WebViewActivity
import am.imwallet.android.activity.bankcard.AttachCardActivity
import am.imwallet.android.activity.bankcard.RefillCardActivity
import am.imwallet.android.activity.banking.BankDepositActivity
import am.imwallet.android.activity.banking.CreditLineInfoActivity
import am.imwallet.android.activity.payment.CellPhoneDetailsSearch
import am.imwallet.android.activity.payment.LoanRepayment
import am.imwallet.android.activity.payment.SelectParkingPaymentOption
import am.imwallet.android.activity.payment.SelectPoliceFinePaymentOption
import am.imwallet.android.activity.payment.property_tax.PropertyTaxPeriodChooserActivity
import am.imwallet.android.activity.personal.ChatAndPayInfoActivity
import am.imwallet.android.activity.personal.GetPrizeActivity
import am.imwallet.android.activity.personal.PasswordManagementActivity
import am.imwallet.android.activity.personal.PinCodeManagementActivity
import am.imwallet.android.activity.personal.PrizeActivity
import am.imwallet.android.activity.personal.UpgradeManagementActivity
import am.imwallet.android.activity.personal.UserDetailsActivity
import am.imwallet.android.activity.personal.power_one.PowerOneActivity
import am.imwallet.android.activity.refill.IdramLocationActivity
import am.imwallet.android.activity.refill.loan.GetLoanActivity
import am.imwallet.android.activity.syncronization.SynchronizationChooserActivity
import am.imwallet.android.activity.transfer.Transfer
import am.imwallet.android.activity.transfer.TransferToIDPayAccountCheckActivity
import am.imwallet.android.activity.withdraw.SelectWithdrawBankActivity
import am.imwallet.android.data.ServiceCommissionModel
import am.imwallet.android.fastmoney.FastMoneyTransferCompaniesActivity
import am.imwallet.android.partners.activity.PartnerCategoryActivity
import am.imwallet.android.partners.activity.PartnersActivity
import am.imwallet.android.util.checkPackageExists
import am.imwallet.android.util.setPropertyAndLandModel
import am.imwallet.android.util.setPropertyModel
import android.net.Uri
import am.idram.library.banking_new.data.RocketLineWIthUiSettingsData
import am.idram.library.group.data.NavigationEnum
import am.idram.library.group.data.NewGroupTypeEnum
import am.idram.library.group.data.response_model.MyCar
import am.idram.library.payment_screen.fragment.PayAndTransferFragment
import am.idram.library.util.MatrixTransformation
import am.idram.library.util.dpToPx
import am.idram.library.util.gone
import am.idram.library.util.loadImageWithFullPath
import am.idram.library.util.show
import am.imwallet.android.activity.syncronization.SsnSynchronizationActivity
import am.imwallet.android.util.Formatter
import am.imwallet.android.util.Helper
import android.app.Activity
import android.content.res.ColorStateList
import androidx.activity.result.ActivityResult
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.fragment.BankingFragment
import am.idram.library.group.data.CategoriesEnum
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.payment_screen.data.responce_model.PaymentResponseModel
import am.idram.library.payment_screen.fragment.CheckCVVFragment
import am.idram.library.util.getIdramString
import am.imwallet.android.util.show
import androidx.lifecycle.MutableLiveData
import am.idram.library.authorization.data.UserStatusByGroupType
import am.idram.library.authorization.data.response_model.UserBalanceInfo
import am.idram.library.base.CommonLibrary
import am.idram.library.stories.data.StoryActivityActionModel
import am.idram.library.util.ApplicationTye
import am.imwallet.android.activity.payment.tuitionpayments.getStringByIdName
import com.google.firebase.analytics.FirebaseAnalytics
import com.onesignal.OneSignal
import am.idram.library.groups_new.compose.view.DualPairMapFactory
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.GroupDataModel
import am.idram.library.payment_screen.data.MainServiceDataModel
import am.idram.library.payment_screen.data.OpenType
import am.idram.library.payment_screen.data.PayAndTransferOpenAction
import am.idram.library.payment_screen.data.RocketLineData
import am.idram.library.payment_screen.data.ServiceActionType
import am.idram.library.payment_screen.data.request_model.IdramServiceCheckRequestModel
import am.idram.library.payment_screen.fragment.GroupServiceChooserFragment
import am.idram.library.payment_screen.fragment.PaymentFragment
import am.idram.library.payment_screen.fragment.PaymentSearchFragment
import am.idram.library.payment_screen.fragment.SearchChooserFragment
import am.idram.library.service_new.data.Child
import am.imwallet.android.activity.TicketsActivity
import am.imwallet.android.activity.TicketsPaymentActivity
import am.imwallet.android.activity.personal.PrizeInfoActivity
import am.imwallet.android.activity.withdraw.WithdrawIdramBranchActivity
import am.imwallet.android.data.events.Event
import android.os.Parcelable
import androidx.core.view.isVisible
import java.io.Serializable
import am.idram.library.banking_new.data.SelectedSectionEnum
import am.idram.library.bookmark_manager.BookmarkManager
import am.idram.library.payment_screen.fragment.TaxesPaymentFragment
import am.idram.library.banking_new.compose.view.AddNewRocketLoanFlow
import am.idram.library.banking_new.compose.view.OrderNewCardFlow
import am.idram.library.payment_screen.fragment.TopUpFragment
import am.idram.library.util.USER_DETAIL_ACTION
import am.idram.library.util.openPageFromCommonIntent
import am.idram.library.util.userStatusAction
import am.imwallet.android.activity.banking.RocketLineActivity
import am.imwallet.android.activity.notification.NotificationActivity
import android.widget.RadioGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.compose.rememberNavController
import am.idram.library.banking_new.fragment.SuggestionFragmentNew
import am.idram.library.payment_screen.data.PayTransferItemModel
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import am.idram.library.util.makeLog
import am.imwallet.android.home.data.GroupOpenActionEnum
import am.imwallet.android.home.data.IdPlusCardModel
import am.imwallet.android.partners.data.Category
import am.imwallet.android.partners.data.PartnerCategoryType
import am.idram.library.authorization.activity.ConfirmPinActivity
import am.idram.library.banking_new.compose.view.getCardNumber
import am.idram.library.payment_screen.compose.view.VerificationType
import am.idram.library.payment_screen.data.AttachCardModel
import am.idram.library.payment_screen.fragment.VerifySmsFragment
import am.idram.library.stories.activity.StoriesActivity
import am.idram.library.util.SpannableText
import am.idram.library.util.setSpannableText
import am.idram.library.util.showAttachCardDialog
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import am.idram.library.util.getStatusBarHeight
import am.imwallet.android.activity.main.MainActivity
import am.imwallet.android.show_case_view.ShowcaseManager
import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import android.annotation.SuppressLint
import android.graphics.Rect
import androidx.biometric.BiometricPrompt
import am.idram.library.stories.viewmodel.onPropertyChange
import android.view.LayoutInflater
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
import com.faltenreich.skeletonlayout.applySkeleton
import java.lang.ref.WeakReference
import kotlinx.coroutines.delay
import am.idram.library.more_screen.compose.composeUtil.getAttachCardIcon
import am.idram.library.more_screen.compose.composeUtil.getTranslation
import am.idram.library.payment_screen.compose.composeUtil.getFormattedCardData
import am.idram.library.util.showCardDialog
import am.idram.library.util.WEVIEW_ACTION

/**
 * Home screen. It renders the bonus and banking card sections and the pay/transfer favourites, and
 * routes payment, banking and order-card results to other fragments.
 *
 * Home screen fragment that connects view-model streams to top-level handlers. Each handler
 * receives this fragment as its first argument.
 *
 * Serves as its own bookmark helper and biometric callback. onError and onSuccess both stop the
 * loader, so neither path leaves it running.
 */
class HomeFragment : BaseFragment(), BookmarkHelperInterface,
    BiometricAuthenticator.BiometricCallback {
    /**
     * Assigned in onCreateView. Every handler that touches a view goes through it, so none of them
     * may run before the view has been inflated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentHomeBinding
    /**
     * Loaded from userViewModel in onCreateView. balanceSettings is taken from its per-account
     * map, and onCardTypeClick passes this object back to updateUserSettings after changing the
     * selected section.
     */
    private lateinit var userSettings: UserSettings

    /**
     * Koin's inject() resolves these lazily on first access. The same StoryObservable instance
     * carries story button actions, finish requests and transfer results between this fragment and
     * the stories screen.
     */
    private val preferencesManager: PreferencesManager by inject()
    private val storiesViewModel: StoriesViewModel by inject()
    private val storyObservable: StoryObservable by inject()

    /**
     * Koin's viewModel() scopes these to this fragment. calendarViewModel comes from
     * activityViewModel(), and searchPaymentViewModel and groupServiceSharedLiveData come from
     * sharedViewModel(), so those three live in the activity's store and are shared with other
     * fragments of the same activity.
     */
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


    /**
     * Story section last opened. It is kept across onResume reloads so onStoriesResult can select
     * the same section again. The lookup uses indexOf, so it depends on StoryData equality, and a
     * section that has vanished from the list gives -1.
     */
    private var selectedStory: StoryData? = null
    /**
     * Set to false while the jailbreak notice is open and back to true when the notice is
     * confirmed. showTooltip() returns at once while it is false, so the tooltip tour cannot start
     * on top of that notice.
     */
    private var showTooltip: Boolean = true

    /**
     * The placeholders are built over the pay/transfer, idPlus and stories recyclers in
     * onCreateView. showSkeleton or show marks the start of a load, and showOriginal reveals the
     * real rows again, so every success and error path that ends a load calls showOriginal.
     */
    private lateinit var payTransferSkeleton: Skeleton
    // Data members
    private lateinit var idPlusSkeleton: Skeleton
    private lateinit var storiesSkeleton: Skeleton

    /**
     * Set when the car list fails to load.
     *
     * Decides whether the car button retries loading or opens the garage screen.
     */
    private var isCarResponseError: Boolean = false
    /**
     * Last account delivered to onUserAccountResult. It stays null until the first success, so
     * checks such as isBankClient == true or the premium-status test treat a missing account as
     * false or not premium.
     */
    private var userAccount: UserAccount? = null
    /**
     * Display strings kept so the balance toggles can restore them after hiding. The card and
     * credit line texts carry the currency label. rocketCardBalance may hold a status message such
     * as "in process" instead of an amount. Each stays null until its result arrives.
     */
    private var rocketCardAccount: String? = null
    private var rocketCardBalance: String? = null
    private var rocketLineBalance: String? = null
    private var walletBalance: String? = null
    /**
     * Card from the last successful rocket card result. toggleRocketCardBalance reads its status,
     * and toggling is allowed only for statuses 4 and 6, the ones that show a balance.
     */
    private var rocketCard: CardFilteredData? = null
    /**
     * Both controllers are created by rememberNavController inside the Compose content set in
     * onCreateView. The loan and card-order result handlers pop and navigate them from outside
     * Compose, so such a result must not arrive before the content has composed once.
     */
    private lateinit var rocketLoanNavController: NavHostController
    private lateinit var orderCardNavController: NavHostController
    /**
     * Must be initialized before a successful balance result arrives, or reading it throws.
     *
     * Must be set before any toggle or ID Plus handler runs, or the lateinit access throws.
     */
    private lateinit var balanceSettings: UserBalanceSettings
    /**
     * Which home section is shown, banking or bonus. It is restored from
     * balanceSettings.selectedBankingSection and changed only by onCardTypeClick. The rocket card,
     * wallet balance, credit line and idPlus handlers compare against it and drop results for the
     * section that is hidden.
     */
    private lateinit var selectedSectionType: HomeSectionTypeEnum

    /**
     * Bookmark last tapped in the favorites list, assigned in onFavoritesItemClick before the
     * bookmark is opened.
     */
    private var selectedMemo: Memo? = null

    /**
     * Handle returned by onPropertyChange in onCreate. The injected observable is not
     * lifecycle-aware and would keep calling into this fragment, so onDestroy removes the handle.
     */
    private lateinit var callback: Observable.OnPropertyChangedCallback

    /**
     * Activity-scoped holder. handleGroupResult stores the loaded group data here and then opens
     * GroupServiceChooserFragment through newInstance() with no arguments, so the data travels
     * only through this shared object.
     */
    private val groupServiceSharedLiveData: GroupServiceSharedLiveData by sharedViewModel()

    /**
     * The stories adapter is built lazily on first access, which is in onCreateView, and takes the
     * app language at that moment. A language change therefore applies only to a new fragment
     * instance. Like the adapters below, it calls back into this fragment through a method
     * reference.
     */
    private val storiesAdapter by lazy {
        StoriesAdapter(userViewModel.getAppLanguage(), ::onStoryItemClick)
    }

    /**
     * The pay/transfer adapters are swapped into the same recycler by tab. Each is created once
     * and reused, so switching tabs keeps an adapter's last list until new data is submitted.
     */
    private val transferPayCarAdapter by lazy {
        TransferPayCarAdapter(::onCarItemClick)
    }

    private val transferPayFavoritesAdapter by lazy {
        TransferPayFavoritesAdapter(::onFavoritesItemClick)
    }

    private val transferPayGroupAdapter by lazy {
        TransferPayGroupAdapter(::onGroupItemClick)
    }

    private val transferPayHomeAdapter by lazy {
        TransferPayHomeAdapter(::onPayTransferItemClick)
    }

    private val transferPayPartnersAdapter by lazy {
        TransferPayPartnersAdapter(::onPartnerItemClick)
    }

    /**
     * Two callbacks: tapping a card opens the companion app, and tapping its balance stores the
     * card's visibility flag in balanceSettings.
     */
    private val idPlusCardAdapter: IdPlusCardAdapter by lazy { IdPlusCardAdapter(this::onIdPlusItemClick, this::onIdPlusBalanceClick)}

    private val storiesSectionAdapter by lazy {
        HomeSectionChooserAdapter(::onStoriesSectionClick)
    }

    /**
     * Registered as a field initializer, because result launchers must be registered before the
     * fragment starts.
     *
     * Activity-result launchers have to be registered while the fragment is being constructed,
     * before it reaches CREATED. Registering later throws IllegalStateException, which is why
     * these are field initializers rather than being set up in lifecycle callbacks.
     */
    private var htmlLauncer: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Runs for every result code, so the payment view model returns to home even when the
            // page is cancelled. Everything after this only happens on RESULT_OK.
            paymentViewModel.backToHome()
            if (it?.resultCode == Activity.RESULT_OK) {
                // The outcome posted to the story observable depends only on the SUCCESS boolean
                // extra. A missing data intent or a missing extra counts as a failed transfer.
                if (it.data?.getBooleanExtra(SUCCESS, false) == true) {
                    storyObservable.transferResult.set(PaymentResultItem(success = true))
                } else {
                    storyObservable.transferResult.set(PaymentResultItem(success = false))
                }
                storyObservable.isTranfersBlocked.set(it.data?.getBooleanExtra(SUCCESS, false) ?: false)
                // With no data intent nothing more happens once the outcome has been posted.
                val intent = it.data ?: return@registerForActivityResult
                // The returned key runs like a story button. For example a TO_BENNEFICIAR value of
                // "partners_btn" closes the story and opens the partner category list, while an
                // unknown key does nothing.
                val keyToStory = intent.getStringExtra(TO_BENNEFICIAR)
                if (keyToStory != null) {
                    routeToBenefitiars(keyToStory)
                }
            }
        }

    /**
     * Lazy, so it is built in onCreateView. There the same instance is handed to
     * loanViewModel.loanHelper and, through the Compose content, to AddNewRocketLoanFlow.
     */
    private val rocketLoanHelper by lazy { RocketLoanHelper(this, loanViewModel) }

    /**
     * Registered at construction like the other launchers. onStoryItemClick uses it to start
     * StoriesActivity.
     */
    private val storiesLauncherResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
            }
        }
    /**
     * Used by the in-app web pages opened from stories and from identity verification. On
     * RESULT_OK the "webRedirection" extra is parsed to a Uri and passed to MainActivity.handleQr
     * with false; other result codes are ignored. The cast requires the host activity to be
     * MainActivity.
     */
    private val webViewLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                (this.requireActivity() as MainActivity).handleQr(
                    Uri.parse(
                        it.data?.getStringExtra(
                            "webRedirection"
                        )
                    ), false
                )
            }
        }
    /**
     * Launched by openPinPage for ConfirmPinActivity. On RESULT_OK the PIN is read from
     * userViewModel.getUserPin(), not from the result intent, and sent to onInputDialogResult.
     * Cancelling leaves the request unanswered.
     */
    private var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK)
                onInputDialogResult(userViewModel.getUserPin())
        }
    /**
     * Lazy because requireActivity() throws until the fragment is attached. Its requestType
     * records which flow asked for confirmation: ORDER_NEW_CARD from the Compose card flow, or the
     * value emitted by loanViewModel.requestAuthLiveData. onInputDialogResult reads it back.
     */
    private val biometricAuthenticator by lazy {
        BiometricAuthenticator(requireActivity(), this)
    }

    // The web page may name a story action to continue with once the payment is done.
    private fun routeToBenefitiars(keyToStory: String) = handleStoriesAction(keyToStory, null, null)

    /**
     * Reads the user settings stored as JSON under "userSelectedSettings" and, when a OneSignal id
     * is present, registers it with the user view model. The answer arrives on
     * registerUserDeviceId, and onUserSettingsChanged then marks the stored settings as
     * registered.
     */
    private fun checkGCMStatus() {
        val userSettingsString = preferencesManager.sharedPreferences.getString("userSelectedSettings", "")
        val userSettings = Gson().fromJson(userSettingsString, UserSettings::class.java)

        if (!TextUtils.isEmpty(userSettings.userOneSignalId)) {
            userViewModel.registerUserDeviceId(userSettings.userOneSignalId ?: "")
        }
    }

    /**
     * Maps the stored section to its radio button id. The when covers both enum values with no
     * else, so adding a value to HomeSectionTypeEnum stops this from compiling until the new value
     * is handled.
     */
    private fun getCheckedId(): Int =
        when (selectedSectionType) {
            HomeSectionTypeEnum.BANKING -> binding.bankingRadioBtn.id
            HomeSectionTypeEnum.BONUS -> binding.bonusCardsRadioBtn.id
        }

    /**
     * Dispatches a story button key. Keys with a payload are matched by case-insensitive contains
     * in a fixed order, and everything else must equal a when branch exactly. Most branches set
     * finishStory to true so the stories screen can close, then start their target; branches that
     * only send a view-model request leave that to the matching result handler. An empty key does
     * nothing.
     */
    private fun handleStoriesAction(
        storyAction: String,
        storyChild: StoryChild?,
        storyItem: StorySliderData?
    ) {
        if (!TextUtils.isEmpty(storyAction)) {
            // The payload after the prefix is the event id: "promo_btn_42" splits into ["", "42"]
            // and gives "42". Because the key contains the prefix, index 1 always exists, but text
            // after a second occurrence of the prefix is dropped.
            if (storyAction.contains("promo_btn_", ignoreCase = true)) {
                val eventID = storyAction.split("promo_btn_", ignoreCase = true)[1]
                val translation: Translation? = storyChild?.translations?.let {
                    getTranslationByLanguage(userViewModel.getAppLanguage(), it)
                }
                // The title comes from the translation for the app language. A missing child,
                // missing translations or no match for the language all give an empty title.
                val title = storyChild?.translations?.let { translation?.title } ?: ""

                storyObservable.finishStory.set(true)
                startActivity(
                    Intent(requireActivity(), GetPrizeActivity::class.java)
                        .putExtra(
                            GetPrizeActivity.EXTRA_IMAGE_URL,
                            storyChild?.mediaName
                        )
                        .putExtra(
                            GetPrizeActivity.EXTRA_TITLE,
                            title
                        )
                        .putExtra(
                            GetPrizeActivity.EXTRA_EVENT_ID,
                            eventID
                        )
                )
            } else if (storyAction.contains("web_url_btn_", ignoreCase = true)) {
                // Checked before the plain url_btn_ branch because "web_url_btn_" also contains
                // "url_btn_". This branch opens the address in an external viewer, not the in-app
                // web view.
                storyObservable.finishStory.set(true)
                val externalPageUrl = storyAction.split("web_url_btn_", ignoreCase = true)[1]
                // The {{lang}} placeholder is replaced by the app language's localeName. For
                // example "help/{{lang}}/faq" with a localeName of "en" becomes "help/en/faq", and
                // a URL without the placeholder is used as is.
                val finalUrl = if (externalPageUrl.contains("{{lang}}")) {
                    externalPageUrl.replace("{{lang}}", userViewModel.getAppLanguage().localeName)
                } else {
                    externalPageUrl
                }
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(finalUrl)
                startActivity(intent)
            } else if (storyAction.contains(
                    "outside_app_with_user_info_btn_",
                    ignoreCase = true
                )
            ) {
                // The payload goes through userViewModel.getUserInfoFillUrl, which returns the Uri
                // opened outside the app. getUserData() is called first to request fresh account
                // data.
                storyObservable.finishStory.set(true)
                userViewModel.getUserData()
                val externalPageUrl =
                    storyAction.split("outside_app_with_user_info_btn_", ignoreCase = true)[1]
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = userViewModel.getUserInfoFillUrl(externalPageUrl)
                startActivity(intent)
            } else if (storyAction.contains(
                    "inside_app_with_user_info_btn_",
                    ignoreCase = true
                )
            ) {
                // Same payload handling as the previous branch, but the page opens in
                // WebViewActivity through webViewLauncher with navigation shown. A
                // "webRedirection" returned by the page is then handed to MainActivity.handleQr.
                storyObservable.finishStory.set(true)
                userViewModel.getUserData()
                val externalPageUrl =
                    storyAction.split("inside_app_with_user_info_btn_", ignoreCase = true)[1]
                webViewLauncher.launch(
                    Intent(requireContext(), WebViewActivity::class.java)
                        .putExtra(
                            "url",
                            userViewModel.getUserInfoFillUrl(externalPageUrl).toString()
                        )
                        .putExtra("showNavigation", true)
                        .putExtra(
                            "title", getTranslationByLanguage(
                                userViewModel.getAppLanguage(),
                                storyChild?.translations ?: emptyList()
                            )?.title
                        )
                        .putExtra(
                            "pageType", "webPage"
                        )
                )
            } else if (storyAction.contains("url_btn_", ignoreCase = true)) {
                // The in-app variant: the language placeholder is replaced the same way and the
                // page opens in WebViewActivity without waiting for a result.
                val externalPageUrl = storyAction.split("url_btn_", ignoreCase = true)[1]
                val title = storyChild?.translations?.let {
                    getTranslationByLanguage(
                        userViewModel.getAppLanguage(),
                        it
                    )?.title ?: ""
                }
                val finalUrl = if (externalPageUrl.contains("{{lang}}")) {
                    externalPageUrl.replace("{{lang}}", userViewModel.getAppLanguage().localeName)
                } else {
                    externalPageUrl
                }
                storyObservable.finishStory.set(true)
                val intent = Intent(requireContext(), WebViewActivity::class.java)
                intent.putExtra(
                    "url",
                    finalUrl
                )
                intent.putExtra(
                    "showNavigation",
                    true
                )
                intent.putExtra(
                    "title", getTranslationByLanguage(
                        userViewModel.getAppLanguage(),
                        storyChild?.translations ?: emptyList()
                    )?.title
                )
                intent.putExtra(
                    "title",
                    title
                )
                startActivity(intent)
            } else if (storyAction.contains("partners_btn_", ignoreCase = true)) {
                // The payload must be a number. "partners_btn_7" opens category 7, and
                // "partners_btn_x" falls back to category 0.
                val partnerID = storyAction.split("partners_btn_", ignoreCase = true)[1].toIntOrNull() ?: 0
                storyObservable.finishStory.set(true)
                startActivity(
                    Intent(requireContext(), PartnersActivity::class.java).putExtra(
                        PartnersActivity.EXTRA_CATEGORY_ID,
                        partnerID
                    )
                )
            } else {
                // Exact, case-sensitive names. Unlike the prefixed keys above, a differently cased
                // or unknown key falls through every branch and does nothing.
                when (storyAction) {
                    "lottery_coupons_btn" -> {
                        storyObservable.finishStory.set(true)
                        startActivity(
                            Intent(
                                requireContext(),
                                PrizeActivity::class.java
                            )
                        )
                    }

                    "transfer_to_branch_for_cashout_btn" -> {
                        // The story is not closed here. The service arrives on
                        // branchCashOutServiceLiveData, and handleWithdrawBranchResult opens the
                        // withdraw screen or shows the error.
                        storyActionViewModel.getServiceById(IDRAM_BRANCHES_WITHDRAW_SERVICE_ID)
                    }

                    "transfer_to_other_idram_id_btn" -> {
                        storyObservable.finishStory.set(true)

                        // A bare service model carrying only the TO_OTHER_IDRAM_ID service id is
                        // passed to the transfer search under "service".
                        val service = ServiceCommissionModel()
                        service.serviceId = TO_OTHER_IDRAM_ID

                        startActivity(
                            Intent(requireContext(), TransferSearchActivity::class.java)
                                .putExtra("service", service)
                        )
                    }

                    "credit_line_btn" -> {
                        if (storyActionViewModel.getAppConfig()?.isCreditLineEnabled == true) {
                            if (userAccount?.isUserExpiredDocument == true) {
                                startActivity(
                                    Intent(
                                        requireContext(),
                                        CreditLineInfoActivity::class.java
                                    )
                                )
                            } else {
                                showNotification(getString(R.string.expired_document_info_key))
                            }
                        } else {
                            showNotification(getString(R.string.credit_line_unavailable_message_key))
                        }
                    }

                    "password_change_btn" -> {
                        storyObservable.finishStory.set(true)
                        startActivity(
                            Intent(
                                requireContext(),
                                PasswordManagementActivity::class.java
                            )
                        )
                    }

                    "password_recover_btn" -> {
                        // Opens the same screen as "password_change_btn" but with tab_pos_extra =
                        // 1; the change button sends no tab extra. The PIN code pair below follows
                        // the same pattern.
                        storyObservable.finishStory.set(true)
                        startActivity(
                            Intent(
                                requireContext(), PasswordManagementActivity::class.java
                            )
                                .putExtra("tab_pos_extra", 1)
                        )
                    }

                    "pin_code_change_btn" -> {
                        storyObservable.finishStory.set(true)
                        startActivity(
                            Intent(
                                requireContext(), PinCodeManagementActivity::class.java
                            )
                        )
                    }

                    "pin_code_recover_btn" -> {
                        storyObservable.finishStory.set(true)
                        startActivity(
                            Intent(
                                requireContext(), PinCodeManagementActivity::class.java
                            )
                                .putExtra("tab_pos_extra", 1)
                        )
                    }

                    "tickets_btn" -> {
                        // Only the event is requested, and a child without an eventID does
                        // nothing. handleTicketResult later chooses between the ticket list and a
                        // direct debt check.
                        val eventID = storyChild?.eventID
                        eventID?.let { storyActionViewModel.getEvent(it) }
                    }

                    "top_up_with_loan_btn" -> {
                        storyObservable.finishStory.set(true)
                        startActivity(Intent(requireContext(), GetLoanActivity::class.java))
                    }

                    "emoney_limits_restrictions_btn" -> {
                        storyObservable.finishStory.set(true)
                        // The page path includes the app language's backendName, so the limits
                        // document opens in the user's language.
                        startActivity(
                            Intent(
                                requireContext(),
                                WebViewActivity::class.java
                            ).putExtra(
                                "url",
                                "https://web.wallet.example/${userViewModel.getAppLanguage().backendName}/documents/transactionLimits.htm"
                            )
                        )
                    }

                    "chat_pay_btn" -> {
                        storyObservable.finishStory.set(true)
                        startActivity(
                            Intent(
                                requireContext(), ChatAndPayInfoActivity::class.java
                            )
                        )
                    }

                    "share_idpay_btn" -> {
                        storyObservable.finishStory.set(true)
                        // Shares plain text through the system chooser. The null title leaves the
                        // chooser with the platform's default heading.
                        val sendIntent: Intent = Intent(Intent.ACTION_SEND).apply {
                            putExtra(
                                Intent.EXTRA_TEXT,
                                getString(R.string.share_idpay_info_key) + "\n" + "https://pay.wallet.example/apps"
                            )
                            type = "text/plain"
                        }
                        val shareIntent = Intent.createChooser(sendIntent, null)
                        startActivity(shareIntent)
                    }

                    "partners_btn" -> {
                        storyObservable.finishStory.set(true)
                        startActivity(
                            Intent(
                                requireContext(),
                                PartnerCategoryActivity::class.java
                            )
                        )
                    }

                    "partners_hasrocketline_btn" -> {
                        // Both partner filter keys pass category id -1 and differ only in the
                        // category name shown.
                        storyObservable.finishStory.set(true)
                        startActivity(
                            Intent(requireContext(), PartnersActivity::class.java).putExtra(
                                PartnersActivity.EXTRA_CATEGORY_ID, -1
                            ).putExtra(
                                PartnersActivity.EXTRA_CATEGORY_NAME,
                                getString(R.string.rocket_line_zero_key)
                            )
                        )
                    }

                    "partners_hascashback_btn" -> {
                        storyObservable.finishStory.set(true)
                        startActivity(
                            Intent(requireContext(), PartnersActivity::class.java).putExtra(
                                PartnersActivity.EXTRA_CATEGORY_ID, -1
                            ).putExtra(
                                PartnersActivity.EXTRA_CATEGORY_NAME,
                                getString(R.string.cashback_key)
                            )
                        )
                    }

                    "top_up_from_bank_card_btn" -> {
                        storyObservable.finishStory.set(true)
                        startActivity(Intent(requireContext(), RefillCardActivity::class.java))
                    }

                    "become_client_btn" -> {
                        storyObservable.finishStory.set(true)
                    }

                    "apply_loan_btn" -> {
                        storyObservable.finishStory.set(true)
                        // A loan starts only when the application config enables it; otherwise a
                        // notice appears. applyLoanType is set to LOAN before the request, the
                        // request carries the same value, and progress is reported through
                        // loanViewModel.loaderState.
                        val config: ApplicationConfigResponseModel? =
                            loanViewModel.getAppConfig()
                        if (config?.isRocketLoanEnabled == true) {
                            loanViewModel.applyLoanType = ApplyLoanType.LOAN
                            loanViewModel.getLoanProductsInfo(ApplyLoanType.LOAN.value, true, loanViewModel.loaderState)
                        } else {
                            showNotification(getString(R.string.rocket_loan_unavailable_message_key))
                        }
                    }

                    "transfer_to_bank_account_btn" -> {
                        storyObservable.finishStory.set(true)
                        startActivity(
                            Intent(
                                requireContext(),
                                SelectWithdrawBankActivity::class.java
                            )
                        )
                    }

                    "transfer_to_bank_card_btn" -> {
                        // As with the branch withdrawal, only a request is sent. The result
                        // arrives on transferBankCardServiceLiveData and opens the transfer search
                        // with the returned service.
                        storyActionViewModel.getServiceById(BANK_CARD_TRANSFER_SERVICE_ID)
                    }

                    "loan_repayment_btn" -> {
                        storyObservable.finishStory.set(true)
                        startActivity(
                            Intent(
                                requireContext(),
                                LoanRepayment::class.java
                            )
                        )
                    }

                    "transfer_to_idpay_btn" -> {
                        storyObservable.finishStory.set(true)
                        startActivity(
                            Intent(
                                requireContext(),
                                TransferToIDPayAccountCheckActivity::class.java
                            )
                        )
                    }

                    "open_deposit_btn" -> {
                        storyObservable.finishStory.set(true)
                        // Bank clients open the deposit screen. Everyone else, including a user
                        // whose account has not loaded yet, is switched to tab 1 of the host.
                        if (userAccount?.isBankClient == true) {
                            startActivity(
                                Intent(
                                    requireContext(),
                                    BankDepositActivity::class.java
                                )
                            )
                        } else {
                            storyObservable.finishStory.set(true)
                            openFragmentListener.switchTab(1)
                        }
                    }

                    "pay_mobile_connection_btn" -> {
                        storyObservable.finishStory.set(true)
                        startActivity(
                            Intent(
                                requireContext(),
                                CellPhoneDetailsSearch::class.java
                            )
                        )
                    }

                    "utility_groups_btn" -> {
                        storyObservable.finishStory.set(true)
                    }

                    "property_tax_btn" -> {
                        storyObservable.finishStory.set(true)
                        startActivity(
                            Intent(
                                requireContext(),
                                PropertyTaxPeriodChooserActivity::class.java
                            ).putExtra("propertyPeriodChooserModelKey", setPropertyAndLandModel())
                        )
                    }

                    "car_tax_btn" -> {
                        storyObservable.finishStory.set(true)
                        startActivity(
                            Intent(
                                requireContext(),
                                PropertyTaxPeriodChooserActivity::class.java
                            ).putExtra("propertyPeriodChooserModelKey", setPropertyModel())
                        )
                    }

                    "fund_btn" -> {

                        // The child's title and the story item's title are resolved separately for
                        // the app language. Each is null when its translations are missing, and
                        // both go to the transfer screen together with a fixed account id and the
                        // from-stories flag.
                        val title = storyChild?.translations?.let {
                            val translation = getTranslationByLanguage(
                                userViewModel.getAppLanguage(),
                                it
                            )
                            translation?.title ?: ""
                        }

                        val displayTitle = storyItem?.translations?.let {
                            val displayTranslation = getTranslationByLanguage(
                                userViewModel.getAppLanguage(),
                                it
                            )
                            displayTranslation?.title ?: ""
                        }

                        storyObservable.finishStory.set(true)
                        val intent = Intent(requireContext(), Transfer::class.java)
                        intent.putExtra("account_id_extra", "110000511")
                        intent.putExtra("from_stories_extra", true)
                        intent.putExtra("text_info_extra", title)
                        intent.putExtra("title_extra", displayTitle)
                        startActivity(intent)
                    }

                    "covid_btn" -> {
                        storyObservable.finishStory.set(true)
                        startActivity(
                            Intent(
                                requireContext(), Transfer::class.java
                            )
                                .putExtra("account_id_extra", "110000239")
                                .putExtra("from_stories_extra", true)
                        )
                    }

                    //story draw content
                    "draw_btn" -> {
                        // The draw content arrives on drawContentLiveData, and handlePrizeResult
                        // opens the prize info screen with it.
                        storyActionViewModel.getDrawContent()
                    }

                    "attach_card_btn" -> {
                        storyObservable.finishStory.set(true)
                        startActivity(
                            Intent(
                                requireContext(), AttachCardActivity::class.java
                            )
                        )
                    }

                    "order_all_cards_btn" -> {
                        storyObservable.finishStory.set(true)
                        // The start destination is posted before the open flag, so the card-order
                        // flow starts at CHOOSE_TYPE. Both order keys behave the same way.
                        orderCardViewModel.updatedStartDestination.postValue(
                            BankingNavigationEnum.CHOOSE_TYPE.graph
                        )
                        orderCardViewModel.openOrderCardDialog.postValue(true)
                    }

                    "order_card_btn" -> {
                        storyObservable.finishStory.set(true)
                        orderCardViewModel.updatedStartDestination.postValue(
                            BankingNavigationEnum.CHOOSE_TYPE.graph
                        )
                        orderCardViewModel.openOrderCardDialog.postValue(true)
                    }

                    "fast_transfer_btn" -> {
                        storyObservable.finishStory.set(true)
                        startActivity(Intent(requireContext(), FastMoneyTransferCompaniesActivity::class.java))
                    }

                    "cmtpl_btn" -> {
                        storyObservable.finishStory.set(true)
                        startActivity(Intent(requireContext(), CmtplSearchActivity::class.java))
                    }

                    "parking_dashboard_btn" -> {
                        storyObservable.finishStory.set(true)
                        startActivity(Intent(requireContext(), SelectParkingPaymentOption::class.java))
                    }

                    "road_police_dashboard_btn" -> {
                        storyObservable.finishStory.set(true)
                        startActivity(Intent(requireContext(), SelectPoliceFinePaymentOption::class.java))
                    }

                    "upgrade_premium_btn" -> {
                        storyObservable.finishStory.set(true)
                        startActivity(Intent(requireContext(), UpgradeManagementActivity::class.java))
                    }

                    "upgrade_premium_plus_btn" -> {
                        // Premium users get "only_premium_plus_extra". Everyone else, including a
                        // null account, gets "select_premium_plus_extra"; the chosen extra is
                        // always sent as true.
                        val premiumPlusTag = if (userAccount?.userStatusEnum == UserStatusEnum.STATUS_PREMIUM) "only_premium_plus_extra" else "select_premium_plus_extra"
                        storyObservable.finishStory.set(true)
                        startActivity(Intent(requireContext(), UpgradeManagementActivity::class.java).putExtra(premiumPlusTag, true))
                    }

                    "sync_btn" -> {
                        storyObservable.finishStory.set(true)
                        startActivity(
                            Intent(
                                requireContext(),
                                SynchronizationChooserActivity::class.java
                            )
                                .putExtra(
                                    SynchronizationChooserActivity.EXTRA_SYNC_OPEN_SOURCE,
                                    SynchronizationOpenSource.SYNC_FLOW
                                )
                        )
                    }

                    "power_one_dram_btn", "power_one_amd_btn" -> {
                        storyObservable.finishStory.set(true)
                        startActivity(
                            Intent(
                                requireContext(),
                                PowerOneActivity::class.java
                            )
                        )
                    }

                    "personal_btn" -> {
                        storyObservable.finishStory.set(true)
                        startActivity(
                            Intent(
                                requireContext(), UserDetailsActivity::class.java
                            )
                        )
                    }

                    "web_page_btn" -> {
                        storyObservable.finishStory.set(true)
                        val url = Uri.parse("https://web.wallet.example/new/am")
                        startActivity(Intent(Intent.ACTION_VIEW, url))
                    }

                    "facebook_page_btn" -> {
                        val url = Uri.parse("https://www.facebook.com/samplewallet")
                        val intent = Intent(Intent.ACTION_VIEW, url)
                        // The page opens in the native app when its package is installed;
                        // otherwise any viewer that handles the address opens it. The next branch
                        // works the same way.
                        if (requireContext().checkPackageExists("com.facebook.katana")) {
                            intent.setPackage("com.facebook.katana")
                        }
                        storyObservable.finishStory.set(true)
                        startActivity(intent)
                    }

                    "instagram_page_btn" -> {
                        val url =
                            Uri.parse("https://www.instagram.com/samplewallet/?utm_source=ig_profile_share&igshid=4c6p3v94ryv5")
                        val intent = Intent(Intent.ACTION_VIEW, url)
                        if (requireContext().checkPackageExists("com.instagram.android")) {
                            intent.setPackage("com.instagram.android")
                        }
                        storyObservable.finishStory.set(true)
                        startActivity(intent)
                    }

                    "branches_map_btn" -> {
                        storyObservable.finishStory.set(true)
                        IdramLocationActivity.showIdramBranches(requireContext())
                    }
                }
            }
        }
    }

    /**
     * Hides the wallet, card and credit line cards. It is called before a banking reload and on
     * account failures, and each card reappears only when its own result is applied.
     */
    private fun hideBankingViews() {
        binding.layoutRocketCard.gone()
        binding.layoutWallet.gone()
        binding.layoutRocketLine.gone()
    }

    /**
     * Fills the card layout from one filtered card. It loads the card image, picks the amount text
     * by status, records a default visibility flag for the account, and writes the text only when
     * that flag allows it.
     */
    private fun initRocketCard(cardFiltredData: CardFilteredData?) {
        rocketCardAccount = cardFiltredData?.bankAccount

        // The image height is the scroll view's measured height × 0.72 × 2.4. For example 300 px
        // gives 518.4, passed as 518. Before the first layout pass the measured height is 0, so
        // the transformation gets 0.
        val imageHeight = binding.bankingScrollView.measuredHeight * 0.72 * 2.4

        binding.layoutRocketCard.rocketCardImg.loadImageWithFullPath(
            cardFiltredData?.url,
            RequestOptions().transform(
                MatrixTransformation(imageHeight.toInt()),
                RoundedCorners(8.dpToPx())
            )
        )

        val cardStatusValue = cardFiltredData?.cardStatusValue

        // Status 4 and 6 show the balance; 1 is in process, 3 delivered, 5 and 7 undefined
        val statusMessage = if (cardFiltredData != null && (cardStatusValue == 4 || cardStatusValue == 6)) {
            // A balance gets the currency label appended, for example "1,000.00" plus the label. A
            // null or empty balance shows "0.00" without the label.
            val amount = if (cardFiltredData.balance.isNullOrEmpty().not()) {
                cardFiltredData.balance + " " + getString(R.string.amd_key)
            } else {
                "0.00"
            }

            binding.layoutRocketCard.apply {
                addImg.show()
                addView.show()

                cardNumberTv.run {
                    visibility = View.VISIBLE
                    // The text is the last 8 characters of the card number, a middle dot and the
                    // expiry. For example "0000111122223333" gives "22223333·" followed by the
                    // expiry. Without a number only the expiry is shown, and with neither the text
                    // is empty.
                    val text: String? = cardFiltredData.run {
                        if (cardNumber.isNullOrEmpty().not())
                            cardNumber?.substring(cardNumber!!.length - 8)
                                ?.plus("·")?.plus(expiryDate)
                        else
                            if (expiryDate.isNullOrEmpty().not()) expiryDate else ""
                    }
                    setText(text)
                }
            }
            amount
        } else if (cardStatusValue == 1) {
            val message = this@HomeFragment.getString(R.string.in_process_key)
            binding.layoutRocketCard.apply {
                addImg.gone()
                addView.gone()
            }
            // A card in process forces its account's flag to visible. This line alone does not
            // save the change, and the containsKey check below then finds the key already present.
            rocketCardAccount?.let {
                balanceSettings.bankAccountsBalanceMap[it] = true
            }
            message
        } else if (cardStatusValue == 3) {
            this@HomeFragment.getString(R.string.delivered_key)
        } else if (cardStatusValue == 5 || cardStatusValue == 7) {
            this@HomeFragment.getString(R.string.undefined_key)
        } else {
            ""
        }

        // The first time an account is seen it defaults to visible and the settings are saved. A
        // null account is stored under an empty key.
        if (!balanceSettings.bankAccountsBalanceMap.containsKey(rocketCardAccount)) {
            balanceSettings.bankAccountsBalanceMap[rocketCardAccount ?: ""] = true
            userViewModel.updateBalanceSettings(balanceSettings, userAccount?.accountId)
        }

        // Text is written only when the account's flag is true or the status carries no balance.
        // For example status 3 shows "delivered" even when hidden, while a hidden status-4 card
        // keeps the layout's current text. With a null account nothing is written.
        rocketCardAccount?.let {
            if (balanceSettings.bankAccountsBalanceMap[rocketCardAccount] == true ||
                (cardFiltredData?.cardStatusValue != 4 && cardFiltredData?.cardStatusValue != 6)) {
                binding.layoutRocketCard.amountTv.text = statusMessage
            }
        }

        // Kept even while hidden, so toggleRocketCardBalance can reveal it later without a reload.
        rocketCardBalance = statusMessage
        binding.layoutRocketCard.show()
    }

    /**
     * Shows the credit line either as an offer, when the verify or apply flag is set, with accent
     * colors and a description, or as a progress bar of approved against available limit with the
     * eligibility reason.
     */
    private fun initRocketLineView(data: RocketLineWIthUiSettingsData) {

        binding.layoutRocketLine.apply {

            // The available limit is formatted as money with the currency label. A missing limit
            // counts as 0.0.
            rocketLineBalance = Helper.getFormattedValue(
                Formatter.formatMoney(
                    data.rocketLineLimit?.availableLimit ?: 0.0
                )
            ) + " " + getString(R.string.amd_key)

            if (data.rocketLineUiSettings?.displayVerifyButton == true || data.rocketLineUiSettings?.displayApplyButton == true) {
                descriptionTv.show()
                rocketLineView.gone()
                rocketImg.show()
                addImg.imageTintList =
                    ColorStateList.valueOf(resources.getColor(R.color.static_1))
                rocketAmount.setTextColor(resources.getColor(R.color.neutral_22))
                titleTv.setTextColor(resources.getColor(R.color.neutral_24))

                // Verify with a positive limit reads "activate your" and shows the real limit.
                // Apply, or a limit of exactly 0.0, reads "get up to" with a fixed 10,000,000.00
                // amount. For example verify set with a 0.0 limit falls to the second case, and
                // when both flags are set with a positive limit the first case wins.
                if (data.rocketLineUiSettings?.displayVerifyButton == true && (data.rocketLineLimit?.availableLimit ?: 0.0) > 0.0) {
                    titleTv.text = getString(R.string.activate_your_key)
                } else if (data.rocketLineUiSettings?.displayApplyButton == true || (data.rocketLineLimit?.availableLimit ?: 0.0) == 0.0) {
                    titleTv.text = getString(R.string.get_up_to_key)
                    rocketLineBalance = "10,000,000.00 ${getString(R.string.amd_key)}"
                }
            } else {

                rocketLineView.setProgressValue(
                    data.rocketLineLimit?.approvedLimit ?: 0.0,
                    data.rocketLineLimit?.availableLimit ?: 0.0,
                    data.eligibility?.reason
                )
            }

            // With the balance hidden the amount text is not touched, and the layout keeps
            // whatever it already shows.
            if (balanceSettings.showRocketLineBalance) {
                rocketAmount.text = rocketLineBalance
            }

            show()
        }
    }

    /**
     * On RESULT_OK it clears payFromCardCase and then submits the card order with the stored PIN.
     * The same pair of calls ends onPaymentResult when no HTML page is needed.
     */
    private fun htmlLauncherResult(fragment: HomeFragment, result: ActivityResult) {

        if (result.resultCode == Activity.RESULT_OK) {
            fragment.orderCardViewModel.payFromCardCase = false
            fragment.orderCardViewModel.setCard(fragment.userViewModel.getUserPin())
        }
    }

    private fun idPlusCardAdapterDelegate(fragment: HomeFragment): IdPlusCardAdapter {
        // Builds a new adapter wired to the given fragment's card and balance callbacks.
        return IdPlusCardAdapter(fragment::onIdPlusItemClick, fragment::onIdPlusBalanceClick)
    }

    private fun navigateToSyncFlow(fragment: HomeFragment) {
        // Opens the synchronization chooser marked as coming from card ordering. The social id
        // extra is added only when the user has a non-empty one.
        val intent = Intent(
            fragment.requireContext(),
            SynchronizationChooserActivity::class.java
        )

        if (fragment.userViewModel.getUserSocialId()?.isNotEmpty() == true) {
            intent.putExtra(SsnSynchronizationActivity.USER_SSN, fragment.userViewModel.getUserSocialId())
        }
        intent.putExtra(SynchronizationChooserActivity.EXTRA_SYNC_OPEN_SOURCE, SynchronizationOpenSource.ORDER_CARD)

        fragment.startActivity(intent)
    }

    internal fun onCarItemClick(item: MyCar) {
        // Opens pay-and-transfer on the garage group at the car services graph, with the tapped
        // car passed along.
        openFragmentListener.openFragment(
            PayAndTransferFragment.newInstance(
                groupTypeEnum = NewGroupTypeEnum.GARAGE,
                carInfo = item,
                startDestination = NavigationEnum.CAR_SERVICES_VIEW.graph,
            ),
            "fragmentPayAndTransferTag"
        )
    }

    /**
     * Switches the home section. It hides the section content, starts the idPlus skeleton and
     * clears the card list, then requests that section's data. The result handlers reveal views
     * only if the section is still selected. An id matching neither button leaves the section type
     * unchanged but still hides the content.
     */
    private fun onCardTypeClick(checkedId: Int) {
        binding.bankingScrollView.gone()
        idPlusSkeleton.show()
        binding.idPlusInfoFieldTv.gone()
        idPlusCardAdapter.submitList(emptyList())
        when (checkedId) {
            binding.bankingRadioBtn.id -> {
                selectedSectionType = HomeSectionTypeEnum.BANKING
                userViewModel.loadUserBalance()
                homeViewModel.getRocketCard()
                // The credit line is requested only when the stored application config enables it;
                // otherwise its card stays hidden after hideBankingViews.
                if (Helper.getApplicationConfig(requireContext()).isRocketLineEnabled) {
                    homeViewModel.getRocketLineInfo()
                }
                hideBankingViews()
                binding.viewAllBankingTv.show()
            }
            binding.bonusCardsRadioBtn.id -> {
                selectedSectionType = HomeSectionTypeEnum.BONUS
                homeViewModel.getIdPlusBalance()
                binding.viewAllBankingTv.gone()
            }
        }
        // The choice is written into balanceSettings and the user settings are saved, so the same
        // section is restored on the next onCreateView.
        balanceSettings.apply {
            selectedBankingSection = selectedSectionType.id
        }
        userViewModel.updateUserSettings(userSettings)
    }

    private fun onRocketLoanError(errorModel: IdramErrorModel) {
        // POP_ROCKET_LOAN restarts the add-loan graph: it is popped inclusively and navigated to
        // again, which drops its state. Any other action shows the message, and closing the dialog
        // goes to onRocketLoanErrorDismissed.
        when (errorModel.action) {
            IdramErrorEnum.POP_ROCKET_LOAN -> {
                rocketLoanNavController.popBackStack(
                    BankingNavigationEnum.ADD_NEW_LOAN.graph,
                    inclusive = true,
                    saveState = false,
                )
                rocketLoanNavController.navigate(BankingNavigationEnum.ADD_NEW_LOAN.graph)
            }
            else -> {
                showErrorDialog(
                    message = returnItOrResourceString(errorModel.message),
                    onPositiveButtonClick = {
                        onRocketLoanErrorDismissed(errorModel)
                    },
                )
            }
        }
    }

    private fun onRocketLoanErrorDismissed(errorModel: IdramErrorModel) {
        // Only CLOSE_ROCKET_LOAN closes the flow. It hides the flow and its web view and pops back
        // to the add-loan start without removing it. After other errors only the dialog closes.
        if (errorModel.action == IdramErrorEnum.CLOSE_ROCKET_LOAN) {
            loanViewModel.openAddNewRocketLoanFlow.postValue(false)
            loanViewModel.showWebView.postValue(false)
            rocketLoanNavController.popBackStack(BankingNavigationEnum.ADD_NEW_LOAN.graph, inclusive = false, saveState = false)
        }
    }

    private fun onLoanResult(result: IdramResult<*>) {
        // A rocket loan shows a fixed confirmation. Other loans show the server text, so
        // result.data must be a String there or the cast throws. Non-success results are ignored.
        when (result) {
            is IdramSuccess -> {
                if (loanViewModel.isRocketLoan()) {
                    val message = getString(R.string.loan_application_confirmation_key)
                    showSuccess(
                        message = message,
                        onPositiveButtonClick = {
                            onRocketLoanSuccessDismissed()
                        },
                    )
                } else {
                    // Each button first closes the web view and the loan flow and pops the loan
                    // graph to its start, then opens either the banking accounts or the loans
                    // payment group.
                    showSuccess(
                        message = result.data as String,
                        positiveBtnText = getString(R.string.see_attached_loans_button_key),
                        onPositiveButtonClick = { onLoanSuccessSeeAccounts() },
                        negativeBtnText = getString(R.string.view_accounts_key),
                        onNegativeButtonClick = { onLoanSuccessViewPayments() },
                    )
                }
            }
            else -> {}
        }
    }

    private fun onRocketLoanSuccessDismissed() {
        loanViewModel.openAddNewRocketLoanFlow.postValue(false)
        rocketLoanNavController.popBackStack(
            BankingNavigationEnum.ADD_NEW_LOAN.graph,
            inclusive = false,
            saveState = false,
        )
    }

    private fun onLoanSuccessSeeAccounts() {
        loanViewModel.showWebView.postValue(false)
        loanViewModel.openAddNewRocketLoanFlow.postValue(false)
        rocketLoanNavController.popBackStack(BankingNavigationEnum.ADD_NEW_LOAN.graph, inclusive = false, saveState = false)
        openFragmentListener.openFragment(
            BankingFragment.newInstance(BankingSectionType.ACCOUNTS, BankingNavigationEnum.BANKING_INSIDE_VIEW),
            "BankingFragmentTag",
        )
    }
    private fun onLoanSuccessViewPayments() {
        loanViewModel.showWebView.postValue(false)
        loanViewModel.openAddNewRocketLoanFlow.postValue(false)
        rocketLoanNavController.popBackStack(BankingNavigationEnum.ADD_NEW_LOAN.graph, inclusive = false, saveState = false)
        openFragmentListener.openFragment(
            PayAndTransferFragment.newInstance(NewGroupTypeEnum.GROUPS, CategoriesEnum.LOANS),
            "fragmentPayAndTransferTag",
        )
    }

    private fun onNotificationSettingsResult(result: IdramResult<*>) {
        // On success the card-order graph moves to notification settings; on an error the
        // localized message is shown and the graph stays where it is.
        when (result) {
            is IdramSuccess -> orderCardNavController.navigate(BankingNavigationEnum.NOTIFICATION_SETTINGS.graph)
            is IdramError -> showErrorDialog(getIdramString(requireContext(), result.errorModel.message))
            else -> {}
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun onPaymentSourcesResult(it: IdramResult<*>) {
        when (it) {
            is IdramSuccess -> {
                // Both the payment source and the commission source default to the first entry.
                // An empty list sets both to null.
                val sources = it.data as List<*>
                (paymentViewModel.selectedPaymentSourceLiveData as MutableLiveData<Any?>).postValue(sources.firstOrNull())
                (paymentViewModel.selectedCommissionSourceLiveData as MutableLiveData<Any?>).postValue(sources.firstOrNull())
            }
            else -> {}
        }
    }

    private fun onOrderCardLoading(loading: Boolean) {
        // Copies the payment view model's loader state onto the order-card view model.
        orderCardViewModel.loaderState.postValue(loading)
    }

    private fun onCardOrderResult(result: IdramResult<*>) {
        when (result) {
            is IdramSuccess -> {
                val message = getString(R.string.card_order_success_message_key)
                showSuccess(
                    message = message,
                    onPositiveButtonClick = {
                        onCardOrderSuccessDismissed()
                    },
                )
            }
            is IdramError -> showErrorDialog(getIdramString(requireContext(), result.errorModel.message))
            else -> {}
        }
    }

    private fun onCardOrderSuccessDismissed() {
        orderCardViewModel.resetOrderCardState()
        val updatedDestination = orderCardViewModel.updatedStartDestination.value
            .takeUnless { it.isNullOrEmpty() } ?: BankingNavigationEnum.CHOOSE_TYPE.graph.orEmpty()
        orderCardNavController.popBackStack(updatedDestination, inclusive = false, saveState = false)
    }

    private fun onPaymentResult(result: IdramResult<*>) {
        // Picks the next step of a card payment in order: SMS verification, then CVV check, then
        // an HTML page, and only when none applies submits the card with the stored PIN. For
        // example needOtp false, needCvv null and html null go straight to setCard.
        when (result) {
            is IdramSuccess -> {
                val requiresOtp = (result.data as PaymentResponseModel).needOtp
                if (requiresOtp == true) {
                    // A missing phone becomes an empty verification source, and no request
                    // parameters are passed.
                    openVerificationPage(null, (result.data as PaymentResponseModel).phone ?: "")
                } else {
                    if ((result.data as PaymentResponseModel).needCvv == true) {
                        openFragmentListener.openFragment(CheckCVVFragment.newInstance(null), "BankingFragmentTag")
                    } else {
                        (result.data as PaymentResponseModel).html?.let {
                            showHtml(it)
                        } ?: also {
                            orderCardViewModel.payFromCardCase = false
                            orderCardViewModel.setCard(userViewModel.getUserPin())
                        }
                    }
                }
            }
            is IdramError -> {
                showErrorDialog(getIdramString(requireContext(), result.errorModel.message))
            }
            is Loading -> {}
        }
    }

    private fun onPaymentError(e: IdramError<*>?) {
        // A null error is ignored. Closing the dialog resets the order-card state.
        e?.let {
            showErrorDialog(getIdramString(requireContext(), e.errorModel.message)) {
                onPaymentErrorDismissed()
            }
        }
    }

    private fun onPaymentErrorDismissed() {
        orderCardViewModel.resetOrderCardState()
    }

    // Marks the stored user settings as registered on this device.
    private fun onUserSettingsChanged(it: Boolean) {
        // The emitted value is not read. Any emission reloads the stored settings, sets
        // isDeviceRegistered and writes them back under the same key.
        val selectedSettings = Gson().fromJson(preferencesManager.sharedPreferences.getString("userSelectedSettings", ""), UserSettings::class.java).apply {
            isDeviceRegistered = true
        }
        preferencesManager.insert("userSelectedSettings", selectedSettings)
    }

    // Result callbacks of the HomeFragment for stories, the jailbreak alert, notifications,
    // the user account, the wallet balance, the rocket line and identity verification.
    // Members used here and declared elsewhere in this class:
    //   private val checkedId: Int
    //   private val payAndTransferViewModel: PayAndTransferViewModel
    //   private val storiesSectionAdapter: HomeSectionChooserAdapter
    //   private val storiesViewModel: StoriesViewModel
    //   private val userViewModel: UserViewModel
    //   private fun handleStoriesAction(action: String, storyChild: StoryChild?, storyItem: StorySliderData?)
    //   private fun hideBankingViews()
    //   private fun initRocketLineView(data: RocketLineWIthUiSettingsData)
    //   private fun onCardTypeClick(checkedId: Int)
    //   fun onStoriesSectionClick(item: StoryData)

    private fun onStoriesResult(result: IdramResult<List<StoryData>>) {
        // On success the saved section is selected again by list position, then opened, or the
        // first section if none was saved. An empty list opens nothing. If the saved section has
        // left the list its position is -1, yet it is still opened.
        when (result) {
            is IdramSuccess -> {
                binding.storyErrorView.gone()
                storiesSkeleton.showOriginal()
                selectedStory?.let {
                    storiesSectionAdapter.selectedItemPosition = result.data.indexOf(it)
                }
                storiesSectionAdapter.submitList(result.data)
                result.data.firstOrNull()?.let {
                    onStoriesSectionClick(selectedStory ?: it)
                }
            }

            is IdramError -> {
                // Only local errors raise a dialog. Every error swaps the skeleton for the retry
                // view.
                if (result.errorModel.action == IdramErrorEnum.LOCAL_ERROR) {
                    showErrorDialog(returnItOrResourceString(result.errorModel.message))
                }
                storiesSkeleton.showOriginal()
                binding.storyErrorView.show()

            }

            is Loading -> {
                binding.storyErrorView.gone()

            }
        }
    }

    private fun onJailbrokenAlert(accountId: String) {
        // Suppresses the tooltip while the notice is up. Confirming lifts the suppression and logs
        // an analytics event carrying the account id.
        showTooltip = false
        showNotification(getString(R.string.jailbroken_alert_text_key)) {
            onJailbrokenAlertConfirmed(accountId)
        }
    }

    private fun onJailbrokenAlertConfirmed(accountId: String) {
        showTooltip = true
        FirebaseAnalytics.getInstance(requireContext()).logEvent(
            "jailbroken_device_android",
            Bundle().apply { putString("account_id", accountId) }
        )
    }

    private fun onNotificationBadgeResult(result: IdramResult<String>) {
        if (result is IdramSuccess) {
            // A null or empty count hides the badge, and any other text is shown as is. Loading
            // and error results leave the badge unchanged.
            binding.toolbar.notificationBadgeTv.visibility = if (!TextUtils.isEmpty(result.data)) {
                binding.toolbar.notificationBadgeTv.text = result.data
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    private fun onUserAccountResult(result: IdramResult<UserAccount>) {
        // Runs after every getUserData. It saves and stores the account, fills the toolbar,
        // requests stories for the user's status, then re-applies the saved section, which starts
        // the balance or idPlus loading.
        when (result) {
            is IdramSuccess -> {
                Helper.saveAccountSync(result.data, requireContext())
                userAccount = result.data
                // Non-premium users show firstName straight from the account; every other status
                // goes through userViewModel.getUserFirstName.
                when (userAccount?.userStatusEnum) {
                    UserStatusEnum.STATUS_NON_PREMIUM_USER -> {
                        binding.toolbar.userNameTv.text = result.data.firstName
                    }

                    else -> {
                        binding.toolbar.userNameTv.text = userViewModel.getUserFirstName(result.data)
                    }
                }
                binding.toolbar.userStatusTv.text =
                    requireContext().getStringByIdName(userAccount?.userStatusByGroupType?.statusValueString)
                // Accounts that are not synchronized get the status text highlighted
                if (userAccount?.userStatusByGroupType != UserStatusByGroupType.SYNCHRONIZED) {
                    binding.toolbar.userStatusTv.setTextColor(resources.getColor(R.color.primary_accent_1))
                }
                // A null status requests stories as for a non-premium user.
                storiesViewModel.getStories(userAccount?.userStatusEnum ?: UserStatusEnum.STATUS_NON_PREMIUM_USER)
                binding.layoutWallet.cardNumberTv.text = "ID: ${userAccount?.accountId}"
                // The section loads first, and the radio button is checked afterwards. The change
                // listener ignores an id equal to getCheckedId(), so checking the button does not
                // load the section a second time.
                onCardTypeClick(getCheckedId())
                binding.cardTypeRadioGroup.check(getCheckedId())
                // In-app message trigger depends on bank client flag and user status
                if (result.data.isBankClient == true) {
                    // Only the non-premium and premium-plus statuses add a trigger. For example a
                    // premium bank client adds none.
                    when (userAccount?.status) {
                        UserStatusEnum.STATUS_NON_PREMIUM_USER.status ->
                            OneSignal.InAppMessages.addTrigger("homepage_opened", "V1S")

                        UserStatusEnum.STATUS_PREMIUM_PLUS.status ->
                            OneSignal.InAppMessages.addTrigger("homepage_opened", "V3S")
                    }
                } else {
                    when (userAccount?.status) {
                        UserStatusEnum.STATUS_NON_PREMIUM_USER.status ->
                            OneSignal.InAppMessages.addTrigger("homepage_opened", "V1")

                        UserStatusEnum.STATUS_PREMIUM_PLUS.status ->
                            OneSignal.InAppMessages.addTrigger("homepage_opened", "V3")
                    }
                }
            }

            is IdramError -> {
                // The retry view replaces the stories skeleton only while it is still loading, so
                // stories already on screen stay. The banking cards are hidden for any failure.
                if (storiesSkeleton.isSkeleton()) {
                    binding.storyErrorView.show()
                    storiesSkeleton.showOriginal()
                }
                hideBankingViews()
            }

            else -> {
                hideBankingViews()
            }
        }
    }

    private fun onBalanceResult(result: IdramResult<UserBalanceInfo>) {
        // Applied only while banking is selected. walletBalance is always stored for the toggle,
        // but the amount text is written only when showWalletBalance is on.
        if (result is IdramSuccess) {
            if (selectedSectionType == HomeSectionTypeEnum.BANKING) {
                idPlusSkeleton.showOriginal()
                binding.bankingScrollView.show()
                walletBalance = result.data.strBalance + " " + getString(R.string.amd_key)
                if (balanceSettings.showWalletBalance) {
                    binding.layoutWallet.walletAmountTv.text = walletBalance
                }
                binding.layoutWallet.show()
            }
        }
    }

    private fun onRocketLineResult(result: IdramResult<RocketLineWIthUiSettingsData>) {
        // Dropped if the bonus section was chosen while the request was running.
        if (result is IdramSuccess) {
            if (selectedSectionType == HomeSectionTypeEnum.BANKING) {
                binding.bankingScrollView.show()
                idPlusSkeleton.showOriginal()
                initRocketLineView(result.data)
            }
        }
    }

    private fun onStoriesAction(model: StoryActivityActionModel?) {
        handleStoriesAction(model?.action.orEmpty(), model?.storyChild, model?.storyData)
    }

    private fun onVerifyIdentityResult(isJailBroken: Boolean?) {
        // Only for the application type checked here. A true flag shows the verification notice,
        // and confirming it opens the sync chooser. The flag is posted back to false at once, and
        // that false emission does nothing.
        if (CommonLibrary.applicationTye == ApplicationTye.IDRAM) {
            if (isJailBroken == true) {
                showNotification(getString(R.string.verify_identity_info_key)) {

                    startActivity(
                        Intent(
                            requireContext(),
                            SynchronizationChooserActivity::class.java
                        )
                    )

                }
                payAndTransferViewModel.showVerificationView.postValue(false)
            }
        }
    }

    // Home screen; the handlers below react to the results posted by its view models.
    private fun handleServicesResult(it: IdramResult<MainServiceDataModel>) {
                // More than one service with none preselected opens a chooser. Otherwise the first
                // service is set as selected and the search screen opens for the selected service,
                // falling back to the first. For example two services and no selection open
                // SearchChooserFragment; one service opens PaymentSearchFragment.
                when (it) {
                    is IdramSuccess -> {
                        stopLoader()
                        val fragment = if ((it.data.services?.size ?: 0) > 1 && payAndTransferViewModel.selectedService == null) {
                            SearchChooserFragment.newInstance(it.data, OpenType.OPEN_FRAGMENT, null)
                        } else {
                            payAndTransferViewModel.setSelectedServiceModel(it.data.services?.firstOrNull())
                            PaymentSearchFragment.newInstance(
                                payAndTransferViewModel.selectedService ?: it.data.services?.firstOrNull(),
                                it.data
                            )
                        }
                        openFragmentListener.openFragment(fragment, "openComposeViewFromHomeFragment")
                    }

                    is IdramError -> {
                        stopLoader()
                        showErrorDialog(returnItOrResourceString(it.errorModel.message))
                    }

                    is Loading -> {}
                }
    }

    private fun handleGroupResult(it: IdramResult<GroupDataModel>) {
                when (it) {
                    is IdramSuccess -> {
                        stopLoader()
                        // Stored before the chooser opens, because the chooser gets no arguments
                        // and the data travels through the shared holder.
                        groupServiceSharedLiveData.groupDataModel = it.data
                        openFragmentListener.openFragment(
                            GroupServiceChooserFragment.newInstance(),
                            PayAndTransferOpenAction.OPEN_GROUP_SERVICE_VIEW.actionType
                        )
                    }

                    is IdramError -> {
                        stopLoader()
                        showErrorDialog(returnItOrResourceString(it.errorModel.message))
                    }

                    is Loading -> {}
                }
    }

    private fun handlePaymentResult(it: IdramResult<BasePaymentItem>) {
                // Loading starts the loader, and both success and error stop it. On success the
                // loaded payment item opens PaymentFragment.
                when (it) {
                    is IdramSuccess -> {
                        stopLoader()
                        openFragmentListener.openFragment(
                            PaymentFragment.newInstance(it.data),
                            PaymentSearchFragment.FRAGMENT_PAYMENT_SEARCH_TAG
                        )
                    }

                    is IdramError -> {
                        stopLoader()
                        when (it.errorModel.action) {
                            // INFO_ERROR offers card ordering instead of an error. The lambda
                            // passed to the dialog posts CARD_OPTIONS as start destination and
                            // then opens the order-card dialog.
                            IdramErrorEnum.INFO_ERROR -> {
                                showInfoDialog(
                                    getString(R.string.you_dont_have_id_bank_card_msg_key),
                                    getString(R.string.order_key),
                                    getString(R.string.ok_key),
                                    {
                                        orderCardViewModel.updatedStartDestination.postValue(
                                            BankingNavigationEnum.CARD_OPTIONS.graph
                                        )
                                        orderCardViewModel.openOrderCardDialog.postValue(true)
                                    })
                            }

                            else -> {
                                showErrorDialog(returnItOrResourceString(it.errorModel.message))
                            }
                        }
                    }

                    is Loading -> {
                        startLoader()
                    }
                }
    }

    private fun handleNotificationResult(it: IdramResult<*>) {
                // Errors are split by action: INFO_ERROR becomes a notification and everything
                // else an error dialog, both stopping the loader first. Loading starts the loader.
                when (it) {
                    is IdramSuccess -> {

                    }

                    is IdramError -> {
                        stopLoader()
                        when (it.errorModel.action) {
                            IdramErrorEnum.INFO_ERROR -> {
                                showNotification(getIdramString(requireContext(),it.errorModel.message))
                            }


                            else -> {
                                showErrorDialog(getIdramString(requireContext(),it.errorModel.message))
                            }
                        }
                    }

                    is Loading -> {
                        startLoader()
                    }
                }

    }

    private fun handleTransferSearchResult(it: IdramResult<Parcelable>) {
                // Result of the bank card transfer story request. The returned service is passed
                // on unchanged under "service".
                when (it) {
                    is IdramSuccess -> {
                        startActivity(
                            Intent(requireContext(), TransferSearchActivity::class.java).putExtra(
                                "service",
                                it.data
                            )
                        )
                    }

                    is IdramError -> {
                        showErrorDialog(returnItOrResourceString(it.errorModel.message))
                    }

                    is Loading -> {}
                }
    }

    private fun handleWithdrawBranchResult(it: IdramResult<Parcelable>) {
                // Result of the branch withdrawal story request; the returned service opens the
                // withdraw screen under "service".
                when (it) {
                    is IdramSuccess -> {
                        startActivity(
                            Intent(
                                requireContext(),
                                WithdrawIdramBranchActivity::class.java
                            ).putExtra("service", it.data)
                        )
                    }

                    is IdramError -> {
                        showErrorDialog(returnItOrResourceString(it.errorModel.message))
                    }

                    is Loading -> {}
                }
    }

    private fun handleTicketResult(it: IdramResult<Event>) {
            // An event with more than one child opens the ticket list. With exactly one child, its
            // debt is checked directly with the event's account and the first translation's child
            // id, so the payment screen opens from checkPaymentLiveData. With no children nothing
            // happens.
            when (it) {
                is IdramSuccess -> {
                    if (it.data.data.children.size > 1) {
                        startActivity(
                            Intent(
                                requireContext(),
                                TicketsActivity::class.java
                            ).putExtra("tickets_extra", it.data.data)
                        )
                    } else {
                        val data = it.data
                            .data
                            .children
                            .firstOrNull() ?: return
                        payAndTransferViewModel.parseTicketToServiceModel(data)
                        payAndTransferViewModel.checkPayment(
                            IdramServiceCheckRequestModel(
                                otherIdramIdParam = DualPairMapFactory.ofTwoPairs(
                                    "AccountId", data.eventIdramID,
                                    "EventChildID", data.eventChildTrnaslations[0].eventChildID
                                ) as Map<String, Any>,
                                serviceId = ID_GET_TICKET_DEBT
                            ),
                            memoName = "tickets_key",
                            actionType = ServiceActionType.CHECK_ITEM.actionType
                        )
                    }
                }

                is IdramError -> {
                    showErrorDialog(returnItOrResourceString(it.errorModel.message))
                }

                is Loading -> {}
            }
    }

    private fun handleTicketPaymentResult(it: IdramResult<Pair<RocketLineData?, Child>>) {
        when (it) {
            is IdramSuccess -> {
                // Credit line data, when present, is tagged with the event's account id before
                // being passed on. The check-enabled extra is true only when it has at least one
                // date, and null when there is no data.
                if(it.data.first != null) {
                    it.data.first?.accountIdOrMemberCode =
                        it.data.second.eventIdramID?.toString()
                }
                startActivity(
                    Intent(
                        requireContext(),
                        TicketsPaymentActivity::class.java
                    ).putExtra(
                        "ticket_for_pay_extra",
                        it.data.second
                    ).putExtra("rocket_line_data_extra", it.data.first).putExtra("rocket_line_check_enabled_extra", it.data.first?.rocketLineDates?.isNotEmpty())
                )
            }

            is IdramError -> {
                showErrorDialog(returnItOrResourceString(it.errorModel.message))
            }

            is Loading -> {}
        }
    }

    private fun handlePrizeResult(it: IdramResult<Serializable>) {
                when (it) {
                    is IdramSuccess -> {
                        // The gift data opens the prize info screen as a Serializable extra.
                        startActivity(
                            Intent(requireContext(), PrizeInfoActivity::class.java).putExtra(
                                "gift_data_extra",
                                it.data
                            )
                        )
                    }

                    is IdramError -> {
                        showErrorDialog(returnItOrResourceString(it.errorModel.message))
                    }

                    is Loading -> {}
                }
    }

    @Suppress("UNCHECKED_CAST")
    private fun handleCarResult(it: IdramResult<List<*>>) {
        // Only the car tab reacts to this result
        if(binding.payTransferRadioGroup.checkedRadioButtonId != binding.payCarBtn.id) return
            when (it) {
                is IdramSuccess -> {
                    payTransferSkeleton.showOriginal()

                    // The empty text shows for an empty list. The recycler switches to the car
                    // adapter each time a success arrives.
                    binding.infoFieldTv.isVisible = it.data.isEmpty()
                    binding.payTransferRecycler.adapter = transferPayCarAdapter
                    transferPayCarAdapter.submitList(it.data as List<Nothing>)
                }

                is IdramError -> {
                    binding.infoFieldTv.text =
                        getString(R.string.data_loading_error_key)
                    binding.infoFieldTv.show()
                    payTransferSkeleton.showOriginal()
                    // The next tap on the info text then retries the load instead of opening the
                    // add-car view.
                    isCarResponseError = true
                }

                is Loading -> {}
            }
    }

    /**
     * Subscribes with viewLifecycleOwner, so these observers stop when the view is destroyed. It
     * must be called only while the view exists, because viewLifecycleOwner throws otherwise. The
     * branches do the same as handleRocketCard, handleIdPlusCard, handleBookmarks,
     * handlePartnerCategory, handleProfileImg and the other view-bound handlers.
     */
    private fun initObservers() {
        homeViewModel.apply {
            rocketCardLiveData.observe(viewLifecycleOwner) {
                if (it is IdramSuccess) {
                    if (selectedSectionType == HomeSectionTypeEnum.BANKING) {
                        binding.bankingScrollView.show()
                        rocketCard = it.data
                        initRocketCard(it.data)
                    }
                } else if (it is IdramError) {
                    if (selectedSectionType == HomeSectionTypeEnum.BANKING) {
                        binding.bankingScrollView.show()
                        idPlusSkeleton.showOriginal()
                        showErrorDialog(returnItOrResourceString(it.errorModel.message))
                    }
                }
            }
            idPlusCardLiveData.observe(viewLifecycleOwner) {
                when (it) {
                    is Loading -> {

                    }

                    is IdramSuccess -> {
                        if (selectedSectionType == HomeSectionTypeEnum.BONUS) {
                            idPlusSkeleton.showOriginal()
                            binding.idPlusInfoFieldTv.isVisible = it.data.isNullOrEmpty()
                            idPlusCardAdapter.submitList(it.data)
                        }
                    }

                    is IdramError -> {
                        if (selectedSectionType == HomeSectionTypeEnum.BONUS) {
                            idPlusSkeleton.showOriginal()
                            idPlusCardAdapter.submitList(null)
                            binding.idPlusInfoFieldTv.show()
                        }
                    }
                }
            }
        }
        groupsViewModel.apply {
            bookmarksLiveData.observe(viewLifecycleOwner) {
                when (it) {
                    is Loading -> {

                    }

                    is IdramSuccess -> {
                        BookmarkManager.getInstance().setMemos(it.data)
                        binding.infoFieldTv
                            .setVisibility(if (it.data.isEmpty()) View.VISIBLE else View.GONE)
                        payTransferSkeleton.showOriginal()
                        binding.payTransferRecycler.adapter = transferPayFavoritesAdapter
                        transferPayFavoritesAdapter.submitList(it.data)
                    }

                    is IdramError -> {
                        binding.apply {
                            infoFieldTv.text = getString(R.string.data_loading_error_key)
                            infoFieldTv.show()
                        }
                        payTransferSkeleton.showOriginal()
                        showErrorDialog(returnItOrResourceString(it.errorModel.message))
                    }
                }
            }
        }
        homeViewModel.partnerCategoryLiveData.observe(viewLifecycleOwner) {
            // Applied only while the partners tab is checked; results for other tabs are dropped.
            when (binding.payTransferRadioGroup.checkedRadioButtonId) {
                binding.payPartnersBtn.id -> {
                    when (it) {
                        is Loading -> {

                        }

                        is IdramSuccess -> {
                            payTransferSkeleton.showOriginal()
                            binding.payTransferRecycler.adapter = transferPayPartnersAdapter
                            binding.infoFieldTv
                                .setVisibility(if (it.data.isEmpty()) View.VISIBLE else View.GONE)
                            transferPayPartnersAdapter.submitList(it.data)
                        }

                        is IdramError -> {
                            binding.apply {
                                infoFieldTv.text = getString(R.string.data_loading_error_key)
                                infoFieldTv.show()
                            }
                            payTransferSkeleton.showOriginal()
                            showErrorDialog(returnItOrResourceString(it.errorModel.message))
                        }
                    }
                }
            }
        }
        userViewModel.apply {
            profileImgLiveData.observe(viewLifecycleOwner) {
                if (it != null) {
                    binding.toolbar.userImg.setImageBitmap(it)
                    binding.toolbar.userImg.background = null
                }
            }
        }
        homeViewModel.apply {
            payAndTransferViewModel.betWeenAccountPaymentSourcesLiveData.observe(viewLifecycleOwner) {
                when (it) {
                    is Loading -> {
                        startLoader()
                    }

                    is IdramSuccess -> {
                        stopLoader()
                        openFragmentListener.openFragment(
                            PaymentFragment.newInstance(it.data as BasePaymentItem),
                            PaymentSearchFragment.FRAGMENT_PAYMENT_SEARCH_TAG
                        )
                    }

                    is IdramError -> {
                        stopLoader()
                        when (it.errorModel.action) {
                            IdramErrorEnum.INFO_ERROR -> {
                                showNotification(
                                    getString(R.string.bank_account_min_info_key)
                                )
                            }

                            else -> {
                                showErrorDialog(returnItOrResourceString(it.errorModel.message))
                            }
                        }

                    }
                }
            }
            payAndTransferViewModel.checkPaymentLiveData.observe(viewLifecycleOwner) {
                when (it) {
                    is Loading -> {

                    }

                    is IdramSuccess -> {
                        stopLoader()
                        if (it.data.taxesPayment) {
                            openFragmentListener.openFragment(
                                TaxesPaymentFragment.newInstance(it.data),
                                TaxesPaymentFragment.FRAGMENT_PAYMENT_TAG
                            )
                        } else {
                            openFragmentListener.openFragment(
                                PaymentFragment.newInstance(it.data),
                                PaymentFragment.FRAGMENT_PAYMENT_TAG
                            )
                        }
                    }

                    is IdramError -> {
                        stopLoader()
                        showErrorDialog(returnItOrResourceString(it.errorModel.message))
                    }
                }
            }
            payAndTransferViewModel.withdrawBankLiveData.observe(viewLifecycleOwner) {
                when (it) {
                    is Loading -> {

                    }

                    is IdramSuccess -> {

                    }

                    is IdramError -> {
                        stopLoader()
                        showErrorDialog(returnItOrResourceString(it.errorModel.message))
                    }
                }
            }
            getCardsLiveData.observe(viewLifecycleOwner) {
                when (it) {
                    is Loading -> {
                        startLoader()
                    }

                    is IdramSuccess -> {
                        stopLoader()
                        openFragmentListener.openFragment(
                            BankingFragment.newInstance(
                                BankingSectionType.CARDS,
                                innerSelectedSection = SelectedSectionEnum.MORE
                            ),
                            "BankingFragmentTag"
                        )
                    }

                    is IdramError -> {
                        when (it.errorModel.action) {
                            IdramErrorEnum.NO_CARDS_FOUND -> {
                                //Do navigation to order card
                                orderCardViewModel.apply {
                                    updatedStartDestination.postValue(
                                        BankingNavigationEnum.CHOOSE_TYPE.graph
                                    )
                                    openOrderCardDialog.postValue(true)
                                }

                            }

                            else -> {
                                showErrorDialog(returnItOrResourceString(it.errorModel.message))
                            }
                        }
                        stopLoader()
                    }
                }
            }
        }
        loanViewModel.apply {
            openWebPageLiveData.observe(viewLifecycleOwner) {
                loanViewModel.showWebView.postValue(true)
            }
        }
        orderCardViewModel.apply {
            openWebPageLiveData.observe(viewLifecycleOwner) {
                orderCardViewModel.showWebView.postValue(true)
            }
            // The emitted Int becomes the request type before confirmation is shown, as in
            // handleRequestAuth.
            loanViewModel.requestAuthLiveData.observe(viewLifecycleOwner) {
                biometricAuthenticator.apply {
                    requestType = it!!
                    showPinConfirmation()
                }

            }
        }
    }

    // This part of the HomeFragment class holds the Compose content
    // of the home screen, the click and change listeners for the pay, card and story views,
    // and the fields they use. The listed members are declared in the other parts:
    //   private val biometricAuthenticator: BiometricAuthenticator
    //   private val calendarViewModel: CalendarViewModel
    //   private val checkedId: Int
    //   private val groupsViewModel: GroupsViewModel
    //   private val loanViewModel: LoanViewModel
    //   private val orderCardViewModel: OrderCardViewModel
    //   private val payAndTransferViewModel: PayAndTransferViewModel
    //   private val paymentViewModel: PaymentViewModel
    //   private val rocketLoanHelper: RocketLoanHelper
    //   private val searchPaymentViewModel: SearchPaymentViewModel
    //   private val storiesViewModel: StoriesViewModel
    //   private val userViewModel: UserViewModel
    //   private fun onCardTypeClick(checkedId: Int)
    //   private fun onPayTransferGroupClick(checkedId: Int)
    //   private fun openWebPage(url: String)
    //   private fun showPinConfirmation()
    //   the callbacks passed to the loan and card flows
    //   openFragmentListener (from BaseFragment)

    @Composable
    private fun onCreateViewContent(fragment: HomeFragment) {
        // Remembered once per composition and stored on the fragment, so result handlers outside
        // Compose can pop and navigate these graphs.
        fragment.rocketLoanNavController = rememberNavController()
        fragment.orderCardNavController = rememberNavController()

        // Both flows stay in the composition and open or close from view-model flags. Lambdas are
        // wrapped in remember keyed on the fragment, so recompositions hand the flows the same
        // instances.
        AddNewRocketLoanFlow(
            fragment.loanViewModel,
            fragment.rocketLoanNavController,
            remember(fragment) { RocketLoanShowNotificationFunction(fragment) },
            fragment.rocketLoanHelper,
            remember(fragment) {
                {
                    fragment.openWebPage(fragment.loanViewModel.idBankBranches)
                }
            })

        OrderNewCardFlow(
            fragment.orderCardViewModel,
            fragment.orderCardNavController,
            fragment.userViewModel,
            remember(fragment) { ShowNotificationFunction(fragment) },
            fragment.requireContext(),
            remember(fragment) { fragment::navigateToSyncFlow },
            false,
            fragment.calendarViewModel.singleSelectedDate,
            remember(fragment) {
                {
                    // Marks the request as ORDER_NEW_CARD before confirmation, so
                    // onInputDialogResult sends the PIN to orderCardViewModel.collectParam.
                    fragment.biometricAuthenticator.requestType = ORDER_NEW_CARD
                    fragment.showPinConfirmation()
                }
            },
            BankingNavigationEnum.CARD_OPTIONS.graph,
            remember(fragment.paymentViewModel) { fragment.paymentViewModel::getOrderCardPaymentSource },
            fragment.paymentViewModel.selectedPaymentSourceLiveData,
            fragment.paymentViewModel,
            fragment.searchPaymentViewModel,
            remember(fragment) {
                fragment::showInvalidDialog
            },
            remember(fragment) {
                fragment::onLearnMoreClick
            },
            remember(fragment) {
                fragment::onDisplayBalanceClick
            },
            remember(fragment) {
                fragment::onSumUpClose
            },
            remember(fragment) {
                ShowNotificationWithTitleFunction(fragment)
            }
        )
    }

    private fun onPayTransferGroupChanged(fragment: HomeFragment, group: RadioGroup, checkedId: Int) {
        // Hides the info text so a previous tab's empty or error message does not stay visible.
        // Tabs that need it set it again when their data arrives.
        fragment.binding.infoFieldTv.gone()
        fragment.onPayTransferGroupClick(checkedId)
    }

    private fun onCardTypeGroupChanged(fragment: HomeFragment, group: RadioGroup, checkedId: Int) {
        // Ignored when the id equals the current section. That is the case when
        // onUserAccountResult checks the button itself after switching.
        if (checkedId != fragment.getCheckedId()) {
            fragment.onCardTypeClick(checkedId)
        }
    }

    private fun onUserStatusClick(fragment: HomeFragment, view: View) {
        // Opens the status action for the current activity and user view model.
        userStatusAction(fragment.requireActivity(), userViewModel = fragment.userViewModel)
    }

    private fun onUserDetailClick(fragment: HomeFragment, view: View) {
        // Does nothing if the fragment is detached, because context is then null.
        fragment.context?.let {
            it.startActivity(
                openPageFromCommonIntent(
                    fragment.requireActivity(), USER_DETAIL_ACTION
                )
            )
        }
    }

    private fun onPayAndTransferTabClick(fragment: HomeFragment, view: View) {
        fragment.openFragmentListener.switchTab(1)
    }

    private fun onStoriesRetryClick(fragment: HomeFragment, view: View) {
        // Requests stories again for the last known status, non-premium if no account has loaded,
        // hides the retry view and restarts the skeleton until onStoriesResult.
        fragment.storiesViewModel.getStories(fragment.userAccount?.userStatusEnum ?: UserStatusEnum.STATUS_NON_PREMIUM_USER)
        fragment.binding.storyErrorView.gone()
        fragment.storiesSkeleton.showSkeleton()
    }

    private fun onPayTransferButtonClick(fragment: HomeFragment, view: View) {
        // View-all opens the full screen for the checked tab. Partners opens the partner
        // categories activity, and with no tab checked nothing happens.
        val checkedId = fragment.binding.payTransferRadioGroup.checkedRadioButtonId

        when (checkedId) {
            fragment.binding.payTransferBtn.id -> {
                fragment.openFragmentListener.openFragment(
                    PayAndTransferFragment.newInstance(
                        NewGroupTypeEnum.SERVICES,
                        CategoriesEnum.UTILITY,
                        null
                    ),
                    "fragmentPayAndTransferTag"
                )
            }

            fragment.binding.payFavoritesBtn.id -> {
                fragment.openFragmentListener.openFragment(
                    PayAndTransferFragment.newInstance(
                        NewGroupTypeEnum.FAVORITE,
                        CategoriesEnum.UTILITY,
                        null
                    ), "fragmentPayAndTransferTag"
                )
            }

            fragment.binding.payGroupsBtn.id -> {
                fragment.openFragmentListener.openFragment(
                    PayAndTransferFragment.newInstance(
                        NewGroupTypeEnum.GROUPS,
                        CategoriesEnum.UTILITY,
                        null
                    ), "fragmentPayAndTransferTag"
                )
            }

            fragment.binding.payCarBtn.id -> {
                fragment.openFragmentListener.openFragment(
                    PayAndTransferFragment.newInstance(
                        NewGroupTypeEnum.GARAGE,
                        CategoriesEnum.UTILITY,
                        null
                    ), "fragmentPayAndTransferTag"
                )
            }

            fragment.binding.payPartnersBtn.id -> {
                fragment.startActivity(
                    Intent(
                        fragment.requireContext(),
                        PartnerCategoryActivity::class.java
                    )
                )
            }
        }
    }

    private fun onTopUpClick(fragment: HomeFragment, view: View) {
        fragment.openFragmentListener.openFragment(TopUpFragment.newInstance(), TopUpFragment.TOP_UP_TAG)
    }

    private fun onRocketLineClick(fragment: HomeFragment, view: View) {
        fragment.startActivity(Intent(fragment.requireContext(), RocketLineActivity::class.java))
    }

    private fun onRocketCardRefreshClick(fragment: HomeFragment, view: View) {
        // Asks for the card again through payAndTransferViewModel, passing true.
        fragment.payAndTransferViewModel.getRocketCard(true)
    }

    private fun onNotificationClick(fragment: HomeFragment, view: View) {
        fragment.startActivity(Intent(fragment.requireContext(), NotificationActivity::class.java))
    }

    private fun onCarButtonClick(fragment: HomeFragment, view: View) {
        // Acts only on the car tab. After a failed load the tap retries getCars with the skeleton
        // and clears the error flag; otherwise it opens the garage with the add-car view.
        val checkedId = fragment.binding.payTransferRadioGroup.checkedRadioButtonId

        if (checkedId == fragment.binding.payCarBtn.id) {
            if (fragment.isCarResponseError) {
                fragment.binding.infoFieldTv.visibility = View.GONE
                fragment.payTransferSkeleton.showSkeleton()
                fragment.groupsViewModel.getCars()
                fragment.isCarResponseError = false

            } else {
                fragment.openFragmentListener.openFragment(
                    PayAndTransferFragment.newInstance(NewGroupTypeEnum.GARAGE, openAddCarView = true),
                    "fragmentPayAndTransferTag"
                )
            }
        }
    }

    // This excerpt shows part of the HomeFragment class: the home screen's balance toggles,
    // the click handlers for favorites, groups, ID Plus, partners, the learn-more dial action
    // and the PIN input result.
    // Members used here but declared elsewhere in the class:
    //   HOME_FRAGMENT_TAG
    //   HomeFragment()
    //   private val biometricAuthenticator: BiometricAuthenticator
    //   private val groupsViewModel: GroupsViewModel
    //   private val loanViewModel: LoanViewModel
    //   private val orderCardViewModel: OrderCardViewModel
    //   private val payAndTransferViewModel: PayAndTransferViewModel
    //   private val paymentViewModel: PaymentViewModel
    //   private val userViewModel: UserViewModel

    private fun toggleRocketCardBalance(@Suppress("UNUSED_PARAMETER") view: View) {
        // Toggles only cards with a balance status, 4 or 6. A missing flag counts as true, so the
        // first tap hides. For example true becomes false and shows the dots text, and false
        // becomes true and restores rocketCardBalance, or the dots if it is empty.
        rocketCard?.let { rc ->
            if (rc.cardStatusValue != 4 && rc.cardStatusValue != 6) return
            val account = rocketCardAccount ?: return
            balanceSettings.bankAccountsBalanceMap[account] = !(balanceSettings.bankAccountsBalanceMap[account] ?: true)
            binding.layoutRocketCard.amountTv.text =
                if (balanceSettings.bankAccountsBalanceMap[account] == true) rocketCardBalance?.ifEmpty { getString(R.string.dots_amd_key) }
                else getString(R.string.dots_amd_key)
            userViewModel.updateBalanceSettings(balanceSettings, userAccount?.accountId)
        }
    }

    private fun toggleRocketLineBalance(@Suppress("UNUSED_PARAMETER") view: View) {
        // Flips the flag, shows the stored amount or the dots text, and saves the settings for the
        // account. A null amount leaves the text empty.
        balanceSettings.showRocketLineBalance = !balanceSettings.showRocketLineBalance
        binding.layoutRocketLine.rocketAmount.text =
            if (balanceSettings.showRocketLineBalance) rocketLineBalance?.ifEmpty { getString(R.string.dots_amd_key) }
            else getString(R.string.dots_amd_key)
        userViewModel.updateBalanceSettings(balanceSettings, userAccount?.accountId)
    }

    private fun toggleWalletBalance(@Suppress("UNUSED_PARAMETER") view: View) {
        // Same toggle for the wallet. walletBalance is filled by onBalanceResult even while
        // hidden, so showing it again needs no reload.
        balanceSettings.showWalletBalance = !balanceSettings.showWalletBalance
        binding.layoutWallet.walletAmountTv.text =
            if (balanceSettings.showWalletBalance) walletBalance?.ifEmpty { getString(R.string.dots_amd_key) }
            else getString(R.string.dots_amd_key)
        userViewModel.updateBalanceSettings(balanceSettings, userAccount?.accountId)
    }

    private fun openSuggestion(suggestionFragment: SuggestionFragmentNew) {
        // Passed to homeViewModel.openGooglePaySuggestion as the open and close callbacks; closing
        // pops whatever fragment is on top.
        openFragmentListener.openFragment(suggestionFragment, SuggestionFragmentNew.SUGGESTION_FRAGMENT_TAG)
    }

    private fun closeSuggestion(@Suppress("UNUSED_PARAMETER") suggestionFragment: SuggestionFragmentNew) {
        openFragmentListener.closeFragment()
    }

    internal fun onFavoritesItemClick(item: Memo) {
        // Starts the loader before the bookmark is parsed into a service model and opened. Nothing
        // here stops the loader; that is left to the result handlers.
        startLoader()
        selectedMemo = item
        payAndTransferViewModel.parseMemoToServiceModel(item, requireContext())
        groupsViewModel.openBookmark(
            item, payAndTransferViewModel, requireContext(), openFragmentListener
        )
    }

    internal fun onGroupItemClick(item: PayTransferItemModel) {
        with(item) {
            // Maps the item's action type to a group category. An action type matching none of the
            // three opens nothing.
            when (actionType) {
                GroupOpenActionEnum.OPEN_UTILITY.actionType -> openFragmentListener.openFragment(
                    PayAndTransferFragment.newInstance(
                        NewGroupTypeEnum.GROUPS,
                        CategoriesEnum.UTILITY
                    ), "fragmentPayAndTransferTag"
                )

                GroupOpenActionEnum.OPEN_TRANSFER.actionType -> openFragmentListener.openFragment(
                    PayAndTransferFragment.newInstance(
                        NewGroupTypeEnum.GROUPS,
                        CategoriesEnum.TRANSFERS
                    ), "fragmentPayAndTransferTag"
                )

                GroupOpenActionEnum.OPEN_LOANS.actionType -> openFragmentListener.openFragment(
                    PayAndTransferFragment.newInstance(
                        NewGroupTypeEnum.GROUPS,
                        CategoriesEnum.LOANS
                    ), "fragmentPayAndTransferTag"
                )
            }
        }
    }

    internal fun onIdPlusBalanceClick(idPlusCardModel: IdPlusCardModel) {
        // Stores the card's visibility under its source type as text, in the same map as the bank
        // account flags. For example source type 3 is stored under "3". A null source type skips
        // the store but the settings are still saved.
        idPlusCardModel.cardSourceType?.toInt()?.let {
            balanceSettings.bankAccountsBalanceMap[it.toString()] =
                idPlusCardModel.isBalanceVisible
        }
        userViewModel.updateBalanceSettings(balanceSettings, userAccount?.accountId)
    }

    internal fun onIdPlusItemClick(idPlusCardModel: IdPlusCardModel) {
        // Opens the companion app at the card type's link when its package is installed, otherwise
        // its store page. Any exception, such as no activity handling the intent, is logged
        // instead of crashing.
        try {
            val launchIntent = requireActivity().packageManager.getLaunchIntentForPackage(
                "com.idplus.cashback"
            )
            if (launchIntent != null) {
                launchIntent.data = Uri.parse(idPlusCardModel.cardTypeEnum?.idPlusOpenUrl)
                launchIntent.setPackage("com.idplus.cashback")
                startActivity(launchIntent)
            } else {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            "https://play.google.com/store/apps/details?id=com.idplus.cashback"
                        )
                    )
                )
            }
        } catch (e: Exception) {
            "APP_NOT_FOUND".makeLog("$e")
        }
    }

    /**
     * Last step of a successful confirmation, reached from the PIN screen, from biometric success,
     * or at once when no PIN screen is needed. Card orders send the PIN together with the
     * currently selected payment source, which may be null; every other request type goes to the
     * loan view model.
     */
    private fun onInputDialogResult(pinCode: String) {
        // Request type 110 belongs to the card order flow
        if (biometricAuthenticator.requestType == ORDER_NEW_CARD) {
            val selectedPaymentSource = paymentViewModel.selectedPaymentSourceLiveData.value
            orderCardViewModel.collectParam(selectedPaymentSource, pinCode, requireContext())
        } else loanViewModel.onInputDialogResult(biometricAuthenticator.requestType, pinCode)
    }

    // Dials the phone number when the source has status 3
    private fun onLearnMoreAction(source: PaymentSource?) {
        if (source != null && source.status == 3) {
            startActivity(Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:+000 00 000000")))
        }
    }

    internal fun onPartnerItemClick(item: Category) {
        // Backend categories use their server name, and local ones use their string resource.
        val name = when (item.partnerCategoryType) {
            PartnerCategoryType.BACKEND.value -> item.name
            else -> getString(item.nameRes ?: 0)
        }

        val intent = Intent(requireContext(), PartnersActivity::class.java)
        startActivity(
            intent.putExtra(PartnersActivity.EXTRA_CATEGORY_ID, item.id)
                .putExtra(PartnersActivity.EXTRA_CATEGORY_NAME, name)
        )
    }

    private fun onPayTransferGroupClick(checkedId: Int) {
        // Loads the checked tab. Home and groups fill at once from local lists. Favorites, cars
        // and partners set their empty text, show the skeleton and send a request whose handler
        // swaps in the adapter later. It is called from onResume too, so the list refreshes
        // whenever the screen returns.
        when (checkedId) {
            binding.payTransferBtn.id -> {
                binding.payTransferRecycler.adapter = transferPayHomeAdapter
                transferPayHomeAdapter.submitList(
                    payAndTransferViewModel.getPayTransferHome(
                        requireContext()
                    )
                )
            }

            binding.payFavoritesBtn.id -> {
                binding.infoFieldTv.text = getString(R.string.no_favorites_message_key)
                payTransferSkeleton.showSkeleton()
                groupsViewModel.getBookmarks()
            }

            binding.payGroupsBtn.id -> {
                binding.payTransferRecycler.adapter = transferPayGroupAdapter
                transferPayGroupAdapter.submitList(
                    homeViewModel.getPayTransferGroup(
                        requireContext()
                    )
                )
            }

            binding.payCarBtn.id -> {
                // The plain empty text is set first, and then the add-car part is spanned bold in
                // its own color. The error flag is cleared before the new request.
                binding.infoFieldTv.text = getString(R.string.no_cars_message_key)
                binding.infoFieldTv.setSpannableText(
                    SpannableText(
                        spannableText = getString(R.string.add_car_now_key),
                        spannableKey = resources.getResourceEntryName(R.string.add_car_now_key),
                        spanColor = resources.getColor(R.color.neutral_2),
                        typeFace = Typeface.DEFAULT_BOLD,
                    )
                )
                payTransferSkeleton.showSkeleton()
                groupsViewModel.getCars()
                isCarResponseError = false
            }

            binding.payPartnersBtn.id -> {
                payTransferSkeleton.showSkeleton()
                homeViewModel.getPartnersCategories()
            }
        }
    }

    internal fun onPayTransferItemClick(item: PayTransferItemModel) {
        payAndTransferViewModel.checkServiceItem(requireContext(), item)
    }

    internal fun onStoriesSectionClick(item: StoryData) {
        // Submitting null first clears the list, so the new sliders are applied as a fresh list.
        // The scroll to 0 is delayed 200 ms to run after that update.
        storiesAdapter.submitList(null)
        storiesAdapter.submitList(item.sliders)
        selectedStory = item
        Handler().postDelayed({
            binding.storiesRecycler.scrollToPosition(0)
        }, 200)
    }

    internal fun onStoryItemClick(position: Int) {
        // finishStory is reset to false before the stories screen opens, since story actions set
        // it to true. The selected section is posted for that screen, and the tapped position goes
        // in the intent.
        storyObservable.finishStory.set(false)
        storiesViewModel.storiesLiveData.postValue(selectedStory)
        storiesLauncherResult.launch(
            Intent(
                requireContext(),
                StoriesActivity::class.java
            ).putExtra(StoriesActivity.EXTRA_STORIES_POSITION, position)
        )
    }

    internal fun onSumUpClose(onClose: () -> Unit) {
        // The "no" button is the positive one and runs onClose; no handler is given for "yes".
        showInfoDialog(
            message = getString(R.string.card_summ_up_pop_up_info_key),
            positiveBtnText = getString(R.string.no_key),
            negativeBtnText = getString(R.string.yes_key),
            onPositiveButtonClick = onClose,
            title = getString(R.string.card_summ_up_pop_up_title_key)
        )
    }

    private fun openPinPage() {
        // With payWithPin set, the PIN screen opens and resultLauncher finishes the request.
        // Otherwise, or when the fragment has no context, the stored PIN is used at once.
        context?.let { context ->
            val userSettings = Gson().fromJson(
                preferencesManager.sharedPreferences.getString(
                    "userSelectedSettings",
                    ""
                ),
                UserSettings::class.java
            )
            if (userSettings.payWithPin) {
                resultLauncher.launch(
                    Intent(
                        context,
                        ConfirmPinActivity::class.java
                    ).putExtra(ConfirmPinActivity.EXTRA_OPEN_APP_PIN_CONFIRM, true)
                )
                return
            }
        }
        onInputDialogResult(userViewModel.getUserPin())
    }

    private fun openVerificationPage(keyLastRequestParams: String?, phone: String) {
        // A null parameter string becomes an empty payment data value.
        openFragmentListener.openFragment(
            VerifySmsFragment.newInstance(
                verificationType = VerificationType.MAKE_PAYMENT,
                verificationSource = phone,
                paymentData = keyLastRequestParams ?: ""
            ), "verifySmsFragmentFag"
        )
    }

    private fun openWebPage(url: String) =
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(url)
            )
        )

    internal fun showInvalidDialog(paymentSource: PaymentSource?) {
        // Builds an attach-card model from the source, with verification type 0 when it is
        // missing. The dialog's callback deletes the card.
        val attachedCard = AttachCardModel()
        attachedCard.bindingId = paymentSource?.bindingId
        attachedCard.cardName = paymentSource?.accountCategoryName
        attachedCard.cardType = paymentSource?.cardType
        attachedCard.cardNumber = getCardNumber(paymentSource?.cardId, paymentSource?.expiryDate)
        attachedCard.cardVerificationType = paymentSource?.cardVerificationType ?: 0

        showAttachCardDialog(attachedCard) {
            paymentViewModel.deleteAttachCard(it)
        }
    }

    private fun showPinConfirmation() {
        // Posted to the main looper, so it runs later on the main thread whatever the caller.
        // Biometrics are used only when the device supports them and faceIdEnable is set;
        // otherwise openPinPage decides between the PIN screen and the stored PIN.
        Handler(Looper.getMainLooper()).post {
            if (biometricAuthenticator.checkBiometric()) {
                val userSettings = Gson().fromJson(
                    preferencesManager.sharedPreferences.getString(
                        "userSelectedSettings",
                        ""
                    ),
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
     * Function to show own tooltip
     *
     */
    private fun showTooltip() {
        if (!showTooltip) return

        // Runs once per account. showToolTip is cleared and saved after the tour starts. Each step
        // sets its target view, texts and shape, scrolls so the target's bottom is in view, and
        // add() records it. The QR button and profile picture steps use circles.
        if (balanceSettings.showToolTip) {
            binding.apply {
                val showCaseRect = Rect()
                ShowcaseManager.Builder().apply {
                    setKey(getString(R.string.app_name))
                    setButtonText(getString(R.string.tooltip_next_key))
                    setScrollView(mainScrollView)
                    setDoneButtonText(getString(R.string.tooltip_done_key))
                    setWhatsNeyKey(getString(R.string.whats_new_key))
                    setDevelopMode(true)
                    setBottomNavHeight(requireActivity().getStatusBarHeight())
                    context(requireActivity())
                    setView(payTransferLayout)
                    setDescriptionTitle(getString(R.string.toolTip_favorites_title_key))
                    setDescriptionText(getString(R.string.toolTip_favorites_description_key))
                    setBottomNavHeight(requireActivity().getStatusBarHeight())
                    marginFocusArea(5)
                    rectangle()
                    // getGlobalVisibleRect fills the rect with the view's visible on-screen
                    // bounds, and its bottom becomes the scroll offset for that step.
                    payTransferLayout.getGlobalVisibleRect(showCaseRect)
                    mainScrollView.scrollTo(0, showCaseRect.bottom)
                    setScrollPosition(showCaseRect.bottom)
                    add()
                    setView(bankingLayout)
                    setDescriptionTitle(getString(R.string.toolTip_banking_title_key))
                    setDescriptionText(getString(R.string.toolTip_banking_description_key))
                    setBottomNavHeight(requireActivity().getStatusBarHeight())
                    marginFocusArea(5)
                    rectangle()
                    bankingLayout.getGlobalVisibleRect(showCaseRect)
                    mainScrollView.scrollTo(0, showCaseRect.bottom)
                    setScrollPosition(showCaseRect.bottom)
                    add()
                    setView((requireActivity() as MainActivity).getQrButtonView())
                    setDescriptionTitle(getString(R.string.toolTip_qr_title_key))
                    setDescriptionText(getString(R.string.toolTip_qr_description_key))
                    setBottomNavHeight(requireActivity().getStatusBarHeight())
                    setFromMain(true)
                    setScrollPosition(-1)
                    circle()
                    add()
                    setView(toolbar.userImg)
                    setDescriptionTitle(getString(R.string.toolTip_profile_title_key))
                    setDescriptionText(getString(R.string.toolTip_profile_description_key))
                    setBottomNavHeight(requireActivity().getStatusBarHeight())
                    circle()
                    mainScrollView.scrollTo(0, 0)
                    setScrollPosition(0)
                    add()
                    setView(binding.storiesRecycler)
                    setDescriptionTitle(getString(R.string.toolTip_stories_title_key))
                    setDescriptionText(getString(R.string.toolTip_stories_description_key))
                    setBottomNavHeight(requireActivity().getStatusBarHeight())
                    rectangle()
                    mainScrollView.scrollTo(0, 0)
                    setScrollPosition(0)
                    add()
                    // After all steps are recorded, the scroll view returns to the bottom of the
                    // pay/transfer area before the tour is built and shown.
                    binding.mainScrollView.apply {
                        val scrollRect = Rect()
                        binding.payTransferLayout.getGlobalVisibleRect(scrollRect)
                        scrollTo(0, scrollRect.bottom)
                    }
                }
                    .build()
                    .show()
                balanceSettings.showToolTip = false
                userViewModel.updateBalanceSettings(balanceSettings, userAccount?.accountId)
            }
        }
    }

    /**
     * Checks READ_EXTERNAL_STORAGE for the current context.
     */
    private fun isPermissionGranted() = ContextCompat.checkSelfPermission(
        requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE
    ) == PackageManager.PERMISSION_GRANTED

    /**
     * True from API 31 upward, since R is API 30.
     */
    private fun isAndroidPlatformVersionMoreThan30() = Build.VERSION.SDK_INT > Build.VERSION_CODES.R

    /**
     * Asked for before the verification page opens on older platforms; once granted the page opens.
     */
    private val sendRequestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                // A denied permission opens nothing. When granted, the same verification page
                // opens as on newer versions.
                webViewLauncher.launch(
                    Intent(requireContext(), WebViewActivity::class.java)
                        .putExtra(TARGET_URL_KEY, SettingsModuleManager.getDataImportBaseURL())
                        .putExtra(TOOLBAR_TITLE, getString(R.string.verification_title_key))
                        .putExtra(QR_CODE_TITLE, getString(R.string.scan_qr_code_key))
                )
            }
        }

    /**
     * Shows the identity verification info dialog; confirming it starts the sync flow.
     */
    @SuppressLint("NewApi")
    fun navigateToSyncFlow() {
        // Whatever the permission state, API 31 and later open the verification web view directly,
        // and older versions first ask for the storage permission, whose grant opens the same
        // page.
        showInfoDialog(
            getString(R.string.verify_identity_info_key),
            onPositiveButtonClick = {
                if (isPermissionGranted()) {
                    if (isAndroidPlatformVersionMoreThan30()) {
                        webViewLauncher.launch(
                            Intent(requireContext(), WebViewActivity::class.java).apply {
                                putExtra(
                                    TARGET_URL_KEY,
                                    SettingsModuleManager.getDataImportBaseURL()
                                )
                                putExtra(TOOLBAR_TITLE, getString(R.string.verification_title_key))
                                putExtra(
                                    QR_CODE_TITLE,
                                    getString(R.string.scan_qr_code_key)
                                )
                            }
                        )
                    } else {
                        sendRequestPermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                    }
                } else {
                    if (isAndroidPlatformVersionMoreThan30()) {
                        webViewLauncher.launch(
                            Intent(requireContext(), WebViewActivity::class.java).apply {
                                putExtra(
                                    TARGET_URL_KEY,
                                    SettingsModuleManager.getDataImportBaseURL()
                                )
                                putExtra(TOOLBAR_TITLE, getString(R.string.verification_title_key))
                                putExtra(
                                    QR_CODE_TITLE,
                                    getString(R.string.scan_qr_code_key)
                                )
                            }
                        )
                    } else {
                        sendRequestPermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                    }
                }
            },
            title = getString(R.string.info_key)
        )
    }

    /**
     * Override method. Called when the biometric dialog reports an error; on lockout
     * the PIN page is opened instead.
     *
     */
    override fun onAuthenticationError(errorCode: Int, errorMsg: String?) {
        // Only ERROR_LOCKOUT falls back to the PIN page. Other errors, such as the user
        // cancelling, end the request without a PIN.
        if (errorCode == BiometricPrompt.ERROR_LOCKOUT) {
            openPinPage()
        }
    }

    /**
     * Nothing to do here, because a rejected attempt leaves the system prompt open for another
     * try.
     */
    override fun onAuthenticationFailed() {

    }

    /**
     * Biometric success uses the stored PIN, like the PIN screen.
     */
    override fun onAuthenticationSucceeded() {
        onInputDialogResult(userViewModel.getUserPin())
    }

    // Handlers of the streams observed in onCreate; each receives this fragment first. Most pass
    // the value on to the result callbacks above; the others do what initObservers does.
    private fun handleRegisterUserDeviceId(fragment: HomeFragment, it: Boolean) = fragment.onUserSettingsChanged(it)
    private fun handleStoriesResponse(fragment: HomeFragment, it: IdramResult<List<StoryData>>) = fragment.onStoriesResult(it)
    private fun handleJailBrokenResponse(fragment: HomeFragment, it: String) = fragment.onJailbrokenAlert(it)
    private fun handleUnreadNotificationCount(fragment: HomeFragment, it: IdramResult<String>) = fragment.onNotificationBadgeResult(it)
    private fun handleUserLiveData(fragment: HomeFragment, it: IdramResult<UserAccount>) = fragment.onUserAccountResult(it)
    private fun handleUserBalance(fragment: HomeFragment, it: IdramResult<UserBalanceInfo>) = fragment.onBalanceResult(it)
    private fun handleRocketLineInfo(fragment: HomeFragment, it: IdramResult<RocketLineWIthUiSettingsData>) = fragment.onRocketLineResult(it)
    private fun handleStoryAction(fragment: HomeFragment, model: StoryActivityActionModel?, callback: Observable.OnPropertyChangedCallback, i: Int) = fragment.onStoriesAction(model)
    private fun handleShowVerificationView(fragment: HomeFragment, it: Boolean) = fragment.onVerifyIdentityResult(it)
    /**
     * These casts are unchecked because generic types are erased at runtime, so a wrong payload
     * type fails only when the handler reads data.
     */
    private fun handleServiceLiveData(fragment: HomeFragment, it: IdramResult<Any>) = fragment.handleServicesResult(it as IdramResult<MainServiceDataModel>)
    private fun handleGroupServiceLiveData(fragment: HomeFragment, it: IdramResult<Any>) = fragment.handleGroupResult(it as IdramResult<GroupDataModel>)
    private fun handleVisaRocketLiveData(fragment: HomeFragment, it: IdramResult<Any>) = fragment.handlePaymentResult(it as IdramResult<BasePaymentItem>)
    private fun handleRequiredPaymentSources(fragment: HomeFragment, it: IdramResult<*>) = fragment.handleNotificationResult(it)
    private fun handleTransferBankCardService(fragment: HomeFragment, it: IdramResult<*>) = fragment.handleTransferSearchResult(it as IdramResult<Parcelable>)
    private fun handleBranchCashOutService(fragment: HomeFragment, it: IdramResult<*>) = fragment.handleWithdrawBranchResult(it as IdramResult<Parcelable>)
    private fun handleEvent(fragment: HomeFragment, it: IdramResult<Event>) = fragment.handleTicketResult(it)
    private fun handleTicketDebt(fragment: HomeFragment, it: IdramResult<Pair<RocketLineData?, Child>>) = fragment.handleTicketPaymentResult(it)
    private fun handleDrawContent(fragment: HomeFragment, it: IdramResult<*>) = fragment.handlePrizeResult(it as IdramResult<Serializable>)
    private fun handleGetCars(fragment: HomeFragment, it: IdramResult<*>) = fragment.handleCarResult(it as IdramResult<List<*>>)
    private fun handleRocketLoanError(fragment: HomeFragment, it: IdramErrorModel) = fragment.onRocketLoanError(it)
    private fun handleSignLoanResponse(fragment: HomeFragment, it: IdramResult<*>) = fragment.onLoanResult(it)
    private fun handleClientInfo(fragment: HomeFragment, it: IdramResult<*>) = fragment.onNotificationSettingsResult(it)
    private fun handlePaymentResponse(fragment: HomeFragment, it: IdramResult<*>) = fragment.onPaymentSourcesResult(it)
    private fun handleLoaderState(fragment: HomeFragment, it: Boolean) = fragment.onOrderCardLoading(it)
    private fun handleSetCard(fragment: HomeFragment, it: IdramResult<*>) = fragment.onCardOrderResult(it)
    private fun handleRefillCard(fragment: HomeFragment, it: IdramResult<*>) = fragment.onPaymentResult(it)
    private fun handleOrderCardsInfoError(fragment: HomeFragment, it: IdramError<*>?) = fragment.onPaymentError(it)

    /**
     * Success stores the memos in the BookmarkManager singleton before showing them. Unlike the
     * car and partner handlers, it applies whichever tab is checked.
     */
    private fun handleBookmarks(fragment: HomeFragment, it: IdramResult<List<Memo>>): Unit = with(fragment) {
        if (it is IdramSuccess) {
            BookmarkManager.getInstance().setMemos(it.data)
            binding.infoFieldTv.visibility = if (it.data.isEmpty()) View.VISIBLE else View.GONE
            payTransferSkeleton.showOriginal()
            binding.payTransferRecycler.adapter = transferPayFavoritesAdapter
            transferPayFavoritesAdapter.submitList(it.data)
        } else if (it is IdramError) {
            binding.infoFieldTv.text = getString(R.string.data_loading_error_key)
            binding.infoFieldTv.show()
            payTransferSkeleton.showOriginal()
            showErrorDialog(returnItOrResourceString(it.errorModel.message))
        }
    }
    private fun handlePartnerCategory(fragment: HomeFragment, it: IdramResult<List<Category>>): Unit = with(fragment) {
        // Applied only while the partners button is checked.
        if (binding.payTransferRadioGroup.checkedRadioButtonId != binding.payPartnersBtn.id) return@with
        if (it is IdramSuccess) {
            payTransferSkeleton.showOriginal()
            binding.payTransferRecycler.adapter = transferPayPartnersAdapter
            binding.infoFieldTv.visibility = if (it.data.isEmpty()) View.VISIBLE else View.GONE
            transferPayPartnersAdapter.submitList(it.data)
        } else if (it is IdramError) {
            binding.infoFieldTv.text = getString(R.string.data_loading_error_key)
            binding.infoFieldTv.show()
            payTransferSkeleton.showOriginal()
            showErrorDialog(returnItOrResourceString(it.errorModel.message))
        }
    }
    private fun handleProfileImg(fragment: HomeFragment, it: android.graphics.Bitmap?): Unit = with(fragment) {
        if (it != null) {
            binding.toolbar.userImg.setImageBitmap(it)
            binding.toolbar.userImg.background = null
        }
    }
    /**
     * Loading starts the loader and both outcomes stop it. INFO_ERROR becomes a notice about the
     * bank account minimum, and any other error a dialog.
     */
    private fun handleBetweenAccountPaymentSources(fragment: HomeFragment, it: IdramResult<Any>): Unit = with(fragment) {
        when (it) {
            is Loading -> startLoader()
            is IdramSuccess -> {
                stopLoader()
                openFragmentListener.openFragment(PaymentFragment.newInstance(it.data as BasePaymentItem), PaymentSearchFragment.FRAGMENT_PAYMENT_SEARCH_TAG)
            }
            is IdramError -> {
                stopLoader()
                if (it.errorModel.action == IdramErrorEnum.INFO_ERROR) showNotification(getString(R.string.bank_account_min_info_key))
                else showErrorDialog(returnItOrResourceString(it.errorModel.message))
            }
        }
    }
    private fun handleRocketCard(fragment: HomeFragment, it: IdramResult<CardFilteredData>): Unit = with(fragment) {
        // Ignored once the user has left the banking section.
        if (selectedSectionType != HomeSectionTypeEnum.BANKING) return@with
        if (it is IdramSuccess) {
            binding.bankingScrollView.show()
            rocketCard = it.data
            initRocketCard(it.data)
        } else if (it is IdramError) {
            binding.bankingScrollView.show()
            idPlusSkeleton.showOriginal()
            showErrorDialog(returnItOrResourceString(it.errorModel.message))
        }
    }
    /**
     * Dropped unless the bonus section is selected. Success shows the empty text for an empty
     * list; an error clears the list and shows the text.
     */
    private fun handleIdPlusCard(fragment: HomeFragment, it: IdramResult<List<IdPlusCardModel>>): Unit = with(fragment) {
        if (selectedSectionType != HomeSectionTypeEnum.BONUS) return@with
        if (it is IdramSuccess) {
            idPlusSkeleton.showOriginal()
            binding.idPlusInfoFieldTv.isVisible = it.data.isEmpty()
            idPlusCardAdapter.submitList(it.data)
        } else if (it is IdramError) {
            idPlusSkeleton.showOriginal()
            idPlusCardAdapter.submitList(null)
            binding.idPlusInfoFieldTv.show()
        }
    }
    private fun handleCheckPayment(fragment: HomeFragment, it: IdramResult<BasePaymentItem>?): Unit = with(fragment) {
        // A null or Loading result matches neither check and changes nothing. Tax payments open
        // their own screen, and everything else opens PaymentFragment.
        if (it is IdramSuccess) {
            stopLoader()
            if (it.data.taxesPayment) {
                openFragmentListener.openFragment(TaxesPaymentFragment.newInstance(it.data), TaxesPaymentFragment.FRAGMENT_PAYMENT_TAG)
            } else {
                openFragmentListener.openFragment(PaymentFragment.newInstance(it.data), PaymentFragment.FRAGMENT_PAYMENT_TAG)
            }
        } else if (it is IdramError) {
            stopLoader()
            showErrorDialog(returnItOrResourceString(it.errorModel.message))
        }
    }
    private fun handleWithdrawBank(fragment: HomeFragment, it: IdramResult<Any>): Unit = with(fragment) {
        // Only errors are handled, stopping the loader and showing the message.
        if (it is IdramError) {
            stopLoader()
            showErrorDialog(returnItOrResourceString(it.errorModel.message))
        }
    }
    private fun handleGetCards(fragment: HomeFragment, it: IdramResult<*>): Unit = with(fragment) {
        when (it) {
            is Loading -> startLoader()
            is IdramSuccess -> {
                stopLoader()
                openFragmentListener.openFragment(
                    BankingFragment.newInstance(BankingSectionType.CARDS, innerSelectedSection = SelectedSectionEnum.MORE),
                    "BankingFragmentTag"
                )
            }
            is IdramError -> {
                // No cards found starts the order-card flow instead of an error dialog.
                if (it.errorModel.action == IdramErrorEnum.NO_CARDS_FOUND) {
                    orderCardViewModel.updatedStartDestination.postValue(BankingNavigationEnum.CHOOSE_TYPE.graph)
                    orderCardViewModel.openOrderCardDialog.postValue(true)
                } else showErrorDialog(returnItOrResourceString(it.errorModel.message))
                stopLoader()
            }
        }
    }
    private fun handleRequestAuth(fragment: HomeFragment, it: Int): Unit = with(fragment) {
        // The emitted Int becomes the request type that onInputDialogResult later routes on.
        biometricAuthenticator.requestType = it
        showPinConfirmation()
    }
    /**
     * The web page data itself is ignored; only showWebView is raised for the loan flow, and for
     * the order-card flow below.
     */
    private fun handleOpenWebPage(fragment: HomeFragment, it: WebViewDataClass) = fragment.loanViewModel.showWebView.postValue(true)
    private fun handleOrderCardOpenWebPage(fragment: HomeFragment, it: WebViewDataClass) = fragment.orderCardViewModel.showWebView.postValue(true)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The observers use the fragment as owner, so they live until onDestroy and deliver only
        // while it is at least STARTED, which is after onCreateView has set the binding and
        // settings. A new LiveData observer also receives the current value, so a result posted
        // before this screen existed is replayed.
        super.onCreate(savedInstanceState)

        userViewModel.registerUserDeviceId.observe(this) {
            handleRegisterUserDeviceId(this, it)
        }
        storiesViewModel.responseLiveData.observe(this) {
            handleStoriesResponse(this, it)
        }
        homeViewModel.jailBrokenResponseLiveData.observe(this) {
            handleJailBrokenResponse(this, it)
        }
        // The check starts after its observer is registered, so its answer reaches
        // handleJailBrokenResponse.
        homeViewModel.checkForSecurity()
        homeViewModel.unreadNotificationCountLiveData.observe(this) {
            handleUnreadNotificationCount(this, it)
        }
        userViewModel.userLiveData.observe(this) {
            handleUserLiveData(this, it)
        }
        userViewModel.userBalance.observe(this) {
            handleUserBalance(this, it)
        }
        homeViewModel.rocketLineInfoLiveData.observe(this) {
            handleRocketLineInfo(this, it)
        }
        // A property-change callback on the injected observable, which is not lifecycle-aware. It
        // is kept so onDestroy can remove it.
        callback = storyObservable.storyActionModel.onPropertyChange { model, callback, i ->
            handleStoryAction(this, model, callback, i)
        }
        payAndTransferViewModel.showVerificationView.observe(this) {
            handleShowVerificationView(this, it)
        }
        payAndTransferViewModel.serviceLiveData.observe(this) {
            handleServiceLiveData(this, it)
        }
        payAndTransferViewModel.groupServiceLiveData.observe(this) {
            handleGroupServiceLiveData(this, it)
        }
        payAndTransferViewModel.visaRocketLiveData.observe(this) {
            handleVisaRocketLiveData(this, it)
        }
        payAndTransferViewModel.requiredPaymentSourcesLiveData.observe(this) {
            handleRequiredPaymentSources(this, it)
        }
        storyActionViewModel.transferBankCardServiceLiveData.observe(this) {
            handleTransferBankCardService(this, it)
        }
        storyActionViewModel.branchCashOutServiceLiveData.observe(this) {
            handleBranchCashOutService(this, it)
        }
        storyActionViewModel.eventLiveData.observe(this) {
            handleEvent(this, it)
        }
        storyActionViewModel.ticketDebtLiveData.observe(this) {
            handleTicketDebt(this, it)
        }
        storyActionViewModel.drawContentLiveData.observe(this) {
            handleDrawContent(this, it)
        }
        groupsViewModel.getCarsLiveData.observe(this) {
            handleGetCars(this, it)
        }
        groupsViewModel.bookmarksLiveData.observe(this) {
            handleBookmarks(this, it)
        }
        homeViewModel.partnerCategoryLiveData.observe(this) {
            handlePartnerCategory(this, it)
        }
        userViewModel.profileImgLiveData.observe(this) {
            handleProfileImg(this, it)
        }
        payAndTransferViewModel.betWeenAccountPaymentSourcesLiveData.observe(this) {
            handleBetweenAccountPaymentSources(this, it)
        }
        homeViewModel.rocketCardLiveData.observe(this) {
            handleRocketCard(this, it)
        }
        // Runs after the registerUserDeviceId observer is registered, so a registration answer is
        // handled.
        checkGCMStatus()
        homeViewModel.idPlusCardLiveData.observe(this) {
            handleIdPlusCard(this, it)
        }
        payAndTransferViewModel.checkPaymentLiveData.observe(this) {
            handleCheckPayment(this, it)
        }
        payAndTransferViewModel.withdrawBankLiveData.observe(this) {
            handleWithdrawBank(this, it)
        }
        homeViewModel.getCardsLiveData.observe(this) {
            handleGetCards(this, it)
        }
        loanViewModel.requestAuthLiveData.observe(this) {
            handleRequestAuth(this, it)
        }
        loanViewModel.openWebPageLiveData.observe(this) {
            handleOpenWebPage(this, it)
        }
        orderCardViewModel.openWebPageLiveData.observe(this) {
            handleOrderCardOpenWebPage(this, it)
        }
        loanViewModel.rocketLoanErrorLiveData.observe(this) {
            handleRocketLoanError(this, it)
        }
        loanViewModel.signLoanResponseLiveData.observe(this) {
            handleSignLoanResponse(this, it)
        }
        orderCardViewModel.clientInfoLiveData.observe(this) {
            handleClientInfo(this, it)
        }
        paymentViewModel.responseLiveData.observe(this) {
            handlePaymentResponse(this, it)
        }
        paymentViewModel.loaderState.observe(this) {
            handleLoaderState(this, it)
        }
        orderCardViewModel.setCardLiveData.observe(this) {
            handleSetCard(this, it)
        }
        orderCardViewModel.refillCardLiveData.observe(this) {
            handleRefillCard(this, it)
        }
        orderCardViewModel.orderCardsInfoErrorModel.observe(this) {
            handleOrderCardsInfoError(this, it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with the fragment's own layoutInflater and no parent; the container argument is
        // not used.
        binding = FragmentHomeBinding.inflate(layoutInflater)
        setLoaderView(binding.root.findViewById(R.id.progress_bar))

        // Set before the Compose content is attached, so the loan view model and the loan flow
        // share one helper.
        loanViewModel.loanHelper = rocketLoanHelper
        binding.composeView.setContent { onCreateViewContent(this) }
        userSettings = userViewModel.getUserSettings()
        // Settings are looked up by account id. An account without an entry gets a new
        // UserBalanceSettings with its default flags and section.
        balanceSettings = userSettings.balanceSettingsMap[userViewModel.getUserAccountId()] ?: UserBalanceSettings()
        selectedSectionType = HomeSectionTypeEnum.fromId(balanceSettings.selectedBankingSection)



        binding.storiesRecycler.adapter = storiesAdapter
        binding.idPlusCardsRecycler.adapter = idPlusCardAdapter
        binding.storiesSectionRecycler.adapter = storiesSectionAdapter

        // Three placeholder rows for pay/transfer and idPlus and four for stories, all drawn with
        // the gradient end color and 13-pixel corners.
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

        binding.payTransferRadioGroup.setOnCheckedChangeListener { group, i -> onPayTransferGroupChanged(this, group, i) }

        binding.cardTypeRadioGroup.setOnCheckedChangeListener { group, i -> onCardTypeGroupChanged(this, group, i) }

        binding.viewAllBankingTv.setOnClickListener {
            startBankingFragment()
        }
        binding.viewAllPayTransferTv.setOnClickListener { onPayTransferButtonClick(this, it) }
        binding.infoFieldTv.setOnClickListener { onCarButtonClick(this, it) }
        binding.toolbar.userStatusTv.setOnClickListener { onUserStatusClick(this, it) }
        binding.toolbar.userImg.setOnClickListener { onUserDetailClick(this, it) }
        binding.storyErrorView.setOnClickListener { onStoriesRetryClick(this, it) }
        binding.layoutWallet.addView.setOnClickListener { onTopUpClick(this, it) }
        // The balance views toggle visibility. The rocket line balance view instead opens the
        // credit line flow further down.
        binding.layoutWallet.balanceView.setOnClickListener(::toggleWalletBalance)
        binding.layoutRocketCard.balanceView.setOnClickListener(::toggleRocketCardBalance)

        // scale the pay buttons relative to a 697dp reference screen height
        binding.payTransferBtn.scaleY = MainActivity.SCREEN_HEIGHT_SIZE.toFloat()/ dpToPx(697)
        // For example, if 697 dp converts to 1394 px and SCREEN_HEIGHT_SIZE is 2090, the scale is
        // 2090 / 1394 ≈ 1.5 on both axes for all five buttons.
        binding.payTransferBtn.scaleX = MainActivity.SCREEN_HEIGHT_SIZE.toFloat()/ dpToPx(697)
        binding.payFavoritesBtn.scaleY = MainActivity.SCREEN_HEIGHT_SIZE.toFloat()/ dpToPx(697)
        binding.payFavoritesBtn.scaleX = MainActivity.SCREEN_HEIGHT_SIZE.toFloat()/ dpToPx(697)
        binding.payGroupsBtn.scaleY = MainActivity.SCREEN_HEIGHT_SIZE.toFloat()/ dpToPx(697)
        binding.payGroupsBtn.scaleX = MainActivity.SCREEN_HEIGHT_SIZE.toFloat()/ dpToPx(697)
        binding.payCarBtn.scaleY = MainActivity.SCREEN_HEIGHT_SIZE.toFloat()/ dpToPx(697)
        binding.payCarBtn.scaleX = MainActivity.SCREEN_HEIGHT_SIZE.toFloat()/ dpToPx(697)
        binding.payPartnersBtn.scaleY = MainActivity.SCREEN_HEIGHT_SIZE.toFloat()/ dpToPx(697)
        binding.payPartnersBtn.scaleX = MainActivity.SCREEN_HEIGHT_SIZE.toFloat()/ dpToPx(697)

        // Horizontal padding is SCREEN_WIDTH_SIZE × 0.02544529262 and vertical padding
        // SCREEN_HEIGHT_SIZE × 0.004304160689, each truncated. For example a width of 1080 gives
        // 27 and a height of 2400 gives 10.
        binding.payTransferBtn.setPadding(
            (MainActivity.SCREEN_WIDTH_SIZE * 0.02544529262).toInt(), (MainActivity.SCREEN_HEIGHT_SIZE * 0.004304160689).toInt(),
            (MainActivity.SCREEN_WIDTH_SIZE * 0.02544529262).toInt(), (MainActivity.SCREEN_HEIGHT_SIZE * 0.004304160689).toInt(),
        )
        binding.payFavoritesBtn.setPadding(
            (MainActivity.SCREEN_WIDTH_SIZE * 0.02544529262).toInt(), (MainActivity.SCREEN_HEIGHT_SIZE * 0.004304160689).toInt(),
            (MainActivity.SCREEN_WIDTH_SIZE * 0.02544529262).toInt(), (MainActivity.SCREEN_HEIGHT_SIZE * 0.004304160689).toInt(),
        )
        // The left margin for every button after the first is the horizontal padding times
        // payFavoritesBtn.scaleX. For example 27.48 × 1.5 = 41.2, truncated to 41. payTransferBtn
        // gets no margin.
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

        // Both the add button and the balance view of the credit line card open MainActivity's
        // credit line flow; the cast requires that host.
        binding.layoutRocketLine.addView.setOnClickListener {

            (requireActivity() as MainActivity).rocketLineFlow()
        }
        binding.toolbar.notificationImg.setOnClickListener {
            (requireActivity() as MainActivity).displayNotificationsFragment()
        }

        binding.layoutRocketLine.balanceView.setOnClickListener {
            (requireActivity() as MainActivity).rocketLineFlow()
        }

        // The suggestion is opened or closed through the two callbacks, using the open and close
        // methods above.
        homeViewModel.openGooglePaySuggestion(
            requireContext(),
            openFragment = ::openSuggestion,
            closeFragment = ::closeSuggestion
        )

        return binding.root
    }

    fun interface PaymentCallback {
        /**
         * A fun interface, so a lambda can be passed where a position callback is expected.
         */
        fun processPayments(position: Int)
    }

    private fun startBankingFragment() {
        (requireActivity() as? MainActivity)?.startBankingFragment()
    }


    override fun onDestroy() {
        // Removed before super.onDestroy, so the shared observable holds no callback into the
        // destroyed fragment.
        storyObservable.storyActionModel.removeOnPropertyChangedCallback(callback)
        super.onDestroy()
    }

    fun onDisplayBalanceClick(item: PaymentSource?) {
        // A source without a binding id sends an empty id.
        bankingViewModel.getAttachCardByBindingId(item?.bindingId ?: "")
    }

    override fun onError(message: String) {
        stopLoader()
        showErrorDialog(message)
    }

    fun onLearnMoreClick(item: PaymentSource?) {
        // Shows the card status dialog with the status description in the saved language. Status 3
        // turns the action button into a call to the contact center that opens the dialer; other
        // statuses only close the dialog.
        parentFragmentManager.showCardDialog(
            getString(R.string.card_status_title_key),
            item?.accountCategoryName,
            getFormattedCardData(item),
            Pair(R.string.balance_not_available_key, R.color.neutral_3),
            Pair(R.drawable.ic_mn_info, R.color.warning),
            getTranslation(item?.statusDescription, preferencesManager.getLanguage()),
            icon = getAttachCardIcon(item?.cardType),
            actionButton = getString(if (item?.status == 3) R.string.call_to_idram_contact_center_key else R.string.ok_got_it_key),
            titleBackground = R.drawable.background_card_dialog_warning,
            onActionButton = {
                // Status 3 offers a call to the contact center
                if (item?.status == 3) {
                    val phoneNumber = "+10000000000"
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse("tel:$phoneNumber")
                    startActivity(intent)
                }
            },
        )
    }


    override fun onResume() {
        super.onResume()

        // Each return to the screen clears the stories, resets the section position to 0, restarts
        // the skeletons and requests the user again. The user result then reloads the stories and
        // the selected section.
        binding.infoFieldTv.gone()

        storiesSectionAdapter.submitList(emptyList())
        storiesAdapter.submitList(emptyList())
        storiesSectionAdapter.selectedItemPosition = 0
        userViewModel.getUserData()
        storiesSkeleton.showSkeleton()
        idPlusSkeleton.show()
        homeViewModel.getUnreadNotificationCount()
        // Reloads the checked tab. With no tab checked the id is -1, no branch matches and nothing
        // loads.
        onPayTransferGroupClick(binding.payTransferRadioGroup.checkedRadioButtonId)
    }

    override fun onSuccess() {
        stopLoader()
    }

    protected fun showHtml(html: String) {
        // Every backslash is removed, so \" becomes ".
        val page = html.replace(Regex("\\\\"), "")
        // Once the backslashes are removed, an empty page opens nothing. Otherwise the common web
        // view intent is launched with the HTML, and paymentLiveData is cleared after the launch.
        if (!TextUtils.isEmpty(page)) {
            val intent = requireActivity().openPageFromCommonIntent(WEVIEW_ACTION)
            intent.putExtra("url", page)
            intent.putExtra("type", "html")
            htmlLauncer.launch(intent)
            paymentViewModel.paymentLiveData.postValue(null)
        }
    }


    companion object {
        const val ID_PLUS_URL = "app://open.idplus?cardType=type"
        const val CARD_TYPE_KEY = "type"
        const val TO_BENNEFICIAR = "toBenneficiar"
        /**
         * These reuse WebViewActivity's own extra names, so the intents built here carry its keys.
         */
        const val TARGET_URL_KEY = WebViewActivity.EXTRA_URL
        const val TOOLBAR_TITLE = WebViewActivity.EXTRA_TITLE
        const val QR_CODE_TITLE = "qrCodeTitle"

        @JvmStatic
        val HOME_FRAGMENT_TAG: String = "fragmentHomeTag"

        @JvmStatic
        fun newInstance() =
            HomeFragment().apply {
                // An empty arguments bundle, so code reading arguments finds a bundle rather than
                // null.
                arguments = Bundle()
            }
    }
}
