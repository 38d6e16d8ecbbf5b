/*
 * Holds one fee band read by Gson from the JSON keys named in the annotations, and carries it
 * between Android components as a Parcel by writing and reading its fields in one fixed order.
 */
package am.imwallet.android.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StepRatingConfig(
    @SerializedName("CommissionCurrency")
    val commissionCurrency: String?,
    @SerializedName("CommissionType")
    val commissionType: Long = 0,
    @SerializedName("From")
    val from: Double?,
    @SerializedName("To")
    val to: Double?,
    @SerializedName("Fee")
    val fee: Double?
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, since a mismatch would shift
     * every later value; the three Doubles go through readValue so a null written there comes back
     * as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readLong(),
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(commissionCurrency)
        parcel.writeLong(commissionType)
        parcel.writeValue(from)
        parcel.writeValue(to)
        parcel.writeValue(fee)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StepRatingConfig> {
        override fun createFromParcel(parcel: Parcel): StepRatingConfig {
            return StepRatingConfig(parcel)
        }

        override fun newArray(size: Int): Array<StepRatingConfig?> {
            return arrayOfNulls(size)
        }
    }

}
