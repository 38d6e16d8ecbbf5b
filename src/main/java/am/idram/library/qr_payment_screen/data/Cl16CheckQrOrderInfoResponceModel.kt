/*
 * Gson fills this response through its SerializedName keys; only succeeded is non-nullable, and
 * every other field may be null.
 */
package am.idram.library.qr_payment_screen.data

import com.google.gson.annotations.SerializedName

data class Cl16CheckQrOrderInfoResponceModel(
    @SerializedName("id") val id: String?,
    @SerializedName("succeeded") val succeeded: Boolean,
    @SerializedName("message") val message: String?,
    @SerializedName("value") val value: Cl16CheckOrderValue?
)
