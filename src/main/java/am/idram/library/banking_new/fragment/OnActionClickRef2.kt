/*
 * Wraps BankingFragment.onActionClick as a one-argument function value bound to one fragment.
 */
package am.idram.library.banking_new.fragment

import am.idram.library.banking_new.data.ActionTypeEnum
import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnActionClickRef2(receiver: BankingFragment) : FunctionReferenceImpl(
    1, receiver, BankingFragment::class.java,
    "onActionClick",
    "onActionClick(Lam/idram/library/banking_new/data/ActionTypeEnum;)V", 0
), Function1<ActionTypeEnum, Any?> {
    /**
     * Same target, descriptor and behaviour as OnActionClickRef1; the action is forwarded
     * unchanged.
     */
    override fun invoke(action: ActionTypeEnum) {
        (boundReceiver as BankingFragment).onActionClick(action)
    }
}
