/*
 * Wraps BankingFragment.openTopUp as a bound one-argument function value.
 */
package am.idram.library.banking_new.fragment

import am.idram.library.payment_screen.data.BankCardModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class OpenTopUpRef(receiver: BankingFragment) : FunctionReferenceImpl(
    1, receiver, BankingFragment::class.java,
    "openTopUp",
    "openTopUp(Lam/idram/library/payment_screen/data/BankCardModel;)V", 0
), Function1<BankCardModel, Any?> {
    /**
     * The card model is non-null here, unlike in OnCreditLineClickRef, and is forwarded unchanged.
     */
    override fun invoke(item: BankCardModel) {
        (boundReceiver as BankingFragment).openTopUp(item)
    }
}
