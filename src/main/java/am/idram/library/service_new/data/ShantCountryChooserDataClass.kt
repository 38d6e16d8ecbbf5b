/*
 * Holds one choosable entry with an integer id and Armenian, Russian and English names, filled by
 * Gson from capitalized JSON keys and parceled through Parcelize.
 */
package am.idram.library.service_new.data

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

@Parcelize
data class ShantCountryChooserDataClass(
    @SerializedName("Id")
    val branchId: Int,
    @SerializedName("NameAM")
    val branchNameAM: String,
    @SerializedName("NameRU")
    val branchNameRU: String,
    @SerializedName("NameEN")
    val branchNameEN: String,
    ) : Parcelable
