/*
 * Shows a Compose terms-and-conditions screen for attaching a card, and signs those terms once the
 * user confirms their identity. Tapping sign calls showPinConfirmation. It opens a biometric
 * prompt when the device supports biometrics and the saved user settings enable it; otherwise it
 * opens ConfirmPinActivity. Both success paths call bankingViewModel.signAttachCardTerms with the
 * card's bindingId and the user's PIN. onCreate observes the signing result. An error shows a
 * dialog that finishes the activity. A success shows a message whose button posts true to the
 * shared success flag and then calls redirect(), which leaves the screen according to the
 * redirection type read from the arguments.
 */
package am.idram.library.banking_new.fragment

import am.idram.library.R
import am.idram.library.authorization.activity.ConfirmPinActivity
import am.idram.library.authorization.data.UserSettings
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.banking_new.compose.AttachCardTermsConditionsView
import am.idram.library.banking_new.data.AttachCardRedirectionType
import am.idram.library.banking_new.viewmodel.AttachCardTermsViewModel
import am.idram.library.banking_new.viewmodel.BankingViewModel
import am.idram.library.base.BaseFragment
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.payment_screen.data.AttachCardModel
import am.idram.library.util.ACTION_MAIN
import am.idram.library.util.BiometricAuthenticator
import am.idram.library.util.PreferencesManager
import am.idram.library.util.VERIFICATION_OPTION_ACTION
import am.idram.library.util.openPageFromCommonIntent

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView

import com.google.gson.Gson

