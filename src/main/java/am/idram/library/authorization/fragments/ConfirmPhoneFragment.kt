/*
 * Drives the phone-verification step of sign-up: the user types a 4-digit code, which is sent to
 * the authorization view model for confirmation, and can ask for a new code once a countdown ends.
 * Arguments passed through newInstance are read in onCreate and fill the shared user request
 * model, whose phone number and password are later used by the view and by the resend call. Every
 * server reply arrives through one responseLiveData observer, which drives the loader, opens the
 * PIN-creation screen, restarts the countdown after a resend, or shows the error as a hint or a
 * dialog. The timer field alone decides whether a resend is allowed.
 */
package am.idram.library.authorization.fragments

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.LoginSignUpAction
import am.idram.library.authorization.data.request_model.LoginSignupRequestModel
import am.idram.library.authorization.data.request_model.PhoneVerificationRequestModel
import am.idram.library.authorization.viewmodel.AuthorizationViewModel
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.base.BaseFragment
import am.idram.library.databinding.FragmentPhoneConfirmationBinding
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.util.getLayoutSettings
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * ConfirmPhoneFragment is responsible for verification sent message to your phone
 * Verification code should be 4 digit.
 **/
internal class ConfirmPhoneFragment : BaseFragment() {

    /**
     * Both view models are obtained through Koin and scoped to this fragment.
     */
    private val authorizationViewModel: AuthorizationViewModel by viewModel()
    private val userViewModel: UserViewModel by viewModel()

