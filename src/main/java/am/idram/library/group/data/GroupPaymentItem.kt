package am.idram.library.group.data

import am.idram.library.payment_screen.data.BasePaymentItem

import android.os.Parcel
import android.os.Parcelable

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
class GroupPaymentItem : BasePaymentItem(null), Parcelable {

    /**
     * Custom Parceler: create reads nothing and builds a new item, matching write, which writes
     * nothing.
     */
    companion object : Parceler<GroupPaymentItem> {

        override fun create(parcel: Parcel): GroupPaymentItem = GroupPaymentItem()

        // The item carries no state, so nothing is written to the parcel
        override fun GroupPaymentItem.write(parcel: Parcel, flags: Int) {}
    }
}
