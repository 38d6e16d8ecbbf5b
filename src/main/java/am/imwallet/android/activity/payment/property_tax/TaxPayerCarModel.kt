/*
 * Immutable Parcelable pair of a car's plate number and tech number, so it can be written into
 * Intents or Bundles.
 */
package am.imwallet.android.activity.payment.property_tax

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TaxPayerCarModel(
    val plateNumber: String,
    val techNumber: String
): Parcelable
