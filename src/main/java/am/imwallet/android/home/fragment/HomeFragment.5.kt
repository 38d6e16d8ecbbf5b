package am.imwallet.android.home.fragment

import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.UserBalanceSettings
import am.idram.library.authorization.data.UserStatusByGroupType
import am.idram.library.authorization.data.UserStatusEnum
import am.idram.library.authorization.data.response_model.UserAccount
import am.idram.library.authorization.data.response_model.UserBalanceInfo
import am.idram.library.banking_new.data.RocketLineWIthUiSettingsData
import am.idram.library.base.BaseFragment
import am.idram.library.base.CommonLibrary
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.payment_screen.data.BookmarkHelperInterface
import am.idram.library.stories.data.StoryActivityActionModel
import am.idram.library.stories.data.StoryData
import am.idram.library.util.ApplicationTye
import am.idram.library.util.BiometricAuthenticator
import am.idram.library.util.gone
import am.idram.library.util.show
import am.imwallet.android.R
import am.imwallet.android.activity.payment.tuitionpayments.getStringByIdName
import am.imwallet.android.activity.syncronization.SynchronizationChooserActivity
import am.imwallet.android.databinding.FragmentHomeBinding
import am.imwallet.android.home.data.HomeSectionTypeEnum
import am.imwallet.android.util.Helper

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.faltenreich.skeletonlayout.Skeleton
import com.google.firebase.analytics.FirebaseAnalytics
import com.onesignal.OneSignal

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
class HomeFragment : BaseFragment(), BookmarkHelperInterface, BiometricAuthenticator.BiometricCallback {

    private lateinit var binding: FragmentHomeBinding

    private lateinit var idPlusSkeleton: Skeleton

    private lateinit var storiesSkeleton: Skeleton

    /**
     * Must be initialized before a successful balance result arrives, or reading it throws.
     */
    private lateinit var balanceSettings: UserBalanceSettings

    private var userAccount: UserAccount? = null

    private var walletBalance: String? = null

    private var showTooltip: Boolean = false

    private var selectedStory: StoryData? = null

    /**
     * Must be set before balance or rocket line results arrive, or reading it throws.
     */
    private lateinit var selectedSectionType: HomeSectionTypeEnum

    private fun onStoriesResult(result: IdramResult<List<StoryData>>) {
        when (result) {
            is IdramSuccess -> {
                binding.storyErrorView.gone()
                storiesSkeleton.showOriginal()
                selectedStory?.let {
                    // Set before submitList so the adapter gets the position along with the new
                    // list; indexOf gives -1 when the kept story is not in the new list.
                    storiesSectionAdapter.selectedItemPosition = result.data.indexOf(it)
                }
                storiesSectionAdapter.submitList(result.data)
                // An empty list opens no section, even when a story was selected before.
                result.data.firstOrNull()?.let {
                    // A story selected earlier is reopened after a reload; otherwise the first
                    // story opens.
                    onStoriesSectionClick(selectedStory ?: it)
                }
            }

            is IdramError -> {
                // Only local errors get a dialog; any other error only shows the inline error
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
        // The tooltip stays off while the alert is open and is turned back on only after the user
        // confirms it.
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
            // Text is updated only when the badge is non-empty; isEmpty treats null as empty.
            // Non-success results leave the badge as it was.
            binding.toolbar.notificationBadgeTv.visibility = if (!TextUtils.isEmpty(result.data)) {
                binding.toolbar.notificationBadgeTv.text = result.data
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    private fun onUserAccountResult(result: IdramResult<UserAccount>) {
        when (result) {
            is IdramSuccess -> {
                Helper.saveAccountSync(result.data, requireContext())
                userAccount = result.data
                // Non-premium users get the raw first name; all other statuses go through the view
                // model.
                when (userAccount?.userStatusEnum) {
                    UserStatusEnum.STATUS_NON_PREMIUM_USER -> {
                        binding.toolbar.userNameTv.text = result.data.firstName
                    }

                    else -> {
                        binding.toolbar.userNameTv.text = userViewModel.getUserFirstName(result.data)
                    }
                }
                binding.toolbar.userStatusTv.text =
                    getStringByIdName(requireContext(), userAccount?.userStatusByGroupType?.statusValueString)
                // Accounts that are not synchronized get the status text highlighted
                if (userAccount?.userStatusByGroupType != UserStatusByGroupType.SYNCHRONIZED) {
                    binding.toolbar.userStatusTv.setTextColor(resources.getColor(R.color.primary_accent_1))
                }
                // A null status falls back to the non-premium story set.
                storiesViewModel.getStories(userAccount?.userStatusEnum ?: UserStatusEnum.STATUS_NON_PREMIUM_USER)
                binding.layoutWallet.cardNumberTv.text = "ID: ${userAccount?.accountId}"
                // The card type handler runs first, then the radio group is checked with the same
                // id.
                onCardTypeClick(checkedId)
                binding.cardTypeRadioGroup.check(checkedId)
                // In-app message trigger depends on bank client flag and user status
                if (result.data.isBankClient == true) {
                    // Only the non-premium and premium-plus statuses add a trigger; other statuses
                    // add none.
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
                // The error view is shown only if stories are still loading, so loaded stories are
                // not replaced by it.
                if (storiesSkeleton.isSkeleton()) {
                    binding.storyErrorView.show()
                    storiesSkeleton.showOriginal()
                }
                hideBankingViews()
            }

            else -> {
                // Loading, and any other non-success result, also hides the banking views.
                hideBankingViews()
            }
        }
    }

    private fun onBalanceResult(result: IdramResult<UserBalanceInfo>) {
        if (result is IdramSuccess) {
            // Balance results arriving while another section is selected are dropped, and
            // walletBalance is not updated.
            if (selectedSectionType == HomeSectionTypeEnum.BANKING) {
                idPlusSkeleton.showOriginal()
                binding.bankingScrollView.show()
                // For example, strBalance "1500" becomes "1500 " followed by the amd_key string.
                walletBalance = result.data.strBalance + " " + getString(R.string.amd_key)
                // The formatted balance is always kept in walletBalance, but it is shown only when
                // the settings allow it.
                if (balanceSettings.showWalletBalance) {
                    binding.layoutWallet.walletAmountTv.text = walletBalance
                }
                binding.layoutWallet.show()
            }
        }
    }

    private fun onRocketLineResult(result: IdramResult<RocketLineWIthUiSettingsData>) {
        if (result is IdramSuccess) {
            if (selectedSectionType == HomeSectionTypeEnum.BANKING) {
                binding.bankingScrollView.show()
                idPlusSkeleton.showOriginal()
                initRocketLineView(result.data)
            }
        }
    }

    private fun onStoriesAction(model: StoryActivityActionModel?) {
        // A null model passes an empty action and null story data.
        handleStoriesAction(model?.action.orEmpty(), model?.storyChild, model?.storyData)
    }

    private fun onVerifyIdentityResult(isJailBroken: Boolean?) {
        // Runs only for the IDRAM application type; a null or false flag does nothing.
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
                // Clears the flag only on the jailbroken path, after the notification has been
                // requested.
                payAndTransferViewModel.showVerificationView.postValue(false)
            }
        }
    }
}
