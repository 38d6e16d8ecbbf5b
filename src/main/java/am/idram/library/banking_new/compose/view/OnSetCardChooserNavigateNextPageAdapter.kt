/*
 * Implements a two-argument function type that receives a card model and a card type, both
 * nullable. The constructor captures two MutableState holders, both view models, a
 * NavHostController and a no-argument callback. Each invoke calls onSetCardChooserNavigateNextPage
 * with all eight values.
 */
package am.idram.library.banking_new.compose.view

import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.banking_new.data.orerNewCard.OrderBankCardTypeModelNew
import am.idram.library.banking_new.viewmodel.OrderCardViewModel
import am.idram.library.service_new.data.OrderBankCardModelNew
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

//Function reference adapter for OrderNewCardFlow
internal class OnSetCardChooserNavigateNextPageAdapter constructor(
    state: MutableState<OrderBankCardTypeModelNew?>,
    model: UserViewModel,
    orderModel: OrderCardViewModel,
    controller: NavHostController,
    function: () -> Unit,
    secondState: MutableState<OrderBankCardModelNew?>
) : (OrderBankCardModelNew?, OrderBankCardTypeModelNew?) -> Unit {
    /**
     * The type parameter of state matches selectedCardType, and that of secondState matches
     * cardModel. Note this crossed order when tracing which holder goes with which call argument.
     */
    private val state: MutableState<OrderBankCardTypeModelNew?>
    private val model: UserViewModel
    private val orderModel: OrderCardViewModel
    private val controller: NavHostController
    private val function: () -> Unit
    /**
     * model is the UserViewModel and orderModel is the OrderCardViewModel. In the other adapters
     * here, model names the OrderCardViewModel, so keep the two apart.
     */
    private val secondState: MutableState<OrderBankCardModelNew?>

    init {
        this.state = state
        this.model = model
        this.orderModel = orderModel
        this.controller = controller
        this.function = function
        this.secondState = secondState
    }

    /**
     * cardModel and selectedCardType may both be null and are passed through unchecked. They follow the
     * six captured values in positional order.
     */
    override fun invoke(cardModel: OrderBankCardModelNew?, selectedCardType: OrderBankCardTypeModelNew?) {
        onSetCardChooserNavigateNextPage(
            state,
            model,
            orderModel,
            controller,
            function,
            secondState,
            cardModel,
            selectedCardType,
        )
    }
}
