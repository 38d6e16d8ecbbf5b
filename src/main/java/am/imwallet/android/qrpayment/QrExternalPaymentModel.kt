/*
 * Holds an external payment request's fields. Every field has a default, with isQR true, so an
 * instance can be built with no arguments.
 */
package am.imwallet.android.qrpayment

data class QrExternalPaymentModel(
        val ADDITIONAL_PARAMS: String = "",
        val EDP_AMOUNT: Double = 0.0,
        val EDP_BILL_NO: String = "",
        val EDP_DESCRIPTION: String = "",
        val EDP_REC_ACCOUNT: String = "",
        val EDP_URL_CONFIRM: String = "",
        val EDP_URL_FAIL: String = "",
        val EDP_URL_SUCCESS: String = "",
        val isQR: Boolean = true
)
