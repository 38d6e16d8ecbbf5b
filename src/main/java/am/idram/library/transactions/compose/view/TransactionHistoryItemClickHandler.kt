/*
 * Handles a tap on a transaction history row in two steps: the clicked model goes to the view
 * model first, then the nav controller opens the transaction details graph route.
 */
package am.idram.library.transactions.compose.view

import am.idram.library.transactions.data.TransactionNavigationEnum
import am.idram.library.transactions.data.responsemodel.TransactionHistoryResponseModel
import am.idram.library.transactions.viewmodel.TransactionViewModel
import androidx.navigation.NavHostController

internal class TransactionHistoryItemClickHandler(
    private val transactionViewModel: TransactionViewModel,
    private val navController: NavHostController
): (TransactionHistoryResponseModel) -> Unit {

    override fun invoke(model: TransactionHistoryResponseModel) {
        transactionViewModel.onTransactionItemClick(model)
        navController.navigate(TransactionNavigationEnum.TRANSACTION_DETAILS_VIEW.graph)
    }
}
