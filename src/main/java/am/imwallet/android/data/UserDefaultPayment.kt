/*
 * Holds a user's default payment source read from JSON with snake_case keys; only the card image
 * URL may be null.
 */
package am.imwallet.android.data

import com.google.gson.annotations.SerializedName

data class UserDefaultPayment(
    @SerializedName("payment_source_id")
    val paymentSourceId: String,
    @SerializedName("payment_source_type")
    val paymentSourceType: PaymentSourceType,
    @SerializedName("payment_source_currency")
    val paymentSourceCurrency: String,
    @SerializedName("payment_image_url")
    val cardImageUrl: String?
)
