/*
 * Turns each emitted state into a view model by mapping only its contentState, then emits that
 * model downstream.
 */
package com.zenviren.pyrusservicedesk._ref.ui_domain.screens.tickets_list.tickets

import kotlinx.coroutines.flow.FlowCollector

class StateToModelFlowCollector(private val collector: FlowCollector<TicketsView.Model>) : FlowCollector<TicketsContract.State> {
    override suspend fun emit(value: TicketsContract.State) {
        collector.emit(TicketsMapper.map(value.contentState))
    }
}
