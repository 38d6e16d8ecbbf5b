package am.idram.library.banking_new.fragment

import am.idram.library.banking_new.data.BankingItemModel
import am.idram.library.banking_new.data.BankingSectionModel

/**
 * Forwards all four arguments in order; the untyped item and the item model may be null, and p3 is
 * unchecked.
 */
internal class OnBankingSectionItemClick(private val fragment: BankingFragment) :
    (BankingSectionModel, Any?, Int, BankingItemModel?) -> Unit {
    override fun invoke(p1: BankingSectionModel, p2: Any?, p3: Int, p4: BankingItemModel?) {
        fragment.onBankingSectionItemClick(p1, p2, p3, p4)
    }

}
