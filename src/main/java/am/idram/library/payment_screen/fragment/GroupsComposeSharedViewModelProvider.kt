/*
 * Fetches or creates GroupsComposeViewModel through Koin inside the store returned by the owner
 * lambda, so every caller that passes the same owner gets the same shared instance. Each
 * invocation runs the whole resolution again.
 */
package am.idram.library.payment_screen.fragment

import am.idram.library.groups_new.viewmodel.GroupsComposeViewModel
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** Resolves the shared GroupsComposeViewModel from Koin in the owner's store. */
class GroupsComposeSharedViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelStoreOwner,
    private val extrasProvider: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        val viewModelStore = owner().viewModelStore
        val extras = extrasProvider?.invoke() ?: fragment.defaultViewModelCreationExtras
        // The Koin scope always comes from this fragment, even when the store belongs to a
        // different owner, so bindings are resolved in the fragment's scope.
        val koinScope = fragment.getKoinScope()

        return resolveViewModel(
            GroupsComposeViewModel::class,
            viewModelStore,
            null,
            extras,
            qualifier,
            koinScope,
            parameters
        )
    }
}
