/*
 * Resolves a LoanPartnerViewModel through Koin on each invocation, combining the captured
 * fragment, qualifier, store-owner producer, extras producer and parameters into one
 * resolveViewModel call. The instance lives in the owner's ViewModelStore, so repeated calls with
 * the same owner return the stored view model rather than building another. The fragment's own
 * Koin scope is used for the lookup.
 */
package am.idram.library.payment_screen.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * The key argument is null, leaving the store key to Koin's default for this class and qualifier;
 * parameters stays a producer and is not invoked here.
 */
class LoanPartnerViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : kotlin.jvm.functions.Function0<am.idram.library.loan_topup.viewmodel.LoanPartnerViewModel> {
    /**
     * ownerProducer supplies the ViewModelStore on each call. When extrasProducer is null, the fragment's
     * default creation extras are used instead.
     */
    override fun invoke(): am.idram.library.loan_topup.viewmodel.LoanPartnerViewModel =
        resolveViewModel(
            am.idram.library.loan_topup.viewmodel.LoanPartnerViewModel::class,
            (ownerProducer()).viewModelStore,
            null,
            (extrasProducer?.invoke())
                ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            fragment.getKoinScope(),
            parameters,
        )
}
