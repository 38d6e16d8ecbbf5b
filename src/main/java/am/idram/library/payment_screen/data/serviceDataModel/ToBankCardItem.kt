/*
 * Represents a bank card transfer on the payment screen. The customer name and title come from the
 * TransferBankCardModel, and the single info row shows the card number held in the payment
 * parameters. A custom Parceler writes and rebuilds both constructor models.
 */
package am.idram.library.payment_screen.data.serviceDataModel

import am.idram.library.R
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.ServiceDataModel
import am.idram.library.payment_screen.data.ServiceInfoDataModel
import am.idram.library.payment_screen.data.ServiceInfoModel
import am.idram.library.service_new.data.TransferBankCardModel
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
class ToBankCardItem(
    override val serviceDataModel: ServiceDataModel?,
    val transferBankCardModel: TransferBankCardModel?) : BasePaymentItem(serviceDataModel), Parcelable {

    override fun getCustomerName() = transferBankCardModel?.customerName

    /**
     * Returns one row, keyed by the card number string resource, whose value is the CardNum entry
     * of the inherited paymentParam map converted with toString.
     */
    override fun serviceInfo(): List<ServiceInfoModel> {
        val listOf = ArrayList<ServiceInfoModel>()
        listOf.add(ServiceInfoModel(R.string.card_number_key, paymentParam["CardNum"].toString()))
        return listOf
    }

    override fun serviceTitle() =
        ServiceInfoDataModel(transferBankCardModel?.bankName)

    companion object : Parceler<ToBankCardItem> {

        // Writes serviceDataModel before transferBankCardModel, and create reads them back in that
        // same order, so the two methods must change together.
        override fun ToBankCardItem.write(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(serviceDataModel, flags)
            parcel.writeParcelable(transferBankCardModel, flags)
        }

        override fun create(parcel: Parcel) = ToBankCardItem(
            parcel.readParcelable(ServiceDataModel::class.java.classLoader),
            parcel.readParcelable(TransferBankCardModel::class.java.classLoader))
    }
}
