/*
 * Describes an app icon option that Gson maps to and from JSON.
 */
package am.idram.library.settings.data

import am.idram.library.R
import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, and only isSelected is a var, so selection can be toggled in place.
 */
data class AppIconModel(
    @SerializedName("isSelected")
    var isSelected: Boolean = false,

    @SerializedName("class_name")
    val className: String = "AuthorizationActivity",

    @SerializedName("app_icon")
    val appIconId: Int = R.drawable.ic_launcher_adaptive_fore_v1,
)
