/*
 * Sets the CVV state to empty, so composables reading it show blank text.
 */
package am.idram.library.banking_new.compose.view

import androidx.compose.runtime.MutableState

suspend fun clearCvvText(cvvText: MutableState<String>) {
    cvvText.value = ""
}
