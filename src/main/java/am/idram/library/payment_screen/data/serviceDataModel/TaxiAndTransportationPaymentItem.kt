/*
 * Wraps an OtherServiceModel so the payment screen can show it, mark it as a favorite and save it
 * to a group. serviceId picks the string resource that labels the customer id and picks the title.
 * One id takes its title from the model's companyName instead of a resource. Optional model fields
 * (taxopark, parcels, balance) add rows only when they are non-null. addItemModel merges the saved
 * params with the taxopark and service account id from the model. A custom Parceler writes and
 * reads the two fields in one fixed order.
 */
package am.idram.library.payment_screen.data.serviceDataModel

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import am.idram.library.R
import am.idram.library.payment_screen.data.AddItemToGroupRequestModel
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.DebtDetailModel
import am.idram.library.payment_screen.data.ServiceDataModel
import am.idram.library.payment_screen.data.ServiceInfoDataModel
import am.idram.library.payment_screen.data.ServiceInfoModel
import am.idram.library.service_new.data.OtherServiceModel
import am.idram.library.util.ANI_PLUS_SERVICE_ID
import am.idram.library.util.GG_SERVICE_ID
import am.idram.library.util.GLOBBING_SERVICE_ID
import am.idram.library.util.ONEX_SERVICE_ID
import am.idram.library.util.YANDEX_SERVICE_ID
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
class TaxiAndTransportationPaymentItem(
    override val serviceDataModel: ServiceDataModel?,
    val otherServicePaymentModel: OtherServiceModel?
) : BasePaymentItem(serviceDataModel), Parcelable {

    override fun getCustomerName() = otherServicePaymentModel?.customerName

    /**
     * The debt details title pairs its label resource with an empty string.
     */
    override fun getDebtDetailsTitle() = Pair(R.string.debt_detail_key, "")

    /**
     * A map is always returned, never null. The taxopark value inside it may be null.
     */
    override fun isAddedToFavoriteModel(): HashMap<String, Any?>? =
        hashMapOf("Taxopark" to otherServicePaymentModel?.taxopark)

    override fun serviceInfo(): List<ServiceInfoModel> {
        return mutableListOf<ServiceInfoModel>().apply {
            // The taxopark row appears only when taxopark is non-null, whereas the customer id row
            // below is always added.
            otherServicePaymentModel?.taxopark?.let {
                add(ServiceInfoModel(R.string.taxopark_key, it))
            }
            add(
                ServiceInfoModel(
                    // The customer id label depends on the service
                    when (serviceId) {
                        GG_SERVICE_ID, ANI_PLUS_SERVICE_ID -> R.string.phone_number_key
                        ONEX_SERVICE_ID -> R.string.customer_id_key
                        YANDEX_SERVICE_ID -> R.string.account_number_key
                        GLOBBING_SERVICE_ID -> R.string.address_line_2_key
                        else -> ""
                    }, otherServicePaymentModel?.customerId
                )
            )
        }
    }

    override fun serviceTitle() = ServiceInfoDataModel(
        when (serviceId) {
            // This branch passes the model's companyName text, which may be null. The other listed
            // ids pass string resources, and unlisted ids pass an empty string.
            YANDEX_SERVICE_ID -> otherServicePaymentModel?.companyName
            GG_SERVICE_ID -> R.string.gg_taxi_key
            ONEX_SERVICE_ID -> R.string.onex_key
            ANI_PLUS_SERVICE_ID -> R.string.ani_plus_key
            GLOBBING_SERVICE_ID -> R.string.globbing_key
            else -> ""
        }
    )

    override fun getDebtDetails(): List<DebtDetailModel> {
        // Parcels comes first and then balance, each only when non-null. Balance carries an extra
        // unit label resource.
        return mutableListOf<DebtDetailModel>().apply {
            otherServicePaymentModel?.parcels?.let { add(DebtDetailModel(R.string.parcels_key, it)) }
            otherServicePaymentModel?.balance?.let { add(DebtDetailModel(R.string.balance_key, it, R.string.amd_key)) }
        }
    }

    override fun addItemModel(): AddItemToGroupRequestModel {
        val param = hashMapOf<String, Any?>()
        savedParams.keys.forEach {
            if (!TextUtils.isEmpty(it)) {
                param[it] = savedParams[it]?.value
            }
        }
        // These entries are set after savedParams is copied, so they overwrite any saved values
        // with the same keys. ServiceAccountId is always put, even as null, while Taxopark is put
        // only when present.
        otherServicePaymentModel?.taxopark?.let { param["Taxopark"] = it }
        param["ServiceAccountId"] = otherServicePaymentModel?.serviceAccountId
        return AddItemToGroupRequestModel(serviceId, params = param)
    }

    companion object : Parceler<TaxiAndTransportationPaymentItem> {
        /**
         * The write order must match the read order in create. Swapping either side swaps the two
         * fields.
         */
        override fun TaxiAndTransportationPaymentItem.write(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(serviceDataModel, flags)
            parcel.writeParcelable(otherServicePaymentModel, flags)
        }

        override fun create(parcel: Parcel): TaxiAndTransportationPaymentItem {
            return TaxiAndTransportationPaymentItem(
                parcel.readParcelable(ServiceDataModel::class.java.classLoader),
                parcel.readParcelable(OtherServiceModel::class.java.classLoader)
            )
        }
    }
}
