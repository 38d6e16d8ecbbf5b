/*
 * Gson-mapped promotion entry: the PromoName and PromoAmount keys map to nullable strings.
 */
package am.idram.library.generalQrPayment.data

import com.google.gson.annotations.SerializedName

data class Promos (
    @SerializedName("PromoName")val promoName:String?,
    @SerializedName("PromoAmount")val promoAmount:String?,
)
