/*
 * Mutable data class that holds the values for a transaction header; only dateAndTime and
 * displayInfo have defaults, both null.
 */
package am.idram.library.transactions.data

data class TransactionHeaderModel(
    var logoList: List<Int>,
    var transactionTypeImg: Int?,
    var transactionAmount: String?,
    var transactionStatusImg: Int,
    var transactionStatusValue: Int,
    var dateAndTime: String? = null,
    var displayInfo: String? = null
)
