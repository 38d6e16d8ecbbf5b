package am.imwallet.android.home.fragment

import am.idram.library.payment_screen.viewmodel.SearchPaymentViewModel
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

public class SearchPaymentViewModelProvider(
  private val fragment: Fragment,
  private val qualifier: Qualifier?,
  private val storeOwnerProvider: Function0<Any?>,
  private val extrasProvider: Function0<CreationExtras?>?,
  private val params: Function0<ParametersHolder>?,
) : Function0<ViewModel> {
  /**
   * Unlike ActivityViewModelProvider, extras skip the owner's defaults and fall back from extrasProvider's
   * result straight to the fragment's defaults. storeOwnerProvider must return a ViewModelStoreOwner, or the cast
   * throws.
   */
  @OptIn(KoinInternalApi::class)
  override fun invoke(): ViewModel = resolveViewModel(
    SearchPaymentViewModel::class,
    (storeOwnerProvider() as ViewModelStoreOwner).viewModelStore,
    extras = extrasProvider?.invoke() ?: fragment.defaultViewModelCreationExtras,
    qualifier = qualifier,
    scope = fragment.getKoinScope(),
    parameters = params
  )
}
