/*
 * Integer-coded transaction kinds: the adapter reads TYPE_IN and TYPE_OUT as direction and the
 * rest as operation type.
 */
package am.imwallet.android.transactionhistory

enum class TransactionType(val value: Int) {
    TYPE_IN(0),
    TYPE_OUT(1),
    WALLET_IN(2),
    WALLET_OUT(3),
    CASHBACK(4),
    REFUND(5),
    TYPE_BETWEEN(6),
    INVOICE(7),
    TYPE_ALL(8),
    TYPE_OUT_ID_BANK(9),
    TYPE_BONUS_SALE(10)
}
