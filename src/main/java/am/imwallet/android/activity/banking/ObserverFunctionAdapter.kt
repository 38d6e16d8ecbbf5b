/*
 * Adapts a plain function to a LiveData Observer and forwards each emitted value to that function.
 */
package am.imwallet.android.activity.banking

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer wrapper whose equality is based on the wrapped function.
private class ObserverFunctionAdapter(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun onChanged(value: Any?) { function(value) }
    override fun equals(other: Any?): Boolean {
        // Only an object that is both an Observer and a FunctionAdapter can match, so two adapters
        // around the same function compare equal.
        if (other is Observer<*> && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }
    override fun hashCode(): Int = functionDelegate.hashCode()
}
