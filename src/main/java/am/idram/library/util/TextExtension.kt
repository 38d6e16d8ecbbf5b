/*
 * Text helpers for both Compose and classic Views. One group marks named substrings of a text as
 * styled and clickable. Another group checks passwords and PINs against the regex and sequence
 * constants at the end of the file. The rest toggles password masking and copies text to the
 * clipboard with a toast. SpannableTextView resolves its parts through string resources. The two
 * TextView span builders instead take each part's display text from the part itself and attach
 * ClickableSpans, optionally adding a leading icon.
 */
package am.idram.library.util

import am.idram.library.R
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

import java.util.regex.Pattern

@Composable
fun SpannableTextView(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle = CustomTextStyles.text13Neutral5.textStyleWithColor(),
    spannableParts: List<SpannableText>
) {
    // Each key is first replaced case-insensitively with its resolved string, so the later
    // searches look for resolved values rather than raw keys.
    var mainText = text
    val context = LocalContext.current

    spannableParts.forEach { part ->
        mainText = mainText.replace(
            oldValue = part.spannableKey,
            newValue = context.getIdramString(part.spannableKey),
            ignoreCase = true
        )
    }

    val annotatedString = buildAnnotatedString {
        append(mainText)

        // The annotated text is already appended, so changing mainText below only affects later
        // indexOf searches, not what is shown.
        spannableParts.forEachIndexed { index, spannableText ->
            val spannableTextValue = context.getStringResourceByName(spannableText.spannableKey)

            val startIndex = mainText.indexOf(spannableTextValue)
            if (startIndex >= 0) {
                val endIndex = startIndex + spannableTextValue.length

                addStyle(
                    style = spannableText.spanStyle ?: SpanStyle(
                        color = Color(spannableText.spanColor ?: 0),
                        fontWeight = FontWeight.Normal,
                        textDecoration = TextDecoration.None
                    ),
                    start = startIndex,
                    end = endIndex
                )
                // The tag joins the value and the part's index, so two parts with the same value
                // still get separate annotations that onClick can tell apart.
                addStringAnnotation(
                    tag = "$spannableTextValue$index",
                    annotation = spannableTextValue,
                    start = startIndex,
                    end = endIndex
                )
            }

            // This hides the occurrence just used from later searches while keeping the length, so
            // indices stay aligned. For example, with two parts both resolving to "Terms" in
            // "Terms and Terms", the first is found at 0, mainText becomes "Term  and Terms", and
            // the second is found at 10.
            mainText =
                mainText.replaceFirst(spannableTextValue, spannableTextValue.dropLast(1) + " ")
        }
    }

    // On a tap, each part rebuilds its tag the same way the builder did and checks for an
    // annotation at the tapped offset. The listener runs only if the part is also marked
    // clickable.
    ClickableText(
        text = annotatedString,
        modifier = modifier,
        style = style,
        onClick = { offset ->
            spannableParts.forEachIndexed { index, spannableText ->
                annotatedString.getStringAnnotations(
                    tag = context.getStringResourceByName(spannableText.spannableKey) + index.toString(),
                    start = offset,
                    end = offset
                )
                    .isNotEmpty().let {
                        if (it && spannableText.isClickable) spannableText.listener.invoke()
                    }
            }
        }
    )
}

val TextView.isPasswordPatternWeak: Boolean
    get() {
        // This is a prefix check on the untrimmed text, so any text that begins with the constant
        // counts as weak, even if it is longer.
        return this.text.startsWith(WEAK_PASSWORD_PATTERN)
    }

/**
 * The regex is tested against the text argument, not the view's own text. isClickable acts as the
 * "already matched" flag, so repeated calls with matching text don't replay the animation.
 * Matching text on a view that is already clickable does nothing.
 */
fun TextView.animateView(regex: String, text: String) {
    if (Pattern.compile(regex).matcher(text).matches() && !isClickable) {
        val scaleXUp = ObjectAnimator.ofFloat(this, View.SCALE_X, 1f, 1.4f)
        val scaleYUp = ObjectAnimator.ofFloat(this, View.SCALE_Y, 1f, 1.4f)
        val scaleUp = AnimatorSet()
        scaleUp.playTogether(scaleXUp, scaleYUp)
        scaleUp.duration = 300
        scaleUp.interpolator = AccelerateInterpolator()
        // This is set before the animation starts, so a call that arrives during the animation
        // already sees the matched state.
        isClickable = true
        scaleUp.addListener(object : AnimatorListenerAdapter() {
            // The green background and text colour appear only once the 300 ms scale-up ends,
            // before the 500 ms scale-down that follows it.
            override fun onAnimationEnd(animation: Animator) {
                background = this@animateView.resources.getDrawable(
                    R.drawable.background_circle_green
                )
                setTextColor(this@animateView.resources.getColor(R.color.static_1))
            }
        })

        val scaleXDown = ObjectAnimator.ofFloat(this, View.SCALE_X, 1.4f, 1f)
        val scaleYDown = ObjectAnimator.ofFloat(this, View.SCALE_Y, 1.4f, 1f)
        val scaleDown = AnimatorSet()
        scaleDown.playTogether(scaleXDown, scaleYDown)
        scaleDown.duration = 500

        val scale = AnimatorSet()
        scale.playSequentially(scaleUp, scaleDown)
        scale.start()
    } else if (!Pattern.compile(regex).matcher(text).matches()) {
        isClickable = false
        background = this@animateView.resources.getDrawable(
            R.drawable.background_circle_with_gray_stroke
        )
        setTextColor(this@animateView.resources.getColor(R.color.neutral_5))
    }
}

