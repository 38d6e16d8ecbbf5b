/*
 * Wraps a message flow. Each collection of this flow collects the inner flow and passes every
 * message through MessageFlowCollector unchanged.
 */
package com.zenviren.pyrusservicedesk._ref.ui_domain.screens.tickets_list.tickets

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MessageFlow(private val flow: Flow<TicketsContract.Message>) : Flow<TicketsContract.Message> {
    override suspend fun collect(collector: FlowCollector<TicketsContract.Message>) {
        flow.collect(MessageFlowCollector(collector))
    }
}
