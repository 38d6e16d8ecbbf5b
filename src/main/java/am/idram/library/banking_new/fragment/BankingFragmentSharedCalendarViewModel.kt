/*
 * Resolves a CalendarViewModel through Koin for a fragment. The ViewModelStore comes from the
 * owner function, not necessarily the fragment itself, so the instance's lifetime follows that
 * owner.
 */
package am.idram.library.banking_new.fragment

import am.idram.library.transactions.viewmodel.CalendarViewModel
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class BankingFragmentSharedCalendarViewModel(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: Function0<ViewModelStoreOwner>,
    private val extrasProducer: Function0<CreationExtras>?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<CalendarViewModel> {
    /**
     * The Koin scope is always the fragment's own scope, even when the store belongs to another
     * owner. Passed extras take priority over the fragment's default creation extras.
     */
    override fun invoke(): CalendarViewModel = resolveViewModel(
        CalendarViewModel::class,
        owner().viewModelStore,
        null,
        extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
        qualifier,
        fragment.getKoinScope(),
        parameters
    )
}
