package am.idram.library.payment_screen.compose.composeUtil

import am.idram.library.R
import am.idram.library.payment_screen.compose.textStyle.CustomTextStyles
import am.idram.library.payment_screen.compose.textStyle.textStyleWithColor
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

@Composable
fun SelectionRow(
    modifier: Modifier = Modifier,
    value: String? = "",
    onClick: () -> Unit,
    label: String,
    isFirst: Boolean = true,
    isLast: Boolean = true,
) {
    // The interaction source is remembered across recompositions. With indication null, taps show
    // no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // Only the first and last rows of a stack get rounded corners, so adjacent rows read as one
    // card. The defaults round a standalone row on all four corners.
    val cornerRadiusTop = if (isFirst) 8.dp else 0.dp
    val cornerRadiusBottom = if (isLast) 8.dp else 0.dp
    // Clip comes before background and clickable so both follow the rounded shape. Padding comes
    // last so the whole row stays tappable.
    Row(modifier = modifier
        .fillMaxWidth()
        .clip(
            RoundedCornerShape(
                topStart = cornerRadiusTop,
                topEnd = cornerRadiusTop,
                bottomEnd = cornerRadiusBottom,
                bottomStart = cornerRadiusBottom
            )
        )
        .background(colorResource(id = R.color.table_bg))
        .clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = { onClick() },
        )
        .padding(
            horizontal = 16.dp,
            vertical = if (!value.isNullOrEmpty()) 10.dp else 20.dp
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the text all the remaining width, keeping the chevron at the end.
        Column(
            Modifier
                .fillMaxHeight()
                .weight(1f)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // An empty or null value counts as unset. The label then shows alone in the large
            // style. Once a value is set, a small label sits above it, which is why the vertical
            // padding drops from 20dp to 10dp.
            if (!value.isNullOrEmpty()) {
                // An empty label is skipped so no blank line appears above the value.
                if(label.isNotEmpty()) {
                    Text(
                        text = label,
                        style = CustomTextStyles.text12Neutral5.textStyleWithColor()
                    )
                }
                // Long values are cut to one line with an ellipsis so the row height stays fixed.
                Text(
                    text = value,
                    style = CustomTextStyles.text17Neutral3.textStyleWithColor(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            } else {
                Text(
                    text = label,
                    style = CustomTextStyles.text17Neutral3.textStyleWithColor()
                )
            }
        }

        Icon(
            painter = painterResource(id = R.drawable.ic_chevron),
            contentDescription = "",
            tint = colorResource(id = R.color.neutral_9)
        )
    }
}
