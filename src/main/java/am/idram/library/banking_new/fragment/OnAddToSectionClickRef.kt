/*
 * Wraps BankingFragment.onAddToSectionClick as a bound one-argument function value taking a
 * non-null BankingSectionModel.
 */
package am.idram.library.banking_new.fragment

import am.idram.library.banking_new.data.BankingSectionModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnAddToSectionClickRef(receiver: BankingFragment) : FunctionReferenceImpl(
    1, receiver, BankingFragment::class.java,
    "onAddToSectionClick",
    "onAddToSectionClick(Lam/idram/library/banking_new/data/BankingSectionModel;)V", 0
), Function1<BankingSectionModel, Any?> {
    /**
     * The section model is passed straight through; the Function1 type rules out a null argument.
     */
    override fun invoke(sectionModel: BankingSectionModel) {
        (boundReceiver as BankingFragment).onAddToSectionClick(sectionModel)
    }
}
