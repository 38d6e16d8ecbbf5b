/*
 * Gson request parameters: a member number and a service member id, both required non-null
 * strings.
 */
package am.idram.library.qr_payment_screen.data

import com.google.gson.annotations.SerializedName

data class Cl16CheckQrOrderInfoParamModel(
    @SerializedName("memberNumber")
    val memberNumber: String,
    @SerializedName("serviceMemberId")
    val serviceMemberId: String,
)
