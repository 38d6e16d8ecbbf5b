/*
 * Turns a QR payment info model into a payment item, filling the base item's title, bill amount,
 * service id and request parameters from the model's receiver, amount, product and tip fields.
 * init derives these once; updateData derives them again and replaces paymentParam with the
 * receiver and transaction ids. collectAdditionalData adds tip and order entries to that map, so
 * it must run after updateData, or they are lost. The custom Parceler writes only the two models,
 * and init rebuilds the rest on create.
 */
package am.idram.library.payment_screen.data.serviceDataModel

import am.idram.library.R
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.DebtDetailModel
import am.idram.library.payment_screen.data.ServiceDataModel
import am.idram.library.payment_screen.data.ServiceInfoDataModel
import am.idram.library.payment_screen.data.TotalDeptModel
import am.idram.library.qr_payment_screen.data.QrPaymentInfoModel
import am.idram.library.util.QR_CASHBACK_PAYMENT_SERVICE_ID
import am.idram.library.util.formatMoney
import am.idram.library.util.getFormattedValue

import android.os.Parcel
import android.text.TextUtils

import java.math.BigDecimal

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
class Cl16PaymentItem(
    override val serviceDataModel: ServiceDataModel?,
    var qrPaymentInfoModel: QrPaymentInfoModel?) : BasePaymentItem(serviceDataModel) {


    init {
        totalDebtKey = R.string.bill_key
        favoriteButtonEnabled = false
        title = qrPaymentInfoModel?.title

        val formattedValue = getFormattedValue(qrPaymentInfoModel?.amountValue ?: "")
        totalDept = TotalDeptModel(formattedValue)
        // Null when the amount is missing or not numeric, including comma-grouped text: "1,500"
        // gives null here, while updateData strips the comma and gets 1500.
        deptAmount = qrPaymentInfoModel?.amountValue?.toBigDecimalOrNull()
        serviceId = QR_CASHBACK_PAYMENT_SERVICE_ID
        // TextUtils.isEmpty treats null as empty, so a missing model or scheme gives false.
        hasCallBackUrl = !TextUtils.isEmpty(qrPaymentInfoModel?.callbackUrlScheme)
    }

    override fun serviceTitle(): ServiceInfoDataModel? {
        return ServiceInfoDataModel(qrPaymentInfoModel?.receiverName, null)
    }

    override fun mainServiceTitle(): Any {
        return R.string.invoice_payment_title_key
    }

    /**
     * Both product getters fall back to zero or an empty unit when the model or product is null.
     */
    override fun getUnitPrice(): Double = qrPaymentInfoModel?.product?.unitPrice ?: 0.0

    override fun getFuelVolume(): Double = qrPaymentInfoModel?.product?.quantity ?: 0.0

    override fun getDebtDetails(): List<DebtDetailModel> {
            val detailList = mutableListOf<DebtDetailModel>()
            // Empty list without a product, otherwise one volume row.
            qrPaymentInfoModel?.product?.apply {
                detailList.add(
                    DebtDetailModel(
                        R.string.volume_key,
                        quantity.toString(),
                        uom,
                        true
                    ))
            }
            return detailList
        }

    override fun getFuelCurrency(): String = qrPaymentInfoModel?.product?.uom ?: ""

    override fun collectAdditionalData() {
        if(hasTip()) {
            // Tip fields are sent only when hasTip passes; the tip account falls back to an empty
            // string.
            paymentParam["TipAmount"] = tipAmount
            paymentParam["TipAccountId"] = qrPaymentInfoModel?.tipReceiverId ?: ""
        }
        qrPaymentInfoModel?.orderId?.let {
            paymentParam["OrderId"] = it
        }
    }

    override fun hasTip(): Boolean {
        return with(qrPaymentInfoModel)  {

            // Needs a non-empty tip receiver and the flag set to true; a null model gives false.
            !TextUtils.isEmpty(this?.tipReceiverId) && this?.hasTip == true
        }
    }



    fun updateData() {
        totalDebtKey = R.string.bill_key
        title = qrPaymentInfoModel?.title
        val amountValue = qrPaymentInfoModel?.amountValue
        // "1,250.5" becomes 1250.5; unparsable text keeps the earlier totals.
        val formattedAmountValue =  amountValue?.replace(",", "")?.toDoubleOrNull()
        if (formattedAmountValue != null) {
            totalDept = TotalDeptModel(getFormattedValue(formatMoney(formattedAmountValue)))
            deptAmount = BigDecimal(formattedAmountValue.toString())
        }
        serviceId = QR_CASHBACK_PAYMENT_SERVICE_ID
        // Replaces the whole map, dropping any earlier entries.
        paymentParam = mutableMapOf(
            "MemberCode" to (qrPaymentInfoModel?.receiverId ?: ""),
            "TransactionId" to (qrPaymentInfoModel?.transactionId ?: "")
        )
    }

    companion object : Parceler<Cl16PaymentItem> {
        /**
         * Reads in the same order that write stores them.
         */
        override fun create(parcel: Parcel): Cl16PaymentItem {
            return Cl16PaymentItem(
                parcel.readParcelable(ServiceDataModel::class.java.classLoader),
                parcel.readParcelable(QrPaymentInfoModel::class.java.classLoader)
            )
        }

        override fun Cl16PaymentItem.write(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(serviceDataModel, flags)
            parcel.writeParcelable(qrPaymentInfoModel, flags)
        }
    }
}
