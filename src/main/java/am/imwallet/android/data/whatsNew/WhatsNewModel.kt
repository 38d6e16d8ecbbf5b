/*
 * Gson maps one entry into per-language description and title lists, optional gradient, icon and
 * shadow strings, and a "type" number that is 0 when not set.
 */
package am.imwallet.android.data.whatsNew

import com.google.gson.annotations.SerializedName

data class WhatsNewModel(
    @SerializedName("description")
    val description: List<Description>,
    @SerializedName("gradientBottom")
    val gradientBottom: String?,
    @SerializedName("gradientTop")
    val gradientTop: String?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("shadow")
    val shadow: String?,
    @SerializedName("title")
    val title: List<Title>,
    @SerializedName("type")
    var whatsNewModelType: Int = 0
)
