/*
 * Describes a service record (name, amount range, commissions, id and commission percent) that
 * Gson parses from JSON and that is parcelled by hand. writeToParcel and the Parcel constructor
 * must handle the fields in the same order, because CREATOR rebuilds each instance through that
 * constructor.
 */
package am.imwallet.android.data

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class IDPayServiceModel(
    @SerializedName("Name")
    val customerName: String?,
    @SerializedName("AmountRange")
    val amountRange: AmountRange?,
    @SerializedName("Commission")
    val commissions: List<CommissionModel>?,
    @SerializedName("ServiceId")
    val serviceId: Int?,
    @SerializedName("CommissionPercent")
    val commissionPercent: String?,
):Parcelable{
    /**
     * Reads the fields in exactly the order writeToParcel writes them, and reads the id back as a
     * nullable boxed value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readParcelable(AmountRange::class.java.classLoader),
        parcel.createTypedArrayList(CommissionModel.CREATOR),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(customerName)
        parcel.writeParcelable(amountRange, flags)
        parcel.writeTypedList(commissions)
        // writeValue records a type tag, so a null id still reads back as null, which writeInt
        // could not do.
        parcel.writeValue(serviceId)
        parcel.writeString(commissionPercent)
    }

    companion object CREATOR : Parcelable.Creator<IDPayServiceModel> {
        override fun createFromParcel(parcel: Parcel): IDPayServiceModel {
            return IDPayServiceModel(parcel)
        }

        override fun newArray(size: Int): Array<IDPayServiceModel?> {
            return arrayOfNulls(size)
        }
    }
}
