/*
 * Carries a group's id, translated names, colors and icons under Gson field names, and is
 * Parcelable so it can travel in Android bundles; every field is nullable and defaults to null.
 */
package am.idram.library.group.data

import am.idram.library.payment_screen.data.Translation

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class GetGroupByTypeRequestModel(

	@SerializedName("Id") val id: Int? = null,
	@SerializedName("Name") val name: List<Translation>? = null,
	@SerializedName("Colors") val colors: List<ColorDataClass>? = null,
 	@SerializedName("Icons") val icons: List<IconDataClass>? = null

):Parcelable
