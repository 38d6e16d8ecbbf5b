/*
 * Params payload that pairs a customer id with a Double amount to pay.
 */
package am.idram.library.payment_screen.data.request_model

import com.google.gson.annotations.SerializedName

data class PayMobileParam(
    @SerializedName("CustomerId")
    val customerId: String,
    @SerializedName("Amount")
    val amount: Double
)
