package am.idram.library.payment_screen.data

import android.os.Parcelable
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DebtDetailModel(
    var key: Any? = null,
    var value: String?,
    var currency: Any? = "",
    var isBold: Boolean = false
) : Parcelable {
    /**
     * Not parcelled: recreated from isBold on unparcel, so separate changes are lost.
     */
    @IgnoredOnParcel
    var isValueBold = isBold

    @IgnoredOnParcel
    var isKeyBold = isBold
}
