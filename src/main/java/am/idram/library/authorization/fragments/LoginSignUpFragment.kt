/*
 * Lets the user pick a country dial code, type a phone number and start pre-registration. The
 * chosen country comes from the activity-scoped LoginSignUpViewModel. Each edit runs
 * phoneNumberPatternCheck, which sets a length filter and decides through enableHint whether the
 * confirm button is enabled. On confirm, the dial code and the trimmed number are joined and
 * passed to authorizationViewModel.preSignUp. Its result comes back through responseLiveData,
 * observed in onViewCreated, which drives the loader and either opens the password or
 * create-password page or shows an error dialog.
 */
package am.idram.library.authorization.fragments

import am.idram.library.R
import am.idram.library.authorization.data.CountryCodeModel
import am.idram.library.authorization.data.LoginSignUpAction
import am.idram.library.authorization.data.request_model.LoginSignupRequestModel
import am.idram.library.authorization.viewmodel.AuthorizationViewModel
import am.idram.library.authorization.viewmodel.LoginSignUpViewModel
import am.idram.library.base.BaseFragment
import am.idram.library.databinding.FragmentLoginSignUpBinding
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.util.NetworkSystemManager
import am.idram.library.util.SpannableText
import am.idram.library.util.getLayoutSettings
import am.idram.library.util.setSpannableText

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/** Fragment for log in or sign up page*/
class LoginSignUpFragment : BaseFragment() {

    /**
     * Assigned only in onCreateView, so onResume and the listeners assume the view has already
     * been created; reading it earlier throws because it is lateinit.
     */
    private lateinit var binding: FragmentLoginSignUpBinding
    /**
     * Koin's sharedViewModel scopes both view models to the host activity, so other fragments of
     * the same activity that use them get these same instances.
     */
    private val authorizationViewModel: AuthorizationViewModel by sharedViewModel()
    private val loginSignUpViewModel: LoginSignUpViewModel by sharedViewModel()
    /**
     * Default used until selectedCountryLiveData emits; both the pattern check and the confirm
     * click read this field rather than the views.
     */
    private var selectedCountry: CountryCodeModel =
        CountryCodeModel("AM", "+374", "\uD83C\uDDE6\uD83C\uDDF2", "Armenia")

    /**Initialize network manager for getting base url*/
    private val networkSystemManager: NetworkSystemManager by inject()

