/*
 * Input filter that drops Cyrillic letters from typed or pasted text and keeps every other
 * character.
 */
package am.idram.library.util

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class RussianLanguageFilter: InputFilter {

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

        for (index in start until end) {
            val character: Char? = source?.get(index)

            if (isCharAllowed(character)) {
                sb.append(character)
            } else {
                keepOriginal = false
            }
        }

        // Returning null keeps the input unchanged. The builder replaces it only when a character
        // was dropped, so typing "aб" yields "a".
        return if (keepOriginal) {
            null
        } else {
            sb
        }
    }

    private val pattern = Pattern.compile("[а-яА-ЯЁё]+")

    private fun isCharAllowed(character: Char?): Boolean {
        // Each character is tested on its own, so the + in the pattern has no effect.
        val matcher = pattern.matcher(character?.toString() ?: "")
        return !matcher.matches()
    }
}
