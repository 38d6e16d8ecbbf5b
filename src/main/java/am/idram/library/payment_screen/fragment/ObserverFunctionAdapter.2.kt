package am.idram.library.payment_screen.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

/** Adapts a function to an Observer. */
internal class ObserverFunctionAdapter(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
	override fun onChanged(p0: Any?) {
		function.invoke(p0)
	}

	override val functionDelegate: Function<*>
		get() = function

	/**
	 * Any Observer adapter wrapping an equal function counts as equal, so a fresh wrapper matches
	 * an earlier one.
	 */
	override fun equals(other: Any?): Boolean {
		if (other !is Observer<*> || other !is FunctionAdapter)
			return false
		return functionDelegate == other.functionDelegate
	}

	/**
	 * Hashes the delegate to stay consistent with equals.
	 */
	override fun hashCode(): Int {
		return functionDelegate.hashCode()
	}
}
