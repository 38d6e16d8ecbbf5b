/*
 * Wraps PaymentViewModel.getOrderCardPaymentSource as a (Boolean) -> Unit value.
 */
package am.idram.library.payment_screen.fragment

import am.idram.library.payment_screen.viewmodel.PaymentViewModel

internal class GetOrderCardPaymentSourceFunction(private val viewModel: PaymentViewModel) : (Boolean) -> Unit {
    override fun invoke(hasDeliveredCards: Boolean) {
        viewModel.getOrderCardPaymentSource(hasDeliveredCards)
    }
}
