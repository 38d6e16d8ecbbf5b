/*
 * Holds one row: a title of any type, optional info and a bold flag.
 */
package am.idram.library.more_screen.compose.data

data class CompanyInfoModel(
    val title: Any,
    val info: String?,
    val isBold: Boolean = false
)
