/*
 * Holds a payment response that Gson fills from JSON keys such as OpCode, NeedOtp and Html.
 */
package am.idram.library.group.data.response_model

import com.google.gson.annotations.SerializedName

/**
 * Only opCode is non-nullable, and groupResult is typed Any?, so readers must cast it themselves.
 */
data class GroupPaymentResponseModel(
    @SerializedName("OpCode")
    val opCode: Int,

    @SerializedName("OpDesc")
    val opDesc: String?,

    @SerializedName("NeedOtp")
    val needOtp: Boolean?,

    @SerializedName("NeedCVV")
    val needCvv: Boolean?,

    @SerializedName("Html")
    val html: String?,

    @SerializedName("Phone")
    val phone: String?,

    @SerializedName("Result")
    val groupResult: Any? = null
)
