/*
 * Restricts typed or pasted text to ASCII Latin letters by checking every inserted character and
 * stripping the others.
 */
package am.idram.library.util

import android.text.InputFilter
import android.text.Spanned

import java.util.regex.Pattern

class EnglishLanguageFilter : InputFilter {

    /**
     * Matches one character against ASCII letters only, so digits, spaces, punctuation and
     * accented or non-Latin letters are rejected.
     */
    private fun isCharAllowed(c: Char?): Boolean {
        val unicodeBlock = Pattern.compile(
            "[a-zA-Z]+"
        )
        val unicodeBlockMatcher = unicodeBlock.matcher(c.toString())
        return unicodeBlockMatcher.matches()
    }

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val stringBuilder = StringBuilder(end - start)
        var keepOriginal = true
        for (i in start until end) {
            val c = source?.get(i)
            if (isCharAllowed(c)) stringBuilder.append(c) else keepOriginal = false
        }

        // Null makes the framework accept the insertion unchanged; otherwise the filtered text
        // replaces it, e.g. inserting "a1b" yields "ab".
        return if (keepOriginal) null else stringBuilder
    }

}
