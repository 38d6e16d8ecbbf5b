/*
 * Passes the possibly null PaymentSource from a balance click to
 * HomeFragment.onDisplayBalanceClick unchanged.
 */
package am.imwallet.android.home.fragment

import am.idram.library.payment_screen.data.responce_model.PaymentSource

internal class OnDisplayBalanceClickFunction(
    private val receiver: HomeFragment,
) : Function1<PaymentSource?, Unit> {
    override fun invoke(item: PaymentSource?) = receiver.onDisplayBalanceClick(item)
}
