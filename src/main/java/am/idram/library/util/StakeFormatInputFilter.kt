/*
 * Blocks edits unless the resulting text is empty or a decimal without leading zeros and at most
 * three fraction digits, checked against a shared pattern.
 */
package am.idram.library.util

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class StakeFormatInputFilter : InputFilter {
	override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence =
		mPattern
			.matcher(""
				.plus(dest.subSequence(0, dstart))
				.plus(source)
				.plus(dest.subSequence(dend, dest.length)))
			.let {
				if (it.matches()) {
					source.subSequence(start, end)
				} else {
					// Returning the replaced text cancels the edit.
					return@let dest.subSequence(dstart, dend)
				}
			}
	
	companion object {
		var mPattern: Pattern = Pattern
			.compile("^((0|([1-9](\\d+)?))(\\.\\d{0,3})?)?$") // this will not possible to write "000"
	}
}
