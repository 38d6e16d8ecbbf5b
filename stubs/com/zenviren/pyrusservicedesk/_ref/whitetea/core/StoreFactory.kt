// Stand-in for the service-desk SDK's whitetea StoreFactory (com.zenviren.pyrusservicedesk, an outside SDK whose class
// the tree lacks), written from SearchFeatureFactory: builds a store from its first state, its reducer and its actor.
// A message runs through the reducer at once; each effect it gives goes out on effects and to the actor, whose
// answering messages are dispatched back in the store's own scope.
package com.zenviren.pyrusservicedesk._ref.whitetea.core

import com.zenviren.pyrusservicedesk._ref.whitetea.core.logic.Logic
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class StoreFactory(private val context: CoroutineContext = Dispatchers.Main.immediate) {

    fun <State, Message, Effect> create(
        name: String,
        initialState: State,
        reducer: Logic<State, Message, Effect>,
        actor: Actor<Effect, Message>,
    ): Store<State, Message, Effect> = StoreImpl(
        CoroutineScope(SupervisorJob() + context + CoroutineName(name)),
        initialState,
        reducer,
        actor,
    )

    private class StoreImpl<State, Message, Effect>(
        private val scope: CoroutineScope,
        initialState: State,
        private val reducer: Logic<State, Message, Effect>,
        private val actor: Actor<Effect, Message>,
    ) : Store<State, Message, Effect> {

        private val stateFlow = MutableStateFlow(initialState)
        private val effectFlow = MutableSharedFlow<Effect>(extraBufferCapacity = 64)

        override val state: StateFlow<State> = stateFlow

        override val effects: Flow<Effect> = effectFlow

        override fun dispatch(message: Message) {
            val (newState, newEffects) = reducer.reduce(stateFlow.value, message)
            stateFlow.value = newState
            for (effect in newEffects) {
                effectFlow.tryEmit(effect)
                scope.launch {
                    actor.handleEffect(effect).collect { dispatch(it) }
                }
            }
        }
    }
}
