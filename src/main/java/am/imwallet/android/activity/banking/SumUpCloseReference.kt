/*
 * Bound one-argument reference that passes a no-argument close callback to onSumUpClose on the
 * captured CreditLineInfoActivity.
 */
package am.imwallet.android.activity.banking

import kotlin.jvm.internal.FunctionReferenceImpl

private class SumUpCloseReference(receiver: Any) :
    FunctionReferenceImpl(1, receiver, CreditLineInfoActivity::class.java, "onSumUpClose", "onSumUpClose(Lkotlin/jvm/functions/Function0;)V", 0),
    Function1<Function0<Unit>, Any?> {
    override fun invoke(onClose: Function0<Unit>) = (this.receiver as CreditLineInfoActivity).onSumUpClose(onClose)
}
