/*
 * Immutable row data for the verification options list; @Parcelize makes it Parcelable, so it can
 * travel in Intent extras and Bundles.
 */
package am.imwallet.android.activity.personal

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class VerificationOptionModel(
    val logoResourceId: Int,
    val imgResourceId: Int,
    val title: String,
    val description: String,
    val verificationOptionType: VerificationOptionType
) : Parcelable
