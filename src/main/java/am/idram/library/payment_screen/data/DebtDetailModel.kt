/*
 * Parcelable key-value row with optional currency and bold flags.
 */
package am.idram.library.payment_screen.data

import android.os.Parcelable
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize
import kotlinx.android.parcel.RawValue

@Parcelize
data class DebtDetailModel(
    var key: @RawValue Any? = null,
    var value: String?,
    var currency: @RawValue Any? = "",
    var isBold: Boolean = false
) : Parcelable {
    /**
     * Not parcelled, so after unparcelling both flags reset to the isBold value.
     */
    @IgnoredOnParcel
    var isValueBold = isBold

    @IgnoredOnParcel
    var isKeyBold = isBold
}
