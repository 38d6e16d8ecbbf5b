/*
 * Builds a payment item for QR payments from either an Idram QR check response or a partner check
 * response, with idramQr choosing which one drives each step. init sets a first display state with
 * content hidden and a fixed service id. updateData then fills in the title, amounts, service id
 * and a fresh paymentParam map for the chosen branch, and shows the content. collectAdditionalData
 * adds more branch-specific keys to paymentParam, so it must run after updateData, which replaces
 * that map. Partner promo amounts are summed into a discount that lowers the partner debt amount,
 * and a custom Parceler stores the partner response as JSON.
 */
package am.idram.library.payment_screen.data.serviceDataModel

import am.idram.library.R
import am.idram.library.generalQrPayment.data.QrPartnerCheckFullResponse
import am.idram.library.generalQrPayment.data.QrSuccessDialogModel
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.DebtDetailModel
import am.idram.library.payment_screen.data.ServiceDataModel
import am.idram.library.payment_screen.data.ServiceInfoDataModel
import am.idram.library.payment_screen.data.TotalDeptModel
import am.idram.library.qr_payment_screen.data.QrCheckFullResponse
import am.idram.library.util.QR_PAYMENT_SERVICE_ID
import am.idram.library.util.formatMoney
import am.idram.library.util.getFormattedValue

import android.os.Parcel
import android.text.TextUtils

import com.google.gson.Gson

import java.math.BigDecimal

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

/**
 * Only the four constructor fields are parceled, so a restored item shows init's state until
 * updateData is called again.
 */
