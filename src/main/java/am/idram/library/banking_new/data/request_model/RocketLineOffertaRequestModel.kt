/*
 * Gson request body for a rocket line offer. Amount, interest rate and duration are sent as
 * strings, currency defaults to AMD and isMobile defaults to 1.
 */
package am.idram.library.banking_new.data.request_model

import com.google.gson.annotations.SerializedName

/**
 * Only isMobile and currency are vals; the other fields can be set after construction. The
 * PaymentType and ApplicationType keys are capitalized, unlike the rest.
 */
data class RocketLineOffertaRequestModel(
    @SerializedName("isMobile")
    val isMobile: Int = 1,
    @SerializedName("amount")
    var amount: String = "",
    @SerializedName("currency")
    val currency: String = "AMD",
    @SerializedName("interestRate")
    var interestRate: String = "",
    @SerializedName("duration")
    var duration: String = "",
    @SerializedName("PaymentType")
    var payentType: Int? = null,
    @SerializedName("ApplicationType")
    var applicationType: String? = "ROCKET_LINE",
    @SerializedName("maskedNumber")
    var maskedNumber: String? = null
)
