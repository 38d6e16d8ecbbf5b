/*
 * Renders a loan screen with two tabs, a main section and a details section, both fed by the view
 * model's selected-loan LiveData. The observed state becomes a loan only when it is an
 * IdramSuccess; otherwise the loan stays null and both sections get null. The chosen tab is kept
 * in saveable state and mapped between tab positions and enum values through their title
 * resources. Actions in the main section go back through the passed callbacks, or open a
 * transaction fragment through the listener.
 */
package am.idram.library.banking_new.compose.view

import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.data.SelectedSectionEnum
import am.idram.library.banking_new.data.response_model.BankingLoanResponseModel
import am.idram.library.banking_new.viewmodel.BankingViewModel
import am.idram.library.base.OpenFragmentListener
import am.idram.library.network.base.IdramSuccess
import am.idram.library.transactions.data.TransactionOpenModel
import am.idram.library.transactions.data.TransactionOpenTypeEnum
import am.idram.library.transactions.fragments.TransactionFragment
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LoanView(
    bankingViewModel: BankingViewModel,
    type: BankingSectionType,
    onLoanRepaymentClick: (BankingLoanResponseModel) -> Unit,
    isBalanceVisible: Boolean,
    openFragmentListener: OpenFragmentListener,
    openStatementView: (accountId: String, dateString: String) -> Unit,
    onCombineClick: (BankingLoanResponseModel?) -> Unit
) {
    val state by bankingViewModel.selectedLoanLiveData.observeAsState()
    // Kept in rememberSaveable so the chosen tab survives recreation; it starts at MAIN.
    var selectedItemResId by rememberSaveable {
        mutableStateOf(SelectedSectionEnum.MAIN)
    }
    val sectionTypes = listOf(SelectedSectionEnum.MAIN, SelectedSectionEnum.DETAILS)
    // Tabs are matched by title resource, so the selected index comes from comparing titleRes
    // values; for example, DETAILS gives index 1.
    val entityTypesResources = sectionTypes.map { it.titleRes }
    // Rebuilt on every recomposition from the latest state, so any state that is not a success
    // leaves it null.
    var loan: BankingLoanResponseModel? = null
    (state as? IdramSuccess)?.let { loan = it.data }

    Box(modifier = Modifier.fillMaxSize()) {
        Column {
            // Tapping position 1 takes entityTypesResources[1] and picks the first enum value with
            // that titleRes. If two enum values share a title resource, the one declared first
            // wins.
            SectionTabs(
                selectedIndex = entityTypesResources.indexOf(selectedItemResId.titleRes),
                onSectionSelected = { pos ->
                    selectedItemResId =
                        SelectedSectionEnum.values().first { it.titleRes == entityTypesResources[pos] }
                },
                sections = entityTypesResources
            )

            Spacer(modifier = Modifier.height(20.dp))

            // The 100dp bottom padding leaves scroll room below the last item.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = 100.dp)
            ) {
                // Only MAIN and DETAILS render content; any other value leaves the scroll area
                // empty.
                when (selectedItemResId) {
                    SelectedSectionEnum.MAIN -> {
                        // Reads loan when tapped, not when built; with a null loan the transaction
                        // model gets a null accountId.
                        val openLoanTransactions: () -> Unit = {
                            openFragmentListener.openFragment(
                                TransactionFragment.newInstance(
                                    TransactionOpenModel(
                                        accountId = loan?.id,
                                        openTypeEnum = TransactionOpenTypeEnum.LOAN
                                    )
                                ),
                                TransactionFragment.TRANSACTION_FRAGMENT_TAG
                            )
                        }
                        val openLoanStatement = openStatementView
                        // Does nothing while loan is null. The trailing Unit makes the lambda type
                        // () -> Unit rather than the Unit? that let would return.
                        val onLoanRepayClicked = {
                            loan?.let {
                                onLoanRepaymentClick(it)
                            }
                            Unit
                        }

                        LoanMainSectionView(
                            loan,
                            type,
                            onLoanRepayClicked,
                            openLoanTransactions,
                            openLoanStatement,
                            onCombineClick = {
                                onCombineClick(loan)
                            }
                        )
                    }
                    // Only the details section receives the balance-visibility flag.
                    SelectedSectionEnum.DETAILS -> {
                        LoanDetailSectionView(
                            loan,
                            isBalanceVisible
                        )
                    }
                    else -> {
                        //nothing
                    }
                }
            }
        }
    }
}
