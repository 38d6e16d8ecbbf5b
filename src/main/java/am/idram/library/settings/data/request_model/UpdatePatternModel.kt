/*
 * Request body carrying a pattern id under the JSON key PatternId.
 */
package am.idram.library.settings.data.request_model

import com.google.gson.annotations.SerializedName

data class UpdatePatternModel(
    @SerializedName("PatternId")
    val patternId: Int
)
