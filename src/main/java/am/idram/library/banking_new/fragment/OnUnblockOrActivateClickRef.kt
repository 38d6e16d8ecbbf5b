/*
 * Wraps BankingFragment.onUnblockOrActivateClick as a bound function value taking one untyped,
 * nullable argument, which is passed through without any check or conversion.
 */
package am.idram.library.banking_new.fragment

import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnUnblockOrActivateClickRef(receiver: BankingFragment) : FunctionReferenceImpl(
    1, receiver, BankingFragment::class.java,
    "onUnblockOrActivateClick",
    "onUnblockOrActivateClick(Ljava/lang/Object;)V", 0
), Function1<Any?, Any?> {
    override fun invoke(data: Any?) {
        (boundReceiver as BankingFragment).onUnblockOrActivateClick(data)
    }
}
