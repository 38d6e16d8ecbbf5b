/*
 * Sets up the home screen's views as a HomeFragment extension. A Compose block reacts to the intro
 * workflow status and draws a challenge card. Radio-group listeners turn tab choices into a
 * pay/transfer filter or into saved balance settings. Click listeners send taps to the
 * marketplace, dialogs, banking and wallet screens. Listeners write into homeViewModel,
 * userViewModel and the fragment's shared userSettings and balanceSettings objects, and several
 * paths cast the hosting activity to MainActivity, which must therefore host this fragment. Two
 * small extensions at the end choose between a biometric and a non-biometric way of opening
 * bookmark groups.
 */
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
import am.idram.library.util.SUCCESS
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

// Another version's part of HomeFragment, kept parked: it refers to classes and
// members declared nowhere in the project (a candy-challenge composable and its HomeViewModel members,
// IntroWorkflowStatus, User, PayTransferSection, PayTransferDialog, WalletConvertFormFragment,
// CreateBankingCardBottomSheet, MainActivity.rocketCh()/displayWallet(), bookmarkBiometricSwitch, ...) and
// to a view the checked-in FragmentHomeBinding lacks (payTransferRecyclerProgress). The statements were cut
// unchanged from HomeFragment.onCreateView; the two functions were `override`s of methods no interface declares.
private fun HomeFragment.otherVersionViews() {
        // onCreateView: the Compose content
        binding.composeView.setContent {
            // The flow is collected with an initial value of null, so the first composition sees
            // null until the flow emits, and the LaunchedEffect below then does nothing.
            val introWorkflow by homeViewModel.introWorkflow.collectAsState(initial = null)

            // When homeViewModel.user is not a User, the content lambda returns before any effect
            // is started or any layout is emitted, so that composition shows nothing.
            if (homeViewModel.user !is User) return@setContent

            // Keying the effect on introWorkflow cancels the running coroutine and starts a new
            // one each time the status changes. A pending delayed action from an earlier status is
            // therefore dropped rather than run late.
            LaunchedEffect(introWorkflow) {
                // A null status, such as the initial value before the flow emits, leaves the
                // effect with nothing to do.
                val status = introWorkflow ?: return@LaunchedEffect

                // Only the three statuses below act; the when is used as a statement, so any other
                // status passes through with no effect.
                when (status) {
                    IntroWorkflowStatus.IntroFinished -> {
                        // The one-second wait runs inside the effect's coroutine. If the status
                        // changes or the content leaves composition within that second, the
                        // coroutine is cancelled and the PIN fragment is not shown.
                        delay(1000)
                        (requireActivity() as MainActivity).displayUpdatePinFragment()
                    }

                    // Same PIN fragment as IntroFinished, but shown at once with no delay.
                    IntroWorkflowStatus.PinRequired -> {
                        (requireActivity() as MainActivity).displayUpdatePinFragment()
                    }

                    // A fresh MainActivity is started with the startTutorial extra set to true,
                    // which that activity reads on launch.
                    IntroWorkflowStatus.TutorialRequired -> {
                        startActivity(Intent(requireContext(), MainActivity::class.java).apply {
                            putExtra("startTutorial", true)
                            // Assigning flags replaces any flags already on the intent. CLEAR_TOP
                            // makes Android drop activities above an existing MainActivity in the
                            // task instead of stacking another one on top of them.
                            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        })

                        // The hosting activity is finished after the new start is requested, so
                        // back navigation does not return to it.
                        requireActivity().finish()
                    }
                }
            }

            // The status-bar inset becomes top padding so the white content starts below the
            // status bar rather than under it.
            val topPadding = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()

            // The box fills the whole compose view and paints it opaque white, so nothing behind
            // the padding area shows through.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0xFFFFFFFF))
                    .padding(top = topPadding)
            ) {
                // The card's callbacks all go to homeViewModel. onclose dismisses the candy
                // notification, onCardClick is handled by mode, and the trailing lambda switches
                // to the challenge view. The text and count values are read from the view model at
                // composition time.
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
                            // In CANDY mode the click argument is treated as a phone string. For
                            // example, a null or "" value opens nothing, while a non-empty value
                            // opens the candy pay/transfer screen with it.
                            val payphone = it
                            if (payphone != null && payphone.isNotEmpty()) {
                                homeViewModel.openCandyPayTransferFragment(payphone)
                            }
                            // Returning here keeps a CANDY-mode click from also reaching
                            // openChallenge below.
                            return@candy_challenge_component
                        }
                        val challenge = it
                        if (challenge != null) {
                            // Outside CANDY mode, the same argument is passed on as a challenge
                            // when it is not null.
                            homeViewModel.openChallenge(challenge)
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(450.dp),
                    showBackButton = (homeViewModel.hasChallengeView && homeViewModel.mode == HomeViewModel.Mode.CANDY)
                ){
                    // The back button, and with it this callback, is offered only when
                    // hasChallengeView is true and the mode is CANDY. Its press moves the view
                    // model to the challenge view.
                    homeViewModel.switchToChallenge()
                }
            }
        }

        // onCreateView: the pay/transfer tab listener
        // The progress indicator is shown for every check change. An id not listed below leaves
        // payTransferFilter unchanged.
        binding.payTransferRadioGroup.setOnCheckedChangeListener{_,i->
            binding.payTransferRecyclerProgress.show()
            // Each listed tab id stores the value of its matching PayTransferSection entry. The
            // filter is a plain assignment on the view model, so the most recent tab choice wins.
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

        // onCreateView: the card-type tab listener
        binding.cardTypeRadioGroup.setOnCheckedChangeListener { _, i ->
            when (i) {
                // Choosing the NFC tab records the BANKING section id in balanceSettings. It then
                // puts that object into balanceSettingsMap under the current account id and
                // persists the whole userSettings. The map write must come before
                // updateUserSettings, or the saved settings would lack the change.
                R.id.bankingCardTypeNFC -> {
                    balanceSettings.selectedBankingSection = HomeSectionTypeEnum.BANKING.id
                    userSettings.balanceSettingsMap[userViewModel.getUserAccountId()] = balanceSettings
                    userViewModel.updateUserSettings(userSettings)
                }
                R.id.bankingCardTypeVoucher -> {
                    // When at least one balance number has balance_type 4, the banking fragment
                    // opens directly. When none does, including an empty balanceNumbers list, the
                    // bottom sheet below is shown instead.
                    if (balanceSettings.balanceNumbers.any { it.balance_type == 4}) {
                        startBankingFragment()
                    } else {
                        // The sheet receives the same balanceSettings instance, so changes it
                        // makes are visible here when the callback runs. The view model is passed
                        // through a WeakReference, so the sheet does not keep it reachable on its
                        // own.
                        val bottomSheet = CreateBankingCardBottomSheet(
                            balanceSettings = balanceSettings,
                            userViewModelRef = WeakReference(userViewModel)
                        ) {
                            // On completion the possibly changed balanceSettings is stored under
                            // the current account id and userSettings is persisted, in the same
                            // order as the NFC branch.
                            userSettings.balanceSettingsMap[userViewModel.getUserAccountId()] = balanceSettings
                            userViewModel.updateUserSettings(userSettings)
                            // Banking is displayed 300 ms later on the main thread. The safe cast
                            // yields null if the fragment is detached by then or its activity is
                            // not a MainActivity, and in that case nothing is shown.
                            Handler(Looper.getMainLooper()).postDelayed({
                                (activity as? MainActivity)?.displayBanking()
                            }, 300)

                        }
                        // The sheet is added through childFragmentManager, so it belongs to this
                        // fragment and goes away with it.
                        bottomSheet.show(childFragmentManager, CreateBankingCardBottomSheet.TAG)
                    }
                }
            }
        }

        // onCreateView: toolbar click listeners
        binding.toolbar.userInfoLinearLayout.setOnClickListener {
            // The user info row, the avatar, the error view and the info field all run this same
            // marketplace call, so changing the destination means changing all four listeners.
            userViewModel.openMarketplace()
        }
        binding.toolbar.userImg.setOnClickListener {
            userViewModel.openMarketplace()
        }

        // onCreateView: error view click listener
        binding.errorLinearLay.setOnClickListener {
            userViewModel.openMarketplace()
        }

        // onCreateView: view-all and wallet add click listeners
        binding.viewAllPayTransferTv.setOnClickListener {
            // When payTransfers holds a value, it is read as the Loaded case and its grouped data
            // is handed to the dialog. When it is null, the dialog is built with no arguments.
            // Both cases use the same tag.
            if(homeViewModel.payTransfers.value != null){
                PayTransferDialog((homeViewModel.payTransfers.value as HomeViewModel.PayTransfers.Loaded).grouped).show(childFragmentManager, PayTransferBottomSheet.TAG)
            }else{
                PayTransferDialog().show(childFragmentManager, PayTransferBottomSheet.TAG)
            }
        }

        binding.layoutWallet.addView.setOnClickListener {
            // The form opens on parentFragmentManager, not childFragmentManager, so it belongs to
            // the fragment's parent rather than to this fragment.
            WalletConvertFormFragment.open(parentFragmentManager)
        }

        // onCreateView: in binding.layoutRocketLine.addView's click listener, before rocketLineFlow()
            // The redeem request goes out before the rocket line flow is opened.
            homeViewModel.requestRedeemToLoan()

        // onCreateView: rocket card add click listener
        binding.layoutRocketCard.addView.setOnClickListener {
            (requireActivity() as MainActivity).rocketCh()
        }

        // onCreateView: info field click listener
        binding.infoFieldTv.setOnClickListener {
            userViewModel.openMarketplace()
        }

        // onCreateView: rocket card balance click listener
        binding.layoutRocketCard.balanceView.setOnClickListener {
            (requireActivity() as MainActivity).rocketCh()
        }

        // onCreateView: wallet balance click listener
        binding.layoutWallet.balanceView.setOnClickListener {
            (requireActivity() as MainActivity).displayWallet()
        }
}

    /**
     * Biometric choice: passes OpenGroups to userViewModel.bookmarkBiometricSwitch, which receives
     * it as the action to run. The companion onNoBiometricChosen skips that step and opens the
     * bookmark groups directly.
     */
    private fun HomeFragment.onBiometricChosen() {
        userViewModel.bookmarkBiometricSwitch(OpenGroups)

    }

    /**
     * Non-biometric choice: opens the bookmark groups at once through startBookmarkGroups, with no
     * call to the user view model.
     */
    private fun HomeFragment.onNoBiometricChosen() {
        startBookmarkGroups()
    }
