/*
 * Gson-mapped response carrying amounts, currency, rate, merchant and receiver details, a request
 * id, title and optional promotions.
 */
package am.idram.library.generalQrPayment.data

import com.google.gson.annotations.SerializedName

/**
 * Amounts arrive as strings, not numbers; qrType and serviceId are non-null Ints, and only
 * serviceId is a var, so it can be reassigned after parsing.
 */
data class QrPartnerCheckFullResponse(
    @SerializedName("Amount")val amount: String?,
    @SerializedName("OriginalAmount")val originalAmount: String?,
    @SerializedName("Currency") val currency: String?,
    @SerializedName("Rate")val rate: Double?,
    @SerializedName("MerchantName") val merchantName: String?,
    @SerializedName("QrType") val qrType: Int,
    @SerializedName("RequestId") val requestId: String?,
    @SerializedName("ReceiverAccountId") val receiverAccountId: String?,
    @SerializedName("Title") val title: String?,
    @SerializedName("RefName")val refName: String?,
    @SerializedName("Promos")val promos: List<Promos>?,
    @SerializedName("ServiceId") var serviceId:Int
)
