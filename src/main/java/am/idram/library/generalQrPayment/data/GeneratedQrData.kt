/*
 * Holds a payment code with its barcode and QR bitmaps, each nullable.
 */
package am.idram.library.generalQrPayment.data

import android.graphics.Bitmap

data class GeneratedQrData(
    val paymentCode: String?,
    val barcode: Bitmap?,
    val qrcode: Bitmap?
)
