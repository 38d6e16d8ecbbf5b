/*
 * Wraps BankingFragment.confirmBtnClick as a one-argument function value bound to the fragment
 * given at construction.
 */
package am.idram.library.banking_new.fragment

import am.idram.library.banking_new.data.SuggestionOpenType
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ConfirmBtnClickRef(receiver: BankingFragment) : FunctionReferenceImpl(
    1, receiver, BankingFragment::class.java,
    "confirmBtnClick",
    "confirmBtnClick(Lam/idram/library/banking_new/data/SuggestionOpenType;)V", 0
), Function1<SuggestionOpenType, Any?> {
    /**
     * The name and descriptor passed above are metadata only; this call goes straight to the
     * fragment and returns Unit.
     */
    override fun invoke(openType: SuggestionOpenType) {
        (boundReceiver as BankingFragment).confirmBtnClick(openType)
    }
}