    companion object {
        /**Tag for open this fragment*/
        @JvmStatic
        val LOGIN_SIGNUP_FRAGMENT_TAG = "loginSignUpFragment"

        /**Key for spannable click listener*/
        private const val PUBLIC_AGREEMENT_SPANNABLE_KEY = "sign_in_public_agreement_key"

        // Arguments are an empty Bundle; the fragment reads nothing from them.
        @JvmStatic
        fun newInstance() = LoginSignUpFragment().apply {
            arguments = Bundle().apply { }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with the fragment's own layoutInflater and no parent, so the root is attached
        // only when returned to the fragment manager.
        binding = FragmentLoginSignUpBinding.inflate(layoutInflater)
        binding.languageTv.text = getString(loadSelectedLanguage().shortName)
        binding.layoutSettings = getLayoutSettings()
        // The progress bar inside this layout is handed to BaseFragment, which startLoader and
        // stopLoader toggle later.
        val progressBar: View = binding.root.findViewById(R.id.progress_bar)
        setLoaderView(progressBar)

        // If language button is clicked then open change language dialog
        binding.languageTv.setOnClickListener {
            openFragmentListener.openFragment(
                ChangeLanguageFragment.newInstance(),
                ChangeLanguageFragment.CHANGE_LANGUAGE_TAG
            )
        }

        // Set spanable text and set click listener
        binding.privacyAndPolicyTv.setSpannableText(
            SpannableText(
                getString(R.string.sign_in_public_agreement_key),
                PUBLIC_AGREEMENT_SPANNABLE_KEY,
                resources.getColor(R.color.link),
                ::spanClickListener,
                true,
                true
            )
        )

        // If select country container is clicked then open select country fragment
        binding.codeContainer.setOnClickListener {
            openFragmentListener.openFragment(
                SelectCountryFragment.newInstance(),
                SelectCountryFragment.SELECT_COUNTRY_FRAGMENT_TAG
            )
        }

        // Observe for selected country for getting flag and region code
        loginSignUpViewModel.selectedCountryLiveData.observe(viewLifecycleOwner) {
            binding.flagTv.text = it.flag
            // Updating the field does not rerun the pattern check, so the button state catches up
            // on the next text edit or in onResume.
            selectedCountry = it
            binding.regionCodeTv.text = it.dialCode
        }

        // Set phone number text change listener
        binding.phoneNumberTv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?, p1: Int,
                p2: Int, p3: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                // Runs after every edit, so the length filter and the button state always follow
                // the current text and country.
                phoneNumberPatternCheck(editable.toString().trim())
            }
        })
        // If confirm button is clicked then do pre-registration request
        binding.confirmBtn.setOnClickListener {
            // For example, dial code "+374" and typed " 12345678 " give "+37412345678", because
            // only the typed part is trimmed.
            val phoneNumber =
                selectedCountry.dialCode + binding.phoneNumberTv.text.toString().trim()
            authorizationViewModel.preSignUp(LoginSignupRequestModel(phoneNumber))
        }
        return binding.root
    }

    /**Check phone number pattern for current select country*/
    private fun phoneNumberPatternCheck(phoneNumber: String) {
        // Branches compare against string resources, so the recognised dial codes are whatever
        // those resources hold.
        val dialCode = selectedCountry.dialCode
        // Check for Armenian phone number pattern
        if (dialCode == resources.getString(R.string.armenia_cauntry_code_key)) {
            // For the Armenian code exactly 8 characters enable the button and show the hint: 7
            // disables it, and the filter blocks a 9th.
            enableHint(phoneNumber.length == 8)
            binding.phoneNumberTv.filters =
                arrayOf<InputFilter>(InputFilter.LengthFilter(8))
        } else if (dialCode == resources.getString(R.string.russia_country_code_key)) {

            // Check for Russian phone number pattern
            enableHint(phoneNumber.length == 10)
            binding.phoneNumberTv.filters =
                arrayOf<InputFilter>(InputFilter.LengthFilter(10))
        } else {

            // If pattern does not match with pre standard then only check is phone number
            // empty or not
            binding.phoneNumberTv.filters = arrayOf<InputFilter>()
            // Other countries get no filter and a hidden hint. enableHint(false) disables the
            // button, so it must run before the line that re-enables it for non-empty input.
            if (phoneNumber.isNotEmpty()) {
                enableHint(false)
                binding.confirmBtn.isEnabled = true
            } else {
                // Empty input leaves the button disabled.
                enableHint(false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-checks the current text when the fragment returns to the foreground, so a country
        // picked on another page updates the filter and the button.
        phoneNumberPatternCheck(binding.phoneNumberTv.text.toString().trim())
        binding.languageTv.text = getString(loadSelectedLanguage().shortName)
    }

    /**Enable or disable hint message and change action button status*/
    private fun enableHint(enableHint: Boolean) {
        // The hint text, its image and the button enabled state always change together; the image
        // copies the text view's visibility.
        if (enableHint) {
            binding.messageTv.visibility = View.VISIBLE
            binding.messageImage.visibility = binding.messageTv.visibility
            binding.confirmBtn.isEnabled = true
        } else {
            binding.messageTv.visibility = View.GONE
            binding.messageImage.visibility = binding.messageTv.visibility
            binding.confirmBtn.isEnabled = false
        }
    }

    /**
     * Set click listener for clickable spanable text.
     * Opens the public agreement page.
     */
    internal fun spanClickListener() {
        // Closes the keyboard before the agreement page opens on top.
        hideKeyboard(binding.phoneNumberTv)

        // Open public agreement fragment
        openFragmentListener.openFragment(
            PublicAgreementFragment.newInstance(
                getPublicAgreementUrl(), getString(
                    R.string.public_agreement_key
                )
            ),
            PublicAgreementFragment.PUBLIC_AGREEMENT_FRAGMENT_TAG,
            false
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observe for pre-registration network response
        authorizationViewModel.responseLiveData.observe(viewLifecycleOwner) {
            // Loading shows the loader, and both success and error hide it before acting.
            when (it) {
                is IdramSuccess -> {
                    stopLoader()
                    // Success data is expected to be a LoginSignUpAction; any value other than the
                    // two page actions is ignored after the loader stops.
                    when (it.data as LoginSignUpAction) {
                        LoginSignUpAction.OPEN_PASSWORD_PAGE -> {
                            openFragmentListener.openFragment(
                                PasswordFragment.newInstance(),
                                PasswordFragment.PASSWORD_FRAGMENT_TAG
                            )
                        }
                        LoginSignUpAction.OPEN_REGISTRATION_PAGE -> {
                            openFragmentListener.openFragment(
                                CreatePasswordFragment.newInstance(),
                                CreatePasswordFragment.CREATE_PASSWORD_FRAGMENT
                            )
                        }
                        else -> {
                        }
                    }
                }
                is IdramError -> {
                    stopLoader()
                    // The error model's message goes through returnItOrResourceString before it is
                    // shown in the dialog.
                    showErrorDialog(returnItOrResourceString(it.errorModel.message))
                }
                is Loading -> {
                    startLoader()
                }
            }
        }
    }

    /**
     * Get public agreement url.
     */
    private fun getPublicAgreementUrl(): String {
        // Builds the agreement URL from the app base URL with API, the "public_agreement" key and
        // the selected language's backend name, so the page follows the current language.
        return networkSystemManager.constantUrl(
            requireContext(),
            networkSystemManager.getAppBaseUrlWithApi(),
            "public_agreement",
            loadSelectedLanguage().backendName
        )
    }

}
