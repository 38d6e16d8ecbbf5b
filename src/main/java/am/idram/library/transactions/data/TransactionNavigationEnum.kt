/*
 * Each entry carries the graph string for one transaction screen: the list, the details or the
 * combo details.
 */
package am.idram.library.transactions.data

enum class TransactionNavigationEnum (val graph: String) {
    TRANSACTION_VIEW("transactionView"),
    TRANSACTION_DETAILS_VIEW("transactionsDetailView"),
    COMBO_TRANSACTION_DETAIL_VIEW("comboTransactionDetailView")
}
