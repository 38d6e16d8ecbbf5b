/*
 * Implements the one-argument function type so an instance can be handed over as a card-type
 * callback. The constructor captures five values, and each invoke passes them together with the
 * chosen OrderCardType to onChooseCardType.
 */
package am.idram.library.banking_new.compose.view

import am.idram.library.banking_new.data.orerNewCard.OrderCardType
import am.idram.library.banking_new.viewmodel.OrderCardViewModel
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

//Function reference adapter for OrderNewCardFlow
internal class OnChooseCardTypeAdapter(
    controller: NavHostController,
    state: MutableState<Boolean>,
    model: OrderCardViewModel,
    context: Context,
    flag: Boolean
) : (OrderCardType) -> Unit {
    private val controller: NavHostController
    private val state: MutableState<Boolean>
    private val model: OrderCardViewModel
    private val context: Context
    private val flag: Boolean

    init {
        this.controller = controller
        this.state = state
        this.model = model
        this.context = context
        this.flag = flag
    }

    override fun invoke(cardType: OrderCardType) {
        // Arguments go by position, captured values first and cardType last. state is passed as
        // the holder itself, so writes made through it reach every holder of that same
        // MutableState.
        onChooseCardType(
            controller,
            state,
            model,
            context,
            flag,
            cardType,
        )
    }
}
