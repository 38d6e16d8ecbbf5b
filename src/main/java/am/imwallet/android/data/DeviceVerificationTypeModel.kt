/*
 * Gson reads one verification channel from ChannelType and Value. @Parcelize generates its Parcel
 * code.
 */
package am.imwallet.android.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class DeviceVerificationTypeModel(
        @SerializedName("ChannelType")
        val channelType: Int,

        @SerializedName("Value")
        val value: String?
) : Parcelable
