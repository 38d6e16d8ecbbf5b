/*
 * Flow collector that runs the LoanViewModel's performAction once for each emitted Unit.
 */
package am.idram.library.banking_new.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class PerformActionCollector(private val model: LoanViewModel) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        model.performAction()
    }
}
