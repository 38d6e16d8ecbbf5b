/*
 * Holds two strings that Gson maps by their annotated keys; GetLoanPartners fills getLoanCompanies
 * despite the different names.
 */
package am.idram.library.network.pathModel

import com.google.gson.annotations.SerializedName

data class LoanRequestModel(
    @SerializedName("GetLoanPartners")
    val getLoanCompanies: String,
    @SerializedName("CreateLoanRequest")
    val createLoanRequest: String
)
