package am.idram.library.more_screen.compose.textStyle

import androidx.annotation.ColorRes
import androidx.compose.ui.text.font.FontWeight

/**
 * Size and spacing are plain floats, converted to sp when rendered. linkColor (a colour value) is
 * read only by views that show links.
 */
data class CustomTextStyle(
    val fontSize: Float,
    val fontWeight: FontWeight = FontWeight.Normal,
    val letterSpacing: Float = 0f,
    @ColorRes val textColor: Int,
    var linkColor: Int? = null,
)
