/*
 * Gson-mapped response holding a name, account, state, country id, payment-purpose data and an
 * error code, all nullable.
 */
package am.idram.library.payment_screen.data.responce_model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor Gson can use; an absent
 * Name then stays empty, but an explicit JSON null overrides it.
 */
data class BicNameResponseModel(
    @SerializedName("Name")
    val name: String? = "",
    @SerializedName("Account")
    val account: String? = null,
    @SerializedName("State")
    val state: String? = null,
    @SerializedName("CountryId")
    val countryId: String? = null,
    @SerializedName("HasPaymentPurpose")
    val hasPaymentPurpose: Boolean? = null,
    @SerializedName("PaymentPurposeRequest")
    val paymentPurposeRequest: List<SwiftPaymentPurposeModel>? = null,
    @SerializedName("ErrorCode")
    val errorCode: String? = null
)
