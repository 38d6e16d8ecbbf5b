/*
 * Binds PaymentViewModel.getOrderCardPaymentSource as a function taking a Boolean, which passes
 * through unchanged as isOpenChooser.
 */
package am.imwallet.android.home.fragment

import am.idram.library.payment_screen.viewmodel.PaymentViewModel

internal class OrderCardPaymentSourceFunction(
    private val receiver: PaymentViewModel,
) : Function1<Boolean, Unit> {
    override fun invoke(isOpenChooser: Boolean) = receiver.getOrderCardPaymentSource(isOpenChooser)
}
