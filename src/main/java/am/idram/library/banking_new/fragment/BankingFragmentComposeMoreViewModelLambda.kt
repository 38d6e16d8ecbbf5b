/*
 * Lazily resolves the ComposeMoreViewModel through Koin, using the fragment's Koin scope. Each
 * call to invoke reads the store owner, extras and scope at that moment. They then go to
 * resolveViewModel, so the instance comes from whichever ViewModelStore the owner lambda returns.
 */
package am.idram.library.banking_new.fragment

import am.idram.library.more_screen.viewModel.ComposeMoreViewModel
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class BankingFragmentComposeMoreViewModelLambda(
  private val fragment: Fragment,
  private val qualifier: Qualifier?,
  private val storeOwner: () -> ViewModelStoreOwner,
  private val extrasProvider: (() -> CreationExtras?)?,
  private val parameters: (() -> ParametersHolder)?
) : Function0<ComposeMoreViewModel> {
  override fun invoke(): ComposeMoreViewModel {
    // The owner lambda is called on every invoke, so the store comes from whatever owner it
    // returns at resolution time rather than at construction.
    val viewModelStore = storeOwner.invoke().viewModelStore
    // Falls back to the fragment's default extras when none are provided
    val extras = extrasProvider?.invoke() ?: fragment.defaultViewModelCreationExtras

    val scope: Scope = fragment.getKoinScope()
    // The null argument is the view model key, so Koin's default key for the class is used within
    // this store.
    return resolveViewModel(
      ComposeMoreViewModel::class,
      viewModelStore,
      null,
      extras,
      qualifier,
      scope,
      parameters,
    )
  }
}
