package am.idram.library.banking_new.compose.view

import am.idram.library.R
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.util.offsetShadow
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * Card-style button with an icon above a title of up to two lines; the whole card area responds to
 * taps.
 */
@Composable
fun WalletButton(
    modifier: Modifier = Modifier,
    icon: Painter,
    title: String,
    onClick: () -> Unit
) {
    // The shadow's 12.dp corner radii match the Surface shape, so the shadow follows the rounded
    // outline. Keep them in step if the shape changes.
    Surface(
        modifier = modifier
            .offsetShadow(
                offsetY = 10.dp,
                blurRadius = 16.dp,
                topStart = 12.dp,
                topEnd = 12.dp,
                bottomEnd = 12.dp,
                bottomStart = 12.dp,
                shadowColor = colorResource(id = R.color.shadow_color)
            )
            .background(Color.Transparent),
        shape = RoundedCornerShape(12.dp),
        color = colorResource(id = R.color.main_background)
    ) {
        // Modifier order matters here. clickable comes first, so taps register across the padded
        // area too. border comes before background, so the stroke is drawn over the gradient and
        // stays visible. padding comes last, so it insets only the content.
        Column(
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    onClick()
                }
                .border(
                    width = 1.dp,
                    color = colorResource(id = R.color.table_stroke),
                    shape = RoundedCornerShape(12.dp)
                )
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            colorResource(
                                id = R.color.table_bg_static_gradient_start
                            ),
                            colorResource(
                                id = R.color.table_bg_static_gradient_end
                            )
                        )
                    ),
                    shape = RoundedCornerShape(
                        bottomStart = 12.dp,
                        bottomEnd = 12.dp,
                        topStart = 12.dp,
                        topEnd = 12.dp
                    )
                )
                .padding(top = 12.dp, start = 12.dp, end = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = icon,
                contentDescription = "",
                modifier = Modifier
                    .size(28.dp),
                tint = colorResource(id = R.color.neutral_4)
            )
            Spacer(modifier = Modifier.height(24.dp))
            // Titles longer than two lines are cut off with an ellipsis.
            Text(
                text = title,
                style = textStyleWithColor(
                    style = CustomTextStyles.text13Neutral4Weight500
                ),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
    }
}
