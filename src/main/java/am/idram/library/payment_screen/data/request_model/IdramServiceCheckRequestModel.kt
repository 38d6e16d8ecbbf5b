/*
 * Request body for a service check, which Gson serializes under the PascalCase keys given in the
 * annotations.
 */
package am.idram.library.payment_screen.data.request_model

import am.idram.library.util.TO_OTHER_IDRAM_ID
import com.google.gson.annotations.SerializedName

/**
 * Params takes arbitrary key-value pairs; ServiceId defaults to TO_OTHER_IDRAM_ID and ShowLimits
 * to true, and the remaining optional fields start as null.
 */
data class IdramServiceCheckRequestModel(
    @SerializedName("Params")
    var otherIdramIdParam: Map<String, Any>,
    @SerializedName("ShowLimits")
    var showLimits: Boolean = true,
    @SerializedName("ServiceId")
    val serviceId: Int? = TO_OTHER_IDRAM_ID,
    @SerializedName("BindingId")
    var bindingId: String? = null,
    @SerializedName("CJSInfo")
    var cjsInfo: String? = null,
    @SerializedName("BankAccount")
    var bankAccount: String? = null,
    @SerializedName("LoanAgreementId")
    var loanAgreementId: String? = null
)
