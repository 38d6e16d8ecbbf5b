/*
 * Holds one year's property tax figures, read by Gson from the JSON keys named in the annotations
 * and Parcelable so it can move between Android components; selected stays mutable so the screen
 * can toggle which taxes count.
 */
package am.imwallet.android.activity.payment.property_tax

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TaxModel(
        @SerializedName("Debt")
        var debt: Double?,
        @SerializedName("Overpay")
        val overpay: Double?,
        @SerializedName("Penalty")
        val penalty: Double?,
        @SerializedName("Tax")
        val tax: Double?,
        @SerializedName("Total")
        val total: Double?,
        @SerializedName("Year")
        val year: String?,
        @SerializedName("Selected")
        var selected: Boolean = true
) : Parcelable {

    /**
     * Names every field, so log lines stay readable; any null field prints as null.
     */
    override fun toString(): String {
        return "debt = $debt overpay = $overpay penalty = $penalty tax = $tax total = $total year = $year selected = $selected"
    }
}
