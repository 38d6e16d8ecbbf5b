package am.idram.library.banking_new.compose.view

import am.idram.library.banking_new.viewmodel.OrderCardViewModel
import android.content.Context

//Function reference adapter for OrderNewCardFlow
internal class OnBranchDeliveryBtnClickAdapter(
    function: (String) -> Unit,
    context: Context,
    model: OrderCardViewModel
) : (Map<String, String>) -> Unit {
    private val function: (String) -> Unit
    private val context: Context
    private val model: OrderCardViewModel

    init {
        this.function = function
        this.context = context
        this.model = model
    }

    /**
     * Keys are non-null, but values in map may be null. The map is passed as given, with no
     * checks here.
     */
    override fun invoke(map: Map<String, String>) {
        onBranchDeliveryBtnClick(
            showNotification = function,
            context = context,
            orderCardViewModel = model,
            map = map,
        )
    }
}
