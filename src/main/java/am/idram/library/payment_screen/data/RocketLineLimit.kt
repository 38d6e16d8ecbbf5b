/*
 * Holds limit figures that Gson reads from capitalized JSON keys and that pass between Android
 * components as a Parcelable. progressPercent turns the available and approved limits into a
 * progress fraction, and limitColor, set after construction, can switch that fraction off.
 */
package am.idram.library.payment_screen.data

import am.idram.library.R
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import kotlin.math.floor

@Parcelize
data class RocketLineLimit(
    @SerializedName("ApprovedLimit")
    val approvedLimit: Double?,
    @SerializedName("AvailableLimit")
    val availableLimit: Double?,
    @SerializedName("UsedLimit")
    val usedLimit: Double,
    @SerializedName("CurrentLimit")
    val currentLimit: String?,
    @SerializedName("MinAmountLimit")
    val minAmountLimit: Double?,
    @SerializedName("OptionId")
    val optionId: String?,
    @SerializedName("ProcessId")
    val processId: String?,
    @SerializedName("VariationLimit")
    val variationLimit: String?,
    @SerializedName("EffRate")
    val effRate: String?,
    @SerializedName("Message")
    val message: String?
) : Parcelable {

    var limitColor: Int? = null

    // Available share of the approved limit as a 0..1 fraction; values in 99..100% are
    // floored and values in 0..1% are raised to 2%.
    val progressPercent: Double
        get() {

            // Yields 0.0 when approvedLimit is null or not positive, which also keeps the division
            // below from using zero, or when limitColor is the neutral_9 color.
            return if (approvedLimit ?: 0.0 > 0.0 && limitColor != R.color.neutral_9) {
                // A null availableLimit counts as 0, so null over 1000 gives 0, which is raised to
                // 2 and returns 0.02.
                val result = ((availableLimit ?: 0.0) / (approvedLimit
                    ?: 0.0)) * 100
                when {
                    result in 99.0..100.0 -> {
                        floor(result)
                    }
                    result in 0.0..1.0 -> {
                        2.0
                    }
                    else -> {
                        result
                    }
                } / 100
            } else {
                0.0
            }
        }
}
