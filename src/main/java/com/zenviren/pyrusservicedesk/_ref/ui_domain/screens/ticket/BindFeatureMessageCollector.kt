/*
 * Casts each incoming value to a view event, maps it to an outer ticket message and emits it to
 * the wrapped collector.
 */
package com.zenviren.pyrusservicedesk._ref.ui_domain.screens.ticket

import kotlinx.coroutines.flow.FlowCollector

class BindFeatureMessageCollector<T>(
    private val collector: FlowCollector<TicketContract.Message.Outer>,
    private val mapper: TicketMapper
) : FlowCollector<T> by FlowCollector({

    /**
     * A non-event value fails the cast and ends collection with an exception.
     */
    mapper.map(it as TicketView.Event).let { outerMessage ->
        collector.emit(outerMessage)
    }
})
