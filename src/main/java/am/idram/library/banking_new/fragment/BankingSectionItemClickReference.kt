/*
 * Wraps a BankingFragment as a four-argument function so that a section item click, with its
 * section, untyped item, position and optional model, reaches onBankingSectionItemClick unchanged.
 */
package am.idram.library.banking_new.fragment

import am.idram.library.banking_new.data.BankingItemModel
import am.idram.library.banking_new.data.BankingSectionModel

internal class BankingSectionItemClickReference(
    private val receiver: BankingFragment
) : (BankingSectionModel, Any?, Int, BankingItemModel?) -> Unit {
    override fun invoke(
        section: BankingSectionModel,
        item: Any?,
        position: Int,
        model: BankingItemModel?
    ) = receiver.onBankingSectionItemClick(
        section,
        item,
        position,
        model
    )
}
