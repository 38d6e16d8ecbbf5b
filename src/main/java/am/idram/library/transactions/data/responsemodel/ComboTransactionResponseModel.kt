/*
 * Describes one combo transaction as Gson reads it: upper-case keys fill nullable fields, and
 * PaymentSources nests a list of ComboPaymentSource items. Body properties start with defaults and
 * hold display values assigned on the instance after construction.
 */
package am.idram.library.transactions.data.responsemodel

import am.idram.library.transactions.data.TransactionStatus
import am.idram.library.transactions.data.TransactionTypeIdEnum
import com.google.gson.annotations.SerializedName

data class ComboTransactionResponseModel(
        @SerializedName("CREDIT")
        val credit: String?,
        @SerializedName("TRANSACTION_ID")
        val transactionId: String?,
        @SerializedName("COR_ACCOUNT_NAME")
        val accountName: String?,
        @SerializedName("COR_ACCOUNT_ID")
        val accountId: String?,
        @SerializedName("TR_DATE")
        val transactionDate: String?,
        @SerializedName("SRC_STATUS")
        val status: String?,
        @SerializedName("TransactionTypeId")
        val transactionTypeId: Int?,
        @SerializedName("PaymentSources")
        val paymentSources: List<ComboPaymentSource>?,
        @SerializedName("DisplayInfo")
        val displayInfo: String?
) {
    var iconColorRes: List<Int>? = null
    var transactionStatusImg: Int = 0
    var transactionTypeImg: Int? = null
    var currency: String = ""
    /**
     * Starts as ALL until it is set. Because it sits outside the constructor, it takes no part in
     * the data-class equals, hashCode or copy.
     */
    var transactionStatus: TransactionStatus = TransactionStatus.ALL

    val transactionTypeIdEnum get() = TransactionTypeIdEnum.getFromId(transactionTypeId)
}
