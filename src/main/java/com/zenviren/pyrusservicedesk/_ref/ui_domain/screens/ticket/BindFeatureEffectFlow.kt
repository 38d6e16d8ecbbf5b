/*
 * Presents an untyped upstream flow as a flow of view effects by wrapping each downstream
 * collector in a BindFeatureEffectCollector.
 */
package com.zenviren.pyrusservicedesk._ref.ui_domain.screens.ticket

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BindFeatureEffectFlow(
    private val flow: Flow<*>,
    private val mapper: TicketMapper,
) : Flow<TicketView.Effect> {

    override suspend fun collect(collector: FlowCollector<TicketView.Effect>) {
        // Every collect call starts a new collection of the upstream flow and suspends until that
        // collection finishes.
        return flow.collect(
            collector = BindFeatureEffectCollector(
                collector = collector,
                mapper = mapper,
            )
        )
    }
}
