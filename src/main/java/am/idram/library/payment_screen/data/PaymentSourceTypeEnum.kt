/*
 * Resolves an account type code to TRADING_ACCOUNT when it equals "29", otherwise ELSE.
 */
package am.idram.library.payment_screen.data

enum class PaymentSourceTypeEnum(val type: String?) {
    TRADING_ACCOUNT("29"),
    ELSE("");

    companion object {
        fun getAccountType(type: String?): PaymentSourceTypeEnum {
            // Null, empty and unknown codes all end up as ELSE.
            return values().firstOrNull { it.type == type } ?: ELSE
        }
    }
}
