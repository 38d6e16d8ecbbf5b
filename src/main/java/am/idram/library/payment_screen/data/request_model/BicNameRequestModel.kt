/*
 * Pairs a currency with a bic for Gson serialization; neither field may be null.
 */
package am.idram.library.payment_screen.data.request_model

import com.google.gson.annotations.SerializedName

data class BicNameRequestModel(
    @SerializedName("currency") val currency: String,
    @SerializedName("bic") val bic: String
)
