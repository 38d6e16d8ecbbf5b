/*
 * Parcelable icon record read through Gson, with an optional id and default flag and a required
 * url.
 */
package am.idram.library.group.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * url is the only field without a default, so Kotlin callers must always pass it.
 */
@Parcelize
data class IconDataClass(
    @SerializedName("Id")
    val id: Int? = null,
    @SerializedName("Url")
    val url: String,
    @SerializedName("IsDefault")
    val isDefault: Boolean? = null,
) : Parcelable
