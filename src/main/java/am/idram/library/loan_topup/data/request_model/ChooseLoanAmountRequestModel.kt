/*
 * Request body whose three nullable fields Gson serializes under the capitalized keys set by each
 * SerializedName annotation.
 */
package am.idram.library.loan_topup.data.request_model

import com.google.gson.annotations.SerializedName

data class ChooseLoanAmountRequestModel(
    @SerializedName("Pin") val pin: String?,
    @SerializedName("PartnerId") val partnerId: String?,
    @SerializedName("Amount") val amount: String?,
)
