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

@Composable
fun AccountDetailSectionView(
    model: BankingAccountModel?,
    requisitesButtonClick: (String?) -> Unit,
    isIdramAccount: Boolean,
    bankingViewModel: BankingViewModel,
    hasEquivalent: Boolean = false
) {
    val context = LocalContext.current
    // Row order is the display order. The equivalent row, when present, comes first, and only it
    // and the balance row carry true as the third value.
    val itemsList = mutableListOf<Triple<Int, String, Boolean>>()

    // "051" is the numeric currency code of AMD; other currencies also show the AMD equivalent
    if (model?.codeCurrency != "051") {
        itemsList.add(
            Triple(
                R.string.equivalent_available_balance_key,
                getBalance(
                    isIdramAccount,
                    model?.equivalentAvailableBalance ?: "0.0",
                    context.getString(R.string.amd_key)
                ),
                true
            )
        )
    }

    itemsList.addAll(
        listOf(
            Triple(
                R.string.balance_key,
                getBalance(
                    isIdramAccount,
                    model?.balance ?: "0.0",
                    model?.codeCurrency.getCurrencyByCode()
                ),
                true
            ),
            Triple(
                R.string.unconfirmed_inputs_by_bank_key,
                getBalance(
                    isIdramAccount,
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
        DetailSection(
            items = itemsList,
            hasEquivalent = hasEquivalent,
        )

        Spacer(modifier = Modifier.height(20.dp))

        RowWithIconAndArrow(
            iconRes = R.drawable.ic_requisites,
            textRes = R.string.account_requisites_key,
            onRowClick = {
                requisitesButtonClick(model?.accountNumber?.trim())
            }
        )
    }
}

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
            // Comparing with true treats a null model or a null flag as not allowed.
            if (model?.isTransferAllowed == true) {
                WalletButton(
                    modifier = Modifier
                        .weight(1f)
                        .height(104.dp),
                    iconPainter = painterResource(id = R.drawable.ic_pay),
                    stringRes = stringResource(id = R.string.pay_or_transfer_key),
                ) {
                    payTransferButtonClick()
                }

                // Each button adds its own 5dp spacer, so the gap is 10dp when both show, and a
                // lone button keeps a 5dp spacer beside it.
                Spacer(modifier = Modifier.width(5.dp))
            }

            if (model?.isTopUpAllowed == true) {

                Spacer(modifier = Modifier.width(5.dp))

                WalletButton(
                    modifier = Modifier
                        .weight(1f)
                        .height(104.dp),
                    iconPainter = painterResource(id = R.drawable.ic_new_plus),
                    stringRes = stringResource(id = R.string.top_up_key),
                ) {
                    topUpButtonClick()
                }
            }
        }

        // The 20dp gap is added only when at least one button is shown, so the transactions row
        // isn't pushed down by an empty row.
        if (model?.isTopUpAllowed == true || model?.isTransferAllowed == true) {
            Spacer(modifier = Modifier.height(20.dp))
        }

        RowWithIconAndArrow(
            iconRes = R.drawable.ic_transactions,
            textRes = R.string.transactions_key,
            onRowClick = {
                transactionButtonClick()
            })

        Spacer(modifier = Modifier.height(20.dp))

        RowWithIconAndArrow(
            iconRes = R.drawable.ic_statement,
            textRes = R.string.monthly_email_statements,
            onRowClick = {
                statementsButtonClickAction(statementsButtonClick, model)
            })
    }
}

private fun statementsButtonClickAction(
    statementsButtonClick: (String, String) -> Unit,
    model: BankingAccountModel?
) {
    // A child account requests statements with its main account's number but with its own currency
    // code.
    val (accountNumber, currency) = if (model?.isChild == true) {
        Pair(model.mainAccount?.otherAccountDto?.accountNumber, model.codeCurrency)
    } else {
        Pair(model?.accountNumber, model?.codeCurrency)
    }
    // A missing number or currency is sent as an empty string, so the callback never receives
    // null.
    statementsButtonClick(accountNumber ?: "", currency ?: "")
}
