/*
 * Wraps BankingFragment.onStatusClick as a bound three-argument function value. It has the same
 * parameter shape as CardInnerViewStatusClickRef but a different target method.
 */
package am.idram.library.banking_new.fragment

import am.idram.library.banking_new.data.BankingSectionType
import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnStatusClickRef(receiver: BankingFragment) : FunctionReferenceImpl(
    3, receiver, BankingFragment::class.java,
    "onStatusClick",
    "onStatusClick(Ljava/lang/Object;Lam/idram/library/banking_new/data/BankingSectionType;Ljava/lang/String;)V",
    0
), Function3<Any?, BankingSectionType, String, Any?> {
    /**
     * Data may be null; the section type and balance string are non-null.
     */
    override fun invoke(data: Any?, sectionType: BankingSectionType, balance: String) {
        (boundReceiver as BankingFragment).onStatusClick(data, sectionType, balance)
    }
}
