/*
 * Three verification kinds: making a payment, changing an email or creating one.
 */
package am.idram.library.payment_screen.compose.view

enum class VerificationType {
    MAKE_PAYMENT, EMAIL_CHANGE, CREATE_EMAIL
}
