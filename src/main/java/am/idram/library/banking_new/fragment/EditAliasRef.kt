/*
 * Wraps BankingFragment.editAlias as a bound two-argument function value with the same parameter
 * shape as DeleteAliasRef.
 */
package am.idram.library.banking_new.fragment

import am.idram.library.banking_new.data.BankingSectionType
import kotlin.jvm.internal.FunctionReferenceImpl

internal class EditAliasRef(receiver: BankingFragment) : FunctionReferenceImpl(
    2, receiver, BankingFragment::class.java,
    "editAlias",
    "editAlias(Lam/idram/library/banking_new/data/BankingSectionType;Ljava/lang/Object;)V", 0
), Function2<BankingSectionType, Any?, Any?> {
    /**
     * Passes the section type first and the nullable data second, the order the descriptor lists
     * them.
     */
    override fun invoke(sectionType: BankingSectionType, data: Any?) {
        (boundReceiver as BankingFragment).editAlias(sectionType, data)
    }
}
