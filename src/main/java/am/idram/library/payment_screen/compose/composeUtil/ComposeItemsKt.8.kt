package am.idram.library.payment_screen.compose.composeUtil

import am.idram.library.payment_screen.viewmodel.TaxesPaymentViewModel
import am.idram.library.service_new.data.TaxModel
import am.idram.library.service_new.data.TaxPayer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import am.idram.library.R

private fun getTaxPayerList(list: MutableState<List<TaxPayer>?>): List<TaxPayer>? = list.value

private fun setTaxPayerList(list: MutableState<List<TaxPayer>?>, it: List<TaxPayer>?) {
    list.value = it
}

private fun getUpdatedValue(updatedValue: State<Boolean?>): Boolean? = updatedValue.value

private fun getOwnerItemState(it: MutableState<Boolean>): Boolean = it.value

private fun setOwnerItemState(it: MutableState<Boolean>, p1: Boolean) {
    it.value = p1
}

// Selects or deselects all taxes of an owner, then refreshes the list state and signals the view model.
private fun onOwnerTaxesCheckedChange(
    payer: TaxPayer,
    viewModel: TaxesPaymentViewModel,
    list: MutableState<List<TaxPayer>?>,
    updatedValue: State<Boolean?>,
    checked: Boolean
) {
    // A payer with null taxes changes no flags, but the refresh steps below still run.
    payer.taxes?.forEach { tax ->
        tax.isSelected = checked
    }
    viewModel.getTaxResult()
    // A null list is replaced by an empty one; otherwise a new list holding the same TaxPayer
    // objects is assigned.
    setTaxPayerList(list, getTaxPayerList(list)?.toMutableList() ?: ArrayList())
    viewModel.subtractOwnerTaxesFromTaxes()
    // Posts the negation of the current value, so each change gives observers a different value;
    // throws if updatedValue holds null.
    viewModel.updateList.postValue(!getUpdatedValue(updatedValue)!!)
}

private fun getTaxItemState(it: MutableState<Boolean>): Boolean = it.value

private fun setTaxItemState(it: MutableState<Boolean>, p1: Boolean) {
    it.value = p1
}

// Selects or deselects a single tax, then refreshes the list state and signals the view model.
private fun onTaxCheckedChange(
    tax: TaxModel,
    viewModel: TaxesPaymentViewModel,
    list: MutableState<List<TaxPayer>?>,
    updatedValue: State<Boolean?>,
    checked: Boolean
) {
    // The flag is set before the view-model calls below, which run on every change, even if
    // checked matches the old value.
    tax.isSelected = checked
    viewModel.getTaxResult()
    setTaxPayerList(list, getTaxPayerList(list)?.toMutableList() ?: ArrayList())
    viewModel.subtractOwnerTaxesFromTaxes()
    viewModel.updateList.postValue(!getUpdatedValue(updatedValue)!!)
}

/**
 * Divider 0.5 dp thick; a null paddingStart means no start inset.
 */
@Composable
fun CustomDivider(paddingStart: Dp? = null, modifier: Modifier = Modifier) {
    Divider(
        modifier = modifier.padding(
            start = paddingStart ?: 0.dp,
            top = 0.dp,
            end = 0.dp,
            bottom = 0.dp
        ),
        thickness = 0.5.dp,
        color = colorResource(R.color.neutral_9)
    )
}

/**
 * Same as CustomDivider but 1.5 dp thick.
 */
@Composable
fun CustomDivider2(paddingStart: Dp? = null, modifier: Modifier = Modifier) {
    HorizontalDivider(
        modifier = modifier.padding(
            start = paddingStart ?: 0.dp,
            top = 0.dp,
            end = 0.dp,
            bottom = 0.dp
        ),
        thickness = 1.5.dp,
        color = colorResource(R.color.neutral_9)
    )
}
