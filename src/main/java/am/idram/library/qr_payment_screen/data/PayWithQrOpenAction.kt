/*
 * Declares exactly two constants, ACTION_JUNIOR and ACTION_IDRAM, which carry no data or
 * behaviour.
 */
package am.idram.library.qr_payment_screen.data

enum class PayWithQrOpenAction {
    ACTION_JUNIOR,
    ACTION_IDRAM
}
