package am.idram.library.generalQrPayment.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable, so it can be passed in an Intent or Bundle.
 */
data class PfoCheckRequest(
    @SerializedName("qr") var qr: String?,
    @SerializedName("region") val region: String?,
    @SerializedName("qrType") var qrType: Int? = null,
    @SerializedName("requestId") var requestId: String? = null
) : Serializable
