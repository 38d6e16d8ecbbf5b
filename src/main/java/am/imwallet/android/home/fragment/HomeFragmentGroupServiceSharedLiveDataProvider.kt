/*
 * Resolves GroupServiceSharedLiveData as a Koin view model whenever invoked; the store owner,
 * extras and parameter holder are pulled lazily through the supplied functions on each call.
 */
package am.imwallet.android.home.fragment

import am.idram.library.payment_screen.viewmodel.GroupServiceSharedLiveData
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class HomeFragmentGroupServiceSharedLiveDataProvider(private val fragment: Fragment,
															  private val qualifier: Qualifier?,
															  private val storeOwnerProvider: () -> ViewModelStoreOwner,
															  private val extrasProvider: (() -> CreationExtras?)?,
															  private val parametersProvider: (() -> ParametersHolder)?) : () -> ViewModel {
	override operator fun invoke(): ViewModel {
		// The store owner that is returned decides sharing: the same owner yields the same stored
		// instance, while a different owner gets its own; missing or null extras default to the
		// fragment's.
		return resolveViewModel(
				GroupServiceSharedLiveData::class,
				storeOwnerProvider().viewModelStore,
				null,
				extrasProvider?.invoke() ?: fragment.defaultViewModelCreationExtras,
				qualifier,
				fragment.getKoinScope(),
				parametersProvider
		)
	}
}
