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
  private val f1: Function0<Any?>,
  private val f2: Function0<CreationExtras?>?,
  private val params: Function0<ParametersHolder>?,
) : Function0<ViewModel> {
  /**
   * Unlike ActivityViewModelProvider, extras skip the owner's defaults and fall back from f2's
   * result straight to the fragment's defaults. f1 must return a ViewModelStoreOwner, or the cast
   * throws.
   */
  @OptIn(KoinInternalApi::class)
  override fun invoke(): ViewModel = resolveViewModel(
    SearchPaymentViewModel::class,
    (f1() as ViewModelStoreOwner).viewModelStore,
    extras = f2?.invoke() ?: fragment.defaultViewModelCreationExtras,
    qualifier = qualifier,
    scope = fragment.getKoinScope(),
    parameters = params
  )
}
