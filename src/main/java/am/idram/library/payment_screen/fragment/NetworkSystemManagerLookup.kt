/*
 * Resolves a NetworkSystemManager from the Koin scope of the given component when invoked, using
 * the stored qualifier and optional parameters provider.
 */
package am.idram.library.payment_screen.fragment

import am.idram.library.util.NetworkSystemManager
import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class NetworkSystemManagerLookup(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val function: (() -> ParametersHolder)?) : Lambda<NetworkSystemManager>(0), Function0<NetworkSystemManager> {
	override fun invoke(): NetworkSystemManager {
		// A null qualifier selects the unqualified definition. Koin throws if no matching
		// definition exists.
		return callbacks.getKoinScope().get<NetworkSystemManager>(qualifier = qualifier, parameters = function)
	}
}
