/*
 * Gson model that wraps a scanned QR payload, sent under the JSON key "qr".
 */
package am.idram.library.qr_payment_screen.data

import com.google.gson.annotations.SerializedName

data class CheckOneQrPayment(
    @SerializedName("qr")
    var qrInfo: String
)
