/*
 * Gson-mapped loan-signing response that carries only a nullable message.
 */
package am.idram.library.banking_new.data

import com.google.gson.annotations.SerializedName

data class SignLoanResponseModel(
    @SerializedName("Message")
    val message: String?
)
