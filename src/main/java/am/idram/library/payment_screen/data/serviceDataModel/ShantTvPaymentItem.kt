/*
 * Describes a Shant TV payment item for the payment screen. Customer id and phone come from
 * paymentParam. The debt date, customer name and tariff plans come from the TvPaymentModel. Both
 * constructor models are parceled so the item can be rebuilt.
 */
package am.idram.library.payment_screen.data.serviceDataModel

import am.idram.library.R
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.ServiceDataModel
import am.idram.library.payment_screen.data.ServiceInfoDataModel
import am.idram.library.payment_screen.data.ServiceInfoModel
import am.idram.library.payment_screen.data.TvPlanModel
import am.idram.library.service_new.data.TvPaymentModel
import am.idram.library.util.formatPaymentDate
import android.os.Parcel
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
class ShantTvPaymentItem(
    override val serviceDataModel: ServiceDataModel?,
    val internetPaymentModel: TvPaymentModel?
) : BasePaymentItem(serviceDataModel) {

    /**
     * The values are read from paymentParam by the exact keys "CustomerId" and "Phone". A missing
     * key gives a row with a null value, and the row is not dropped.
     */
    override fun serviceInfo(): List<ServiceInfoModel> {
        val model = ArrayList<ServiceInfoModel>()
        model.add(ServiceInfoModel(R.string.customer_id_key, paymentParam["CustomerId"]?.toString()))
        model.add(ServiceInfoModel(R.string.phone_number_key, paymentParam["Phone"]?.toString()))
        return model
    }

    override fun serviceTitle(): ServiceInfoDataModel {
        return ServiceInfoDataModel(R.string.shant_tv_key, R.drawable.ic_shant_digital_tv)
    }

    override fun getDebtDetailsTitle(): Pair<Any, String> {
        // A null model or date passes null to formatPaymentDate.
        return Pair(R.string.debt_detail_key, formatPaymentDate(internetPaymentModel?.debtDate))
    }

    override fun getCustomerName(): String {
        // Returns an empty string when the model or its name is null.
        return internetPaymentModel?.customerName.orEmpty()
    }

    companion object : Parceler<ShantTvPaymentItem> {
        /**
         * The fields are read in the same order that write stores them. Changing one order without
         * the other would mix up the two models.
         */
        override fun create(parcel: Parcel): ShantTvPaymentItem {
            return ShantTvPaymentItem(
                parcel.readParcelable(ServiceDataModel::class.java.classLoader),
                parcel.readParcelable(TvPaymentModel::class.java.classLoader))
        }

        override fun ShantTvPaymentItem.write(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(serviceDataModel, flags)
            parcel.writeParcelable(internetPaymentModel, flags)
        }
    }

    // Keeps only the first plan of each period
    override fun getTariffPlanAndTermChooser(): List<TvPlanModel>? {
        // The result keeps the first plan met for each period, in input order. For example, plans
        // with periods 1, 1 and 3 give two entries: the first plan with period 1, then the plan
        // with period 3. The find call scans the list built so far, so the work grows with the
        // square of the plan count.
        val tariffPlanAndTerm = ArrayList<TvPlanModel>()
        // A null model or null plan list yields an empty list, never null.
        internetPaymentModel?.tvPlans?.forEach { plan ->
            val samePeriodPlan = tariffPlanAndTerm.find { plan.period == it.period }

            if (samePeriodPlan == null) {
                tariffPlanAndTerm.add(plan)
            }
        }

        return tariffPlanAndTerm
    }
}
