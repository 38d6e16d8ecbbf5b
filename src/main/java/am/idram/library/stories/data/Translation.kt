/*
 * Holds one language's text, title and button label for a story, tagged with the language code and
 * ID; any field can be null when its JSON key is missing.
 */
package am.idram.library.stories.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Translation(
    @SerializedName("Text")
    var text: String?,
    @SerializedName("Title")
    val title: String?,
    @SerializedName("ButtonText")
    val buttonText: String?,
    @SerializedName("LanguageCode")
    val languageCode: String?,
    @SerializedName("LanguageID")
    val languageID: Int?
) : Parcelable {
}
