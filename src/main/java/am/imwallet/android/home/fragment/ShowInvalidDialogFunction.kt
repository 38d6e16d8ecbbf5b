/*
 * Passes a possibly null PaymentSource to HomeFragment.showInvalidDialog unchanged, as a
 * one-argument function value.
 */
package am.imwallet.android.home.fragment

import am.idram.library.payment_screen.data.responce_model.PaymentSource

internal class ShowInvalidDialogFunction(
    private val receiver: HomeFragment,
) : Function1<PaymentSource?, Unit> {
    override fun invoke(paymentSource: PaymentSource?) = receiver.showInvalidDialog(paymentSource)
}
