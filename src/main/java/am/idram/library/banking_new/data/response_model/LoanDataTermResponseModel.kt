/*
 * Gson maps the IDLeasingUrl, RefNumber and Context JSON keys onto these three nullable strings.
 */
package am.idram.library.banking_new.data.response_model

import com.google.gson.annotations.SerializedName

data class LoanDataTermResponseModel(
    @SerializedName("IDLeasingUrl")
    val leasingUrl: String?,
    @SerializedName("RefNumber")
    val refNumber: String?,
    @SerializedName("Context")
    val context: String?
)
