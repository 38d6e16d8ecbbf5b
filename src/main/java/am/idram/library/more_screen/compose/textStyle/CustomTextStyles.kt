package am.idram.library.more_screen.compose.textStyle

import am.idram.library.R
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/**
 * Colors are resolved from resources during composition, so this must be called from a composable.
 */
@Composable
fun textStyleWithColor(
    style: CustomTextStyle,
    withShadow: Boolean = false,
): TextStyle {
    return TextStyle(
        color = colorResource(style.colorResourceId),
        fontSize = style.fontSize.sp,
        fontWeight = style.fontWeight,
        letterSpacing = style.letterSpacing.sp,
        background = Color.Transparent,
        shadow = if (withShadow) {
            // The shadow sits 1 pixel below the text with a 4 pixel blur.
            Shadow(
                color = colorResource(R.color.text_shadow_color),
                offset = Offset(0f, 1f),
                blurRadius = 4f
            )
        } else {
            null
        }
    )
}
