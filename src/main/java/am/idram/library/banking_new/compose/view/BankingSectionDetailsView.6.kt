package am.idram.library.banking_new.compose.view

import am.idram.library.R
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.compose.composeUtil.GreenButton
import am.idram.library.util.getIdramString
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

// Attached cards can always be dragged; other sections depend on whether the alias is allowed.
fun canDragItem(bankingSectionType: BankingSectionType, data: Any?): Boolean {
    return when (bankingSectionType) {
        BankingSectionType.ATTACHED_CARDS -> true
        else -> isAliasAllowed(bankingSectionType, data)
    }
}

/**
 * Emits several siblings with no container, so the caller must place it in a vertical layout such
 * as a Column. Otherwise the rows, spacers and button would overlap. Both the close icon and the
 * OK button call onClose.
 */
@Composable
private fun WalletDetailsContent(
    message: Int,
    walletAmount: String,
    onClose: () -> Unit
) {
    val textStyles = CustomTextStyles
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // The weight lets the title take the remaining width and wrap, so the 20dp close icon is
        // never pushed off the row.
        Text(
            stringResource(id = R.string.wallet_limit_alert_title_key),
            modifier = Modifier.weight(1f),
            style = textStyleWithColor(textStyles.text18Neutral2Weight500)
        )
        Icon(
            painter = painterResource(id = R.drawable.psd_close),
            contentDescription = "",
            // Close icon is clickable without a ripple indication
            modifier = Modifier
                .size(20.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { onClose() },
            tint = colorResource(id = R.color.neutral_4)
        )
    }
    Spacer(Modifier.height(28.dp))
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_info_tiny),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = colorResource(id = R.color.neutral_9)
        )
        // No separator is inserted, so any spacing must come from walletAmount or the amd_key
        // string.
        Text(
            "$walletAmount${stringResource(id = R.string.amd_key)}",
            style = textStyleWithColor(textStyles.text20Neutral3Weight700)
        )
    }
    Spacer(Modifier.height(16.dp))
    // message is a string resource id, resolved through getIdramString with the current context
    // rather than stringResource.
    Text(
        getIdramString(LocalContext.current, message),
        style = textStyleWithColor(textStyles.text16Neutral3)
    )
    Spacer(Modifier.height(20.dp))
    GreenButton(
        title = stringResource(id = R.string.ok_got_it_key),
        onClick = { onClose() }
    )
}
