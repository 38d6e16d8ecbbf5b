/*
 * Gson model for the result of checking one QR code. It carries reference, context, merchant name
 * and logo strings, plus an IsNewFlow flag that is nullable and can be absent.
 */
package am.idram.library.qr_payment_screen.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Implementing java.io.Serializable lets instances go through Java serialization, for example as
 * Android Bundle extras.
 */
class CheckOneQrResponse(
    @SerializedName("RefNumber")
    val refNumber: String,
    @SerializedName("Context")
    val context: String,
    @SerializedName("MerchantName")
    val merchantName: String,
    @SerializedName("Logo")
    val logo: String,
    @SerializedName("IsNewFlow")
    val isNewFlow :Boolean?
) : Serializable
