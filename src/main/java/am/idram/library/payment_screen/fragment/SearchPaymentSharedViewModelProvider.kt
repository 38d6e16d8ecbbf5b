/*
 * Creates or fetches a SearchPaymentViewModel through Koin when invoked, deferring the lookup past
 * construction. The store comes from the owner function and the extras from the producer or the
 * fragment defaults. The scope is the fragment's Koin scope, and the qualifier and parameters are
 * forwarded unchanged to resolveViewModel.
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

internal class SearchPaymentSharedViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?,
) : () -> SearchPaymentViewModel {
    override fun invoke(): SearchPaymentViewModel {
        // Since the store is fetched per call, repeated calls against one owner reuse the model
        // already stored there instead of building another.
        val viewModelStore   = owner().viewModelStore
        val defaultExtras    = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras

        return resolveViewModel(
            vmClass         = SearchPaymentViewModel::class,
            viewModelStore  = viewModelStore,
            extras          = defaultExtras,
            qualifier       = qualifier,
            scope           = fragment.getKoinScope(),
            parameters      = parameters
        )
    }
}
