/*
 * A function object that passes a possibly null payment item straight to the fragment's
 * makeRocketLinePayment.
 */
package am.idram.library.payment_screen.fragment

import am.idram.library.payment_screen.data.BasePaymentItem

internal class MakeRocketLinePaymentRef(
    private val fragment: PaymentFragment
) : (BasePaymentItem?) -> Unit {
    override fun invoke(paymentItem: BasePaymentItem?) {
        fragment.makeRocketLinePayment(paymentItem)
    }
}
