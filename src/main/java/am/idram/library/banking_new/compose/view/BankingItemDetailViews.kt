package am.idram.library.banking_new.compose.view

import am.idram.library.R
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.BankingAccountModel
import am.idram.library.util.copyTextToClipboard
import am.idram.library.util.onClick

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A null type, model or accountId is passed on as an empty string rather than null.
 */
private fun accountMainSectionViewLambda(function: (String, String) -> Unit, it: BankingAccountModel?) {
    function(
        BankingSectionType.ACCOUNTS.type ?: "",
        it?.accountId ?: ""
    )
}

@Composable
fun AccountsMoreSectionView(
    it: BankingAccountModel?,
    phoneNumberClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null or false flag leaves this Column empty, so the settings title and alias row are
        // both hidden.
        if (it?.isAliasAllowed == true) {
            Text(
                text = stringResource(R.string.other_settings_key),
                style = CustomTextStyles.text16Neutral3Weight700.textStyleWithColor()
            )
            Spacer(modifier = Modifier.height(12.dp))
            // The phone is passed only while the alias is enabled; otherwise AliasField gets null
            // and shows the link prompt instead of a number.
            AliasField(it.isAliasEnabled ?: false, if (it.isAliasEnabled == true) it.phone else null, phoneNumberClick)
        }
    }
}

@Composable
fun AliasField(isLinked: Boolean, phone: String? = null, onClick: () -> Unit) {
    // Falls back to the link prompt when the alias is not linked or the phone is null or empty, so
    // no blank number is ever shown.
    val linkText = if (isLinked && !phone.isNullOrEmpty()) phone else stringResource(R.string.link_number_key)
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.onClick(onClick)
                .heightIn(min = 56.dp)
                .background(
                    color = colorResource(R.color.table_bg),
                    shape = RoundedCornerShape(12.dp)
                )
                .padding(horizontal = 16.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_link_mobile_number),
                contentDescription = "",
                modifier = Modifier.size(28.dp),
                tint = colorResource(R.color.neutral_4)
            )
            Spacer(Modifier.width(10.dp))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Uses the same condition as linkText, so the label appears only above a real
                // number.
                if (isLinked && !phone.isNullOrEmpty()) {
                    Text(
                        text = stringResource(R.string.linked_mobile_number_key),
                        style = CustomTextStyles.text12Neutral5.textStyleWithColor()
                    )
                }

                // Tapping the number copies it to the clipboard
                Text(
                    text = linkText,
                    modifier = Modifier.onClick {
                        // With a null phone, tapping the text copies nothing. When the prompt text
                        // is shown for an unlinked but non-null phone, tapping it still copies
                        // that phone.
                        phone?.let { context.copyTextToClipboard(it) }
                    },
                    style = CustomTextStyles.text17Neutral3Weight500.textStyleWithColor()
                )
            }
            // The weighted spacer takes the remaining row width, pushing the chevron to the end.
            Spacer(Modifier.weight(1F))
            Icon(
                painter = painterResource(R.drawable.ic_chevron),
                contentDescription = "",
                tint = colorResource(R.color.neutral_9)
            )
        }
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            text = stringResource(R.string.linked_number_info_key),
            modifier = Modifier.padding(horizontal = 12.dp),
            style = CustomTextStyles.text12Neutral5.textStyleWithColor(),
            letterSpacing = 0.12.sp
        )
    }
}
