/*
 * Resolves an AuthorizationViewModel through Koin on each call, using the view-model store from
 * the supplied owner and the fragment's Koin scope for lookup.
 */
package am.idram.library.more_screen.fragment

import am.idram.library.authorization.viewmodel.AuthorizationViewModel
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class AuthorizationViewModelProvider<T1>(
    private val fragment: T1,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) where T1 : Fragment {
    operator fun invoke(): ViewModel {
        return resolveViewModel(
            vmClass = AuthorizationViewModel::class,
            viewModelStore = owner().viewModelStore,
            key = null,
            extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
