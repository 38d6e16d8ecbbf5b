/*
 * Implements a no-argument function type. Each invoke calls onHandoffBankBranches with the view
 * model and NavHostController captured at construction, passed by position in that order.
 */
package am.idram.library.banking_new.compose.view

import am.idram.library.banking_new.viewmodel.OrderCardViewModel
import androidx.navigation.NavHostController

//Function reference adapter for OrderNewCardFlow
internal class OnHandoffBankBranchesAdapter constructor(
    model: OrderCardViewModel,
    controller: NavHostController
) : () -> Unit {
    private val model: OrderCardViewModel
    private val controller: NavHostController

    init {
        this.model = model
        this.controller = controller
    }

    override fun invoke() {
        onHandoffBankBranches(model, controller)
    }
}
