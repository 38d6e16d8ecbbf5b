/*
 * Bundles delivery date items with a minimum day count and option, read from JSON by Gson and
 * Parcelable by hand; the Parcel constructor must read in writeToParcel's order: items, count,
 * option.
 */
package am.imwallet.android.data.banking

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OrderCardDeliveryDateModel(
    @SerializedName("Items") val items: List<DeliveryDateItemModel>?,
    @SerializedName("MinDaysCount") val minDaysCount: String?,
    @SerializedName("Option") val option: String?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(DeliveryDateItemModel.CREATOR),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(items)
        parcel.writeString(minDaysCount)
        parcel.writeString(option)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OrderCardDeliveryDateModel> {
        override fun createFromParcel(parcel: Parcel): OrderCardDeliveryDateModel = OrderCardDeliveryDateModel(parcel)

        override fun newArray(size: Int): Array<OrderCardDeliveryDateModel?> = arrayOfNulls(size)
    }
}
