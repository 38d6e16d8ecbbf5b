// Stand-in for the service-desk SDK's whitetea BindingsBuilder (com.zenviren.pyrusservicedesk, an outside SDK whose
// interface the tree lacks), written from BuilderBinder, which implements it: the ways a flow is bound to its consumer.
package com.zenviren.pyrusservicedesk._ref.whitetea.bind

import com.zenviren.pyrusservicedesk._ref.whitetea.core.EffectHandler
import com.zenviren.pyrusservicedesk._ref.whitetea.core.Store
import com.zenviren.pyrusservicedesk._ref.whitetea.core.ViewRenderer
import kotlinx.coroutines.flow.Flow

interface BindingsBuilder {

    fun <T> Flow<out T>.bindTo(consumer: suspend (T) -> Unit)

    fun <State> Flow<out State>.bindTo(viewRenderer: ViewRenderer<State>)

    fun <Effect> Flow<out Effect>.bindTo(effectHandler: EffectHandler<Effect>)

    fun <T> Flow<out T>.bindTo(store: Store<*, T, *>)
}
