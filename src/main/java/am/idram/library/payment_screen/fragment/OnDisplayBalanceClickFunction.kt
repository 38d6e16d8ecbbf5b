/*
 * Adapts the fragment's onDisplayBalanceClick into a (PaymentSource) -> Unit callback that
 * forwards the clicked source unchanged.
 */
package am.idram.library.payment_screen.fragment

import am.idram.library.payment_screen.data.responce_model.PaymentSource

internal class OnDisplayBalanceClickFunction(private val fragment: PayAndTransferFragment) : (PaymentSource) -> Unit {
    override fun invoke(param: PaymentSource) {
        fragment.onDisplayBalanceClick(param)
    }
}
