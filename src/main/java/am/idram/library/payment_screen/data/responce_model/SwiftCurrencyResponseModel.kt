/*
 * Gson target for one currency entry carrying its code and a nullable list of SwiftTransferModel
 * items.
 */
package am.idram.library.payment_screen.data.responce_model

import com.google.gson.annotations.SerializedName

data class SwiftCurrencyResponseModel(
    @SerializedName("Currency") val currency: String?,
    @SerializedName("CurrencyCode") val currencyCode: String?,
    @SerializedName("SwiftTransfers") val swiftTransfers: List<SwiftTransferModel>?
)
