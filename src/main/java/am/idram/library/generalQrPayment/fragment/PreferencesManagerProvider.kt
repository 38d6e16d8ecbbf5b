/*
 * Fetches a PreferencesManager from the Koin scope of the given ComponentCallbacks, passing the
 * optional qualifier and parameter function. The result is typed Any, so callers must cast it.
 */
package am.idram.library.generalQrPayment.fragment

import am.idram.library.util.PreferencesManager
import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class PreferencesManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Function0<Any> {

    /**
     * The lookup happens on every call, and this class caches nothing.
     */
    override fun invoke(): Any {
        return callbacks.getKoinScope()
            .get(
                PreferencesManager::class,
                qualifier,
                function
            )
    }
}
