/*
 * Resolves PreferencesManager from the Koin scope of the given component on each invocation,
 * applying the optional qualifier and parameters.
 */
package am.idram.library.payment_screen.fragment

import am.idram.library.util.PreferencesManager
import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PreferencesManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parametersProvider: (() -> ParametersHolder)?
) : () -> PreferencesManager {
    override fun invoke(): PreferencesManager {
        // Construction does no lookup, so any failure to resolve shows up here, at the first call.
        return callbacks.getKoinScope().get(PreferencesManager::class, qualifier, parametersProvider)
    }
}
