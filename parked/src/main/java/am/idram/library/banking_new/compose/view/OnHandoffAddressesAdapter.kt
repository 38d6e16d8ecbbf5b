package am.idram.library.banking_new.compose.view

import am.idram.library.banking_new.viewmodel.OrderCardViewModel
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavHostController

//Function reference adapter for OrderNewCardFlow
internal class OnHandoffAddressesAdapter constructor(
    data: MutableLiveData<Any?>,
    model: OrderCardViewModel,
    controller: NavHostController
) : () -> Unit {
    private val data: MutableLiveData<Any?>
    private val model: OrderCardViewModel
    private val controller: NavHostController

    init {
        this.data = data
        this.model = model
        this.controller = controller
    }

    override fun invoke() {
        // Named arguments keep this call independent of parameter order. data is the caller's
        // LiveData instance, not a copy.
        OrderNewCardFlow.onHandoffAddresses(data = data, model = model, controller = controller)
    }
}
