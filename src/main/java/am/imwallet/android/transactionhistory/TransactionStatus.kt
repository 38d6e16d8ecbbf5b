/*
 * Lists the states a transaction row can show, each with an integer value.
 */
package am.imwallet.android.transactionhistory

enum class TransactionStatus(val value: Int) {
    STATUS_COMPLETED(0),
    STATUS_CANCELLED(1),
    STATUS_IN_PROCESS(2),
    STATUS_EMPTY(3)
}