import kotlin.jvm.JvmStatic

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class AttachCardTermsAndConditionsFragment : BaseFragment(), BiometricAuthenticator.BiometricCallback {

    private val preferencesManager by inject<PreferencesManager>()
    private val bankingViewModel by viewModel<BankingViewModel>()
    /**
     * Koin's sharedViewModel scopes this to the host activity, so other screens in that activity
     * can read attachCardSuccessSignLiveData.
     */
    private val attachCardTermsViewModel by sharedViewModel<AttachCardTermsViewModel>()
    private val userViewModel by viewModel<UserViewModel>()

    private var attachCardModel: AttachCardModel? = null
    /**
     * Assigned in onCreateView, so redirect() must not run before the view has been created.
     */
    private lateinit var redirectionType: AttachCardRedirectionType

    private val biometricAuthenticator by lazy { BiometricAuthenticator(requireActivity(), this) }

    /**
     * Registered at construction, which meets the rule that result launchers exist before the
     * fragment starts. Only RESULT_OK from the PIN screen triggers signing, so a cancelled PIN
     * entry does nothing.
     */
    private var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                bankingViewModel.signAttachCardTerms(
                    attachCardModel?.bindingId ?: "",
                    userViewModel.getUserPin()
                )
            }
        }

    private fun openPinPage() {
        // A detached fragment has no context, and the PIN screen is then simply not opened.
        if (context != null) {
            resultLauncher.launch(
                Intent(context, ConfirmPinActivity::class.java)
                    .putExtra(ConfirmPinActivity.EXTRA_OPEN_APP_PIN_CONFIRM, true)
            )
        }
    }

    /**
     * BANKING and VERIFICATION start a new screen and call finishAffinity to close this activity
     * and those below it in the task. TOP_UP hands RESULT_OK back to whoever started the activity.
     * PAYMENT only closes this fragment through the listener.
     */
    private fun redirect() {
        when (redirectionType) {
            AttachCardRedirectionType.BANKING -> {
                startActivity(openPageFromCommonIntent(requireActivity(), ACTION_MAIN).apply {
                    putExtra("selectedTabIndex", 1)
                })
                requireActivity().finishAffinity()
            }
            AttachCardRedirectionType.VERIFICATION -> {
                startActivity(
                    openPageFromCommonIntent(requireActivity(), VERIFICATION_OPTION_ACTION).apply {
                        putExtra("extraFromSyncFlow", true)
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    }
                )
                requireActivity().finishAffinity()
            }
            AttachCardRedirectionType.TOP_UP -> {
                requireActivity().apply { setResult(Activity.RESULT_OK) }.finish()
            }
            AttachCardRedirectionType.PAYMENT -> {
                openFragmentListener.closeFragment()
            }
        }
    }

    internal fun showPinConfirmation() {
        // Posting to the main looper defers the check and the prompt until the current main-thread
        // work, such as the click handling, has finished.
        Handler(Looper.getMainLooper()).post {
            // The settings are stored as JSON under "userSelectedSettings". If they are absent or
            // faceIdEnable is not true, the PIN screen is used even when biometrics are available.
            if (biometricAuthenticator.checkBiometric()
                && Gson().fromJson(
                    preferencesManager.sharedPreferences.getString("userSelectedSettings", ""),
                    UserSettings::class.java
                )?.faceIdEnable == true
            ) {
                biometricAuthenticator.startBiometric()
            } else {
                openPinPage()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the fragment as lifecycle owner and registered once in onCreate, so
        // recreating the view does not add duplicate observers.
        bankingViewModel.signAttachCardTermsLiveData.observe(this) { result ->
            if (result is IdramError) {
                showErrorDialog(returnItOrResourceString(result.errorModel.message)) {
                    requireActivity().finish()
                }
            } else if (result is IdramSuccess) {
                showSuccess(getString(R.string.attached_cards_terms_and_conditions_success_sign_message_key),
                    onPositiveButtonClick = {
                        attachCardTermsViewModel.attachCardSuccessSignLiveData.postValue(true)
                        redirect()
                    })
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Resets the shared flag each time the view is built, so listeners only see true after a
        // new successful signing.
        attachCardTermsViewModel.attachCardSuccessSignLiveData.postValue(false)
        attachCardModel = arguments?.getParcelable(EXTRA_ATTACH_CARD_MODEL)
        // When no redirection type was passed, BANKING is used.
        redirectionType = (arguments?.getSerializable(EXTRA_REDIRECTION_TYPE)
                as AttachCardRedirectionType?)
            ?: AttachCardRedirectionType.BANKING

        return ComposeView(requireContext())
            .apply {
                setContent {
                    AttachCardTermsConditionsView(
                        attachCardModel,
                        preferencesManager.getLanguage(),
                        onSignClick = ::showPinConfirmation,
                        onCloseClick = { redirect() },
                        bankingViewModel.loaderState
                    )
                }
            }
    }

    override fun onAuthenticationFailed() {

    }

    /**
     * Only error code 7 falls back to the PIN screen. Every other biometric error leaves the user
     * on this screen without signing.
     */
    override fun onAuthenticationError(errorCode: Int, errorMsg: String?) {
        // Biometric lockout: fall back to the PIN screen
        if (errorCode == 7){
            openPinPage()
        }
    }

    /**
     * Same signing call as the PIN path, so both confirmation routes feed the same result observer
     * set up in onCreate.
     */
    override fun onAuthenticationSucceeded() {
        bankingViewModel.signAttachCardTerms(
            attachCardModel?.bindingId ?: "",
            userViewModel.getUserPin()
        )
    }

    companion object {

        private const val EXTRA_ATTACH_CARD_MODEL = "extraAttachCardModel"
        private const val EXTRA_REDIRECTION_TYPE = "redirectionTypeExtra"

        @JvmStatic
        val FRAGMENT_ATTACH_CARD_TERMS_TAG = "fragment_attach_card_terms_tag"

        /**
         * Builds the argument bundle that onCreateView reads. The card may be null, in which case
         * signing receives an empty bindingId.
         */
        @JvmStatic
        fun newInstance(
            redirectionType: AttachCardRedirectionType,
            card: AttachCardModel?
        ): AttachCardTermsAndConditionsFragment {
            val fragment = AttachCardTermsAndConditionsFragment()
            val args = Bundle()
            args.putSerializable(EXTRA_REDIRECTION_TYPE, redirectionType)
            args.putParcelable(EXTRA_ATTACH_CARD_MODEL, card)
            fragment.arguments = args
            return fragment
        }
    }
}
