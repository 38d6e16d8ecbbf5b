/*
 * Resolves a GroupsViewModel through Koin when invoked, so an instance can serve as the
 * initializer of a lazy property. Each call asks the owner lambda for its ViewModelStore, picks
 * the creation extras, and passes the store, qualifier, parameters and the fragment's Koin scope
 * to resolveViewModel. The owner lambda is only called on invoke, so the owner need not exist when
 * the factory is built.
 */
package am.idram.library.payment_screen.fragment

import am.idram.library.groups_new.viewmodel.GroupsViewModel
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class PaymentSearchGroupsViewModelFactory(
    val fragment: Fragment,
    val qualifier: Qualifier?,
    val owner: () -> ViewModelStoreOwner,
    val extrasProducer: (()-> CreationExtras)?,
    val parameters: ParametersDefinition?
) : Function0<GroupsViewModel> {
    override fun invoke(): GroupsViewModel {
        val viewModelStore = owner().viewModelStore
        // The producer's extras win; without a producer, the fragment's own default extras are
        // used.
        val defaultExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        return resolveViewModel(
            GroupsViewModel::class,
            viewModelStore,
            extras = defaultExtras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
