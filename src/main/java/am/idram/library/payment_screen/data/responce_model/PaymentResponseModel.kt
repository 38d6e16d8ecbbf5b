/*
 * Deserializes a payment response JSON object through Gson key names; the nested Result object
 * becomes PaymentResponceResult, and the nullable properties may come back null.
 */
package am.idram.library.payment_screen.data.responce_model

import com.google.gson.annotations.SerializedName

data class PaymentResponseModel(
    @SerializedName("OpCode")
    val opCode: Int,
    @SerializedName("OpDesc")
    val opDesc: String,
    @SerializedName("TransactionId")
    val transactionId: String,
    @SerializedName("RedirectionUrl")
    val redirectionUrl: String?,
    @SerializedName("ServiceId")
    val serviceId: String,
    @SerializedName("Html")
    val html: String?,
    @SerializedName("NeedOtp")
    val needOtp: Boolean?,
    @SerializedName("NeedCVV")
    val needCvv: Boolean?,
    @SerializedName("key_last_request_params")
    val keyLastRequestParams: String?,
    @SerializedName("Result")
    val paymentResponceResult: PaymentResponceResult?,
    @SerializedName("Phone")
    val phone: String?
)
