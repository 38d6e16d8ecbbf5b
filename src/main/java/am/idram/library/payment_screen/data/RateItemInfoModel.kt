/*
 * Holds one currency rate entry that Gson fills from capitalized JSON keys; each rate is a
 * nullable string, so an absent key leaves null.
 */
package am.idram.library.payment_screen.data

import com.google.gson.annotations.SerializedName

/**
 * Only externalId among the constructor fields is a var, so it alone can be reassigned after
 * parsing.
 */
data class RateItemInfoModel(
    @SerializedName(value = "ExternalId") var externalId: String? = null,
    @SerializedName(value = "IsoCode") val isoCode: String? = null,
    @SerializedName(value = "IsoTxt") val isoTxt: String? = null,
    @SerializedName(value = "Cb") val cb: String? = null,
    @SerializedName(value = "Sell") val sell: String? = null,
    @SerializedName(value = "Buy") val buy: String? = null,
    @SerializedName(value = "CshSell") val cshSell: String? = null,
    @SerializedName(value = "CshBuy") val cshBuy: String? = null,
    @SerializedName(value = "CshBuyTrf") val cshBuyTrf: String? = null,
    @SerializedName(value = "CshSellTrf") val cshSellTrf: String? = null,
    @SerializedName(value = "CardsBuy") val cardsBuy: String? = null,
    @SerializedName(value = "CardsSell") val cardsSell: String? = null,
    @SerializedName(value = "Country") val country: String? = null,
    @SerializedName(value = "Loan") val loan: String? = null,
) {
    /**
     * Because icon is declared in the body, equals, hashCode, copy and toString ignore it, and it
     * starts at zero.
     */
    var icon: Int = 0
}
