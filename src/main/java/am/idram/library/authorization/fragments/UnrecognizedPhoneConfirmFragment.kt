/*
 * Runs the screen where the user confirms an unrecognized device with a code sent to the phone. It
 * reads its title, description, phone info and initial button state from the shared
 * AuthorizationViewModel. It writes the typed code into the view model's request model and submits
 * it with deviceConfirm. Results come back through responseLiveData: a success asking for the PIN
 * page opens CreatePinFragment, any other success starts the resend countdown, hint errors mark
 * the code field red, other errors open a dialog, and Loading shows the loader. A single
 * CountDownTimer blocks resending while it runs. onPause and onResume stop the countdown and later
 * start it again.
 */
package am.idram.library.authorization.fragments

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.LoginSignUpAction
import am.idram.library.base.BaseFragment
import am.idram.library.databinding.FragmentPhoneConfirmationBinding
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.util.getLayoutSettings
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import am.idram.library.authorization.viewmodel.AuthorizationViewModel

class UnrecognizedPhoneConfirmFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, so every method here that touches views needs the view to have
     * been created first.
     */
    private lateinit var binding: FragmentPhoneConfirmationBinding
    /**
     * Non-null only while a countdown runs. The resend click and startTimer both test for null, so
     * whatever ends a countdown must also clear this field.
     */
    private var timer: CountDownTimer? = null
    /**
     * Set in onPause when a countdown was running and cleared in onResume, which uses it to start
     * a new countdown.
     */
    private var timerPaused = false

    // init view model
    private val authorizationViewModel by sharedViewModel<AuthorizationViewModel>()

    companion object {
        @JvmStatic
        val UNRECOGNIZED_PHONE_CONFIRM_FRAGMENT_TAG = "fragmentConfirmPhone"
        // Only decides when the success hint shows; the confirm button is enabled by any non-empty
        // text.
        const val MINIMUM_CODE_LENGTH = 5

        @JvmStatic
        fun newInstance() =
            UnrecognizedPhoneConfirmFragment().apply {
                arguments = bundleOf()
            }
    }

    /**
     * changes button state
     */
    private fun enableDisableButton(isEnable: Boolean) {
        binding.confirmBtn.isEnabled = isEnable
    }

    /**
     * show error message and change code background to red and disable button
     * @param errorMessage message
     */
    private fun setErrorHint(errorMessage: String) {
        // Keeps the rejected code from being sent again until the user edits it, because
        // afterTextChanged enables the button again for any non-empty text.
        binding.confirmBtn.isEnabled = false
        binding.messageImage.setImageDrawable(resources.getDrawable(R.drawable.ic_error_tiny))
        binding.messageImage.visibility = View.VISIBLE
        binding.messageTv.text = errorMessage
        binding.messageTv.visibility = View.VISIBLE
        // The red stroke lasts only until the next edit, when onTextChanged puts back the normal
        // background.
        binding.codeTv.background =
            resources.getDrawable(R.drawable.background_table_radius6_red_stroke)
    }

    /**
     * shows success message under code field
     */
    private fun showSuccessMessage() {
        // This hint depends only on code length, not on any server check.
        binding.messageTv.text = getString(R.string.you_are_good_to_go_key)
        binding.messageImage.setImageDrawable(resources.getDrawable(R.drawable.ic_checkmark_tiny))
        binding.messageImage.visibility = View.VISIBLE
        binding.messageTv.visibility = View.VISIBLE
    }

    /**
     * starts the resend code countdown timer
     */
    private fun startTimer() {
        binding.tryAnotherWayTv.visibility = View.GONE
        binding.resendCodeTimeTv.isEnabled = true
        // A call while a countdown is running does nothing, so repeated successes neither stack
        // timers nor reset the count.
        if (timer == null) {
            // 29000 ms in total, with a tick every 1000 ms.
            timer = object : CountDownTimer(29000, 1000) {
                override fun onFinish() {
                    // Clearing this makes the resend click active again and lets the next
                    // startTimer build a new countdown.
                    timer = null
                    binding.resendCodeTimeTv.text = getString(R.string.resend_it_again_key)
                    binding.resendCodeTimeTv.isEnabled = true
                    // "Try another way" is offered only when the device login model carries an
                    // email verification type that has a value.
                    if (authorizationViewModel.deviceLoginModel.value?.emailVerificationType != null &&
                        authorizationViewModel.deviceLoginModel.value?.emailVerificationType?.value != null
                    ) {
                        binding.tryAnotherWayTv.visibility = View.VISIBLE
                    }
                }

                override fun onTick(millisUntilFinished: Long) {
                    binding.resendCodeTimeTv.text = getString(R.string.resend_the_code_timer_key)
                    // Integer division rounds down, so one is added. For example, 28400 ms left
                    // gives 28 + 1 = 29, and 400 ms left still shows 1.
                    binding.resendCodeTimeTv.text =
                        getString(
                            R.string.resend_the_code_timer_key,
                            ((millisUntilFinished / 1000) + 1).toString()
                        )
                }
            }
            timer?.start()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPhoneConfirmationBinding.inflate(layoutInflater)
        setLoaderView(binding.root.findViewById(R.id.progress_bar))
        binding.layoutSettings = getLayoutSettings()
        // If there is no confirmPhoneModel, the texts and the button state stay as the layout
        // defines them.
        authorizationViewModel.deviceVerificationType.value?.confirmPhoneModel?.let {
            binding.phoneConfirmationTitleTv.text = getString(it.title)
            binding.confirmationDescriptionTv.text = getString(it.description)
            binding.phoneNumberTv.text = it.confirmationInfo
            enableDisableButton(it.isGoodCode)
        }
        // Assigning the field replaces all of the view's paint flags with the underline flag
        // alone.
        binding.resendCodeTimeTv.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        binding.tryAnotherWayTv.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        binding.languageTitle.text = getString(loadSelectedLanguage().shortName)
        binding.languageTitle.setOnClickListener {
            openFragmentListener.openFragment(
                ChangeLanguageFragment.newInstance(),
                ChangeLanguageFragment.CHANGE_LANGUAGE_TAG
            )
        }

        binding.confirmBtn.setOnClickListener {
            // The typed code is stored on the shared request model object before it is sent. If
            // there is no model, the click does nothing.
            authorizationViewModel.deviceVerificationType.value?.deviceVerificationRequestModel?.let {
                it.code = binding.codeTv.text.toString()
                authorizationViewModel.deviceConfirm(it)
            }
        }
        binding.tryAnotherWayTv.setOnClickListener {
            // Cancelling stops further tick and finish callbacks from updating this screen's views
            // after navigation.
            timer?.cancel()
            openFragmentListener.openFragment(
                VerificationChooserFragment.newInstance(),
                VerificationChooserFragment.VERIFICATION_CHOOSER_FRAGMENT_TAG, false, true
            )
        }
        binding.resendCodeTimeTv.setOnClickListener {
            // A new code can be requested only between countdowns. The next countdown starts when
            // the resend success arrives through responseLiveData.
            if (timer == null) {
                authorizationViewModel.deviceVerificationType.value?.let {
                    authorizationViewModel.sendFingerPrintOpt(it)
                }
            }
        }

        binding.codeTv.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Any edit removes the red error stroke that setErrorHint applied.
                if (binding.codeTv.background != resources.getDrawable(R.drawable.background_table_radius6_bg)) {
                    binding.codeTv.background =
                        resources.getDrawable(R.drawable.background_table_radius6_bg)
                }
                // For example, 4 characters hides the message and 5 characters shows the success
                // hint.
                if ((text?.length ?: 0) >= MINIMUM_CODE_LENGTH) {
                    showSuccessMessage()
                } else {
                    binding.messageTv.visibility = View.GONE
                    binding.messageImage.visibility = View.GONE
                }
            }

            override fun afterTextChanged(editable: Editable?) {
                enableDisableButton(!editable.isNullOrEmpty())
            }
        })
        // Only the text is hidden here; the visibility of messageImage is left as the layout sets
        // it.
        binding.messageTv.visibility = View.GONE
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, not
        // when the fragment is.
        authorizationViewModel.responseLiveData.observe(viewLifecycleOwner, Observer {
            when (it) {
                is IdramSuccess -> {
                    stopLoader()
                    when (it.data) {
                        LoginSignUpAction.OPEN_PIN_CODE_PAGE -> {
                            openFragmentListener.openFragment(
                                CreatePinFragment.newInstance(false),
                                CreatePinFragment.CREATE_PIN_FRAGMENT_TAG, false, false, true
                            )
                        }
                        else -> {
                            // This covers non-PIN successes such as a resend. While a countdown is
                            // running, startTimer ignores the call.
                            startTimer()
                        }
                    }
                }
                is IdramError -> {
                    stopLoader()
                    when (it.errorModel.action) {
                        IdramErrorEnum.HINT_ERROR -> {
                            // Hint errors are shown under the code field; all other actions get a
                            // dialog.
                            setErrorHint(returnItOrResourceString(it.errorModel.message))
                        }
                        else -> {
                            showErrorDialog(
                                returnItOrResourceString(it.errorModel.message)
                            )
                        }
                    }
                }
                is Loading -> {
                    startLoader()
                }
            }
        })
        // The countdown starts as soon as the screen appears, as though a code had just been sent.
        startTimer()
    }


    /**
     * when fragment is destroyed, timer should also be cancelled
     */
    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops callbacks that would write to the binding after the fragment is gone.
        timer?.cancel()
        timer = null
    }

    /**
     * when fragment is paused, timer should also be cancelled
     */
    override fun onPause() {
        super.onPause()
        // Nulling the reference lets the next startTimer build a new countdown; onResume starts
        // it again if it was running.
        timerPaused = timer != null
        timer?.cancel()
        timer = null
    }

    override fun onResume() {
        super.onResume()
        // The countdown starts again from the full 29 seconds; the time left at pause is not kept.
        if (timerPaused) {
            timerPaused = false
            startTimer()
        }
    }

}
