/*
 * Holds one device verification entry read from JSON: an integer channel type with a nullable
 * value, parcelable between components.
 */
package am.idram.library.authorization.data.response_model

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

@Parcelize
data class DeviceVerificationTypeResponseModel(
        @SerializedName("ChannelType")
        val channelType: Int,
        @SerializedName("Value")
        val value: String?) : Parcelable
