/*
 * On every call, resolves a StoriesViewModel from the Koin scope of the given component, using the
 * optional qualifier and parameters. This is a plain scope get, not a ViewModelStore lookup.
 */
package am.imwallet.android.home.fragment

import am.idram.library.stories.viewmodel.StoriesViewModel
import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

public class StoriesViewModelProvider(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: Function0<ParametersHolder>?,
) : Function0<StoriesViewModel> {
  override fun invoke(): StoriesViewModel = callbacks.getKoinScope().get(
    StoriesViewModel::class,
    qualifier, parameters
  )
}
