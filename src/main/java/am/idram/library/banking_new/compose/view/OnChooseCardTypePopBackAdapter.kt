/*
 * Implements a no-argument function type. Each invoke calls onChooseCardTypePopBack with the
 * function and model captured at construction, so every call uses the same pair.
 */
package am.idram.library.banking_new.compose.view

import am.idram.library.banking_new.viewmodel.OrderCardViewModel

//Function reference adapter for OrderNewCardFlow
internal class OnChooseCardTypePopBackAdapter(
    function: () -> Unit,
    model: OrderCardViewModel
) : () -> Unit {
    private val function: () -> Unit
    private val model: OrderCardViewModel

    init {
        this.function = function
        this.model = model
    }

    override fun invoke() {
        onChooseCardTypePopBack(function, model)
    }
}
