/*
 * Holds one variation limit that Gson reads from VariationLimit, and is Parcelable so it can move
 * between Android components.
 */
package am.imwallet.android.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RocketLineUpdateModel (
    @SerializedName("VariationLimit") val variationLimit: Double
): Parcelable
