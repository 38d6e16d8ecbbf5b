/*
 * Removes Cyrillic letters from text typed or pasted into an editable field, leaving every other
 * character.
 */
package am.imwallet.android.util

import android.text.InputFilter
import android.text.Spanned

import java.util.regex.Pattern

class RussianLanguageFilter : InputFilter {

    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        val stringBuilder = StringBuilder(end - start)
        var onlyRussianChars = true
        for (i in start until end) {
            val character = source?.get(i)
            if (isCharAllowed(character)) {
                stringBuilder.append(character)
            } else {
                onlyRussianChars = false
            }
        }
        // Returning null keeps the insertion unchanged; otherwise the builder replaces it, so
        // "aбc" becomes "ac".
        return when {
            onlyRussianChars -> {
                null // keep original
            }
            else -> {
                stringBuilder
            }
        }
    }

    private fun isCharAllowed(c: Char?): Boolean {
        val ps = Pattern.compile("[а-яА-ЯЁё]+")
        val ms = ps.matcher(c.toString())
        // True means the character is not a Cyrillic letter and is kept.
        return !ms.matches()
    }
}
