/*
 * Header texts in a Parcelable form, so they can be passed in an Intent or Bundle.
 */
package am.imwallet.android.activity.payment

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class PaymentHeaderModel(
    val title: String,
    val subtitle: String,
    val additionalInfo: String
) : Parcelable
