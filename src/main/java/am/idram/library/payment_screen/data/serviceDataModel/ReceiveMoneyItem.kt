/*
 * Builds the payment-screen item for receiving a money transfer. It reads sender name, transfer
 * code and source country from paymentParam to list info rows. The country's display title comes
 * from the ChooserDataClass held in serviceDataModel.serviceInfo. It also points to an
 * information-summary PDF. Only serviceDataModel is parcelled, and chooserData is recomputed by
 * the constructor after reading.
 */
package am.idram.library.payment_screen.data.serviceDataModel

import am.idram.library.R
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.ChooserDataClass
import am.idram.library.payment_screen.data.PaymentAdditionalInfoModel
import am.idram.library.payment_screen.data.ServiceDataModel
import am.idram.library.payment_screen.data.ServiceInfoDataModel
import am.idram.library.payment_screen.data.ServiceInfoModel

import android.os.Parcel

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
class ReceiveMoneyItem(
    override val serviceDataModel: ServiceDataModel?
) : BasePaymentItem(serviceDataModel) {

    /**
     * serviceInfo must be null or a ChooserDataClass, otherwise the cast throws when the item is
     * built.
     */
    private val chooserData = serviceDataModel?.serviceInfo as ChooserDataClass?

    override fun getAdditionInfoModel(): PaymentAdditionalInfoModel {
        // The URL keeps its {{base_with_api_url}} and {{lang}} placeholders unresolved here.
        return PaymentAdditionalInfoModel(
            R.string.for_more_information_see_information_summary_key, Pair("information_summary_key", R.string.information_summary_key),
            "{{base_with_api_url}}/Templates/information_summary_{{lang}}.pdf"
        )
    }

    override fun serviceInfo(): List<ServiceInfoModel> {
        val serviceInfo = ArrayList<ServiceInfoModel>()
        // Rows are added in the order sender name, transfer code, sender country, each only if its
        // key is present in paymentParam.
        paymentParam["senderName"]?.let {
            serviceInfo.add(ServiceInfoModel(R.string.sender_name_key, it.toString()))
        }

        paymentParam["transferCode"]?.let {
            serviceInfo.add(ServiceInfoModel(R.string.transfer_code_key, it.toString()))
        }

        if (paymentParam["sourceCountry"] != null) {
            // The shown value is the chooser title, not the sourceCountry entry itself.
            serviceInfo.add(ServiceInfoModel(R.string.sender_country_key, chooserData?.title))
        }

        return serviceInfo
    }

    override fun serviceTitle(): ServiceInfoDataModel {
        return ServiceInfoDataModel(serviceDataModel?.nameKey)
    }

    companion object : Parceler<ReceiveMoneyItem> {

        override fun ReceiveMoneyItem.write(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(serviceDataModel, flags)
        }

        override fun create(parcel: Parcel): ReceiveMoneyItem {
            return ReceiveMoneyItem(
                parcel.readParcelable(ServiceDataModel::class.java.classLoader)
            )
        }
    }
}
