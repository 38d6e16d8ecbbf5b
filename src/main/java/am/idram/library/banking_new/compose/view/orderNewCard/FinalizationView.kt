package am.idram.library.banking_new.compose.view.orderNewCard

import am.idram.library.R
import am.idram.library.payment_screen.compose.textStyle.CustomTextStyles
import am.idram.library.payment_screen.compose.textStyle.textStyleWithColor
import androidx.annotation.ColorRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * Key/value row whose corner flags let several rows stack into one rounded table.
 */
@Composable
fun DeliveryDetailsItem(
    modifier: Modifier = Modifier,
    key: String,
    value: String,
    topRounded: Boolean = true,
    bottomRounded: Boolean = true,
    showDivider: Boolean = false,
    @ColorRes valueColor: Int = R.color.neutral_3,
    maxLines: Int = 1
) {
    // Only the requested ends get 8dp corners, so rows stacked in the middle join flush.
    val topRoundedRate = if (topRounded) 8.dp else 0.dp
    val bottomRoundedRate = if (bottomRounded) 8.dp else 0.dp
    val backgroundColor = R.color.table_bg
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = colorResource(id = backgroundColor),
                shape = RoundedCornerShape(
                    topStart = topRoundedRate,
                    topEnd = topRoundedRate,
                    bottomStart = bottomRoundedRate,
                    bottomEnd = bottomRoundedRate
                )
            )
            .padding(
                horizontal = 16.dp,
                vertical = 17.dp
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weights 0.8 to 1 give the key about 44% and the value about 56% of the inner width.
        Text(
            text = key,
            modifier = Modifier.weight(0.8f),
            style = CustomTextStyles.text14Neutral4.textStyleWithColor()
        )
        Text(
            text = value,
            modifier = Modifier.weight(1f),
            color = colorResource(id = valueColor),
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.End,
            maxLines = maxLines,
            style = CustomTextStyles.text17Neutral3Weight700.textStyleWithColor()
        )
    }
    // The divider is emitted after the Row, not inside it. Its background is applied before the
    // padding, so the 16dp start inset shows the table color.
    if (showDivider)
        Divider(
            modifier = Modifier
                .background(color = colorResource(id = backgroundColor))
                .padding(start = 16.dp),
            thickness = 0.5.dp,
            color = colorResource(id = R.color.neutral_9)
        )
}
