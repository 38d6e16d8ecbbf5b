/*
 * Holds one tax entry that Gson reads from JSON. Debt and fine are kept as strings, and the year
 * may be null.
 */
package am.idram.library.service_new.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * Parcelize also writes the mutable isActive flag, so its current value survives being put in a
 * Bundle.
 */
@Parcelize
data class TaxesItemModel (
        @SerializedName("Tin") val tin: String,
        @SerializedName("Oin") val oin: String,
        @SerializedName("Year") val year: Int?,
        @SerializedName("Description") val description: String,
        @SerializedName("Debt") val debt: String,
        @SerializedName("Fine") val fine: String,
        var isActive: Boolean
): Parcelable
