/*
 * Holds extra branch details that Gson reads from JSON by their SerializedName keys, and passes
 * them between Android components as a Parcelable. The Parcel constructor and writeToParcel must
 * handle the same five values in the same order, because a Parcel stores no field names.
 */
package am.imwallet.android.partners.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BranchAdditionalInfo(
    @SerializedName("category")
    val category: Category?,
    @SerializedName("imageUrl")
    val imageUrl: String?,
    @SerializedName("partnerType")
    val partnerType: String?,
    @SerializedName("rating")
    val rating: Float,
    @SerializedName("cashback")
    val cashback: String?
) : Parcelable {
    /**
     * Reads the values back in the exact order writeToParcel wrote them, and rebuilds the nested
     * category with Category's class loader.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Category::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readFloat(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(category, flags)
        parcel.writeString(imageUrl)
        parcel.writeString(partnerType)
        parcel.writeFloat(rating)
        parcel.writeString(cashback)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android's Parcelable contract needs a static CREATOR, and this companion object provides it
     * under that name.
     */
    companion object CREATOR : Parcelable.Creator<BranchAdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): BranchAdditionalInfo {
            return BranchAdditionalInfo(parcel)
        }

        override fun newArray(size: Int): Array<BranchAdditionalInfo?> {
            return arrayOfNulls(size)
        }
    }
}
