/*
 * Gson body with AccountId and MemberCode strings, both empty unless the caller sets them.
 */
package am.idram.library.qr_payment_screen.data

import com.google.gson.annotations.SerializedName

data class CheckQrPayment(
    @SerializedName("AccountId")
    val accountId: String = "",

    @SerializedName("MemberCode")
    val memberCode: String = ""
)
