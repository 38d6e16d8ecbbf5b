/*
 * Forwards a possibly null deposit to BankingFragment.onDepositReplenishmentClick, so the handler
 * can travel as a plain function value.
 */
package am.idram.library.banking_new.fragment

import am.idram.library.banking_new.data.response_model.BankDepositResponseModel

internal class DepositReplenishmentClickReference(
    private val receiver: BankingFragment
) : (BankDepositResponseModel?) -> Unit {
    override fun invoke(
        deposit: BankDepositResponseModel?
    ) = receiver.onDepositReplenishmentClick(
        deposit
    )
}
