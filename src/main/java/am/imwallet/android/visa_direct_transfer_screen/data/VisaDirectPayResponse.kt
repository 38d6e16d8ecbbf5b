/*
 * Models a pay response parsed by Gson: an operation code and description, a service id, and a
 * flag for whether CVV is needed.
 */
package am.imwallet.android.visa_direct_transfer_screen.data

import com.google.gson.annotations.SerializedName

data class VisaDirectPayResponse(
    @SerializedName("NeedCVV")
    val needCvv: Boolean,
    @SerializedName("OpCode")
    val opCode: Int,
    @SerializedName("OpDesc")
    val opDesc: String,
    @SerializedName("ServiceId")
    val serviceId: String
)
