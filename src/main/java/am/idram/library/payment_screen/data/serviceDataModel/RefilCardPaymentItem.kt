/*
 * Describes a top-up from a bank card as a payment item. Its init block sets the service id,
 * copies any given params into the mutable paymentParam map, fixes the amount range at 100 to
 * 5,000,000, and sets the success redirect and message.
 */
package am.idram.library.payment_screen.data.serviceDataModel

import am.idram.library.R
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.util.FROM_BANK_CARD_SERVICE_ID
import android.os.Parcel
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
class RefilCardPaymentItem(val paymentParams: Map<String, Any>?) : BasePaymentItem(null) {

    init {
        serviceId = FROM_BANK_CARD_SERVICE_ID
        // A null map leaves paymentParam as the base class set it.
        paymentParams?.let { paymentParam = it.toMutableMap() }
        minAmount = 100.0
        maxAmount = 5000000.0
        successfullyRedirection = true
        successMessage = R.string.topup_has_been_done_successfully_key
    }

    companion object : Parceler<RefilCardPaymentItem> {
        /**
         * Nothing is written to the parcel, so create below rebuilds the item with null params and
         * only the init defaults come back.
         */
        override fun RefilCardPaymentItem.write(parcel: Parcel, flags: Int) {
        }

        override fun create(parcel: Parcel): RefilCardPaymentItem {
            return RefilCardPaymentItem(null)
        }
    }
}
