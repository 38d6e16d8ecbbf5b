/*
 * Gson request body whose property names map to differently named, capitalized JSON keys such as
 * CertNum and ViolatorNumber.
 */
package am.idram.library.payment_screen.data

import com.google.gson.annotations.SerializedName

data class GroupCarRequestModel(
    @SerializedName("CertNum")
    val certificateNumber: String,
    @SerializedName("ViolatorNumber")
    val violationNumber: String,
    @SerializedName("RequestType")
    val requestType: String
)
