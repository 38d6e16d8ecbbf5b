/*
 * Maps the JSON keys Id and Description to a use type's id and its translation list, and makes it
 * parcelable through @Parcelize.
 */
package am.idram.library.service_new.data.cmptl

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class VehicleUseType(
    @SerializedName("Id")
    val id: Int,
    @SerializedName("Description")
    val translations: List<Translation>
) : Parcelable
