/*
 * Gson-read response carrying a URL plus an operation code and its description; every field is
 * nullable.
 */
package am.idram.library.loan_topup.data.response_model

import com.google.gson.annotations.SerializedName

data class LoanAmountResponseModel(
    @SerializedName("Url") val url: String?,
    @SerializedName("OpCode") val opCode: Int?,
    @SerializedName("OpDesc") val opDesc: String?,
)
