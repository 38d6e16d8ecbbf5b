/*
 * A Gson-parsed, Parcelable bank whose id defaults to -1; the JSON "Name" key holds a list of
 * translations.
 */
package am.idram.library.service_new.data.cmptl

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class CmptlBank(
    @SerializedName("Id") val id: Int = -1,
    @SerializedName("Name") val translations: List<Translation>? = listOf()
) : Parcelable
