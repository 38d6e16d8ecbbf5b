package am.idram.library.util

import am.idram.library.R
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun CustomCheckBox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
) {

    // A checked box always gets the success fill, even when disabled; the disabled fill applies
    // only while unchecked.
    Box(
        modifier = modifier
            .size(24.dp)
            .borderRadius(2).border(
                1.dp,
                colorResource(
                    if (enabled) R.color.neutral_9
                    else R.color.neutral_11
                ),
                shape = RoundedCornerShape(2.dp)
            )
            .run {
                clickable(
                    onClick = remember(enabled, onCheckedChange, checked){{
                            // Taps still reach the clickable while disabled, but onCheckedChange
                            // is not called.
                            if (enabled){
                                // The box holds no state of its own: it reports the flipped value,
                                // and the caller must pass it back as checked.
                                onCheckedChange(!checked)
                            }
                        }
                    }
                )
            }
            .background(
                if (checked) colorResource(R.color.success)
                else if (!enabled) colorResource(R.color.neutral_11)
                else colorResource(R.color.neutral_10)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        if (checked) {
            // The 4dp padding in the 24dp box leaves a 16dp checkmark.
            Icon(
                painter = painterResource(R.drawable.ic_checkmark_medium),
                contentDescription = null,
                tint = Color.White,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(4.dp)
            )
        }
    }
}

@Composable
fun CustomCheckbox(
    modifier: Modifier = Modifier,
    @DrawableRes iconId: Int,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit = {},
) {

    Box(
        modifier = modifier
            .size(16.dp)
            .run {
                // Keyed like CustomCheckBox so the toggle always flips the current checked value.
                onClick(remember(onCheckedChange, checked){{ onCheckedChange(!checked) }})
            },
        contentAlignment = Alignment.TopStart
    ) {
        // Checked shows the caller's icon at the full 16dp. Unchecked shows only a 1.5dp circle
        // outline.
        if (checked) {
            Image(
                painter = painterResource(iconId),
                modifier = Modifier.fillMaxSize(),
                contentDescription = ""
            )
        } else {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .border(
                        width = 1.5.dp,
                        color = colorResource(R.color.neutral_3),
                        shape = CircleShape,
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {}
        }
    }
}

@Composable
fun CustomDivider(
    startPadding: Dp? = null,
    modifier: Modifier = Modifier,
    thickness: Dp = 0.5.dp
) {
    // A null startPadding means no inset. The inset is added after the caller's modifier.
    HorizontalDivider(
        thickness = thickness,
        color = colorResource(R.color.neutral_9),
        modifier = modifier
            .padding(
                start = startPadding ?: 0.dp,
            )
    )
}

@Composable
fun CustomDivider2(
    startPadding: Dp? = null,
    modifier: Modifier = Modifier,
) {
    HorizontalDivider(
        thickness = 1.5.dp,
        color = colorResource(R.color.neutral_9),
        modifier = modifier
            .padding(
                start = startPadding ?: 0.dp,
            )
    )
}
