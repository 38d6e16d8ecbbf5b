/*
 * Adapts a fixed-line phone bill model into a payment item for the payment screen. On construction
 * it takes the debt from the model's remaining debt or, failing that, its full debt. Its overrides
 * turn the same model into the request for adding the item to a group, the debt rows and title,
 * the favourite-match map, the info rows and the operator logo and title. The companion Parceler
 * writes and reads just the two constructor values, in one fixed order.
 */
package am.idram.library.payment_screen.data.serviceDataModel

import am.idram.library.R
import am.idram.library.payment_screen.data.AddItemToGroupRequestModel
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.DebtDetailModel
import am.idram.library.payment_screen.data.ServiceDataModel
import am.idram.library.payment_screen.data.ServiceInfoDataModel
import am.idram.library.payment_screen.data.ServiceInfoModel
import am.idram.library.payment_screen.data.TotalDeptModel
import am.idram.library.service_new.data.FixedPhonePaymentModel
import am.idram.library.util.FIXED_PHONE_TEAM_SERVICE_ID
import am.idram.library.util.UCOM_FIXED_SERVICE_ID
import am.idram.library.util.VIVACELL_MTS_SERVICE_ID
import am.idram.library.util.formatPaymentDate
import am.idram.library.util.formatToDecimal

import android.os.Parcel

import java.math.BigDecimal

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
class FixedPhonePaymentItem(override val serviceDataModel: ServiceDataModel?,
                            val fixedPhoneModel: FixedPhonePaymentModel?) : BasePaymentItem(serviceDataModel) {

    init {
        // The remaining debt takes precedence over the full debt amount
        val debtAmount = fixedPhoneModel?.debtAmount?.formatToDecimal()
        // Any non-null remaining debt wins, even zero; the full debt is used only when it is above
        // 0.0, so a zero or missing debt leaves the inherited values as they were.
        if (fixedPhoneModel?.debtAmountRest != null) {
            val debtAmountRest = fixedPhoneModel.debtAmountRest.formatToDecimal()
            totalDept = TotalDeptModel(fixedPhoneModel.debtAmountRest)
            // Building the BigDecimal from the formatted value's string keeps the printed decimal
            // digits, e.g. 1500.5 becomes "1500.5", rather than the raw binary double.
            deptAmount = BigDecimal(debtAmountRest.toString())
        } else if (debtAmount != null && debtAmount > 0.0) {
            totalDept = TotalDeptModel(fixedPhoneModel?.debtAmount)
            deptAmount = BigDecimal(debtAmount.toString())
        }
    }

    override fun addItemModel(): AddItemToGroupRequestModel {
        val map = hashMapOf<String, Any?>()

        // Each non-empty saved parameter key is mapped to the customer id, so with no saved keys
        // the request goes out with an empty params map.
        savedParams.keys.filter { !it.isNullOrEmpty() }.forEach {
            map[it] = fixedPhoneModel?.customerId
        }

        return AddItemToGroupRequestModel(serviceId = serviceId,
                params = map,
                name = null)
    }

    override fun getDebtDetails(): List<DebtDetailModel> = mutableListOf<DebtDetailModel>().apply {
            add(DebtDetailModel(R.string.debt_key, fixedPhoneModel?.debtAmount, R.string.amd_key))
        }
    /**
     * The formatted debt date is paired with the debt-detail label; the date is nullable, so the
     * formatter receives null when the model or its date is missing.
     */
    override fun getDebtDetailsTitle(): Pair<Any, String> = R.string.debt_detail_key to (fixedPhoneModel?.debtDate).formatPaymentDate()

    override fun isAddedToFavoriteModel(): HashMap<String, Any?>? {
        // The favourite check matches on the customer id alone, under the key "CustomerId".
        return hashMapOf("CustomerId" to fixedPhoneModel?.customerId)
    }

    override fun serviceInfo(): MutableList<ServiceInfoModel> {
        return mutableListOf<ServiceInfoModel>().apply {
            add(ServiceInfoModel(R.string.customer_id_key, fixedPhoneModel?.customerId))
        }
    }

    override fun serviceTitle(): ServiceInfoDataModel {
        val serviceId = fixedPhoneModel?.serviceId
        // Operator logo and title by service id
        val drawId = when (serviceId) {
            FIXED_PHONE_TEAM_SERVICE_ID -> R.drawable.ic_team_telecom to R.string.telephone_armentel_key
            VIVACELL_MTS_SERVICE_ID -> R.drawable.ic_viva to R.string.vivacellmts_key
            UCOM_FIXED_SERVICE_ID -> R.drawable.ic_ucom to R.string.ucom_key
            85 -> R.drawable.ic_ovio to R.string.ovio_key
            else -> null to R.string.fixed_telephone_key
        }
        return ServiceInfoDataModel(drawId.second, drawId.first)
    }

    companion object : Parceler<FixedPhonePaymentItem> {
        override fun create(parcel: Parcel): FixedPhonePaymentItem {
            return FixedPhonePaymentItem(
                parcel.readParcelable(ServiceDataModel::class.java.classLoader),
                parcel.readParcelable(FixedPhonePaymentModel::class.java.classLoader)
            )
        }

        /**
         * The write order must match the read order in create, or the two parcelables would be
         * read back swapped.
         */
        override fun FixedPhonePaymentItem.write(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(serviceDataModel, flags)
            parcel.writeParcelable(fixedPhoneModel, flags)
        }
    }

}
