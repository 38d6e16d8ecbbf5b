package am.idram.library.banking_new.data.request_model

import com.google.gson.annotations.SerializedName

/**
 * Provides payload model for the loan data
 */
data class LoanDataRequestModel(
    @SerializedName("ProcessId")
    var processId: String? = null,

    @SerializedName("OptionId")
    var optionId: String? = null,

    @SerializedName("Amount")
    var amount: String? = null,

    @SerializedName("Duration")
    var duration: String? = null,

    @SerializedName("PartnerId")
    var partnerId: String? = null,

    @SerializedName("InterestRate")
    var interestRate: String? = null,

    @SerializedName("Message")
    var message: String? = null,

    @SerializedName("maskedNumber")
    var maskedNumber: String? = null,

    @SerializedName("Pin")
    var pin: String? = null,

    @SerializedName("Checkboxes")
    var consentItems: List<ConsentItemModel>? = null
)
