/*
 * Presents an untyped upstream flow as a flow of outer ticket messages, converting view events
 * through BindFeatureMessageCollector.
 */
package com.zenviren.pyrusservicedesk._ref.ui_domain.screens.ticket

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BindFeatureMessageFlow(
    private val flow: Flow<*>,
    private val mapper: TicketMapper,
) : Flow<TicketContract.Message.Outer> {

    override suspend fun collect(collector: FlowCollector<TicketContract.Message.Outer>) {
        // Each collect call starts a new upstream collection, so the mapper runs once per value
        // per collector.
        return flow.collect(
            collector = BindFeatureMessageCollector(
                collector = collector,
                mapper = mapper,
            )
        )
    }
}
