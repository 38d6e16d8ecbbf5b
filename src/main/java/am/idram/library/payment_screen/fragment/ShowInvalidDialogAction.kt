/*
 * Forwards a possibly null payment source to the fragment's invalid dialog, wrapped as a
 * one-argument function value.
 */
package am.idram.library.payment_screen.fragment

import am.idram.library.payment_screen.data.responce_model.PaymentSource

class ShowInvalidDialogAction(
    private val fragment: PayAndTransferFragment
) : Function1<PaymentSource?, Unit> {

    override fun invoke(paymentSource: PaymentSource?) {
        fragment.showInvalidDialog(paymentSource)
    }
}
