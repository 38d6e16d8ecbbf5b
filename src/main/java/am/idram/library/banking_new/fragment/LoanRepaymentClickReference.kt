/*
 * Function-typed handle on BankingFragment.onLoanRepaymentClick; the loan argument may be null and
 * is handed over without inspection.
 */
package am.idram.library.banking_new.fragment

import am.idram.library.banking_new.data.response_model.BankingLoanResponseModel

internal class LoanRepaymentClickReference(
    private val receiver: BankingFragment
) : (BankingLoanResponseModel?) -> Unit {
    override fun invoke(
        loan: BankingLoanResponseModel?
    ) = receiver.onLoanRepaymentClick(
        loan
    )
}
