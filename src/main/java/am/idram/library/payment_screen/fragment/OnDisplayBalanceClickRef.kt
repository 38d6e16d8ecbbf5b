/*
 * A function object that forwards a possibly null payment source to the fragment's
 * onDisplayBalanceClick handler.
 */
package am.idram.library.payment_screen.fragment

import am.idram.library.payment_screen.data.responce_model.PaymentSource

internal class OnDisplayBalanceClickRef(
    private val fragment: PaymentFragment
) : (PaymentSource?) -> Unit {
    override fun invoke(item: PaymentSource?) {
        fragment.onDisplayBalanceClick(item)
    }
}
