package am.idram.library.banking_new.compose.view

import am.idram.library.R
import am.idram.library.banking_new.compose.RowWithIconAndArrow
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.BankCardModel
import am.idram.library.util.CustomDivider
import am.idram.library.util.borderRadius
import am.idram.library.util.copyTextToClipboard

import android.content.Context

import androidx.compose.foundation.background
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
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

// Card details section: the account and balance rows, the requisites entry and the labelled value lists.
@Composable
fun CardDetailsSectionView(
    item: BankCardModel,
    onRequisiteClick: (String?) -> Unit,
    context: Context,
    sectionsData: Pair<List<Pair<Int, String>>, List<Pair<Int, String>>>,
    showBalance: Boolean
) {
    Column(
        modifier = Modifier
            .borderRadius(13)
            .background(colorResource(R.color.table_bg)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.account_number_key),
                    style = textStyleWithColor(CustomTextStyles.text12Neutral5)
                )
                // A null account shows an empty line instead of hiding the row.
                Text(
                    text = item.account ?: "",
                    style = textStyleWithColor(CustomTextStyles.text17Neutral3Weight700)
                )
            }
            // Copy button
            Icon(
                painter = painterResource(R.drawable.ic_mn_copy),
                contentDescription = "",
                modifier = Modifier
                    .size(20.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // The copy uses the same null-to-empty fallback as the displayed text, so
                        // the clipboard always gets what is shown, untrimmed. With indication set
                        // to null, a tap gives no ripple feedback.
                        copyTextToClipboard(context, item.account ?: "")
                    },
                tint = colorResource(R.color.neutral_8)
            )
        }
        CustomDivider()
        // Only non-AMD cards show the equivalent-balance row, and the value is labelled with the
        // AMD suffix. A null currency also passes this check, so the row appears then too.
        if (item.currency != "AMD") {
            // Row 1: Equivalent Available Balance
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(R.string.equivalent_available_balance_key),
                        style = textStyleWithColor(CustomTextStyles.text12Neutral5)
                    )
                    Text(
                        text = getBalance(
                            showBalance,
                            item.equivalentAvailableBalance ?: "error",
                            context.getString(R.string.amd_key)
                        ),
                        style = textStyleWithColor(CustomTextStyles.text17Neutral3Weight700)
                    )
                }
            }
            CustomDivider()
        }

        // Row 2: Type
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.type_key),
                style = textStyleWithColor(CustomTextStyles.text12Neutral5)
            )
            Text(
                text = item.ctype + " " + item.description,
                style = textStyleWithColor(CustomTextStyles.text17Neutral3)
            )
        }
    }
    Spacer(modifier = Modifier.height(20.dp))
    RowWithIconAndArrow(
        startIconId = R.drawable.ic_requisites,
        titleRes = R.string.account_requisites_key
    ) {
        // A null account reaches the callback as null, not as an empty string. Surrounding
        // whitespace is trimmed before it is passed on.
        onRequisiteClick(item.account?.trim())
    }
    Spacer(modifier = Modifier.height(20.dp))
    // First section
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .borderRadius(13)
            .background(colorResource(R.color.table_bg)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Each pair is a string resource id and its already formatted value. An empty list still
        // draws the rounded background, just with no rows.
        sectionsData.first.forEachIndexed { index, item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This label is the only weighted child, so the value Text is measured first at
                // its natural width and the label takes whatever width is left, wrapping if
                // needed. The 0.7 ratio has no effect on its own.
                Text(
                    text = stringResource(item.first),
                    modifier = Modifier
                        .weight(0.7f)
                        .padding(end = 20.dp),
                    style = textStyleWithColor(CustomTextStyles.text14Neutral5)
                )
                Text(
                    text = item.second,
                    style = textStyleWithColor(CustomTextStyles.text17Neutral3Weight700)
                )
            }
            // Dividers go only between rows, never after the last one, so the rounded bottom edge
            // stays clean.
            if (index != sectionsData.first.lastIndex) {
                CustomDivider(modifier = Modifier.padding(start = 16.dp))
            }
        }
    }
    Spacer(modifier = Modifier.height(20.dp))

    // Second section
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .borderRadius(13)
            .background(colorResource(R.color.table_bg)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        sectionsData.second.forEachIndexed { index, item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 17.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Unlike the first section, the label here takes a fixed 60% of the row width, and
                // the value gets what remains.
                Text(
                    text = stringResource(item.first),
                    modifier = Modifier.fillMaxWidth(0.6F),
                    style = textStyleWithColor(CustomTextStyles.text14Neutral5)
                )
                Text(
                    text = item.second,
                    style = textStyleWithColor(CustomTextStyles.text17Neutral3Weight700)
                )
            }
            if (index != sectionsData.second.lastIndex) {
                CustomDivider(modifier = Modifier.padding(start = 16.dp))
            }
        }
    }

}
