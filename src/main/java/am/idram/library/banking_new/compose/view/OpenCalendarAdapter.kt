/*
 * Implements a one-argument function type. Each invoke calls openCalendar with the captured view
 * model and the given date list, which may be null and is forwarded unchecked.
 */
package am.idram.library.banking_new.compose.view

import am.idram.library.banking_new.data.orerNewCard.DeliveryDateItemModel
import am.idram.library.banking_new.viewmodel.OrderCardViewModel

//Function reference adapter for OrderNewCardFlow
internal class OpenCalendarAdapter(
    model: OrderCardViewModel
) : (List<DeliveryDateItemModel>?) -> Unit {
    private val model: OrderCardViewModel

    init {
        this.model = model
    }

    override fun invoke(dates: List<DeliveryDateItemModel>?) {
        openCalendar(model, dates)
    }
}
