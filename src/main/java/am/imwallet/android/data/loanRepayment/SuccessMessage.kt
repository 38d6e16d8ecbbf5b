/*
 * Holds the list of Translation entries that Gson reads from the "translation" key, and lets it be
 * passed between Android components as a Parcelable.
 */
package am.imwallet.android.data.loanRepayment

import am.idram.library.payment_screen.data.Translation
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SuccessMessage(
        @SerializedName("translation")
        val translation: List<Translation>?
) : Parcelable {
    /**
     * Reads back the typed list that writeToParcel writes, so both sides must keep the same
     * format; a null list written there comes back as null here.
     */
    constructor(parcel: Parcel) : this(
            parcel.createTypedArrayList(Translation.CREATOR))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(translation)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SuccessMessage> {
        override fun createFromParcel(parcel: Parcel): SuccessMessage {
            return SuccessMessage(parcel)
        }

        override fun newArray(size: Int): Array<SuccessMessage?> {
            return arrayOfNulls(size)
        }
    }

}
