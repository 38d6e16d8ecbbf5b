/*
 * Makes a payment item that holds only service data and replaces the commission text with the
 * attached-bank-card top-up message.
 */
package am.idram.library.payment_screen.data.serviceDataModel

import am.idram.library.R
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.ServiceDataModel

import android.content.Context
import android.os.Parcel

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
class FromAttachedCardPaymentItem(override val serviceDataModel: ServiceDataModel?) :
    BasePaymentItem(serviceDataModel) {

    /**
     * Always returns this one string resource, whatever the service data holds.
     */
    override fun getCommissionInfo(context: Context): String {
        return context.getString(R.string.attached_bank_card_topup_service_commission_info_key)
    }

    companion object : Parceler<FromAttachedCardPaymentItem> {
        override fun create(parcel: Parcel): FromAttachedCardPaymentItem {
            return FromAttachedCardPaymentItem(
                parcel.readParcelable(ServiceDataModel::class.java.classLoader)
            )
        }

        /**
         * Writes only the service data, the single value that create reads back.
         */
        override fun FromAttachedCardPaymentItem.write(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(serviceDataModel, flags)
        }
    }
}
