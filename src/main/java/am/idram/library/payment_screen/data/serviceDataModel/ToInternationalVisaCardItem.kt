/*
 * Models a payment item for a transfer to a card shown with Visa branding. The card holder and
 * card number come from the base class's paymentParam map, while internationalVisaCard is only
 * passed to the constructor and carried through the custom Parceler. The init block turns off
 * min/max validation and makes the button always show the calculated total.
 */
package am.idram.library.payment_screen.data.serviceDataModel

import am.idram.library.R
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.ServiceDataModel
import am.idram.library.payment_screen.data.ServiceInfoDataModel
import am.idram.library.payment_screen.data.ServiceInfoModel
import am.idram.library.service_new.data.InternationalVisaCardDataClass

import android.os.Parcel

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
class ToInternationalVisaCardItem(
    override val serviceDataModel: ServiceDataModel?,
    val internationalVisaCard: InternationalVisaCardDataClass?
) : BasePaymentItem(serviceDataModel) {

    init {
        needMinMaxValidation = false
        alwaysCalculateTotalInButton = true
    }

    override fun getCustomerName(): String? {
        val firstName = paymentParam["FirstName"]
        val lastName = paymentParam["LastName"]
        // The template prints missing values as "null", so a map with only FirstName "A" gives "A
        // null".
        return "$firstName $lastName"
    }

    override fun serviceInfo(): List<ServiceInfoModel> {
        val serviceInfo = arrayListOf<ServiceInfoModel>()
        // A missing CardNumber becomes the text "null" rather than an absent row, so the list
        // always has exactly one entry.
        serviceInfo.add(
            ServiceInfoModel(
                key = R.string.card_number_key,
                value = paymentParam["CardNumber"].toString()
            )
        )
        return serviceInfo
    }

    override fun serviceTitle(): ServiceInfoDataModel {
        return ServiceInfoDataModel(
            serviceName = R.string.transfer_to_cis_visa_key,
            serviceLogo = R.drawable.ic_visa_white
        )
    }

    /**
     * create reads the fields in the same order write stores them; changing one without the other
     * decodes the parcel into the wrong fields.
     */
    companion object : Parceler<ToInternationalVisaCardItem> {
        override fun create(parcel: Parcel): ToInternationalVisaCardItem {
            return ToInternationalVisaCardItem(
                parcel.readParcelable<ServiceDataModel>(ServiceDataModel::class.java.classLoader),
                parcel.readParcelable<InternationalVisaCardDataClass>(
                    InternationalVisaCardDataClass::class.java.classLoader
                )
            )
        }

        override fun ToInternationalVisaCardItem.write(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(serviceDataModel, flags)
            parcel.writeParcelable(internationalVisaCard, flags)
        }
    }
}
