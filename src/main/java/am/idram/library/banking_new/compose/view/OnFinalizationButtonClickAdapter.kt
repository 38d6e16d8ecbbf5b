/*
 * Implements a three-argument function type for the finalization button. The constructor fixes
 * eight values, and each invoke appends the two booleans and the string map to them and calls
 * onFinalizationButtonClick. The three MutableState holders are captured as objects, so the target
 * works on the same state objects the caller holds rather than on snapshots taken at construction.
 */
package am.idram.library.banking_new.compose.view

import am.idram.library.banking_new.data.orerNewCard.OrderBankCardTypeModelNew
import am.idram.library.service_new.data.OrderBankCardModelNew
import am.idram.library.banking_new.viewmodel.OrderCardViewModel
import android.content.Context
import androidx.compose.runtime.MutableState

//Function reference adapter for OrderNewCardFlow
internal class OnFinalizationButtonClickAdapter constructor(
    model: OrderCardViewModel,
    function: (String) -> Unit,
    context: Context,
    flag: Boolean,
    callback: () -> Unit,
    state: MutableState<OrderBankCardModelNew?>,
    secondState: MutableState<OrderBankCardTypeModelNew?>,
    thirdState: MutableState<Boolean>
) : (Boolean, Boolean, Map<String, String>) -> Unit {
    private val model: OrderCardViewModel
    private val function: (String) -> Unit
    private val context: Context
    /**
     * flag is a plain Boolean copied at construction, so later changes made by the caller are not
     * seen. thirdState is a holder whose value can change between calls.
     */
    private val flag: Boolean
    private val callback: () -> Unit
    private val state: MutableState<OrderBankCardModelNew?>
    private val secondState: MutableState<OrderBankCardTypeModelNew?>
    private val thirdState: MutableState<Boolean>

    init {
        this.model = model
        this.function = function
        this.context = context
        this.flag = flag
        this.callback = callback
        this.state = state
        this.secondState = secondState
        this.thirdState = thirdState
    }

    /**
     * The eight captured values go first, then isFirstChecked, isSecondChecked and data.
     * isFirstChecked and isSecondChecked share a type, so swapping them still compiles.
     */
    override fun invoke(isFirstChecked: Boolean, isSecondChecked: Boolean, data: Map<String, String>) {
        onFinalizationButtonClick(
            model,
            function,
            context,
            flag,
            callback,
            state,
            secondState,
            thirdState,
            isFirstChecked,
            isSecondChecked,
            data,
        )
    }
}
