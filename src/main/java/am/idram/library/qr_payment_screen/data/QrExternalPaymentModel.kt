/*
 * Parcelable payment model in which every field has a default, so a caller can set only the values
 * it has; isQR defaults to true.
 */
package am.idram.library.qr_payment_screen.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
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
) : Parcelable
