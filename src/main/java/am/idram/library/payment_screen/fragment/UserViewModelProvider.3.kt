package am.idram.library.payment_screen.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves UserViewModel through Koin in the fragment's Koin scope.
 */
class UserViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val function: () -> ViewModelStoreOwner,
    private val function1: (() -> CreationExtras)?,
    private val function2: (() -> ParametersHolder)?,
) : kotlin.jvm.functions.Function0<am.idram.library.authorization.viewmodel.UserViewModel> {
    /**
     * The store owner is fetched per call. When function1 is null, the fragment's default creation
     * extras apply, and function2 supplies the parameters.
     */
    override fun invoke(): am.idram.library.authorization.viewmodel.UserViewModel = resolveViewModel(
        am.idram.library.authorization.viewmodel.UserViewModel::class,
        (function()).viewModelStore,
        null,
        (function1?.invoke()) ?: fragment.defaultViewModelCreationExtras,
        qualifier,
        fragment.getKoinScope(),
        function2,
    )
}
