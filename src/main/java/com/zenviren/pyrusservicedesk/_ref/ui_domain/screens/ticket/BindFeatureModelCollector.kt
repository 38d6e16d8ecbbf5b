/*
 * Casts each incoming value to ticket state, maps it to a view model and emits that model
 * downstream.
 */
package com.zenviren.pyrusservicedesk._ref.ui_domain.screens.ticket

import kotlinx.coroutines.flow.FlowCollector

class BindFeatureModelCollector<T>(
    private val collector: FlowCollector<TicketView.Model>,
    private val mapper: TicketMapper
) : FlowCollector<T> by FlowCollector({

    mapper.map(it as TicketContract.State).let { model ->
        collector.emit(model)
    }
})
