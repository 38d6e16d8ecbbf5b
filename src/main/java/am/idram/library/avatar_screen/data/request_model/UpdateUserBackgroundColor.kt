/*
 * Gson request body that sends the chosen background color id under the JSON key ColorId.
 */
package am.idram.library.avatar_screen.data.request_model

import com.google.gson.annotations.SerializedName

data class UpdateUserBackgroundColor (
    @SerializedName("ColorId")
    val colorId: String?
)
