package am.idram.library.payment_screen.compose.composeUtil

import am.idram.library.R
import am.idram.library.payment_screen.compose.textStyle.CustomTextStyles
import am.idram.library.payment_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.DebtDetailModel
import am.idram.library.util.CustomDivider
import am.idram.library.util.columnWithBorder
import am.idram.library.util.getIdramString
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Composable function to set the debt details container view.
 *
 * @param modifier Modifier to be applied to the "More details" row.
 * @param openDetailsFragment Function to handle opening of details fragment.
 * @param list List of debt details items to display.
 * @param pair Pair containing the title and subtitle to display.
 * @param showMoreDetails Flag indicating whether to show "More details" link.
 */
@Composable
fun SetDebtDetailsContainerView(
    modifier: Modifier = Modifier,
    openDetailsFragment: () -> Unit,
    list: List<DebtDetailModel>?,
    pair: Pair<Any?, String>?,
    showMoreDetails: Boolean = false,
) {
    // The header shows when the first element's text or the second string is non-empty, so
    // Pair(null, "X") still shows a header.
    val isShowSubtitle = pair?.first?.toString().isNullOrEmpty().not() || pair?.second.isNullOrEmpty().not()
    // The subtitle is wrapped in parentheses only when non-empty, e.g. "ABC" becomes "(ABC)";
    // otherwise the header keeps a trailing space.
    val subTitle = if (pair?.second?.isNotEmpty() == true) "(${pair.second})" else ""
    Column(
        modifier = Modifier.columnWithBorder(0.dp, 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        if (isShowSubtitle) {
            Text(
                text = "${LocalContext.current.getIdramString(pair?.first)} $subTitle",
                style = textStyleWithColor(CustomTextStyles.text14Neutral2Weight500)
            )
            Spacer(modifier = Modifier.height(11.5.dp))
        }

        // Items whose value is null or empty get no row at all.
        list?.filter { it.value.isNullOrEmpty().not() }?.forEach {
            // Dividers between rows appear only under a header; without one, rows stack with just
            // their 10dp bottom padding.
            if (isShowSubtitle) {
                CustomDivider()
                Spacer(modifier = Modifier.height(10.dp))
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ){
                Text(
                    modifier = Modifier.weight(0.5f),
                    text = LocalContext.current.getIdramString(it.key),
                    style = textStyleWithColor (
                        if (it.isBold) CustomTextStyles.text14Neutral3Weight500 else CustomTextStyles.text14Neutral5
                    )
                )
                // Value and currency are joined by a space and limited to one line, right-aligned
                // opposite the key.
                Text(
                    modifier = Modifier.weight(0.5f),
                    text = "${it.value} ${LocalContext.current.getIdramString(it.currency)}",
                    style = textStyleWithColor (
                        if (it.isBold) CustomTextStyles.text14Neutral2Weight600 else CustomTextStyles.text14Neutral3Weight500
                    ),
                    textAlign = TextAlign.End,
                    maxLines = 1
                )
            }
            // The 6dp bottom space is added only after the item equal to the list's last element,
            // and only when the "More details" section is hidden, since that section ends with its
            // own 16dp spacer.
            if (it == list.last() && !showMoreDetails) {
                Spacer(modifier = Modifier.height(6.dp))
            }
        }
        if (showMoreDetails) {
            CustomDivider()
            Spacer(modifier = Modifier.height(12.dp))
            // Passing indication = null with a remembered interaction source makes the row
            // clickable without a ripple.
            val interactionSource = remember { MutableInteractionSource() }
            // The caller's modifier is applied only to this row, not to the outer column.
            Row(
                modifier = modifier
                    .fillMaxWidth().height(32.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                    ) {
                        openDetailsFragment()
                    },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ){
                Text(
                    text = stringResource(id = R.string.more_details_key),
                    style = textStyleWithColor(CustomTextStyles.text14Neutral3Weight500)
                )
                Icon(
                    painter = painterResource(id = R.drawable.ic_chevron),
                    contentDescription = "",
                    tint = colorResource(id = R.color.neutral_9)
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * Button showing "pay" with the amount, or "activate" when the amount is empty; a null
 * onActionClick leaves the button enabled but doing nothing.
 */
@Composable
fun SetButton(modifier: Modifier = Modifier, amount: String, onActionClick: (() -> Unit)?) {
    Box(
        modifier = modifier
            .padding(horizontal = dp20)
            .background(colorResource(id = R.color.work_area_bg_color))
    ) {
        // The same caller modifier is applied to both the Box and the Button.
        Button(
            modifier = modifier
                .padding(
                    start = 16.dp,
                    top = 12.dp,
                    end = 16.dp,
                    bottom = 40.dp
                )
                .background(colorResource(id = R.color.work_area_bg_color)),
            elevation = ButtonDefaults.buttonElevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
            onClick = { onActionClick?.let { it() } },
            colors = ButtonDefaults.buttonColors(Color.Transparent),
            border = BorderStroke(1.dp, colorResource(id = R.color.neutral_9))

        ) {
            Text(
                text = if(amount.isNotEmpty()) stringResource(id = R.string.pay_key,amount)
                else stringResource(id = R.string.activate_key),
                style = textStyleWithColor(CustomTextStyles.text16Neutral3Weight600)
            )
        }
    }
}
