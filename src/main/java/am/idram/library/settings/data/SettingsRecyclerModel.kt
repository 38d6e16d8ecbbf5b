/*
 * Holds the data for one settings list entry, identified by its required id.
 */
package am.idram.library.settings.data

import am.idram.library.R

/**
 * Omitted fields fall back to an empty colour list, empty strings, zero resource ids and a default
 * text colour; only isSelected is a var.
 */
data class SettingsRecyclerModel(
    val color: MutableList<Int> = arrayListOf(),
    var isSelected: Boolean = false,
    val imageUrl: String = "",
    val imageName: String = "",
    val id: String,
    val drawableRes: Int = 0,
    val textColor: Int = R.color.static_1,
    val imageNameRes: Int = 0
)
