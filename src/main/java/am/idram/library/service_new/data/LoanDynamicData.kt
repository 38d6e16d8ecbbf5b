/*
 * Holds a description and value pair that Gson fills from the Description and Value JSON keys,
 * made Parcelable by hand rather than through Parcelize.
 */
package am.idram.library.service_new.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LoanDynamicData(
    @SerializedName("Description")
    val description: String?,
    @SerializedName("Value")
    val value: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Writes fields in the order the parcel constructor reads them back; swapping either side
     * would exchange description and value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoanDynamicData> {
        override fun createFromParcel(parcel: Parcel): LoanDynamicData {
            return LoanDynamicData(parcel)
        }

        override fun newArray(size: Int): Array<LoanDynamicData?> {
            return arrayOfNulls(size)
        }
    }
}
