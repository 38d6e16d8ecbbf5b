/*
 * Gets StoryActionViewModel from Koin whenever invoked; if the chosen store already holds one
 * under the same class and qualifier, that instance is returned instead of a new one.
 */
package am.imwallet.android.home.fragment

import am.imwallet.android.home.viewModel.StoryActionViewModel
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class HomeFragmentStoryActionViewModelProvider(private val fragment: Fragment,
														private val qualifier: Qualifier?,
														private val storeOwnerProvider: () -> ViewModelStoreOwner,
														private val extrasProvider: (() -> CreationExtras?)?,
														private val parametersProvider: (() -> ParametersHolder)?) : () -> ViewModel {
	/**
	 * The owner function is called on every invocation, so a different owner returned later yields
	 * a separate instance from its own store.
	 */
	override operator fun invoke(): ViewModel {
		return resolveViewModel(
				StoryActionViewModel::class,
				storeOwnerProvider().viewModelStore,
				null,
				extrasProvider?.invoke() ?: fragment.defaultViewModelCreationExtras,
				qualifier,
				fragment.getKoinScope(),
				parametersProvider
		)
	}
}
