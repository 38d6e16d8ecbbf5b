/*
 * Payment item for a group of beauty-brand services, built from a service data model plus an
 * OtherServiceModel that holds the customer id and name. The customer id feeds both the
 * favorite-check map and the consultant-number info row. The title is picked from the service id.
 * A hand-written Parceler stores only the two constructor models.
 */
package am.idram.library.payment_screen.data.serviceDataModel

import am.idram.library.R
import am.idram.library.payment_screen.data.AddItemToGroupRequestModel
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.ServiceDataModel
import am.idram.library.payment_screen.data.ServiceInfoDataModel
import am.idram.library.payment_screen.data.ServiceInfoModel
import am.idram.library.service_new.data.OtherServiceModel
import am.idram.library.util.FABERLIC_SERVICE_ID
import am.idram.library.util.MARY_KAY_SERVICE_ID
import am.idram.library.util.ORIFLAME_SERVICE_ID
import android.os.Parcel
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
class BeautyPaymentItem(
    override val serviceDataModel: ServiceDataModel?,
    val beautyPaymentModel: OtherServiceModel?
) : BasePaymentItem(serviceDataModel) {

    /**
     * The map always contains the CustomerId key; its value is null when the model or its id is
     * null.
     */
    override fun isAddedToFavoriteModel(): HashMap<String, Any?>? {
        return hashMapOf("CustomerId" to beautyPaymentModel?.customerId)
    }

    override fun serviceTitle(): ServiceInfoDataModel {
        return ServiceInfoDataModel(
            when (this.serviceId) {
                MARY_KAY_SERVICE_ID -> R.string.mary_kay_key
                ORIFLAME_SERVICE_ID -> R.string.oriflame_key
                FABERLIC_SERVICE_ID -> R.string.faberlic_key
                else -> ""
            }
        )
    }

    override fun getCustomerName(): String? = beautyPaymentModel?.customerName

    override fun addItemModel(): AddItemToGroupRequestModel {
        // Copies every inherited saved param whose key is non-null and non-empty, mapping key to
        // the entry's value. For example, keys "CustomerId" and "" give a map holding only
        // CustomerId, and a null entry maps to null.
        val params = hashMapOf<String, Any?>()
        savedParams.keys.forEach {
            if (!it.isNullOrEmpty()) {
                params[it] = savedParams[it]?.value
            }
        }
        return AddItemToGroupRequestModel(
            serviceId = serviceId,
            params = params
        )
    }

    /**
     * Always returns exactly one row, even when the model or its customer id is null.
     */
    override fun serviceInfo(): List<ServiceInfoModel> = ArrayList<ServiceInfoModel>().apply {
        add(
            ServiceInfoModel(
                key = R.string.consultant_number_key,
                value = beautyPaymentModel?.customerId
            )
        )
    }

    companion object : Parceler<BeautyPaymentItem> {
        /**
         * Reads in the same order that write stores: the service data model first, then the beauty
         * model. Changing one order without the other would swap the fields.
         */
        override fun create(parcel: Parcel): BeautyPaymentItem {
            return BeautyPaymentItem(
                parcel.readParcelable(ServiceDataModel::class.java.classLoader),
                parcel.readParcelable(OtherServiceModel::class.java.classLoader)
            )
        }

        override fun BeautyPaymentItem.write(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(serviceDataModel, flags)
            parcel.writeParcelable(beautyPaymentModel, flags)
        }
    }
}
