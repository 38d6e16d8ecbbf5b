package am.imwallet.android.partners.data

/**
 * One entry of the "open address in" chooser: an installed map app by package name, or the copy
 * entry that puts the address on the clipboard.
 */
data class MapChooserModel(
    val mapName: String,
    val mapPackageName: String,
    val isExtraMap: Boolean,
    val isCopyFunction: Boolean
)
