/*
 * Parcelable section settings: position and expandedState can change, while sectionType is fixed.
 */
package am.idram.library.banking_new.data

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class BankingSectionConfigModel(
    var position: Int,
    val sectionType: String,
    var expandedState: Int,
): Parcelable
