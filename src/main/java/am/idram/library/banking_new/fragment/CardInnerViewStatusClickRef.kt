/*
 * Exposes BankingFragment.cardInnerViewStatusClick as a three-argument function value bound to one
 * fragment, so a holder can call it without a fragment reference.
 */
package am.idram.library.banking_new.fragment

import am.idram.library.banking_new.data.BankingSectionType
import kotlin.jvm.internal.FunctionReferenceImpl

internal class CardInnerViewStatusClickRef(receiver: BankingFragment) : FunctionReferenceImpl(
    3, receiver, BankingFragment::class.java,
    "cardInnerViewStatusClick",
    "cardInnerViewStatusClick(Ljava/lang/Object;Lam/idram/library/banking_new/data/BankingSectionType;Ljava/lang/String;)V",
    0
), Function3<Any?, BankingSectionType, String, Any?> {
    /**
     * All three arguments are forwarded unchanged and data may be null. The cast always holds
     * because the constructor accepts only a BankingFragment.
     */
    override fun invoke(data: Any?, sectionType: BankingSectionType, balance: String) {
        (boundReceiver as BankingFragment).cardInnerViewStatusClick(data, sectionType, balance)
    }
}
