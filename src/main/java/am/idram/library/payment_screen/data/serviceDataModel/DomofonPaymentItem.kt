/*
 * Adapts a domofon payment record to the payment-item interface. The constructor derives the debt
 * once from that record. The overrides then read customer id, name, provider title and debt rows
 * from the same nullable record, so a null record gives null or placeholder values instead of
 * failing. A custom parceler stores both constructor values in a fixed order.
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
import am.idram.library.service_new.data.DomofonPaymentModel
import am.idram.library.util.DOMOFON_ARMATIS_SERVICE_ID
import am.idram.library.util.DOMOFON_DOMICILE_SERVICE_ID
import am.idram.library.util.DOMOFON_STROY_MASTER_SERVICE_ID
import am.idram.library.util.formatPaymentDate
import am.idram.library.util.formatToDecimal

import android.os.Parcel
import android.text.TextUtils

import java.math.BigDecimal

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
class DomofonPaymentItem(
    override val serviceDataModel: ServiceDataModel?,
    val domofonPaymentModel: DomofonPaymentModel?
) : BasePaymentItem(serviceDataModel) {

    /**
     * This runs on every construction, including parcel restore through create, so the debt is
     * recomputed and never parcelled. Only a strictly positive formatted amount sets the debt
     * fields. A null record, a null amount, or an amount that formats to zero or less leaves the
     * base values untouched.
     */
    init {
        val deptAmount = domofonPaymentModel?.debtAmount?.let { formatToDecimal(it) }

        if (deptAmount != null && deptAmount > 0) {
            // totalDept wraps the raw amount, while deptAmount is built from the string form of
            // the formatted value.
            totalDept = TotalDeptModel(domofonPaymentModel?.debtAmount)
            this.deptAmount = BigDecimal(deptAmount.toString())
        }
    }

    /**
     * Returns a one-entry map keyed "CustomerId". A missing record or id maps to an empty string,
     * not null.
     */
    override fun isAddedToFavoriteModel(): HashMap<String, Any?>? {
        val customerId: String = domofonPaymentModel?.customerId ?: ""

        return hashMapOf(Pair("CustomerId", customerId))
    }

    override fun getCustomerName(): String? = domofonPaymentModel?.customerName

    /**
     * Copies the value of each saved parameter whose key is non-empty, since TextUtils.isEmpty
     * rejects both null and empty keys. customerId is always null here.
     */
    override fun addItemModel(): AddItemToGroupRequestModel {
        val requestParam = HashMap<String, Any?>()

        for (paramName in savedParams.keys) {
            if (!TextUtils.isEmpty(paramName)) {
                requestParam[paramName] = savedParams[paramName]?.value
            }
        }
        return AddItemToGroupRequestModel(
            serviceId = serviceId,
            params = requestParam,
            customerId = null
        )
    }

    override fun serviceInfo(): List<ServiceInfoModel> {
        return mutableListOf<ServiceInfoModel>().apply {
            add(ServiceInfoModel(R.string.customer_id_key, domofonPaymentModel?.customerId))
        }
    }

    // Provider-specific title and logo, chosen by the service id
    override fun serviceTitle(): ServiceInfoDataModel {
        // A null or unmatched service id falls to the generic title with no logo.
        return when (domofonPaymentModel?.serviceId) {
            DOMOFON_STROY_MASTER_SERVICE_ID -> ServiceInfoDataModel(R.string.stroy_master_damafon_key, R.drawable.ic_stroy_master)
            DOMOFON_DOMICILE_SERVICE_ID -> ServiceInfoDataModel(R.string.domicile_damafon_key, R.drawable.ic_domicile)
            DOMOFON_ARMATIS_SERVICE_ID -> ServiceInfoDataModel(R.string.armatis_damafon_key, R.drawable.ic_armatis)
            else -> ServiceInfoDataModel(R.string.damafon_key, null)
        }
    }

    override fun getDebtDetails(): List<DebtDetailModel> {
        return mutableListOf<DebtDetailModel>().apply {
            add(
                DebtDetailModel(
                    R.string.debt_key,
                    domofonPaymentModel?.debtAmount,
                    R.string.amd_key
                )
            )
        }
    }

    /**
     * The first element is a string resource id, hence Any. The second is the formatted debt date.
     */
    override fun getDebtDetailsTitle(): Pair<Any, String> =
        Pair(
            R.string.debt_detail_key,
            formatPaymentDate(domofonPaymentModel?.debtDate)
        )

    /**
     * create must read in the order write emits: serviceDataModel, then domofonPaymentModel.
     * Adding a field means changing both.
     */
    companion object : Parceler<DomofonPaymentItem> {

        override fun create(parcel: Parcel) = DomofonPaymentItem(
            parcel.readParcelable<ServiceDataModel>(ServiceDataModel::class.java.classLoader),
            parcel.readParcelable<DomofonPaymentModel>(DomofonPaymentModel::class.java.classLoader)
        )

        override fun DomofonPaymentItem.write(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeParcelable(serviceDataModel, flags)
                writeParcelable(domofonPaymentModel, flags)
            }
        }
    }
}
