/*
 * Builds the next-section request for one row: a STACKED list is opened instead, otherwise the
 * row's section data, item and success result are sent on.
 */
package am.idram.library.banking_new.compose

import am.idram.library.banking_new.data.BankingExpandStateEnum
import am.idram.library.banking_new.data.BankingMainModel
import am.idram.library.banking_new.data.BankingSectionModel

internal class BankingSectionNextAction(
    private val expandState: BankingExpandStateEnum?,
    private val onStateChange: (BankingExpandStateEnum) -> Unit,
    private val onNextSection: (BankingSectionModel?, Any?, Int, Any?) -> Unit,
    private val model: BankingMainModel,
    private val section: Any?,
    private val index: Int
) : Function0<Unit> {
    override fun invoke() {
        if (expandState == BankingExpandStateEnum.STACKED) {
            onStateChange(BankingExpandStateEnum.OPEN)
            return
        }
        // Sends index + 1, so a tap on row 0 passes 1 as the position.
        onNextSection(model.sectionData, section, (index + 1), model.successResult)
    }

}
