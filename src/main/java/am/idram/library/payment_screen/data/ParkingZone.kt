/*
 * Parcelable Gson model of a parking zone, holding its id, name and tariff list read from
 * capitalized JSON keys.
 */
package am.idram.library.payment_screen.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ParkingZone(
    @SerializedName("Id")
    val id: String,
    @SerializedName("Name")
    val name: String,
    @SerializedName("ParkingTariffs")
    val parkingTariffs: List<ParkingTariffs>
) : Parcelable {
}
