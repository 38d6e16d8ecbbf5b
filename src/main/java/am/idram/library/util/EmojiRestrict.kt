package am.idram.library.util

import android.text.InputFilter
import android.text.Spanned

/**
 * Input filter that drops emoji from each edit: surrogate halves (emoji outside the basic plane)
 * and other symbols such as ☺ or ✈.
 */
class EmojiRestrict : InputFilter {

    private fun isCharAllowed(c: Char): Boolean {
        val type = Character.getType(c)
        return type != Character.SURROGATE.toInt() && type != Character.OTHER_SYMBOL.toInt()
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
            val c = source?.get(i) ?: continue
            if (isCharAllowed(c)) stringBuilder.append(c) else keepOriginal = false
        }

        // Returning null keeps the edit unchanged; otherwise only the allowed characters go in.
        return if (keepOriginal) null else stringBuilder
    }
}
