/*
 * Invoking it copies the plan's total into the given state as text; a null model stores "null".
 */
package am.idram.library.groups_new.compose.view

import am.idram.library.payment_screen.data.TvPlanModel

import androidx.compose.runtime.MutableState

class GroupItemPaymentDetailsSetTotal(
    private val model: TvPlanModel?,
    private val state: MutableState<String>
) {
    operator fun invoke() {
        state.value = model?.total.toString()
    }
}
