/*
 * Describes one selectable bank card color option, with gradient, outline and image values read by
 * Gson and passed around as a Parcelable.
 */
package am.idram.library.service_new.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * This class is used colors obtaining and setting data model
 */
@Parcelize
data class OrderBankCardColorModel(
    @SerializedName("Color")
    val color: String? = null,
    @SerializedName("ColorFrom")
    val colorFrom: String? = null,
    @SerializedName("ColorTo")
    val colorTo: String? = null,
    @SerializedName("ColorOutline")
    val colorOutline: String? = null,
    @SerializedName("ImageUrl")
    val imageUrl: String? = null,
    @SerializedName("ColorName")
    val colorName: String? = null
) : Parcelable {
    /**
     * Declared outside the constructor, so it is left out of equals, hashCode and copy, and after
     * unparceling it is back to false.
     */
    @IgnoredOnParcel
    var isSelected: Boolean = false
}
