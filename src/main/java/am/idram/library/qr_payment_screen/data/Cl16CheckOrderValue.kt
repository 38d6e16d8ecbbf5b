/*
 * Gson model of an order checked through a QR code. It has a required transaction id and amount,
 * and nullable merchant, description, tip-account and Product details.
 */
package am.idram.library.qr_payment_screen.data

import com.google.gson.annotations.SerializedName

/**
 * These are primitive fields, so if Gson finds no transactionId or amount key it leaves 0 rather
 * than failing.
 */
data class Cl16CheckOrderValue(
    @SerializedName("transactionId")
    val transactionId: Long,
    @SerializedName("amount")
    val amount: Double,
    @SerializedName("memberNumber")
    val memberNumber: String?,
    @SerializedName("merchantName")
    val merchantName: String?,
    @SerializedName("logo")
    val logo: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("merchantId")
    val merchantId: String?,
    @SerializedName("tipAccount")
    val tipAccount: String?,
    @SerializedName("product")
    val product: Product? = null,
)