@Parcelize
class OneQrPaymentItem(
    override val serviceDataModel: ServiceDataModel?,
    var qrPaymentInfoModel: QrCheckFullResponse?,
    var qrPartnerCheckFullResponse: QrPartnerCheckFullResponse? = null,
    var idramQr: Boolean = false
) : BasePaymentItem(serviceDataModel) {

    /**
     * Partner values win over Idram values here. For example, a partner amount of "1,000" does not
     * parse because of the comma, so deptAmount falls back to the Idram amount; updateData strips
     * commas before parsing.
     */
    init {
        showContent = false
        totalDebtKey = R.string.bill_key
        favoriteButtonEnabled = false
        showAmountField = false
        title = qrPartnerCheckFullResponse?.title ?: qrPaymentInfoModel?.description
        totalDept = TotalDeptModel(getFormattedValue(qrPaymentInfoModel?.amount ?: ""))
        deptAmount = qrPartnerCheckFullResponse?.amount?.toBigDecimalOrNull()
            ?: qrPaymentInfoModel?.amount?.toBigDecimalOrNull()
        // This fixed id only lasts until updateData, which uses the response's serviceId or -1.
        serviceId = 142
        hasCallBackUrl = !TextUtils.isEmpty(qrPaymentInfoModel?.callbackUrlScheme)
        loadingText = R.string.please_wait_qr_key
    }

    /**
     * Sums every promo's promoAmount after removing commas, and an amount that does not parse adds
     * 0. For example, "1,200" and "300.5" give 1500.5, while a missing response or promo list
     * gives 0.0.
     */
    private val discount: Double
        get() {
            var totalDiscount = 0.0
            qrPartnerCheckFullResponse?.promos?.forEach { promo ->
                if (!TextUtils.isEmpty(promo.promoAmount)) {
                    val discountAmount =
                        promo.promoAmount?.replace(",", "")?.toDoubleOrNull() ?: 0.0
                    totalDiscount += discountAmount
                }
            }
            return totalDiscount
        }

    private val discountInfo: String
        get() = "- ${getFormattedValue(formatMoney(discount))}  AMD"

    /**
     * For Idram QR, the tip keys are added only when a tip account exists and OrderId only when it
     * is non-null, and the early return keeps the partner keys out.
     */
    override fun collectAdditionalData() {
        if (idramQr) {
            if (hasTip()) {
                paymentParam["TipAmount"] = tipAmount
                paymentParam["TipAccountId"] = qrPaymentInfoModel?.tipAccount.orEmpty()
            }
            qrPaymentInfoModel?.orderId.let {
                if (it != null) {
                    paymentParam["OrderId"] = it
                }
            }
            return
        }
        // Partner keys default to empty strings, so all four keys are always present.
        with(paymentParam) {
            put("ReceiverAccountId", qrPartnerCheckFullResponse?.receiverAccountId ?: "")
            put("Title", qrPartnerCheckFullResponse?.title ?: "")
            put("RefName", qrPartnerCheckFullResponse?.refName ?: "")
            put("RequestId", qrPartnerCheckFullResponse?.requestId ?: "")
        }
    }

    override fun describeContents() = 0

    /**
     * Returns at most one volume row, built from the product's quantity and unit, or an empty list
     * when there is no product.
     */
    override fun getDebtDetails(): List<DebtDetailModel> {
            val debtDetails = mutableListOf<DebtDetailModel>()
            qrPaymentInfoModel
                ?.product
                ?.run {
                    debtDetails.add(
                        DebtDetailModel(
                            R.string.volume_key,
                            quantity.toString(),
                            uom,
                            true
                        )
                    )
                }
            return debtDetails
        }

    /**
     * Built only from the partner response, and the discount line is included only when the promo
     * total is non-zero.
     */
    val dialogInfo: QrSuccessDialogModel
        get() = QrSuccessDialogModel(
            "${qrPartnerCheckFullResponse?.amount} AMD",
            "(${qrPartnerCheckFullResponse?.originalAmount} ${qrPartnerCheckFullResponse?.currency})",
            "1 ${qrPartnerCheckFullResponse?.currency} = ${qrPartnerCheckFullResponse?.rate} AMD",
            qrPartnerCheckFullResponse?.merchantName,
            if (discount != 0.0) discountInfo
            else null
        )

    override fun getFuelCurrency(): String = qrPaymentInfoModel?.product?.uom ?: ""

    override fun getFuelVolume(): Double = qrPaymentInfoModel?.product?.quantity ?: 0.0

    override fun getUnitPrice(): Double = qrPaymentInfoModel?.product?.unitPrice ?: 0.0

    override fun hasTip() = !TextUtils.isEmpty(qrPaymentInfoModel?.tipAccount)

    override fun mainServiceTitle(): Any = R.string.invoice_payment_title_key

    /**
     * The merchant name comes from whichever response idramQr selects.
     */
    override fun serviceTitle(): ServiceInfoDataModel? =
        ServiceInfoDataModel(
            if (idramQr) qrPaymentInfoModel?.merchantName else qrPartnerCheckFullResponse?.merchantName,
            null
        )

    /**
     * Call this once the responses are loaded, because each branch assigns a new paymentParam and
     * drops any earlier entries.
     */
    fun updateData() {
        totalDebtKey = R.string.bill_key
        showContent = true

        if (idramQr) {
            title = qrPaymentInfoModel?.description ?: qrPaymentInfoModel?.merchantName
            // "1,500.00" becomes 1500.0, which sets the formatted total and deptAmount as
            // BigDecimal("1500.0"). An amount that does not parse leaves init's values in place.
            qrPaymentInfoModel?.amount?.replace(",", "")?.toDoubleOrNull()?.let {
                totalDept = TotalDeptModel(getFormattedValue(formatMoney(it)))
                deptAmount = BigDecimal(it.toString())
            }

            serviceId = qrPaymentInfoModel?.serviceId ?: -1
            // Shows the amount field only when the amount is missing or does not parse, so the
            // user can enter one.
            showAmountField = qrPaymentInfoModel?.amount?.replace(",", "")?.toBigDecimalOrNull() == null
            val params = mutableMapOf<String, Any>().apply {
            qrPaymentInfoModel?.merchantId?.let { put("MemberCode", it) }
            qrPaymentInfoModel?.transactionId?.let { put("TransactionId", it.toLong()) }
            qrPaymentInfoModel?.receiverAccountId?.let { put("ReceiverAccountId", it) }
            qrPaymentInfoModel?.requestId?.let { put("RequestId", it) }
            qrPaymentInfoModel?.title?.let { put("Title", it) }
            // For this service, AccountId is added and Title is overwritten by orderId when one is
            // present.
            if (qrPaymentInfoModel?.serviceId == QR_PAYMENT_SERVICE_ID) {
                qrPaymentInfoModel?.merchantId?.let { put("AccountId", it) }
                qrPaymentInfoModel?.orderId?.let { put("Title", it) }
            }
            }
            paymentParam = params
            hasCallBackUrl = !TextUtils.isEmpty(qrPaymentInfoModel?.callbackUrlScheme)
        } else {
            serviceId = qrPartnerCheckFullResponse?.serviceId ?: -1
            // With an amount of "10,000" and a discount of 1500, deptAmount becomes 8500.0.
            // totalDept still shows the undiscounted amount string along with the original amount
            // and the rate.
            qrPartnerCheckFullResponse?.amount?.replace(",", "")?.toDoubleOrNull()?.let {
                val discountTotal = it - discount
                totalDept = TotalDeptModel(
                    qrPartnerCheckFullResponse?.amount,
                    "(${qrPartnerCheckFullResponse?.originalAmount} ${qrPartnerCheckFullResponse?.currency})",
                    "1 ${qrPartnerCheckFullResponse?.currency} = ${qrPartnerCheckFullResponse?.rate} AMD"
                )
                deptAmount = BigDecimal(discountTotal.toString())
            }

            // Discounts appear as a single row holding the promo total, and deptInfo is set only
            // when promos exist.
            if (qrPartnerCheckFullResponse?.promos?.isNotEmpty() == true) {
                val discounts = mutableListOf<DebtDetailModel>()
                discounts.add(
                    DebtDetailModel(
                        R.string.alipay_plus_discounts_key,
                        discountInfo
                    )
                )
                deptInfo = discounts
            }
            // Only ReceiverAccountId is set here, and collectAdditionalData adds the other partner
            // keys.
            paymentParam = mutableMapOf<String, Any>().apply {
                put("ReceiverAccountId", qrPartnerCheckFullResponse?.receiverAccountId ?: "")
            }
        }
    }

    companion object : Parceler<OneQrPaymentItem> {
        /**
         * Gson writes a null partner response as "null" and reads that back as null, so the
         * optional field survives the round trip.
         */
        override fun create(parcel: Parcel): OneQrPaymentItem {
            return OneQrPaymentItem(
                parcel.readParcelable<ServiceDataModel>(ServiceDataModel::class.java.classLoader),
                parcel.readParcelable<QrCheckFullResponse>(QrCheckFullResponse::class.java.classLoader),
                Gson().fromJson(parcel.readString(), QrPartnerCheckFullResponse::class.java),
                parcel.readInt() != 0
            )
        }

        /**
         * Field order here must match the reads in create. All four constructor fields are
         * written, and init runs again on the restored values.
         */
        override fun OneQrPaymentItem.write(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(serviceDataModel, flags)
            parcel.writeParcelable(qrPaymentInfoModel, flags)
            parcel.writeString(Gson().toJson(qrPartnerCheckFullResponse))
            // The boolean is stored as an int, and create treats any non-zero value as true.
            parcel.writeInt(if (idramQr) 1 else 0)
        }
    }
}
