// Stand-in for the service-desk SDK's whitetea Store.adapt (com.zenviren.pyrusservicedesk, an outside SDK whose
// function the tree lacks), written from SearchFeatureFactory: the same store, whose effects are passed through
// [effectMapper]; effects it maps to null are left out.
package com.zenviren.pyrusservicedesk._ref.whitetea.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapNotNull

fun <State, Message, Effect, OutEffect : Any> Store<State, Message, Effect>.adapt(
    effectMapper: (Effect) -> OutEffect?,
): Store<State, Message, OutEffect> {
    val store = this
    return object : Store<State, Message, OutEffect> {
        override val state: StateFlow<State> get() = store.state
        override val effects: Flow<OutEffect> = store.effects.mapNotNull { effectMapper(it) }
        override fun dispatch(message: Message) = store.dispatch(message)
    }
}
