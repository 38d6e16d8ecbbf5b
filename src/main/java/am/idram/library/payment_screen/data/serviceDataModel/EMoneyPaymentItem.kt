/*
 * Adapts an e-money transfer record to the payment-item interface. Customer id and name come from
 * the record, and the title comes from the service data's name key. No debt information is
 * reported. Group-add requests copy the saved parameters, and a custom parceler stores both
 * constructor values in order.
 */
package am.idram.library.payment_screen.data.serviceDataModel

import am.idram.library.R
import am.idram.library.payment_screen.data.AddItemToGroupRequestModel
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.DebtDetailModel
import am.idram.library.payment_screen.data.ServiceDataModel
import am.idram.library.payment_screen.data.ServiceInfoDataModel
import am.idram.library.payment_screen.data.ServiceInfoModel
import am.idram.library.service_new.data.TransferEmoneyModel

import android.os.Parcel
import android.text.TextUtils

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
class EMoneyPaymentItem(
    override val serviceDataModel: ServiceDataModel?,
    val eMoneyTransferModel: TransferEmoneyModel?
) : BasePaymentItem(serviceDataModel) {

    /**
     * Returns a one-entry map keyed "CustomerId". A missing record or id maps to an empty string.
     */
    override fun isAddedToFavoriteModel(): HashMap<String, Any?>? {
        val customerId: String = eMoneyTransferModel?.customerId ?: ""
        return hashMapOf(Pair("CustomerId", customerId))
    }

    // Falls back to the receiver name from the payment params when the model has an empty name
    override fun getCustomerName(): String? {
        // A null record or null name returns null without using the fallback. Only an empty,
        // non-null name reaches it, and a missing receiverName then also yields null.
        val customerName = eMoneyTransferModel?.customerName ?: return null
        if (customerName.isEmpty()) {
            return paymentParam["receiverName"]?.toString()
        }
        return customerName
    }

    /**
     * Takes the values of saved parameters with non-empty keys and leaves customerId null, as the
     * domofon item does.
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

    override fun serviceInfo(): List<ServiceInfoModel> =
        mutableListOf<ServiceInfoModel>().apply {
            add(
                ServiceInfoModel(
                    R.string.e_wallet_number_key,
                    eMoneyTransferModel?.customerId
                )
            )
        }

    /**
     * A missing service data model or name key gives an empty-string title with no logo.
     */
    override fun serviceTitle(): ServiceInfoDataModel =
        ServiceInfoDataModel(
            serviceDataModel?.nameKey ?: ""
        )

    /**
     * No debt rows, and an empty title pair below.
     */
    override fun getDebtDetails(): List<DebtDetailModel> = mutableListOf()

    override fun getDebtDetailsTitle(): Pair<Any, String> = Pair("", "")

    companion object : Parceler<EMoneyPaymentItem> {

        override fun create(parcel: Parcel) =
            EMoneyPaymentItem(
                parcel.readParcelable<ServiceDataModel>(ServiceDataModel::class.java.classLoader),
                parcel.readParcelable<TransferEmoneyModel>(TransferEmoneyModel::class.java.classLoader)
            )

        // Must match create's read order: serviceDataModel first, then the transfer model.
        override fun EMoneyPaymentItem.write(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeParcelable(serviceDataModel, flags)
                writeParcelable(eMoneyTransferModel, flags)
            }
        }
    }
}
