/*
 * Runs a six-digit PIN entry screen that sends the PIN through
 * AuthorizationViewModel.pinCodeConfirm, either from the keypad or, after a biometric success,
 * from the PIN kept by UserViewModel. The reply arrives on pinRequestLiveData, observed in
 * onCreate. On success it saves the PIN and then either closes the screen in the two approve modes
 * or loads user info and routes to the nickname, QR or main page. The fields userPin, approvedPin
 * and the local pinList are shared by the keypad, delete and response handlers, and every change
 * is pushed to PinCirclesAdapter to redraw the dots. The mode comes from the two boolean arguments
 * set by newInstance.
 */
package am.idram.library.authorization.fragments

import am.idram.library.R
import am.idram.library.authorization.adapters.PinCirclesAdapter
import am.idram.library.authorization.data.PinResources
import am.idram.library.authorization.data.RecoverFragmentType
import am.idram.library.authorization.data.UserSettings
import am.idram.library.authorization.data.request_model.PinCodeRequestModel
import am.idram.library.authorization.viewmodel.AuthorizationViewModel
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.avatar_screen.fragments.NicknameFragment
import am.idram.library.base.BaseFragment
import am.idram.library.base.CommonLibrary
import am.idram.library.databinding.FragmentEnterPinBinding
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.util.ACTION_MAIN
import am.idram.library.util.ApplicationTye
import am.idram.library.util.BiometricAuthenticator
import am.idram.library.util.PreferencesManager
import am.idram.library.util.TokenEncryptionManager
import am.idram.library.util.layoutSettings
import am.idram.library.util.observeOnce

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import org.koin.android.ext.android.inject

/**
 * Implements BiometricCallback so the BiometricAuthenticator built below reports back here; only a
 * success leads to any action.
 */
class EnterPinFragment : BaseFragment(), BiometricAuthenticator.BiometricCallback {

