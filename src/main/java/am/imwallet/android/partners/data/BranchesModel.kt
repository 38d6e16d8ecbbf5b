/*
 * Describes one partner branch, which Gson fills from JSON and which travels between Android
 * components inside Parcels. The Parcel constructor and writeToParcel move fifteen values in one
 * fixed order. Adding, removing or reordering a field means changing both, or every later read
 * lands on the wrong value.
 */
package am.imwallet.android.partners.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BranchesModel(
    @SerializedName("address")
    val address: String?,
    @SerializedName("alwaysOpen")
    val alwaysOpen: Boolean,
    @SerializedName("closeTime")
    val closeTime: String?,
    @SerializedName("distance")
    val distance: String?,
    @SerializedName("id")
    val id: Int,
    @SerializedName("imageBase64")
    val imageBase64: String?,
    @SerializedName("imageUrl")
    val imageUrl: String?,
    @SerializedName("isMain")
    val isMain: String?,
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double,
    @SerializedName("name")
    val name: String?,
    @SerializedName("openTime")
    val openTime: String?,
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("serviceMemberID")
    val serviceMemberID: Int,
    @SerializedName("status")
    val status: Int
) : Parcelable {
    /**
     * Follows writeToParcel step by step, because the Parcel holds no type tags; reading an Int
     * where a String was written would shift every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        // alwaysOpen is stored as a byte: true is written as 1 and false as 0. On reading, any
        // nonzero byte, such as 1, becomes true, and 0 becomes false.
        parcel.writeByte(if (alwaysOpen) 1 else 0)
        parcel.writeString(closeTime)
        parcel.writeString(distance)
        parcel.writeInt(id)
        parcel.writeString(imageBase64)
        parcel.writeString(imageUrl)
        parcel.writeString(isMain)
        // The coordinates are written and read as full Doubles on both sides, so they cross the
        // Parcel with no loss of precision.
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeString(name)
        parcel.writeString(openTime)
        parcel.writeString(phone)
        parcel.writeInt(serviceMemberID)
        parcel.writeInt(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BranchesModel> {
        override fun createFromParcel(parcel: Parcel): BranchesModel {
            return BranchesModel(parcel)
        }

        override fun newArray(size: Int): Array<BranchesModel?> {
            return arrayOfNulls(size)
        }
    }
}
