/*
 * Holds the string resource ids, timer value and resend flag a verification screen needs.
 */
package am.idram.library.payment_screen.compose.view

data class VerificationDataModel constructor(
    val isResendActive: Boolean = true,
    val toolbarTitleRes: Int,
    val messageRes: Int,
    val buttonNameRes: Int,
    val timerValue: Int,
    val emptyFieldMessageRes: Int,
    val hintText: Int,
    val hintFocused: Int? = null
)
