package am.idram.library.groups_new.compose.composeUtil

import am.idram.library.bookmark_manager.Memo
import am.idram.library.group.data.CategoriesEnum
import am.idram.library.groups_new.viewmodel.GroupsComposeViewModel
import am.idram.library.payment_screen.compose.textStyle.CustomTextStyles
import am.idram.library.payment_screen.compose.textStyle.textStyleWithColor
import am.idram.library.util.CustomDivider
import am.idram.library.util.CustomSwitchButton
import am.idram.library.util.formatMoney
import am.idram.library.util.imageBaseUrl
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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import am.idram.library.R

// Card for one saved memo: logo, name, selection switch, customer details and amounts.
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun MemoItem(
    highlighted: Boolean,
    memo: Memo,
    onItemClick: (Memo) -> Unit,
    services: List<Any>,
    model: GroupsComposeViewModel,
    isTransfer: Boolean,
    cornerRadius: State<Dp>,
    switchChecked: MutableState<Boolean?>
) {
    // A null switch state counts as unchecked, so the switch starts off until a Boolean is stored.
    val checked = switchChecked.value == true

    // Modifier order matters here. Clip comes before background so the fill follows the rounded
    // shape, and padding comes last so the whole card, padding included, takes taps. Only the end
    // corners follow cornerRadius; the start corners stay at 12dp.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .clip(
                RoundedCornerShape(
                    topStart = 12.dp,
                    topEnd = cornerRadius.value,
                    bottomEnd = cornerRadius.value,
                    bottomStart = 12.dp
                )
            )
            .background(colorResource(id = R.color.table_bg).copy(alpha = 1f))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { handleMemoClick(highlighted, onItemClick, memo) }
            )


            .padding(16.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The logo and its trailing spacer sit inside the same let, so a memo without a logo
            // leaves no 8dp gap before the name.
            memo.logoUrl?.let {
                // logoUrl is appended to imageBaseUrl, so it must be a relative path.
                GlideImage(
                    model = imageBaseUrl + it,
                    contentDescription = "",
                    modifier = Modifier
                        .size(18.dp)
                        .border(
                            width = 1.dp,
                            color = colorResource(id = R.color.neutral_9),
                            shape = RoundedCornerShape(3.dp)
                        )
                )

                Spacer(modifier = Modifier.width(8.dp))
            }

            Text(
                text = memo.finalMemoName.toString(),
                style = textStyleWithColor(CustomTextStyles.text14Neutral4Weight500)
            )

            // The weighted spacer takes the leftover width and pushes the switch to the row's end.
            Spacer(modifier = Modifier.weight(1f))


            // The new value goes through handleMemoCheckedChange along with switchChecked, so this
            // card reads its state only from that holder.
            CustomSwitchButton(
                width = 36.dp,
                height = 20.dp,
                checked = checked,
                onCheckedChange = { handleMemoCheckedChange(memo, model, services, switchChecked, it) }
            )
        }

        // The 6dp gap is added only when a customer name is shown.
        memo.customerName?.let {
            Spacer(modifier = Modifier.height(6.dp))
            Text(
                text = it,
                style = textStyleWithColor(CustomTextStyles.text16Neutral2Weight600)
            )
        }

        memo.customerId?.let {
            Text(
                text = stringResource(id = R.string.customer_id_key) + ": $it"
            )
        }

        // The phone number is read from parameters under the exact key "Phone". If that key is
        // absent, the line and its spacer are skipped.
        memo.parameters["Phone"]?.let {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = stringResource(id = R.string.telephone_key) + ": $it"
            )
        }


        Spacer(modifier = Modifier.height(12.dp))



        // The debt row and its leading divider appear only for the UTILITY category, so other
        // categories show just one divider above the amount row.
        if (model.selectedCategory == CategoriesEnum.UTILITY) {
            CustomDivider()

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(id = R.string.debt_key),
                    style = textStyleWithColor(CustomTextStyles.text14Neutral5)
                )
                Text(
                    text = formatMoney(memo.debtAmount) + " " + stringResource(id = R.string.amd_key),
                    style = textStyleWithColor(CustomTextStyles.text14Neutral3Weight500)
                )
            }

        }
        CustomDivider()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Only the label changes with isTransfer; the amount is always paymentAmount.
            Text(
                text = stringResource(id = if (isTransfer) R.string.transfer_key else R.string.due_key),
                style = textStyleWithColor(CustomTextStyles.text14Neutral5)
            )
            Text(
                text = formatMoney(memo.paymentAmount) + " " + stringResource(id = R.string.amd_key),
                style = textStyleWithColor(CustomTextStyles.text14Neutral3Weight500)
            )
        }

        CustomDivider()
        Spacer(modifier = Modifier.height(12.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.view_or_edit_key),
                style = textStyleWithColor(CustomTextStyles.text14Neutral3Weight500)
            )
            Icon(
                painter = painterResource(R.drawable.ic_chevron),
                contentDescription = "",
                tint = colorResource(id = R.color.neutral_9)
            )


        }
    }
}
