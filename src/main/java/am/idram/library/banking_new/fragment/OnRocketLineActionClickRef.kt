/*
 * Wraps BankingFragment.onRocketLineActionClick as a bound one-argument function value.
 */
package am.idram.library.banking_new.fragment

import am.idram.library.banking_new.data.RocketActionEnum
import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnRocketLineActionClickRef(receiver: BankingFragment) : FunctionReferenceImpl(
    1, receiver, BankingFragment::class.java,
    "onRocketLineActionClick",
    "onRocketLineActionClick(Lam/idram/library/banking_new/data/RocketActionEnum;)V", 0
), Function1<RocketActionEnum, Any?> {
    /**
     * Forwards the non-null RocketActionEnum value unchanged. The Unit it returns satisfies the
     * Any? result of Function1.
     */
    override fun invoke(type: RocketActionEnum) {
        (boundReceiver as BankingFragment).onRocketLineActionClick(type)
    }
}
