/*
 * Payment item for betting services whose info row comes from a raw params map. The title comes
 * from the service data model's name key, and the customer name comes from the betting model. The
 * custom Parceler saves only the service and betting models, so an unparcelled instance has null
 * params and an empty serviceInfo list.
 */
package am.idram.library.payment_screen.data.serviceDataModel

import am.idram.library.R
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.ServiceDataModel
import am.idram.library.payment_screen.data.ServiceInfoDataModel
import am.idram.library.payment_screen.data.ServiceInfoModel
import am.idram.library.service_new.data.BettingPaymentModel
import android.os.Parcel
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
class BettingPaymentItem(
    private val params: Map<String, Any?>?,
    override val serviceDataModel: ServiceDataModel?,
    val bettingPaymentModel: BettingPaymentModel?
) : BasePaymentItem(serviceDataModel) {

    override fun serviceTitle(): ServiceInfoDataModel {
        return ServiceInfoDataModel(serviceDataModel?.nameKey)
    }

    override fun getCustomerName(): String? = bettingPaymentModel?.customerName

    override fun serviceInfo(): List<ServiceInfoModel> = ArrayList<ServiceInfoModel>().apply {
        // Adds the customer id row only when params holds a non-null CustomerId, converted with
        // toString, so 12345 becomes "12345"; otherwise the list stays empty.
        params?.get("CustomerId")?.let {
            add(
                ServiceInfoModel(
                    key = R.string.customer_id_key,
                    value = it.toString()
                )
            )
        }
    }

    // params are not written to the parcel
    companion object : Parceler<BettingPaymentItem> {
        override fun create(parcel: Parcel): BettingPaymentItem {
            // Params come back as null because write never stores them.
            return BettingPaymentItem(
                null,
                parcel.readParcelable(ServiceDataModel::class.java.classLoader),
                parcel.readParcelable(BettingPaymentModel::class.java.classLoader)
            )
        }

        /**
         * This order must match create: the service data model, then the betting model.
         */
        override fun BettingPaymentItem.write(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(serviceDataModel, flags)
            parcel.writeParcelable(bettingPaymentModel, flags)
        }
    }
}
