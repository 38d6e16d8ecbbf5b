/*
 * Gson request item that carries a memo id, the amounts and an optional tariff.
 */
package am.idram.library.payment_screen.data

import com.google.gson.annotations.SerializedName

/**
 * TariffId defaults to null so callers may omit it, and Gson by default leaves null fields out of
 * the JSON.
 */
data class GroupItemRequest(
        @SerializedName("MemoId")
        val memoId: Int?,
        @SerializedName("Amount")
        val amount: Double?,
        @SerializedName("ServiceAmount")
        val serviceAmount: Double?,
        @SerializedName("TariffId")
        val tariffId: String? = null
)
