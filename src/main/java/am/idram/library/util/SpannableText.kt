package am.idram.library.util

import android.graphics.Typeface
import androidx.compose.ui.text.SpanStyle

/**
 * This class makes spans easier
 * @param spannableText the spannable text itself
 * @param spannableKey key of this spannable text
 * @param spanColor this spannable text color
 * @param listener this listener invokes when click to spannable text
 * @param isUnderLine spannable text underline or not
 * @param isClickable is this clickable or not
 * @param spannableIconRes is there is an icon add this resource id to this field
 */
data class SpannableText(
	var spannableText: String = "",
	val spannableKey: String = "",
	val spanColor: Int? = null,
	val listener: () -> Unit = {},
	val isUnderLine: Boolean = false,
	val isClickable: Boolean = false,
	val spannableIconRes: Int? = null,
	val typeFace: Typeface? = null,
	val spanStyle: SpanStyle? = null,
)
