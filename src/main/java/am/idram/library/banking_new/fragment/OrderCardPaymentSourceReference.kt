/*
 * Binds PaymentViewModel.getOrderCardPaymentSource as a function of one Boolean, passing the block
 * flag straight through.
 */
package am.idram.library.banking_new.fragment

import am.idram.library.payment_screen.viewmodel.PaymentViewModel

internal class OrderCardPaymentSourceReference(
    private val receiver: PaymentViewModel
) : (Boolean) -> Unit {
    override fun invoke(
        block: Boolean
    ) = receiver.getOrderCardPaymentSource(
        block
    )
}
