/*
 * Produces PaymentViewModel on demand by resolving it through Koin. The fragment's Koin scope
 * supplies dependencies, and the instance lives in the ViewModelStore of the owner given by
 * storeOwner, so calls that hit the same store and key get the stored instance back.
 */
package am.idram.library.generalQrPayment.fragment

import am.idram.library.payment_screen.viewmodel.PaymentViewModel
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class PaymentViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeOwner: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<PaymentViewModel> {

    override fun invoke(): PaymentViewModel {
        // If extrasProducer is null, the fragment's defaultViewModelCreationExtras are used, and
        // the parameters function is forwarded without being called.
        return resolveViewModel(
            PaymentViewModel::class,
            storeOwner.invoke().viewModelStore,
            extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
