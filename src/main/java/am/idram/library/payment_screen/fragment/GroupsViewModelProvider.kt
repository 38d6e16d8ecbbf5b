/*
 * Resolves a GroupsViewModel through Koin only when invoked, so creation can wait until the
 * fragment and its store owner are ready. Each call takes the ViewModelStore from the owner
 * function and the creation extras from the optional producer or the fragment. It also takes the
 * Koin scope from the fragment, then passes all three with the qualifier and parameters to
 * resolveViewModel.
 */
package am.idram.library.payment_screen.fragment

import am.idram.library.groups_new.viewmodel.GroupsViewModel
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class GroupsViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?,
) : () -> GroupsViewModel {
    override fun invoke(): GroupsViewModel {
        // The owner is called at invoke time, not at construction, so the store it returns then
        // decides which cached instance is reused.
        val viewModelStore   = owner().viewModelStore
        // A supplied producer always takes precedence; only a null producer falls back to the
        // fragment's default creation extras.
        val defaultExtras    = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras

        return resolveViewModel(
            vmClass         = GroupsViewModel::class,
            viewModelStore  = viewModelStore,
            extras          = defaultExtras,
            qualifier       = qualifier,
            scope           = fragment.getKoinScope(),
            parameters      = parameters
        )
    }
}
