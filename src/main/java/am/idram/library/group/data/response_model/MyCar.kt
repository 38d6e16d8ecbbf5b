/*
 * Describes a car-group vehicle that Gson fills from JSON and that can be written to and rebuilt
 * from an Android Parcel. Parcelling keeps only certNum, violatorNumber and violationCount.
 * writeToParcel writes them in that order, and the secondary constructor reads them back in the
 * same order.
 */
package am.idram.library.group.data.response_model

import am.idram.library.group.data.GroupTypeEnum

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MyCar(
    @SerializedName("CertNum")
    var certNum: String? = "",
    @SerializedName("ViolatorNumber")
    val violatorNumber: String? = "",
    @SerializedName("ViolationCount")
    var violationCount: String? = "",
    @SerializedName("VehicleModel")
    var vehicleModel: String? = "",
    @SerializedName("VehicleBrandIcon")
    var vehicleBrandIcon: String? = "",
    @SerializedName("IsUpdated")
    var isUpdated: Boolean = false,
    @SerializedName("VehicleDetails")
    var vehicleDetails: VehicleDetails? = null
) : GroupItemDataModel(GroupTypeEnum.CAR_GROUP) {
    /**
     * Declared in the body, so it is left out of equals, hashCode and copy, is not parcelled, and
     * is false after unparcelling.
     */
    var isAddCar = false
    // Only the first three fields are parcelled; the rest take their defaults
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order must match the constructor's read order, or values land in the wrong
     * fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(certNum)
        parcel.writeString(violatorNumber)
        parcel.writeString(violationCount)
    }

    /**
     * Named CREATOR so that the Android parcel framework can find this factory on the class.
     */
    companion object CREATOR : Parcelable.Creator<MyCar> {
        override fun createFromParcel(parcel: Parcel): MyCar {
            return MyCar(parcel)
        }

        override fun newArray(size: Int): Array<MyCar?> {
            return arrayOfNulls(size)
        }
    }
}
