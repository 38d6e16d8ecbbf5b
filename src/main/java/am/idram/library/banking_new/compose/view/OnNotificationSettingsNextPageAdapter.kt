/*
 * Implements a two-argument function type that takes an amount limit and an optional SMS kind. The
 * constructor captures the view model, a String callback, a Context, a NavHostController and a
 * card state. Each invoke forwards all seven values to onNotificationSettingsNextPage.
 */
package am.idram.library.banking_new.compose.view

import am.idram.library.service_new.data.OrderBankCardModelNew
import am.idram.library.banking_new.viewmodel.OrderCardViewModel
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

//Function reference adapter for OrderNewCardFlow
internal class OnNotificationSettingsNextPageAdapter(
    model: OrderCardViewModel,
    function: (String) -> Unit,
    context: Context,
    controller: NavHostController,
    state: MutableState<OrderBankCardModelNew?>
) : (String, String?) -> Unit {
    private val model: OrderCardViewModel
    private val function: (String) -> Unit
    private val context: Context
    private val controller: NavHostController
    /**
     * state is handed over as selectedCard. Because it is a MutableState holder, its value is read
     * when the call runs rather than fixed at construction.
     */
    private val state: MutableState<OrderBankCardModelNew?>

    init {
        this.model = model
        this.function = function
        this.context = context
        this.controller = controller
        this.state = state
    }

    override fun invoke(amountLimit: String, smsKind: String?) {
        // Every argument is named, so reordering fields cannot misroute them. smsKind may be null,
        // but amountLimit may not.
        onNotificationSettingsNextPage(
            orderCardViewModel = model,
            showNotification = function,
            context = context,
            navController = controller,
            selectedCard = state,
            amountLimit = amountLimit,
            smsKind = smsKind,
        )
    }
}
