/*
 * Wraps BankingFragment.onBankingSectionItemClick as a bound four-argument function value, the
 * widest arity among these wrappers.
 */
package am.idram.library.banking_new.fragment

import am.idram.library.banking_new.data.BankingItemModel
import am.idram.library.banking_new.data.BankingSectionModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 4 must agree with Function4 and with the four parameters in the descriptor: section model,
 * object data, int position and item model.
 */
internal class OnBankingSectionItemClickRef(receiver: BankingFragment) :
    FunctionReferenceImpl(
        4, receiver, BankingFragment::class.java,
        "onBankingSectionItemClick",
        "onBankingSectionItemClick(Lam/idram/library/banking_new/data/BankingSectionModel;Ljava/lang/Object;ILam/idram/library/banking_new/data/BankingItemModel;)V",
        0
    ), Function4<BankingSectionModel, Any?, Int, BankingItemModel?, Any?> {
    /**
     * data and bankingData may be null and are passed to the fragment as is.
     */
    override fun invoke(section: BankingSectionModel, data: Any?, position: Int, bankingData: BankingItemModel?) {
        (boundReceiver as BankingFragment).onBankingSectionItemClick(section, data, position, bankingData)
    }
}
