/*
 * Params payload naming the target account id, a comment text and a Double amount.
 */
package am.idram.library.payment_screen.data.request_model

import com.google.gson.annotations.SerializedName

data class OtherIdramPayParam(
    @SerializedName("AccountId")
    val accountId: String,
    @SerializedName("Comments")
    val comments: String,
    @SerializedName("Amount")
    val amount: Double
)
