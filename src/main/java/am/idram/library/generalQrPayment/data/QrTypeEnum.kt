/*
 * Pairs each QR option with a string resource and a drawable resource from R.
 */
package am.idram.library.generalQrPayment.data

import am.idram.library.R

enum class QrTypeEnum(val titleRes: Int, val imageRes: Int) {
    SCAN_TO_PAY(R.string.scan_to_pay_key, R.drawable.ic_scan_to_pay),
    PAYMENT_QR(R.string.payment_qr_key, R.drawable.ic_payment_qr),
}
