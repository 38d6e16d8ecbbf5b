/*
 * Collects pairs of a flow and a consumer, then runs each pair as a coroutine that collects the
 * flow into the consumer. Each bindTo overload only records a Binding, so it must be called before
 * start. Start launches one parent job in the scope under mainContext, with one child per recorded
 * binding. Stop cancels that parent, which ends every child collection.
 */
package com.zenviren.pyrusservicedesk._ref.whitetea.bind

import com.zenviren.pyrusservicedesk._ref.whitetea.core.EffectHandler
import com.zenviren.pyrusservicedesk._ref.whitetea.core.Store
import com.zenviren.pyrusservicedesk._ref.whitetea.core.ViewRenderer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

internal class BuilderBinder(
    private val scope: CoroutineScope,
    private val mainContext: CoroutineContext,
) : BindingsBuilder, Binder {

    private var job: Job? = null

    private val bindings: MutableList<Binding<*>> = mutableListOf()

    override fun <T> Flow<out T>.bindTo(consumer: suspend (T) -> Unit) {
        bindings.add(Binding(this, consumer))
    }

    override fun start() {
        job = scope.launch(mainContext) {
            bindings.forEach { start(it) }
        }
    }

    override fun stop() {
        job?.cancel()
        job = null
    }

    private fun <T> CoroutineScope.start(binding: Binding<T>) {
        // This launch becomes a child of the job from start, so cancelling that job in stop also
        // stops this collection.
        launch {
            binding.source.collect {
                // Values arriving after the collecting coroutine became inactive are dropped.
                if (isActive) {
                    binding.consumer(it)
                }
            }
        }
    }

    override fun <State> Flow<out State>.bindTo(viewRenderer: ViewRenderer<State>) {
        // This overload and the two below wrap their target in a suspend lambda and hand it to the
        // generic bindTo, which records it.
        bindTo { viewRenderer.render(it) }
    }

    override fun <Effect> Flow<out Effect>.bindTo(effectHandler: EffectHandler<Effect>) {
        bindTo { effectHandler.handleEffect(it) }
    }

    override fun <T> Flow<out T>.bindTo(store: Store<*, T, *>) {
        bindTo { store.dispatch(it) }
    }
}
