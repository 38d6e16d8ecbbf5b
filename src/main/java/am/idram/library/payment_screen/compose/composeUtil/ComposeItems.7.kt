package am.idram.library.payment_screen.compose.composeUtil

import am.idram.library.R
import am.idram.library.payment_screen.compose.textStyle.CustomTextStyles
import am.idram.library.payment_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.BankCardStatusEnum
import am.idram.library.payment_screen.data.PaymentSourceEnum
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import am.idram.library.util.borderRadius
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

/**
 * Draws one outgoing account entry: its icon, name, account text, balance
 * and verification status.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun OutgoingAccountView(
    modifier: Modifier,
    listOptionBackground: Boolean,
    source: PaymentSource?,
    isSelectedOption: Boolean,
    isExpanded: Boolean? = null,
    onOutgoingAccountInfoClick: (paymentSource: PaymentSource?) -> Unit,
    onDisplayBalanceClick: (paymentSource: PaymentSource?) -> Unit,
    onBankCardInfoClick: (paymentSource: PaymentSource?) -> Unit
) {
    // The green border appears only in selection mode and only for the selected source. A null
    // source counts as not selected, so its border is transparent.
    val boarder = if (source?.isSelected == true && isSelectedOption) colorResource(
        id = R.color.success
    ) else Color.Transparent
    // Wallet rows get the disabled tint only when isExpanded is explicitly false. A null
    // isExpanded falls through to the normal list background.
    val background = if (listOptionBackground && isExpanded == false
        && PaymentSourceEnum.getFromId(source?.accountType) == PaymentSourceEnum.IDRAM_WALLET
    ) colorResource(
        id = R.color.table_bg_disabled
    ) else if (listOptionBackground) colorResource(
        id = R.color.table_bg
    ) else Color.Transparent
    // With no list background, the border width and corner radius are both zero, so the entry
    // draws flat. A null indication means taps show no ripple.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .border(
                width = if (listOptionBackground) 2.dp else 0.dp,
                color = boarder,
                shape = RoundedCornerShape(13.dp)
            )
            .borderRadius(8.takeIf { listOptionBackground } ?: 0)
            .background(background)
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .clickable(interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {
                    onOutgoingAccountInfoClick.invoke(
                        source
                    )
                }),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The size is computed from accountType even when no icon is returned. In that case it
            // is simply unused.
            val size = getPaymentSourceIconSize(source?.accountType)
            // The pair's first value is the drawable and its second is the background color.
            // Either one, when null, falls back to transparent.
            getPaymentSourceIcon(source)?.also { icon ->
                val iconColor =
                    if (source?.accountType == PaymentSourceEnum.ATTACHED_CARD.id) {
                        // An unspecified tint keeps the attached card's own artwork colors. Every
                        // other source icon is tinted white.
                        Color.Unspecified
                    } else {
                        Color.White
                    }
                // A null cardType is passed as 0 to the stroke check.
                val stroke = if (needToAddStroke(source?.cardType ?: 0)) {
                    colorResource(
                        id = R.color.neutral_8
                    )
                } else {
                    Color.Unspecified
                }
                Icon(
                    painter = painterResource(id = icon.first ?: R.color.transparent),
                    contentDescription = "",
                    modifier = Modifier.height(size.first)
                        .width(size.second)
                        .border(0.5.dp, stroke, RoundedCornerShape(8.dp))
                        .borderRadius(8)
                        .background(colorResource(id = icon.second ?: R.color.transparent))
                        .padding(4.dp),
                    tint = iconColor
                )
            }

            // This image is independent of the icon above. If a source has both an icon and an
            // imageUrl, both are drawn side by side.
            source?.imageUrl?.also { GlideImage(
                model = it,
                contentDescription = "",
                modifier = Modifier
                    .width(60.dp)
                    .height(38.dp)
                    .borderRadius(8),
                contentScale = ContentScale.FillBounds
            ) }
            Spacer(modifier = Modifier.width(10.dp))
            // The weighted column takes the leftover width, which pushes the checkmark or chevron
            // to the row's end.
            Column(
                modifier = Modifier.weight(1f), // Take remaining width
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = if (source != null && source.accountType == PaymentSourceEnum.IDRAM_WALLET.id) {
                        stringResource(id = R.string.idram_wallet_key)
                    } else {
                        source?.accountCategoryName ?: ""
                    },
                    style = textStyleWithColor(
                        textStyle = CustomTextStyles.text14Neutral4Weight500,
                    )
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = getPaymentSourceAccount(source) ?: "",
                    style =
                        textStyleWithColor(
                            textStyle = CustomTextStyles.text13Neutral4Weight500

                        )
                )
            }
            // The checkmark needs selection mode plus a selected source. The chevron needs
            // non-selection mode and isExpanded explicitly true. Otherwise nothing trailing is
            // drawn.
            if (isSelectedOption && source?.isSelected == true) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_checkmark_rounded),
                    contentDescription = "",
                    modifier = Modifier.size(16.dp).align(Alignment.Top),
                    tint = colorResource(
                        id = R.color.success
                    )
                )
            } else if (!isSelectedOption && isExpanded == true) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_chevron),
                    contentDescription = "",
                    tint = colorResource(
                        id = R.color.neutral_9
                    )
                )
            }
        }
        // The status row appears only when a verification type is present and does not map to
        // VERIFIED.
        source?.cardVerificationType?.also { BankCardStatusEnum.getFromId(it)
            .takeIf { status -> status != BankCardStatusEnum.VERIFIED }?.let {
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_info_tiny),
                    contentDescription = "",
                    modifier = Modifier.size(16.dp),
                    tint = colorResource(
                        id = it.iconColor ?: R.color.transparent
                    )
                )
                Spacer(modifier = Modifier.width(5.dp))
                val statusName = it.statusName
                // With no status name, only the icon and the learn-more text show.
                if (statusName != null) {
                    Text(
                        text = stringResource(id = statusName),
                        color = colorResource(
                            id = it.statusColor ?: R.color.transparent
                        ),
                        style = textStyleWithColor(
                            textStyle = CustomTextStyles.text14Neutral4Weight400
                        )
                    )
                }
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = stringResource(id = R.string.learn_more_key),
                    style = textStyleWithColor(
                        textStyle = CustomTextStyles.text14Neutral2Weight500
                    )
                )
            }
        }
        }
        // For attached cards, the balance is shown only when it is allowed, signed and the status
        // is 0. Every other case for a card yields no balance row. Non-card sources, including a
        // null source, always defer to getBalance.
        val balance = if (source != null && source.accountType == PaymentSourceEnum.ATTACHED_CARD.id) {
            if (source.isBalanceAllowed == true && source.isSigned == true && source.status == 0
            ) {
                getBalance(source)
            } else {
                null
            }
        } else {
            getBalance(source)
        }
        balance?.also {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(Modifier.height(5.dp))
                Spacer(Modifier.weight(1f))
                Text(
                    text = it,
                    style = textStyleWithColor(
                        textStyle = CustomTextStyles.text18Neutral2Weight700
                    )
                )

            }
        }

        // This block covers only verified attached cards. Its two checks can both pass or both
        // fail independently.
        if (source != null && source.accountType == PaymentSourceEnum.ATTACHED_CARD.id
            && BankCardStatusEnum.getFromId(source.cardVerificationType) == BankCardStatusEnum.VERIFIED
        ) {
            // This is the counterpart of the balance rule above. A signed card with a nonzero
            // status hides its balance and shows its current status here instead. Tapping the row
            // reports it through onBankCardInfoClick.
            if (source.isBalanceAllowed == true && source.isSigned == true && source.status != 0) {
                Spacer(modifier = Modifier.height(16.dp))
                Row(
                    modifier = Modifier.clickable(
                        interactionSource = remember {
                            MutableInteractionSource()
                        }, indication = null,
                        onClick = { onBankCardInfoClick(source) }
                    ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_info_tiny),
                        contentDescription = "",
                        modifier = Modifier.size(16.dp),
                        tint = colorResource(id = R.color.warning)
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                    Text(
                        text = source.currentStatusName ?: "",
                        style = textStyleWithColor(CustomTextStyles.text14Neutral4Weight400)
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    Text(
                        text = stringResource(id = R.string.learn_more_key),
                        style = textStyleWithColor(CustomTextStyles.text14Neutral2Weight500)
                    )
                }
            }
            // A null isSigned counts as unsigned here, so the display-balance button appears
            // whenever the balance is allowed but not yet signed.
            if (source.isBalanceAllowed == true && source.isSigned != true) {
                Spacer(modifier = Modifier.height(5.dp))
                Row(
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The weighted spacer pushes the button to the right edge.
                    Spacer(modifier = Modifier.weight(1f))
                    OutlineButton(
                        onClick = { onDisplayBalanceClick(source) },
                        s = stringResource(
                            id = R.string.display_balance_key,
                        ),
                    )
                }
            }
        }
    }
}
