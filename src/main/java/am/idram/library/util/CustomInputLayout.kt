/*
 * TextInputLayout subclass that switches its background between error and normal types and
 * controls hint visibility and colour. When an EditText is attached, it wires a password-toggle
 * handler, a focus listener and a text watcher. The isToggleClick flag is raised around the toggle
 * so watcher callbacks fired during it skip hint recolouring and error clearing.
 */
package am.idram.library.util

import am.idram.library.util.InputLayoutType.TYPE_ERROR
import am.idram.library.util.InputLayoutType.TYPE_NORMAL
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.google.android.material.R
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textfield.TextInputLayout.END_ICON_PASSWORD_TOGGLE

class CustomInputLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    TextInputLayout(context, attrs, defStyleAttr) {
    /**
     * The setter loads the type's drawable before storing it, so every assignment resets the
     * background, even to the same type.
     */
    var type: InputLayoutType = TYPE_NORMAL
        set(inputLayoutType) {
            background = resources.getDrawable(inputLayoutType.drawableRes)
            field = inputLayoutType
        }
    /**
     * True only while toggleTransformation runs.
     */
    var isToggleClick = false

    init {
        addOnEditTextAttachedListener { textInputLayout: TextInputLayout ->
            if (textInputLayout.endIconMode == END_ICON_PASSWORD_TOGGLE) {
                textInputLayout.setEndIconOnClickListener { view: View? ->
                    toggleTransformation(
                        this,
                        textInputLayout,
                        view
                    )
                }
            }
            // Looked up by Material's internal id; it is null when the layout has no end icon.
            val button: CheckableImageButton? =
                textInputLayout.findViewById(R.id.text_input_end_icon)
            // Assigning onFocusChangeListener replaces any listener already set on the edit text.
            textInputLayout.editText?.onFocusChangeListener =
                View.OnFocusChangeListener { view: View, hasFocus: Boolean ->
                    updateHintState(
                        button,
                        this,
                        view,
                        hasFocus
                    )
                }
            textInputLayout.editText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                }

                override fun afterTextChanged(editable: Editable?) {
                    if (!this@CustomInputLayout.isToggleClick) {
                        // The hint turns transparent only when the text is empty and the layout is
                        // unfocused. Whitespace-only text such as "  " is blank but not empty, so
                        // it gets neutral_5, the same as any other text.
                        this@CustomInputLayout.setDefaultHintTextColor(if (editable?.isBlank() != false)
                            if (editable?.isEmpty() == true && !textInputLayout.hasFocus())
                                ColorStateList.valueOf(Color.TRANSPARENT)
                            else
                                ColorStateList.valueOf(
                                    this@CustomInputLayout.resources.getColor(
                                        am.idram.library.R.color.neutral_5
                                    )
                                )
                        else
                            ColorStateList.valueOf(this@CustomInputLayout.resources.getColor(am.idram.library.R.color.neutral_5))
                        )
                        // Any edit outside a toggle click clears the error look back to normal.
                        if (this@CustomInputLayout.type == TYPE_ERROR) {
                            this@CustomInputLayout.type = TYPE_NORMAL
                        }
                    }
                }
            })
        }
    }

    private fun updateHintState(
        button: CheckableImageButton?,
        layout: CustomInputLayout,
        view: View,
        hasFocus: Boolean
    ) {
        val params = button?.layoutParams as ViewGroup.MarginLayoutParams
        // A 6 dp bottom margin on the end icon applies whenever the hint is shown.
        var margin = 6.dpToPx()
        val state: ColorStateList
        if (hasFocus) {
            layout.isHintEnabled = true
            state = ColorStateList.valueOf(layout.resources.getColor(am.idram.library.R.color.neutral_5))
        } else {
            // Unfocused with no text: the hint is disabled and transparent, and the icon margin
            // drops to 0. Unfocused with text keeps the hint, as focus always does.
            if (layout.editText?.text.isNullOrEmpty()) {
                margin = 0
                layout.isHintEnabled = false
                state = ColorStateList.valueOf(Color.TRANSPARENT)
            } else {
                layout.isHintEnabled = true
                state = ColorStateList.valueOf(layout.resources.getColor(am.idram.library.R.color.neutral_5))
            }
        }
        layout.defaultHintTextColor = state
        params.bottomMargin = margin
        // Reassigning layoutParams makes the changed margin take effect.
        button?.layoutParams = params
    }

    private fun toggleTransformation(
        layout: CustomInputLayout,
        textInputLayout: TextInputLayout,
        view: View?
    ) {
        // Any text-watcher callback fired while checkTransformation runs sees the flag set and
        // skips hint and error updates; the flag is cleared right after.
        layout.isToggleClick = true
        textInputLayout.editText?.let { it.checkTransformation() }
        layout.isToggleClick = false
    }
}
