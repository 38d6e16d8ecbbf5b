/*
 * Runs a password-reset screen that takes a new password and a verification code, checks the
 * password live against five pattern indicators, and sends a reset confirmation for a stored phone
 * number. The phone number comes from the user-data LiveData when the screen is opened from home,
 * and otherwise from the login/signup request held in the shared authorization view model. The
 * responses from that shared view model drive the loader, the error dialog, the success message
 * and the resend countdown. A CountDownTimer keeps the resend link disabled until it finishes, and
 * the link then sends a fresh reset request.
 */
package am.idram.library.authorization.fragments

import am.idram.library.R
import android.graphics.Typeface
import am.idram.library.authorization.data.LoginSignUpAction
import am.idram.library.authorization.data.request_model.LoginSignupRequestModel
import am.idram.library.authorization.data.request_model.ResetPasswordRequestModel
import am.idram.library.authorization.data.response_model.UserAccount
import am.idram.library.authorization.viewmodel.AuthorizationViewModel
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.base.BaseFragment
import am.idram.library.databinding.FragmentRecoverPasswordBinding
import am.idram.library.databinding.ToolbarBinding
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.util.DialogFragmentFactory
import am.idram.library.util.DialogType
import am.idram.library.util.InputLayoutType
import am.idram.library.util.SpannableText
import am.idram.library.util.isPasswordPatternWeak
import am.idram.library.util.allPasswordPatternsSuccess
import am.idram.library.util.animateView
import am.idram.library.util.observeOnce
import am.idram.library.util.setSpannableText
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class RecoverPasswordFragment : BaseFragment() {
    /**
     * Koin's sharedViewModel scopes this instance to the activity, so the request model entered on
     * earlier screens can be read here and reset responses arrive on the same instance.
     */
    private val authorizationViewModel: AuthorizationViewModel by sharedViewModel()
    private val userViewModel: UserViewModel by viewModel()
    private lateinit var toolbar: ToolbarBinding
    /**
     * This can stay uninitialized when the screen is opened from home and the user data has not
     * arrived yet, so every reader checks isInitialized first.
     */
    private lateinit var phoneNumber: String
    private lateinit var binding: FragmentRecoverPasswordBinding
    /**
     * A non-null value means a countdown is running, and startTimer relies on that to avoid
     * starting a second one.
     */
    private var timer: CountDownTimer? = null
    private var isFromHome: Boolean = false

    companion object {
        @JvmStatic
        val RECOVER_PASSWORD_FRAGMENT_TAG = "fragmentCreatePassword"
        @JvmStatic
        val EXTRA_IS_FROM_HOME = "isFromHomeExtra"

        @JvmStatic
        fun newInstance(isFromHome: Boolean = false) = RecoverPasswordFragment().apply {
            arguments = bundleOf(
                    EXTRA_IS_FROM_HOME to isFromHome
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Comparing with true turns a missing arguments bundle into false.
        isFromHome = arguments?.getBoolean(EXTRA_IS_FROM_HOME, false) == true
        // The observer is registered before getUserData is called, so the result is not missed.
        // Only a success assigns the phone, and a null phone becomes an empty string.
        userViewModel.userLiveData.observe(this) {
            when (it) {
                is IdramSuccess -> {
                    phoneNumber = (it.data as UserAccount).phone ?: ""
                }
            }
        }
        when {
            isFromHome -> {
                userViewModel.getUserData()
            }
            else -> {
                // The safe cast gives null when the shared model holds some other request type,
                // and the phone then falls back to an empty string.
                phoneNumber =
                        (authorizationViewModel.userRequestModel.value as? LoginSignupRequestModel)?.phoneNumber
                                ?: ""
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentRecoverPasswordBinding.inflate(layoutInflater)
        toolbar = ToolbarBinding.bind(binding.root.findViewById(R.id.toolbar))
        setLoaderView(binding.root.findViewById(R.id.progress_bar))
        toolbar.titleTv.text = getString(R.string.password_recovery_key)
        binding.newPassEdt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (!binding.newPasswordInputLayout.isToggleClick) {
                    var password = s.toString().trim()

                    // For a weak password, the text is blanked before the indicator calls below,
                    // so those checks get an empty string instead of the typed text.
                    if (binding.newPassEdt.isPasswordPatternWeak) {
                        setSpannableMessage(getString(R.string.weak_password_key), R.drawable.ic_error_tiny)
                        binding.saveBtn.isEnabled = false
                        binding.newPasswordInputLayout.type = InputLayoutType.TYPE_ERROR
                        password = ""
                    } else {
                        if (binding.newPassEdt.allPasswordPatternsSuccess()) {
                            setSpannableMessage(getString(R.string.you_are_good_to_go_key), R.drawable.ic_checkmark_tiny)
                            binding.newPasswordInputLayout.type = InputLayoutType.TYPE_NORMAL
                            // Save needs both a fully passing password and a non-empty code. The
                            // code watcher applies the same rule, so whichever field was edited
                            // last sets the button state.
                            binding.saveBtn.isEnabled = !TextUtils.isEmpty(binding.verificationEdt.text)
                        } else {
                            binding.saveBtn.isEnabled = false
                            binding.messageTv.visibility = View.GONE
                            binding.newPasswordInputLayout.type = InputLayoutType.TYPE_NORMAL
                        }
                    }

                    // Each indicator gets a regex and the trimmed password. For example,
                    // "Abc12345!" has a lower-case letter, a capital, a digit, the symbol "!" and
                    // nine characters, so it matches all five patterns. "abc" matches only the
                    // lower-case one.
                    binding.smallLetterTv.animateView("(.)*([a-z])(.)*", password)
                    binding.capitalLetterTv.animateView("(.)*([A-Z])(.)*", password)
                    binding.numberTv.animateView("(.)*(\\d)(.)*", password)
                    // A symbol here is any character that is not a letter, digit, word character
                    // or whitespace, or an underscore, which the \w class would otherwise exclude.
                    binding.symbolTv.animateView("(.)*([^\\p{L}\\d\\w\\s]|[_])(.)*", password)
                    binding.eightPlusTv.animateView("^.{8,}\$", password)
                }
            }
        })
        binding.saveBtn.setOnClickListener {
            // Without a phone number no request is built, and the tap is ignored silently.
            if (!::phoneNumber.isInitialized) return@setOnClickListener
            val pass = binding.newPassEdt.text.toString()
            val verifyCode = binding.verificationEdt.text.toString()
            val requestModel = ResetPasswordRequestModel(phoneNumber, pass, verifyCode)
            authorizationViewModel.confirmResetPassword(requestModel)
        }
        toolbar.backImg.setOnClickListener {
            requireActivity().onBackPressed()
        }

        binding.verificationEdt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                //do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //do nothing
            }

            override fun afterTextChanged(s: Editable?) {
                if (!binding.recoverInputLayout.isToggleClick) {
                    // Mirrors the password watcher: typing a code enables Save only while the
                    // password passes every pattern.
                    binding.saveBtn.isEnabled =
                            binding.newPassEdt.allPasswordPatternsSuccess() && !TextUtils.isEmpty(s)
                }
            }
        })

        binding.verificationCounterTv.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        binding.verificationCounterTv.setOnClickListener {
            val requestModel = (authorizationViewModel.userRequestModel.value as? LoginSignupRequestModel)
            // From home, the loaded phone is used if it has arrived. Otherwise the phone comes
            // from the shared request model and can be null.
            val phone = if (isFromHome && ::phoneNumber.isInitialized) phoneNumber else requestModel?.phoneNumber
            authorizationViewModel.resetPassword(ResetPasswordRequestModel(phone))
        }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer callbacks write to binding, so the countdown is cancelled when the fragment is
        // destroyed.
        timer?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading shows the loader, and both success and error hide it. A success after a reset
        // shows a message whose callback logs out, with the flag inverted from isFromHome. A
        // success after a resend restarts the countdown.
        authorizationViewModel.responseLiveData.observeOnce(viewLifecycleOwner) {
            when (it) {
                is IdramSuccess -> {
                    stopLoader()
                    when (it.data as LoginSignUpAction) {
                        LoginSignUpAction.RESET_SUCCESS -> {
                            showSuccess(getString(R.string.password_reset_success_key)
                            ) { userLogOut(!isFromHome) }
                        }
                        LoginSignUpAction.OPEN_RECOVERY_PAGE -> {
                            startTimer()
                        }

                        else -> {}
                    }
                }
                is IdramError -> {
                    stopLoader()
                    showErrorDialog(returnItOrResourceString(it.errorModel.message))
                }
                is Loading -> {
                    startLoader()
                }
            }
        }
        // The resend link starts disabled and counting down when the view is first shown.
        startTimer()
    }

    private fun setSpannableMessage(message: String, drawableId: Int) {
        binding.messageTv.visibility = View.VISIBLE
        binding.messageTv.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0)
        // The details string is appended to the message so that setSpannableText can find it and
        // style it as a bold, underlined, clickable link that opens the password hint dialog.
        binding.messageTv.text = message + getString(R.string.view_details_key)
        binding.messageTv.setSpannableText(
                SpannableText(
                        getString(R.string.view_details_key),
                        getString(R.string.view_details_key),
                        resources.getColor(R.color.link),
                        { spanClickListener() },
                        isUnderLine = true,
                        isClickable = true,
                        typeFace = Typeface.DEFAULT_BOLD
                )
        )
    }

    fun spanClickListener() {
        DialogFragmentFactory.Builder(childFragmentManager)
                .setDescription(getString(R.string.strong_password_hint_message_key))
                .setDialogType(DialogType.INFO_DIALOG)
                .setTransparent(true)
                .setTitle(getString(R.string.create_a_strong_password_key))
                .setPositiveButtonText(getString(R.string.ok_got_it_key))
                .setCancelable(true)
                .build()
    }

    private fun startTimer() {
        if (timer == null) {
            binding.verificationCounterTv.isEnabled = false
            // The countdown lasts 29000 ms with 1000 ms ticks. The label shows millis / 1000 + 1,
            // so a tick at 28999 ms displays 29 and a tick at 500 ms displays 1.
            timer = object : CountDownTimer(29000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    binding.verificationCounterTv.text = getString(
                            R.string.resend_the_code_timer_key,
                            ((millisUntilFinished / 1000) + 1).toString()
                    )
                }

                override fun onFinish() {
                    // Clearing the field lets the next startTimer call, for example after a
                    // resend, create a new countdown.
                    timer = null
                    binding.verificationCounterTv.isEnabled = true
                    binding.verificationCounterTv.text =
                            getString(R.string.resend_it_again_key)
                }
            }.start()
        }
    }
}
