/*
 * Holds one tax year's amounts and a selection flag, filled by Gson from capitalized JSON keys,
 * with the amounts kept mutable after parsing.
 */
package am.idram.library.service_new.data

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

/**
 * Each amount is a nullable Double, so callers must handle null before summing or formatting;
 * selected defaults to true.
 */
@Parcelize
data class TaxModel(
    @SerializedName("Debt")
    var debt: Double?,
    @SerializedName("Overpay")
    var overpay: Double?,
    @SerializedName("Penalty")
    var penalty: Double?,
    @SerializedName("Tax")
    var tax: Double?,
    @SerializedName("Total")
    var total: Double?,
    @SerializedName("Year")
    val year: String?,
    @SerializedName("Selected")
    var selected: Boolean = true
): Parcelable {
    /**
     * Prints every field, including selected, on one line for logging.
     */
    override fun toString(): String {
        return "debt = $debt overpay = $overpay penalty = $penalty tax = $tax total = $total year = $year selected = $selected"
    }
}
