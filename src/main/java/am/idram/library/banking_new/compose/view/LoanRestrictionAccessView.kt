/*
 * Shows the loan restriction accesses held by the LoanViewModel as a scrollable panel with rounded
 * top corners, and a loading view while the view model's loader state is true. Each access's title
 * and description go through getFinalString and are passed to LoanRestrictionAccessItem along with
 * a click handler built here. Clicking an unrestricted access asks the caller to show a warning
 * dialog and stores that access on the view model. Clicking a restricted access opens the phone
 * dialer.
 */
package am.idram.library.banking_new.compose.view

import am.idram.library.R
import am.idram.library.banking_new.viewmodel.LoanViewModel
import am.idram.library.util.SetLoadingView
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

@Composable
fun LoanRestrictionAccessView(
    showLoanRestrictionDialog: (
        message: String,
        responseKey: String,
        isAdditionalInfo: Boolean
    ) -> Unit,
    idBankBranchesClick: () -> Unit,
    loanViewModel: LoanViewModel
) {

    // When the model or its accesses list is null, the LazyColumn renders no items.
    val selectedLoanRestrictionModel = loanViewModel.selectedLoanRestrictionModel
    val context = LocalContext.current
    // observeAsState recomposes this view on each LiveData change. Its value is null before the
    // first emission, which counts as not loading.
    val loaderState = loanViewModel.loaderState.observeAsState()

    Box(
        contentAlignment = Alignment.Center

    ) {
        LazyColumn(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            modifier = Modifier
                .fillMaxSize()
                .clip(
                    RoundedCornerShape(
                        topStart = 16.dp,
                        topEnd = 16.dp
                    )
                )
                .background(colorResource(id = R.color.main_background))
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    top = 16.dp
                )
        ) {

            selectedLoanRestrictionModel?.accesses?.let { accesses ->
                itemsIndexed(accesses) { index, accessesItem ->
                    Spacer(modifier = Modifier.height(8.dp))
                    val title =
                        loanViewModel.getFinalString(accessesItem.title)

                    val description =
                        loanViewModel.getFinalString(accessesItem.description)

                    LoanRestrictionAccessItem(accessesItem, title, description, {
                        // An access that is not yet restricted can be disabled, so a warning is
                        // shown. An access that is already restricted can only be changed by
                        // phoning, so the dialer opens instead.
                        if (!accessesItem.restricted) {
                            showLoanRestrictionDialog(
                                context.getString(R.string.loan_restriction_disable_alert_key),
                                context.getString(R.string.warning_key),
                                false
                            )
                            // The dialog callback gets only strings and a flag, so the clicked
                            // access is kept on the view model for whatever runs after the dialog.
                            loanViewModel.loanRestrictionAccessesModel = accessesItem
                        } else {
                            // ACTION_DIAL only fills in the number in the dialer and does not
                            // place the call.
                            context.startActivity(
                                Intent(Intent.ACTION_DIAL)
                                    .setData(Uri.parse("tel:+000 00 000000"))
                            )
                        }
                    }, idBankBranchesClick, loanViewModel)


                    // Only the last item gets the extra 80dp. With 3 accesses, only index 2
                    // matches, which leaves space below the final card.
                    if (index == accesses.size - 1) {
                        Spacer(modifier = Modifier.height(80.dp))
                    }

                }
            }
        }
    }

    // This is emitted after the Box, so the loading view is drawn over the list.
    if (loaderState.value == true) {
        SetLoadingView(loaderState.value == true)
    }
}
