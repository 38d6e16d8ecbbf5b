/*
 * Resolves a UserViewModel through Koin on each call, in the view-model store of whatever owner
 * storeOwner returns at that moment. Creation extras come from extrasProducer when it is given,
 * otherwise from the fragment's defaults. The fragment's Koin scope and the optional qualifier
 * select the definition.
 */
package am.idram.library.generalQrPayment.fragment

import am.idram.library.authorization.viewmodel.UserViewModel
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class UserViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeOwner: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // The key argument is null here, and parameters is passed on as a function rather than
        // being invoked in this method.
        return resolveViewModel(
            UserViewModel::class,
            storeOwner().viewModelStore,
            null,
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            fragment.getKoinScope(),
            parameters
        )
    }
}
