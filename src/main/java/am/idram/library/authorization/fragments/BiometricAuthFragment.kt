package am.idram.library.authorization.fragments

import am.idram.library.R
import am.idram.library.authorization.data.UserSettings
import am.idram.library.authorization.data.response_model.UserAccount
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.avatar_screen.fragments.NicknameFragment
import am.idram.library.base.BaseFragment
import am.idram.library.base.CommonLibrary
import am.idram.library.databinding.FragmentBiometricAuthBinding
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.util.ACTION_MAIN
import am.idram.library.util.ApplicationTye
import am.idram.library.util.BiometricAuthenticator
import am.idram.library.util.PreferencesManager
import am.idram.library.util.layoutSettings
import am.idram.library.util.observeOnce

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator

import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat

import com.google.gson.Gson

import org.koin.android.ext.android.inject

/**
 * Acts as the biometric callback, so the result of the prompt started by the Face ID button comes
 * back through the three onAuthentication methods below.
 */
class BiometricAuthFragment : BaseFragment(), BiometricAuthenticator.BiometricCallback {
    private lateinit var binding: FragmentBiometricAuthBinding
    private val preferencesManager by inject<PreferencesManager>()
    private val userViewModel: UserViewModel by inject()

    /**
     * Lazy because requireActivity() only works once the fragment is attached, so the
     * authenticator is built on the first button tap rather than when the fragment is constructed.
     */
    private val biometricAuthenticator by lazy {
        BiometricAuthenticator(requireActivity(), this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflated without attaching to container; the root is handed back to the fragment manager
        // from onCreateView.
        binding = FragmentBiometricAuthBinding.inflate(layoutInflater)
        binding.layoutSettings = layoutSettings

        // loadSelectedLanguage().shortName is a string resource id, so the label follows the
        // stored language choice each time the view is created.
        binding.languageTitle.text = getString(loadSelectedLanguage().shortName)

        binding.languageTitle.setOnClickListener {
            openFragmentListener.openFragment(
                ChangeLanguageFragment.newInstance(),
                ChangeLanguageFragment.CHANGE_LANGUAGE_TAG
            )
        }

        binding.useFaceIdBtn.setOnClickListener {
            biometricAuthenticator.startBiometric()
        }

        binding.logoutTv.setOnClickListener {
            logOut()
        }


        // Skipping takes the same route as a successful scan, but leaves the stored settings
        // unchanged.
        binding.skipTv.setOnClickListener {
            checkNotificationAllowPageNeeded()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        runAnimation()
    }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices go straight to
     * loading the user. When it is missing, the permission screen opens instead and the user is
     * not fetched here.
     */
    private fun checkNotificationAllowPageNeeded(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                openFragmentListener.openFragment(
                    AllowNotificationFragment.newInstance(),
                    AllowNotificationFragment.ALLOW_NOTIFICATION_FRAGMENT_TAG
                )
            } else {
                getUserInfo()
            }
        }else{
            getUserInfo()
        }
    }
    /**
     * Routes by the loaded account: a JUNIOR app with an approved account and no nickname goes to
     * nickname creation, with a nickname to the main page, and with an unapproved account to QR
     * verification. Any other application type goes to the main page.
     */
    private fun getUserInfo(){
        // The one-shot observer is registered before the request on the next step, so the response
        // to getUserData() is caught and later emissions do not navigate a second time.
        userViewModel.userLiveData.observeOnce(viewLifecycleOwner) {
            when (it) {
                is IdramSuccess<*> -> {
                    CommonLibrary.updateForegroundListener?.updateForegroundListener(true)

                    if (CommonLibrary.applicationTye == ApplicationTye.JUNIOR) {
                        // Assumes the success payload is a UserAccount; any other type would throw
                        // here.
                        if ((it.data as UserAccount).approved) {
                            if (TextUtils.isEmpty((it.data as UserAccount).nickName))
                                openFragmentListener.openFragment(
                                    NicknameFragment.newInstance(true),
                                    NicknameFragment.CREATE_NICKNAME_FRAGMENT_TAG
                                )
                            else
                                openMainPage()
                        } else
                            openQrPage()
                    } else
                        openMainPage()

                }
                is IdramError -> {
                    showErrorDialog(returnItOrResourceString(it.errorModel.message))
                }
            }
        }

        userViewModel.getUserData()
    }

