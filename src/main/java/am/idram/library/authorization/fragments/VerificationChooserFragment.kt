/*
 * Shows two device verification options, email and SMS, built from the device login data held in
 * the shared AuthorizationViewModel. Tapping an option sends a verification request through that
 * view model and then opens the unrecognized-phone confirmation screen. The view model is shared
 * with the host through Koin's sharedViewModel, so deviceLoginModel needs a value before
 * onCreateView runs. Navigation goes through openFragmentListener from BaseFragment.
 */
package am.idram.library.authorization.fragments

import am.idram.library.R
import am.idram.library.authorization.adapters.DeviceVerificationChooseAdapter
import am.idram.library.authorization.data.ConfirmPhoneModel
import am.idram.library.authorization.data.DeviceVerificationChooserModel
import am.idram.library.authorization.data.DeviceVerificationType
import am.idram.library.authorization.data.request_model.DeviceVerificationRequestModel
import am.idram.library.authorization.viewmodel.AuthorizationViewModel
import am.idram.library.base.BaseFragment
import am.idram.library.databinding.FragmentVerificationChooserBinding
import am.idram.library.util.getLayoutSettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class VerificationChooserFragment : BaseFragment() {

    private lateinit var binding: FragmentVerificationChooserBinding
    private val authorizationViewModel: AuthorizationViewModel by sharedViewModel()

    /**
     * Builds the request from the current login's accountId and the tapped option's channelType.
     * Either falls back to 0 when the login or its verification type is null. For example, a null
     * emailVerificationType sends channelType 0.
     */
    private fun onClick(deviceVerificationChooserModel: DeviceVerificationChooserModel) {
        authorizationViewModel.sendFingerPrintOpt(
            DeviceVerificationType(
                DeviceVerificationRequestModel(
                    accountId = authorizationViewModel.deviceLoginModel.value?.accountId
                        ?: 0L,
                    channelType = deviceVerificationChooserModel.verificationTypeModel?.channelType
                        ?: 0
                ),
                ConfirmPhoneModel(
                    title = R.string.unrecognized_device_key,
                    description = R.string.unrecognized_device_info_message_key,
                    confirmationInfo = deviceVerificationChooserModel.verificationTypeModel?.value
                        ?: ""
                )
            )
        )
        // The confirm screen opens right after sendFingerPrintOpt returns, without waiting for any
        // result of that call.
        openFragmentListener.openFragment(
            UnrecognizedPhoneConfirmFragment.newInstance(),
            UnrecognizedPhoneConfirmFragment.UNRECOGNIZED_PHONE_CONFIRM_FRAGMENT_TAG
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater rather than the inflater parameter, and
        // does not attach the view to container.
        binding = FragmentVerificationChooserBinding.inflate(layoutInflater)
        binding.layoutSettings = getLayoutSettings()

        binding.closeImg.setOnClickListener {
            openFragmentListener.closeFragment()
        }

        // The click handler is passed as a function reference, so the adapter hands the tapped
        // model back to onClick.
        val recyclerView = binding.verificationRecycler
        val adapter = DeviceVerificationChooseAdapter(
            context = requireContext(),
            onClick = ::onClick
        )

        // Email is added first and SMS second, which sets the row order. Each row reads
        // deviceLoginModel's value only once, so later changes to it do not refresh these rows.
        val verificationChooserList: MutableList<DeviceVerificationChooserModel> = mutableListOf()
        verificationChooserList.add(
            DeviceVerificationChooserModel(
                logoResourceId = R.drawable.ic_mn_email,
                title = getString(R.string.by_email_key),
                description = getString(R.string.by_email_info_message_key),
                verificationTypeModel = authorizationViewModel.deviceLoginModel.value?.emailVerificationType
            )
        )
        verificationChooserList.add(
            DeviceVerificationChooserModel(
                logoResourceId = R.drawable.ic_mn_phone,
                title = getString(R.string.by_sms_key),
                description = getString(R.string.by_sms_info_message_key),
                verificationTypeModel = authorizationViewModel.deviceLoginModel.value?.phoneVerificationType
            )
        )

        adapter.submitList(verificationChooserList)
        recyclerView.adapter = adapter

        return binding.root
    }

    companion object {
        /**
         * This tag is exposed to Java callers as a static getter.
         */
        @JvmStatic
        val VERIFICATION_CHOOSER_FRAGMENT_TAG = "fragmentVerificationChooser"

        @JvmStatic
        fun newInstance() =
            VerificationChooserFragment().apply {
                // The arguments bundle is always empty.
                arguments = Bundle().apply {
                }
            }
    }
}
