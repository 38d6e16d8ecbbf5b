package am.idram.library.banking_new.compose.view

import am.idram.library.banking_new.viewmodel.OrderCardViewModel
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

//Function reference adapter for OrderNewCardFlow
internal class OnNotificationSettingsNextPageAdapter(
    model: OrderCardViewModel,
    function: (Any?) -> Unit,
    context: Context?,
    controller: NavHostController,
    state: MutableState<Boolean?>
) : (String, String?) -> Unit {
    private val model: OrderCardViewModel
    private val function: (Any?) -> Unit
    /**
     * Unlike the other adapters, context is nullable here, and a null is passed straight through.
     */
    private val context: Context?
    private val controller: NavHostController
    private val state: MutableState<Boolean?>

    init {
        this.model = model
        this.function = function
        this.context = context
        this.controller = controller
        this.state = state
    }

    override fun invoke(phone: String, email: String?) {
        // Every argument is named, so reordering fields cannot misroute them. email may be null,
        // but phone may not.
        OrderNewCardFlow.onNotificationSettingsNextPage(
            model = model,
            function = function,
            context = context,
            controller = controller,
            state = state,
            phone = phone,
            email = email,
        )
    }
}
