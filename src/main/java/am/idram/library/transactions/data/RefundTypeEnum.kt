/*
 * Lists refund kinds, each with the string id it is matched by.
 */
package am.idram.library.transactions.data

enum class RefundTypeEnum(val id: String) {
    REFUND_TYPE("Refund"),
    BONUS_TYPE("Bonus-ի վաճառք"),
    CASHBACK_TYPE(""),
}
