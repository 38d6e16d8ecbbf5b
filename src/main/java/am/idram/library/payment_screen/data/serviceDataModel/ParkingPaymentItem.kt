/*
 * Payment item for a parking service whose debt and customer data come from a ParkingPaymentModel.
 * updateFullData replaces that model by parsing the JSON response and sets the amount due from it.
 * The debt-detail, title and favourite methods then read this model. addItemModel builds the
 * add-to-group request from the saved parameters. Both models go through the parcel, so the
 * parking data survives it.
 */
package am.idram.library.payment_screen.data.serviceDataModel

import am.idram.library.R
import am.idram.library.payment_screen.data.AddItemToGroupRequestModel
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.DebtDetailModel
import am.idram.library.payment_screen.data.ServiceDataModel
import am.idram.library.payment_screen.data.ServiceInfoDataModel
import am.idram.library.payment_screen.data.ServiceInfoModel
import am.idram.library.service_new.data.ParkingPaymentModel
import am.idram.library.util.formatPaymentDate
import am.idram.library.util.formatToBigDecimal
import android.os.Parcel
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
internal class ParkingPaymentItem(
    override val serviceDataModel: ServiceDataModel?,
    var parkingPaymentModel: ParkingPaymentModel?,
) : BasePaymentItem(serviceDataModel) {

    override fun addItemModel(): AddItemToGroupRequestModel {
        val paymentParams = mutableMapOf<String, Any?>().apply {
            // Keys that are null or empty are dropped. Entries with null values are kept as null.
            savedParams.keys.forEach { key ->
                if (!TextUtils.isEmpty(key)) {
                    this[key] = savedParams[key]?.value
                }
            }
        }
        return AddItemToGroupRequestModel(serviceId, null, null, paymentParams, null)
    }

    override fun getDebtDetails(): List<DebtDetailModel> {
        val debtDetails = mutableListOf<DebtDetailModel>()

        // At most one row is produced. It appears only when the model exists and has a debtAmount,
        // and it is labelled as the due amount in AMD.
        parkingPaymentModel?.let {
            it.debtAmount?.let { deptAmount ->
            debtDetails.add(
                    DebtDetailModel(
                        R.string.due_amount_to_be_paid_key,
                        deptAmount,
                        R.string.amd_key
                    )
                )
            }
        }

        return debtDetails
    }

    override fun getDebtDetailsTitle(): Pair<Any, String> {
        // The date is passed to formatPaymentDate even when the model or its debtDate is null.
        return Pair(R.string.debt_detail_key, formatPaymentDate(parkingPaymentModel?.debtDate))
    }

    override fun isAddedToFavoriteModel(): HashMap<String, Any?>? {
        val customerId = parkingPaymentModel?.customerId
        // Unlike the other-service item, the id goes under the key "CustomerId" and comes only
        // from the parking model, not from the saved params.
        return hashMapOf("CustomerId" to customerId)
    }

    override fun serviceInfo(): List<ServiceInfoModel> {
        val serviceInfoModel = mutableListOf<ServiceInfoModel>()

        // The customer id parameter is labelled as the car plate number, and only when it is
        // present.
        paymentParam["CustomerId"]?.let { customerId ->
            serviceInfoModel.add(ServiceInfoModel(R.string.car_plate_number_key, customerId.toString()))
        }
        return serviceInfoModel
    }

    override fun serviceTitle() = ServiceInfoDataModel(serviceDataModel?.nameKey, serviceDataModel?.imageName)

    override fun updateFullData(jsonObject: JsonObject?) {
        // The base update runs first, and the parsed parking model then overwrites any earlier
        // one.
        super.updateFullData(jsonObject)
        parkingPaymentModel = Gson().fromJson(jsonObject, ParkingPaymentModel::class.java)
        // If the model or its amount is null, toString() gives the text "null", and that text is
        // passed to formatToBigDecimal.
        deptAmount = formatToBigDecimal(parkingPaymentModel?.amount.toString())
    }

    companion object : Parceler<ParkingPaymentItem> {

        override fun ParkingPaymentItem.write(parcel: Parcel, flags: Int) {
            // The write order must match create: service data model first, then parking model.
            parcel.writeParcelable(serviceDataModel, flags)
            parcel.writeParcelable(parkingPaymentModel, flags)
        }

        override fun create(parcel: Parcel): ParkingPaymentItem {
            val serviceModel =
                parcel.readParcelable(ServiceDataModel::class.java.classLoader) as ServiceDataModel?
            val paymentModel =
                parcel.readParcelable(ParkingPaymentModel::class.java.classLoader) as ParkingPaymentModel?
            return ParkingPaymentItem(serviceModel, paymentModel)
        }
    }
}
