/*
 * One active parking package, read from JSON by Gson and passable between Android components
 * through Parcelize.
 */
package am.idram.library.payment_screen.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Dates stay as unparsed strings.
 */
@Parcelize
data class ActiveParkingPackagesDataModel(
    @SerializedName("EndDate")
    val endDate: String,

    @SerializedName("Name")
    val name: String,

    @SerializedName("StartDate")
    val startDate: String,

    @SerializedName("ZoneId")
    val zoneId: Int
) : Parcelable
