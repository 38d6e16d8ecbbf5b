/*
 * Adapts an untyped collector: each value is cast to an outer ticket effect, mapped to a view
 * effect, then emitted downstream.
 */
package com.zenviren.pyrusservicedesk._ref.ui_domain.screens.ticket

import kotlinx.coroutines.flow.FlowCollector

class BindFeatureEffectCollector<T>(
    private val collector: FlowCollector<TicketView.Effect>,
    private val mapper: TicketMapper
) : FlowCollector<T> by FlowCollector({

    /**
     * A value of any other type fails the cast and ends collection with an exception.
     */
    mapper.map(it as TicketContract.Effect.Outer).let { effect ->
        collector.emit(effect)
    }
})
