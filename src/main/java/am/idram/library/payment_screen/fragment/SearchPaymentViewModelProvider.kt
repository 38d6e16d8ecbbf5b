/*
 * Lazily resolves a SearchPaymentViewModel through Koin. Each invoke asks storeOwnerProvider for
 * the ViewModelStoreOwner, so that owner decides which ViewModelStore holds the instance, and with
 * it whether the instance is shared beyond this fragment. The fragment supplies the Koin scope and
 * the fallback creation extras.
 */
package am.idram.library.payment_screen.fragment

import am.idram.library.payment_screen.viewmodel.SearchPaymentViewModel
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SearchPaymentViewModelProvider(private val fragment: Fragment, private val qualifier: Qualifier?, private val storeOwnerProvider: Function0<ViewModelStoreOwner>, private val extrasProvider: Function0<CreationExtras>?, private val parametersProvider: (() -> ParametersHolder)?) : Lambda<SearchPaymentViewModel>(0), Function0<SearchPaymentViewModel> {
	override fun invoke(): SearchPaymentViewModel {
		// Extras come from extrasProvider when one is given and otherwise from the fragment's
		// defaultViewModelCreationExtras. The qualifier and parametersProvider pass through
		// unchanged.
		return resolveViewModel(SearchPaymentViewModel::class, this.storeOwnerProvider.invoke().viewModelStore, extras = this@SearchPaymentViewModelProvider.extrasProvider?.invoke() ?: fragment.defaultViewModelCreationExtras, qualifier = this@SearchPaymentViewModelProvider.qualifier, scope = fragment.getKoinScope(), parameters = this@SearchPaymentViewModelProvider.parametersProvider)
	}
}
