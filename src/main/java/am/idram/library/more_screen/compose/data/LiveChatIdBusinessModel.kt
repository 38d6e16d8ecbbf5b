/*
 * Titled group of live chat items; the JSON key items fills groupItems.
 */
package am.idram.library.more_screen.compose.data

import com.google.gson.annotations.SerializedName

data class LiveChatIdBusinessModel(
    @SerializedName("title")val title: String,
    @SerializedName("items")val groupItems: List<ItemLiveChatIdBusinessModel>
)
