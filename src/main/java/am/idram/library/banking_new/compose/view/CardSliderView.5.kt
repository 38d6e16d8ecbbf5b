package am.idram.library.banking_new.compose.view

import am.idram.library.R
import am.idram.library.authorization.data.response_model.UserAccount
import am.idram.library.banking_new.compose.BankingItem
import am.idram.library.banking_new.compose.RowWithIconAndArrow
import am.idram.library.banking_new.data.ActionTypeEnum
import am.idram.library.banking_new.data.BankCardStatusType
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.data.response_model.BankingLoanResponseModel
import am.idram.library.banking_new.viewmodel.BankingViewModel
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.compose.composeUtil.GreenButton
import am.idram.library.payment_screen.data.BankCardModel
import am.idram.library.util.getFormattedMoney
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * Emits its sections as siblings with no container of its own, so the caller's parent layout
 * decides how they stack. The order is: a status block, then transactions and statements, then the
 * optional credit-line rows, then block card.
 */
@Composable
fun CardsMainSectionView(
    item: BankCardModel,
    openTopUp: (BankCardModel) -> Unit,
    onRowClick: (ActionTypeEnum) -> Unit,
    showBalance: Boolean,
    getReasons: () -> Unit,
    showInfoDialog: (String) -> Unit,
    openCreditLinePayment: (BankCardModel) -> Unit,
    bankingViewModel: BankingViewModel,
    account: UserAccount?,
    onButtonClick: (Any?, BankingSectionType?, String?) -> Unit,
    openStatementChooser: () -> Unit,
    unBlockCard: () -> Unit,
    openCreditLine: (BankingLoanResponseModel) -> Unit,
) {
    val context = LocalContext.current

    // A missing balance falls back to "0.0" and a missing currency to "AMD". These values are used
    // only for the balance text passed to the activation button's click handler.
    val balance = item.balance ?: "0.0"
    val currency = item.currency ?: "AMD"

    // A null status falls through to the else branch.
    when (item.cardStatusEnum) {
        BankCardStatusType.STATUS_TO_ACTIVATED -> {
            Text(
                stringResource(R.string.card_activation_steps_title_key),
                style = textStyleWithColor(CustomTextStyles.text14Neutral2Weight600)
            )
            Spacer(modifier = Modifier.height(10.dp))
            Column(
                Modifier
                    .fillMaxWidth()
                    .border(1.dp, colorResource(R.color.neutral_10), RoundedCornerShape(13.dp))
                    .background(
                        colorResource(R.color.success).copy(alpha = 0.06f),
                        RoundedCornerShape(13.dp)
                    )
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                CardStatusCheckMarkItem(item)

                // Only virtual cards get an activation button here. Other cards show just the
                // checklist from CardStatusCheckMarkItem.
                if (item.isVirtual == true) {
                    // Computed at composition, so the click handler receives the balance text as
                    // it was when the button was last drawn.
                    val balanceText = getBalance(showBalance, balance, currency)
                    Spacer(modifier = Modifier.height(20.dp))

                    GreenButton(
                        clickListener = {
                            cardsMainSectionViewButtonClick(
                                onButtonClick,
                                item,
                                balanceText
                            )
                        },
                        text = stringResource(
                            if (item.cardStatusEnum == BankCardStatusType.STATUS_BLOCKED_TEMPORARY) R.string.unblock_key
                            else R.string.activate_card_key
                        ),
                        isLoading = item.isVirtual == true && item.cardStatusEnum == BankCardStatusType.STATUS_TO_ACTIVATED
                    )
                }
            }
        }

        // Both active statuses share the same action row. The same pair also gates the block-card
        // row at the bottom.
        BankCardStatusType.STATUS_ACTIVE_FIRST_CASE, BankCardStatusType.STATUS_ACTIVE_SECOND_CASE -> {
            Row(
                Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Both buttons take weight 1f, so with the 10dp spacer they split the row's
                // remaining width equally at a fixed 104dp height.
                WalletButton(
                    modifier = Modifier
                        .weight(weight = 1f)
                        .height(104.dp),
                    iconId = painterResource(R.drawable.ic_pay),
                    text = stringResource(R.string.pay_and_transfer_key),
                    onClick = {
                        cardsMainSectionViewWalletClick(
                            onRowClick
                        )
                    }
                )
                Spacer(modifier = Modifier.width(10.dp))
                WalletButton(
                    modifier = Modifier
                        .weight(weight = 1f)
                        .height(104.dp),
                    iconId = painterResource(R.drawable.ic_new_plus),
                    text = stringResource(
                        if ((item.overdraftCardInfo?.usedCredit ?: "0.0").toDouble() > 0.0) R.string.credit_line_repayment_key
                        else R.string.top_up_key
                    ),
                    onClick = {
                        cardsMainSectionViewCreditLinePayment(
                            item,
                            openTopUp,
                            openCreditLinePayment
                        )
                    }
                )
            }
        }

        else -> {
            // This covers every other status, including null. Only the temporarily blocked status
            // gets its own title, and all the rest share the undefined title.
            Text(
                stringResource(
                    if (item.cardStatusEnum == BankCardStatusType.STATUS_BLOCKED_TEMPORARY) R.string.temporarily_blocked_key
                    else R.string.undefined_key
                ),
                style = textStyleWithColor(CustomTextStyles.text14Neutral2Weight600)
            )
            Spacer(modifier = Modifier.height(10.dp))
            // The unblock action is handed to the description view, which decides from the status
            // whether to offer it.
            BankCardDescriptionView(type = item.cardStatusEnum, function = { unBlockCard() })
        }
    }

    // The transactions and statements rows are shown for every status.
    Spacer(modifier = Modifier.height(20.dp))

    RowWithIconAndArrow(
        iconId = R.drawable.ic_transactions,
        title = R.string.transactions_key,
        onClick = { cardsMainSectionViewTransactions(onRowClick) }
    )


    Spacer(modifier = Modifier.height(20.dp))

    RowWithIconAndArrow(
        iconId = R.drawable.ic_statement,
        title = R.string.monthly_email_statements,
        onClick = { openStatementChooser() }
    )

    // Shown only when allowCreditLine is exactly true, so null hides it.
    if (item.allowCreditLine == true) {
        Spacer(modifier = Modifier.height(20.dp))

        RowWithIconAndArrow(
            iconId = R.drawable.ic_credit_lines_large,
            title = R.string.apply_for_credit_line_key,
            onClick = {
                cardsMainSectionViewApplyCreditLine(
                    bankingViewModel,
                    account,
                    context,
                    showInfoDialog,
                    item
                )
            }
        )
    }

    // typeModel is compared as a string, so the value 2 must arrive as the text "2".
    if (item.typeModel == "2") {

        Spacer(modifier = Modifier.height(20.dp))

        // This loan model is built from card fields so the shared BankingItem can draw it as a
        // credit line. It is rebuilt on each recomposition, and the click handler passes on the
        // same instance that was drawn.
        val creditLineModel = BankingLoanResponseModel(
            loan_number = item.contract,
            balance = item.offbal.getFormattedMoney(),
            currency = item.currency,
            int_rate = item.overdraftCardInfo?.interestRate,
            period = item.overdraftCardInfo?.payPeriod,
            bmid = item.overdraftCardInfo?.bmid,
            alternative_name = stringResource(R.string.credit_line_amount_key),
            contract_date = item.overdraftCardInfo?.vetcur
        )

        BankingItem(
            bankingItemModel = creditLineModel,
            itemType = BankingSectionType.CREDIT_LINES,
            modifier = Modifier.fillMaxWidth(),
            showBalance = showBalance,
            hideByConfig = true,
            bankingViewModel = bankingViewModel,
            onClickListener = { cardsMainSectionViewCreditLineModel(openCreditLine, creditLineModel) }
        )
    }

    // Blocking is offered only for the two active statuses, the same set that shows the pay and
    // top-up row.
    if (item.cardStatusEnum == BankCardStatusType.STATUS_ACTIVE_FIRST_CASE || item.cardStatusEnum == BankCardStatusType.STATUS_ACTIVE_SECOND_CASE) {

        Spacer(modifier = Modifier.height(20.dp))

        RowWithIconAndArrow(
            iconId = R.drawable.ic_card_block,
            title = R.string.block_card_key,
            titleTextColor = colorResource(R.color.error_3),
            onClick = { cardsMainSectionViewBlockCard(getReasons) }
        )

    }
}