fun TextView.isPatternSuccess(regex: String): Boolean {
    // matches() must cover the whole text. Partial hits count only if the regex allows surrounding
    // characters, as the (.)* patterns below do.
    return Pattern.compile(regex).matcher(text).matches()
}

fun EditText.checkTransformation() {
    // The cursor position is saved before masking is toggled and restored afterwards. Focus is
    // cleared and requested again around setSelection when the field had it.
    val position = selectionEnd
    if (transformationMethod is PasswordTransformationMethod) {
        transformationMethod = null
    } else {
        transformationMethod = PasswordTransformationMethod.getInstance()
    }
    val focusable = hasFocus()

    if (focusable) {
        clearFocus()
    }

    setSelection(position)

    if (focusable) {
        requestFocus()
    }
}

fun TextView.allPasswordPatternsSuccess(): Boolean {
    // The text is trimmed, so leading and trailing spaces don't count toward the eight-character
    // minimum. isPasswordPatternWeak still checks the untrimmed text.
    val textInput = this.text.trim()
    return Pattern.compile(LENGTH_PATTERN).matcher(textInput).matches() &&
            Pattern.compile(DIGIT_PATTERN).matcher(textInput).matches() &&
            Pattern.compile(UPPER_LETTER_PATTER).matcher(textInput).matches() &&
            Pattern.compile(LOWER_LETTER_PATTERN).matcher(textInput).matches() &&
            Pattern.compile(SYMBOL_PATTER).matcher(textInput).matches() &&
            !this.isPasswordPatternWeak
}

fun Context.getStringResourceByName(key: String?): String {
    val packageName = this.packageName
    // getIdentifier returns 0 when no string resource has this name, and getString(0) then throws
    // Resources.NotFoundException.
    val resId = this.resources.getIdentifier(key, "string", packageName)
    return this.getString(resId)
}

/**
 * Each key in the current text is replaced with its part's display text. Each display text then
 * gets a ClickableSpan. Any exception, including first() on an empty argument list, is swallowed.
 */
