/*
 * Implements a no-argument function type. Each invoke calls onHandoffAddresses by name with the
 * LiveData, view model and NavHostController captured at construction. Because data is the
 * LiveData object itself, its value is read when the call runs, not when the adapter is built.
 */
package am.idram.library.banking_new.compose.view

import java.util.Date
import am.idram.library.banking_new.viewmodel.OrderCardViewModel
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavHostController

//Function reference adapter for OrderNewCardFlow
internal class OnHandoffAddressesAdapter constructor(
    data: MutableLiveData<Date>,
    model: OrderCardViewModel,
    controller: NavHostController
) : () -> Unit {
    private val data: MutableLiveData<Date>
    private val model: OrderCardViewModel
    private val controller: NavHostController

    init {
        this.data = data
        this.model = model
        this.controller = controller
    }

    override fun invoke() {
        onHandoffAddresses(data = data, orderCardViewModel = model, navController = controller)
    }
}
