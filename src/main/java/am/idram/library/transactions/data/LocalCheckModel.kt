/*
 * Holds one row of a local receipt: a title resource, an optional value, an ordering number and a
 * text style.
 */
package am.idram.library.transactions.data

import am.idram.library.more_screen.compose.textStyle.CustomTextStyle
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles

data class LocalCheckModel(
        val title: Int,
        val value: String?,
        val oderId: Int,
        val style: CustomTextStyle = CustomTextStyles.text17Neutral3
)
