/*
 * Request body carrying an accent colour id under the JSON key ColorId.
 */
package am.idram.library.settings.data.request_model

import com.google.gson.annotations.SerializedName

data class UpdateAccentColorModel(
    @SerializedName("ColorId")
    val colorId: Int
)
