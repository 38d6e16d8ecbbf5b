// Stand-in for the service-desk SDK's whitetea Store (com.zenviren.pyrusservicedesk, an outside SDK whose class the
// tree lacks), written from SearchFeatureFactory and BuilderBinder: a screen's state, the messages sent to it
// (dispatch) and the one-off effects it gives out.
package com.zenviren.pyrusservicedesk._ref.whitetea.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface Store<State, Message, Effect> {

    val state: StateFlow<State>

    val effects: Flow<Effect>

    fun dispatch(message: Message)
}
