/*
 * Adapts a water utility payment record to the payment screen's item contract inherited from
 * BasePaymentItem. Each override reads the nullable waterPaymentModel and turns its fields into
 * rows of resource-keyed labels and values: identity rows, a three-row debt summary, and two dated
 * detail groups for the current and previous periods. The init block computes the outstanding
 * total during construction, so the inherited totals are set before any screen method runs. A
 * custom Parceler stores the two models, and rebuilding through the constructor reruns init.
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
import am.idram.library.service_new.data.WaterUtilityPaymentModel
import am.idram.library.util.formatPaymentDate
import am.idram.library.util.formatToDecimal

import android.os.Parcel
import android.text.TextUtils

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
class WaterPaymentItem(override val serviceDataModel: ServiceDataModel?,
                       val waterPaymentModel: WaterUtilityPaymentModel?) :
    BasePaymentItem(serviceDataModel) {

    override fun isAddedToFavoriteModel(): HashMap<String, Any?>? {
        // The customer id is the only key used to match a favorite; it is null when
        // waterPaymentModel is null.
        return hashMapOf("CustomerId" to waterPaymentModel?.customerId)
    }

    override fun addItemModel(): AddItemToGroupRequestModel {
        val param = HashMap<String, Any?>()
        // Uses the same "CustomerId" key as isAddedToFavoriteModel, so a group item and a favorite
        // check refer to the same account.
        param["CustomerId"] = waterPaymentModel?.customerId
        return AddItemToGroupRequestModel(serviceId, params = param)
    }

    override fun serviceTitle(): ServiceInfoDataModel {
        return ServiceInfoDataModel(R.string.veolia_key, R.drawable.ic_veolia)
    }

    override fun serviceInfo(): List<ServiceInfoModel> {
        val serviceModel: MutableList<ServiceInfoModel> = mutableListOf()
        // TextUtils.isEmpty is true for both null and zero-length text, so a missing model or a
        // blank id adds no row and the list can be empty.
        if (!TextUtils.isEmpty(waterPaymentModel?.customerId)) {
            serviceModel.add(
                ServiceInfoModel(
                    key = R.string.customer_id_key,
                    value = waterPaymentModel?.customerId
                )
            )
        }

        if (!TextUtils.isEmpty(waterPaymentModel?.phone)) {
            serviceModel.add(
                ServiceInfoModel(
                    key = R.string.telephone_key,
                    value = waterPaymentModel?.phone
                )
            )
        }
        return serviceModel
    }

    /**
     * Always returns three rows in a fixed order: debt, paid through Idram, then remaining amount.
     */
    override fun getDebtDetails(): MutableList<DebtDetailModel> {
        val debtDetails: MutableList<DebtDetailModel> = mutableListOf()

        debtDetails.add(
            DebtDetailModel(
                R.string.expenditure_debt_key,
                waterPaymentModel?.debtAmount,
                R.string.amd_key
            )
        )
        debtDetails.add(
            DebtDetailModel(
                R.string.paid_with_idram_key,
                waterPaymentModel?.idramPaid,
                R.string.amd_key
            )
        )
        debtDetails.add(
            DebtDetailModel(
                R.string.due_amount_to_be_paid_key,
                waterPaymentModel?.debtAmountRest,
                R.string.amd_key,
                true
            )
        )
        return debtDetails
    }

    /**
     * Each entry pairs a group of detail rows with its header, a string resource and a formatted
     * date. The first group is the current period and the second is the previous one.
     */
    override fun getMoreDetailsList(): MutableList<Pair<List<DebtDetailModel>, Pair<Any, String>>> {
        val detailList: MutableList<Pair<List<DebtDetailModel>, Pair<Any, String>>> = mutableListOf()

        val debtDetails: MutableList<DebtDetailModel> = mutableListOf()
        debtDetails.add(
            DebtDetailModel(
                R.string.water_debt_key,
                waterPaymentModel?.costUnit,
                R.string.m3
            )
        )
        debtDetails.add(
            DebtDetailModel(
                R.string.meter_reading_key,
                waterPaymentModel?.counterUnit,
                R.string.m3
            )
        )
        debtDetails.add(
            DebtDetailModel(
                R.string.expenditure_debt_key,
                waterPaymentModel?.debtAmount,
                R.string.amd_key
            )
        )
        val topText =
            Pair<Any, String>(
                R.string.debt_detail_key,
                waterPaymentModel?.debtDate.formatPaymentDate()
            )
        detailList.add(Pair(debtDetails, topText))

        val previousDebtDetails: MutableList<DebtDetailModel> = mutableListOf()
        previousDebtDetails.add(
            DebtDetailModel(
                R.string.expenditure_debt_key,
                waterPaymentModel?.prevDebtAmount,
                R.string.amd_key
            )
        )
        previousDebtDetails.add(
            DebtDetailModel(
                R.string.has_been_paid_key,
                waterPaymentModel?.prevPaidAmount,
                R.string.amd_key
            )
        )
        val previousTopText =
            Pair<Any, String>(
                R.string.debt_detail_key,
                waterPaymentModel?.prevPaidDate.formatPaymentDate()
            )
        detailList.add(Pair(previousDebtDetails, previousTopText))

        return detailList
    }

    override fun getDebtDetailsTitle(): Pair<Any, String> {
        return Pair(R.string.debt_detail_key, waterPaymentModel?.debtDate.formatPaymentDate())
    }

    override fun getCustomerName(): String {
        // Falls back to an empty string when either the model or its name is null.
        return waterPaymentModel?.customerName ?: ""
    }

    init {
        // The constructor properties are already assigned when init runs, so waterPaymentModel can
        // be read here; a null model or null rest amount leaves the totals unset.
        val debtAmount = waterPaymentModel?.debtAmountRest?.formatToDecimal()

        if(debtAmount != null) {
            // Zero or negative debt leaves totalDept and deptAmount untouched.
            if (debtAmount > 0.0) {
                totalDept =
                    TotalDeptModel(title = waterPaymentModel?.debtAmountRest.toString())
                // The value passes through its string form before becoming a BigDecimal, so 1500.5
                // becomes "1500.5" and then BigDecimal 1500.5.
                deptAmount = debtAmount.toString().toDouble().toBigDecimal()
            }
        }
    }

    companion object: Parceler<WaterPaymentItem> {

        /**
         * Reads the two models in the order write stores them; changing one order without the
         * other would pass each value to the wrong parameter.
         */
        override fun create(parcel: Parcel): WaterPaymentItem {
            return WaterPaymentItem(
                parcel.readParcelable(ServiceDataModel::class.java.classLoader),
                parcel.readParcelable(WaterUtilityPaymentModel::class.java.classLoader)
            )
        }

        override fun WaterPaymentItem.write(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(serviceDataModel, flags)
            parcel.writeParcelable(waterPaymentModel, flags)
        }
    }
}
