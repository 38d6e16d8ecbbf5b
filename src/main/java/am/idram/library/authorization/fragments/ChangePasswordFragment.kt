/*
 * Lets a signed-in user change their password by entering the current password and a new one. Two
 * text watchers check both fields as the user types and decide whether the save button is enabled
 * and which hint line is shown. Tapping save sends both passwords to the view model. The observer
 * set up in onCreate then reacts to loading, success and error responses. The watchers and the
 * observer share the two error flags and the view binding, which is assigned in onCreateView.
 */
package am.idram.library.authorization.fragments

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.RecoverFragmentType
import am.idram.library.authorization.data.request_model.ChangePasswordRequestModel
import am.idram.library.authorization.viewmodel.AuthorizationViewModel
import am.idram.library.base.BaseFragment
import am.idram.library.databinding.FragmentChangePasswordBinding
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
import am.idram.library.util.setSpannableText

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangePasswordFragment : BaseFragment() {

    /**
     * Obtained through the Koin viewModel() delegate, so the instance is scoped to this fragment.
     */
    private val authorizationViewModel: AuthorizationViewModel by viewModel()

    /**
     * Set when the server rejects the current password. While it is true, the new-password watcher
     * neither enables save nor hides the message line, until the current password is edited.
     */
    private var isCurrentPasError = false
    /**
     * Set for a weak new password or a server rejection of it. While it is true, the
     * current-password watcher leaves the message line alone.
     */
    private var isNewPasError = false

    private lateinit var binding: FragmentChangePasswordBinding
    private lateinit var toolbar: ToolbarBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The callback reads binding, which only exists after onCreateView has run.
        authorizationViewModel.responseWithMessageLiveData.observe(this) {
            when (it) {
                is IdramSuccess -> {
                    stopLoader()
                    successDialog()
                }
                is IdramError -> {
                    stopLoader()
                    // After any error, save stays disabled until a watcher re-enables it following
                    // an edit.
                    binding.saveBtn.isEnabled = false
                    when (it.errorModel.action) {
                        IdramErrorEnum.CURRENT_PASSWORD_ERROR -> {
                            isCurrentPasError = true
                            // Appends the restore-password link, whose default listener opens the
                            // recovery flow.
                            setSpannableMessage(
                                it.errorModel.message.toString(),
                                getString(R.string.restore_password_key), R.drawable.ic_error_tiny
                            )
                            binding.currentPasswordInputLayout.type = InputLayoutType.TYPE_ERROR
                        }
                        IdramErrorEnum.NEW_PASSWORD_ERROR -> {
                            // Passing no spannable key shows the server message as plain text with
                            // no link.
                            setSpannableMessage(
                                it.errorModel.message.toString(),
                                iconRes = R.drawable.ic_error_tiny
                            )
                            binding.newPasswordInputLayout.type = InputLayoutType.TYPE_ERROR
                            isNewPasError = true
                        }
                        IdramErrorEnum.LOCAL_ERROR -> {
                            // LOCAL_ERROR keeps the current message line, while every other error
                            // action hides it before showing the dialog.
                            showErrorDialog(returnItOrResourceString(it.errorModel.message))
                        }
                        else -> {
                            binding.messageTv.visibility = View.GONE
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
        binding = FragmentChangePasswordBinding.inflate(layoutInflater)
        setLoaderView(binding.root.findViewById(R.id.progress_bar))
        toolbar = ToolbarBinding.bind(binding.root.findViewById(R.id.toolbar))

        toolbar.backImg.setOnClickListener { requireActivity().onBackPressed() }

        toolbar.titleTv.text = getString(R.string.change_password_title_key)

        binding.currentPasswordEdt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Changes made while the layout reports isToggleClick are ignored, so they do not
                // reset flags or the button.
                if (!binding.currentPasswordInputLayout.isToggleClick) {
                    isCurrentPasError = false
                    // The current password is trimmed, so input made only of spaces keeps save
                    // disabled.
                    binding.saveBtn.isEnabled =
                        s.toString().trim().isNotEmpty() && binding.newPasswordEdt.allPasswordPatternsSuccess()
                    // A pending new-password error wins, so a weak-password hint stays visible
                    // instead of being replaced or hidden.
                    if (binding.saveBtn.isEnabled && !isNewPasError) {
                        setMessageType(SUCCESS_HINT)
                    } else if (!isNewPasError) {
                        binding.messageTv.visibility = View.GONE
                    }
                }
            }
        })

        binding.newPasswordEdt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (!binding.newPasswordInputLayout.isToggleClick) {
                    isNewPasError = false
                    // Trimmed text drives the rule indicators below.
                    var text = s.toString().trim()
                    if (binding.newPasswordEdt.isPasswordPatternWeak) {
                        setMessageType(ERROR_HINT)
                        binding.saveBtn.isEnabled = false
                        isNewPasError = true
                        // With empty text, none of the five patterns can match. For example, a
                        // weak "abc" shows every rule as unmet, even the lowercase rule.
                        text = ""
                    } else if (binding.newPasswordEdt.allPasswordPatternsSuccess() && binding.currentPasswordEdt.text?.isNotEmpty() == true && !isCurrentPasError) {
                        setMessageType(SUCCESS_HINT)
                        binding.saveBtn.isEnabled =
                            binding.currentPasswordEdt.text.toString().isNotEmpty()
                    } else {
                        binding.saveBtn.isEnabled = false
                        // Keeps a server message about the current password visible.
                        if (!isCurrentPasError) {
                            binding.messageTv.visibility = View.GONE
                        }
                    }
                    // Mark each password rule that the new password satisfies
                    binding.smallLetterTv.animateView("(.)*([a-z])(.)*", text)
                    binding.capitalLetterTv.animateView("(.)*([A-Z])(.)*", text)
                    binding.numberTv.animateView("(.)*(\\d)(.)*", text)
                    // This is any character that is not a letter, digit, word character or
                    // whitespace, or else an underscore. Underscore is added back because \w
                    // covers it. "Abcdef1!" satisfies all five rules: a, A, 1, "!" and a length of
                    // 8.
                    binding.symbolTv.animateView(
                        "(.)*([^\\p{L}\\d\\w\\s]|[_])(.)*",
                        text
                    )
                    binding.eightPlusTv.animateView("^.{8,}$", text)
                }
            }
        })

        // Only the new-password field gets this input filter.
        binding.newPasswordEdt.filters = arrayOf(EmojiRestrict())

        binding.saveBtn.setOnClickListener {
            // Disabling the button first means a second tap cannot resend until a watcher or the
            // observer changes the state.
            it.isEnabled = false
            binding.messageTv.visibility = View.GONE
            // Sends the raw, untrimmed text of both fields, even though validation used trimmed
            // values.
            authorizationViewModel.changeUserPassword(
                ChangePasswordRequestModel(
                    binding.currentPasswordEdt.text.toString(),
                    binding.newPasswordEdt.text.toString()
                )
            )
        }

        return binding.root
    }

    /**
     * Only ERROR_HINT and SUCCESS_HINT have branches, so any other string changes nothing.
     */
    private fun setMessageType(type: String) {
        when (type) {
            ERROR_HINT -> {
                binding.newPasswordInputLayout.type = InputLayoutType.TYPE_ERROR
                setSpannableMessage(
                    getString(R.string.weak_password_key),
                    getString(R.string.view_details_key),
                    R.drawable.ic_error_tiny,
                    ::newPassSpanClickListener
                )
            }
            SUCCESS_HINT -> {
                binding.newPasswordInputLayout.type = InputLayoutType.TYPE_NORMAL
                setSpannableMessage(
                    getString(R.string.you_are_good_to_go_key),
                    getString(R.string.view_details_key),
                    R.drawable.ic_checkmark_tiny,
                    ::newPassSpanClickListener
                )
            }
        }
    }

    /**
     * When spannableKey is non-empty, it is appended directly to the message with no separator.
     * That key is then styled in the link colour with the icon and click listener. An empty key
     * gives plain text. The default listener opens the recovery flow.
     */
    private fun setSpannableMessage(
        message: String,
        spannableKey: String = "",
        iconRes: Int,
        listener: () -> Unit = { spanClickListener() }
    ) {
        binding.messageTv.visibility = View.VISIBLE
        if (spannableKey.isNotEmpty()) {
            binding.messageTv.text = message + spannableKey
            binding.messageTv.setSpannableText(
                SpannableText(
                    spannableKey,
                    spannableKey,
                    resources.getColor(R.color.link),
                    listener,
                    true,
                    true,
                    iconRes
                )
            )
        } else {
            binding.messageTv.text = message
        }
    }

    /**
     * Shows a cancelable info dialog explaining what makes a strong password. It is reached from
     * the "view details" link in both hints.
     */
    private fun newPassSpanClickListener() {
        DialogFragmentFactory.Builder(childFragmentManager)
            .setDescription(getString(R.string.strong_password_hint_message_key))
            .setDialogType(DialogType.INFO_DIALOG)
            .setTransparent(true)
            .setTitle(getString(R.string.create_a_strong_password_key))
            .setPositiveButtonText(getString(R.string.ok_got_it_key))
            .setCancelable(true)
            .build()
    }

    /**
     * Navigates through the base class's openFragmentListener to SendVerificationCodeFragment in
     * PASSWORD_HOME mode.
     */
    private fun spanClickListener() {
        openFragmentListener.openFragment(
            SendVerificationCodeFragment.newInstance(RecoverFragmentType.PASSWORD_HOME),
            SendVerificationCodeFragment.SEND_VERIFICATION_CODE_FRAGMENT_TAG
        )
    }

    /**
     * The dialog cannot be cancelled, so the positive button is its exit, and that button calls
     * userLogOut(false).
     */
    private fun successDialog() {
        DialogFragmentFactory.Builder(childFragmentManager)
            .setDescription(getString(R.string.password_change_success_key))
            .setDialogType(DialogType.SUCCESS_DIALOG)
            .setTransparent(true)
            .setTitle(getString(R.string.hooray_alert_title_key))
            .setPositiveButtonText(getString(R.string.ok_key))
            .setCancelable(false)
            .setPositiveButtonClick { userLogOut(false) }
            .build()
    }

    companion object {
        /**
         * These are internal keys that select the branch in setMessageType.
         */
        private const val ERROR_HINT = "error"
        private const val SUCCESS_HINT = "success"

        /**
         * This is the tag used when adding this fragment.
         */
        @JvmStatic
        val CHANGE_PASSWORD_FRAGMENT_TAG = "changePasswordFragmentTag"

        @JvmStatic
        fun newInstance() = ChangePasswordFragment().apply {
            arguments = Bundle()
        }
    }
}
