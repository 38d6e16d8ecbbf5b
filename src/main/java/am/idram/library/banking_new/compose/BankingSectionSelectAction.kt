/*
 * Binds a section-action callback to one row, sending the model's section type and the row's item
 * each time it is invoked, with no expand-state check.
 */
package am.idram.library.banking_new.compose

import am.idram.library.banking_new.data.BankingMainModel
import am.idram.library.banking_new.data.BankingSectionType

internal class BankingSectionSelectAction(
    private val onAction: (
        sectionType: BankingSectionType,
        customSection: Any?
    ) -> Unit,
    private val model: BankingMainModel,
    private val section: Any?
) : Function0<Unit> {
    override fun invoke() {
        onAction(
            model.sectionData.sectionType,
            section
        )
    }

}
