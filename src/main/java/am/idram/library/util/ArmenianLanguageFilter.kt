/*
 * An EditText input filter that keeps only characters matched by its pattern and drops every other
 * character from typed or pasted text.
 */
package am.idram.library.util

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class ArmenianLanguageFilter : InputFilter {

    private fun isCharAllowed(c: Char?): Boolean {
        // The trailing hyphen in the character class is a literal hyphen, so '-' is allowed too.
        return Pattern.compile("[\u0561-\u0586\u0531-\u0556\u0587-]+").matcher(c.toString()).matches()
    }


    /**
     * Checks the inserted range from start to end one character at a time and collects the allowed
     * ones in sb.
     */
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        var keepOriginal = true
        val sb = StringBuilder(end - start)
        for (i in start until end) {
            val c = source?.get(i)
            if (isCharAllowed(c))
            {
                sb.append(c)
            } else {
                keepOriginal = false
            }
        }
        // Returning null tells Android to keep the input unchanged. Otherwise only the allowed
        // characters are inserted, so a three-character paste with one bad character inserts two.
        return if (keepOriginal) {
            null
        } else {
            sb
        }
    }
}
