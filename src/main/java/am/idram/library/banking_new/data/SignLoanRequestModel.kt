/*
 * Gson-mapped loan-signing request whose properties serialize under capitalized JSON keys; every
 * field is mutable and has a default value.
 */
package am.idram.library.banking_new.data

import com.google.gson.annotations.SerializedName

data class SignLoanRequestModel(
    @SerializedName("RefNumber")
    var refNumber: String? = null,
    @SerializedName("CommissionAccount")
    var commissionAccount: String? = null,
    @SerializedName("SignMessage")
    var signMessage: String? = null,
    @SerializedName("Duration")
    var duration: Int? = 0,
    @SerializedName("Pin")
    var pin: String = ""
)
