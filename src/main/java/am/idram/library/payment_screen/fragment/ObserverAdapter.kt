/*
 * Turns a function taking Any? into a LiveData Observer that forwards each changed value to that
 * function. Equality and hash code follow the wrapped function, so two adapters around one
 * function count as the same observer.
 */
package am.idram.library.payment_screen.fragment

internal class ObserverAdapter(private val function: kotlin.Function1<kotlin.Any?, kotlin.Unit>) :
    androidx.lifecycle.Observer<kotlin.Any?>, kotlin.jvm.internal.FunctionAdapter {
    override fun getFunctionDelegate(): kotlin.Function<*> = this.function


    // Two adapters are equal when they wrap the same function.
    override fun equals(other: kotlin.Any?): Boolean {
        // Both checks are needed: functionDelegate is only reachable through FunctionAdapter, and
        // the Observer check keeps other adapter kinds from matching.
        if (other is androidx.lifecycle.Observer<*> && other is kotlin.jvm.internal.FunctionAdapter) {
            return this.functionDelegate == other.functionDelegate
        }

        return false
    }

    /**
     * Hashes the wrapped function so adapters that are equal also share a hash code.
     */
    override fun hashCode(): Int {
        return this.functionDelegate.hashCode()
    }

    override fun onChanged(value: kotlin.Any?) {
        function.invoke(value)
    }
}
