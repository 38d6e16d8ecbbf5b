/*
 * Gson maps a loan JSON object onto nullable strings, and one derived property turns the term end
 * date into a timestamp.
 */
package am.idram.library.banking_new.data.response_model

import am.idram.library.util.formattedDateToTimeStamp

import com.google.gson.annotations.SerializedName

data class CombineLoanModel(
    @SerializedName("AccNum") val accountNumber: String?,
    @SerializedName("AgreementId") val agreementId: String?,
    @SerializedName("Description") val description: String?,
    @SerializedName("Rate") val rate: String?,
    @SerializedName("Currency") val currency: String?,
    @SerializedName("PayDeptAmd") val payDeptAmd: String?,
    @SerializedName("NextPaymentDate") val nextPaymentDate: String?,
    @SerializedName("TermEnd") val termEnd: String?,
    @SerializedName("LoanAmount") val loanAmount: String?,
) {
    /**
     * This property has no backing field, so Gson never reads or writes it, and it is recomputed
     * on every access. It passes termEnd with the day.month.year pattern to
     * formattedDateToTimeStamp.
     */
    val termEndTimeStamp: Long get() = formattedDateToTimeStamp(termEnd, "dd.MM.yyyy")
}
