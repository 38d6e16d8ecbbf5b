/*
 * Builds a tuition payment form at runtime from a TuitionTypeModel: optional branch and purpose
 * choice fields, one text input per model field in orderId order, a character counter and a next
 * button. Text typed into the inputs and names passed to setBranchName and setPurposeName all feed
 * one running total, currentCount. That total is compared with charMaxCount to recolor the
 * counter, show the limit message and disable the button. Pressing next walks the fields in order
 * and stops at the first failed check with onShowError; otherwise it hands the collected key/value
 * map and the matching branch and purpose to onNextClick.
 */
package am.imwallet.android.activity.payment.tuitionpayments

import am.idram.library.service_new.data.EducationBranch
import am.idram.library.service_new.data.EducationPurpose
import am.imwallet.android.R
import am.imwallet.android.data.Account
import am.imwallet.android.data.UserSettings
import am.imwallet.android.util.Helper
import am.imwallet.android.util.RussianLanguageFilter
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout

/**
 * Only the constructor that takes the model and callbacks builds the form; the other two just
 * inflate the base layout, and the AttributeSet one ignores its attributes.
 */
class TuitionFeeLayout : LinearLayoutCompat {

    /**
     * Inflating with attachToRoot true returns the root, so this holds the view itself, with
     * tuition_layout's children attached to it.
     */
    private var layout: View? = null
    private var nextBtn: AppCompatButton? = null
    private var errorText: AppCompatTextView? = null

    /**
     * Filled on each next press and cleared both before and after onNextClick runs, so it never
     * keeps values between presses.
     */
    private val savedKeysMap = HashMap<String, String>()
    private var countTextView: AppCompatTextView? = null
    private var purposeEditText: EditText? = null
    private var branchEditText: EditText? = null
    /**
     * Null when the model has no characterCount; in that case the counter stays hidden and no
     * limit is enforced.
     */
    internal var charMaxCount: Int? = null
    /**
     * A running total over all input fields plus the branch and purpose text, kept up to date by
     * deltas rather than recounted.
     */
    internal var currentCount = 0
    private var tuitionTypeModelMain: TuitionTypeModel? = null
    /**
     * The same list instance as the model's fields, so the in-place sort below also reorders the
     * model's list.
     */
    private var tuitionFields: ArrayList<TuitionFieldModel>? = null


    constructor(context: Context) : super(context) {
        layout = LayoutInflater.from(context).inflate(R.layout.tuition_layout, this, true)
    }

    constructor(context: Context, attr: AttributeSet?) : this(context)

    constructor(
        context: Context,
        branches: List<EducationBranch>? = null,
        purposes: List<EducationPurpose>? = null,
        nextButtonName: String? = null,
        tuitionTypeModel: TuitionTypeModel?,
        onShowError: (errorMessage: String, serviceHasError: Boolean) -> Unit,
        onBranchClick: ((String) -> Unit)? = null,
        onPurposeClick: ((String) -> Unit)? = null,
        additionalInfoCount: Int,
        onNextClick: (
            savedKeysMap: HashMap<String, String>,
            tuitionFields: ArrayList<TuitionFieldModel>?,
            branch: EducationBranch?,
            purpose: EducationPurpose?
        ) -> Unit
    ) : this(context) {
        // Margins for every input but the last one; the last one also gets an 8dp bottom margin.
        val inputLayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            setMargins(0, Helper.dpToPx(4), 0, 0)
        }

