/*
 * Parcelable header for a tax section: a drawable resource id for the icon and the title text.
 */
package am.imwallet.android.activity.payment.property_tax

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TaxPayerDetailHeaderModel(
    val icon: Int,
    val title: String
) : Parcelable
