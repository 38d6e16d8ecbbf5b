package am.idram.library.banking_new.compose.view

import am.idram.library.R
import am.idram.library.banking_new.compose.RowWithIconAndArrow
import am.idram.library.banking_new.data.response_model.BankingLoanResponseModel
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.util.borderRadius

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * The isBalanceVisible flag goes to every getBalance call, so a single flag governs both amounts
 * in this section.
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
        // When the model or a field is null, amounts fall back to "0.0" and "AMD", and text falls
        // back to "". getBalance therefore always receives non-null strings.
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
        // The due amount is read from VETCUR rather than nextPayment, with the same "0.0" and
        // "AMD" fallbacks.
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
                        model?.VETCUR ?: "0.0",
                        model?.currency ?: "AMD"
                    ),
                    false
                )

            ),
            false
        )
        Spacer(modifier = Modifier.height(20.dp))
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
            // This weighted spacer takes up the width the label leaves free, pushing the
            // percentage to the row's end edge.
            Spacer(modifier = Modifier.weight(1f))
            // The leading space and the 10dp start padding keep the percentage apart from a long
            // label that reaches it.
            Text(
                text = " ${model?.dueMinPerc}%",
                modifier = Modifier.padding(start = 10.dp, top = 3.dp, bottom = 3.dp),
                style = CustomTextStyles.text17Neutral3Weight700.textStyleWithColor()
            )
        }
    }
}

/**
 * This view holds no state and forwards each callback unchanged to its control.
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
            // fillMaxWidth lets this single button span the whole row, and its height is fixed at
            // 104dp.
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
            icon = R.drawable.ic_transactions,
            text = R.string.transactions_key,
            onClick = transactionButtonClick
        )
        Spacer(modifier = Modifier.height(20.dp))
        RowWithIconAndArrow(
            icon = R.drawable.ic_statement,
            text = R.string.monthly_email_statements,
            onClick = statementsButtonClick
        )

    }
}
