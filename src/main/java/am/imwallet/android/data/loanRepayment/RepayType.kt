/*
 * Describes one repayment option with an integer id, translated labels and a default flag, parsed
 * by Gson and carried as a Parcelable inside the repayment model's list.
 */
package am.imwallet.android.data.loanRepayment

import am.idram.library.payment_screen.data.Translation
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RepayType(
    @SerializedName("Id") val id: Int,
    @SerializedName("translation") val translation: List<Translation>?,
    @SerializedName("IsDefault") val isDefault: Boolean
) : Parcelable {
    /**
     * Reads the id, the list and the flag in the order writeToParcel writes them; any nonzero byte
     * decodes as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.createTypedArrayList(Translation),
        parcel.readByte() != 0.toByte()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeTypedList(translation)
        // Stores the flag as a single byte, 1 for true and 0 for false, which the constructor's
        // nonzero check reverses.
        parcel.writeByte(if (isDefault) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RepayType> {
        override fun createFromParcel(parcel: Parcel): RepayType {
            return RepayType(parcel)
        }

        override fun newArray(size: Int): Array<RepayType?> {
            return arrayOfNulls(size)
        }
    }
}
