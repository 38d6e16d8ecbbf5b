/*
 * Parcelable, Gson-mapped tariffs holding the parking zones read from the JSON key Zones.
 */
package am.idram.library.payment_screen.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TariffsModel(
    @SerializedName("Zones")
    val zone: List<ParkingZone>
) : Parcelable
