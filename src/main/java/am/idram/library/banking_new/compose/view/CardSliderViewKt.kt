package am.idram.library.banking_new.compose.view

import am.idram.library.R
import am.idram.library.banking_new.data.BankCardStatusType
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.util.borderRadius
import am.idram.library.util.onClick
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Spacer

/**
 * Status panel for a bank card: tinted box with an explanation text, plus an unblock button when
 * the card is temporarily blocked.
 */
@Composable
fun BankCardDescriptionView(
    modifier: Modifier = Modifier,
    type: BankCardStatusType?,
    unBlockCard: () -> Unit,
) {
    // Only STATUS_UNDEFINED gets the warning color; every other status, null included, uses the
    // error color for both border and background.
    val color = colorResource(
        when (type) {
            BankCardStatusType.STATUS_UNDEFINED -> {
                R.color.warning
            }
            else -> {
                R.color.error
            }
        }
    )
    // The background reuses the border color at 7% alpha, so the fill always matches the status
    // tint.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .border(width = 1.dp, color = color, shape = RoundedCornerShape(12.dp))
            .borderRadius(12)
            .background(color = color.copy(alpha = 0.07f))
            .padding(horizontal = 16.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Temporarily blocked is the only status that shows the unblock button; the other statuses
        // show a single info text.
        if (type != BankCardStatusType.STATUS_BLOCKED_TEMPORARY) {

            val info = stringResource(
                id = when (type) {
                    BankCardStatusType.STATUS_UNDEFINED -> R.string.undefined_info_key
                    BankCardStatusType.STATUS_BLOCKED_IDBANK -> R.string.blocked_by_idbank_info_key
                    BankCardStatusType.STATUS_BLOCKED_PERMANENTLY -> R.string.permanently_blocked_info_key
                    else -> 0
                }
            )

            Text(
                text = info,
                textAlign = TextAlign.Center,
                style = CustomTextStyles.text14Neutral4.textStyleWithColor()
            )
        } else {
            Text(
                text = stringResource(R.string.temporarily_blocked_info_key),
                textAlign = TextAlign.Center,
                style = CustomTextStyles.text14Neutral4.textStyleWithColor()
            )

            Spacer(modifier = Modifier.height(12.dp))

            // unBlockCard is only reachable from here, so it only fires for temporarily blocked
            // cards.
            Text(
                text = stringResource(R.string.unblock_card_key),
                modifier = Modifier
                    .onClick(unBlockCard)
                    .fillMaxWidth()
                    .border(width = 1.5.dp, color = colorResource(R.color.neutral_5), shape = RoundedCornerShape(20.dp))
                    .padding(vertical = 12.5.dp),
                textAlign = TextAlign.Center,
                style = CustomTextStyles.text15Neutral3Weight500.textStyleWithColor()
            )
        }
    }
}
