/*
 * Forwards each emitted message unchanged to the wrapped collector, suspending until that
 * collector's emit returns.
 */
package com.zenviren.pyrusservicedesk._ref.ui_domain.screens.tickets_list.tickets

import kotlinx.coroutines.flow.FlowCollector

class MessageFlowCollector(private val collector: FlowCollector<TicketsContract.Message>) : FlowCollector<TicketsContract.Message> {
    override suspend fun emit(value: TicketsContract.Message) {
        collector.emit(value)
    }
}
