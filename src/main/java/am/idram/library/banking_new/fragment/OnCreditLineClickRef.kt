/*
 * Wraps BankingFragment.onCreditLineClick as a bound one-argument function value.
 */
package am.idram.library.banking_new.fragment

import am.idram.library.payment_screen.data.BankCardModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnCreditLineClickRef(receiver: BankingFragment) : FunctionReferenceImpl(
    1, receiver, BankingFragment::class.java,
    "onCreditLineClick",
    "onCreditLineClick(Lam/idram/library/payment_screen/data/BankCardModel;)V", 0
), Function1<BankCardModel?, Any?> {
    /**
     * Unlike OpenTopUpRef, the card model is nullable here, so a null item reaches the fragment's
     * method as null.
     */
    override fun invoke(item: BankCardModel?) {
        (boundReceiver as BankingFragment).onCreditLineClick(item)
    }
}
