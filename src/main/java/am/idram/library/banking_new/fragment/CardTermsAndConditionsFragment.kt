/*
 * Confirms the user's identity, by biometrics or by a PIN screen, before asking the banking view
 * model to save the card notification setting. The settings list comes in through the arguments.
 * It is read in onCreate and passed on to the next page on success. Tapping the Compose button
 * leads to showPinConfirmation. Biometric success and an OK result from the PIN activity both end
 * in onInputDialogResult. The observer set up in onCreate then handles the server response, so it
 * exists before any tap can happen.
 */
package am.idram.library.banking_new.fragment

import am.idram.library.authorization.activity.ConfirmPinActivity
import am.idram.library.authorization.data.UserSettings
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.banking_new.compose.view.CardNotificationSignView
import am.idram.library.banking_new.compose.view.getCardNotificationTerms
import am.idram.library.banking_new.data.CardNotificationSettings
import am.idram.library.banking_new.viewmodel.BankingViewModel
import am.idram.library.base.BaseFragment
import am.idram.library.base.CommonLibrary
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.util.BiometricAuthenticator
import am.idram.library.util.CARD_NOTIFICATION_ACTION
import am.idram.library.util.PreferencesManager
import am.idram.library.util.WEVIEW_ACTION
import am.idram.library.util.getIdramString
import am.idram.library.util.openPageFromCommonIntent

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity

import com.google.gson.Gson

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class CardTermsAndConditionsFragment : BaseFragment(), BiometricAuthenticator.BiometricCallback {

    /**
     * Read from the arguments in onCreate and stays null if none were passed; it is forwarded
     * unchanged as the "cardExtra" extra after success.
     */
    private var cardNotificationSettingsList: ArrayList<CardNotificationSettings>? = null

    val bankingViewModel: BankingViewModel by viewModel()
    val userViewModel: UserViewModel by viewModel()
    val preferencesManager: PreferencesManager by inject()

    /**
     * Lazy because requireActivity only works once the fragment is attached; the object is first
     * built when showPinConfirmation runs.
     */
    private val biometricAuthenticator: BiometricAuthenticator by lazy {
        BiometricAuthenticator(requireActivity(), this)
    }

    /**
     * Registered when the field is set up, because the Activity Result API requires registration
     * before the fragment is started. Only RESULT_OK continues, so a cancelled PIN screen leaves
     * the sheet open, and the PIN is taken from userViewModel, not from the result intent.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == AppCompatActivity.RESULT_OK) {
                onInputDialogResult(userViewModel.getUserPin())
            }
        }

    /**
     * Both confirmation paths end here; the outcome comes back through
     * setCardNotificationLiveData, not as a return value.
     */
    private fun onInputDialogResult(pin: String) {
        bankingViewModel.setClientCardNotification(pin)
    }

    /**
     * If the fragment is detached, context is null and nothing is launched.
     */
    private fun openPinPage() {
            context?.let {
                resultLauncher.launch(
                    Intent(it, ConfirmPinActivity::class.java)
                        .putExtra(ConfirmPinActivity.EXTRA_OPEN_APP_PIN_CONFIRM, true)
                )
            }
    }


    /**
     * The check is posted to the main looper, so it runs in a later message on the main thread.
     * Biometrics are used only if the device supports them and the stored user settings have
     * faceIdEnable set to true; in every other case the PIN page opens.
     */
    private fun showPinConfirmation() {
        Handler(Looper.getMainLooper()).post {
            if (biometricAuthenticator.checkBiometric() && Gson().fromJson(
                    preferencesManager.sharedPreferences.getString("userSelectedSettings", ""),
                    UserSettings::class.java
                )?.faceIdEnable == true) {
                biometricAuthenticator.startBiometric()
            } else {
                openPinPage()
            }
        }
    }

    /**
     * Any other error code does nothing and leaves the user on this screen.
     */
    override fun onAuthenticationError(errorCode: Int, errorMsg: String?) {
        // biometric lockout: fall back to the PIN page
        if (errorCode == 7)
            openPinPage()

    }

    override fun onAuthenticationFailed() {
        //not used
    }

    /**
     * Biometric success sends the stored PIN, just as the PIN-page path does.
     */
    override fun onAuthenticationSucceeded() {
        onInputDialogResult(userViewModel.getUserPin())
    }

    companion object {
        const val EXTRA_CARD_NOTIFICATION_SETTINGS_LIST = "extra_card_notification_list"

        @JvmStatic
        val FRAGMENT_CARD_TERMS_AND_CONDITION_TAG =
            "fragment_card_terms_and_conditions_tag"

        /**
         * Keeps the list in the arguments bundle, so a recreated fragment can still read it in
         * onCreate.
         */
        @JvmStatic
        fun newInstance(arrayList: ArrayList<CardNotificationSettings>) =
            CardTermsAndConditionsFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(
                        EXTRA_CARD_NOTIFICATION_SETTINGS_LIST,
                        arrayList
                    )
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Writes true only on first use; an existing value, even false, is left as it is.
        if (!preferencesManager.contains("notification_settings_enabled")) preferencesManager.insert(
            "notification_settings_enabled", true
        )
        cardNotificationSettingsList =
            arguments?.getParcelableArrayList(EXTRA_CARD_NOTIFICATION_SETTINGS_LIST)

        // The observer is tied to the fragment's lifecycle, not the view's; Loading needs no
        // action here because the Compose view shows the loader through loaderState.
        bankingViewModel.setCardNotificationLiveData.observe(this) { response ->
            when (response) {
                is IdramSuccess -> {
                    // Closes this fragment, then opens the card notification page with the same
                    // list.
                    showSuccess("") {
                        openFragmentListener.closeFragment()
                        startActivity(
                            (requireContext() as FragmentActivity).openPageFromCommonIntent(
                                CARD_NOTIFICATION_ACTION
                            ).apply {
                                putParcelableArrayListExtra(
                                    "cardExtra",
                                    cardNotificationSettingsList
                                )
                            })
                    }
                }

                is IdramError -> {
                    // The error model's message is turned into display text by getIdramString.
                    showErrorDialog(requireContext().getIdramString(response.errorModel.message))
                }

                is Loading -> {}
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            this.setContent {
                // The same LiveData is also given to the view, so the Compose UI can react to the
                // response too.
                CardNotificationSignView(
                    closeBottomSheet = { openFragmentListener.closeFragment() },
                    loaderState = bankingViewModel.loaderState,
                    openWebView = {
                        requireContext().startActivity(
                            (this@apply.context as FragmentActivity).openPageFromCommonIntent(WEVIEW_ACTION).apply {
                                // Builds the terms document URL from the app base URL and a
                                // language-specific path, then opens it in the embedded Google
                                // Docs viewer.
                                putExtra(
                                    "url",
                                    "https://docs.google.com/viewer?embedded=true&url=${CommonLibrary.appBaseUrl}${getCardNotificationTerms(preferencesManager.getLanguage().backendName)}"
                                )
                            })
                    },
                    onClick = {
                        showPinConfirmation()
                    },
                    setCardNotificationLiveData = bankingViewModel.setCardNotificationLiveData
                )
            }
        }
    }
}
