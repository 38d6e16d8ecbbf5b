package am.idram.library.payment_screen.compose.composeUtil

import am.idram.library.R
import am.idram.library.payment_screen.compose.textStyle.CustomTextStyles
import am.idram.library.payment_screen.compose.textStyle.textStyleWithColor
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Single-line, 48.dp high pill-shaped field with optional icons on either side.
 */
@Composable
fun CustomTextField(
    modifier: Modifier = Modifier.fillMaxWidth(),
    leadingIcon: @Composable (() -> Unit)? = null,
    placeholder: String? = "Placeholder",
    trailingIcon: @Composable (() -> Unit)? = null,
    style: TextStyle = textStyleWithColor(style = CustomTextStyles.text17Neutral3),
    actions: KeyboardActions = KeyboardActions.Default,
    options: KeyboardOptions = KeyboardOptions.Default,
    value: String,
    onValueChange: (String) -> Unit,
) {
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .height(48.dp)
            .background(
                color = colorResource(id = R.color.neutral_25),
                shape = RoundedCornerShape(24.dp)
            )
            .padding(horizontal = 16.dp),
        textStyle = style,
        keyboardOptions = options,
        keyboardActions = actions,
        singleLine = true,
        decorationBox = { innerTextField ->
            Row(
                modifier = modifier,
                verticalAlignment = Alignment.CenterVertically
            ) {
                leadingIcon?.let {
                    it()
                    WidthSpacerVerySmall()
                }

                // Weight lets the text area take the space left after the icons.
                Box(
                    modifier = Modifier.weight(1f)
                ) {
                    // While value is empty and a placeholder is given, the placeholder is drawn in
                    // place of the inner field.
                    if (value.isEmpty() && placeholder != null) {
                        Text(
                            text = placeholder,
                            modifier = Modifier.fillMaxWidth(),
                            style = textStyleWithColor(CustomTextStyles.text17Neutral3)
                        )
                    } else {
                        innerTextField()
                    }
                }
                trailingIcon?.let {
                    WidthSpacerSmall()
                    it()
                }
            }
        },
    )
}

/**
 * Stateless switch whose caller owns checked. onClick receives the requested new value.
 */
@Composable
fun CustomSwitchButton(
    width: Dp,
    height: Dp,
    checked: Boolean,
    onClick: (Boolean) -> Unit,
    enabled: Boolean? = true
) {

    // Thumb is the height minus a 2.dp inset on each side. It is remembered without keys, so only
    // the height from the first composition counts.
    val thumbSize = remember {
        mutableStateOf(height - (2).dp * 2f)
    }
    val thumbOffsetPx = remember {
        mutableStateOf((0).dp)
    }
    // Distance of the thumb from the start edge: pushed to the end when checked
    thumbOffsetPx.value = if (checked)
        // Example: width 50.dp and height 30.dp give a 26.dp thumb, so the checked offset is 50 -
        // 26 - 2.6 = 21.4.dp, against 2.5.dp unchecked.
        width - thumbSize.value - 2.dp * 1.3f
    else
        2.5.dp

    val thumpOffset by
    animateDpAsState(
        targetValue = thumbOffsetPx.value,
        label = "",
        animationSpec = tween(100, 0, LinearOutSlowInEasing)
    )

    val interactionSource = remember { MutableInteractionSource() }

    // Keyed on checked, enabled and onClick so the click handler never reports a stale state.
    // Clicks are ignored unless enabled is exactly true, so null also blocks them.
    val onClick = remember(checked, enabled, onClick) {
        {
            if (enabled == true) onClick(!checked)
        }
    }


    // Checked takes precedence, so a checked but disabled switch still shows the success color.
    Box(
        modifier = Modifier
            .width(width)
            .height(height)
            .clip(CircleShape)
            .background(
                color = colorResource(
                    id = if (checked)
                        R.color.success
                    else if (enabled == false)
                        R.color.neutral_11
                    else
                        R.color.neutral_9
                )
            )
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The thumb is moved by this transparent spacer whose width is the animated offset.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(thumpOffset)
                    .background(color = Color.Transparent)
            )
            Box(
                modifier = Modifier
                    .size(thumbSize.value)
                    .clip(CircleShape)
                    .background(color = Color.White)
            )
        }
    }
}
