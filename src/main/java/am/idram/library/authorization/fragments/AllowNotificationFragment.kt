/*
 * Gates the flow after login on a notification permission prompt, then routes the user by their
 * account data. Tapping allow asks for POST_NOTIFICATIONS through the registered launcher. A
 * granted result, or tapping skip, runs getUserInfo, which attaches a one-time observer to the
 * injected UserViewModel's user data and then triggers the fetch. The loaded account and the
 * application type choose the next screen: nickname creation, QR verification or the main
 * activity. An error shows a dialog instead.
 */
package am.idram.library.authorization.fragments

import am.idram.library.authorization.data.response_model.UserAccount
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.avatar_screen.fragments.NicknameFragment
import am.idram.library.base.BaseFragment
import am.idram.library.base.CommonLibrary
import am.idram.library.databinding.FragmentAllowNotificationsBinding
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.util.ACTION_MAIN
import am.idram.library.util.ApplicationTye
import am.idram.library.util.checkAndRequestPermission
import am.idram.library.util.layoutSettings
import am.idram.library.util.observeOnce

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import org.koin.android.ext.android.inject

class AllowNotificationFragment : BaseFragment() {
    private lateinit var binding: FragmentAllowNotificationsBinding
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    private val userViewModel: UserViewModel by inject()

    /**
     * The observer is attached before getUserData is called so that the fetched result reaches it.
     */
    private fun getUserInfo() {
        userViewModel.userLiveData.observeOnce(viewLifecycleOwner) {
            if (it is IdramSuccess) {
                // Only the junior app checks the account. Approved with an empty nickname opens
                // nickname creation, approved with a nickname opens the main page, and not
                // approved opens QR verification. For example, approved with nickname "" goes to
                // NicknameFragment.
                if (CommonLibrary.applicationTye == ApplicationTye.JUNIOR) {
                    if ((it as IdramSuccess<UserAccount>).data.approved) {
                        if (TextUtils.isEmpty((it as IdramSuccess<UserAccount>).data.nickName)) {
                            openFragmentListener.openFragment(
                                NicknameFragment.newInstance(true),
                                NicknameFragment.CREATE_NICKNAME_FRAGMENT_TAG
                            )
                        } else openMainPage()
                    } else {
                        openQrPage()
                    }
                } else {
                    openMainPage()
                }
            } else if (it is IdramError) {
                showErrorDialog(returnItOrResourceString(it.errorModel.message))
            }
        }
        userViewModel.getUserData()
    }

    private fun openMainPage() {
        // Above API 33 the intent is pinned to this app's package and started from the activity.
        // Otherwise a plain action intent is started from the fragment. Both paths finish the
        // hosting activity, so back does not return here.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            val intent = Intent(ACTION_MAIN).apply { setPackage(requireActivity().packageName) }
            requireActivity().startActivity(intent)
            requireActivity().finish()
        } else {
            val intent = Intent()
            intent.action = ACTION_MAIN
            startActivity(intent)
            requireActivity().finish()
        }
    }

    private fun openQrPage() {
        // Passes clearStack = true, unlike the other screen openings in this fragment.
        openFragmentListener.openFragment(
            QRVerificationFragment.newInstance(),
            QRVerificationFragment.QR_VERIFICATION_FRAGMENT_TAG, clearStack = true
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Only a granted result continues to getUserInfo. A denial leaves the user on this screen
        // to retry or skip.
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) {
            if (it) {
                getUserInfo()
            }
        }
        binding = FragmentAllowNotificationsBinding.inflate(layoutInflater)

        binding.layoutSettings = layoutSettings
        binding.languageTitle.text = getString(loadSelectedLanguage().shortName)
        binding.languageTitle.setOnClickListener {
            openFragmentListener.openFragment(
                ChangeLanguageFragment.newInstance(),
                ChangeLanguageFragment.CHANGE_LANGUAGE_TAG
            )
        }

        binding.allowNotifications.setOnClickListener {
            // Besides the launcher and permission name, passes three callbacks: the first only
            // calls getUserData, and the other two do nothing.
            requireActivity().checkAndRequestPermission(
                requestPermissionLauncher,
                "android.permission.POST_NOTIFICATIONS",
                { userViewModel.getUserData() },
                {},
                {}
            )
        }

        // Skipping takes the same routing path as a granted permission.
        binding.skipTv.setOnClickListener {
            getUserInfo()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        @JvmStatic
        val ALLOW_NOTIFICATION_FRAGMENT_TAG = "loginSignUpFragment"

        @JvmStatic
        fun newInstance() = AllowNotificationFragment().apply {
            arguments = Bundle()
        }
    }

}
