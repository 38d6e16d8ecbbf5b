package am.imwallet.android.home.fragment

import am.idram.library.authorization.data.UserBalanceSettings
import am.idram.library.authorization.data.response_model.UserAccount
import am.idram.library.base.BaseFragment
import am.idram.library.payment_screen.data.BookmarkHelperInterface
import am.idram.library.stories.adapters.StoriesAdapter
import am.idram.library.util.BiometricAuthenticator
import am.idram.library.util.getStatusBarHeight
import am.imwallet.android.R
import am.imwallet.android.activity.main.MainActivity
import am.imwallet.android.databinding.FragmentHomeBinding
import am.imwallet.android.home.adapter.HomeSectionChooserAdapter
import am.imwallet.android.home.adapter.TransferPayCarAdapter
import am.imwallet.android.home.adapter.TransferPayFavoritesAdapter
import am.imwallet.android.home.adapter.TransferPayGroupAdapter
import am.imwallet.android.home.adapter.TransferPayHomeAdapter
import am.imwallet.android.home.adapter.TransferPayPartnersAdapter
import am.imwallet.android.show_case_view.ShowcaseManager
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.biometric.BiometricPrompt

class HomeFragment : BaseFragment(), BiometricAuthenticator.BiometricCallback,
    BookmarkHelperInterface {
    private lateinit var binding: FragmentHomeBinding
    private var userAccount: UserAccount? = null

    private var showTooltip: Boolean = false
    private lateinit var balanceSettings: UserBalanceSettings

    private val storiesAdapter by lazy {
        StoriesAdapter(getUserViewModel().getAppLanguage(), ::onStoryClick)
    }

    private val transferPayCarAdapter by lazy {
        TransferPayCarAdapter(::onCarItemClick)
    }

    private val transferPayFavoritesAdapter by lazy {
        TransferPayFavoritesAdapter(::onFavoriteItemClick)
    }

    private val transferPayGroupAdapter by lazy {
        TransferPayGroupAdapter(::onGroupItemClick)
    }

    private val transferPayHomeAdapter by lazy {
        TransferPayHomeAdapter(::onHomeItemClick)
    }

    private val transferPayPartnersAdapter by lazy {
        TransferPayPartnersAdapter(::onPartnerItemClick)
    }

    private val storiesSectionAdapter by lazy {
        HomeSectionChooserAdapter(::onSectionSelected)
    }

    /**
     * Result launchers are registered as property initializers because registration is only
     * allowed before the fragment is created; registering later throws.
     */
    private val storiesLauncherResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
            }
        }
    private val webViewLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A RESULT_OK reply must carry the "webRedirection" extra, because Uri.parse throws on
            // a null string. The host must be MainActivity, or the cast fails.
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
     * Function to show own tooltip
     *
     */
    private fun showTooltip() {
        // This guard runs before balanceSettings is read, so the lateinit setting is never touched
        // unless the flag is set.
        if (!showTooltip) return

        if (balanceSettings.showToolTip) {
            binding.apply {
                val showCaseRect = Rect()
                // Each run of setters ending in add() describes one tour step, in the order shown:
                // pay/transfer, banking, QR, profile, stories.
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
                    // getGlobalVisibleRect overwrites showCaseRect with the view's current
                    // on-screen bounds. The view is scrolled to that bottom edge so the step is in
                    // view.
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
                    // The banking rect is measured after the scroll above, so its bottom depends
                    // on that earlier scroll. Reordering the steps changes the offsets.
                    bankingLayout.getGlobalVisibleRect(showCaseRect)
                    mainScrollView.scrollTo(0, showCaseRect.bottom)
                    setScrollPosition(showCaseRect.bottom)
                    add()
                    // The QR button belongs to MainActivity, outside mainScrollView. This step is
                    // therefore marked as from main and passes -1 instead of a measured offset.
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
                    // The profile image and stories sit at the top, so their steps scroll back to
                    // 0.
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
                    // Once all steps are recorded, the view returns to just below
                    // payTransferLayout, where the first step points, before the tour is shown.
                    binding.mainScrollView.apply {
                        val scrollRect = Rect()
                        binding.payTransferLayout.getGlobalVisibleRect(scrollRect)
                        scrollTo(0, scrollRect.bottom)
                    }
                }
                    .build()
                    .show()
                // The flag is cleared and saved as soon as show() returns, not when the tour ends.
                // Leaving mid-tour therefore does not bring it back. The account id may be null
                // when no account is set.
                balanceSettings.showToolTip = false
                getUserViewModel().updateBalanceSettings(balanceSettings, userAccount?.accountId)
            }
        }
    }

    /**
     * Shows the identity verification info dialog; confirming it starts the sync flow.
     */
    @SuppressLint("NewApi")
    fun navigateToSyncFlow() {
        showInfoDialog(
            getString(R.string.verify_identity_info_key),
            onOkClick = {
                if (isPermissionGranted()) {
                    // When isAndroidPlatformVersionMoreThan30() holds, the web view opens
                    // directly. Otherwise READ_EXTERNAL_STORAGE is requested first.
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
        // Only lockout after too many attempts falls back to the PIN page; other error codes are
        // ignored.
        if (errorCode == BiometricPrompt.ERROR_LOCKOUT) {
            openPinPage()
        }
    }

    override fun onAuthenticationFailed() {

    }

    /**
     * Biometric success feeds the stored PIN into the same handler as a typed PIN, so both paths
     * end in onInputDialogResult.
     */
    override fun onAuthenticationSucceeded() {
        onInputDialogResult(getUserViewModel().getUserPin())
    }

}
