/*
 * Builds a PayAndTransferViewModel on demand through Koin's resolveViewModel, acting as a
 * lazy-property initializer. On invoke it gets the ViewModelStore from the owner lambda, chooses
 * creation extras, and resolves the view model in that store using the given qualifier and
 * parameters inside the fragment's Koin scope. Whatever the owner lambda returns decides whose
 * store, and so whose lifetime, holds the result.
 */
package am.idram.library.payment_screen.fragment

import am.idram.library.payment_screen.viewmodel.PayAndTransferViewModel
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class PaymentSearchPayAndTransferViewModelFactory(
    val fragment: Fragment,
    val qualifier: Qualifier?,
    val owner: () -> ViewModelStoreOwner,
    val extrasProducer: (()-> CreationExtras)?,
    val parameters: ParametersDefinition?
) : Function0<PayAndTransferViewModel> {
    override fun invoke(): PayAndTransferViewModel {
        val viewModelStore = owner().viewModelStore
        // A null extrasProducer falls back to the fragment's default creation extras.
        val defaultExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        return resolveViewModel(
            PayAndTransferViewModel::class,
            viewModelStore,
            extras = defaultExtras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
