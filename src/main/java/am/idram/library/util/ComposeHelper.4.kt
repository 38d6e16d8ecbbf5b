package am.idram.library.util

import am.idram.library.R
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun OrangeButtonSmall(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    label: String = "",
    enabled: Boolean = true,
    caption: String? = null
) {
    // Disabled state keeps the same container color, so the 0.4 alpha is the only visual
    // difference. The fixed 24dp height minus 4dp top and bottom padding leaves 16dp for content,
    // which the optional caption shares with the label.
    Button(
        onClick = onClick,
        modifier = modifier
            .height(24.dp) // Set the height as required
            .defaultMinSize(
                minWidth = ButtonDefaults.MinWidth,
                minHeight = 24.dp
            )
            .alpha(if (enabled) 1f else 0.4f)
            .shadow(
                elevation = 13.dp,
                shape = RoundedCornerShape(13.dp),
                ambientColor = colorResource(R.color.primary_accent_1),
                spotColor = colorResource(R.color.primary_accent_1)
            )
            .wrapContentWidth(),
        interactionSource = remember { MutableInteractionSource() },
        enabled = enabled,
        shape = RoundedCornerShape(30.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = colorResource(id = R.color.primary_accent_1),
            contentColor = Color.Transparent,
            disabledContainerColor = colorResource(id = R.color.primary_accent_1)
        ),
        contentPadding = PaddingValues(horizontal = 11.dp, vertical = 4.dp)
    ) {
        // fillMaxHeight with centered arrangement keeps one or two lines vertically centered
        // within the button's fixed height.
        Column(
            modifier = Modifier
                .wrapContentWidth()
                .fillMaxHeight(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // Caption is drawn only when non-null. An empty string still takes a line.
            caption?.let {
                Text(
                    text = it,
                    style = textStyleWithColor(CustomTextStyles.text12Static1Weight700),
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
            }

            // The label is always uppercased. With the empty default it still draws a blank line.
            // maxLines = 1 keeps it from growing past the fixed height.
            Text(
                text = label.uppercase(),
                style = textStyleWithColor(CustomTextStyles.text12Static1Weight700),
                textAlign = TextAlign.Center,
                maxLines = 1
            )
        }
    }
}

@Composable
fun OrangeButtonWithDisabledState(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    label: String = "",
    enabled: Boolean = true,
    caption: String? = null // Optional caption above the label
) {
    // This Surface takes a fresh Modifier, so the caller's modifier applies only to the inner
    // Button. The orange shadow glow turns transparent when disabled.
    Surface(
        modifier = Modifier
            .shadow(
                elevation = 12.dp,
                shape = RoundedCornerShape(13.dp),
                ambientColor = if (enabled) colorResource(id = R.color.orange_2) else Color.Transparent,
                spotColor = if (enabled) colorResource(id = R.color.orange_2) else Color.Transparent
            )
            .fillMaxWidth() // Set width as needed
            .wrapContentHeight()
            .background(Color.Transparent),
        color = Color.Transparent
    ) {
        Button(
            onClick = onClick,
            modifier = modifier
                .fillMaxWidth()
                .heightIn(min = 48.dp),
            enabled = enabled,
            shape = RoundedCornerShape(24.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = colorResource(id = R.color.orange_2),
                contentColor = Color.Transparent,
                disabledContainerColor = colorResource(id = R.color.neutral_10)
            ),
            interactionSource = remember { MutableInteractionSource() }
        ) {
            // The Button content lambda's RowScope is passed on explicitly so the helper can use
            // row-scoped modifiers.
            orangeButtonWithDisabledStateContent(caption, enabled, label, this) // Pass 'this' as the RowScope
        }
    }
}
