/*
 * Enumerates two payment option kinds, each with an integer code.
 */
package am.imwallet.android.partners.data

enum class PaymentOptionType(val value: Int) {
    AFTER_N_MONTH(1),
    DURING_N_MONTH(2)
}
