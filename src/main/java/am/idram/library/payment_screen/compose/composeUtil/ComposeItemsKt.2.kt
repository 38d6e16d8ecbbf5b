package am.idram.library.payment_screen.compose.composeUtil

import am.idram.library.payment_screen.viewmodel.TaxesPaymentViewModel
import am.idram.library.service_new.data.ScavengingPayer
import am.idram.library.service_new.data.TaxModel
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

// Private helpers for the garbage-in-owners column: reading and writing its payer list and
// its checkbox states, and the handlers that apply a check to payers and taxes.
private var MutableState<List<ScavengingPayer>>.payers: List<ScavengingPayer>
    set(value) {
        this.value = value
    }
    get() {
        return this.value
    }

private val State<Boolean?>.selected: Boolean?
    get() {
        return this.value
    }

private var MutableState<Boolean>.state: Boolean
    set(value) {
        this.value = value
    }
    get() {
        return this.value
    }

private fun onOwnerChecked(
    payer: ScavengingPayer,
    viewModel: TaxesPaymentViewModel,
    isSelected: State<Boolean?>,
    checked: Boolean
) {
    // A payer with null payments has no taxes toggled, but the totals are still recomputed below.
    payer.payments?.forEach {
        it.selected = checked
    }
    with(viewModel.taxResult) {
        // Replaces taxPayers with a fresh copy, or an empty list when null, before the owner taxes
        // are subtracted.
        this.taxPayers = this.taxPayers?.toMutableList() ?: mutableListOf()
        viewModel.subtractOwnerTaxesFromTaxes()
        // Posting the negation of the current flag makes each post differ from the last; a null
        // flag throws here.
        viewModel.updateList.postValue(!isSelected.selected!!)
    }
}

private fun onTaxChecked(
    tax: TaxModel,
    viewModel: TaxesPaymentViewModel,
    isSelected: State<Boolean?>,
    checked: Boolean
) {
    tax.selected = checked
    with(viewModel.taxResult) {
        this.taxPayers = this.taxPayers?.toMutableList() ?: mutableListOf()
        viewModel.subtractOwnerTaxesFromTaxes()
    }
    viewModel.updateList.postValue(!isSelected.selected!!)
}
