/*
 * Wraps a response whose payload T comes from JSON key Loan, alongside OpCode and OpDesc.
 */
package am.idram.library.group.data.response_model

import com.google.gson.annotations.SerializedName

data class IdramLoanResponseModel<T>(
    @SerializedName("OpCode")
    val opCode: Int,

    @SerializedName("Loan")
    val result: T,

    @SerializedName("OpDesc")
    val opDesc: String?
)
