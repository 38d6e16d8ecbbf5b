/*
 * Request body for moving a sum between a source and a destination product. Gson sends each
 * property under the JSON key in its SerializedName annotation, and sums and currency ISO codes
 * are sent as strings.
 */
package am.idram.library.payment_screen.data.request_model

import com.google.gson.annotations.SerializedName

/**
 * Both product types default to "0" and page defaults to "internalTransfer". pin is the only var,
 * so it can be set after the object is built, and it is sent under the key Pin.
 */
data class CreditLineRepaymentRequestModel(
    @SerializedName("sourceProductType")
    val sourceProductType: String? = "0",
    @SerializedName("destinationProductType")
    val destinationProductType: String? = "0",
    @SerializedName("sourceProductId")
    val sourceProductId: String? = null,
    @SerializedName("destinationProductId")
    val destinationProductId: String? = null,
    @SerializedName("withdrawSum")
    val withdrawSum: String? = null,
    @SerializedName("withdrawCurrencyISOCode")
    val withdrawCurrency: String? = null,
    @SerializedName("depositSum")
    val depositSum: String? = null,
    @SerializedName("depositCurrencyISOCode")
    val depositCurrency: String? = null,
    @SerializedName("page")
    val page: String = "internalTransfer",
    @SerializedName("Pin")
    var pin: String? = null
)
