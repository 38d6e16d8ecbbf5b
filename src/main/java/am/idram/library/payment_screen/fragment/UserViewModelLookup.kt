/*
 * Resolves a UserViewModel from the Koin scope of the given component when invoked, using the
 * stored qualifier and optional parameters provider.
 */
package am.idram.library.payment_screen.fragment

import am.idram.library.authorization.viewmodel.UserViewModel
import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class UserViewModelLookup(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val function: (() -> ParametersHolder)?) : Lambda<UserViewModel>(0), Function0<UserViewModel> {
	override fun invoke(): UserViewModel {
		// The UserViewModel is fetched with a plain Koin get rather than through a ViewModelStore.
		// Koin throws if no matching definition exists.
		return callbacks.getKoinScope().get<UserViewModel>(qualifier = qualifier, parameters = function)
	}
}
