/*
 * Request body with Gson keys, also Serializable so it can travel in a Bundle or Intent; qr and
 * region are required, the rest default to null, and all but region can be changed after creation.
 */
package am.idram.library.generalQrPayment.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PfoCheckRequest(
    @SerializedName("qr") var qr: String?,
    @SerializedName("region") val region: String?,
    @SerializedName("qrType") var qrType: Int? = null,
    @SerializedName("requestId") var requestId: String? = null,
    @SerializedName("comAccount") var comAccount: String? = null,
    @SerializedName("source") var source: String? = null,
    @SerializedName("amount") var amount: String? = null,
    @SerializedName("comment") var comment: String? = null,
    @SerializedName("comment2") var comment2: String? = null,
    @SerializedName("providerOnly") var providerOnly: Boolean? = null
) : Serializable
