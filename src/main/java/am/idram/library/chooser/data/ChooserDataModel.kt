/*
 * One chooser row: a display name, a mutable selection flag and an untyped payload.
 */
package am.idram.library.chooser.data

data class ChooserDataModel(
    val name: String,
    var selected: Boolean = false,
    var data: Any = ""
)
