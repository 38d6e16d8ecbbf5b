/*
 * Gson-mapped loan group details: a nested payment breakdown plus application type, currency,
 * effective rate and message, all as strings.
 */
package am.idram.library.banking_new.data

import com.google.gson.annotations.SerializedName

data class LoanGroupDetailsModel(
    @SerializedName("responseLoanPayment") val responsePayment: LoanResponsePayment,
    @SerializedName("ApplicationType") val applicationType: String,
    @SerializedName("CurrencyCode") val currencyCode: String,
    @SerializedName("EffRate") val effRate: String,
    @SerializedName("Message") val message: String,
)
