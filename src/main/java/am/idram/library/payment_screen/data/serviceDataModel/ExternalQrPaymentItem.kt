/*
 * Turns QR payment data from outside into a payment item with a fixed bill amount. The init block
 * sets the base class's display and payment state once, and the overrides only read the QR data.
 * The Parceler writes and reads both models in the same order.
 */
package am.idram.library.payment_screen.data.serviceDataModel

import am.idram.library.R
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.ServiceDataModel
import am.idram.library.payment_screen.data.ServiceInfoDataModel
import am.idram.library.payment_screen.data.TotalDeptModel
import am.idram.library.qr_payment_screen.data.QrExternalPaymentData
import am.idram.library.util.EXTERNAL_PAYMENT_SERVICE_ID
import am.idram.library.util.formatMoney
import am.idram.library.util.getFormattedValue
import android.os.Parcel
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
class ExternalQrPaymentItem(
	override val serviceDataModel: ServiceDataModel?,
	val qrExternalPaymentData: QrExternalPaymentData?,
) : BasePaymentItem(serviceDataModel) {

	init {
		totalDebtKey = R.string.bill_key
		favoriteButtonEnabled = false
		// True when either callback field is present.
		hasCallBackUrl = qrExternalPaymentData?.callbackUrlScheme != null || qrExternalPaymentData?.callbackUrl != null
		// Commas are stripped before parsing, so "1,500.50" becomes 1500.50. Text that still fails
		// to parse gives null.
		val transferAmount = qrExternalPaymentData?.amount
			?.replace(",", "")
			?.toBigDecimalOrNull()
		totalDept = TotalDeptModel(formatMoney(transferAmount).getFormattedValue())
		deptAmount = transferAmount
		// The amount comes only from the QR data, so the amount input is hidden.
		showAmountField = false
		title = R.string.invoice_payment_title_key
		serviceId = EXTERNAL_PAYMENT_SERVICE_ID
		// Replaces any parameters set by the base, leaving only AccountId. A missing receiver id
		// becomes an empty string.
		paymentParam = mutableMapOf<String, Any>("AccountId" to (qrExternalPaymentData?.receiverId ?: ""))
	}

	/**
	 * A null flag or model counts as no tip.
	 */
	override fun hasTip(): Boolean = qrExternalPaymentData?.hasTip == true

	override fun serviceTitle(): ServiceInfoDataModel? =
		ServiceInfoDataModel(qrExternalPaymentData?.receiverName, null)

	/**
	 * Read order in create must match write order.
	 */
	companion object : Parceler<ExternalQrPaymentItem> {
		override fun create(parcel: Parcel): ExternalQrPaymentItem =
			ExternalQrPaymentItem(
				parcel.readParcelable(ServiceDataModel::class.java.classLoader),
				parcel.readParcelable(QrExternalPaymentData::class.java.classLoader)
			)

		override fun ExternalQrPaymentItem.write(parcel: Parcel, flags: Int) {
			parcel.writeParcelable(serviceDataModel, flags)
			parcel.writeParcelable(qrExternalPaymentData, flags)
		}
	}
}
