/*
 * Titled group of items; Gson fills groupItems from the JSON key items.
 */
package am.idram.library.more_screen.compose.data

import com.google.gson.annotations.SerializedName

data class MoreIdBusinessModel(
    @SerializedName("title")val title: String,
    @SerializedName("items")val groupItems: List<ItemMoreIdBusinessModel>
)
