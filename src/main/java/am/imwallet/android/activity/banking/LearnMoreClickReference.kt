/*
 * Bound one-argument function reference that forwards a PaymentSource, possibly null, to
 * onLearnMoreClick on the captured CreditLineInfoActivity.
 */
package am.imwallet.android.activity.banking

import am.idram.library.payment_screen.data.responce_model.PaymentSource
import kotlin.jvm.internal.FunctionReferenceImpl

private class LearnMoreClickReference(receiver: Any) :
    FunctionReferenceImpl(1, receiver, CreditLineInfoActivity::class.java, "onLearnMoreClick", "onLearnMoreClick(Lam/idram/library/payment_screen/data/responce_model/PaymentSource;)V", 0),
    Function1<PaymentSource?, Any?> {
    /**
     * The receiver must be that activity, or the cast fails at call time.
     */
    override fun invoke(item: PaymentSource?) = (this.receiver as CreditLineInfoActivity).onLearnMoreClick(item)
}
