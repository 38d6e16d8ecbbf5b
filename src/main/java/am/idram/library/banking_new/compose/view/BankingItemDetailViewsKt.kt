/*
 * Compose views for the detail screen of a banking product: bank accounts, credit lines, and
 * loans. For each product kind there is a detail view and a main view. The detail view turns a
 * nullable response model into `Triple(label resource, text, flag)` rows for `DetailSection`,
 * passing every money value through `getBalance` with the caller's visibility flag. The main view
 * lays out `WalletButton` actions and `RowWithIconAndArrow` links that only forward clicks to
 * caller callbacks. Missing models fall back to literal defaults such as "0.0", "" or "AMD". Only
 * `PaymentInfoDialog` holds state: a sheet state and coroutine scope that it shares with its hide
 * and content helpers.
 */
package am.idram.library.banking_new.compose.view

import am.idram.library.R
import am.idram.library.banking_new.compose.RowWithIconAndArrow
import am.idram.library.banking_new.viewmodel.BankingViewModel
import am.idram.library.payment_screen.data.BankingAccountModel
import am.idram.library.payment_screen.data.getCurrencyByCode
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import am.idram.library.banking_new.data.response_model.BankingLoanResponseModel
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.util.borderRadius
import androidx.compose.foundation.background
import androidx.compose.material3.Text
import androidx.compose.ui.res.colorResource
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.util.getFormattedMoney
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.draw.alpha

/**
 * Builds three or four rows depending on the currency code, then the requisites link. For example,
 * codeCurrency "840" yields equivalent, balance, unconfirmed inputs and type, while "051" drops
 * the equivalent row. With a null model the code compares null to "051", so the equivalent row is
 * still shown, with "0.0".
 */
@Composable
fun AccountDetailSectionView(
    model: BankingAccountModel?,
    requisitesButtonClick: (String?) -> Unit,
    isBalanceVisible: Boolean,
    bankingViewModel: BankingViewModel,
    hasEquivalent: Boolean = false
) {
    val context = LocalContext.current
    // This is a plain local list rebuilt on each recomposition, so the rows always follow the
    // current model and visibility flag without needing to be remembered.
    val itemsList = mutableListOf<Triple<Int, String, Boolean>>()

    // "051" is the numeric currency code of AMD; other currencies also show the AMD equivalent
    if (model?.codeCurrency != "051") {
        // The equivalent row is inserted before `addAll` runs, which keeps it first in display
        // order. Its currency is the localized AMD string, not the account's own code.
        itemsList.add(
            Triple(
                R.string.equivalent_available_balance_key,
                getBalance(
                    isBalanceVisible,
                    model?.equivalentAvailableBalance ?: "0.0",
                    context.getString(R.string.amd_key)
                ),
                true
            )
        )
    }

    // Both balance rows map the numeric code to a currency with `getCurrencyByCode`. The
    // unconfirmed-inputs value falls back to an empty string rather than "0.0". The type name is
    // localized through the view model from the category's translation.
    itemsList.addAll(
        listOf(
            Triple(
                R.string.balance_key,
                getBalance(
                    isBalanceVisible,
                    model?.balance ?: "0.0",
                    model?.codeCurrency.getCurrencyByCode()
                ),
                true
            ),
            Triple(
                R.string.unconfirmed_inputs_by_bank_key,
                getBalance(
                    isBalanceVisible,
                    model?.balLimit ?: "",
                    model?.codeCurrency.getCurrencyByCode()
                ),
                false
            ),
            Triple(
                R.string.type_key,
                bankingViewModel.getLocalizedName(model?.accountCategoryName?.translation),
                false
            )
        )
    )

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Receives the finished list. Its copy-icon argument is left at `DetailSection`'s default.
        DetailSection(
            details = itemsList,
        )

        Spacer(modifier = Modifier.height(20.dp))

        // The click passes the account number with surrounding whitespace trimmed. The value is
        // null when the model or the number is missing.
        RowWithIconAndArrow(
            iconRes = R.drawable.ic_requisites,
            title = R.string.account_requisites_key,
            onClick = {
                requisitesButtonClick(model?.accountNumber?.trim())
            }
        )
    }
}

/**
 * Actions depend only on the model's permission flags; navigation rows are always shown. The
 * statements click goes through `statementsButtonClickAction` so that the id is resolved at click
 * time from the model captured in this composition.
 */
