/*
 * Gson request model of payer details for a QR order. Every field is nullable and defaults to
 * null, so callers can set any subset.
 */
package am.idram.library.qr_payment_screen.data

import com.google.gson.annotations.SerializedName

/**
 * Some JSON keys differ from the property names: paymentMethod is written as "payMethod" and
 * qrOrderId as the capitalised "QrOrderId".
 */
data class Cl16AddPayerInfoQr(
    @SerializedName("table")
    val table: String? = null,
    @SerializedName("memberNumber")
    val memberNumber: String? = null,
    @SerializedName("payMethod")
    val paymentMethod: String? = null,
    @SerializedName("serviceMemberId")
    val serviceMemberId: String? = null,
    @SerializedName("amount")
    val amount: String? = null,
    @SerializedName("QrOrderId")
    val qrOrderId: String? = null,
)
