package am.idram.library.banking_new.fragment

import am.idram.library.util.NetworkSystemManager
import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Lazy provider of NetworkSystemManager. Every call resolves again from the Koin scope of
 * callbacks, using the given qualifier and parameters.
 */
class BankingFragmentNetworkInject(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<NetworkSystemManager> {
    override fun invoke(): NetworkSystemManager =
        callbacks.getKoinScope().get(
            NetworkSystemManager::class,
            qualifier,
            parameters
        )
}
