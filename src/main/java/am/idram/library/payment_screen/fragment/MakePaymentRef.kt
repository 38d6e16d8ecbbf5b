/*
 * A function object that forwards a possibly null payment item to the fragment's makePayment.
 */
package am.idram.library.payment_screen.fragment

import am.idram.library.payment_screen.data.BasePaymentItem

internal class MakePaymentRef(
    private val fragment: PaymentFragment
) : (BasePaymentItem?) -> Unit {
    override fun invoke(paymentItem: BasePaymentItem?) {
        fragment.makePayment(paymentItem)
    }
}
