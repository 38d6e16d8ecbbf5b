package am.idram.library.banking_new.compose.view

import am.idram.library.R
import am.idram.library.banking_new.compose.RowWithIconAndArrow
import am.idram.library.banking_new.data.BankCardStatusType
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.BankCardModel
import am.idram.library.util.borderRadius
import am.idram.library.util.onClick
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Content of one card inside the bank card slider.
@Composable
private fun ColumnScope.BankCardSliderCardContent(
    card: BankCardModel,
    alias: String?,
    isDetailedCardVisible: Boolean,
    onDetailCardClick: (isFullyVisible: Boolean) -> Unit,
    onSwiped: (isCardBlocked: Boolean) -> Unit,
    scope: CoroutineScope,
    cVVOutput: MutableState<String>
) {
    // A missing balance shows as "0.0" and a missing currency as "AMD".
    val balance = card.balance ?: "0.0"
    val currency = card.currency ?: "AMD"
    // Reading the state here makes this card recompose whenever the CVV output changes.
    val cardCvv = cVVOutput.value

    // Keyed on card, onSwiped and scope so the lambda keeps a stale card or scope only while those
    // stay equal. A blank CVV forwards the visibility flag to onSwiped. Otherwise the CVV is
    // written into the shared state from a coroutine.
    val onCVVClick = remember(card, onSwiped, scope) {
        { isCardVisible: Boolean ->
            if (card.cvv.isBlank()) {
                onSwiped(isCardVisible)
            } else {
                scope.launch {
                    cVVOutput.value = card.cvv
                }
            }
        }
    }

    CardSliderItem(
        card = card,
        alias = alias,
        balance = balance,
        currency = currency,
        isDetailedCardVisible = isDetailedCardVisible,
        onDetailCardClick = onDetailCardClick,
        onCVVClick = onCVVClick,
        cardCvv = cardCvv,
    )
}

@Composable
fun CardDetailsMoreSectionView(
    item: BankCardModel,
    phoneNumberClick: () -> Unit,
    openCardNotificationSettings: () -> Unit,
    addToGooglePay: () -> Unit,
    getGooglePayInfo: () -> Unit
) {
    val isGeteWalletAttached = item.isGoogleWalletAttached
    // A null attachment flag hides the Google Pay row entirely, whatever the other flags say.
    if (isGeteWalletAttached != null) {
        // True only when the wallet is known to be unattached, Google Pay is allowed exactly true
        // and the card is in STATUS_ACTIVE_FIRST_CASE. Despite its name, this is the condition
        // that shows the add button.
        val isNotGooglePayAllowed = !isGeteWalletAttached && item.isGooglePayAllowed == true &&
                item.cardStatusEnum == BankCardStatusType.STATUS_ACTIVE_FIRST_CASE
        if (isNotGooglePayAllowed) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .borderRadius(13)
                    .background(colorResource(R.color.neutral_11))
                    .padding(6.8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(
                        R.drawable.add_to_googlepay_button_content
                    ),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth(0.4f)
                        .borderRadius(10)
                        .background(colorResource(R.color.static_2))
                        .padding(vertical = 4.dp)
                        .onClick(addToGooglePay)
                )
                // The weighted spacer takes the leftover width, pinning the info icon to the right
                // edge.
                Spacer(modifier = Modifier.weight(1.0f))
                Icon(
                    painter = painterResource(id = R.drawable.ic_info_tiny),
                    contentDescription = "",
                    modifier = Modifier
                        .size(24.dp)
                        .padding(2.dp).onClick(getGooglePayInfo),
                    colorResource(R.color.neutral_7)
                )
            }
            // This gap exists only together with the banner, so the notifications title sits flush
            // when the banner is hidden.
            Spacer(Modifier.height(20.dp))
        }
    }
    Text(
        text = stringResource(R.string.notifications_key),
        style = CustomTextStyles.text16Neutral3Weight700.textStyleWithColor()
    )
    Spacer(Modifier.height(12.dp))
    RowWithIconAndArrow(
        modifier = Modifier,
        icon = R.drawable.ic_between_my_accounts,
        title = R.string.push_sms_transactions_key,
        onClick = openCardNotificationSettings,
        trailingIcons = {
            val isSMS = item.isSmsEnabled == true
            val isPush = item.isPushEnabled == true

            GetAliasIcons(isSMS, isPush)
        }
    )
    Spacer(Modifier.height(10.dp))
    Text(
        text = stringResource(R.string.adjust_notifications_info_key),
        style = CustomTextStyles.text12Neutral5.textStyleWithColor()
    )

    // A null flag counts as not allowed, so the other settings section is hidden.
    val isAliasAllowed = item.isAliasAllowed == true
    if (isAliasAllowed) {
        Spacer(Modifier.height(20.dp))
        Text(
            text = stringResource(R.string.other_settings_key),
            style = CustomTextStyles.text16Neutral3Weight700.textStyleWithColor()
        )
        Spacer(Modifier.height(12.dp))
        // Null is treated as disabled.
        val isAliasEnabled = item.isAliasEnabled ?: false
        val phone = item.phone
        AliasField(
            isAliasEnable = isAliasEnabled,
            phone = phone,
            onEditClick = phoneNumberClick
        )
    }
}
