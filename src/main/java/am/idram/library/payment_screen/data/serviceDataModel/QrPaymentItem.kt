/*
 * Builds the payment-screen item for a QR payment. The constructor sets the base-class state from
 * the scanned QrPaymentInfoModel and replaces paymentParam with a map holding only AccountId.
 * collectAdditionalData later adds tip, title and comment entries to that same map. The optional
 * QrExternalPaymentModel switches the service id and sets hasCallBackUrl from its success URL.
 */
package am.idram.library.payment_screen.data.serviceDataModel

import am.idram.library.R
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.ServiceDataModel
import am.idram.library.payment_screen.data.ServiceInfoDataModel
import am.idram.library.payment_screen.data.TotalDeptModel
import am.idram.library.qr_payment_screen.data.QrExternalPaymentModel
import am.idram.library.qr_payment_screen.data.QrPaymentInfoModel
import am.idram.library.util.getFormattedValue

import android.os.Parcel

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
class QrPaymentItem(
    override val serviceDataModel: ServiceDataModel?,
    val qrPaymentViewModel: QrPaymentInfoModel?,
    val qrExternalPaymentModel: QrExternalPaymentModel?
) : BasePaymentItem(serviceDataModel) {

    init {
        totalDebtKey = R.string.bill_key
        hasCallBackUrl = qrExternalPaymentModel?.EDP_URL_SUCCESS != null
        favoriteButtonEnabled = false
        // A missing amountValue is formatted from an empty string. deptAmount stays null when the
        // value isn't a valid number.
        totalDept = TotalDeptModel(getFormattedValue(qrPaymentViewModel?.amountValue ?: ""))
        deptAmount = qrPaymentViewModel?.amountValue?.toBigDecimalOrNull()
        // The amount field is shown only when the QR carries no numeric amount. For example, null
        // or "abc" shows it, while "2500" hides it.
        showAmountField = qrPaymentViewModel?.amountValue?.toDoubleOrNull() == null
        title = qrPaymentViewModel?.receiverName
        // The id is 115 when an external payment model is present and 90 otherwise.
        serviceId = if (qrExternalPaymentModel == null) 90 else 115
        paymentParam = mutableMapOf(
            "AccountId" to (qrPaymentViewModel?.receiverId ?: "")
        )
    }

    override fun hasTip(): Boolean {
        return qrPaymentViewModel?.hasTip == true
    }

    override fun collectAdditionalData() {
        // Tip entries are only added when a tip receiver id is present. tipAmount comes from the
        // base class.
        if (!qrPaymentViewModel?.tipReceiverId.isNullOrEmpty()) {
            paymentParam["TipAccountId"] = qrPaymentViewModel?.tipReceiverId ?: ""
            paymentParam["TipAmount"] = tipAmount
        }
        paymentParam["Title"] = qrPaymentViewModel?.title ?: ""
        // Comments is always sent blank.
        paymentParam["Comments"] = ""
    }

    override fun serviceTitle(): ServiceInfoDataModel? {
        return ServiceInfoDataModel(qrPaymentViewModel?.receiverName, null)
    }

    companion object : Parceler<QrPaymentItem> {

        override fun QrPaymentItem.write(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(serviceDataModel, flags)
            parcel.writeParcelable(qrPaymentViewModel, flags)
            parcel.writeParcelable(qrExternalPaymentModel, flags)
        }

        override fun create(parcel: Parcel): QrPaymentItem {
            return QrPaymentItem(
                parcel.readParcelable(ServiceDataModel::class.java.classLoader),
                parcel.readParcelable(QrPaymentInfoModel::class.java.classLoader),
                parcel.readParcelable(QrExternalPaymentModel::class.java.classLoader),
            )
        }
    }
}
