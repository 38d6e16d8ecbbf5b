/*
 * A parcelable chooser option that pairs a logo resource id, a title and a description with a
 * verification type response, which may be null.
 */
package am.idram.library.authorization.data

import am.idram.library.authorization.data.response_model.DeviceVerificationTypeResponseModel
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DeviceVerificationChooserModel(
    val logoResourceId: Int,
    val title: String,
    val description: String,
    val verificationTypeModel: DeviceVerificationTypeResponseModel?
) : Parcelable