        val inputLayoutParamsLast = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            setMargins(0, Helper.dpToPx(4), 0, Helper.dpToPx(8))
        }
        val layBranch = layout?.findViewById<FrameLayout>(R.id.lay_branch)
        val itBranch = layout?.findViewById<TextInputLayout>(R.id.lay_txt_branch)

        val layPurpose = layout?.findViewById<FrameLayout>(R.id.lay_purpose)
        val itPurpose = layout?.findViewById<TextInputLayout>(R.id.lay_txt_purpose)
        val editTextContainer = layout?.findViewById<LinearLayoutCompat>(R.id.edit_text_container)

        // The button label comes from getStringByIdName when nextButtonName is given, else from
        // the default next string.
        layout?.findViewById<AppCompatButton>(R.id.btn_next).apply {
            this?.text = nextButtonName?.let { context.getStringByIdName(it) }
                ?: context.getString(R.string.next_key)
        }.also {
            this.nextBtn = it
        }

        errorText = layout?.findViewById<AppCompatTextView>(R.id.error_text)

        countTextView = layout?.findViewById<AppCompatTextView>(R.id.count_text)

        // Long press does nothing on the purpose and branch fields; their text is set through
        // setPurposeName and setBranchName after a click callback.
        purposeEditText = layout?.findViewById<EditText>(R.id.txt_purpose_name).apply {
            this?.setOnLongClickListener { false }
            this?.isLongClickable = false
        }

        branchEditText = layout?.findViewById<EditText>(R.id.txt_branches_name).apply {
            this?.setOnLongClickListener { false }
            this?.isLongClickable = false
        }

        // Room left for user text, e.g. characterCount 140 with additionalInfoCount 20 gives 120;
        // a null characterCount leaves charMaxCount null.
        charMaxCount = tuitionTypeModel?.characterCount?.minus(additionalInfoCount)
        countTextView?.visibility = if (charMaxCount == null) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // Each choice section is shown only when its list has at least one entry.
        layBranch?.visibility = branches.let { if (branches.isNullOrEmpty()) View.GONE else View.VISIBLE }
        layPurpose?.visibility = purposes.let { if (purposes.isNullOrEmpty()) View.GONE else View.VISIBLE }

        itBranch?.hint = context.getStringByIdName(tuitionTypeModel?.branchName)
        itPurpose?.hint = context.getStringByIdName(tuitionTypeModel?.purposeName)

        tuitionTypeModelMain = tuitionTypeModel
        tuitionFields = tuitionTypeModel?.fields

        // One filter instance is shared by every input field.
        val russianFilter = RussianLanguageFilter()

        // With no model the root container is emptied and the error is reported with
        // serviceHasError true; construction still goes on, but tuitionFields is null, so no
        // inputs are added.
        if (tuitionTypeModel == null) {
            layout?.findViewById<ConstraintLayout>(R.id.root_container)?.removeAllViews()
            onShowError("not found", true)
        }

        tuitionFields?.let {

            // Sorting in place fixes both the on-screen order and the order in which the next
            // button validates fields.
            if (it.size > 1) {
                it.sortBy { it.orderId }
            }

            it.forEach { obj ->

                val layout = LayoutInflater.from(context).inflate(R.layout.tuition_input_layout, editTextContainer, false)

                // lastIndexOf compares by equality, so the field at the end of the sorted list
                // gets the layout params with the bottom margin.
                layout.layoutParams = if (it.lastIndexOf(obj) == it.lastIndex) {
                    inputLayoutParamsLast
                } else {
                    inputLayoutParams
                }

                val input = layout.run {
                    this as TextInputLayout
                }.apply {

                    // Declared inside apply, so each input field has its own before and after text
                    // shared by its two watchers.
                    var beforeText = ""
                    var currentText = ""

                    hint = context.getStringByIdName(obj.placeholder)
                    // The placeholder doubles as the view tag; the next button and setNoteText
                    // find inputs with findViewWithTag, which returns the first match, so
                    // placeholders need to be unique.
                    this.editText?.tag = obj.placeholder
                    this.editText?.filters = arrayOf(russianFilter)
                    this.prefixText = obj.inputPrefix

                    // With a non-empty prefix the hint is kept collapsed above the field instead
                    // of expanding into it.
                    if (obj.inputPrefix != null && obj.inputPrefix!!.isNotEmpty()) {
                        isExpandedHintEnabled = false
                    }

                    // The model's inputType name is matched against InputTypeEnum; an unknown or
                    // null name falls back to plain text.
                    this.editText?.also { input ->
                        input.inputType =
                            InputTypeEnum.values().find { enum -> enum.typeName == obj.inputType }?.typeValue
                                ?: InputType.TYPE_CLASS_TEXT
                    }

                    if (obj.isAutoFill && obj.autoFillType == AutoFillType.USER_NAME_SURNAME.autoFillType) {
                        // The name is set before the watchers below are attached, so its length is
                        // added to currentCount here.
                        this.editText?.setText(getUserName())
                        currentCount += this.editText?.text?.length ?: 0
                    }

                    // The character counter grows by the difference between the text before and after each edit
                    this.editText?.addTextChangedListener(object : TextWatcher {
                        // Runs before the edit, so beforeText holds the whole old text when the
                        // second watcher's afterTextChanged fires.
                        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                            beforeText = text.toString()
                        }

                        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

                        }

                        override fun afterTextChanged(s: Editable?) {}
                    })

                    this.editText?.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

                        }

                        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

                        // Example: "abc" edited to "abcd" adds 1 to currentCount, and pasting over
                        // all of it adds the new length minus 3; with a limit of 120, a total of
                        // 121 turns the counter red, shows the limit message and disables next.
                        override fun afterTextChanged(s: Editable?) {
                            currentText = s.toString()
                            currentCount += currentText.length - beforeText.length
                            setCountText(currentCount)
                            charMaxCount?.let { count -> setNextBtnState(currentCount > count) }
                            charMaxCount?.let { count -> setMaxCountErrorState(currentCount > count) }
                        }

                    })

                    // Assigning filters replaces the whole array, so for LESS and EQUALS fields
                    // russianFilter is passed again together with the length filter.
                    when (obj.validationType) {
                        // The length cap is one below validationTypeValue, matching the
                        // next-button rule that length must be below it; e.g. 10 allows at most 9
                        // characters.
                        ValidationTypeEnum.LESS.conditionType -> {
                            this.editText?.filters = (arrayOf(russianFilter, InputFilter.LengthFilter(obj.validationTypeValue - 1)))
                        }

                        // Caps input at exactly validationTypeValue; the next button then also
                        // requires that exact length.
                        ValidationTypeEnum.EQUALS.conditionType -> {
                            this.editText?.filters = (arrayOf(russianFilter, InputFilter.LengthFilter(obj.validationTypeValue)))
                        }
                    }

                }

                editTextContainer?.addView(input)
            }
        }

        // Blank chooser titles are passed as an empty string; the callback is expected to lead to
        // setBranchName.
        branchEditText?.setOnClickListener {
            onBranchClick?.invoke(
                tuitionTypeModel?.branchChooserTitle ?: ""
            )
        }
        purposeEditText?.setOnClickListener {
            onPurposeClick?.invoke(
                tuitionTypeModel?.purposeChooserTitle ?: ""
            )
        }
        this.nextBtn?.setOnClickListener {
            // isValid is never reset inside the loop, so once a required field is blank, the error
            // branch runs for that field and the click ends.
            var isValid = true
            savedKeysMap.clear()

            tuitionFields?.forEach {
                val editText = editTextContainer!!.findViewWithTag<EditText>(it.placeholder)

                // Blankness is judged on trimmed text, but the stored value and the length checks
                // below use the untrimmed text; the stored value is the prefix followed by the
                // typed text, e.g. prefix "+374" and "91" are saved as "+37491".
                if (!TextUtils.isEmpty(editText.text.trim())) {
                    val prefix = it.inputPrefix ?: ""
                    savedKeysMap[it.saveKey ?: ""] = "$prefix${editText.text}"
                } else if (it.isRequired) {
                    isValid = false
                }

                if (isValid) {

                    // && binds tighter than ||, so the error fires when branches are offered but
                    // none is chosen, or purposes are offered but none is chosen; this runs inside
                    // the field loop, at the first field that passed the required check.
                    if (!branches.isNullOrEmpty() && branchEditText?.text.isNullOrEmpty() ||
                        !purposes.isNullOrEmpty() && purposeEditText?.text.isNullOrEmpty()
                    ) {
                        onShowError(
                            if (it.validationType == ValidationTypeEnum.CUSTOM_ERROR_MESSAGE.conditionType) context.getStringByIdName(
                                it.validationErrorMessage
                            ) else context.getString(R.string.please_fill_all_fields_correctly_key), false
                        )
                        return@setOnClickListener
                    }

                    // Each failed check reports one error through onShowError and ends the click,
                    // so onNextClick runs only when every field passes; e.g. EQUALS with 6 fails
                    // for "12345".
                    when (it.validationType) {
                        ValidationTypeEnum.EQUALS.conditionType -> {
                            if (editText.text.length != it.validationTypeValue) {
                                onShowError(context.getStringByIdName(it.validationErrorMessage), false)
                                return@setOnClickListener
                            }
                        }

                        ValidationTypeEnum.LESS.conditionType -> {

                            if (editText.text.length >= it.validationTypeValue) {
                                onShowError(context.getStringByIdName(it.validationErrorMessage), false)
                                return@setOnClickListener
                            }
                        }

                        ValidationTypeEnum.EMAIL.conditionType -> {

                            if (Helper.isInvalidEmail(editText.text.toString())) {
                                onShowError(context.getStringByIdName(it.validationErrorMessage), false)
                                return@setOnClickListener
                            }
                        }
                    }
                } else {
                    onShowError(
                        if (it.validationType == ValidationTypeEnum.CUSTOM_ERROR_MESSAGE.conditionType) context.getStringByIdName(
                            it.validationErrorMessage
                        ) else context.getString(R.string.please_fill_all_fields_correctly_key), false
                    )
                    return@setOnClickListener
                }
            }

            // Branch and purpose text is stored after the field loop, under the model's save keys,
            // even when those sections are hidden and their text is empty.
            savedKeysMap[tuitionTypeModelMain?.branchSaveKey ?: ""] = branchEditText?.text.toString()
            savedKeysMap[tuitionTypeModelMain?.purposeSaveKey ?: ""] = purposeEditText?.text.toString()

            // The branch and purpose objects are found by matching the saved text; no match passes
            // null.
            onNextClick(
                savedKeysMap,
                tuitionFields,
                branches?.firstOrNull { branch -> branch.branch == savedKeysMap[tuitionTypeModelMain?.branchSaveKey] },
                purposes?.firstOrNull { purpose -> purpose.purpose == savedKeysMap[tuitionTypeModelMain?.purposeSaveKey] }
            )
            // The callback gets this same map instance, which is cleared here as soon as it
            // returns, so it must copy any values it needs later.
            savedKeysMap.clear()
        }
        // The first counter shows only the length of any autofilled name, e.g. "0 / 120" when
        // nothing was autofilled.
        setCountText(currentCount)
    }

    internal fun setCountText(count: Int) {
        // Shows "count / max", e.g. "121 / 120"; with a null max the view is hidden anyway.
        val txt = "$count / $charMaxCount"
        countTextView?.text = txt
        countTextView?.setTextColor(
            ContextCompat.getColor(
                context,
                if (charMaxCount != null && count > charMaxCount!!) R.color.red_1 else R.color.orange_1
            )
        )
    }

    internal fun setMaxCountErrorState(isError: Boolean) {
        errorText?.text = if (isError) {
            // The limit value is formatted into the message; a false flag clears the text.
            context.getString(R.string.tuition_fee_max_characters_error_message_key, charMaxCount.toString())
        } else {
            ""
        }
    }

    /**
     * The button is disabled exactly while the total is above the limit; the background is swapped
     * to match.
     */
    internal fun setNextBtnState(isDisable: Boolean) {

        if (isDisable) {
            nextBtn?.isEnabled = false
            nextBtn?.background = ContextCompat.getDrawable(context, R.drawable.button_background_inactive)
        } else {
            nextBtn?.isEnabled = true
            nextBtn?.background = ContextCompat.getDrawable(context, R.drawable.cashback_button_bg)
        }
    }

    /**
     * "hy" uses firstName and lastName and every other language uses the EN fields; with no
     * account or no names the result is a single space, which counts as blank after trimming.
     */
    fun getUserName(): String {
        var userName: String = ""
        val account: Account? = Helper.getAccount(context)
        val userSettings = UserSettings(context)
        userName = when (userSettings.language) {
            "hy" -> {
                "${account?.firstName.orEmpty()} ${account?.lastName.orEmpty()}"
            }

            "en" -> {
                "${account?.firstNameEN.orEmpty()} ${account?.lastNameEN.orEmpty()}"
            }

            else -> {
                "${account?.firstNameEN.orEmpty()} ${account?.lastNameEN.orEmpty()}"
            }

        }

        return userName
    }

    fun setBranchName(name: String) {
        // The branch field has no watcher, so the total is adjusted by hand before the text
        // changes, e.g. replacing "Main" (4) with "North campus" (12) adds 8.
        currentCount = currentCount.minus(branchEditText?.text?.length ?: 0).plus(name.length)
        setCountText(currentCount)
        charMaxCount?.let { setNextBtnState(currentCount > it) }
        charMaxCount?.let { setMaxCountErrorState(currentCount > it) }
        branchEditText?.setText(name)
    }

    fun setNoteText(note: String) {
        // Finds the input whose placeholder is "notes_key"; setText fires that field's watchers,
        // so the counter and button state follow the new note.
        layout?.findViewWithTag<EditText>("notes_key").apply {
            this?.setText(note)
            this?.clearFocus()
        }
    }

    fun setPurposeName(name: String) {
        // Same manual delta as setBranchName, because the purpose field has no watcher either.
        currentCount = currentCount.minus(purposeEditText?.text?.length ?: 0).plus(name.length)
        setCountText(currentCount)
        charMaxCount?.let { setNextBtnState(currentCount > it) }
        charMaxCount?.let { setMaxCountErrorState(currentCount > it) }
        purposeEditText?.setText(name)
    }


}
