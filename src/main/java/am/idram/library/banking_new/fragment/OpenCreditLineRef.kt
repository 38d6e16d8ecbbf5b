/*
 * Wraps BankingFragment.openCreditLine as a bound one-argument function value taking a loan
 * response model.
 */
package am.idram.library.banking_new.fragment

import am.idram.library.banking_new.data.response_model.BankingLoanResponseModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class OpenCreditLineRef(receiver: BankingFragment) : FunctionReferenceImpl(
    1, receiver, BankingFragment::class.java,
    "openCreditLine",
    "openCreditLine(Lam/idram/library/banking_new/data/response_model/BankingLoanResponseModel;)V", 0
), Function1<BankingLoanResponseModel, Any?> {
    /**
     * The item is non-null and forwarded unchanged; nothing here reads or copies its fields.
     */
    override fun invoke(item: BankingLoanResponseModel) {
        (boundReceiver as BankingFragment).openCreditLine(item)
    }
}
