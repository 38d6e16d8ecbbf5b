/*
 * Turns the fragment's display-balance click handler into a one-argument function value; a null
 * payment source is passed on as is.
 */
package am.idram.library.payment_screen.fragment

import am.idram.library.payment_screen.data.responce_model.PaymentSource

class DisplayBalanceAction(
    private val fragment: PayAndTransferFragment
) : Function1<PaymentSource?, Unit> {

    override fun invoke(paymentSource: PaymentSource?) {
        fragment.onDisplayBalanceClick(paymentSource)
    }
}
