/*
 * Wraps a Koin lookup of GroupsViewModel as a () -> GroupsViewModel factory, so callers can defer
 * resolution until the view model is first needed.
 */
package am.imwallet.android.home.fragment

import am.idram.library.groups_new.viewmodel.GroupsViewModel
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class GroupsViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelStoreOwner,
    private val extrasProvider: (() -> CreationExtras?)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> GroupsViewModel {
    /**
     * The owner lambda runs on each call, so the store comes from whatever owner it returns at
     * that moment, while the Koin scope always comes from the fragment; when extrasProvider is
     * null or yields null, the fragment's default creation extras fill in.
     */
    override fun invoke(): GroupsViewModel = resolveViewModel(
        vmClass = GroupsViewModel::class,
        viewModelStore = owner().viewModelStore,
        key = null,
        extras = extrasProvider?.invoke() ?: fragment.defaultViewModelCreationExtras,
        qualifier = qualifier,
        scope = fragment.getKoinScope(),
        parameters = parameters
    )
}
