/*
 * Gson request body carrying a card number, expiry and PIN for card validation.
 */
package am.idram.library.banking_new.data.request_model

import com.google.gson.annotations.SerializedName

/**
 * The expiry is sent under the key expdate.
 */
data class ValidateCardRequestModel(
    @SerializedName("cardNumber")
    val cardNumber: String,

    @SerializedName("expdate")
    val expirationDate: String,

    @SerializedName("pin")
    val pin: String
)