    /**
     * Above API 33 the intent is pinned to this app's package and started from the activity.
     * Otherwise an implicit intent with only the action is used. In both cases the current
     * activity is finished so back does not return here.
     */
    private fun openMainPage() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            val intent = Intent(ACTION_MAIN)
            intent.setPackage(requireActivity().packageName)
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
        openFragmentListener.openFragment(
            QRVerificationFragment.newInstance(),
            QRVerificationFragment.QR_VERIFICATION_FRAGMENT_TAG
        )
    }

    /**
     * Cross-fades the auth icon and caption between Touch ID and Face ID in a loop. A fade-out
     * waits 2000 ms, runs 1000 ms, then a 1000 ms fade-in follows, so each image shows for a 4000
     * ms cycle.
     */
    private fun runAnimation() {

        // Captured by the fade-in listener. It flips at every fade-in start, so the first fade-in
        // shows Touch ID, the next Face ID, and so on.
        var showTouchId = true
        val fadeOut = AlphaAnimation(1.toFloat(), 0.toFloat())
        fadeOut.interpolator = AccelerateInterpolator()
        fadeOut.startOffset = 2000
        fadeOut.duration = 1000

        val fadeIn = AlphaAnimation(0.toFloat(), 1.toFloat())
        fadeIn.interpolator = DecelerateInterpolator()
        fadeIn.duration = 1000

        fadeIn.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                // The swap happens at the start of the fade-in, while the views are fully
                // transparent, so the change is not visible.
                if (showTouchId) {
                    binding.authImg.setImageDrawable(
                        resources.getDrawable(R.drawable.ic_touch_id_android)
                    )
                    binding.authTv.text = getString(R.string.touch_id_key)
                } else {
                    binding.authImg.setImageDrawable(
                        resources.getDrawable(R.drawable.ic_face_id_android)
                    )
                    binding.authTv.text = getString(R.string.face_id_key)
                }


                showTouchId = !showTouchId
            }

            // Each listener restarts the other animation, which keeps the loop running with no
            // repeat count.
            override fun onAnimationEnd(animation: Animation?) {
                binding.authImg.animation = fadeOut
                binding.authTv.animation = fadeOut
                fadeOut.start()
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })

        fadeOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {

                binding.authImg.animation = fadeIn
                binding.authTv.animation = fadeIn
                fadeIn.start()
            }

            override fun onAnimationStart(p0: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
        })

        // Only the image gets the first fade-out. The caption joins the loop at the first fade-in,
        // where both views are assigned.
        binding.authImg.animation = fadeOut
    }

    /**
     * Any error clears openAppWithPin in the stored settings. Navigation continues unless the user
     * cancelled or pressed the negative button; in those two cases the user stays on this screen
     * to retry, skip or log out.
     */
    override fun onAuthenticationError(errorCode: Int, errorMsg: String?) {
        // Settings are stored as JSON under userSelectedSettings and are read, changed and written
        // back as a whole object.
        val userSettings: UserSettings = Gson().fromJson(
            preferencesManager.sharedPreferences.getString(
                "userSelectedSettings",
                ""
            ),
            UserSettings::class.java
        )
        userSettings.openAppWithPin = false
        preferencesManager.insert("userSelectedSettings", userSettings)

        if (BiometricPrompt.ERROR_USER_CANCELED != errorCode && BiometricPrompt.ERROR_NEGATIVE_BUTTON != errorCode){
            checkNotificationAllowPageNeeded()
        }
    }

    /**
     * Nothing is done here, so a rejected attempt leaves the screen as it is.
     */
    override fun onAuthenticationFailed() {
    }

    /**
     * Records that biometric login is enabled, then continues through the same notification check
     * and user load as skipping.
     */
    override fun onAuthenticationSucceeded() {
        val userSettings: UserSettings = Gson().fromJson(
            preferencesManager.sharedPreferences.getString(
                "userSelectedSettings",
                ""
            ),
            UserSettings::class.java
        )
        userSettings.faceIdEnable = true
        preferencesManager.insert("userSelectedSettings", userSettings)
        checkNotificationAllowPageNeeded()
    }


    companion object {

        @JvmStatic
        val BIOMETRIC_AUTH_FRAGMENT_TAG = "loginSignUpFragment"

        @JvmStatic
        fun newInstance() =
            BiometricAuthFragment().apply {
                // The arguments bundle is empty, so the fragment carries no launch parameters.
                arguments = Bundle().apply {
                }
            }
    }
}
