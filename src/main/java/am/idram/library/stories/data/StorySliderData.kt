/*
 * Holds one story slider parsed from JSON keys via Gson annotations and sent between Android
 * components through Parcelize, with its translations and child stories nested inside.
 */
package am.idram.library.stories.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class StorySliderData(
    @SerializedName("ID")
    val id: Int?,
    @SerializedName("MediaName")
    val mediaName: String?,
    @SerializedName("Translations")
    val translations: List<Translation>?,
    @SerializedName("Children")
    var children: List<StoryChild>? = emptyList(),

    @SerializedName("OpCode")
    val opCode: Int? = null,
    @SerializedName("OpDesc")
    val opDesc: String? = null

    ) : Parcelable {
    /**
     * Left out of the parcel, so storyName comes back null after unparceling and must be set
     * again.
     */
    @IgnoredOnParcel
    var storyName: String? = null
}
