/*
 * Looks up a PreferencesManager in the Koin scope tied to the given component callbacks. It passes
 * along the optional qualifier and the optional parameters factory.
 */
package am.idram.library.more_screen.fragment

import am.idram.library.util.PreferencesManager
import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class PreferencesManagerInject(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) {
    operator fun invoke(): PreferencesManager {
        // A fresh lookup runs on every invoke. Whether the same instance comes back depends on how
        // the PreferencesManager definition is declared in Koin.
        return componentCallbacks.getKoinScope().get(qualifier = qualifier, parameters = function)
    }
}
