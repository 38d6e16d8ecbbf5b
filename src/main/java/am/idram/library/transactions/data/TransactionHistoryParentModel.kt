/*
 * Pairs one date string with the list of transaction history responses filed under it.
 */
package am.idram.library.transactions.data

import am.idram.library.transactions.data.responsemodel.TransactionHistoryResponseModel

data class TransactionHistoryParentModel(
    val date: String,
    val transactionList: List<TransactionHistoryResponseModel>
)
