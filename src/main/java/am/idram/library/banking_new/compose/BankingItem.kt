/*
 * Renders one product row for any banking product passed as Any?. A when over the concrete model
 * type extracts a title, number, balance and currency, and for bank cards and attached cards also
 * a status pair of string and colour resources. The section type alone picks the icon. The row
 * formats the balance through getBalance, then routes its tap, long tap and status-line tap by
 * flags to the many callbacks. Callers change behaviour by which flags and callbacks they pass
 * rather than by using separate composables.
 */
package am.idram.library.banking_new.compose

import am.idram.library.R
import am.idram.library.authorization.data.response_model.UserBalanceInfo
import am.idram.library.banking_new.data.BankCardStatusType
import am.idram.library.banking_new.compose.view.getBalance
import am.idram.library.banking_new.data.BankingSectionModel
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.data.response_model.BankDepositResponseModel
import am.idram.library.banking_new.data.response_model.BankingBondsResponseModel
import am.idram.library.banking_new.data.response_model.BankingLoanResponseModel
import am.idram.library.banking_new.viewmodel.BankingViewModel
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.AttachCardModel
import am.idram.library.payment_screen.data.BankCardModel
import am.idram.library.payment_screen.data.BankingAccountModel
import am.idram.library.payment_screen.data.getCurrencyByCode
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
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
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * One product row of a banking section: an icon, the product's name and number, its balance (dots
 * while showBalance is off) and, for cards and attached cards, the status line. The same row serves
 * the main list (stacked rows advance through isNextAction/onNextSection), the section details list
 * (edit mode, dragging, alias long click) and single rows such as a card's credit line.
 * A tap goes to onNextSection while isNextAction is set, otherwise to the attached card or
 * onItemClick. hideByConfig leaves out the icon, for rows drawn inside another product's page.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BankingItem(
    modifier: Modifier = Modifier,
    item: Any?,
    sectionType: BankingSectionType,
    showBalance: Boolean = true,
    index: Int = 0,
    showIcon: Boolean = true,
    isEditMode: Boolean = false,
    isDragging: Boolean = false,
    isSelected: Boolean = true,
    hideByConfig: Boolean = false,
    isNextAction: Boolean = false,
    onNextSection: () -> Unit = {},
    onTap: (BankingSectionModel) -> Unit = {},
    onAttachedCardSelect: (() -> Unit?)? = null,
    onSectionAction: () -> Unit = {},
    onChangeSection: (Any?, BankingSectionType, String) -> Unit = { _, _, _ -> },
    onModel: (BankingSectionModel) -> Unit = {},
    onItemClick: () -> Unit = {},
    setDraggedItem: (Int) -> Unit = {},
    onAttachedCardClick: (() -> Unit)? = null,
    onEditAlias: () -> Unit = {},
    onStatusClick: (Any?, BankingSectionType, String) -> Unit = { _, _, _ -> },
    onUnblockOrActivateClick: (Any) -> Unit = {},
    bankingViewModel: BankingViewModel,
) {
    val title: String
    val number: String?
    val balance: String?
    val currency: String
    // Only the BankCardModel and AttachCardModel branches set status; for every other item it
    // stays null and no status line is drawn.
    var status: Pair<Int, Int>? = null
    // Each branch uses a fallback chain for the title. For example, a card with a null description
    // shows acname, and with both null shows an empty title. A missing currency falls back to AMD.
    when (item) {
        is BankCardModel -> {
            title = item.description ?: item.acname.orEmpty()
            number = item.number
            balance = item.balance
            currency = item.currency ?: "AMD"
            status = item.statusTextAndColor
        }
        is BankingAccountModel -> {
            title = item.accountName ?: item.acName.orEmpty()
            number = item.accountNumber
            balance = item.balance
            // The account's currency comes from its code via getCurrencyByCode instead of an AMD
            // default.
            currency = item.codeCurrency.getCurrencyByCode()
        }
        is BankingLoanResponseModel -> {
            title = item.name ?: item.description.orEmpty()
            number = item.contract
            balance = item.balanceAmount
            currency = item.currency ?: "AMD"
        }
        is BankDepositResponseModel -> {
            title = item.acname.orEmpty()
            number = item.number
            balance = item.amount
            currency = item.currency ?: "AMD"
        }
        is AttachCardModel -> {
            title = item.cardName.orEmpty()
            // The full card number wins; an attached card with only cardNumberTail shows the tail.
            number = item.cardNumber ?: item.cardNumberTail
            balance = item.balance
            currency = item.currency ?: "AMD"
            status = item.notVerifiedStatusAndColor
        }
        is BankingBondsResponseModel -> {
            // Bonds and the wallet use a fixed localized title rather than a field of the item.
            title = stringResource(R.string.coupon_bond_key)
            number = item.security
            balance = item.balance
            currency = item.currency ?: "AMD"
        }
        is UserBalanceInfo -> {
            title = stringResource(R.string.idram_wallet_key)
            number = item.userId
            balance = item.balance
            currency = "AMD"
        }
        else -> {
            // Unknown or null items give an empty title, no number line and a zero balance.
            title = ""
            number = null
            balance = null
            currency = "AMD"
        }
    }
    // A null balance is passed as "0.0", so a product without a balance still shows an amount in
    // its currency.
    val balanceText = getBalance(showBalance, balance ?: "0.0", currency)
    // The icon follows the section, not the item, and any section type not listed here falls back
    // to the loans icon.
    val icon = when (sectionType) {
        BankingSectionType.WALLET -> R.drawable.ic_idram
        BankingSectionType.CARDS, BankingSectionType.ATTACHED_CARDS -> R.drawable.ic_single_card
        BankingSectionType.CREDIT_LINES -> R.drawable.ic_credit_lines_large
        else -> R.drawable.ic_loans_normal
    }

    // Alpha drops to 0.6 when the row is unselected or being dragged, so isSelected true with
    // isDragging true still dims it. The background comes after alpha in the chain, so it fades
    // with the content. A long press opens alias editing only outside edit mode.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 60.dp)
            .alpha(if (isSelected && !isDragging) 1f else 0.6f)
            .background(colorResource(R.color.table_bg), RoundedCornerShape(13.dp))
            .combinedClickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {
                    when {
                        // The branches are tried in order, so edit mode wins over everything: a
                        // tap there only reports index to setDraggedItem. Likewise, isNextAction
                        // shadows both attached-card callbacks.
                        isEditMode -> setDraggedItem(index)
                        isNextAction -> onNextSection()
                        onAttachedCardSelect != null -> onAttachedCardSelect()
                        onAttachedCardClick != null -> onAttachedCardClick()
                        else -> {
                            // With no flag or attached-card callback set, both onSectionAction and
                            // onItemClick run, in that order.
                            onSectionAction()
                            onItemClick()
                        }
                    }
                },
                onLongClick = { if (!isEditMode) onEditAlias() }
            )
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // hideByConfig overrides showIcon. Without the icon the 12dp spacer goes too, so the texts
        // start at the padding edge.
        if (showIcon && !hideByConfig) {
            Icon(
                painter = painterResource(icon),
                contentDescription = "",
                modifier = Modifier.size(28.dp),
                tint = colorResource(R.color.neutral_4)
            )
            Spacer(modifier = Modifier.width(12.dp))
        }
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top) {
            Text(
                text = title,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = textStyleWithColor(CustomTextStyles.text15Neutral3Weight600)
            )
            // A null number, as for unknown items, leaves out the second line instead of showing
            // an empty one.
            number?.let {
                Text(
                    text = it,
                    maxLines = 1,
                    style = textStyleWithColor(CustomTextStyles.text13Neutral5Weight400)
                )
            }
            // A status line is tappable: blocked or not yet activated products go to the unblock
            // or activate handler, the others to onStatusClick with the shown balance.
            status?.let { (textRes, colorRes) ->
                Text(
                    text = stringResource(textRes),
                    modifier = Modifier.combinedClickable(onClick = {
                        if (item is BankCardModel && (item.cardStatusEnum == BankCardStatusType.STATUS_TO_ACTIVATED ||
                                item.cardStatusEnum == BankCardStatusType.STATUS_BLOCKED_TEMPORARY)
                        ) {
                            // Cards awaiting activation or temporarily blocked go only to
                            // onUnblockOrActivateClick; an AttachCardModel never takes this path.
                            onUnblockOrActivateClick(item)
                        } else {
                            // Otherwise both callbacks get the item, its section and the already
                            // formatted balance text, with onStatusClick called first.
                            onStatusClick(item, sectionType, balanceText)
                            onChangeSection(item, sectionType, balanceText)
                        }
                    }),
                    color = colorResource(colorRes),
                    style = textStyleWithColor(CustomTextStyles.text13Neutral5Weight400)
                )
            }
        }
        Spacer(modifier = Modifier.width(8.dp))
        // The balance text sits outside the weighted column, so it keeps its full width and long
        // titles are ellipsized instead.
        Text(
            text = balanceText,
            maxLines = 1,
            style = textStyleWithColor(CustomTextStyles.text15Neutral3Weight600)
        )
    }
}
