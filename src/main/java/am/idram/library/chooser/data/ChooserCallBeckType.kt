/*
 * Three named constants with no fields or behaviour of their own.
 */
package am.idram.library.chooser.data

enum class ChooserCallBeckType() {
    COMMISSION_SOURCE,
    PAYMENT_SOURCE,
    INCOME_PAYMENT_SOURCE
}
