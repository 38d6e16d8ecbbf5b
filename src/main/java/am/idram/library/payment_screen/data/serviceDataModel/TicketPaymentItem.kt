/*
 * Builds the payment screen data for an event ticket. The service info is treated as a `Child`,
 * and the translation whose language code matches the app language's backend name is picked from
 * it. The ticket price becomes the bold total debt. The date and location rows and the customer
 * name are read from that info and translation. A custom `Parceler` writes both models and the
 * language name in the order `create` reads them.
 */
package am.idram.library.payment_screen.data.serviceDataModel

import am.idram.library.R
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.ServiceDataModel
import am.idram.library.payment_screen.data.ServiceInfoDataModel
import am.idram.library.payment_screen.data.ServiceInfoModel
import am.idram.library.payment_screen.data.TotalDeptModel
import am.idram.library.service_new.data.Child
import am.idram.library.service_new.data.EventChildTrnaslation
import am.idram.library.service_new.data.OtherServiceModel
import am.idram.library.util.AppLanguage
import am.idram.library.util.formatMoney
import am.idram.library.util.getFormattedValue

import android.os.Parcel

import java.math.BigDecimal

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
class TicketPaymentItem(override val serviceDataModel: ServiceDataModel?, val otherServiceModel: OtherServiceModel?, val language: AppLanguage?): BasePaymentItem(serviceDataModel) {

    /**
     * A non-null `serviceInfo` of any type other than `Child` makes this cast throw.
     */
    val serviceInfo: Child? = serviceDataModel?.serviceInfo as Child?
    // Translation matching the selected app language, if any
    private val transition: EventChildTrnaslation? = serviceInfo?.eventChildTrnaslations?.find {
        it.languageCode == language?.backendName
    }

    init {
        // The `BigDecimal` is built from the price's `toString()` text, and a null price leaves
        // `deptAmount` null.
        val amount = serviceInfo?.ticketPrice?.let { BigDecimal(it.toString()) }
        deptAmount = amount
        totalDept = TotalDeptModel(formatMoney(deptAmount).getFormattedValue())
        isTotalDebtBold = true
    }
    /**
     * The list is empty when there is no ticket info, and the location is null when no translation
     * matched.
     */
    override fun serviceInfo() = buildList<ServiceInfoModel> {
        serviceInfo?.let {
            add(ServiceInfoModel(R.string.date_key, serviceInfo.eventDateTime))
            add(ServiceInfoModel(R.string.location_key, transition?.location))
        }
    }


    override fun getCustomerName(): String? {
        return transition?.name
    }

    /**
     * Returns a default-constructed model, never null.
     */
    override fun serviceTitle(): ServiceInfoDataModel? = ServiceInfoDataModel()


    companion object: Parceler<TicketPaymentItem> {
        // The language is written by its name, so a restored item keeps its translation, customer
        // name and location.
        override fun create(parcel: Parcel) = TicketPaymentItem(parcel.readParcelable(ServiceDataModel::class.java.classLoader), parcel.readParcelable(OtherServiceModel::class.java.classLoader), parcel.readString()?.let { AppLanguage.valueOf(it) })
        // The write order must match the read order in `create`: service data, other service
        // model, then language name.
        override fun TicketPaymentItem.write(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(serviceDataModel, flags)
            parcel.writeParcelable(otherServiceModel, flags)
            parcel.writeString(language?.name)
        }
    }

}
