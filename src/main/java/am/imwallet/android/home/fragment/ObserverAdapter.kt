/*
 * Wraps a one-argument function as a LiveData Observer and passes each changed value straight to
 * it. Equality and hash code come from the wrapped function, not from the adapter instance.
 */
package am.imwallet.android.home.fragment

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapter for a [Function1] to a [Observer].
 */
internal class ObserverAdapter(
    private val function: Function1<@ParameterName(name = "it") Any?, Unit>,
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) = function(value)

    /**
     * Another observer counts as equal when it also exposes an equal function delegate, so two
     * adapters around one function match.
     */
    override fun equals(other: Any?) = when {
        other !is Observer<*> -> false
        other !is FunctionAdapter -> false
        else -> functionDelegate == other.functionDelegate
    }

    override fun hashCode() = functionDelegate.hashCode()
}
