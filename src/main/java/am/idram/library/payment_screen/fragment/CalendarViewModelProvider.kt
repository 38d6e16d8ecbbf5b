/*
 * Builds a CalendarViewModel through Koin's ViewModel support and keeps it in the ViewModelStore
 * of an owner chosen when invoke runs, resolving its dependencies from the fragment's Koin scope.
 * The owner, extras and parameters all arrive as lambdas, so none of them is read before invoke.
 */
package am.idram.library.payment_screen.fragment

import am.idram.library.transactions.viewmodel.CalendarViewModel
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CalendarViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeOwnerProvider: () -> ViewModelStoreOwner,
    private val extrasProvider: (() -> CreationExtras?)?,
    private val parametersProvider: (() -> ParametersHolder)?
) : () -> CalendarViewModel {
    
    override fun invoke(): CalendarViewModel {
        val storeOwner = storeOwnerProvider()
        val store = storeOwner.viewModelStore
        
        // Caller-supplied extras win; otherwise the defaults come from the owner if it is an
        // activity, and from the fragment if it is not.
        val extras: CreationExtras = extrasProvider?.invoke()
            ?: if (storeOwner is ComponentActivity) {
                storeOwner.defaultViewModelCreationExtras
            } else {
                fragment.defaultViewModelCreationExtras
            }
        
        return resolveViewModel(
            vmClass = CalendarViewModel::class,
            viewModelStore = store,
            key = null,
            extras = extras,
            qualifier = qualifier,
            parameters = parametersProvider,
            scope = fragment.getKoinScope()
        )
    }
}
