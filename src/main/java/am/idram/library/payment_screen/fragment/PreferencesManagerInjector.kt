/*
 * Looks up a PreferencesManager in the given component's Koin scope on every invocation and
 * forwards the optional qualifier and parameters. This class keeps no reference to the result, so
 * each call asks the scope again.
 */
package am.idram.library.payment_screen.fragment

import am.idram.library.util.PreferencesManager

import android.content.ComponentCallbacks

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PreferencesManagerInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> PreferencesManager {
    override fun invoke(): PreferencesManager {
        return callbacks.getKoinScope().get(PreferencesManager::class, qualifier, parameters)
    }
}
