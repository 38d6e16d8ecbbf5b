/*
 * Looks up GroupServiceSharedLiveData through Koin and keeps it in whichever ViewModelStore the
 * owner lambda supplies, so callers that hand in the same owner share one instance. The class is
 * itself a no-argument function, and each call repeats the lookup.
 */
package am.idram.library.payment_screen.fragment

import am.idram.library.payment_screen.viewmodel.GroupServiceSharedLiveData
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** Resolves the shared GroupServiceSharedLiveData from Koin in the owner's store. */
class GroupServiceSharedLiveDataProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelStoreOwner,
    private val extrasProvider: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        // The owner lambda runs here, when the view model is requested, rather than when the
        // provider is built.
        val viewModelStore = owner().viewModelStore
        // If no extras provider is given, the fragment's own default creation extras are used,
        // even when the store belongs to another owner.
        val extras = extrasProvider?.invoke() ?: fragment.defaultViewModelCreationExtras
        val koinScope = fragment.getKoinScope()

        return resolveViewModel(
            GroupServiceSharedLiveData::class,
            viewModelStore,
            null,
            extras,
            qualifier,
            koinScope,
            parameters
        )
    }
}
