/*
 * Fetches a NetworkSystemManager from the given component's Koin scope on every invocation,
 * passing along the optional qualifier and parameters. Nothing is cached here, so each call goes
 * back to the scope.
 */
package am.idram.library.payment_screen.fragment

import am.idram.library.util.NetworkSystemManager

import android.content.ComponentCallbacks

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class NetworkSystemManagerInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> NetworkSystemManager {
    override fun invoke(): NetworkSystemManager {
        return callbacks.getKoinScope().get(NetworkSystemManager::class, qualifier, parameters)
    }
}
