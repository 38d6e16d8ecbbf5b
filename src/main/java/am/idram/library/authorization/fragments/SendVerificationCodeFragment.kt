/*
 * Screen that asks the server to send a verification code for password or PIN recovery.
 * newInstance packs the recovery type and an optional phone number into the arguments. onCreate
 * reads the phone and registers observers. onCreateView reads the type, fills the displayed number
 * and wires the send button. A successful reset result then opens the matching recovery screen.
 * The type is only assigned in onCreateView, so the response observer depends on the view having
 * been created before a result arrives.
 */
package am.idram.library.authorization.fragments

import am.idram.library.R
import am.idram.library.authorization.data.LoginSignUpAction
import am.idram.library.authorization.data.RecoverFragmentType
import am.idram.library.authorization.data.request_model.ResetPasswordRequestModel
import am.idram.library.authorization.data.response_model.UserAccount
import am.idram.library.authorization.viewmodel.AuthorizationViewModel
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.base.BaseFragment
import am.idram.library.databinding.FragmentSendVerificationCodeBinding
import am.idram.library.databinding.ToolbarBinding
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.util.getFormattedNumber
import am.idram.library.util.observeOnce

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf

import org.koin.androidx.viewmodel.ext.android.viewModel

class SendVerificationCodeFragment : BaseFragment() {

    private lateinit var binding: FragmentSendVerificationCodeBinding
    private lateinit var toolbar: ToolbarBinding
    private val authorizationViewModel: AuthorizationViewModel by viewModel()
    private val userViewModel: UserViewModel by viewModel()

    /**
     * Placeholder value; onCreateView always overwrites it from the arguments.
     */
    private var recoverFragmentType: RecoverFragmentType = RecoverFragmentType.PASSWORD
    /**
     * Stays empty unless the caller passed a number. It is only displayed for the PASSWORD type.
     */
    private var phoneNumberExtra: String = ""

    companion object {
        @JvmStatic
        val SEND_VERIFICATION_CODE_FRAGMENT_TAG = "sendVerificationCodeFragment"
        @JvmStatic
        val EXTRA_RECOVER_FRAGMENT_TYPE = "recoverFragmentTypeExtra"
        @JvmStatic
        val EXTRA_RECOVER_PHONE_NUMBER = "phoneNumberExtra"

        /**
         * The enum is stored as a Serializable and read back with getSerializable in onCreateView.
         * The phone number defaults to an empty string, so callers without a known number may omit
         * it.
         */
        @JvmStatic
        fun newInstance(
            recoverFragmentType: RecoverFragmentType,
            phoneNumberExtra: String = ""
        ) =
            SendVerificationCodeFragment().apply {
                this.arguments =
                    bundleOf(
                        EXTRA_RECOVER_FRAGMENT_TYPE to recoverFragmentType,
                        EXTRA_RECOVER_PHONE_NUMBER to phoneNumberExtra
                    )
            }
    }

