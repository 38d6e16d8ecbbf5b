/*
 * Runs the six-digit PIN screen in one of two modes: creating a PIN, where a full entry is checked
 * for weakness and sent by the confirm button, or entering an existing PIN, where a full entry is
 * sent automatically. Digits typed into the six fields are masked and moved between fields by
 * per-field key and text listeners. `getPin` joins the fields into the value passed to
 * `pinCodeConfirm`. The `pinRequestLiveData` result then starts a chain of screens: congrats or
 * success message, biometrics, notification permission, user info and finally the main, nickname
 * or QR page. The flags `isWithDelay`, `isLoadingState` and `createPinPage` are shared between the
 * listeners and the observers.
 */
package am.idram.library.authorization.fragments

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.RecoverFragmentType
import am.idram.library.authorization.data.request_model.LoginSignupRequestModel
import am.idram.library.authorization.data.request_model.PinCodeRequestModel
import am.idram.library.authorization.viewmodel.AuthorizationViewModel
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.avatar_screen.fragments.NicknameFragment
import am.idram.library.base.BaseFragment
import am.idram.library.base.CommonLibrary
import am.idram.library.databinding.FragmentCreatePinBinding
import am.idram.library.databinding.ToolbarBinding
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.util.ACTION_MAIN
import am.idram.library.util.ApplicationTye
import am.idram.library.util.BiometricAuthenticator
import am.idram.library.util.DialogFragmentFactory
import am.idram.library.util.DialogType
import am.idram.library.util.SpannableText
import am.idram.library.util.isWeakPinCode
import am.idram.library.util.layoutSettings
import am.idram.library.util.observeOnce
import am.idram.library.util.setSpannableText

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreatePinFragment : BaseFragment() {
    lateinit var binding: FragmentCreatePinBinding
    private lateinit var toolbar: ToolbarBinding
    /**
     * Stays null when the view model's request model is not a `LoginSignupRequestModel`.
     */
    private var userAccount: LoginSignupRequestModel? = null
    /**
     * Stops an auto-submitted PIN in enter mode from being sent twice; it is set when the request
     * is sent and cleared whenever the PIN drops below six characters.
     */
    internal var isLoadingState = false
    /**
     * The order of this list sets both the focus order between fields and the order in which
     * `getPin` joins them.
     */
    internal val pinFields = mutableListOf<EditText>()
    internal val authorizationViewModel: AuthorizationViewModel by viewModel()
    private val userViewModel: UserViewModel by viewModel()
    /**
     * Stays empty until `userLiveData` delivers a success, and in that case `getPhoneNumber`
     * returns an empty string to the weak-PIN check.
     */
    private var phoneNumber = ""
    /**
     * True selects create mode with the strength check; false selects enter mode, which relabels
     * the screen and submits automatically.
     */
    internal var createPinPage = true
    /**
     * Used only in create mode, to choose the congrats dialog over the plain update-success
     * message.
     */
    private var isFirstTime = false
    private val applicationType = CommonLibrary.applicationTye
    /**
     * Lazy, so `requireActivity` is not called before the fragment is attached.
     */
    private val biometricAuthenticator: BiometricAuthenticator by lazy { BiometricAuthenticator(requireActivity(), null) }

    // When true, a typed digit stays visible briefly before being masked
    internal var isWithDelay = true

    companion object {
        @JvmStatic
        val CREATE_PIN_FRAGMENT_TAG = "fragmentCreatePin"
        @JvmStatic
        val CREATE_PIN_PAGE = "createPinPage"
        @JvmStatic
        val IS_FIRST_TIME = "isFirstTime"

        /**
         * The flags go into the arguments bundle so they are kept when the fragment is recreated;
         * `onCreate` reads them back.
         */
        @JvmStatic
        fun newInstance(
            isCreatePin: Boolean = true, isFirstTime: Boolean = false
        ): CreatePinFragment {
            return CreatePinFragment().apply {
                arguments = bundleOf(
                    CREATE_PIN_PAGE to isCreatePin, IS_FIRST_TIME to isFirstTime
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fallbacks match the `newInstance` defaults, so a fragment without arguments opens in
        // create mode and not as a first-time user.
        createPinPage = arguments?.getBoolean(CREATE_PIN_PAGE, true) ?: true
        isFirstTime = arguments?.getBoolean(IS_FIRST_TIME, false) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentCreatePinBinding.inflate(layoutInflater)
        binding.setLayoutSettings(layoutSettings)
        toolbar = ToolbarBinding.bind(binding.root.findViewById(R.id.toolbar_main))
        val progress: View = binding.root.findViewById(R.id.progress_bar)
        setLoaderView(progress)

        // `onCreateView` can run again when the view is recreated from the back stack. Clearing
        // first stops the list from keeping the old views or growing past six.
        pinFields.clear()
        pinFields.add(binding.pin1)
        pinFields.add(binding.pin2)
        pinFields.add(binding.pin3)
        pinFields.add(binding.pin4)
        pinFields.add(binding.pin5)
        pinFields.add(binding.pin6)
        // Must come after the list is filled, because `getPrev` and `getNext` index into it.
        pinFieldsOnKeyListener()
        binding.languageTitle.text = getString(loadSelectedLanguage().shortName)
        binding.restorePinTv.paintFlags = Paint.UNDERLINE_TEXT_FLAG

        binding.languageTitle.setOnClickListener {
            // While another screen is on top, digit changes are masked at once; `onResume` turns
            // the delay back on.
            isWithDelay = false
            openFragmentListener.openFragment(ChangeLanguageFragment.newInstance(), ChangeLanguageFragment.CHANGE_LANGUAGE_TAG)
        }
        binding.confirmBtn.setOnClickListener {
            authorizationViewModel.pinCodeConfirm(PinCodeRequestModel(getPin()))
        }
        binding.restorePinTv.setOnClickListener {
            restorePineClickListener()
        }

        toolbar.backImg.setOnClickListener { logOut() }
        userAccount = authorizationViewModel.userRequestModel.value as? LoginSignupRequestModel
        // This observer only keeps the phone number for the weak-PIN check; errors and loading are
        // ignored here.
        userViewModel.userLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is IdramError -> {}

                is IdramSuccess -> {
                    phoneNumber = result.data.phone ?: ""
                }

                is Loading -> {}
            }
        }
        userViewModel.getUserData()
        // In enter mode the titles change, the weakness warning is hidden and the restore-PIN link
        // is shown.
        if (!createPinPage) {
            binding.loginTitleTv.text = getString(R.string.enter_pin_code_title_key)
            binding.loginDescriptionTv.text = getString(R.string.enter_pin_code_info_key)
            binding.warningTv.visibility = View.INVISIBLE
            binding.restorePinTv.visibility = View.VISIBLE
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        isWithDelay = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One observer serves both modes; only the success branch depends on `createPinPage` and
        // `isFirstTime`.
        authorizationViewModel.pinRequestLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is IdramSuccess -> {
                    stopLoader()
                    // The PIN is saved locally only when the response carries a non-empty one.
                    if (!TextUtils.isEmpty(result.data.pinCode)) {
                        userViewModel.saveUserPin(result.data.pinCode)
                    }
                    if (createPinPage) {
                        if (isFirstTime) {
                            congratsDialog(applicationType == ApplicationTye.JUNIOR)
                        } else {
                            showSuccess(getString(R.string.pin_code_update_successfully_key)) {
                                checkBiometricParam()
                            }
                        }
                    } else {
                        checkBiometricParam()
                    }
                }

                is IdramError -> {
                    stopLoader()
                    when (result.errorModel.action) {
                        // A hint error is shown inline under the fields. Because its message is
                        // non-empty, `weekPinStateSelector` offers the restore link. Any other
                        // error opens a dialog.
                        IdramErrorEnum.HINT_ERROR -> {
                            weekPinStateSelector(true, result.errorModel.message.toString())
                        }

                        else -> showErrorDialog(returnItOrResourceString(result.errorModel.message))
                    }
                }
                is Loading -> {
                    startLoader()
                }
            }
            // Runs after every result, including loading, so the next typed digit is again shown
            // briefly before masking.
            isWithDelay = true
        }
    }

    /**
     * Empty fields add nothing, so the length counts the filled fields. For example, digits only
     * in fields 1, 2 and 4 give "124", of length 3.
     */
    internal fun getPin(): String {
        return pinFields.fold("") { acc, editText -> acc + editText.text }
    }

    // Last six digits of the user's phone number, or empty when shorter
    internal fun getPhoneNumber(): String {
        val phoneLength = phoneNumber.length
        return if (phoneLength > 6) {
            phoneNumber.substring(phoneLength - 6, phoneLength)
        } else ""
    }

    /**
     * Clamped at the ends, so the last field's next field is itself; `getPrev` likewise returns
     * the first field for index 0.
     */
    private fun getNext(index: Int): EditText {
        return pinFields[if (index < pinFields.size - 1) index + 1 else index]
    }

    private fun getPrev(index: Int): EditText {
        return pinFields[if (index > 0) index - 1 else index]
    }

    private fun changeSelector(editText: EditText) {
        if (editText.text.isNullOrEmpty()) {
            editText.setBackgroundResource(R.drawable.selector_pin_code)
        } else editText.setBackgroundResource(R.drawable.selector_pin_code_success_state)
    }

    internal fun changeSelectorForAll(pinFields: List<EditText>) {
        pinFields.map {
            changeSelector(it)
        }
    }

    /**
     * The dialog cannot be cancelled, so the flow only continues through the positive button into
     * `checkBiometricParam`. For junior builds it also turns the layout purple and shows the
     * congrats circle.
     */
    private fun congratsDialog(isJunior: Boolean) {
        val builder = DialogFragmentFactory.Builder(childFragmentManager)
            .setDescription(getString(if (!isJunior) R.string.sign_up_success_description_message else R.string.registration_congrats_key))
            .setDialogType(DialogType.SUCCESS_DIALOG)
            .setTransparent(true).setPositiveButtonText(getString(R.string.go_to_adjustments_key))
            .setTitle(getString(R.string.sign_up_success_alert_title)).setCancelable(false)
        builder.setLottieResource(R.raw.birthday_animation)
        builder.setPositiveButtonClick {
            checkBiometricParam()
        }

        if (isJunior) {
            binding.createPinLayout.background = resources.getDrawable(R.drawable.background_purple)
            binding.congratsCircle.visibility = View.VISIBLE
        }
        builder.build()
    }

    private fun checkBiometricParam() {
        // Restores the normal background, undoing the purple one set by `congratsDialog`.
        binding.createPinLayout.background = resources.getDrawable(R.color.main_background)
        // When biometrics are available, the biometric screen replaces the whole stack; otherwise
        // the notification-permission check comes next.
        if (biometricAuthenticator.checkBiometric()) {
            openFragmentListener.openFragment(
                BiometricAuthFragment.newInstance(),
                BiometricAuthFragment.BIOMETRIC_AUTH_FRAGMENT_TAG,
                clearStack = true
            )
        } else {
            checkNotificationAllowPageNeeded()
        }
    }

    private fun checkNotificationAllowPageNeeded() {
        // The `POST_NOTIFICATIONS` runtime permission exists only from API 33, so older devices go
        // straight to loading user info.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(), Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                openFragmentListener.openFragment(
                    AllowNotificationFragment.newInstance(),
                    AllowNotificationFragment.ALLOW_NOTIFICATION_FRAGMENT_TAG,
                    clearStack = true
                )
            } else {
                getUserInfo()
            }
        } else {
            getUserInfo()
        }
    }

    private fun getUserInfo() {
        // The one-time observer is attached before `getUserData` is called on the next lines, so
        // the routing decision is made once per call.
        userViewModel.userLiveData.observeOnce(viewLifecycleOwner) { result ->
            when (result) {
                is IdramError -> {
                    showErrorDialog(returnItOrResourceString(result.errorModel.message))
                }

                is IdramSuccess -> {
                    // Junior routing: unapproved users go to QR verification, approved users
                    // without a nickname go to the nickname screen, and the rest go to the main
                    // page. Other application types always go to the main page.
                    if (applicationType == ApplicationTye.JUNIOR) {
                        if (result.data.approved) {
                            if (TextUtils.isEmpty(result.data.nickName)) {
                                openFragmentListener.openFragment(
                                    NicknameFragment.newInstance(true),
                                    NicknameFragment.CREATE_NICKNAME_FRAGMENT_TAG
                                )
                            } else {
                                openMainPage()
                            }
                        } else {
                            openQrPage()
                        }
                    } else {
                        openMainPage()
                    }
                }

                is Loading -> {
                }
            }
        }
        userViewModel.getUserData()
    }

    private fun openMainPage() {
        // Above API 33 the `ACTION_MAIN` intent is bound to this app's package; below that only
        // the action is set. Both branches finish the activity, so Back does not return to the PIN
        // screen.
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
            QRVerificationFragment.newInstance(), QRVerificationFragment.QR_VERIFICATION_FRAGMENT_TAG,
            clearStack = true
        )
    }

    private fun pinFieldsOnKeyListener() {
        pinFields.forEachIndexed { index, editText ->
            val prevEdt = getPrev(index)
            val nextEdt = getNext(index)
            // On delete, an empty field moves focus back and clears the previous field; otherwise
            // the current field is cleared. The cleared field is shown unmasked. Returning false
            // lets the field's default key handling run as well.
            editText.setOnKeyListener { _, _, event ->
                if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DEL) {
                    if (editText.text.isNullOrEmpty()) {
                        prevEdt.requestFocus()
                        prevEdt.text.clear()
                    } else editText.text.clear()
                    editText.transformationMethod = HideReturnsTransformationMethod.getInstance()

                    // Once the first field is reached and every field is empty, focus and the
                    // keyboard are dropped.
                    if (editText == pinFields.first() && getPin().isEmpty()) {
                        editText.clearFocus()
                        hideKeyboard(editText)
                    }
                    // The previous field is unmasked only if it is now empty, so a still-filled
                    // previous digit stays masked.
                    if (prevEdt.text.isEmpty()) {
                        prevEdt.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    }
                } else if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                    hideKeyboard(editText)
                }
                false
            }
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence?, start: Int, before: Int, count: Int
                ) {

                }

                // This runs for both typing and clearing, so the length check below also handles
                // deletions.
                override fun afterTextChanged(s: Editable?) {
                    if (editText.text.toString().isNotEmpty()) {
                        if (isWithDelay) {
                            // With the delay, a typed digit stays readable for 500 ms before the
                            // password mask is applied.
                            editText.postDelayed({
                                editText.transformationMethod = PasswordTransformationMethod.getInstance()
                            }, 500)
                        } else {
                            editText.transformationMethod =
                                PasswordTransformationMethod.getInstance()
                        }

                        // Focus advances only into an empty field. On the last field the next
                        // field is itself and now filled, so focus stays there.
                        if (nextEdt.text.toString().isEmpty()) {
                            nextEdt.requestFocus()
                        }
                    }
                    // `getPin` spans all fields, so completion can fire from any field. For
                    // example, it fires when filling a gap in field 3 after the other five are
                    // set.
                    if (getPin().length == 6) {
                        editText.clearFocus()
                        hideKeyboard(editText)
                        // Create mode only marks the PIN as weak or strong and leaves sending to
                        // the confirm button; enter mode sends at once.
                        if (createPinPage) {
                            weekPinStateSelector(
                                isWeakPinCode(getPin().trim(), getPhoneNumber(), "")
                            )
                        } else {
                            binding.confirmBtn.isEnabled = true
                            if (!isLoadingState) {
                                isLoadingState = true
                                authorizationViewModel.pinCodeConfirm(PinCodeRequestModel(getPin()))
                            }
                        }
                    } else {
                        // Any PIN shorter than six resets the send guard, the field backgrounds
                        // and the message, and disables confirm.
                        isLoadingState = false
                        changeSelectorForAll(pinFields)
                        binding.messageTv.visibility = View.GONE
                        binding.confirmBtn.isEnabled = false
                    }
                }
            })
        }
    }

    internal fun showPinInformation() {
        isWithDelay = true
        DialogFragmentFactory.Builder(childFragmentManager)
            .setDescription(getString(R.string.strong_pin_hint_message_key))
            .setDialogType(DialogType.INFO_DIALOG).setTransparent(true)
            .setTitle(getString(R.string.create_a_strong_pin_key))
            .setPositiveButtonText(getString(R.string.ok_got_it_key)).setCancelable(true).build()
    }
    /**
     * Opens the verification-code screen in PIN-recovery mode and masks digits without delay while
     * away.
     */
    internal fun restorePineClickListener() {
        isWithDelay = false
        openFragmentListener.openFragment(
            SendVerificationCodeFragment.newInstance(RecoverFragmentType.PIN),
            SendVerificationCodeFragment.SEND_VERIFICATION_CODE_FRAGMENT_TAG
        )
    }

    /**
     * Weak: red fields, confirm disabled, and a link whose target depends on `message`. An empty
     * message gets the default weak text with a details link to the info dialog. A server hint
     * gets its own text with a restore-PIN link. Strong: success fields and confirm enabled;
     * create mode adds the details link, while enter mode shows the text with an icon only.
     */
    internal fun weekPinStateSelector(isWeekPin: Boolean, message: String = "") {
        val resourceMessage: String
        val drawable: Drawable
        if (isWeekPin) {
            drawable = resources.getDrawable(R.drawable.background_radius8_red_stroke)
            resourceMessage = if (message.isEmpty()) resources.getString(R.string.weak_pin_key) else message
            val imageSource = R.drawable.ic_error_tiny
            binding.confirmBtn.isEnabled = false
            setSpannableMessage(
                resourceMessage, imageSource, if (TextUtils.isEmpty(message)) {
                    getString(R.string.view_details_key)
                } else {
                    getString(R.string.restore_pin_code_key)
                }, if (TextUtils.isEmpty(message)) {
                    this::showPinInformation
                } else {
                    this::restorePineClickListener
                }
            )
        } else {
            binding.confirmBtn.isEnabled = true
            val imageSource = R.drawable.ic_checkmark_tiny
            resourceMessage = if (message.isEmpty()) resources.getString(R.string.you_are_good_to_go_key) else message
            drawable = resources.getDrawable(R.drawable.selector_pin_code_success_state)
            if (createPinPage) {
                val actionText = getString(R.string.view_details_key)
                setSpannableMessage(resourceMessage, imageSource, actionText, this::showPinInformation)
            } else {
                binding.messageTv.text = resourceMessage
                binding.messageTv.setSpannableText(
                    SpannableText(
                        resourceMessage, resourceMessage, resources.getColor(R.color.neutral_5),
                        spannableIconRes = imageSource
                    )
                )
            }

        }
        // The single drawable chosen above is applied to all six fields, overriding the per-field
        // selectors set by `changeSelector`.
        pinFields.map {
            it.background = drawable
        }
    }

    /**
     * The shown text is the message followed by the action text. The span styles the action text
     * with the link color and attaches the listener, so the action text must appear inside that
     * joined string. For example, the default weak text plus "view details" makes only the second
     * part clickable.
     */
    private fun setSpannableMessage(weakCodeInformation: String, imageSource: Int, actionText: String, listener: (()->Unit)) {
        binding.messageTv.visibility = View.VISIBLE
        binding.messageTv.text = weakCodeInformation + actionText

        binding.messageTv.setSpannableText(
            SpannableText(
                actionText, actionText, resources.getColor(R.color.link), listener, true, true,
                imageSource
            )
        )
    }
}
