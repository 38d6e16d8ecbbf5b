package am.idram.library.payment_screen.compose.view

import am.idram.library.R
import am.idram.library.base.OpenFragmentListener
import am.idram.library.groups_new.viewmodel.GroupsViewModel
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import am.idram.library.util.getIdramString
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource

@Composable
private fun PaymentToolbarSection(
    paymentItem: BasePaymentItem?,
    modifier: Modifier,
    openFragmentListener: OpenFragmentListener,
    isActive: State<Boolean>,
    groupsViewModel: GroupsViewModel?,
    showGroupsDialog: MutableState<Boolean>,
) {
    // The caller's modifier is passed to ToolbarView, not applied to this column.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.main_background)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val toolbarTitle = getIdramString(LocalContext.current, paymentItem?.mainServiceTitle())
        // A null item, or a null flag on it, leaves the favorite button disabled.
        val isFavoriteEnabled = paymentItem?.isFavoriteButtonEnabled == true
        val savedParameters = isActive.value == true

        // Keyed on the listener so the back lambda keeps the same identity across recompositions
        // and is rebuilt only when a different listener is passed.
        val onBackClicked = remember(openFragmentListener) {
            { openFragmentListener.closeFragment() }
        }

        // Without a memo id the item is saved (or the groups dialog is shown if it is
        // already in a group); with a memo id it is removed from its group or from my loans.
        val onFavoriteClicked = {
            if (paymentItem?.memoId == null) {
                if (paymentItem?.isAddedToGroup == true) {
                    showGroupsDialog.value = true
                } else {
                    // A null item passes null here, and without a view model nothing is saved.
                    groupsViewModel?.saveLoanToMyLoans(paymentItem?.saveLoanModel())
                }
            } else {
                // Reaching this branch means memoId is non-null, so paymentItem is non-null here
                // and is used without safe calls.
                if (paymentItem.isAddedToGroup == true) {
                    groupsViewModel?.deleteItemFromGroup(paymentItem.removeItem())
                } else {
                    groupsViewModel?.removeLoanFromMyLoans(paymentItem.removeLoanModel())
                }
            }
        }

        ToolbarView(
            modifier,
            toolbarTitle,
            onBackClicked,
            isFavoriteEnabled,
            onFavoriteClicked,
            savedParameters
        )
    }
}

private fun paymentSourceAction(paymentSource: PaymentSource) = Unit

private fun emptyAction() = Unit
