/*
 * Gson reads one live chat item, binding snake_case JSON keys to camelCase properties through
 * these annotations.
 */
package am.idram.library.more_screen.compose.data

import com.google.gson.annotations.SerializedName

/**
 * Only actionValue is declared nullable; gradient takes a list of strings.
 */
data class ItemLiveChatIdBusinessModel(
    @SerializedName("order_id")val orderId: Int,
    @SerializedName("icon_name")val iconName: String,
    @SerializedName("title_key")val titleKey: String,
    @SerializedName("action_type")val actionType: String,
    @SerializedName("gradient")val gradient: List<String>,
    @SerializedName("action_value")val actionValue: String?
)
