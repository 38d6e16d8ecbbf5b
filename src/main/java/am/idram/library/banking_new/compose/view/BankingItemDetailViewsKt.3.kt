package am.idram.library.banking_new.compose.view

import am.idram.library.R
import am.idram.library.banking_new.compose.RowWithIconAndArrow
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.data.response_model.BankingLoanResponseModel
import am.idram.library.util.getFormattedMoney
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * Shows the contract details, then the payment details. A null model still renders every row: text
 * falls back to empty, amounts to zero and currency to "AMD".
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

        // Each Triple holds a label resource, the value text and a flag that is true only for the
        // contract number row.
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
                        showBalance = showBalance,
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
            showFavorite = true
        )

        Spacer(Modifier.height(20.dp))

        // The due amount goes through getFormattedMoney before getBalance, while the initial
        // amount above goes to getBalance as received; both fall back to "AMD" when the currency
        // is missing.
        DetailSection(
            details = listOf(
                Triple(R.string.due_date_key, model?.nextPaymentDate ?: "", false),
                Triple(
                    R.string.due_amount_key, getBalance(
                        showBalance = showBalance,
                        getFormattedMoney(model?.vETCUR ?: "0.0"),
                        model?.currency ?: "AMD"
                    ), false
                ),
            )
        )
    }
}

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

        // With weight(1f) on both buttons, they split the row width evenly when the second one is
        // shown.
        WalletButton(
            modifier = Modifier
                .weight(1f)
                .height(104.dp),
            painter = painterResource(R.drawable.ic_pay),
            text = stringResource(R.string.loan_repayment_key),
            onClick = { onRepaymentClick() }
        )

        // Only ROCKET_LINES sections get the extend button; otherwise the repayment button fills
        // the row alone.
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
                painter = painterResource(R.drawable.ic_extend_rocketline),
                text = stringResource(R.string.extend_loan_button_key),
                onClick = onCombineClick
            )

        }
    }

    Spacer(Modifier.height(20.dp))

    RowWithIconAndArrow(
        modifier = Modifier.padding(horizontal = 16.dp),
        iconRes = R.drawable.ic_transactions,
        nameRes = R.string.transactions_key,
        onClick = { transactionButtonClick() }
    )

    Spacer(Modifier.height(20.dp))

    RowWithIconAndArrow(
        modifier = Modifier.padding(horizontal = 16.dp),
        iconRes = R.drawable.ic_statement,
        nameRes = R.string.monthly_email_statements,
        onClick = { openStatementView.invoke(type.type ?: "", model?.id ?: "") }
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PaymentInfoDialog(onDismiss: () -> Unit) {
    // The sheet opens fully expanded, with no half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    // The scope and sheet state are shared by dismissal and content, and the empty dragHandle
    // hides the handle.
    ModalBottomSheet(
        onDismissRequest = { paymentInfoDialogDismiss(scope, sheetState, onDismiss) },
        modifier = Modifier.fillMaxWidth(),
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
        containerColor = colorResource(R.color.main_background),
        dragHandle = {},
        contentWindowInsets = { paymentInfoDialogInsets() },
    ) {
        paymentInfoDialogContent(scope, sheetState, onDismiss, this)
    }
}
