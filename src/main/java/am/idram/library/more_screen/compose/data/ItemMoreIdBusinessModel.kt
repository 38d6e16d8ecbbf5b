/*
 * Gson reads one item from snake_case JSON keys, with cellType its only numeric field.
 */
package am.idram.library.more_screen.compose.data

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so an absent JSON key yields null.
 */
data class ItemMoreIdBusinessModel(
    @SerializedName("cell_type")val cellType: Int?,
    @SerializedName("icon_name")val iconName: String?,
    @SerializedName("title_key")val titleKey: String?,
    @SerializedName("info_key")val infoKey: String?,
    @SerializedName("action_type")val actionType: String?,
    @SerializedName("action_value")val actionValue: String?,
)
