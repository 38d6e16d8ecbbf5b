/*
 * Gson response model: each field is read from the capitalized JSON key named in its
 * SerializedName and, being nullable, stays null when that key is absent.
 */
package am.idram.library.payment_screen.data.responce_model

import am.idram.library.payment_screen.data.TranslationModel
import com.google.gson.annotations.SerializedName

data class SwiftTransferModel(
    @SerializedName("Numid") val numId: String?,
    @SerializedName("Subsys") val subsys: String?,
    @SerializedName("Item") val item: String?,
    @SerializedName("ItemCode") val itemCode: String?,
    @SerializedName("Description") val description: List<TranslationModel>?,
)
