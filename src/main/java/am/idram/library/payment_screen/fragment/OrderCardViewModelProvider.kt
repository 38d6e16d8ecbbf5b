/*
 * Resolves OrderCardViewModel through Koin in the store that the owner lambda returns. The store,
 * not this class, keeps the instance between calls.
 */
package am.idram.library.payment_screen.fragment

import am.idram.library.banking_new.viewmodel.OrderCardViewModel
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** Resolves OrderCardViewModel from Koin in the owner's store. */
class OrderCardViewModelProvider(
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

        // Passing null as the key lets Koin use its default key, so a second call against the same
        // store and qualifier returns the instance already held there instead of building another.
        return resolveViewModel(
            OrderCardViewModel::class,
            viewModelStore,
            null,
            extras,
            qualifier,
            koinScope,
            parameters
        )
    }
}
