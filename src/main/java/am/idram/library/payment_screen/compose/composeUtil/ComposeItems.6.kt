package am.idram.library.payment_screen.compose.composeUtil

import am.idram.library.R
import am.idram.library.payment_screen.compose.textStyle.CustomTextStyles
import am.idram.library.payment_screen.compose.textStyle.textStyleWithColor
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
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
import androidx.compose.ui.unit.dp
import java.util.Locale

/**
 * Compact orange pill button with an optional top line above the uppercased label. Each text is
 * capped to one line.
 */
@Composable
fun OrangeButtonSmall(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String = "",
    enabled: Boolean = true,
    topText: String? = null,
) {
    // Remembered so the press state survives recomposition.
    val buttonSource = remember { MutableInteractionSource() }

    // The disabled container color equals the enabled one, so the dimmed look comes only from the
    // 0.4 alpha. Content color is transparent, so each Text must take its color from its style.
    Button(
        onClick = { onClick.invoke() },
        modifier = modifier
            .heightIn(min = 24.dp)
            .alpha(if (enabled) 1f else 0.4f)
            .shadow(
                elevation = 13.dp,
                shape = RoundedCornerShape(13.dp),
                ambientColor = colorResource(R.color.orange_2),
                spotColor = colorResource(R.color.orange_2)
            )
            .wrapContentWidth(),
        enabled = enabled,
        shape = RoundedCornerShape(30.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = colorResource(R.color.orange_2),
            contentColor = Color.Transparent,
            disabledContainerColor = colorResource(id = R.color.orange_2)
        ),
        interactionSource = buttonSource
    ) {
        Column(
            modifier = Modifier.wrapContentWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With a null topText only the label line is drawn.
            if (topText != null) {
                Text(
                    text = topText,
                    maxLines = 1,
                    style = CustomTextStyles.text12White.textStyleWithColor()
                )
            }
            // Locale.ROOT keeps casing the same on every device locale: "i" becomes "I", never a
            // dotted capital as under Turkish rules. An empty text still lays out an empty line.
            Text(
                text = text.uppercase(Locale.ROOT),
                maxLines = 1,
                style = CustomTextStyles.text12Neutral21.textStyleWithColor()
            )
        }
    }
}

/**
 * Full-width orange button. When disabled it turns neutral_10 and loses its orange shadow.
 */
@Composable
fun OrangeButtonWithDisabledState(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String = "",
    enabled: Boolean = true,
    topText: String? = null,
) {
    // The shadow sits on this wrapper so it can be made transparent when disabled. The caller's
    // modifier goes to the inner Button, not here.
    Surface(
        modifier = Modifier
            .shadow(
                elevation = 12.dp,
                shape = RoundedCornerShape(13.dp),
                ambientColor = if (enabled) colorResource(id = R.color.orange_2) else Color.Transparent,
                spotColor = if (enabled) colorResource(id = R.color.orange_2) else Color.Transparent
            )
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.Transparent),
        color = Color.Transparent
    ) {
        val buttonSource = remember { MutableInteractionSource() }
        Button(
            onClick = { onClick.invoke() },
            modifier = modifier
                .fillMaxWidth()
                .heightIn(min = 48.dp),
            enabled = enabled,
            shape = RoundedCornerShape(24.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = colorResource(R.color.orange_2),
                contentColor = Color.Transparent,
                disabledContainerColor = colorResource(id = R.color.neutral_10)
            ),
            interactionSource = buttonSource,
        ) {
            Column(
                modifier = Modifier.wrapContentWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                if (topText != null) {
                    Text(
                        text = topText,
                        style = CustomTextStyles.text12White.textStyleWithColor()
                    )
                }
                Text(
                    text = text.uppercase(Locale.ROOT),
                    style = CustomTextStyles.text14SemiBoldNeutral11.textStyleWithColor()
                )
            }
        }
    }
}
