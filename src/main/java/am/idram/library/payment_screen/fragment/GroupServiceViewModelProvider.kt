/*
 * Lazily resolves a GroupServiceSharedLiveData view model through Koin. Each invoke asks
 * storeOwnerProvider for the ViewModelStoreOwner, so that owner decides which ViewModelStore holds
 * the instance, and with it whether the instance is shared beyond this fragment. The fragment
 * itself supplies the Koin scope and the fallback creation extras.
 */
package am.idram.library.payment_screen.fragment

import am.idram.library.payment_screen.viewmodel.GroupServiceSharedLiveData
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class GroupServiceViewModelProvider(private val fragment: Fragment, private val qualifier: Qualifier?, private val storeOwnerProvider: Function0<ViewModelStoreOwner>, private val extrasProvider: Function0<CreationExtras>?, private val parametersProvider: (() -> ParametersHolder)?) : Lambda<GroupServiceSharedLiveData>(0), Function0<GroupServiceSharedLiveData> {
	override fun invoke(): GroupServiceSharedLiveData {
		// Extras come from extrasProvider when one is given and otherwise from the fragment's
		// defaultViewModelCreationExtras. The qualifier and parametersProvider pass through
		// unchanged.
		return resolveViewModel(GroupServiceSharedLiveData::class, this.storeOwnerProvider.invoke().viewModelStore, extras = this@GroupServiceViewModelProvider.extrasProvider?.invoke() ?: fragment.defaultViewModelCreationExtras, qualifier = this@GroupServiceViewModelProvider.qualifier, scope = fragment.getKoinScope(), parameters = this@GroupServiceViewModelProvider.parametersProvider)
	}
}
