package am.idram.library.util

import am.idram.library.R
import am.idram.library.more_screen.compose.textStyle.CustomTextStyle
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Displays an outlined Compose button (a bordered box with rounded corners
 * and a centered, uppercased text label). The button is clickable and
 * respects the enabled state.
 *
 * @param onClick Callback invoked when the button is clicked and enabled.
 * @param modifier Modifier applied to the button container.
 * @param text Label displayed inside the button.
 * @param enabled Whether the button responds to clicks.
 * @param verticalPadding Vertical padding inside the button border.
 * @param style Text style of the label.
 */
@Composable
fun OutlineButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String = "",
    enabled: Boolean = true,
    verticalPadding: Dp = 3.5.dp,
    style: CustomTextStyle = CustomTextStyles.text12Neutral3Weight700
) {
    // Kept across recompositions. With indication set to null, presses draw no ripple or
    // highlight.
    val interactionSource = remember { MutableInteractionSource() }

    // Disabled state is enforced here rather than through clickable, so taps on a disabled button
    // are swallowed silently. Keying on enabled and onClick rebuilds the lambda when either
    // changes; otherwise a stale flag or callback would be used.
    val clickFunction = remember(enabled, onClick) {
        { if (enabled) onClick() }
    }

    // Border comes before padding, so the 10dp horizontal and verticalPadding space sits inside
    // the outline.
    Column(
        modifier = modifier
            .border(
                1.5.dp,
                color = colorResource(R.color.neutral_5),
                shape = RoundedCornerShape(26.dp)
            )
            .padding(horizontal = 10.dp, vertical = verticalPadding)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = clickFunction
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // uppercase() is locale-invariant, so the label does not change with the device language.
        Text(
            text = text.uppercase(),
            style = style.textStyleWithColor(),
        )
    }
}
