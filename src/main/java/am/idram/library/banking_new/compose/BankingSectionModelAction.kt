/*
 * Wraps a model-select callback so that a tap on a STACKED list asks to open it instead of
 * selecting. Any other state forwards the tapped model.
 */
package am.idram.library.banking_new.compose

import am.idram.library.banking_new.data.BankingExpandStateEnum
import am.idram.library.banking_new.data.BankingSectionModel

internal class BankingSectionModelAction(
    private val expandState: BankingExpandStateEnum?,
    private val onStateChange: (BankingExpandStateEnum) -> Unit,
    private val onSelect: (BankingSectionModel) -> Unit,
) : Function1<BankingSectionModel, Unit> {
    override fun invoke(section: BankingSectionModel) {
        // A null expandState also forwards to onSelect.
        if (expandState == BankingExpandStateEnum.STACKED) {
            onStateChange(BankingExpandStateEnum.OPEN)
            return
        }
        onSelect(section)
    }

}
