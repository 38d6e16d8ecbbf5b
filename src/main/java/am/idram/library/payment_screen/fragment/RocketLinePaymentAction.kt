/*
 * Hands the selected payment item, which may be null, to the fragment's makeRocketLinePayment as a
 * function value.
 */
package am.idram.library.payment_screen.fragment

import am.idram.library.payment_screen.data.BasePaymentItem

class RocketLinePaymentAction(
    private val fragment: PayAndTransferFragment
) : Function1<BasePaymentItem?, Unit> {

    override fun invoke(item: BasePaymentItem?) {
        fragment.makeRocketLinePayment(item)
    }
}
