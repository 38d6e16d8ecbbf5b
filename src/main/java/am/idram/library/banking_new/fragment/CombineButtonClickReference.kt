/*
 * Lets a caller that holds only a function type trigger BankingFragment.onCombineBtnClick; a null
 * loan is passed through as is.
 */
package am.idram.library.banking_new.fragment

import am.idram.library.banking_new.data.response_model.BankingLoanResponseModel

internal class CombineButtonClickReference(
    private val receiver: BankingFragment
) : (BankingLoanResponseModel?) -> Unit {
    override fun invoke(
        loan: BankingLoanResponseModel?
    ) = receiver.onCombineBtnClick(
        loan
    )
}
