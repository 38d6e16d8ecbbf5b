/*
 * Payment item for transfers between accounts that carries only a service data model and sets two
 * inherited flags on construction. Its Parceler saves just that model.
 */
package am.idram.library.payment_screen.data.serviceDataModel

import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.ServiceDataModel
import android.os.Parcel
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
class BetweenAccountPaymentItem (
    override val serviceDataModel: ServiceDataModel?
) : BasePaymentItem(serviceDataModel) {

    /**
     * This block runs on every construction, including create from a parcel. That is why the two
     * flags are set again there rather than written to the parcel.
     */
    init {
        needToCalcualteTotalAmount = true
        needMinMaxValidation = false
    }

    companion object : Parceler<BetweenAccountPaymentItem> {
        override fun create(parcel: Parcel): BetweenAccountPaymentItem {
            return BetweenAccountPaymentItem(
                parcel.readParcelable(ServiceDataModel::class.java.classLoader)
            )
        }

        override fun BetweenAccountPaymentItem.write(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(serviceDataModel, flags)
        }
    }
}
