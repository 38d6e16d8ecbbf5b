/*
 * Gson-mapped loan group amount and commission, with commission and target-account flags and an
 * optional list of terms.
 */
package am.idram.library.banking_new.data

import am.idram.library.payment_screen.data.RocketLineTermsData
import com.google.gson.annotations.SerializedName

data class LoanGroupResponceModel(
    @SerializedName("Amount") val amount: String,
    @SerializedName("HasCommission") val hasCommission: Boolean,
    @SerializedName("CommissionAmount") val commissionAmount: String,
    @SerializedName("HasLoanTargetAccount") val hasLoanTargetAccount: Boolean,
    @SerializedName("Terms") var rocketLineDates: List<RocketLineTermsData>?,
)
