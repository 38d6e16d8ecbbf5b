/*
 * Holds one card's data, read by Gson from the SourceType, SourceTypeName, Balance, Currency and
 * ProductName keys, all nullable.
 */
package am.imwallet.android.home.data

import com.google.gson.annotations.SerializedName

data class IdPlusCardModel(
    @SerializedName("SourceType") val cardSourceType: Int?,
    @SerializedName("SourceTypeName") val cardSourceName: String?,
    @SerializedName("Balance") val balance: String?,
    @SerializedName("Currency") val currency: String?,
    @SerializedName("ProductName") val productName: String?
) {
    /**
     * A mutable flag with no SerializedName key, kept separate from the parsed fields.
     */
    var isBalanceVisible = true
    /**
     * Recomputed on each read. A null or unknown SourceType gives null.
     */
    val cardTypeEnum get() = IdPlusCardTypeEnum.getFromId(cardSourceType)
}