@Composable
fun AccountMainSectionView(
    model: BankingAccountModel?,
    payTransferButtonClick: () -> Unit,
    topUpButtonClick: () -> Unit,
    transactionButtonClick: () -> Unit,
    statementsButtonClick: (String, String) -> Unit,
) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Each visible button has weight 1f, so two buttons split the row equally. This spacer
            // and the one before the top-up button together leave a 10dp gap between them.
            if (model?.isTransferAllowed == true) {
                WalletButton(
                    modifier = Modifier
                        .weight(1f)
                        .height(104.dp),
                    icon = painterResource(id = R.drawable.ic_pay),
                    title = stringResource(id = R.string.pay_or_transfer_key),
                ) {
                    payTransferButtonClick()
                }

                Spacer(modifier = Modifier.width(5.dp))
            }

            // When only top-up is allowed, its leading 5dp spacer still comes first, so the lone
            // button starts 5dp from the edge.
            if (model?.isTopUpAllowed == true) {

                Spacer(modifier = Modifier.width(5.dp))

                WalletButton(
                    modifier = Modifier
                        .weight(1f)
                        .height(104.dp),
                    icon = painterResource(id = R.drawable.ic_new_plus),
                    title = stringResource(id = R.string.top_up_key),
                ) {
                    topUpButtonClick()
                }
            }
        }

        // The gap is added only if at least one button was drawn, so an empty action row adds no
        // spacing.
        if (model?.isTopUpAllowed == true || model?.isTransferAllowed == true) {
            Spacer(modifier = Modifier.height(20.dp))
        }

        RowWithIconAndArrow(
            iconRes = R.drawable.ic_transactions,
            title = R.string.transactions_key,
            onClick = {
                transactionButtonClick()
            })

        Spacer(modifier = Modifier.height(20.dp))

        RowWithIconAndArrow(
            iconRes = R.drawable.ic_statement,
            title = R.string.monthly_email_statements,
            onClick = {
                statementsButtonClickAction(statementsButtonClick, model)
            })
    }
}

/**
 * Resolves the (type, id) pair for the statements screen. The type is always the ACCOUNTS
 * section's type string, or empty if that is null.
 */
private fun statementsButtonClickAction(
    statementsButtonClick: (String, String) -> Unit,
    model: BankingAccountModel?
) {
    // A child account requests statements with its main account's id, as the card's statement
    // hands the product type and the product's id.
    val accountId = if (model?.isChild == true) {
        // If the child has no main account or no nested DTO, the id here is null and falls through
        // to the empty-string rule below.
        model.mainAccount?.otherAccountDto?.accountId
    } else {
        model?.accountId
    }
    // A missing id is sent as an empty string, so the callback never receives null.
    statementsButtonClick(BankingSectionType.ACCOUNTS.type.orEmpty(), accountId ?: "")
}

/**
 * Shows two groups of rows and a highlighted minimum-percentage line. Currency is the model's
 * currency text or the literal "AMD", with no code mapping. The used-credit-line row reads
 * `nextPayment`, and the due amount reads `vETCUR`.
 */
@Composable
fun CreditLineDetailSectionView(
    model: BankingLoanResponseModel?,
    isBalanceVisible: Boolean
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp, 0.dp),
        horizontalAlignment = Alignment.Start,

        verticalArrangement = Arrangement.Top,
    ) {
        // The second positional argument is `false` for both groups here.
        DetailSection(
            listOf(
                Triple(
                    R.string.used_credit_line_key,
                    getBalance(
                        isBalanceVisible,
                        model?.nextPayment ?: "0.0",
                        model?.currency ?: "AMD"
                    ),
                    true
                ),
                Triple(
                    R.string.type_key,
                    model?.destination ?: "",
                    false
                )
            ),
            false
        )
        Spacer(modifier = Modifier.height(20.dp))
        DetailSection(
            listOf(
                Triple(
                    R.string.payment_term_key,
                    model?.payPeriod ?: "",
                    false
                ),
                Triple(
                    R.string.due_amount_key,
                    getBalance(
                        isBalanceVisible,
                        model?.vETCUR ?: "0.0",
                        model?.currency ?: "AMD"
                    ),
                    false
                )

            ),
            false
        )
        Spacer(modifier = Modifier.height(20.dp))
        // The row gets rounded corners through `borderRadius(13)` before the background, so the
        // fill follows the rounded shape.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .borderRadius(13)
                .background(colorResource(R.color.table_bg))
                .padding(16.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                stringResource(R.string.mandatory_circulation_of_the_principal_amount_key),
                style = CustomTextStyles.text12Neutral4Weight400.textStyleWithColor()
            )
            // This weighted spacer pushes the percentage to the right edge of the row.
            Spacer(modifier = Modifier.weight(1f))
            // Text is built with a leading space, so "10" renders as " 10%" and a missing value
            // renders as " %".
            Text(
                text = " ${model?.dueMinPerc ?: ""}%",
                modifier = Modifier.padding(start = 10.dp, top = 3.dp, bottom = 3.dp),
                style = CustomTextStyles.text17Neutral3Weight700.textStyleWithColor()
            )
        }
    }
}

/**
 * Stateless. Each callback is passed straight through, unwrapped, to its button or row.
 */
@Composable
fun CreditLineMainSectionView(
    creditLineRepaymentClick: () -> Unit,
    transactionButtonClick: () -> Unit,
    statementsButtonClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Arguments are positional in the order modifier, icon, title, onClick. The single
            // button fills the row width.
            WalletButton(
                Modifier
                    .fillMaxWidth()
                    .height(104.dp),
                painterResource(R.drawable.ic_pay),
                stringResource(R.string.credit_line_repayment_key),
                creditLineRepaymentClick
            )
        }
        Spacer(modifier = Modifier.height(20.dp))
        RowWithIconAndArrow(
            iconRes = R.drawable.ic_transactions,
            title = R.string.transactions_key,
            onClick = transactionButtonClick
        )
        Spacer(modifier = Modifier.height(20.dp))
        RowWithIconAndArrow(
            iconRes = R.drawable.ic_statement,
            title = R.string.monthly_email_statements,
            onClick = statementsButtonClick
        )

    }
}

