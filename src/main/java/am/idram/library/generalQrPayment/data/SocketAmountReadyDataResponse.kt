/*
 * Gson maps the Result, OpCode, OpDesc and ServiceId JSON keys of an amount-ready socket payload
 * onto these fields.
 */
package am.idram.library.generalQrPayment.data

import com.google.gson.annotations.SerializedName

data class SocketAmountReadyDataResponse(
    @SerializedName("Result") val socketAmountReadyResultResponse: QrPartnerCheckFullResponse,
    @SerializedName("OpCode") val opCode: Int,
    @SerializedName("OpDesc") val opDesc: String,
    @SerializedName("ServiceId") val serviceId: Int,
)
