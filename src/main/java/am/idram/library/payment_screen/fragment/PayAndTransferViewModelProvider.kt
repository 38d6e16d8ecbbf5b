/*
 * Obtains PayAndTransferViewModel from Koin for the fragment and keeps it in the store of
 * whichever owner the lambda yields. Each invocation reads the owner, the extras and the scope
 * again before resolving.
 */
package am.idram.library.payment_screen.fragment

import am.idram.library.payment_screen.viewmodel.PayAndTransferViewModel
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** Resolves PayAndTransferViewModel from Koin in the owner's store. */
class PayAndTransferViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelStoreOwner,
    private val extrasProvider: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        val viewModelStore = owner().viewModelStore
        val extras = extrasProvider?.invoke() ?: fragment.defaultViewModelCreationExtras
        val koinScope = fragment.getKoinScope()

        // The parameters lambda is passed on as a lambda rather than evaluated here, so Koin
        // decides when to build the ParametersHolder.
        return resolveViewModel(
            PayAndTransferViewModel::class,
            viewModelStore,
            null,
            extras,
            qualifier,
            koinScope,
            parameters
        )
    }
}
