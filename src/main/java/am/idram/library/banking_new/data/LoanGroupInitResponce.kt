/*
 * Gson-mapped reply holding a reference number and a context string.
 */
package am.idram.library.banking_new.data

import com.google.gson.annotations.SerializedName

data class LoanGroupInitResponce(
    @SerializedName("RefNumber") val refNumber: String,
    @SerializedName("Context") val context: String
)
