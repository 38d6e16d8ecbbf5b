/*
 * Gson reads the JSON ProcessId field into this single processId holder.
 */
package am.idram.library.banking_new.data.response_model

import com.google.gson.annotations.SerializedName

data class CreateLoanProcessResponseModel(@SerializedName("ProcessId")val processId: String)
