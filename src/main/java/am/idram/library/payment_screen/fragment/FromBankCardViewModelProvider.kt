/*
 * Resolves a FromBankCardViewModel through Koin each time it is invoked, so it can serve as a lazy
 * producer for a fragment's view model. The constructor captures the fragment, an optional
 * qualifier and producers for the store owner, creation extras and parameters, and invoke combines
 * them into one resolveViewModel call. Because the view model is kept in the owner's
 * ViewModelStore, repeated calls against the same owner get the stored instance rather than a
 * fresh one.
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
 * A null key is passed, so the store entry is chosen by Koin's default for the class and
 * qualifier, and the parameters producer is handed on unevaluated.
 */
class FromBankCardViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : kotlin.jvm.functions.Function0<am.idram.library.payment_screen.viewmodel.FromBankCardViewModel> {
    /**
     * The store comes from ownerProducer on every call. A null extrasProducer falls back to the fragment's
     * default creation extras.
     */
    override fun invoke(): am.idram.library.payment_screen.viewmodel.FromBankCardViewModel =
        resolveViewModel(
            am.idram.library.payment_screen.viewmodel.FromBankCardViewModel::class,
            (ownerProducer()).viewModelStore,
            null,
            (extrasProducer?.invoke())
                ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            fragment.getKoinScope(),
            parameters,
        )
}
