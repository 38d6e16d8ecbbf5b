/*
 * Bound one-argument reference that forwards a Boolean flag to getOrderCardPaymentSource on the
 * captured PaymentViewModel.
 */
package am.imwallet.android.activity.banking

import am.idram.library.payment_screen.viewmodel.PaymentViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

private class OrderCardPaymentSourceReference(receiver: Any) :
    FunctionReferenceImpl(1, receiver, PaymentViewModel::class.java, "getOrderCardPaymentSource", "getOrderCardPaymentSource(Z)V", 0),
    Function1<Boolean, Any?> {
    /**
     * The flag is passed through unchanged as isOpenChooser.
     */
    override fun invoke(isOpenChooser: Boolean) = (this.receiver as PaymentViewModel).getOrderCardPaymentSource(isOpenChooser)
}
