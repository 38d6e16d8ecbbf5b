/*
 * Produces a SearchPaymentViewModel on invoke through Koin's resolveViewModel, serving as a
 * lazy-property initializer. The owner lambda is called then, and its ViewModelStore decides where
 * the instance lives. With the host activity as owner, as SearchChooserFragment sets it up, the
 * view model is shared across fragments of that activity. Qualifier and parameters go to Koin
 * within the fragment's scope.
 */
package am.idram.library.payment_screen.fragment

import am.idram.library.payment_screen.viewmodel.SearchPaymentViewModel
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class SearchChooserSearchPaymentViewModelFactory(
    val fragment: Fragment,
    val qualifier: Qualifier?,
    val owner: () -> ViewModelStoreOwner,
    val extrasProducer: (()-> CreationExtras)?,
    val parameters: ParametersDefinition?
) : Function0<SearchPaymentViewModel> {
    override fun invoke(): SearchPaymentViewModel {
        val viewModelStore = owner().viewModelStore
        // Extras from the producer take priority; a null producer means the fragment's default
        // extras.
        val defaultExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        return resolveViewModel(
            SearchPaymentViewModel::class,
            viewModelStore,
            extras = defaultExtras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
