/*
 * Parcelable pairing of a yearly period with icon and title resource ids.
 */
package am.imwallet.android.activity.payment.property_tax

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TaxIconModel(
    val period: PeriodByYearEnum,
    val icon : Int,
    val iconTitle: Int
) : Parcelable
