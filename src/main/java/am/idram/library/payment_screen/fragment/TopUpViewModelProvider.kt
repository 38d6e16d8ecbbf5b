/*
 * Resolves a TopUpViewModel through Koin whenever it is invoked, so it can act as a lazy view
 * model producer for a fragment. It combines the captured fragment, qualifier, store-owner
 * producer, extras producer and parameters into one resolveViewModel call using the fragment's
 * Koin scope. Since the view model is held in the owner's ViewModelStore, calls against the same
 * owner yield the stored instance.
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
 * A null key is passed, so Koin picks the store key from the class and qualifier; the parameters
 * producer is forwarded without being called here.
 */
class TopUpViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : kotlin.jvm.functions.Function0<am.idram.library.loan_topup.viewmodel.TopUpViewModel> {
    /**
     * The store owner is fetched on every call. When extrasProducer is null, the fragment's default
     * creation extras are used.
     */
    override fun invoke(): am.idram.library.loan_topup.viewmodel.TopUpViewModel =
        resolveViewModel(
            am.idram.library.loan_topup.viewmodel.TopUpViewModel::class,
            (ownerProducer()).viewModelStore,
            null,
            (extrasProducer?.invoke())
                ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            fragment.getKoinScope(),
            parameters,
        )
}
