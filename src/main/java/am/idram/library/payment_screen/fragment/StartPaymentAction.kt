/*
 * Exposes TopUpFragment.makePayment as a function of a BasePaymentItem, passing the given item to
 * that method unchanged on every invocation.
 */
package am.idram.library.payment_screen.fragment

internal class StartPaymentAction(private val receiver: TopUpFragment) :
    kotlin.jvm.functions.Function1<am.idram.library.payment_screen.data.BasePaymentItem, kotlin.Unit> {
    override operator fun invoke(basePaymentItem: am.idram.library.payment_screen.data.BasePaymentItem) {
        receiver.makePayment(basePaymentItem)
    }
}
