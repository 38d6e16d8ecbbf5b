package am.idram.library.banking_new.data.request_model

import com.google.gson.annotations.SerializedName

/**
 * Provides payload model for invoking the loan process
 */
data class InvokeLoanProcessRequestModel(
    @SerializedName("ProcessId")
    var processId: String? = null,

    @SerializedName("maskedNumber")
    var maskedNumber: String? = null,

    @SerializedName("Pin")
    var pin: String? = null,

    @SerializedName("smsCode")
    var smsCode: String? = null
)
