/*
 * Builds the payment-screen item for police and parking fines from a PoliceFinePaymentModel. The
 * constructor derives the prefilled amount. The overridden hooks turn the model's fields and the
 * shared paymentParam map into debt rows, info rows and extra request parameters. serviceInfo
 * reads BadgeId and PinCode from paymentParam, and collectAdditionalData writes Number and
 * CustomerName into it. The companion Parceler writes and reads the two constructor arguments in
 * the same order.
 */
package am.idram.library.payment_screen.data.serviceDataModel

import am.idram.library.R
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.DebtDetailModel
import am.idram.library.payment_screen.data.ServiceDataModel
import am.idram.library.payment_screen.data.ServiceInfoDataModel
import am.idram.library.payment_screen.data.ServiceInfoModel
import am.idram.library.service_new.data.PoliceFinePaymentModel
import am.idram.library.util.PARKING_FINE_SERVICE_ID
import am.idram.library.util.formatPaymentDate
import am.idram.library.util.formatToDecimal

import android.os.Parcel
import android.text.TextUtils

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
class PoliceFeesPaymentItem(
    override val serviceDataModel: ServiceDataModel?,
    val policeFeesPaymentModel: PoliceFinePaymentModel?
) : BasePaymentItem(serviceDataModel) {

    init {
        // A "0" fine amount falls back to the model's amount, or to an empty string when that is
        // null. For example, debtAmount "0" with amount "5000" formats "5000". A null debtAmount
        // leaves the result null.
        val debtAmount = policeFeesPaymentModel?.debtAmount?.let {
            formatToDecimal(it.takeUnless { it == "0" } ?: (policeFeesPaymentModel.amount ?: ""))
        }
        // Service 62 takes the fine amount, other services the remaining debt
        val debtRest = when {
            serviceDataModel?.serviceId == PARKING_FINE_SERVICE_ID -> debtAmount
            else -> policeFeesPaymentModel?.debtAmountRest?.let {
                // A "0" remaining debt is formatted from an empty string instead.
                formatToDecimal(it.takeUnless { d -> d == "0" } ?: "")
            }
        }
        // deptAmount is only overwritten by a positive value, so null or zero keeps whatever the
        // base class set. A value of 1500.0 becomes BigDecimal 1500.0 through its string form
        // "1500.0".
        if (debtRest != null && debtRest > 0.0) {
            deptAmount = debtRest.toString().toBigDecimal()
        }
    }

    override fun getDebtDetails(): List<DebtDetailModel> {
        val debtDetails = ArrayList<DebtDetailModel>()
        // A null debtAmount passes this check, but the let below skips it. Values are shown raw,
        // not formatted.
        if (policeFeesPaymentModel?.debtAmount != "0") {
            policeFeesPaymentModel?.debtAmount?.let {
                debtDetails.add(DebtDetailModel(R.string.fine_amount_key_for_pay_view, it, R.string.amd_key))
            }
        }
        // The remaining-debt row is added even when it is "0", unlike the fine row above.
        policeFeesPaymentModel?.debtAmountRest?.let {
            debtDetails.add(DebtDetailModel(R.string.due_amount_to_be_paid_key, it, R.string.amd_key))
        }
        return debtDetails
    }

    override fun getDebtDetailsTitle(): Pair<Any, String> {
        return Pair(R.string.debt_detail_key, formatPaymentDate(policeFeesPaymentModel?.debtDate))
    }

    override fun serviceInfo(): List<ServiceInfoModel> {
        val serviceInfo = ArrayList<ServiceInfoModel>()
        val info = ServiceInfoModel(
            R.string.plate_number_key,
            policeFeesPaymentModel?.vehicleNumber ?: policeFeesPaymentModel?.number
        )
        serviceInfo.add(info)

        val decisionValue = ServiceInfoModel(R.string.decision_number_key,
            policeFeesPaymentModel?.actNum,
            paymentParam.containsKey("PinCode"))
        serviceInfo.add(decisionValue)

        // A missing BadgeId gives null, which TextUtils.isEmpty treats as empty, so the row is
        // skipped.
        if (!TextUtils.isEmpty(paymentParam["BadgeId"]?.toString())) {
            val badgeValue = ServiceInfoModel(
                R.string.badge_id_key,
                paymentParam["BadgeId"].toString())
            serviceInfo.add(badgeValue)
        }
        return serviceInfo
    }

    override fun collectAdditionalData() {
        // Null fields are sent as empty strings.
        paymentParam["Number"] = policeFeesPaymentModel?.number ?: ""
        paymentParam["CustomerName"] = policeFeesPaymentModel?.customerName ?: ""
    }

    override fun serviceTitle(): ServiceInfoDataModel {
        return ServiceInfoDataModel(title, null)
    }

    override fun getCustomerName(): String? {
        return policeFeesPaymentModel?.customerName
    }
    companion object : Parceler<PoliceFeesPaymentItem> {

        override fun PoliceFeesPaymentItem.write(parcel: Parcel, flags: Int) {
            // The write order must match the read order in create below.
            parcel.writeParcelable(serviceDataModel, flags)
            parcel.writeParcelable(policeFeesPaymentModel, flags)
        }

        override fun create(parcel: Parcel): PoliceFeesPaymentItem {
            return PoliceFeesPaymentItem(
                parcel.readParcelable(ServiceDataModel::class.java.classLoader),
                parcel.readParcelable(PoliceFinePaymentModel::class.java.classLoader),
            )
        }
    }
}
