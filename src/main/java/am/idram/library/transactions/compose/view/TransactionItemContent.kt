/*
 * Renders one row of the transaction history list inside a lazy list by casting the item at the
 * index to TransactionHistoryParentModel and showing it with TransactionParentItem, with a click
 * handler that selects the item and opens the details screen.
 */
package am.idram.library.transactions.compose.view

import am.idram.library.transactions.data.TransactionHistoryParentModel
import am.idram.library.transactions.viewmodel.TransactionViewModel
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController

class TransactionItemContent(
    private val items: List<Any>,
    private val transactionViewModel: TransactionViewModel,
    private val navController: NavHostController,
    private val listState: State<List<TransactionHistoryParentModel>?>
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // The unchecked cast throws ClassCastException if items holds any other type at this
        // index.
        val item = items[index] as TransactionHistoryParentModel
        TransactionParentItem(
            item = item,
            transactionViewModel = transactionViewModel,
            onItemClick = remember(transactionViewModel, navController) {
                TransactionHistoryItemClickHandler(transactionViewModel, navController)
            },
            isLastItem = index == listState.value?.lastIndex
        )
    }


}
