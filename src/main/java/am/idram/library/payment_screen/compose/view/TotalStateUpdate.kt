/*
 * Writes the model's total into the state as text; a null model or null total gives "null".
 */
package am.idram.library.payment_screen.compose.view

import am.idram.library.payment_screen.data.TvPlanModel
import androidx.compose.runtime.MutableState

private fun updateTotalState(totalState: MutableState<String>, model: TvPlanModel?){
    totalState.value = model?.total.toString()
}
