/*
 * Resolves a PreferencesManager from the Koin scope of the given component when invoked, using the
 * stored qualifier and optional parameters provider.
 */
package am.idram.library.payment_screen.fragment

import am.idram.library.util.PreferencesManager
import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PreferencesManagerLookup(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val function: (() -> ParametersHolder)?) : Lambda<PreferencesManager>(0), Function0<PreferencesManager> {
	override fun invoke(): PreferencesManager {
		// A null qualifier selects the unqualified definition. Koin throws if no matching
		// definition exists.
		return callbacks.getKoinScope().get<PreferencesManager>(qualifier = qualifier, parameters = function)
	}
}
