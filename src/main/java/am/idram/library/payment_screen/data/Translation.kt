/*
 * Pairs a lang value with its text, read from JSON under Gson key names, and implements Parcelable
 * by hand instead of through Parcelize.
 */
package am.idram.library.payment_screen.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Translation(
        @SerializedName("lang") val lang: String?,
        @SerializedName("value") val value: String?
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them; changing either order would
     * swap lang and value.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(lang)
            writeString(value)
        }
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Translation> {
        override fun createFromParcel(parcel: Parcel): Translation {
            return Translation(parcel)
        }

        override fun newArray(size: Int): Array<Translation?> {
            return arrayOfNulls(size)
        }
    }
}
