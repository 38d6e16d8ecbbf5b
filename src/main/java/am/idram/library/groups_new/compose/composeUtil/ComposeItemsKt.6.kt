package am.idram.library.groups_new.compose.composeUtil

import am.idram.library.R
import am.idram.library.payment_screen.compose.textStyle.CustomTextStyles
import am.idram.library.payment_screen.compose.textStyle.textStyleWithColor
import am.idram.library.util.borderRadius
import am.idram.library.util.formatMoney
import am.idram.library.util.getFormattedMoney
import am.idram.library.util.getImageBaseUrl
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.GlideImage

// Loan card: image and status row with a menu icon, optional label and badge,
// title, due amount and due date.
@Composable
fun LoanItem(
    modifier: Modifier = Modifier,
    topLabel: String? = null,
    firstName: String?,
    currency: String?,
    subtitle: String?,
    amount: String?,
    dueDate: String?,
    infoIconTint: Color?,
    isOverdue: Boolean,
    statusText: String?,
    imagePath: String?,
    onItemClick: () -> Unit,
    onIconClick: () -> Unit,
    badgeText: String? = null,
    cornerRadius: Dp = 12.dp
) {
    // Clip uses cornerRadius only for the end corners, but the border always draws a 12dp rounded
    // shape. Background comes after clip so it fills the clipped shape. Clickable comes before
    // padding, so the padding area also triggers onItemClick, with no ripple.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(
                RoundedCornerShape(
                    topStart = 12.dp,
                    topEnd = cornerRadius,
                    bottomEnd = cornerRadius,
                    bottomStart = 12.dp
                )
            )
            .background(colorResource(R.color.table_bg).copy(alpha = 1.0F))
            .border(1.dp, colorResource(R.color.table_stroke), RoundedCornerShape(12.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onItemClick() }
            ).padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null imagePath is appended to the base URL as the text "null".
            GlideImage(
                model = getImageBaseUrl() + imagePath,
                contentDescription = "",
                modifier = borderRadius(Modifier.size(28.dp), 3).border(
                    1.dp, colorResource(R.color.neutral_9),
                    RoundedCornerShape(3.dp)
                ).padding(1.dp)
            )
            Spacer(modifier = Modifier.width(10.dp))
            // With no status text there is no weighted element, so the menu icon sits right after
            // the image instead of at the row's end.
            if (statusText != null)
                Text(
                    text = statusText,
                    modifier = Modifier.weight(1F),
                    style = textStyleWithColor(CustomTextStyles.text14Neutral4Weight500)
                )
            // This clickable handles taps on the icon itself, so they reach onIconClick rather
            // than the card's onItemClick.
            Icon(
                painter = painterResource(R.drawable.ic_mn_more),
                contentDescription = "",
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { onIconClick() }
                ),
                tint = colorResource(R.color.neutral_9)
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // The row and its 4dp spacer appear only when at least one of topLabel or badgeText is
        // non-empty. An empty topLabel still renders an empty Text here when a badge is shown.
        if (!topLabel.isNullOrEmpty() || !badgeText.isNullOrEmpty()) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                topLabel?.let {
                    Text(it, style = textStyleWithColor(CustomTextStyles.text14Neutral4Weight500))
                }
                badgeText?.let { text ->
                    val backgroundColor = if (text == "0%") {
                        colorResource(R.color.primary_accent_1)
                    } else {
                        colorResource(R.color.success_2)
                    }
                    Text(
                        text = text,
                        modifier = borderRadius(Modifier, 3)
                            .background(backgroundColor)
                            .padding(horizontal = 4.dp, vertical = 1.5.dp),
                        style = textStyleWithColor(CustomTextStyles.text12Static1Weight590)
                    )
                }
            }
            Spacer(modifier = Modifier.height(4.dp))

        }
        Text(
            text = "$firstName $currency",
            style = textStyleWithColor(CustomTextStyles.text16Neutral2Weight700)
        )
        Spacer(modifier = Modifier.height(4.dp))
        subtitle?.let { Text(it) }
        Spacer(modifier = Modifier.height(16.dp))
        // The whole due-amount row is omitted when amount is null.
        amount?.let {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.due_amount_key),
                    style = textStyleWithColor(CustomTextStyles.text14Neutral4Weight500)
                )
                // An amount that does not parse as a number is formatted as 0.0.
                Text(
                    text = "${getFormattedMoney(formatMoney(it.toDoubleOrNull() ?: 0.0))} $currency",
                    style = textStyleWithColor(CustomTextStyles.text14Neutral2Weight600)
                )
            }
        }
        Spacer(modifier = Modifier.height(4.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The info icon and its 5dp gap appear only when a tint is given.
            infoIconTint?.let {
                Icon(
                    painter = painterResource(R.drawable.ic_info_tiny),
                    contentDescription = "",
                    modifier = Modifier.size(16.dp),
                    tint = infoIconTint
                )
                Spacer(modifier = Modifier.width(5.dp))
            }
            // The explicit color overrides the style's color, so both due texts turn to the error
            // color when overdue. Weight pushes the date to the row's end.
            Text(
                text = stringResource(R.string.due_date_key),
                modifier = Modifier.weight(1F),
                color = colorResource(if (isOverdue) R.color.error else R.color.neutral_4),
                style = textStyleWithColor(CustomTextStyles.text14Neutral4)
            )
            // A null due date is shown as "-".
            Text(
                text = dueDate ?: "-",
                color = colorResource(if (isOverdue) R.color.error else R.color.neutral_4),
                style = textStyleWithColor(CustomTextStyles.text14Neutral4)
            )
        }
    }
    // This spacer sits outside the card and adds a 12dp gap below it in the caller's layout.
    Spacer(modifier = Modifier.height(12.dp))
}
