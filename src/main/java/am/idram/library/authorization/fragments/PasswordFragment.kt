/*
 * Runs the password step of a login flow: the typed password goes to a view model shared with the
 * host activity, and the outcome comes back through its response stream. onCreate subscribes to
 * that stream and onCreateView builds the views. The observer writes to binding, which only
 * onCreateView sets, so responses must arrive after the view exists. A success opens one of the
 * pin, phone-confirmation or unrecognized-phone screens. A password error shows an inline message
 * with a reset link, any other error shows a dialog, and Loading shows the loader.
 */
package am.idram.library.authorization.fragments

import am.idram.library.R
import android.graphics.Typeface
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.LoginSignUpAction
import am.idram.library.authorization.data.RecoverFragmentType
import am.idram.library.authorization.data.request_model.LoginSignupRequestModel
import am.idram.library.authorization.viewmodel.AuthorizationViewModel
import am.idram.library.base.BaseFragment
import am.idram.library.databinding.FragmentEnterPasswordBinding
import am.idram.library.databinding.ToolbarBinding
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.util.EmojiRestrict
import am.idram.library.util.SpannableText
import am.idram.library.util.getLayoutSettings
import am.idram.library.util.setSpannableText

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.widget.doAfterTextChanged

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PasswordFragment : BaseFragment() {
    private lateinit var binding: FragmentEnterPasswordBinding
    private lateinit var toolbar: ToolbarBinding
    /**
     * Koin's sharedViewModel scopes this to the host activity, so values such as userRequestModel
     * are shared with the other fragments of the flow.
     */
    private val authorizationViewModel: AuthorizationViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer is tied to the fragment's own lifecycle rather than the view's, so it is
        // registered once per fragment instance and stays active across view recreation.
        authorizationViewModel.responseLiveData.observe(this) { it: IdramResult<LoginSignUpAction> ->
            when (it) {
                is IdramSuccess -> {
                    stopLoader()
                    // A success clears any earlier inline password error.
                    binding.messageTv.visibility = View.GONE
                    when (it.data as LoginSignUpAction) {
                        LoginSignUpAction.OPEN_PIN_CODE_PAGE -> {
                            // Both pin actions open the same fragment with replace = true; the
                            // flag passed to newInstance is false here and true for
                            // CREATE_PIN_CODE_PAGE.
                            openFragmentListener.openFragment(
                                CreatePinFragment.newInstance(false),
                                CreatePinFragment.CREATE_PIN_FRAGMENT_TAG,
                                replace = true
                            )
                        }
                        LoginSignUpAction.CREATE_PIN_CODE_PAGE -> {
                            openFragmentListener.openFragment(
                                CreatePinFragment.newInstance(true),
                                CreatePinFragment.CREATE_PIN_FRAGMENT_TAG,
                                replace = true
                            )
                        }
                        LoginSignUpAction.OPEN_PHONE_VERIFICATION -> {
                            // The non-null cast requires userRequestModel to be set before the
                            // view model emits this action; otherwise the cast throws.
                            openFragmentListener.openFragment(
                                ConfirmPhoneFragment.newInstance(
                                    false,
                                    authorizationViewModel.userRequestModel.value as LoginSignupRequestModel
                                ),
                                ConfirmPhoneFragment.CONFIRM_PHONE_FRAGMENT_TAG,
                                replace = true
                            )
                        }
                        LoginSignUpAction.OPEN_VERIFICATION_PAGE -> {
                            // This is the only routed action that opens its screen without replace
                            // = true.
                            openFragmentListener.openFragment(
                                UnrecognizedPhoneConfirmFragment.newInstance(),
                                UnrecognizedPhoneConfirmFragment.UNRECOGNIZED_PHONE_CONFIRM_FRAGMENT_TAG
                            )
                        }
                        else -> {}
                    }
                }
                is IdramError -> {
                    stopLoader()
                    when (it.errorModel.action) {
                        IdramErrorEnum.PASSWORD_ERROR -> {
                            // Password errors stay on this screen as an inline message that
                            // includes the reset link; all other error actions fall through to a
                            // dialog.
                            setSpannableMessage(returnItOrResourceString(returnItOrResourceString(it.errorModel.message)))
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
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEnterPasswordBinding.inflate(layoutInflater)
        binding.layoutSettings = getLayoutSettings()
        // The toolbar is an included layout, so it is bound from its root view found by id.
        toolbar = ToolbarBinding.bind(binding.root.findViewById(R.id.toolbar))
        setLoaderView(binding.root.findViewById(R.id.progress_bar))
        toolbar.backImg.setOnClickListener { openFragmentListener.closeFragment() }

        binding.passwordEdt.doAfterTextChanged {
            // While the layout's isToggleClick flag is set, text changes leave the button and
            // message untouched. Otherwise clearing the field disables confirm and typing one
            // character enables it.
            if (!binding.textInputLayout.isToggleClick) {
                binding.confirmBtn.isEnabled = it.toString().isNotEmpty()
                binding.messageTv.visibility = View.GONE
            }
        }

        // Assigning a new array replaces any filters set in the layout.
        binding.passwordEdt.filters = arrayOf(EmojiRestrict())
        binding.languageTitle.text = getString(loadSelectedLanguage().shortName)
        binding.languageTitle.setOnClickListener {
            openFragmentListener.openFragment(
                ChangeLanguageFragment.newInstance(),
                ChangeLanguageFragment.CHANGE_LANGUAGE_TAG
            )
        }

        binding.resetPasswordTv.run {
            val text = resources.getString(R.string.reset_password_key)
            // The reset key is appended after the existing text with a space, and the same string
            // is then passed as the span key so only that appended part becomes the bold,
            // underlined, clickable link.
            this.text = "${this.text} $text"
            this.setSpannableText(
                SpannableText(
                    spannableText = text,
                    spannableKey = text,
                    spanColor = resources.getColor(R.color.link),
                    listener = this@PasswordFragment::spanClickListener,
                    isUnderLine = true,
                    isClickable = true,
                    typeFace = Typeface.DEFAULT_BOLD
                )
            )
        }

        binding.confirmBtn.setOnClickListener {
            // The raw field text is sent as typed; the result comes back through responseLiveData,
            // observed in onCreate.
            authorizationViewModel.login(binding.passwordEdt.text.toString())
        }
        return binding.root
    }

    private fun setSpannableMessage(message: String) {
        binding.messageTv.visibility = View.VISIBLE
        // The button stays disabled after a password error until the next edit re-enables it
        // through doAfterTextChanged.
        binding.confirmBtn.isEnabled = false
        // The reset key is joined to the message with no separator, and the span then marks that
        // key with the error icon.
        binding.messageTv.text = message + getString(R.string.reset_password_key)
        binding.messageTv.setSpannableText(
            SpannableText(
                spannableText = getString(R.string.reset_password_key),
                spannableKey = getString(R.string.reset_password_key),
                spanColor = resources.getColor(R.color.link),
                listener = this@PasswordFragment::spanClickListener,
                isUnderLine = true,
                isClickable = true,
                typeFace = Typeface.DEFAULT_BOLD,
                spannableIconRes = R.drawable.ic_error_tiny,
            )
        )
    }

    /**
     * Opens password recovery for the stored phone number, passing an empty string when
     * userRequestModel holds no value.
     */
    private fun spanClickListener() {
        openFragmentListener.openFragment(
            SendVerificationCodeFragment.newInstance(
                RecoverFragmentType.PASSWORD,
                (authorizationViewModel.userRequestModel.value as LoginSignupRequestModel?)?.phoneNumber
                    ?: ""
            ),
            SendVerificationCodeFragment.SEND_VERIFICATION_CODE_FRAGMENT_TAG
        )
    }

    companion object {
        @JvmStatic
        val PASSWORD_FRAGMENT_TAG = "fragmentPassword"

        @JvmStatic
        fun newInstance() =
            PasswordFragment().apply {
                // An empty Bundle keeps arguments non-null even though no values are passed.
                arguments = Bundle()
            }
    }
}
