/*
 * Carries payment parameters under capitalized JSON keys for Gson; every field is nullable and
 * defaults to null.
 */
package am.idram.library.qr_payment_screen.data

import com.google.gson.annotations.SerializedName

/**
 * Gson leaves null fields out of its output unless serializeNulls is enabled. TransactionId here
 * is a String, while QrPaymentInfoModel keeps it as a Long.
 */
data class QrPaymentParamModel(
    @SerializedName("AccountId")
    val accountId: String? = null,

    @SerializedName("TipAccountId")
    val tipAccountId: String? = null,

    @SerializedName("Amount")
    val amount: Double? = null,

    @SerializedName("Comments")
    val comments: String? = null,

    @SerializedName("Title")
    val title: String? = null,

    @SerializedName("TipAmount")
    val tipAmount: Double? = null,

    @SerializedName("MemberCode")
    val memberCode: String? = null,

    @SerializedName("OrderId")
    val orderId: String? = null,

    @SerializedName("TransactionId")
    val transactionId: String? = null
)
