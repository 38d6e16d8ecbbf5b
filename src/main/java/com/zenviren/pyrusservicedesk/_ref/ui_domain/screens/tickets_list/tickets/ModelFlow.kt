/*
 * Presents a state flow as a model flow. Collecting it collects the states and maps each one
 * through StateToModelFlowCollector.
 */
package com.zenviren.pyrusservicedesk._ref.ui_domain.screens.tickets_list.tickets

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ModelFlow(private val flow: Flow<TicketsContract.State>) : Flow<TicketsView.Model> {
    override suspend fun collect(collector: FlowCollector<TicketsView.Model>) {
        flow.collect(StateToModelFlowCollector(collector))
    }
}
