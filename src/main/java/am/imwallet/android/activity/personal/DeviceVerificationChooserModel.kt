/*
 * Parcelable bundle of what one device verification option shows and carries: an image resource,
 * title, description, its verification type and an optional type model.
 */
package am.imwallet.android.activity.personal

import am.imwallet.android.data.DeviceVerificationType
import am.imwallet.android.data.DeviceVerificationTypeModel

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class DeviceVerificationChooserModel(
    val logoResourceId: Int,
    val title: String,
    val description: String,
    val verificationOptionType: DeviceVerificationType,
    val verificationTypeModel: DeviceVerificationTypeModel?
) : Parcelable
