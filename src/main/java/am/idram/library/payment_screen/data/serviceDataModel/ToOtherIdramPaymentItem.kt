/*
 * Models a payment item for a transfer to another account, identified by an AccountId and
 * described by a ToOtherIdramModel. The customer name comes from that model. The AccountId is read
 * from savedParams for the favorites check and the group-item request, but from paymentParam for
 * the info row. The custom Parceler keeps both constructor fields, so a restored item keeps its
 * customer name.
 */
package am.idram.library.payment_screen.data.serviceDataModel

import am.idram.library.R
import am.idram.library.payment_screen.data.AddItemToGroupRequestModel
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.ServiceDataModel
import am.idram.library.payment_screen.data.ServiceInfoDataModel
import am.idram.library.payment_screen.data.ServiceInfoModel
import am.idram.library.service_new.data.ToOtherIdramModel

import android.os.Parcel
import android.text.TextUtils

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
class ToOtherIdramPaymentItem(
    override val serviceDataModel: ServiceDataModel?,
    val toOtherIdramModel: ToOtherIdramModel?
) : BasePaymentItem(serviceDataModel) {
    override fun getCustomerName(): String? {
        return toOtherIdramModel?.customerName
    }

    override fun isAddedToFavoriteModel(): HashMap<String, Any?>? {
        // The favorite lookup uses the saved AccountId; when it is absent the map still holds the
        // key, with a null value.
        val accountId = savedParams["AccountId"]?.value
        return hashMapOf("AccountId" to accountId)
    }

    override fun addItemModel(): AddItemToGroupRequestModel {
        val addItemParams = hashMapOf<String, Any?>()
        // Copies the value of every savedParams entry whose key is non-empty, so an entry under an
        // empty key is dropped.
        savedParams.keys.forEach { paramsSch ->
            if (!TextUtils.isEmpty(paramsSch)) {
                addItemParams[paramsSch] = savedParams[paramsSch]?.value
            }
        }
        // Written after the copy, so it overwrites any saved CustomerName, and it is null when
        // toOtherIdramModel is null.
        addItemParams["CustomerName"] = toOtherIdramModel?.customerName
        // Unlike the bank-account item, no customerId is passed here, so the constructor's own
        // default applies.
        return AddItemToGroupRequestModel(
            serviceId = serviceId,
            params = addItemParams,
            groupId = null
        )
    }

    override fun serviceInfo(): List<ServiceInfoModel> {
        val serviceInfo = arrayListOf<ServiceInfoModel>()
        serviceInfo.add(
            ServiceInfoModel(
                key = R.string.idram_account_key,
                value = paymentParam["AccountId"].toString()
            )
        )
        return serviceInfo
    }

    override fun serviceTitle(): ServiceInfoDataModel {
        return ServiceInfoDataModel(
            serviceName = R.string.other_idram_id_key,
            serviceLogo = null
        )
    }

    companion object : Parceler<ToOtherIdramPaymentItem> {
        override fun create(parcel: Parcel): ToOtherIdramPaymentItem {
            return ToOtherIdramPaymentItem(
                parcel.readParcelable<ServiceDataModel>(ServiceDataModel::class.java.classLoader),
                parcel.readParcelable<ToOtherIdramModel>(ToOtherIdramModel::class.java.classLoader)
            )
        }

        /**
         * Must stay in the same order as the reads in create.
         */
        override fun ToOtherIdramPaymentItem.write(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(serviceDataModel, flags)
            parcel.writeParcelable(toOtherIdramModel, flags)
        }
    }
}
