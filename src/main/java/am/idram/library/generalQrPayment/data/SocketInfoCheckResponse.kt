/*
 * Gson fills these fields from a socket check payload by exact, case-sensitive key, so logo needs
 * a lowercase key while the others are capitalized; only refNumber is non-nullable.
 */
package am.idram.library.generalQrPayment.data

import com.google.gson.annotations.SerializedName

data class SocketInfoCheckResponse(
    @SerializedName("RefNumber") val refNumber: String,
    @SerializedName("Context") val context: String?,
    @SerializedName("logo") val logo: String?,
    @SerializedName("MerchantName") val merchantName: String?,
    @SerializedName("IsNewFlow") val isNewFlow: Boolean?,
)