fun TextView.setSpannableText(vararg spannableText: SpannableText) {
    try {
        var newText = text.toString()
        spannableText.forEach {
            newText = newText.replace(oldValue = it.spannableKey, newValue = it.spannableText)
        }
        if (spannableText.first().spannableIconRes != null) {
            // These two spaces leave character 0 free to be covered by the icon's ImageSpan below.
            newText = "  $newText"
        }
        text = newText
        val ss = SpannableString(newText)
        spannableText.forEach {
            // If the text is absent, this is -1 and the part is skipped, leaving it unstyled while
            // the others still get their spans.
            val startIndexOfBooking = newText.lastIndexOf(it.spannableText)
            if (startIndexOfBooking < 0) return@forEach
            val endIndexOfBooking = startIndexOfBooking + it.spannableText.length
            val clickableSpan = object : ClickableSpan() {
                // super applies the default link colour and underline. The part's own colour,
                // underline flag and typeface then override them.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    if (it.spanColor != null) ds.color = it.spanColor!!
                    ds.isUnderlineText = it.isUnderLine
                    if (it.typeFace != null) ds.typeface = it.typeFace
                }

                override fun onClick(widget: View) {
                    if (it.isClickable) it.listener.invoke()
                }
            }
            ss.setSpan(
                clickableSpan,
                startIndexOfBooking,
                endIndexOfBooking,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        if (spannableText.first().spannableIconRes != null) {
            val drawable =
                resources.getDrawable(spannableText.first().spannableIconRes!!)
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            ss.setSpan(
                object : ImageSpan(drawable, DynamicDrawableSpan.ALIGN_CENTER) {},
                0,
                1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        // LinkMovementMethod is what delivers taps to the ClickableSpans. The transparent
        // highlight hides the tap highlight.
        movementMethod = LinkMovementMethod.getInstance()
        isClickable = true
        setText(ss)
        highlightColor = android.graphics.Color.TRANSPARENT
    } catch (ignored: Exception) {
    }
}

/**
 * Same flow as setSpannableText, but with no outer try. An empty array makes first() throw to the
 * caller, and failures are caught per part instead.
 */
fun TextView.setSpannableArrayText(spannableText: Array<SpannableText>) {
    var newText = this.text?.toString() ?: ""
    spannableText.forEach {
        newText = newText.replace(oldValue = it.spannableKey, newValue = it.spannableText)
    }
    if (spannableText.first().spannableIconRes != null) {
        newText = "  $newText"
    }
    text = newText
    val ss = SpannableString(newText)
    spannableText.forEach {
        // lastIndexOf styles the last occurrence. If the text is absent, start is -1, setSpan
        // throws, and the catch skips only this part.
        val startIndexOfBooking: Int = newText.lastIndexOf(it.spannableText)
        val endIndexOfBooking = startIndexOfBooking + it.spannableText.length
        try {
            // The typeface is applied as a StyleSpan carrying only its style, such as bold or
            // italic, not the font family.
            it.typeFace?.let { typeFace ->
                ss.setSpan(
                    StyleSpan(typeFace.style),
                    startIndexOfBooking,
                    endIndexOfBooking,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            val clickableSpan = object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    if (it.spanColor != null) ds.color = it.spanColor!!
                    val spannableTextValue = it.spanStyle
                    if (spannableTextValue != null) {
                        // The part's spanStyle font size is converted from sp to pixels. For
                        // example, 14sp at a scaled density of 2.0 gives 28px.
                        ds.textSize = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_SP,
                            spannableTextValue.fontSize.value,
                            context.resources.displayMetrics
                        )
                    }
                    ds.isUnderlineText = it.isUnderLine
                }

                override fun onClick(widget: View) {
                    if (it.isClickable) it.listener.invoke()
                }
            }
            ss.setSpan(
                clickableSpan,
                startIndexOfBooking,
                endIndexOfBooking,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

        } catch (ignored: java.lang.Exception) {
        }
    }

    if (spannableText.first().spannableIconRes != null) {
        val drawable =
            resources.getDrawable(spannableText.first().spannableIconRes!!)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        ss.setSpan(
            object : ImageSpan(drawable, DynamicDrawableSpan.ALIGN_CENTER) {},
            0,
            1,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }

    movementMethod = LinkMovementMethod.getInstance()
    isClickable = true
    setText(ss)
    highlightColor = android.graphics.Color.TRANSPARENT
}

fun TextView.copyTextToClipboard() {
    val clipboard: ClipboardManager =
        this.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The clip is labelled "text" and holds the view's current text, spans included.
    val clip = android.content.ClipData.newPlainText("text", this.getText())
    clipboard.setPrimaryClip(clip)

    Toast.makeText(
        this.context,
        this.context.getString(R.string.copied_to_clipboard_key),
        Toast.LENGTH_SHORT
    ).show()
}

fun Context.copyTextToClipboard(text: String) {
    val clipboard: ClipboardManager =
        getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = android.content.ClipData.newPlainText("text", text)
    clipboard.setPrimaryClip(clip)

    Toast.makeText(
        this,
        getString(R.string.copied_to_clipboard_key),
        Toast.LENGTH_SHORT
    ).show()
}

private const val PIN_NUMBER_PATTERN = "0123456789"
private const val PIN_REVERSE_NUMBERS_PATTERN = "9876543210"
/**
 * The negative lookahead rejects any string containing one digit repeated six times in a row, so
 * "111111" fails to match and is treated as weak.
 */
private const val PIN_PATTERN = "^(?!.*(\\d)\\1{5}).*$"

/**
 * The checks run in order and the first hit returns true. An empty PIN is already weak at the
 * phone check, because every string contains "".
 */
fun isWeakPinCode(pinCode: String, phone: String, dateOfBirth: String): Boolean {
    // The birth date is reformatted with these patterns and the dots are dropped. If the result is
    // "05.03.91", the compared string is "050391".
    val date = formattedDateType(dateOfBirth, "MM/dd/yyyy", "dd.MM.yy")
        .replace(".", "")
    return when {
        phone.contains(pinCode) -> true
        pinCode.length < 6 -> true
        !Pattern.compile(PIN_PATTERN).matcher(pinCode).matches() -> true
        // This is a substring test, so any run of ascending digits such as "345678" is weak. The
        // next line does the same for descending runs.
        PIN_NUMBER_PATTERN.contains(pinCode) -> true
        PIN_REVERSE_NUMBERS_PATTERN.contains(pinCode) -> true
        date.contains(pinCode) -> true
        else -> false
    }
}

private const val WEAK_PASSWORD_PATTERN = "aA123&#?"
/**
 * The (.)* on both sides lets matches() succeed when one such character appears anywhere. "." does
 * not match line breaks.
 */
const val DIGIT_PATTERN = "(.)*(\\d)(.)*"
/**
 * \w already covers "_", so the first class never matches it, and the separate [_] alternative
 * counts an underscore as a symbol.
 */
const val SYMBOL_PATTER = "(.)*([^\\p{L}\\d\\w\\s]|[_])(.)*"
const val LENGTH_PATTERN = "^.{8,}$"
/**
 * Only ASCII letters count here and in the uppercase pattern, so accented or non-Latin letters
 * satisfy neither.
 */
const val LOWER_LETTER_PATTERN = "(.)*([a-z])(.)*"
const val UPPER_LETTER_PATTER = "(.)*([A-Z])(.)*"
