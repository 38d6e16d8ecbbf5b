/*
 * Gson fills one card's details from a JSON object, holding every value as nullable with no
 * defaults.
 */
package am.idram.library.banking_new.data.response_model

import com.google.gson.annotations.SerializedName

/**
 * Without default values, Kotlin code must pass every argument. Gson may still leave any field
 * null when its key is missing, so callers must null-check each one. Balance and ExpiryDate arrive
 * as plain strings.
 */
data class CardFilteredData(
    @SerializedName("Url") val url: String?,
    @SerializedName("BankAccount") val bankAccount: String?,
    @SerializedName("Balance") val balance: String?,
    @SerializedName("CardNumber") val cardNumber: String?,
    @SerializedName("IsDelivered") val isDelivered: Boolean?,
    @SerializedName("State") val state: String?,
    @SerializedName("CardStatusValue") val cardStatusValue: Int?,
    @SerializedName("ExpiryDate") val expiryDate: String?,
    @SerializedName("Corporation") val corporation: String?,
    @SerializedName("DeliveryDate") val deliveryDate: String?,
    @SerializedName("DeliveryAddress") val deliveryAddress: String?,
    @SerializedName("DeliveryDuration") val deliveryDuration: String?,
    @SerializedName("Currency") val currency: String?,
)
