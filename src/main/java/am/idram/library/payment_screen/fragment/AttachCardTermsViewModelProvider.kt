/*
 * Resolves an AttachCardTermsViewModel through Koin each time it is invoked, exposing the lookup
 * as a no-argument function. Each call reads the store from the owner lambda, chooses the creation
 * extras, takes the fragment's Koin scope and passes all of them, with the qualifier and
 * parameters, to resolveViewModel.
 */
package am.idram.library.payment_screen.fragment

import am.idram.library.banking_new.viewmodel.AttachCardTermsViewModel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AttachCardTermsViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelStoreOwner,
    private val extrasProvider: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val viewModelStore = owner().viewModelStore
        // Extras from the provider take priority, and the fragment's default extras are used only
        // when no provider was given.
        val extras = extrasProvider?.invoke() ?: fragment.defaultViewModelCreationExtras
        val koinScope = fragment.getKoinScope()
        val viewModel = resolveViewModel(
            AttachCardTermsViewModel::class,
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
