/*
 * Shows a list with rounded top corners, built from the view model's loan accessibility LiveData.
 * It stores a tapped product in the view model and then moves to the accesses route. The list
 * recomposes each time the LiveData emits.
 */
package am.idram.library.banking_new.compose.view

import am.idram.library.R
import am.idram.library.banking_new.compose.LoanOptionsListItem
import am.idram.library.banking_new.data.BankingNavigationEnum
import am.idram.library.banking_new.viewmodel.LoanViewModel
import am.idram.library.network.base.IdramSuccess
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

/**
 * The loan products of the last successful accessibility result, one row each. A tapped product
 * becomes the view model's selected restriction model and its accesses page opens.
 */
@Composable
fun LoanRestrictionView(navController: NavHostController, loanViewModel: LoanViewModel) {
    val result = loanViewModel.getLoanProductsAccessibilityLiveData.observeAsState().value
    // Any value that is not a success gives an empty list, so the column shows no rows. That
    // includes null before the first emission.
    val products = (result as? IdramSuccess)?.data ?: emptyList()
    // The top corners are clipped to 16dp before the background is painted, so the background
    // follows the rounded shape.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .background(colorResource(id = R.color.main_background))
    ) {
        // Each row receives its index together with the full list rather than a single item. On a
        // tap, the selection is stored in the view model before navigate is called.
        itemsIndexed(products) { index, _ ->
            LoanOptionsListItem(
                index = index,
                items = products,
                onItemClick = {
                    loanViewModel.selectedLoanRestrictionModel = it
                    navController.navigate(BankingNavigationEnum.LOAN_RESTRICTION_ACCESS_VIEW.graph)
                },
                viewModel = loanViewModel,
                itemList = products
            )
        }
    }
}