    private lateinit var binding: FragmentPhoneConfirmationBinding
    /**
     * Non-null only while a countdown is running; null means a resend may be requested.
     */
    private var timer: CountDownTimer? = null
    /**
     * When true, the screen opens without a countdown, so the user can resend at once.
     */
    private var isFromSplashScreen = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isFromSplashScreen = arguments?.getBoolean(IS_FROM_SPLASH_SCREEN) ?: false
        // Falls back to an empty request model when no argument was passed, so the view model
        // holds a non-null value from here on.
        authorizationViewModel.userRequestModel.value = arguments?.getParcelable(USER_ACCOUNT_INFO)
            ?: LoginSignupRequestModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPhoneConfirmationBinding.inflate(layoutInflater)
        binding.tryAnotherWayTv.visibility = View.GONE
        binding.layoutSettings = getLayoutSettings()
        /// Set the progress bar of the layout as loader view
        setLoaderView(binding.root.findViewById(R.id.progress_bar))
        binding.phoneConfirmationTitleTv.text =
            getString(R.string.phone_confirmation_title_key)
        binding.confirmationDescriptionTv.text =
            getString(R.string.phone_confirmation_info_key)
        binding.phoneNumberTv.text = authorizationViewModel.userRequestModel.value?.phoneNumber ?: ""
        binding.languageTitle.text = getString(loadSelectedLanguage().shortName)
        binding.languageTitle.setOnClickListener {
            openFragmentListener.openFragment(
                ChangeLanguageFragment.newInstance(),
                ChangeLanguageFragment.CHANGE_LANGUAGE_TAG
            )
        }
        binding.confirmBtn.setOnClickListener {
            // Sends whatever the field holds; afterTextChanged enables the button only when
            // exactly 4 characters are present, and setErrorHint disables it again.
            authorizationViewModel.signUpConfirm(PhoneVerificationRequestModel(binding.codeTv.text.toString()))
        }
        binding.resendCodeTimeTv.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        binding.resendCodeTimeTv.setOnClickListener {
            // Clicks do nothing during a countdown; otherwise sign-up is requested again with the
            // stored password (empty if none) and loadUserData false, and the observer restarts
            // the timer when that succeeds with any action other than CREATE_PIN_CODE_PAGE.
            if (timer == null) {
                authorizationViewModel.signUp(
                    authorizationViewModel.userRequestModel.value?.password ?: "",
                    loadUserData = false
                )
            }
        }
        // Caps input at 4 characters, matching the length check in afterTextChanged.
        binding.codeTv.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(4))
        binding.codeTv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Any edit swaps the red error border set by setErrorHint back to the normal
                // background.
                if (binding.codeTv.background != resources.getDrawable(R.drawable.background_table_radius6_bg))
                    binding.codeTv.background = resources.getDrawable(R.drawable.background_table_radius6_bg)
            }

            override fun afterTextChanged(s: Editable?) {
                binding.confirmBtn.isEnabled = s != null && s.length == 4
            }
        })
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its callbacks do not keep writing to the binding after the
        // fragment is destroyed.
        timer?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observed with viewLifecycleOwner so the observer is removed together with the view; each
        // branch first updates the loader.
        authorizationViewModel.responseLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is IdramSuccess -> {
                    stopLoader()
                    // The success payload is cast to LoginSignUpAction, so any other data type
                    // would throw here.
                    when (it.data as LoginSignUpAction) {
                        LoginSignUpAction.CREATE_PIN_CODE_PAGE -> {
                            openFragmentListener.openFragment(
                                CreatePinFragment.newInstance(true, true),
                                CreatePinFragment.CREATE_PIN_FRAGMENT_TAG,
                                openIfExsist = false
                            )
                        }
                        else -> {
                            // Any other successful action, such as the reply to a resend, restarts
                            // the countdown.
                            startTimer()
                        }
                    }
                }
                is IdramError -> {
                    stopLoader()
                    when (it.errorModel.action) {
                        // HINT_ERROR shows the message inline under the code field; every other
                        // error action goes to a dialog.
                        IdramErrorEnum.HINT_ERROR -> setErrorHint(returnItOrResourceString(it.errorModel.message))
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

        // Coming from the splash screen shows the resend label straight away instead of counting
        // down.
        if (isFromSplashScreen) {
            binding.resendCodeTimeTv.text = getString(R.string.resend_it_again_key)
        } else {
            startTimer()
        }
    }

    /**
     * Marks the code as rejected: disables confirm until the text changes, shows the error icon
     * and message, and gives the field a red border.
     */
    private fun setErrorHint(message: String) {
        binding.confirmBtn.isEnabled = false
        binding.messageImage.setImageDrawable(resources.getDrawable(R.drawable.ic_error_tiny))
        binding.messageImage.visibility = View.VISIBLE
        binding.messageTv.text = message
        binding.messageTv.visibility = View.VISIBLE
        binding.codeTv.background = resources.getDrawable(R.drawable.background_table_radius6_red_stroke)
    }

    /**
     * Re-enables the resend label, but starts a new countdown only if none is running, so repeated
     * calls never stack timers.
     */
    private fun startTimer() {
        binding.resendCodeTimeTv.isEnabled = true
        if (timer == null) {
            // A 29-second countdown that ticks every second.
            timer = object : CountDownTimer(29000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    binding.resendCodeTimeTv.text =
                        getString(R.string.resend_the_code_timer_key)
                    // Rounds the remaining seconds up: 28500 ms gives 28 + 1 = 29 and 999 ms gives
                    // 0 + 1 = 1, so the label never shows 0 before onFinish replaces it.
                    binding.resendCodeTimeTv.text = getString(
                        R.string.resend_the_code_timer_key,
                        (millisUntilFinished / 1000 + 1).toString()
                    )
                }

                override fun onFinish() {
                    // Clearing the field first is what lets the next resend click through the null
                    // check.
                    timer = null
                    binding.resendCodeTimeTv.text = getString(R.string.resend_it_again_key)
                    binding.resendCodeTimeTv.isEnabled = true
                }
            }
            timer?.start()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(
            isFromSplashScreen: Boolean = false,
            userRequestModel: LoginSignupRequestModel? = null
        ) =
            ConfirmPhoneFragment().apply {
                // Both values go into the bundle that onCreate reads back; a null model is stored
                // as null and replaced there by an empty one.
                arguments = bundleOf(IS_FROM_SPLASH_SCREEN to isFromSplashScreen, USER_ACCOUNT_INFO to userRequestModel)
            }

        @JvmStatic
        val CONFIRM_PHONE_FRAGMENT_TAG = "fragmentConfirmPhone"
        @JvmStatic
        val IS_FROM_SPLASH_SCREEN = "fragmentConfirmPhone"
        @JvmStatic
        val USER_ACCOUNT_INFO = "userAccountInfo"
    }
}
