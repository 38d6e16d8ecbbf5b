/*
 * Gson-mapped response carrying an OpCode and an optional card; both stay null when the JSON omits
 * them.
 */
package am.idram.library.payment_screen.data

import com.google.gson.annotations.SerializedName

data class GetCardByNumberResponseModel (
    @SerializedName("OpCode")
    val opCode : Int? = null,
    @SerializedName("card")
    val card: CardInfoModel? = null,
)
