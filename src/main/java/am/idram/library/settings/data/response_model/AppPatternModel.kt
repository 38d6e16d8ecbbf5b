/*
 * Holds one pattern entry read by Gson: a name, an image URL and an id, each nullable, passable as
 * a Parcelable.
 */
package am.idram.library.settings.data.response_model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppPatternModel(
    @SerializedName("Name")
    val patternName: String?,
    @SerializedName("ImageUrl")
    val patternUrl: String?,
    @SerializedName("Id")
    val patternId: String?
) : Parcelable
