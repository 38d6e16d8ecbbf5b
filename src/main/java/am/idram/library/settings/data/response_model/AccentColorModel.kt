/*
 * Holds one accent color read by Gson from JSON: a name, an id and top, middle and bottom hex
 * codes, passable as a Parcelable.
 */
package am.idram.library.settings.data.response_model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The top hex code maps to startColor and the bottom one to endColor.
 */
@Parcelize
data class AccentColorModel(
    @SerializedName("Name")
    val colorName: String? = "",
    @SerializedName("BottomHexCode")
    val endColor: String? = "#9000d4",
    @SerializedName("MidHexCode")
    val centerColor: String? = "",
    @SerializedName("TopHexCode")
    val startColor: String? = "#ffab48",
    @SerializedName("Id")
    val colorId: String = ""
) : Parcelable
