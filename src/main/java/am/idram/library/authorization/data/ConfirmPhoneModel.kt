/*
 * Parcelable screen state in which title and description default to -1; isGoodCode is the only
 * mutable field.
 */
package am.idram.library.authorization.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ConfirmPhoneModel(
    val title: Int = -1,
    val description: Int = -1,
    val confirmationInfo: String = "",
    var isGoodCode: Boolean = false

) : Parcelable
