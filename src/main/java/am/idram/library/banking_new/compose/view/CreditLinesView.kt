/*
 * Shows one credit line as a screen with a two-tab header (main and details) and a scrolling body
 * whose content follows the selected tab. The loan shown is the passed-in element, unless the view
 * model's selected-loan live data holds a success result; that newer loan then feeds both tabs and
 * every button callback. The selected tab is kept in saveable state, so it survives recomposition
 * and configuration changes. The main tab's buttons call back for repayment, open a transaction
 * fragment for the loan, or ask for a statement view.
 */
package am.idram.library.banking_new.compose.view

import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.data.SelectedSectionEnum
import am.idram.library.banking_new.data.response_model.BankingLoanResponseModel
import am.idram.library.banking_new.viewmodel.BankingViewModel
import am.idram.library.base.OpenFragmentListener
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.transactions.data.TransactionOpenModel
import am.idram.library.transactions.data.TransactionOpenTypeEnum
import am.idram.library.transactions.fragments.TransactionFragment

import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun CreditLineView(
    element: BankingLoanResponseModel?,
    onRepaymentClick: (BankingLoanResponseModel?) -> Unit,
    bankingViewModel: BankingViewModel,
    isBalanceVisible: Boolean,
    openFragmentListener: OpenFragmentListener,
    openStatementView: (String, String) -> Unit
) {
    // The value is null until the live data first emits, and each new emission recomposes this
    // view.
    val liveData = bankingViewModel.selectedLoanLiveData.observeAsState().value
    // This is recomputed on every recomposition, so while the live data is Loading or an error,
    // the view falls back to element rather than keeping an earlier success.
    var updatedCreditLine: BankingLoanResponseModel? = element
    when (liveData) {
        is Loading, is IdramError -> {}
        is IdramSuccess -> {
            updatedCreditLine = liveData.data
        }

        null -> {}
    }
    // The tab starts at MAIN.
    val selectedSection = rememberSaveable { mutableStateOf(SelectedSectionEnum.MAIN) }
    // Tabs are identified by title resource, and only MAIN and DETAILS are offered, so MORE can
    // never be picked here.
    val sections = listOf(
        SelectedSectionEnum.MAIN,
        SelectedSectionEnum.DETAILS,
    ).map { it.titleRes }

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The index is -1 if the saved section's title is not in the tab list.
            val selectedTabIndex = sections.indexOf(selectedSection.value.titleRes)

            // A tapped index is mapped back to the first enum entry whose title resource matches,
            // so entries sharing a title would resolve to the earlier one.
            SectionTabs(
                selectedIndex = selectedTabIndex,
                onSectionSelected = {
                    val section =
                        SelectedSectionEnum.values().first { section -> section.titleRes == sections[it] }
                    selectedSection.value = section
                    return@SectionTabs Unit
                },
                sections = sections
            )


            Spacer(modifier = Modifier.height(20.dp))

            // Only this body scrolls, while the tabs and spacer above stay fixed.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = 100.dp)
            ) {
                when (selectedSection.value) {
                    SelectedSectionEnum.MAIN -> {
                        // Each callback reads updatedCreditLine from the current composition, so a
                        // tap uses the loan as last rendered.
                        CreditLineMainSectionView(creditLineRepaymentClick = {
                            onRepaymentClick(updatedCreditLine)
                        },
                            transactionButtonClick = {
                                openFragmentListener.openFragment(
                                    TransactionFragment.newInstance(
                                        TransactionOpenModel(
                                            accountId = updatedCreditLine?.id,
                                            openTypeEnum = TransactionOpenTypeEnum.LOAN
                                        )
                                    ),
                                    TransactionFragment.TRANSACTION_FRAGMENT_TAG
                                )
                            },
                            statementsButtonClick = {
                                openStatementView(
                                    BankingSectionType.CREDIT_LINES.type ?: "",
                                    updatedCreditLine?.id ?: ""
                                )
                            })
                    }

                    // The balance visibility flag is passed only to the details section.
                    SelectedSectionEnum.DETAILS -> {
                        CreditLineDetailSectionView(
                            model = updatedCreditLine,
                            isBalanceVisible = isBalanceVisible
                        )
                    }

                    // MORE has no tab and renders no content.
                    SelectedSectionEnum.MORE -> {}
                }
            }
        }
    }
}
