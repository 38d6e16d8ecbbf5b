package am.idram.library.banking_new.fragment

import am.idram.library.banking_new.data.BankingItemModel
import am.idram.library.banking_new.data.BankingSectionModel

/**
 * Forwards all four arguments in order; the untyped item and the item model may be null, and position is
 * unchecked.
 */
internal class OnBankingSectionItemClick(private val fragment: BankingFragment) :
    (BankingSectionModel, Any?, Int, BankingItemModel?) -> Unit {
    override fun invoke(section: BankingSectionModel, data: Any?, position: Int, bankingData: BankingItemModel?) {
        fragment.onBankingSectionItemClick(section, data, position, bankingData)
    }

}
