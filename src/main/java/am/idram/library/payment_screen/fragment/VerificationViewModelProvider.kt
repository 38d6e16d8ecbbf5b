/*
 * Resolves a VerificationViewModel through Koin on each invocation and exposes the lookup as a
 * no-argument function. The store comes from the owner lambda and the Koin scope from the
 * fragment. These are passed to resolveViewModel together with the chosen extras, the qualifier
 * and the optional parameters.
 */
package am.idram.library.payment_screen.fragment

import am.idram.library.payment_screen.viewmodel.VerificationViewModel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class VerificationViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelStoreOwner,
    private val extrasProvider: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val viewModelStore = owner().viewModelStore
        // A supplied extras provider takes priority; without one, the fragment's default creation
        // extras are used.
        val extras = extrasProvider?.invoke() ?: fragment.defaultViewModelCreationExtras
        val koinScope = fragment.getKoinScope()
        val viewModel = resolveViewModel(
            VerificationViewModel::class,
            viewModelStore,
            null,
            extras,
            qualifier,
            koinScope,
            parameters
        )
        return viewModel
    }
}
