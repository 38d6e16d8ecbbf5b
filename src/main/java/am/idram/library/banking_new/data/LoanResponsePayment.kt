/*
 * Gson-mapped payment breakdown nested in loan group details: repayment date, annual rate, monthly
 * payment and total, all as strings.
 */
package am.idram.library.banking_new.data

import com.google.gson.annotations.SerializedName

data class LoanResponsePayment(
    @SerializedName("LoanRepaymentDate") val loanRepaymentDate: String,
    @SerializedName("AnnualInterestRate") val annualInterestRate: String,
    @SerializedName("MonthlyPayment") val monthlyPayment: String,
    @SerializedName("TotalAmount") val totalAmount: String
)
