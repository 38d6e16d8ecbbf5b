/*
 * Parcelable background color option that Gson fills from the HexCode and Id keys, with white as
 * the default hex.
 */
package am.idram.library.avatar_screen.data.response_model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class BackgroundModel (
    @SerializedName("HexCode")
    val backgroundHex: String? = "#FFFFFF",

    @SerializedName("Id")
    val backgroundId: String? = ""
): Parcelable {
    /**
     * Selection flag that is not parceled and does not take part in data-class equality.
     */
    @IgnoredOnParcel
    var isSelected: Boolean = false
}
