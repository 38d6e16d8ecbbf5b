package am.idram.library.banking_new.compose.view

import am.idram.library.banking_new.viewmodel.OrderCardViewModel
import am.idram.library.payment_screen.data.ChooserDataClass
import android.content.Context
import java.util.Date

//Function reference adapter for OrderNewCardFlow
internal class OnDeliveryDetailsNextAdapter(
    function: (Any?) -> Unit,
    context: Context,
    model: OrderCardViewModel
) : (ChooserDataClass?, String, Date?) -> Unit {
    private val function: (Any?) -> Unit
    private val context: Context
    private val model: OrderCardViewModel

    init {
        this.function = function
        this.context = context
        this.model = model
    }

    /**
     * address is non-null, while chooser and date may be null. All three follow the captured values
     * positionally, unchecked.
     */
    override fun invoke(chooser: ChooserDataClass?, address: String, date: Date?) {
        onDeliveryDetailsNext(
            function,
            context,
            model,
            chooser,
            address,
            date,
        )
    }
}
