/*
 * Runs a screen where the user enters a current and a new six-digit PIN in two groups of
 * single-character fields, then sends them to AuthorizationViewModel.changeUserPin. onCreateView
 * binds the layouts, builds one list of six EditTexts per group and attaches key and text
 * listeners to each field. Those listeners move focus, mask digits, recolour backgrounds and
 * recompute two shared flags, isCurrentPinWeak and isNewPinWeak, which decide whether the confirm
 * button is enabled. onViewCreated observes the stored user account, whose phone feeds the
 * weak-PIN check, and the change-PIN response. A success shows a dialog that logs the user out,
 * and a PIN error marks one group red with a recovery link.
 */
package am.idram.library.authorization.fragments

import am.idram.library.R
import android.graphics.Typeface
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.RecoverFragmentType
import am.idram.library.authorization.data.request_model.ChangePinRequestModel
import am.idram.library.authorization.data.response_model.UserAccount
import am.idram.library.authorization.viewmodel.AuthorizationViewModel
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.base.BaseFragment
import am.idram.library.databinding.FragmentChangePinCodeBinding
import am.idram.library.databinding.PinLayoutBinding
import am.idram.library.databinding.ToolbarBinding
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.util.DialogFragmentFactory
import am.idram.library.util.DialogType
import am.idram.library.util.SpannableText
import am.idram.library.util.isWeakPinCode
import am.idram.library.util.setSpannableText

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.text.method.SingleLineTransformationMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment where processing changing pinCode.
 **/

class ChangePinCodeFragment : BaseFragment() {

    /**
     * The bindings are lateinit and set in onCreateView, so they must not be read before the view
     * is created.
     */
    private lateinit var binding: FragmentChangePinCodeBinding
    private lateinit var currentPinField: PinLayoutBinding
    private lateinit var newPinField: PinLayoutBinding
    private lateinit var toolbar: ToolbarBinding
    private val authorizationViewModel by viewModel<AuthorizationViewModel>()
    private val userViewModel by viewModel<UserViewModel>()
    /**
     * Stays null until userLiveData emits a success; until then userAccount?.phone.toString()
     * passes the text "null" to isWeakPinCode.
     */
    private var userAccount: UserAccount? = null
    /**
     * Empty until onCreateView fills the list with six fields each; getPin on an empty list
     * returns "".
     */
    private var currentPinFieldList: MutableList<EditText> = mutableListOf()
    private var newPinFieldList: MutableList<EditText> = mutableListOf()
    /**
     * When true, a typed digit stays readable for 500 ms before masking; recoverPin sets it false
     * and every response emission sets it back to true.
     */
    private var isWithDelay = true
    private var isNewPinWeak = true
    private var isCurrentPinWeak = true

    /**
     * Builds the fragment with an empty arguments bundle; no parameters are passed.
     */
    companion object {
        @JvmStatic
        fun newInstance() = ChangePinCodeFragment().apply {
            arguments = Bundle().apply {

            }
        }

        @JvmStatic
        val CHANGE_PIN_FRAGMENT_TAG = "change_pin_FragmentTag"
    }

    /**
     * Shows the neutral selector for an empty field and the success selector for a filled one.
     */
    private fun changeSelector(editText: EditText) {
        if (editText.getText().isNullOrEmpty()) {
            editText.setBackgroundResource(R.drawable.selector_pin_code)
        } else {
            editText.setBackgroundResource(R.drawable.selector_pin_code_success_state)
        }
    }

    private fun changeSelectorForAll(pinFields: MutableList<EditText>) {
        pinFields.forEach {
            changeSelector(it)
        }
    }

    /**
     * isCurrentPin picks which group is re-evaluated: the current group only needs all six
     * characters, while the new group must also pass isWeakPinCode against the account phone with
     * an empty third argument.
     */
    private fun enableConfirmButton(isCurrentPin: Boolean) {
        if (isCurrentPin) {
            isCurrentPinWeak = getPin(currentPinFieldList).length != 6
        } else {
            isNewPinWeak = isWeakPinCode(getPin(newPinFieldList), userAccount?.phone.toString(), "")
            // The weak or strong verdict is shown only once six characters are entered; a shorter
            // new PIN hides the message and restores each field's own empty or filled background.
            if (getPin(newPinFieldList).length == 6) {
                weekPinStateSelector(isNewPinWeak, newPinFieldList, binding.newPinMessageTv)
            } else {
                binding.newPinMessageTv.visibility = View.GONE
                changeSelectorForAll(newPinFieldList)
            }
        }
        // Both flags start true and each is only recomputed when its own group changes, so the
        // button stays disabled until both groups have been edited, the current PIN is complete
        // and the new PIN passes isWeakPinCode.
        binding.confirmBtn.isEnabled = !(isNewPinWeak || isCurrentPinWeak)
    }

