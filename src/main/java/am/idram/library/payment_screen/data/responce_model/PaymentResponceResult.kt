/*
 * Nested payment result carrying the RefNumber and Context JSON values, both nullable.
 */
package am.idram.library.payment_screen.data.responce_model

import com.google.gson.annotations.SerializedName

data class PaymentResponceResult(
    @SerializedName("RefNumber")
    val refNumber: String?,
    @SerializedName("Context")
    val context: String?
)
