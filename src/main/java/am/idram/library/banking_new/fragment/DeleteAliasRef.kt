/*
 * Wraps BankingFragment.deleteAlias as a two-argument function value bound to one fragment. The
 * arity of 2 matches Function2.
 */
package am.idram.library.banking_new.fragment

import am.idram.library.banking_new.data.BankingSectionType
import kotlin.jvm.internal.FunctionReferenceImpl

internal class DeleteAliasRef(receiver: BankingFragment) : FunctionReferenceImpl(
    2, receiver, BankingFragment::class.java,
    "deleteAlias",
    "deleteAlias(Lam/idram/library/banking_new/data/BankingSectionType;Ljava/lang/Object;)V", 0
), Function2<BankingSectionType, Any?, Any?> {
    /**
     * The section type comes first and the data second, matching the descriptor string; data may
     * be null.
     */
    override fun invoke(sectionType: BankingSectionType, data: Any?) {
        (boundReceiver as BankingFragment).deleteAlias(sectionType, data)
    }
}
