/*
 * Carries one transaction id, which Gson writes under the TRANSACTION_ID key.
 */
package am.idram.library.transactions.data.requestmodel

import com.google.gson.annotations.SerializedName

data class ComboTransactionRequestModel(
    @SerializedName("TRANSACTION_ID")
    val transactionId: String
)
