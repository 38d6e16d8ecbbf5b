/*
 * Holds one payment source of a combo transaction as read by Gson: each JSON key maps through its
 * SerializedName to a nullable field, so an absent key leaves null. Mutable body properties hold
 * display data such as the icon, colors and detail rows.
 */
package am.idram.library.transactions.data.responsemodel

import am.idram.library.transactions.data.ComboPaymentSourceEnum
import com.google.gson.annotations.SerializedName

data class ComboPaymentSource(
        @SerializedName("Id")
        val id: Long?,
        @SerializedName("SourceType")
        val sourceType: Int?,
        @SerializedName("SourceTypeName")
        val sourceTypeName: String?,
        @SerializedName("SourceAmount")
        val amount: String?,
        @SerializedName("CardNumber")
        val cardNumber: String?,
        @SerializedName("Currency")
        val currency: String?,
        @SerializedName("ProductName")
        val productName: String?,
        @SerializedName("EquivalentVolume")
        val equivalentLiters: String?,
        @SerializedName("EquivalentCurrency")
        val equivalentCurrency: String?
) {
    var iconAndColor: Pair<Int, List<Int>>? = null
    var transactionTypeImg: Int? = 0
    var details: List<Pair<Int, String?>> = listOf()

    /**
     * A getter, so the enum is looked up from sourceType on every access instead of being stored.
     */
    val sourceTypeEnum get() = ComboPaymentSourceEnum.getFromId(sourceType)
}
