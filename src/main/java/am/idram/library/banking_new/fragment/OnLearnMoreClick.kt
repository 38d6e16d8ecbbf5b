/*
 * Callable that forwards a possibly null payment source unchanged to the fragment's
 * onLearnMoreClick handler.
 */
package am.idram.library.banking_new.fragment

import am.idram.library.payment_screen.data.responce_model.PaymentSource

internal class OnLearnMoreClick(private val fragment: BankingFragment) :
    (PaymentSource?) -> Unit {
    override fun invoke(source: PaymentSource?) {
        fragment.onLearnMoreClick(source)
    }
}
