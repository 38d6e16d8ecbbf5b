/*
 * Wraps a nullable list of Translation entries that Gson fills from the "translation" key, and
 * carries it across Android components as a Parcelable.
 */
package am.imwallet.android.data.loanRepayment

import am.idram.library.payment_screen.data.Translation
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InfoMessage(
    @SerializedName("translation") val translation: List<Translation>?
) : Parcelable {
    /**
     * Rebuilds the list through Translation's CREATOR; a list written as null comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(Translation)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(translation)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InfoMessage> {
        override fun createFromParcel(parcel: Parcel): InfoMessage {
            return InfoMessage(parcel)
        }

        override fun newArray(size: Int): Array<InfoMessage?> {
            return arrayOfNulls(size)
        }
    }
}
