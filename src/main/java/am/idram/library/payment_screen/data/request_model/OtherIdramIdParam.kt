/*
 * Params payload that carries only an account id, under the key AccountId.
 */
package am.idram.library.payment_screen.data.request_model

import com.google.gson.annotations.SerializedName

data class OtherIdramIdParam(
    @SerializedName("AccountId")
    val accountId: String
)
