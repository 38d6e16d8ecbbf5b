/*
 * Resolves PayAndTransferViewModel from the Koin scope of the given component each time it is
 * invoked, applying the optional qualifier and parameter supplier; Koin throws if no matching
 * definition exists.
 */
package am.idram.library.banking_new.fragment

import am.idram.library.payment_screen.viewmodel.PayAndTransferViewModel
import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class PayAndTransferViewModelInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : () -> Any {
    override fun invoke(): Any = callbacks.getKoinScope().get(PayAndTransferViewModel::class, qualifier, function)
}
