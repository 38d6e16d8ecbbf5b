/*
 * Pairs an amount with its list of fee bands, both read from JSON, and parcels the list by handing
 * each element to the StepRatingConfig parcel code.
 */
package am.imwallet.android.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StepRatingModel(
    @SerializedName("Amount")
    val amount: Double?,
    @SerializedName("Config")
    val stepRatingConfig: List<StepRatingConfig>?
) : Parcelable {
    /**
     * Mirrors writeToParcel: the nullable amount comes first via readValue, then the typed list is
     * rebuilt through the StepRatingConfig creator.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.createTypedArrayList(StepRatingConfig)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(amount)
        parcel.writeTypedList(stepRatingConfig)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StepRatingModel> {
        override fun createFromParcel(parcel: Parcel): StepRatingModel {
            return StepRatingModel(parcel)
        }

        override fun newArray(size: Int): Array<StepRatingModel?> {
            return arrayOfNulls(size)
        }
    }
}
