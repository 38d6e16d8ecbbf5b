package am.idram.library.banking_new.compose.view

import am.idram.library.banking_new.viewmodel.OrderCardViewModel

//Function reference adapter for OrderNewCardFlow
internal class OnPickUpHayPostNavigateNextPageAdapter(
    model: OrderCardViewModel
) : (MutableMap<String, String>) -> Unit {
    private val model: OrderCardViewModel

    init {
        this.model = model
    }

    /**
     * Only the model is captured. The map comes from each call and is forwarded unchanged.
     */
    override fun invoke(map: MutableMap<String, String>) {
        onPickUpHayPostNavigateNextPage(model, map)
    }
}
