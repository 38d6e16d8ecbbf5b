/*
 * Gson request body; region must be given, content defaults to null, and bankAccount and bindingId
 * stay mutable for later filling.
 */
package am.idram.library.generalQrPayment.data

import com.google.gson.annotations.SerializedName

data class CheckUmpRequestModel(
    @SerializedName("content") val content: String? = null,
    @SerializedName("region") val region: String?,
    @SerializedName("bankAccount") var bankAccount: String? = null,
    @SerializedName("bindingId") var bindingId: String? = null,
)
