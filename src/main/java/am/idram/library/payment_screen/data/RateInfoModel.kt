/*
 * Gson fills rateInfo from the JSON CurrencyRate array; rateInfo stays null when that array is
 * absent.
 */
package am.idram.library.payment_screen.data

import com.google.gson.annotations.SerializedName

data class RateInfoModel(
    @field:SerializedName("CurrencyRate")
    var rateInfo: List<RateItemInfoModel>? = null
)
