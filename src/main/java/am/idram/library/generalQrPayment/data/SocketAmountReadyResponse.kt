/*
 * Gson envelope of a socket message whose Data key nests SocketAmountReadyDataResponse; all four
 * fields are nullable.
 */
package am.idram.library.generalQrPayment.data

import com.google.gson.annotations.SerializedName

data class SocketAmountReadyResponse(
    @SerializedName("Direction") val direction: Int?,
    @SerializedName("Target") val target: String?,
    @SerializedName("Method") val method: String?,
    @SerializedName("Data") val data: SocketAmountReadyDataResponse?,
)
