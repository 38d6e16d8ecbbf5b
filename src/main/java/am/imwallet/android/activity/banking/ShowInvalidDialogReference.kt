/*
 * Bound one-argument reference that forwards a possibly null PaymentSource to showInvalidDialog on
 * the captured CreditLineInfoActivity.
 */
package am.imwallet.android.activity.banking

import am.idram.library.payment_screen.data.responce_model.PaymentSource
import kotlin.jvm.internal.FunctionReferenceImpl

private class ShowInvalidDialogReference(receiver: Any) :
    FunctionReferenceImpl(1, receiver, CreditLineInfoActivity::class.java, "showInvalidDialog", "showInvalidDialog(Lam/idram/library/payment_screen/data/responce_model/PaymentSource;)V", 0),
    Function1<PaymentSource?, Any?> {
    /**
     * Casting the receiver ties this reference to that activity type.
     */
    override fun invoke(paymentSource: PaymentSource?) = (this.receiver as CreditLineInfoActivity).showInvalidDialog(paymentSource)
}
