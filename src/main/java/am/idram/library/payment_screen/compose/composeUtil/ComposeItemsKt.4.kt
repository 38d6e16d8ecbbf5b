package am.idram.library.payment_screen.compose.composeUtil

import am.idram.library.service_new.data.ScavengingItem
import am.idram.library.service_new.data.TaxModel
import androidx.compose.runtime.MutableState

/**
 * A null listener makes this a no-op.
 */
private fun notifyItemClick(onMainContainerClickListener: ((ScavengingItem) -> Unit)?, state: ScavengingItem) {
    if (onMainContainerClickListener != null) {
        onMainContainerClickListener(state)
    }
}

private fun notifyItemChange(onMainContainerClickListener: ((ScavengingItem) -> Unit)?, state: ScavengingItem) {
    if (onMainContainerClickListener != null) {
        onMainContainerClickListener(state)
    }
}

private fun isSelected(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun updateSelected(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

// Applies the check state to every payment of the item that has the same year.
private fun applySelectionToTaxes(
    taxModel: TaxModel,
    item: ScavengingItem,
    itemSelectedStates: (List<TaxModel>) -> Unit,
    yearData: List<TaxModel>,
    state: MutableState<Boolean>,
    checked: Boolean
) {
    updateSelected(state, checked)
    taxModel.selected = checked
    // Null persons or payments are skipped, leaving only the state and the tax flag changed.
    item.persons?.forEach { person ->
        person.payments?.forEach { payment ->
            if (payment.year.equals(taxModel.year)) {
                payment.selected = checked
            }
        }
    }
    // The year list is passed only after all flags are set, so the callback sees the tax and its
    // matching payments already updated.
    itemSelectedStates(yearData)
}
