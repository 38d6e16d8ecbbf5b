/*
 * Wraps one Gson-mapped, Parcelable VariationLimit, a non-null Double here but a String in
 * RocketLineLimit.
 */
package am.idram.library.payment_screen.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RocketLineUpdateModel(
    @SerializedName("VariationLimit")
    val variationLimit: Double,
) : Parcelable
