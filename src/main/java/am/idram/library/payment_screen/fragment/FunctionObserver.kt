/*
 * Adapts a plain Kotlin function into a LiveData Observer that passes each new value, including
 * null, to that function. The function is exposed as the FunctionAdapter delegate, and both
 * equality and hashing depend only on that delegate.
 */
package am.idram.library.payment_screen.fragment

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T : Any>(
    private val function: (T?) -> Unit
) : Observer<T?>, FunctionAdapter {
    override fun onChanged(value: T?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    // Two observers wrapping the same function are equal, so LiveData can match them.
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
