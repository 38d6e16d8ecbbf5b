/*
 * A Compose visual transformation that hands the field text to prefixFilter, with the configured
 * prefix followed by one space.
 */
package am.idram.library.payment_screen.compose.composeUtil

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class PrefixTransformation(private val prefix: String) : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText =
        prefixFilter(text, "$prefix ")
}