    /**
     * Maps the four recovery types onto two toolbar titles. The HOME variants share the title of
     * their base type.
     */
    private fun setTitle(): String {
        return when (recoverFragmentType) {
            RecoverFragmentType.PASSWORD, RecoverFragmentType.PASSWORD_HOME -> getString(R.string.password_recovery_key)
            RecoverFragmentType.PIN, RecoverFragmentType.PIN_HOME -> getString(R.string.pin_code_recovery_key)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // The default argument makes a missing key yield an empty string rather than null.
            phoneNumberExtra = it.getString(EXTRA_RECOVER_PHONE_NUMBER, "")
        }

        // Dispatches on the result kind. Loading shows the loader, while success and error both
        // hide it before acting.
        authorizationViewModel.responseLiveData.observeOnce(this) { result ->
            if (result is IdramSuccess) {
                stopLoader()
                val data = result.data
                when (data) {
                    LoginSignUpAction.OPEN_RECOVERY_PAGE -> {
                        // Only OPEN_RECOVERY_PAGE navigates. The HOME variants open the same
                        // screens as their base types, but pass true to newInstance.
                        when (recoverFragmentType) {
                            RecoverFragmentType.PASSWORD -> {
                                openFragmentListener.openFragment(
                                    RecoverPasswordFragment.newInstance(),
                                    RecoverPasswordFragment.RECOVER_PASSWORD_FRAGMENT_TAG
                                )
                            }
                            RecoverFragmentType.PIN -> {
                                openFragmentListener.openFragment(
                                    RecoverPinFragment.newInstance(),
                                    RecoverPinFragment.RECOVER_PIN_FRAGMENT_TAG
                                )
                            }
                            RecoverFragmentType.PASSWORD_HOME -> {
                                openFragmentListener.openFragment(
                                    RecoverPasswordFragment.newInstance(true),
                                    RecoverPasswordFragment.RECOVER_PASSWORD_FRAGMENT_TAG
                                )
                            }
                            RecoverFragmentType.PIN_HOME -> {
                                openFragmentListener.openFragment(
                                    RecoverPinFragment.newInstance(true),
                                    RecoverPinFragment.RECOVER_PIN_FRAGMENT_TAG
                                )
                            }
                        }
                    }
                    else -> {}
                }

            } else if (result is IdramError) {
                stopLoader()
                // The server message is passed through returnItOrResourceString before it is shown
                // in the error dialog.
                showErrorDialog(result.errorModel.message.let { returnItOrResourceString(it) })
            } else if (result is Loading) {
                startLoader()
            }
        }

        // Runs after getUserDataFromStore for the non-PASSWORD types. LiveData delivers only once
        // this fragment is started, which is after onCreateView has set binding. The data is cast
        // to UserAccount, and a null phone is shown as an empty formatted string.
        userViewModel.userLiveData.observe(this) { result ->
            if (result is IdramSuccess) {
                binding.phoneNumberTv.text = getFormattedNumber((result.data as UserAccount).phone ?: "")
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSendVerificationCodeBinding.inflate(layoutInflater)
        // The toolbar is an included layout, so its binding is attached to the view with id
        // toolbar rather than inflated.
        toolbar = ToolbarBinding.bind(binding.root.findViewById(R.id.toolbar))

        toolbar.backImg.setOnClickListener {
            requireActivity().onBackPressed()
        }

        setLoaderView(binding.root.findViewById(R.id.progress_bar))
        // The fragment must be created through newInstance. Without the type argument, the cast of
        // null to the non-null enum fails.
        recoverFragmentType =
            arguments?.getSerializable(EXTRA_RECOVER_FRAGMENT_TYPE) as RecoverFragmentType
        toolbar.titleTv.text = setTitle()

        // Only PASSWORD shows the number handed in by the caller. The other three types load the
        // stored user, and the observer above fills the number in.
        when (recoverFragmentType) {
            RecoverFragmentType.PASSWORD -> {
                binding.phoneNumberTv.text = getFormattedNumber(phoneNumberExtra)
            }
            RecoverFragmentType.PIN, RecoverFragmentType.PASSWORD_HOME, RecoverFragmentType.PIN_HOME -> {
                userViewModel.getUserDataFromStore()
            }
        }

        binding.sandCodeBtn.setOnClickListener {
            when (recoverFragmentType) {
                RecoverFragmentType.PASSWORD, RecoverFragmentType.PASSWORD_HOME -> {
                    // The request uses the displayed, formatted number (trimmed), not the raw
                    // argument. Whatever getFormattedNumber produced is therefore what gets sent
                    // as the user name.
                    val userName = binding.phoneNumberTv.text.toString().trim()
                    authorizationViewModel.resetPassword(
                        ResetPasswordRequestModel(
                            userName
                        )
                    )
                }
                RecoverFragmentType.PIN, RecoverFragmentType.PIN_HOME -> {
                    // PIN reset sends no number; resetPin takes no arguments here.
                    authorizationViewModel.resetPin()
                }
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

}
