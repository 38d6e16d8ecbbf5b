/*
 * Holds loan repayment details that Gson maps from JSON keys, with every field nullable so that a
 * missing key gives null.
 */
package am.idram.library.banking_new.data.response_model

import com.google.gson.annotations.SerializedName

data class ApplyLoanPaymentInfoModel(
    @SerializedName("LoanRepaymentDate") val loanRepaymentDate: String?,
    @SerializedName("AnnualInterestRate") val annualInterestRate: String?,
    @SerializedName("MonthlyPayment") val monthlyPayment: String?,
    @SerializedName("PaymentSchedule") val paymentSchedule: String?,
    @SerializedName("EffectiveInterestRate") var effectiveRate: String?,
)
