/*
 * Holds two card kind flags and a virtual card count read from JSON by Gson, Parcelable by hand;
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package am.imwallet.android.data.banking

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OrderOnlineCardTypeModel(
    @SerializedName("PlasticCard") val plasticCard: Boolean,
    @SerializedName("VirtualCard") val virtualCard: Boolean,
    @SerializedName("VirtualCardsCount") val virtualCardCount: Int
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Flags go in as byte 1 or 0; the constructor treats any nonzero byte as true.
        parcel.writeByte(if (plasticCard) 1 else 0)
        parcel.writeByte(if (virtualCard) 1 else 0)
        parcel.writeInt(virtualCardCount)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OrderOnlineCardTypeModel> {
        override fun createFromParcel(parcel: Parcel): OrderOnlineCardTypeModel = OrderOnlineCardTypeModel(parcel)

        override fun newArray(size: Int): Array<OrderOnlineCardTypeModel?> = arrayOfNulls(size)
    }
}
