/*
 * Lets the user confirm a PIN reset by entering a verification code, and request the code again
 * after a countdown. The confirm button and the resend link both call the shared
 * AuthorizationViewModel. Its results come back through responseLiveData into onResponse, which
 * drives the loader, the error dialog, the success dialog and the countdown. The countdown starts
 * when the view is created and again after each OPEN_RECOVERY_PAGE result. While it runs, the
 * resend link stays disabled.
 */
package am.idram.library.authorization.fragments

import am.idram.library.R
import am.idram.library.authorization.data.LoginSignUpAction
import am.idram.library.authorization.data.request_model.ResetPinRequestModel
import am.idram.library.authorization.viewmodel.AuthorizationViewModel
import am.idram.library.base.BaseFragment
import am.idram.library.databinding.FragmentRecoverPinBinding
import am.idram.library.databinding.ToolbarBinding
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.util.DialogFragmentFactory
import am.idram.library.util.DialogType
import am.idram.library.util.observeOnce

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

import kotlin.jvm.JvmStatic

import org.koin.androidx.viewmodel.ext.android.viewModel

class RecoverPinFragment : BaseFragment() {

    private lateinit var binding: FragmentRecoverPinBinding
    private lateinit var toolbar: ToolbarBinding
    /**
     * Read from the fragment arguments in onCreate. Its negation is passed to userLogOut when the
     * success dialog's positive button is pressed.
     */
    private var isFromHome: Boolean = false

    private val authorizationViewModel: AuthorizationViewModel by viewModel()
    private var timer: CountDownTimer? = null

    private fun showSuccessDialog() {
        DialogFragmentFactory.Builder(childFragmentManager)
            .setDescription(getString(R.string.pin_reset_success_key))
            .setDialogType(DialogType.SUCCESS_DIALOG)
            .setTransparent(true)
            .setTitle(getString(R.string.hooray_alert_title_key))
            .setPositiveButtonText(getString(R.string.ok_key))
            .setCancelable(true)
            .setPositiveButtonClick {
                // Negated flag: opened from home gives false, anything else gives true.
                userLogOut(!isFromHome)
            }
            .build()
    }

    /**
     * Starts the resend countdown, which disables the resend link until it finishes.
     */
    private fun startTimer() {
        // Only one countdown runs at a time. A start request while one is active is ignored,
        // because timer is reset to null only in onFinish.
        if (timer != null) {
            return
        }
        binding.verificationCounterTv.isEnabled = false
        // 29 seconds in total, with one tick per second.
        timer = object : CountDownTimer(29000, 1000) {
            override fun onFinish() {
                timer = null
                binding.verificationCounterTv.isEnabled = true
                binding.verificationCounterTv.text = getString(R.string.resend_it_again_key)
            }

            override fun onTick(millisUntilFinished: Long) {
                // Adding 1 rounds the remaining seconds up. For example, 28990 ms gives 28 + 1 =
                // 29, and 999 ms gives 0 + 1 = 1, so the label never shows 0 before onFinish swaps
                // in the resend text.
                binding.verificationCounterTv.text =
                    getString(
                        R.string.resend_the_code_timer_key,
                        ((millisUntilFinished / 1000) + 1).toString()
                    )
            }

        }
        timer!!.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The == true comparison turns missing arguments or a null bundle into false.
        isFromHome = arguments?.getBoolean(RecoverPasswordFragment.EXTRA_IS_FROM_HOME, false) == true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val contentView = FragmentRecoverPinBinding.inflate(layoutInflater)
        binding = contentView
        toolbar = ToolbarBinding.bind(contentView.root.findViewById(R.id.toolbar))
        val loaderShimmerLayout: View = contentView.root.findViewById(R.id.progress_bar)
        setLoaderView(loaderShimmerLayout)
        contentView.confirmBtn.setOnClickListener {
            // Sends the entered text unchanged; the watcher below only prevents an empty
            // submission.
            authorizationViewModel.confirmResetPin(ResetPinRequestModel(binding.verificationEdt.text.toString()))
        }
        toolbar.titleTv.text = getString(R.string.pin_code_recovery_key)
        toolbar.backImg.setOnClickListener {
            requireActivity().onBackPressed()
        }

        contentView.verificationEdt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Keeps the confirm button enabled only while the field contains at least one
                // character.
                binding.confirmBtn.isEnabled = !TextUtils.isEmpty(s)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        contentView.verificationCounterTv.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG)
        contentView.verificationCounterTv.setOnClickListener {
            // The link is clickable only while no countdown is running. The countdown restarts
            // when the view model answers with OPEN_RECOVERY_PAGE.
            authorizationViewModel.resetPin()
        }
        return contentView.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops pending ticks so they don't touch the views after the fragment is destroyed.
        timer?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is tied to the view lifecycle, so it is registered again each time the view
        // is recreated.
        authorizationViewModel.responseLiveData.observeOnce(viewLifecycleOwner, ::onResponse)
        startTimer()
    }

    /**
     * Success and error both stop the loader before acting, and Loading starts it. Success values
     * other than the two handled actions are ignored.
     */
    private fun onResponse(result: IdramResult<LoginSignUpAction>) {
        when (result) {
            is IdramSuccess -> {
                stopLoader()
                val data = result.data
                when (data) {
                    LoginSignUpAction.RESET_SUCCESS -> {
                        showSuccessDialog()
                    }

                    LoginSignUpAction.OPEN_RECOVERY_PAGE -> {
                        startTimer()
                    }

                    else -> {}
                }
            }

            is IdramError -> {
                stopLoader()
                // The server message goes through returnItOrResourceString before it is shown.
                showErrorDialog(returnItOrResourceString(result.errorModel.message))
            }

            is Loading -> {
                startLoader()
            }
        }
    }

    companion object {

        /**
         * Stores isFromHome in the arguments bundle so onCreate can read it back, including after
         * the fragment is recreated.
         */
        @JvmStatic
        fun newInstance(isFromHome: Boolean = false): RecoverPinFragment {
            val args = bundleOf(EXTRA_IS_FROM_HOME to isFromHome)
            val recoverPinFragment = RecoverPinFragment()
            recoverPinFragment.arguments = args
            return recoverPinFragment
        }

        @JvmStatic
        val RECOVER_PIN_FRAGMENT_TAG = "recoverPinFragment"

        @JvmStatic
        val EXTRA_IS_FROM_HOME = "isFromHomeExtra"
    }
}
