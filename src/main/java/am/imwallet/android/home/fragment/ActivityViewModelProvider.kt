package am.imwallet.android.home.fragment

import am.idram.library.transactions.viewmodel.CalendarViewModel
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

public class ActivityViewModelProvider(
  private val fragment: Fragment,
  private val qualifier: Qualifier?,
  private val storeOwnerProvider: Function0<Any?>,
  private val extrasProvider: Function0<CreationExtras?>?,
  private val params: Function0<ParametersHolder>?,
) : Function0<ViewModel> {
  @OptIn(KoinInternalApi::class)
  override fun invoke(): ViewModel {
    // storeOwnerProvider must return a ViewModelStoreOwner; anything else throws ClassCastException here.
    val owner = storeOwnerProvider() as ViewModelStoreOwner
    // Always resolves CalendarViewModel. Extras are chosen in this order: extrasProvider's result, then the
    // owner's defaults if it is a ComponentActivity, then the fragment's defaults.
    return resolveViewModel(
      CalendarViewModel::class,
      owner.viewModelStore,
      extras = extrasProvider?.invoke() ?: (owner as? ComponentActivity)?.defaultViewModelCreationExtras ?: fragment.defaultViewModelCreationExtras,
      qualifier = qualifier,
      scope = fragment.getKoinScope(),
      parameters = params
    )
  }
}
