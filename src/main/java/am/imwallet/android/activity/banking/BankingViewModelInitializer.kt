/*
 * Builds a BankingViewModel through Koin each time the object is invoked, so it can serve as a
 * lazy view model producer for a ComponentActivity.
 */
package am.imwallet.android.activity.banking

import am.idram.library.banking_new.viewmodel.BankingViewModel
import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class BankingViewModelInitializer(
        private val activity: ComponentActivity,
        private val qualifier: Qualifier?,
        private val extrasProducer: (() -> CreationExtras)?,
        private val parameters: (() -> ParametersHolder)?
) : () -> BankingViewModel {
    override fun invoke(): BankingViewModel {
        val viewModelStore = activity.viewModelStore
        // Extras from the caller's producer take precedence; without a producer, the activity's
        // default creation extras are used.
        val creationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()
        // The key argument is null, so the store key is left to Koin's default for this class and
        // qualifier.
        return resolveViewModel(BankingViewModel::class, viewModelStore, null, creationExtras, qualifier, scope, parameters)
    }
}
