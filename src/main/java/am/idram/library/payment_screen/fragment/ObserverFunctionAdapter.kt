/*
 * Lets a Kotlin (Any?) -> Unit lambda act as a LiveData Observer, forwarding each onChanged value
 * to it.
 */
package am.idram.library.payment_screen.fragment

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Helper class to adapt a Kotlin function to the [Observer] interface.
 */
internal class ObserverFunctionAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun onChanged(value: Any?) = function(value)
    /**
     * Two adapters are equal when they wrap the same function, so removing an observer through a
     * new adapter around the same lambda still matches.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*>) return false
        if (other !is FunctionAdapter) return false
        return functionDelegate == (other as FunctionAdapter).functionDelegate
    }

    /**
     * The hash comes from the wrapped function, which keeps it consistent with equals.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()
}
