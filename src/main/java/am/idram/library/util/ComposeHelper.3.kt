package am.idram.library.util

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import am.idram.library.R

@Composable
fun CustomSwitchButton(
    width: Dp,
    height: Dp,
    checked: Boolean,
    onClick: (Boolean) -> Unit,
    enabled: Boolean = true,
) {
    // The thumb leaves 2dp of track on each side and is fixed on first composition, so a later
    // height change does not resize it.
    val switchSize = remember { mutableStateOf(height - 4.dp) }
    // This is overwritten on every composition and only carries the animation target.
    val offsetX = remember { mutableStateOf(0.dp) }
    // The thumb's left offset is its track position: checked gives width - thumb - 2.6dp,
    // unchecked gives 2.5dp. With width 52dp and height 32dp the thumb is 28dp and slides between
    // 2.5dp and 21.4dp.
    offsetX.value =
        if (checked) width - switchSize.value - (2.dp * 1.3f) else 2.5f.dp
    // The thumb animates over 100ms whenever the checked state changes.
    val animX = animateDpAsState(
        targetValue = offsetX.value,
        animationSpec = tween(
            durationMillis = 100,
            delayMillis = 0,
            easing = LinearOutSlowInEasing
        ), label = ""
    ).value

    // Passing indication = null means taps show no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    Box(
        modifier = Modifier
            .width(width)
            .height(height)
            .clip(shape = CircleShape)
            .background(
                color = colorResource(
                    id = if (checked) R.color.success
                    else if (enabled) R.color.neutral_9
                    else R.color.neutral_11

                )
            )
            .clickable(interactionSource = interactionSource, indication = null) {
                // Clicks are ignored while the switch is disabled
                if (enabled) onClick.invoke(!checked)
            },
        content = {
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This empty box's animated width pushes the thumb along the row, which moves it
                // between its two positions.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(animX)
                        .background(color = Color.Transparent),
                    content = {}
                )
                Box(
                    modifier = Modifier
                        .size(switchSize.value)
                        .clip(shape = CircleShape)
                        .background(color = Color.White),
                    content = {}
                )
            }
        }
    )
}

@Composable
fun OrangeButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String = "",
    enabled: Boolean = true,
    secondaryText: String? = null,
    containerColor: Color = colorResource(R.color.orange_2),
    contentColor: Color = colorResource(R.color.static_1),
) {
    val interactionSource = remember { MutableInteractionSource() }
    // Content colour is transparent here because each Text sets its own colour. The disabled
    // container matches the enabled one, so the disabled look comes only from the alpha below.
    val buttonColors = ButtonDefaults.buttonColors(
        containerColor = containerColor,
        contentColor = Color.Transparent,
        disabledContainerColor = containerColor
    )
    val shape = RoundedCornerShape(24.dp)

    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .alpha(if (enabled) 1f else 0.4f)
            .shadow(
                elevation = 13.dp,
                shape = RoundedCornerShape(13.dp),
                ambientColor = containerColor,
                spotColor = containerColor
            ),
        enabled = enabled,
        shape = shape,
        colors = buttonColors,
        interactionSource = interactionSource
    ) {
        Spacer(modifier = Modifier.weight(0.25f))
        Column(
            content = {
                Text(
                    text = text,
                    modifier = Modifier,
                    textAlign = TextAlign.Center,
                    fontSize = 16.sp,
                    fontFamily = InterFontFamily,
                    color = contentColor,
                    lineHeight = 18.sp,
                    fontWeight = FontWeight.W600
                )
                secondaryText?.let {
                    // This second line is added only when secondaryText is non-null. An empty
                    // string still takes a line.
                    Text(
                        text = secondaryText,
                        modifier = Modifier,
                        textAlign = TextAlign.Center,
                        fontSize = 10.sp,
                        fontFamily = InterFontFamily,
                        color = contentColor,
                        lineHeight = 11.72.sp,
                        fontWeight = FontWeight.W400
                    )
                }
            }
        )
        // The side spacers split the free width 0.25 to 1.25, so the text sits one sixth of the
        // way in rather than centred.
        Spacer(modifier = Modifier.weight(1f))
        Spacer(modifier = Modifier.weight(0.25f))
    }
}
