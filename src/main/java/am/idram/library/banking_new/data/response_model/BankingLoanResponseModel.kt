/*
 * Holds one loan record parsed from a JSON banking response, with each constructor property bound
 * to its JSON key through Gson's SerializedName. All constructor properties default to null, so a
 * key missing from the payload leaves its property null rather than failing the parse. Amounts,
 * rates and dates stay nullable strings and are not converted here, so callers must parse them.
 * Only id and payPeriod are var and can be reassigned after parsing.
 */
package am.idram.library.banking_new.data.response_model

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName string must match the payload key exactly, and several differ from the
 * Kotlin name: NextPaymant binds to nextPayment and Monthlycommission to monthlyCommission.
 * Renaming a property keeps binding intact, but editing a SerializedName string stops that key
 * from filling it. isExtensionAllowed is the only property that is not a string; it is a nullable
 * Boolean.
 */
data class BankingLoanResponseModel(
    @SerializedName("Id") var id: String? = null,
    @SerializedName("State") val state: String? = null,
    @SerializedName("Description") val description: String? = null,
    @SerializedName("Contract") val contract: String? = null,
    @SerializedName("Bmid") val bmid: String? = null,
    @SerializedName("Comref") val comref: String? = null,
    @SerializedName("CloseDate") val closeDate: String? = null,
    @SerializedName("CommissionCur") val commissionCur: String? = null,
    @SerializedName("AgreementNumber") val agreementNumber: String? = null,
    @SerializedName("TermStart") val termStart: String? = null,
    @SerializedName("TermEnd") val termEnd: String? = null,
    @SerializedName("TermDuration") val termDuration: String? = null,
    @SerializedName("LoanAmount") val loanAmount: String? = null,
    @SerializedName("Rate") val rate: String? = null,
    @SerializedName("BalanceAmount") val balanceAmount: String? = null,
    @SerializedName("PrincipalAmount") val principalAmount: String? = null,
    @SerializedName("InterestsAmount") val interestsAmount: String? = null,
    @SerializedName("PenaltyAmount") val penaltyAmount: String? = null,
    @SerializedName("LastPaymentDate") val lastPaymentDate: String? = null,
    @SerializedName("LastPaymentAmount") val lastPaymentAmount: String? = null,
    @SerializedName("PastDueAmount") val pastDueAmount: String? = null,
    @SerializedName("PastDuePrincipalAmount") val pastDuePrincipalAmount: String? = null,
    @SerializedName("PastDueInterestsAmount") val pastDueInterestsAmount: String? = null,
    @SerializedName("NextPaymentDate") val nextPaymentDate: String? = null,
    @SerializedName("NextPaymentAmount") val nextPaymentAmount: String? = null,
    @SerializedName("Currency") val currency: String? = null,
    @SerializedName("Name") val name: String? = null,
    @SerializedName("NextPay") val nextPay: String? = null,
    @SerializedName("NextIntPay") val nextIntPay: String? = null,
    @SerializedName("OverPayFine") val overPayFine: String? = null,
    @SerializedName("Monthlycommission") val monthlyCommission: String? = null,
    @SerializedName("Monthlycommissionamount") val monthlyCommissionAmount: String? = null,
    @SerializedName("NextPaymant") val nextPayment: String? = null,
    @SerializedName("NextIntPaymant") val nextIntPayment: String? = null,
    @SerializedName("PaidAmount") val paidAmount: String? = null,
    @SerializedName("DestId") val destId: String? = null,
    @SerializedName("Destination") val destination: String? = null,
    @SerializedName("Acname") val acname: String? = null,
    @SerializedName("DueMinPerc") val dueMinPerc: String? = null,
    @SerializedName("AccNum") val accNum: String? = null,
    @SerializedName("OffBalanceAmount") val offBalanceAmount: String? = null,
    @SerializedName("OffBalanceIntAmount") val offBalanceIntAmount: String? = null,
    @SerializedName("VETAMD") val vETAMD: String? = null,
    @SerializedName("VETCUR") val vETCUR: String? = null,
    @SerializedName("PenaltyFee") val penaltyFee: String? = null,
    @SerializedName("MinPenaltyFeeValue") val minPenaltyFeeValue: String? = null,
    @SerializedName("MaxPenaltyFeeValue") val maxPenaltyFeeValue: String? = null,
    @SerializedName("IsTimed") val isTimed: String? = null,
    @SerializedName("DueDate") val dueDate: String? = null,
    @SerializedName("DayLeft") val dayLeft: String? = null,
    @SerializedName("PayPeriod") var payPeriod: String? = null,
    @SerializedName("IsExtensionAllowed") val isExtensionAllowed: Boolean? = null,
) {
    // Declared in the body rather than the constructor, so the generated equals, hashCode,
    // toString and copy ignore it. Two loans that differ only in iconColor compare equal, and
    // copy() returns an instance whose iconColor starts as null.
    var iconColor: Int? = null
}
