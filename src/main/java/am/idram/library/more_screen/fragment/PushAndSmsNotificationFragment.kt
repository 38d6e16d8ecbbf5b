/*
 * Hosts a Compose screen with a mobile notification toggle and a card notification option, plus
 * the flow that confirms a card notification signup with biometrics or a PIN. The mobile toggle is
 * a boolean preference that is seeded to true on first creation and read when the screen is
 * composed. The card option is shown only when the current account is a bank resident, and it asks
 * the banking view model for the client's card notification state. When the view model raises its
 * sign-view flag, a bottom sheet appears. Its confirm action runs showPinConfirmation, whose
 * biometric and PIN paths both end in setClientCardNotification with the stored user PIN, and
 * onCreate observes that call's result.
 */
package am.idram.library.more_screen.fragment

import am.idram.library.authorization.activity.ConfirmPinActivity
import am.idram.library.authorization.data.UserSettings
import am.idram.library.authorization.data.response_model.UserAccount
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.banking_new.compose.view.CardNotificationSignView
import am.idram.library.banking_new.compose.view.getCardNotificationTerms
import am.idram.library.banking_new.viewmodel.BankingViewModel
import am.idram.library.base.BaseFragment
import am.idram.library.base.CommonLibrary
import am.idram.library.more_screen.compose.view.PushAndSmsNotificationScreen
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.util.BiometricAuthenticator
import am.idram.library.util.PreferencesManager
import am.idram.library.util.WEVIEW_ACTION
import am.idram.library.util.getIdramString
import am.idram.library.util.openPageFromCommonIntent
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.biometric.BiometricPrompt
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PushAndSmsNotificationFragment : BaseFragment(), BiometricAuthenticator.BiometricCallback {

    val preferencesManager by inject<PreferencesManager>()
    val bankingViewModel by viewModel<BankingViewModel>()
    val userViewModel by inject<UserViewModel>()

    /**
     * Lazy because requireActivity() throws until the fragment is attached, so building this at
     * construction time would fail.
     */
    private val biometricAuthenticator by lazy {
        BiometricAuthenticator(requireActivity(), this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Writes true only when the key is absent, so a false value the user saved earlier is kept
        // across launches.
        if (!preferencesManager.contains("notification_settings_enabled")) {
            preferencesManager.insert("notification_settings_enabled", true)
        }

        // Observed with the fragment, not the view, as lifecycle owner. A success shows a dialog
        // whose positive button reloads the card notification state, so the screen reflects the
        // new setting.
        bankingViewModel.setCardNotificationLiveData.observe(this) {
            when (it) {
                is IdramError -> showErrorDialog(requireContext().getIdramString(it.errorModel.message))
                is IdramSuccess -> showSuccess(
                    "",
                    onPositiveButtonClick = { bankingViewModel.getClientCardNotification(null) }
                )
                is Loading -> {}
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = ComposeView(requireContext()).apply {
        setContent {
            PushAndSmsNotificationScreen(
                showMobileNotification = preferencesManager.sharedPreferences
                    .getBoolean("notification_settings_enabled", false),
                onBackClick = { openFragmentListener.closeFragment() },
                onIDbankNotificationClick = { bankingViewModel.getClientCardNotification(null) },
                onMobileNotificationClick = { preferencesManager.insert("notification_settings_enabled", it) },
                showIdBankNotification = UserAccount.instance?.isBankResident == true,
                loaderState = bankingViewModel.loaderState
            )

            // observeAsState yields null until the LiveData has a value, and the elvis treats that
            // as hidden.
            val showCardNotificationSignView =
                bankingViewModel.showCardNotificationSignView.observeAsState().value ?: false

            if (showCardNotificationSignView) {
                // Closing posts false to the same LiveData, which recomposes and removes the
                // sheet. The terms link joins the app base URL with the terms path for the current
                // language's backend name.
                CardNotificationSignView(
                    closeBottomSheet = {
                        bankingViewModel.showCardNotificationSignView.postValue(false)
                    },
                    loaderState = bankingViewModel.loaderState,
                    openWebView = {
                        requireContext().startActivity(
                            openPageFromCommonIntent(
                                context as FragmentActivity,
                                WEVIEW_ACTION
                            ).apply {
                                // Terms document is shown through the Google Docs viewer
                                putExtra(
                                    "url",
                                    "https://docs.google.com/viewer?embedded=true&url=${CommonLibrary.appBaseUrl}${
                                        getCardNotificationTerms(
                                            preferencesManager.getLanguage().backendName
                                        )
                                    }"
                                )
                            }
                        )
                    },
                    onClick = { showPinConfirmation() },
                    setCardNotificationLiveData = bankingViewModel.setCardNotificationLiveData
                )
            }
        }
    }

    /**
     * Registered in a property initializer because activity result launchers must be registered
     * before the fragment reaches the started state.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The PIN is not read from the result intent. After RESULT_OK the stored user PIN
                // is taken from userViewModel, and any other result code does nothing.
                onInputDialogResult(userViewModel.getUserPin())
            }
        }

    private fun onInputDialogResult(inputContext: String) {
        bankingViewModel.setClientCardNotification(inputContext)
    }

    private fun openPinPage() {
        context?.also {
            resultLauncher.launch(
                Intent(
                    it, ConfirmPinActivity::class.java
                ).putExtra(ConfirmPinActivity.EXTRA_OPEN_APP_PIN_CONFIRM, true)
            )
        }
    }

    private fun showPinConfirmation() {
        // Posting runs the check in a later main-thread message instead of inside the click
        // callback that triggered it.
        Handler(Looper.getMainLooper()).post {
            // Biometrics are used only when the device check passes and the saved settings have
            // faceIdEnable set. Gson returns null for an empty string, so a missing settings entry
            // falls through to the PIN page through the safe call.
            if (biometricAuthenticator.checkBiometric()) {
                // User settings are stored as JSON in shared preferences
                val userSettings = Gson().fromJson(
                    preferencesManager.sharedPreferences.getString("userSelectedSettings", ""),
                    UserSettings::class.java
                )
                if (userSettings?.faceIdEnable == true) {
                    // Returning from the post lambda skips openPinPage, so only one confirmation
                    // method starts.
                    return@post biometricAuthenticator.startBiometric()
                }
            }
            openPinPage()
        }
    }

    override fun onAuthenticationError(errorCode: Int, errorMsg: String?) {
        // Only a lockout falls back to the PIN page. Any other error code leaves the user on this
        // screen with nothing sent.
        if (errorCode == BiometricPrompt.ERROR_LOCKOUT) {
            openPinPage()
        }
    }

    override fun onAuthenticationFailed() {}

    /**
     * Ends the same way as the PIN path, using the stored user PIN instead of anything from the
     * prompt.
     */
    override fun onAuthenticationSucceeded() {
        onInputDialogResult(userViewModel.getUserPin())
    }

    companion object {
        const val PUSH_AND_SMS_NOTIFICATION_FRAGMENT_TAG =
            "PushAndSmsNotificationFragmentTag"

        /**
         * Attaches an empty arguments bundle.
         */
        fun newInstance() = PushAndSmsNotificationFragment().apply {
            arguments = Bundle()
        }
    }
}
