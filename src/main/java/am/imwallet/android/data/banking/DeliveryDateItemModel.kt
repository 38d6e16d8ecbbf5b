/*
 * Holds one delivery date from JSON key Date, made Parcelable by hand: writeToParcel writes it and
 * CREATOR rebuilds it via the Parcel constructor.
 */
package am.imwallet.android.data.banking

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DeliveryDateItemModel(
    @SerializedName("Date") val date: String?
) : Parcelable {

    /**
     * Reads the single string written by writeToParcel; null survives the round trip.
     */
    constructor(parcel: Parcel) : this(parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DeliveryDateItemModel> {
        override fun createFromParcel(parcel: Parcel): DeliveryDateItemModel = DeliveryDateItemModel(parcel)

        override fun newArray(size: Int): Array<DeliveryDateItemModel?> = arrayOfNulls(size)
    }
}
