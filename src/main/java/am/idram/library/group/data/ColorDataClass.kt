/*
 * Holds one color under Gson field names and is Parcelable, so it can be passed between Android
 * components.
 */
package am.idram.library.group.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * In Kotlin construction only hexCode must be given; id and isDefault default to null.
 */
@Parcelize
data class ColorDataClass(
	@SerializedName("Id") val id: Int? = null,
	@SerializedName("HexCode") val hexCode: String,
	@SerializedName("IsDefault") val isDefault: Boolean? = null,
) : Parcelable