    lateinit var binding: FragmentEnterPinBinding
    /**
     * Read from EXTRA_APPROVE_PIN in onCreate. In this mode the typed PIN is kept in approvedPin
     * and saved on success, the close button replaces logout, and the screen closes instead of
     * routing onward.
     */
    private var isApprovePin: Boolean = false
    /**
     * Read from EXTRA_APPROVE_PIN_BACKGROUND. It also closes the screen on success, hides the
     * language selector, and makes the logout button pass false to logOut.
     */
    private var isApprovePinFromBackground: Boolean = false
    private val userViewModel: UserViewModel by inject()
    private val authorizationViewModel: AuthorizationViewModel by inject()
    private val preferencesManager: PreferencesManager by inject()
    private val encryptionManager: TokenEncryptionManager by inject()
    /**
     * Created with the fragment rather than with its view, so the same adapter is reattached in
     * each onCreateView; each submitList below is followed by an explicit notify call.
     */
    private val pinCirclesAdapter: PinCirclesAdapter = PinCirclesAdapter()
    /**
     * Digits typed so far, at most six; it is cleared after each submission, on an error reply and
     * when Loading arrives.
     */
    private var userPin: String = ""
    /**
     * Filled only in approve mode when six digits are submitted; the success branch saves it and
     * both the success and error branches clear it.
     */
    private var approvedPin: String = ""
    /**
     * Lazy so that requireActivity runs only on first use, which happens once the fragment is
     * attached (onCreateView or later).
     */
    private val biometricAuthenticator: BiometricAuthenticator by lazy {
        BiometricAuthenticator(requireActivity(), this)
    }
    /**
     * Registered during construction, before the fragment starts, as the Activity Result API
     * requires. Whatever result the launched main activity returns becomes this activity's result,
     * and then this activity finishes.
     */
    private var openMainPageLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            requireActivity().setResult(it.resultCode, it.data)
            requireActivity().finish()
        }

    companion object {
        @JvmStatic
        val ENTER_PIN_FRAGMENT_TAG: String = "fragmentEnterPin"
        @JvmStatic
        val EXTRA_APPROVE_PIN = "approve_pin_extra"
        @JvmStatic
        val EXTRA_APPROVE_PIN_BACKGROUND = "approve_pin_extra_background"

        /**
         * Both flags default to false, which selects the plain login mode; onCreate reads them
         * back with false as the fallback.
         */
        @JvmStatic
        fun newInstance(
            approve: Boolean = false,
            approveFromBackGround: Boolean = false
        ): EnterPinFragment {
            val fragment = EnterPinFragment()

            fragment.arguments = bundleOf(
                EXTRA_APPROVE_PIN to approve,
                EXTRA_APPROVE_PIN_BACKGROUND to approveFromBackGround
            )

            return fragment
        }
    }

    /**
     * Permission checks only apply from API 33 (TIRAMISU), where POST_NOTIFICATIONS is a runtime
     * permission. Without it granted, AllowNotificationFragment is shown instead of loading user
     * info; below 33 the flow goes straight on.
     */
    private fun checkNotificationAllowPageNeeded() {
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
        } else {
            getUserInfo()
        }
    }

    /**
     * The one-shot observer is attached before getUserData is triggered, so the fetched result is
     * seen by it. For JUNIOR: approved with an empty nickname opens the nickname screen, approved
     * with a nickname opens the main page, and not approved opens the QR page. Other types launch
     * the main activity through the launcher.
     */
    private fun getUserInfo() {
        userViewModel.userLiveData.observeOnce(viewLifecycleOwner) {
            when (it) {
                is IdramSuccess -> {
                    if (CommonLibrary.applicationTye == ApplicationTye.JUNIOR) {
                        // The !! throws if data or approved is null.
                        if (it.data?.approved!!) {
                            if (TextUtils.isEmpty(it.data?.nickName))
                                openFragmentListener.openFragment(
                                    NicknameFragment.newInstance(true),
                                    NicknameFragment.CREATE_NICKNAME_FRAGMENT_TAG
                                )
                            else openMainPage()
                        } else {
                            openQrPage()
                        }
                    } else {
                        // Above API 33 the intent is limited to this app's own package; on older
                        // versions an implicit ACTION_MAIN intent is sent.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                            val intent = Intent(ACTION_MAIN)
                            intent.setPackage(requireActivity().packageName)
                            openMainPageLauncher.launch(intent)
                        } else {
                            openMainPageLauncher.launch(Intent().apply {
                                setAction(ACTION_MAIN)
                            })
                        }
                        // Without "appExternalData" the activity finishes at once. With it, the
                        // activity stays open until the launcher callback forwards the main page's
                        // result.
                        if (!preferencesManager.contains("appExternalData")) {
                            requireActivity().finish()
                        }
                    }
                }
                is IdramError -> {
                    showErrorDialog(returnItOrResourceString(it.errorModel.message))
                }
            }
        }
        userViewModel.getUserData()
    }

    /**
     * One flag per dot, true where a digit is already typed. For example, "123" gives [true, true,
     * true, false, false, false], and an empty PIN gives six false values.
     */
    private fun initPinList(pin: String): List<Boolean> {
        val isWritePin: List<Boolean> = List(
            size = 6,
            init = {
                it < pin.length
            }
        )
        return isWritePin
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userViewModel.getUserDataFromStore()
        isApprovePin = arguments?.getBoolean(EXTRA_APPROVE_PIN, false) ?: false
        isApprovePinFromBackground = arguments?.getBoolean(EXTRA_APPROVE_PIN_BACKGROUND, false) ?: false
        // Observed with the fragment as lifecycle owner, not the view, so the observer is added
        // once per fragment and survives view recreation.
        authorizationViewModel.pinRequestLiveData.observe(this) {
            when (it) {
                is IdramSuccess -> {
                    stopLoader()
                    // The PIN returned by the server is saved first; in approve mode the locally
                    // typed approvedPin is then saved over it.
                    if (!TextUtils.isEmpty(it.data?.pinCode))
                        userViewModel.saveUserPin(it.data?.pinCode!!)
                    if (isApprovePin && approvedPin.isNotEmpty())
                        userViewModel.saveUserPin(approvedPin)
                    approvedPin = ""
                    // Both approve modes return to the previous screen, while plain login
                    // continues to getUserInfo for routing.
                    if (isApprovePin || isApprovePinFromBackground)
                        openFragmentListener.closeFragment()
                    else getUserInfo()
                }

                is IdramError -> {
                    stopLoader()
                    // Resets the typed digits and redraws six empty dots so the user can type
                    // again before seeing the error.
                    userPin = ""
                    approvedPin = ""
                    pinCirclesAdapter.submitList(initPinList(userPin))
                    pinCirclesAdapter.notifyDataSetChanged()
                    showErrorDialog(returnItOrResourceString(it.errorModel.message))
                }

                is Loading -> {
                    startLoader()
                    // Clears the digits while the request runs, so a key press starts a fresh
                    // entry.
                    userPin = ""
                }
            }
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEnterPinBinding.inflate(layoutInflater)
        binding.layoutSettings = layoutSettings
        // The click handlers below edit this list and resubmit it. Because they capture this same
        // variable, a reassignment in the keypad handler is also seen by the delete button.
        var pinList: MutableList<Boolean> = initPinList(userPin).toMutableList()

        val progressBar = binding.root.findViewById<View>(R.id.progress_bar)
        setLoaderView(progressBar)

        pinCirclesAdapter.submitList(
            Gson().fromJson(
                pinList.toString(), object : TypeToken<List<Boolean>>() {}.type
            )
        )
        binding.dotsRecyclers.adapter = pinCirclesAdapter

        binding.languageTitle.text = getString(loadSelectedLanguage().shortName)
        binding.restorePinTv.paintFlags = Paint.UNDERLINE_TEXT_FLAG

        binding.languageTitle.setOnClickListener {
            openFragmentListener.openFragment(
                ChangeLanguageFragment.newInstance(),
                ChangeLanguageFragment.CHANGE_LANGUAGE_TAG
            )
        }

        binding.logoutTv.setOnClickListener {
            // Passes false to logOut only in background-approve mode.
            logOut(!isApprovePinFromBackground)
        }

        // Language is hidden in both approve modes, logout only in approve mode, and the close
        // button is shown only in approve mode.
        binding.languageTitle.visibility =
            if (isApprovePin || isApprovePinFromBackground) View.GONE else View.VISIBLE
        binding.logoutTv.visibility = if (isApprovePin) View.GONE else View.VISIBLE
        binding.imgClose.visibility = if (isApprovePin) View.VISIBLE else View.GONE
        binding.imgClose.setOnClickListener {
            requireActivity().onBackPressed()
        }

        // One listener per PinResources entry: the key is looked up by resourceId, and a press
        // appends that entry's value.
        PinResources.values().forEach { pinRes ->
            binding.root.findViewById<TextView>(pinRes.resourceId).setOnClickListener {
                // Starts from all-empty dots when no digits are typed, for example after a
                // submission.
                if (userPin.isEmpty()) pinList = initPinList(userPin).toMutableList()
                if (userPin.length < 6) {
                    // The dot index equals the length before appending. With "12" typed, dot 2 is
                    // set, userPin becomes "123", and item 2 is refreshed.
                    pinList[userPin.length] = true
                    userPin.trim()
                    userPin = userPin + (pinRes.value)
                    pinCirclesAdapter.submitList(pinList)
                    pinCirclesAdapter.notifyItemChanged(userPin.length - 1)
                }
                // The sixth digit submits at once. The pad is cleared right away rather than on
                // the reply, and Loading clears userPin again.
                if (userPin.length == 6) {
                    if (isApprovePin) {
                        approvedPin = userPin
                    }
                    authorizationViewModel.pinCodeConfirm(PinCodeRequestModel(userPin))
                    userPin = ""
                    pinList = initPinList(userPin).toMutableList()
                    pinCirclesAdapter.submitList(pinList)
                    pinCirclesAdapter.notifyDataSetChanged()
                }
            }
        }

        binding.restorePinTv.setOnClickListener {
            openFragmentListener.openFragment(
                SendVerificationCodeFragment.newInstance(RecoverFragmentType.PIN),
                SendVerificationCodeFragment.SEND_VERIFICATION_CODE_FRAGMENT_TAG
            )
        }

        binding.btnDelete.setOnClickListener {
            if (userPin.isNotEmpty()) {
                // The new length is the index of the dot to clear. For example, "1234" becomes
                // "123" and dot 3 turns false.
                userPin = userPin.substring(0, userPin.length - 1)
                pinList[userPin.length] = false
                pinCirclesAdapter.submitList(pinList)
                pinCirclesAdapter.notifyItemChanged(userPin.length)
            }
        }

        // Shown only when biometrics are available, the saved UserSettings have faceIdEnable, and
        // the encryption manager returns a non-empty PIN; INVISIBLE keeps the button's space in
        // the layout.
        binding.btnBiometric.visibility =
            if (biometricAuthenticator.checkBiometric() && Gson().fromJson(
                    preferencesManager.sharedPreferences.getString("userSelectedSettings", ""),
                    UserSettings::class.java
                ).faceIdEnable && !TextUtils.isEmpty(encryptionManager.restorePin())
            ) View.VISIBLE else View.INVISIBLE

        binding.btnBiometric.setOnClickListener {
            biometricAuthenticator.startBiometric()
        }

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Cancels any prompt started in onResume when the screen loses focus.
        biometricAuthenticator.cancelAuthentication()
    }

    @RequiresApi(Build.VERSION_CODES.P)
    override fun onResume() {
        super.onResume()

        // Posted to the main looper so the prompt starts after the current resume pass, under the
        // same three conditions that show the biometric button.
        Handler(Looper.getMainLooper()).post {
            if (biometricAuthenticator.checkBiometric() && Gson().fromJson(
                    preferencesManager.sharedPreferences.getString("userSelectedSettings", ""),
                    UserSettings::class.java
                ).faceIdEnable && !TextUtils.isEmpty(encryptionManager.restorePin())
            ) {
                biometricAuthenticator.startBiometric()
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A one-shot observer that only fills in the formatted phone number; other states are
        // ignored.
        userViewModel.userLiveData.observeOnce(viewLifecycleOwner) {
            when (it) {
                is IdramSuccess -> {
                    binding.phoneNumberTv.text = userViewModel.setPhoneFormat(it.data?.phone ?: "")
                }
            }
        }

        // The icon animation runs only under the same conditions that make the biometric button
        // visible.
        if (biometricAuthenticator.checkBiometric() && Gson().fromJson(
                preferencesManager.sharedPreferences.getString("userSelectedSettings", ""),
                UserSettings::class.java
            ).faceIdEnable && !TextUtils.isEmpty(encryptionManager.restorePin())
        ) {
            runAnimation()
        }

    }

    private fun openMainPage() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            val intent = Intent(ACTION_MAIN)
            intent.setPackage(requireActivity().packageName)
            requireActivity().startActivity(intent)
            requireActivity().finish()
        } else {
            startActivity(Intent().apply {
                setAction(ACTION_MAIN)
            })
            requireActivity().finish()
        }
    }

    private fun openQrPage() {
        openFragmentListener.openFragment(
            QRVerificationFragment.newInstance(),
            QRVerificationFragment.QR_VERIFICATION_FRAGMENT_TAG,
            false,
            false,
            true
        )
    }

    /**
     * Two fades form an endless loop. animation1 waits 2000 ms and then fades out over 1000 ms;
     * its end starts animation2, which fades in over 1000 ms and swaps the icon at its start; its
     * end restarts animation1. One cycle is about 4000 ms.
     */
    private fun runAnimation() {
        // Flipped at each fade-in start, so the icon alternates touch, then face, then touch.
        var ref = true
        val animation1 = AlphaAnimation(1.0f, 0.0f)
        animation1.interpolator = AccelerateInterpolator()
        animation1.startOffset = 2000
        animation1.duration = 1000

        val animation2 = AlphaAnimation(0.0f, 1.0f)
        animation2.interpolator = DecelerateInterpolator()

        animation2.duration = 1000
        animation2.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                if (ref)
                    binding.btnBiometric.setImageDrawable(resources.getDrawable(R.drawable.ic_touch_id_android))
                else
                    binding.btnBiometric.setImageDrawable(resources.getDrawable(R.drawable.ic_face_id_android))
                ref = !ref
            }

            override fun onAnimationEnd(animation: Animation?) {
                binding.btnBiometric.animation = animation1
                animation1.start()
            }

            override fun onAnimationRepeat(p0: Animation?) {

            }
        })



        animation1.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(p0: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                binding.btnBiometric.animation = animation2
                animation2.start()
            }

            override fun onAnimationStart(p0: Animation?) {

            }
        })

        binding.btnBiometric.animation = animation1
    }

    /**
     * Errors and failed attempts change nothing; the keypad stays usable.
     */
    override fun onAuthenticationError(errorCode: Int, errorMsg: String?) {

    }

    override fun onAuthenticationFailed() {

    }

    /**
     * Sends the PIN held by UserViewModel through the same request as typed input, so the
     * pinRequestLiveData observer handles the reply. In approve mode approvedPin is still empty,
     * so only a server-returned PIN gets saved.
     */
    override fun onAuthenticationSucceeded() {
        authorizationViewModel.pinCodeConfirm(PinCodeRequestModel(userViewModel.getUserPin()))
    }

}
