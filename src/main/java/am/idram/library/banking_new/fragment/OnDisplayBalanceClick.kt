/*
 * Callable that hands a payment source, which may be null, unchanged to the fragment's
 * onDisplayBalanceClick.
 */
package am.idram.library.banking_new.fragment

import am.idram.library.payment_screen.data.responce_model.PaymentSource

internal class OnDisplayBalanceClick(private val fragment: BankingFragment) : (PaymentSource?) -> Unit {
    override fun invoke(source: PaymentSource?) {
        fragment.onDisplayBalanceClick(source)
    }
}
