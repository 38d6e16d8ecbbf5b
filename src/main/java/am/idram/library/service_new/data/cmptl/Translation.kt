/*
 * Holds one localized string as a language key and its value, both nullable, read by Gson and
 * parcelable.
 */
package am.idram.library.service_new.data.cmptl

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Translation(
    @SerializedName("Lang") val lang: String? = null,
    @SerializedName("Value") val value: String? = null
) : Parcelable
