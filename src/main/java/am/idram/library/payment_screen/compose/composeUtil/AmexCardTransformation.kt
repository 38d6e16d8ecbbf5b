/*
 * Lets a Compose text field show its raw input through amexCreditCardFilter, passing each text it
 * receives straight to that function.
 */
package am.idram.library.payment_screen.compose.composeUtil

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class AmexCardTransformation: VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        return amexCreditCardFilter(text)
    }
}