    /**
     * Clamps at the last index, so for six fields index 5 returns itself and typing in the last
     * field moves focus nowhere.
     */
    private fun getNext(index: Int, pinFields: MutableList<EditText>): EditText {
        val max = pinFields.size - 1
        return pinFields[if (index < max) index + 1 else index]
    }

    /**
     * Concatenates the field texts in list order, so fields holding "1", "2" and four empty fields
     * give "12", of length 2.
     */
    private fun getPin(pinFields: MutableList<EditText>): String {
        return pinFields.joinToString("") { editText -> editText.text }
    }

    /**
     * Clamps at 0, so deleting in an empty first field targets that same field.
     */
    private fun getPrev(index: Int, pinFields: MutableList<EditText>): EditText {
        return pinFields[if (index > 0) index - 1 else index]
    }

    /**
     * Each field's neighbours are resolved once here and captured by its listeners, so the list
     * order fixes navigation for the life of the view.
     */
    private fun pinFieldsOnKeyListener(pinFields: MutableList<EditText>) {
        pinFields.forEachIndexed { index, editText ->
            val prevEditText = getPrev(index, pinFields)
            val nextEditText = getNext(index, pinFields)
            editText.setOnKeyListener { _, _, event ->
                if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DEL) {
                    if (editText.text.isEmpty()) {
                        prevEditText.requestFocus()
                        prevEditText.text.clear()
                    } else {
                        editText.text.clear()
                    }
                    // Once the whole group is empty and delete reaches the first field, focus and
                    // the keyboard are dropped.
                    if (editText == pinFields.first() && getPin(pinFields).isEmpty()) {
                        editText.clearFocus()
                        hideKeyboard(editText)
                    }
                } else if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                    hideKeyboard(editText)
                }
                changeSelector(editText)
                // Returning false leaves the key event unconsumed, so the field's default key
                // handling still runs.
                false
            }
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // A new digit first shows in neutral_3 and turns neutral_9 when it is masked;
                // clearing a field switches it back to plain single-line display.
                override fun afterTextChanged(s: Editable?) {
                    editText.setTextColor(resources.getColor(R.color.neutral_3))
                    if (editText.text.isNotEmpty()) {
                        if (isWithDelay) {
                            editText.postDelayed({
                                editText.transformationMethod =
                                    PasswordTransformationMethod.getInstance()
                                editText.setTextColor(editText.resources.getColor(R.color.neutral_9))
                            }, 500)
                        } else {
                            editText.transformationMethod =
                                PasswordTransformationMethod.getInstance()
                            editText.setTextColor(resources.getColor(R.color.neutral_9))
                        }
                        // When the last field completes a six-character PIN, focus and the
                        // keyboard are released.
                        if (editText == pinFields.last() && getPin(pinFields).trim().length == 6) {
                            editText.clearFocus()
                            hideKeyboard(editText)
                        }
                        // Focus advances only if the next field is still empty, so re-typing a
                        // middle digit does not overwrite a later one.
                        if (nextEditText.text.isEmpty()) {
                            nextEditText.requestFocus()
                        }
                        // A PIN completed from any field, not only the last, also drops focus.
                        if (getPin(pinFields).length == 6) {
                            editText.clearFocus()
                            hideKeyboard(editText)
                        }
                    } else {
                        editText.transformationMethod =
                            SingleLineTransformationMethod.getInstance()
                    }
                    changeSelector(editText)
                    // List == compares elements, and the two lists hold different EditText
                    // objects, so this is true only for the current-PIN group.
                    enableConfirmButton(pinFields == currentPinFieldList)
                }
            })
        }
    }

    /**
     * Turns off the masking delay, then opens SendVerificationCodeFragment in PIN_HOME mode for
     * PIN recovery.
     */
    private fun recoverPin() {
        isWithDelay = false
        openFragmentListener.openFragment(
            SendVerificationCodeFragment.newInstance(RecoverFragmentType.PIN_HOME),
            SendVerificationCodeFragment.SEND_VERIFICATION_CODE_FRAGMENT_TAG
        )
    }

    /**
     * The pin1 to pin6 order sets each digit's position in the PIN and the focus order.
     */
    private fun setPinList(binding: PinLayoutBinding): MutableList<EditText> {
        val pinOne = binding.pin1
        val pinTwo = binding.pin2
        val pinThree = binding.pin3
        val pinFour = binding.pin4
        val pinFive = binding.pin5
        val pinSix = binding.pin6
        return mutableListOf(pinOne, pinTwo, pinThree, pinFour, pinFive, pinSix)
    }

    /**
     * The visible text is the message with the link key appended; only the key part is styled as a
     * bold, underlined, link-coloured clickable span with the icon. By default it opens the
     * strong-PIN info dialog.
     */
    private fun setSpannableMessage(
        message: String,
        spannableKey: String,
        iconRes: Int,
        listener: () -> Unit = { spanClickListener() },
        textView: AppCompatTextView
    ) {
        textView.visibility = View.VISIBLE
        textView.text = message + spannableKey
        textView.setSpannableText(
            SpannableText(
                spannableKey = spannableKey,
                spannableText = spannableKey,
                spanColor = resources.getColor(R.color.link),
                listener = listener,
                isUnderLine = true,
                typeFace = Typeface.DEFAULT_BOLD,
                spannableIconRes = iconRes
            )
        )

    }

    /**
     * Opens a cancelable info dialog that explains how to choose a strong PIN.
     */
    private fun spanClickListener() {
        DialogFragmentFactory.Builder(childFragmentManager)
            .setDescription(getString(R.string.strong_pin_hint_message_key))
            .setDialogType(DialogType.INFO_DIALOG)
            .setTransparent(true)
            .setTitle(getString(R.string.create_a_strong_pin_key))
            .setPositiveButtonText(getString(R.string.ok_got_it_key))
            .setCancelable(true)
            .build()
    }

    /**
     * This dialog is not cancelable, so its positive button, which calls userLogOut(false), is the
     * only way to close it.
     */
    private fun successDialog() {
        DialogFragmentFactory.Builder(childFragmentManager)
            .setDescription(getString(R.string.pincode_change_success_key))
            .setDialogType(DialogType.SUCCESS_DIALOG)
            .setTransparent(true)
            .setTitle(getString(R.string.hooray_alert_title_key))
            .setPositiveButtonText(getString(R.string.ok_key))
            .setCancelable(false)
            .setPositiveButtonClick {
                userLogOut(false)
            }
            .build()
    }

    /**
     * A weak PIN gets the red stroke, error icon and weak message; otherwise the success
     * background, checkmark and "good to go" message. One background Drawable is set on all fields
     * of the group.
     */
    private fun weekPinStateSelector(
        isWeekPin: Boolean,
        pinFields: MutableList<EditText>,
        textView: AppCompatTextView
    ) {
        val message: String
        val background: Drawable

        @DrawableRes
        val icon: Int

        if (isWeekPin) {
            background =
                resources.getDrawable(R.drawable.background_radius8_red_stroke)
            message = resources.getString(R.string.weak_pin_key)
            icon = R.drawable.ic_error_tiny
        } else {
            icon = R.drawable.ic_checkmark_tiny
            message = resources.getString(R.string.you_are_good_to_go_key)
            background =
                resources.getDrawable(R.drawable.selector_pin_code_success_state)
        }
        textView.visibility = View.VISIBLE
        val stringKey = getString(R.string.view_details_key)
        setSpannableMessage(message, stringKey, icon, textView = textView)
        pinFields.forEach {
            it.background = background
        }
    }

    /**
     * The confirm listener reads the field lists only when clicked, so it can be attached before
     * the lists are built below.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without a parent container and uses the fragment's layoutInflater rather than
        // the inflater parameter.
        binding = FragmentChangePinCodeBinding.inflate(layoutInflater)
        toolbar = ToolbarBinding.bind(binding.root.findViewById(R.id.toolbar))
        // Asks for the stored user; the result arrives through userLiveData, which is observed in
        // onViewCreated.
        userViewModel.getUserDataFromStore()
        val loaderView = binding.root.findViewById<View>(R.id.progress_bar)
        setLoaderView(loaderView)
        currentPinField =
            PinLayoutBinding.bind(binding.root.findViewById(R.id.current_pin_layout))
        newPinField = PinLayoutBinding.bind(binding.root.findViewById(R.id.new_pin_layout))

        toolbar.backImg.setOnClickListener {
            openFragmentListener.closeFragment()
        }

        toolbar.titleTv.text = getString(R.string.change_pin_code_title_key)
        // Sends the current PIN first and the new PIN second, read from the fields at click time.
        binding.confirmBtn.setOnClickListener {
            authorizationViewModel.changeUserPin(
                ChangePinRequestModel(
                     getPin(currentPinFieldList), getPin(newPinFieldList)
                )
            )
        }
        // The lists must be built before the listeners are attached, because
        // pinFieldsOnKeyListener iterates them and captures neighbours.
        currentPinFieldList = setPinList(currentPinField)
        newPinFieldList = setPinList(newPinField)
        pinFieldsOnKeyListener(currentPinFieldList)
        pinFieldsOnKeyListener(newPinFieldList)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a success is used, to store the account; error and loading emissions are ignored,
        // so userAccount may stay null.
        userViewModel.userLiveData.observe(viewLifecycleOwner) { response ->
            when (response) {
                is IdramError -> {
                }
                is IdramSuccess -> {
                    userAccount = response.data
                }
                is Loading -> {
                }
            }
        }
        // Loading starts the loader; success and error stop it before updating the UI.
        authorizationViewModel.responseWithMessageLiveData.observe(viewLifecycleOwner) { response ->
            when (response) {
                is IdramSuccess -> {
                    stopLoader()
                    successDialog()
                }

                is IdramError -> {
                    stopLoader()
                    // The button is disabled after any error. Setting a group's flag to true keeps
                    // it disabled until that group is edited again, because enableConfirmButton
                    // recomputes only the group that changed.
                    binding.confirmBtn.isEnabled = false
                    when (response.errorModel.action) {
                        // The new-PIN error gets the view-details link, but its listener runs
                        // recoverPin rather than the default info dialog.
                        IdramErrorEnum.NEW_PIN_ERROR -> {
                            newPinFieldList.forEach {
                                it.background =
                                    resources.getDrawable(R.drawable.background_radius8_red_stroke)
                            }
                            isNewPinWeak = true
                            val message = response.errorModel.message.toString()
                            val stringKey = getString(R.string.view_details_key)
                            val icon = R.drawable.ic_error_tiny
                            setSpannableMessage(
                                message,
                                stringKey,
                                icon,
                                { recoverPin() },
                                binding.newPinMessageTv
                            )
                        }
                        // A wrong current PIN marks only the current group red and shows the
                        // server message with a restore-PIN link.
                        IdramErrorEnum.CURRENT_PIN_ERROR -> {
                            currentPinFieldList.forEach {
                                it.background =
                                    resources.getDrawable(R.drawable.background_radius8_red_stroke)
                            }
                            isCurrentPinWeak = true
                            val message = response.errorModel.message.toString()
                            val stringKey = getString(R.string.restore_pin_code_key)
                            val icon = R.drawable.ic_error_tiny
                            setSpannableMessage(
                                message,
                                stringKey,
                                icon,
                                { recoverPin() },
                                binding.currentPinMessageTv
                            )
                        }
                        else -> {
                            // Other errors hide both inline messages and fall back to a dialog,
                            // using the server message or a resource string.
                            binding.newPinMessageTv.visibility = View.GONE
                            binding.currentPinMessageTv.visibility = View.GONE
                            showErrorDialog(
                                returnItOrResourceString(
                                    response.errorModel.message
                                )
                            )
                        }
                    }
                }

                is Loading -> {
                    startLoader()
                }
            }
            // Runs after every emission, including Loading, so the masking delay is back on for
            // the next input.
            isWithDelay = true
        }
    }
}
