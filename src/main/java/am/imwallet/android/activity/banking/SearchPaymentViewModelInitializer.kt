/*
 * Resolves a SearchPaymentViewModel from Koin whenever it is invoked, acting as a lazy producer
 * that reads the activity's view model store, creation extras and Koin scope at call time.
 */
package am.imwallet.android.activity.banking

import am.idram.library.payment_screen.viewmodel.SearchPaymentViewModel
import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SearchPaymentViewModelInitializer(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> SearchPaymentViewModel {
    override fun invoke(): SearchPaymentViewModel {
        val viewModelStore = activity.viewModelStore
        // A supplied extras producer overrides the activity's defaultViewModelCreationExtras;
        // passing null for the producer keeps the defaults.
        val creationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()
        // The store is the activity's own, so lookups on this activity that produce the same store
        // key get the same instance rather than a new one.
        return resolveViewModel(
            SearchPaymentViewModel::class,
            viewModelStore,
            null,
            creationExtras,
            qualifier,
            scope,
            parameters
        )
    }
}
