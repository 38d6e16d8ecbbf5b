package am.idram.library.banking_new.compose.view

import am.idram.library.R
import am.idram.library.banking_new.compose.RowWithIconAndArrow
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.data.response_model.BankDepositResponseModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun DepositDetailSectionView(model: BankDepositResponseModel?, hideBalance: Boolean) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val contractcode = Triple(
            first = R.string.contract_code_key,
            second = model?.id.orEmpty(),
            true
        )
        // A missing model or amount falls back to "0.0" in AMD, so the row always has a formatted
        // value.
        val balance = getBalance(
            hideBalance,
            model?.contamount ?: "0.0",
            model?.currency ?: "AMD"
        )
        val amount = Triple(
            first = R.string.contract_amount_key,
            second = balance,
            false
        )
        val type = Triple(
            first = R.string.type_key,
            second = model?.type.orEmpty(),
            false
        )
        // increm is converted with toString(), so a null model or field becomes "null" and shows
        // an empty value. "1" and "3" mean replenishment is allowed, the same codes that enable
        // the top-up button.
        val withReplenishment = when (model?.increm.toString()) {
            "1", "3" -> stringResource(R.string.yes_key)
            "2" -> stringResource(R.string.no_key)
            else -> ""
        }
        val increm = Triple(
            first = R.string.with_replenishment_key,
            second = withReplenishment,
            false
        )
        // compound is compared as a string. Only "1" and "0" map to yes or no; anything else,
        // including null, leaves the value empty.
        val interestCapitalization = when (model?.compound) {
            "1" -> stringResource(R.string.yes_key)
            "0" -> stringResource(R.string.no_key)
            else -> ""
        }
        val compound = Triple(
            first = R.string.with_interest_capitalization_key,
            second = interestCapitalization,
            false
        )
        val contractTerm = Triple(
            first = R.string.contract_term_key,
            second = "${
                model?.openDate
            }-${
                model?.endDate
            }",
            false
        )
        val items1 = listOf(
            contractcode,
            amount,
            type,
            increm,
            compound,
            contractTerm
        )
        DetailSection(
            items1,
            true
        )
        Spacer(modifier = Modifier.Companion.height(20.dp))
        val items2 = arrayListOf<Triple<Int, String, Boolean>>()
        // The interest payment account only applies when interest is paid out (compound "0"), so
        // it is listed first and only in that case.
        if (model?.compound == "0") {
            val account = Triple(
                first = R.string.interest_payment_account_key,
                second = model?.transferAccount.orEmpty(),
                false
            )
            items2.add(account)
        }
        // The date title follows the compound flag: accumulation date when interest is
        // capitalized, payment date when it is paid out.
        val dateTitle = when (model?.compound) {
            "1" -> R.string.interest_accumulation_date_key
            "0" -> R.string.interest_payment_date_key
            else -> 0
        }
        val date = Triple(
            first = dateTitle,
            second = model?.interestPaymentDate.orEmpty(),
            false
        )
        val interestAccumulated = getBalance(
            hideBalance,
            model?.intPaymant ?: "0.0",
            model?.currency ?: "AMD"
        )
        val accumulated = Triple(
            first = R.string.accrued_interest_key,
            second = interestAccumulated,
            false
        )
        val items3 = listOf(date, accumulated)
        // The order is fixed: optional account, then date, then accrued interest.
        items2.addAll(items3)
        DetailSection(
            items2
        )
    }
}

@Composable
fun DepositMainSectionView(
    model: BankDepositResponseModel?,
    topUpButtonClick: () -> Unit,
    transactionButtonClick: () -> Unit,
    openStatementView: (String, String) -> Unit
) {
    // Top-up is offered only for replenishable deposits (increm "1" or "3").
    if (model?.increm == "1" || model?.increm == "3") {
        WalletButton(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .height(104.dp),
            painterResource(R.drawable.ic_new_plus),
            stringResource(R.string.top_up_key)
        ) { topUpButtonClick() }
        Spacer(modifier = Modifier.Companion.height(20.dp))
    }
    RowWithIconAndArrow(
        modifier = Modifier.padding(horizontal = 16.dp),
        icon = R.drawable.ic_transactions,
        title = R.string.transactions_key
    ) { transactionButtonClick() }
    Spacer(modifier = Modifier.Companion.height(20.dp))
    RowWithIconAndArrow(
        modifier = Modifier.padding(horizontal = 16.dp),
        icon = R.drawable.ic_statement,
        title = R.string.monthly_email_statements
    ) {
        // A missing section type or deposit id is passed as an empty string, never null.
        openStatementView(BankingSectionType.DEPOSITS.type.orEmpty(), model?.id.orEmpty())
    }
}
