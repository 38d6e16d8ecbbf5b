/*
 * Resolves UserViewModel straight from the Koin scope of the given component rather than through a
 * ViewModelStore, so its lifetime follows the Koin definition instead of any screen.
 */
package am.idram.library.payment_screen.fragment

import am.idram.library.authorization.viewmodel.UserViewModel
import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Helper providers for injected dependencies
class UserViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parametersProvider: (() -> ParametersHolder)?
) : () -> UserViewModel {
    override fun invoke(): UserViewModel {
        // The lookup runs again on every invoke, with the optional qualifier and parameters.
        return callbacks.getKoinScope().get(UserViewModel::class, qualifier, parametersProvider)
    }
}
