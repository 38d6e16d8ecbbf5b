/*
 * Bound one-argument function reference that forwards a PaymentSource, possibly null, to
 * onDisplayBalanceClick on the captured CreditLineInfoActivity.
 */
package am.imwallet.android.activity.banking

import am.idram.library.payment_screen.data.responce_model.PaymentSource
import kotlin.jvm.internal.FunctionReferenceImpl

private class DisplayBalanceClickReference(receiver: Any) :
    FunctionReferenceImpl(1, receiver, CreditLineInfoActivity::class.java, "onDisplayBalanceClick", "onDisplayBalanceClick(Lam/idram/library/payment_screen/data/responce_model/PaymentSource;)V", 0),
    Function1<PaymentSource?, Any?> {
    /**
     * Casts the stored receiver back to the activity before each call, so the receiver must be
     * that activity type.
     */
    override fun invoke(item: PaymentSource?) = (this.receiver as CreditLineInfoActivity).onDisplayBalanceClick(item)
}
