/*
 * Zero-argument provider whose invoke fetches PreferencesManager from the Koin scope of the given
 * ComponentCallbacks, using the optional qualifier and parameters.
 */
package am.imwallet.android.activity.banking

import am.idram.library.util.PreferencesManager
import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves PreferencesManager from the Koin scope of the given component.
class PreferencesManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        // The scope is looked up on each call, not at construction.
        val scope = callbacks.getKoinScope()
        return scope.get(PreferencesManager::class, qualifier, parameters)
    }
}
