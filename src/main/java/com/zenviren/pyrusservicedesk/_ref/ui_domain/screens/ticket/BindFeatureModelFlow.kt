/*
 * Presents an untyped state flow as a flow of view models through BindFeatureModelCollector.
 */
package com.zenviren.pyrusservicedesk._ref.ui_domain.screens.ticket

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BindFeatureModelFlow(
    private val flow: Flow<*>,
    private val mapper: TicketMapper,
) : Flow<TicketView.Model> {

    override suspend fun collect(collector: FlowCollector<TicketView.Model>) {
        // Each collect call starts a new upstream collection.
        return flow.collect(
            collector = BindFeatureModelCollector(
                collector = collector,
                mapper = mapper,
            )
        )
    }
}