/**
 * Shows two row groups: contract data with copy icons enabled, then the next payment.
 */
@Composable
internal fun LoanDetailSectionView(
    model: BankingLoanResponseModel?,
    showBalance: Boolean,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // Contract term joins start and end with "-", so with both missing the row shows just "-".
        // The initial amount is passed to `getBalance` as is.
        DetailSection(
            details = listOf(
                Triple(
                    R.string.contract_number_key,
                    model?.contract ?: "",
                    true
                ),
                Triple(
                    R.string.initial_amount_key,
                    getBalance(
                        showBalance,
                        model?.loanAmount ?: "0.00",
                        model?.currency ?: "AMD"
                    ),
                    false
                ),
                Triple(R.string.type_key, model?.destination ?: "", false),
                Triple(
                    R.string.contract_term_key,
                    "${model?.termStart ?: ""}-${model?.termEnd ?: ""}",
                    false
                ),
            ),
            showCopyIcon = true
        )

        Spacer(Modifier.height(20.dp))

        // Unlike the initial amount, the due amount goes through `getFormattedMoney` before
        // `getBalance`.
        DetailSection(
            details = listOf(
                Triple(R.string.due_date_key, model?.nextPaymentDate ?: "", false),
                Triple(
                    R.string.due_amount_key, getBalance(
                        showBalance,
                        getFormattedMoney(model?.vETCUR ?: "0.0"),
                        model?.currency ?: "AMD"
                    ), false
                ),
            )
        )
    }
}

/**
 * Emits a Row and two link rows without a wrapping Column, so their vertical stacking comes from
 * the caller's parent layout. That is why each piece applies its own 16dp horizontal padding.
 */
@Composable
internal fun LoanMainSectionView(
    model: BankingLoanResponseModel?,
    type: BankingSectionType,
    onRepaymentClick: () -> Unit = {},
    transactionButtonClick: () -> Unit,
    openStatementView: (String, String) -> Unit,
    onCombineClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // The repayment button defaults to a no-op and always has weight 1f. When it is alone, it
        // takes the whole row.
        WalletButton(
            modifier = Modifier
                .weight(1f)
                .height(104.dp),
            icon = painterResource(R.drawable.ic_pay),
            title = stringResource(R.string.loan_repayment_key),
            onClick = { onRepaymentClick() }
        )

        // The extension button exists only for ROCKET_LINES. The alpha only changes its look;
        // `onCombineClick` is still attached, so a click fires whether or not extension is
        // allowed.
        if (type == BankingSectionType.ROCKET_LINES) {

            Spacer(Modifier.width(5.dp))
            // Dimmed when the loan can't be extended
            WalletButton(
                modifier = Modifier
                    .alpha(
                        if (model?.isExtensionAllowed == true) 1f
                        else 0.5f
                    )
                    .weight(1f)
                    .height(104.dp),
                icon = painterResource(R.drawable.ic_extend_rocketline),
                title = stringResource(R.string.extend_loan_button_key),
                onClick = onCombineClick
            )

        }
    }

    Spacer(Modifier.height(20.dp))

    RowWithIconAndArrow(
        modifier = Modifier.padding(horizontal = 16.dp),
        iconRes = R.drawable.ic_transactions,
        title = R.string.transactions_key,
        onClick = { transactionButtonClick() }
    )

    Spacer(Modifier.height(20.dp))

    // The section's own type string and the loan id are passed, each falling back to "" when null.
    RowWithIconAndArrow(
        modifier = Modifier.padding(horizontal = 16.dp),
        iconRes = R.drawable.ic_statement,
        title = R.string.monthly_email_statements,
        onClick = { openStatementView.invoke(type.type ?: "", model?.id ?: "") }
    )
}

/**
 * Shows a bottom sheet with no drag handle. Both the dismiss path and the content receive the same
 * scope, sheet state and `onDismiss`, so hiding can be animated before the caller is told.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PaymentInfoDialog(onDismiss: () -> Unit) {
    // With `skipPartiallyExpanded` set, the sheet opens straight to full height, with no half-open
    // stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The remembered scope lives as long as this composition, so the hide coroutine launched on
    // dismiss outlives the click that started it.
    val scope = rememberCoroutineScope()
    ModalBottomSheet(
        onDismissRequest = { launchSheetHide(scope, sheetState, onDismiss) },
        modifier = Modifier.fillMaxWidth(),
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
        containerColor = colorResource(R.color.main_background),
        dragHandle = {},
        contentWindowInsets = { paymentInfoDialogInsets() },
    ) {
        // The content helper gets the sheet's `ColumnScope` as `this`, so it can place children
        // within the sheet's column.
        paymentInfoDialogContent(scope, sheetState, onDismiss, this)
    }
}
