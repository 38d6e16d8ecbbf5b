/*
 * Renders one bank deposit screen. It observes the view model's deposit result, takes the first
 * deposit from a successful result, and shows either a main or a details section under a two-tab
 * bar. The chosen section lives in saveable state, and tab indices are turned into sections by
 * matching title resources. The main section's callbacks pass the deposit to the top-up handler,
 * open a transaction screen through the fragment listener, or hand over the statement callback
 * unchanged.
 */
package am.idram.library.banking_new.compose.view

import am.idram.library.banking_new.data.SelectedSectionEnum
import am.idram.library.banking_new.data.response_model.BankDepositResponseModel
import am.idram.library.banking_new.viewmodel.BankingViewModel
import am.idram.library.base.OpenFragmentListener
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.transactions.data.TransactionOpenModel
import am.idram.library.transactions.data.TransactionOpenTypeEnum
import am.idram.library.transactions.fragments.TransactionFragment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The caller supplies the view model and every navigation callback, and this function owns only
 * the selected-section state.
 */
@Composable
fun DepositView(
    bankingViewModel: BankingViewModel,
    isBalanceVisible: Boolean,
    topUpButtonClick: (BankDepositResponseModel?) -> Unit,
    openFragmentListener: OpenFragmentListener,
    openStatementView: (String, String) -> Unit
) {
    // This is null until the live data first emits, and observeAsState recomposes this function on
    // each new value.
    val selectedDepositResult: IdramResult<List<BankDepositResponseModel>>? = bankingViewModel.selectedDepositLiveData.observeAsState().value

    // Only a success yields data. Errors, loading and a not-yet-emitted value all become null, so
    // the sections then receive a null deposit.
    val deposits = when (selectedDepositResult) {
        is IdramError -> null
        is IdramSuccess -> selectedDepositResult.data
        is Loading -> null
        null -> null
        else -> null
    }
    // Only the first deposit of the list is displayed.
    val selectedDeposit: BankDepositResponseModel? = deposits?.get(0)
    // rememberSaveable keeps the chosen section across configuration changes, so it starts on MAIN
    // only when there is nothing to restore.
    val selectedSection = rememberSaveable { mutableStateOf(SelectedSectionEnum.MAIN) }
    // The tab bar shows exactly these two titles in this order, so MAIN is index 0 and DETAILS is
    // index 1, and MORE has no tab.
    val sectionTabList: List<Int> = listOf(SelectedSectionEnum.MAIN, SelectedSectionEnum.DETAILS).map {
        it.titleRes
    }
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .fillMaxSize()
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
        ) {
            // For example, DETAILS yields index 1, while a section whose title is not in the list
            // would yield -1.
            val indexOfCurrentlySelectedTitle = sectionTabList.indexOf(selectedSection.value.titleRes)
            // Maps the chosen tab index back to the section with the same title
            val onSelect = remember(selectedSection, sectionTabList) { { index: Int ->
                val titleRes = sectionTabList[index]
                // first returns the earliest declared constant with that title and throws if none
                // matches, which cannot happen for an index taken from sectionTabList.
                val selectedSectionEnum = SelectedSectionEnum.values().first {
                    it.titleRes == titleRes
                }
                selectedSection.value = selectedSectionEnum
            } }
            // Tapping tab 1 looks up the DETAILS title, sets the state, and the resulting
            // recomposition switches the content below.
            SectionTabs(indexOfCurrentlySelectedTitle, onSelect, sectionTabList)
            Spacer(modifier = Modifier.height(20.dp))
            // Only this inner column scrolls, and the tab bar and spacer above it stay fixed.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .verticalScroll(
                        rememberScrollState()
                    )
                    .padding(bottom = 100.dp)
            ) {
                when (selectedSection.value) {
                    SelectedSectionEnum.MAIN -> {
                        // The second and third arguments are positional: the top-up click, then
                        // the transaction-history click.
                        DepositMainSectionView(
                            model = selectedDeposit,
                            { selectedDeposit.let { depositItem -> topUpButtonClick(depositItem) } },
                            {
                                // If no deposit is loaded, the account id passed here is null.
                                val transactionOpenModel = TransactionOpenModel(
                                    accountId = selectedDeposit?.id,
                                    openTypeEnum = TransactionOpenTypeEnum.DEPOSIT,
                                )
                                openFragmentListener.openFragment(TransactionFragment.newInstance(transactionOpenModel), TransactionFragment.TRANSACTION_FRAGMENT_TAG)
                            },
                            openStatementView
                        )
                    }
                    SelectedSectionEnum.DETAILS -> {
                        DepositDetailSectionView(selectedDeposit, isBalanceVisible)
                    }
                    SelectedSectionEnum.MORE -> {

                    }
                }
            }
        }
    }
}
