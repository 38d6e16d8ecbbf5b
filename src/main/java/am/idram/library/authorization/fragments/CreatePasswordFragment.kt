/*
 * Runs the create-password step of sign-up. As the user types, the password is checked, the rule
 * rows are updated, a status message is shown and the confirm button is enabled only when every
 * check passes. Confirm sends the password to the shared AuthorizationViewModel. The response
 * observer is registered in onCreate, so it exists before the view is built and before any sign-up
 * call. A success carrying OPEN_VERIFICATION_CODE opens phone confirmation, and an error shows a
 * dialog.
 */
package am.idram.library.authorization.fragments

import am.idram.library.R
import am.idram.library.authorization.data.LoginSignUpAction
import am.idram.library.authorization.data.request_model.LoginSignupRequestModel
import am.idram.library.authorization.viewmodel.AuthorizationViewModel
import am.idram.library.base.BaseFragment
import am.idram.library.databinding.FragmentCreatePasswordBinding
import am.idram.library.databinding.ToolbarBinding
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.util.DialogFragmentFactory
import am.idram.library.util.DialogType
import am.idram.library.util.EmojiRestrict
import am.idram.library.util.InputLayoutType
import am.idram.library.util.SpannableText
import am.idram.library.util.allPasswordPatternsSuccess
import am.idram.library.util.animateView
import am.idram.library.util.isPasswordPatternWeak
import am.idram.library.util.layoutSettings
import am.idram.library.util.observeOnce
import am.idram.library.util.setSpannableText

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class CreatePasswordFragment : BaseFragment() {

    companion object {

        @JvmStatic
        fun newInstance(): CreatePasswordFragment{
            // The fragment gets an empty argument bundle, so it relies on the shared view model
            // for its state rather than on arguments.
            val fragment = CreatePasswordFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }

        @JvmStatic
        val CREATE_PASSWORD_FRAGMENT = "fragmentCreatePassword"
    }


    /**
     * Assigned in onCreateView. Reading it before then throws, because it is lateinit.
     */
    private lateinit var binding : FragmentCreatePasswordBinding
    private lateinit var toolbar: ToolbarBinding

    //ViewModel
    private val authorizationViewModel by sharedViewModel<AuthorizationViewModel>()

    /**
     * Shows the status row and sets its icon visibility to match the text. The details key is
     * appended to the message, then setSpannableText turns that same key text into an underlined
     * link that opens the strong-password dialog.
     */
    private fun setSpannableMessage(message: String, drawableId: Int) {
        binding.messageTv.visibility = View.VISIBLE
        binding.messageImage.visibility = binding.messageTv.visibility
        binding.messageImage.setImageDrawable(resources.getDrawable(drawableId))
        binding.messageTv.text = message + getString(R.string.view_details_key)
        binding.messageTv.setSpannableText(
            SpannableText(
                spannableText = getString(R.string.view_details_key),
                spannableKey = getString(R.string.view_details_key),
                spanColor = resources.getColor(R.color.link),
                listener = { spanClickListener() },
                isClickable = true,
                isUnderLine = true
            )
        )
    }

    /**
     * Builds a cancellable, transparent info dialog explaining strong passwords, using this
     * fragment's child fragment manager.
     */
    private fun spanClickListener() {
        this.let {
            DialogFragmentFactory.Builder(childFragmentManager)
                .setDescription(getString(R.string.strong_password_hint_message_key))
                .setDialogType(DialogType.INFO_DIALOG).setTransparent(true)
                .setTitle(getString(R.string.create_a_strong_password_key))
                .setPositiveButtonText(getString(R.string.ok_got_it_key))
                .setCancelable(true)
                .build()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading shows the loader, and both success and error hide it again. The fragment itself
        // is the lifecycle owner, not the view.
        authorizationViewModel.responseLiveData.observeOnce(this) {
            when (it) {
                is Loading -> startLoader()
                is IdramSuccess<*> -> {
                    stopLoader()
                    // The payload is cast to LoginSignUpAction, so a payload of another type would
                    // throw ClassCastException. Only OPEN_VERIFICATION_CODE navigates, and every
                    // other action is ignored. The current userRequestModel value is passed on to
                    // ConfirmPhoneFragment.
                    when (it.data as LoginSignUpAction) {
                        LoginSignUpAction.OPEN_VERIFICATION_CODE -> openFragmentListener.openFragment(
                            ConfirmPhoneFragment.newInstance(
                                userRequestModel = authorizationViewModel.userRequestModel.value as LoginSignupRequestModel?
                            ), ConfirmPhoneFragment.CONFIRM_PHONE_FRAGMENT_TAG
                        )
                        else -> {
                        }
                    }

                }
                is IdramError<*> -> {
                    stopLoader()
                    showErrorDialog(returnItOrResourceString(it.errorModel.message))
                }
            }
        }
    }

    @SuppressLint("FragmentLiveDataObserve")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater, and the container is not used.
        binding = FragmentCreatePasswordBinding.inflate(layoutInflater)
        // The toolbar is an included layout, so it is bound from the view found by its id.
        toolbar = ToolbarBinding.bind(binding.root.findViewById(R.id.toolbar_main))
        binding.languageTitle.text = getString(loadSelectedLanguage().shortName)
        binding.layoutSettings = layoutSettings
        setLoaderView(binding.root.findViewById(R.id.progress_bar))
        binding.languageTitle.setOnClickListener {
            openFragmentListener.openFragment(
                ChangeLanguageFragment.newInstance(),
                ChangeLanguageFragment.CHANGE_LANGUAGE_TAG
            )
        }
        // There are three outcomes. If the weak check holds, an error message appears, the button
        // is disabled and value becomes empty, so every rule row is animated as unmet. If the text
        // is not weak but some pattern still fails, the message is hidden and the button stays
        // disabled. Only when all patterns pass does the success message appear and the button
        // become enabled.
        binding.newPassEdt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                var value = s.toString().trim()
                if (binding.newPassEdt.isPasswordPatternWeak) {
                    setSpannableMessage(
                        getString(R.string.weak_password_key), R.drawable.ic_error_tiny
                    )
                    binding.confirmBtn.isEnabled = false
                    binding.textInputLayout.type = InputLayoutType.TYPE_ERROR
                    value = ""
                } else if (!binding.newPassEdt.allPasswordPatternsSuccess()) {
                    binding.messageTv.visibility = View.GONE
                    binding.messageImage.visibility = binding.messageTv.visibility
                    binding.confirmBtn.isEnabled = false
                    binding.textInputLayout.type = InputLayoutType.TYPE_NORMAL
                } else {
                    setSpannableMessage(
                        getString(R.string.you_are_good_to_go_key), R.drawable.ic_checkmark_tiny
                    )
                    binding.textInputLayout.type = InputLayoutType.TYPE_NORMAL
                    binding.confirmBtn.isEnabled = true
                }
                // Each row is matched against the trimmed text. The five rows test for lowercase,
                // uppercase, a digit, a symbol (anything not a letter, digit, word character or
                // whitespace, or an underscore) and at least 8 characters. For example,
                // "Abc12345!" satisfies all five. "  abc" counts as only 3 characters toward the
                // length rule.
                binding.smallLetterTv.animateView("(.)*([a-z])(.)*", value)
                binding.capitalLetterTv.animateView("(.)*([A-Z])(.)*", value)
                binding.numberTv.animateView("(.)*(\\d)(.)*", value)
                binding.symbolTv.animateView("(.)*([^\\p{L}\\d\\w\\s]|[_])(.)*", value)
                binding.eightPlusTv.animateView("^.{8,}\$", value)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        // Assigning the array replaces any filters already set on the field.
        binding.newPassEdt.filters = arrayOf(EmojiRestrict())
        // Sends the field's full text to signUp, not the trimmed value used by the checks. The
        // result arrives through the observer set up in onCreate.
        binding.confirmBtn.setOnClickListener {
            authorizationViewModel
                .signUp(binding.newPassEdt.text.toString())
        }
        // The back action is handed to the activity's back handling.
        toolbar.backImg.setOnClickListener {
            requireActivity().onBackPressed()
        }
        return binding.root
    }

}
