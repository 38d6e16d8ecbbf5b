/*
 * Builds the detail screen for a combined transaction as a scrollable column with a toolbar, a
 * header from the view model's header model, and a web receipt view given the id from the opened
 * history entry's second element. Loading comes from the view model's loaderState LiveData, and
 * while it is true a loading overlay is drawn on top of the column in the same Box. One Picture
 * instance is created here and handed both to WebCheckView and to the share callback, so sharing
 * receives that same object.
 */
package am.idram.library.transactions.compose.view

import am.idram.library.R
import am.idram.library.transactions.viewmodel.TransactionViewModel
import am.idram.library.util.SetLoadingView
import android.graphics.Picture
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

@Composable
fun ComboTransactionDetailView(
    navController: NavHostController,
    transactionViewModel: TransactionViewModel,
    onShareClick: (Picture) -> Unit
) {
    // observeAsState has no initial value, so this is null until the LiveData first emits, and
    // null counts as not loading below.
    val isLoading by transactionViewModel.loaderState.observeAsState()

    // remember has no keys, so these models are read once when the screen enters composition;
    // later reassignments in the view model are not picked up while it stays shown.
    val history = remember { transactionViewModel.transactionDetailsOpenModel }
    val headerItem = remember { transactionViewModel.comboTransactionHeaderModel }

    val picture = remember { Picture() }

    // Both callbacks are remembered so the toolbar gets the same lambda instances across
    // recompositions, rebuilt only when the nav controller, picture or share callback changes.
    val onBack: () -> Unit = remember(navController) { { navController.popBackStack() } }
    val onShare = remember(picture, onShareClick) { { onShareClick(picture) } }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.main_background)),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TransactionDetailsToolbar(onBack, onShare)

            Spacer(modifier = Modifier.height(40.dp))
            TransactionDetailsHeader(headerItem)
            Spacer(modifier = Modifier.height(32.dp))
            WebCheckView(
                transactionViewModel,
                picture,
                history?.second?.id
            )
        }

        if (isLoading == true)
            SetLoadingView(isLoading == true)

    }
}
