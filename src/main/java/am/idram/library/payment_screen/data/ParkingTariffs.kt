/*
 * Parking tariff record that Gson parses and that can be parcelled between screens.
 */
package am.idram.library.payment_screen.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ParkingTariffs(
        @SerializedName("InternalID")
        val internalID: String?,
        @SerializedName("PartnerTariffsID")
        val partnerTariffsID: Int,
        @SerializedName("Title")
        val title: String,
        @SerializedName("PricePerUnit")
        val priceUnit: String,
        @SerializedName("PriceForElectricCars")
        val priceForElectricCars: String
) : Parcelable {
        /**
         * Declared in the body rather than the constructor, so it is left out of the parcel,
         * equals and hashCode, and it is null again after unparcelling.
         */
        var selectedZone: ParkingZone? = null

}
