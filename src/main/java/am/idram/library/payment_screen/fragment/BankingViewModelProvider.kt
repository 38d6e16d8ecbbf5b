/*
 * Resolves a BankingViewModel from the Koin scope of the given component each time it is invoked,
 * so it can back a lazy delegate.
 */
package am.idram.library.payment_screen.fragment

import am.idram.library.banking_new.viewmodel.BankingViewModel
import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class BankingViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parametersProvider: (() -> ParametersHolder)?
) : () -> BankingViewModel {
    override fun invoke(): BankingViewModel {
        // The lookup uses the class plus the optional qualifier and parameters, and it is repeated
        // on every call.
        return callbacks.getKoinScope().get(BankingViewModel::class, qualifier, parametersProvider)
    }
}
