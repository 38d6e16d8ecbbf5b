/*
 * Payment item for an online-games service that shows a single customer-id row, taken from the
 * payment parameters, as its service info. It parcels itself by hand and carries only its service
 * data model across a parcel.
 */
package am.idram.library.payment_screen.data.serviceDataModel

import am.idram.library.R
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.ServiceDataModel
import am.idram.library.payment_screen.data.ServiceInfoModel
import android.os.Parcel
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
internal class OnlineGamesPaymentItem(override val serviceDataModel: ServiceDataModel?) :
    BasePaymentItem(serviceDataModel) {

    override fun serviceInfo(): List<ServiceInfoModel> {
        val serviceInfoModel = mutableListOf<ServiceInfoModel>()

        // No row is added when "CustomerId" is missing, so the list can be empty. The value is
        // shown in its toString form.
        paymentParam["CustomerId"]?.let { customerId ->
            serviceInfoModel.add(ServiceInfoModel(R.string.customer_id_key, customerId.toString()))
        }
        return serviceInfoModel
    }

    companion object : Parceler<OnlineGamesPaymentItem> {

        override fun OnlineGamesPaymentItem.write(parcel: Parcel, flags: Int) {
            // Only this model is written. Any other state on the item is not carried through the
            // parcel.
            parcel.writeParcelable(serviceDataModel, flags)
        }

        override fun create(parcel: Parcel): OnlineGamesPaymentItem {
            // This read must match what write puts in the parcel: one ServiceDataModel, which may
            // be null.
            val serviceModel =
                parcel.readParcelable(ServiceDataModel::class.java.classLoader) as ServiceDataModel?
            return OnlineGamesPaymentItem(serviceModel)
        }
    }
}
