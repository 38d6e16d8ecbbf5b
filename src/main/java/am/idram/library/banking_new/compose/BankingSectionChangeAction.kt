/*
 * Gates a section-change callback on the expand state. While the list is STACKED, a change request
 * only asks to open it. In every other state, the section, type and balance pass through
 * unchanged.
 */
package am.idram.library.banking_new.compose

import am.idram.library.banking_new.data.BankingExpandStateEnum
import am.idram.library.banking_new.data.BankingSectionType

internal class BankingSectionChangeAction(
    private val expandState: BankingExpandStateEnum?,
    private val onStateChange: (BankingExpandStateEnum) -> Unit,
    private val onChange: (
        section: Any?,
        sectionType: BankingSectionType,
        balance: String
    ) -> Unit,
) : Function3<Any?, BankingSectionType, String, Unit> {
    override fun invoke(
        section: Any?,
        sectionType: BankingSectionType,
        balance: String
    ) {
        // A null state is not STACKED, so it falls through to onChange.
        if (expandState == BankingExpandStateEnum.STACKED) {
            onStateChange(BankingExpandStateEnum.OPEN)
            return
        }
        onChange(section, sectionType, balance)
    }

}
