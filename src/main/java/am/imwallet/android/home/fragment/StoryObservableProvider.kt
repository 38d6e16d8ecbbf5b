/*
 * On every call, resolves a StoryObservable from the given component's Koin scope with the
 * optional qualifier and parameters, the same way PreferencesManagerProvider resolves its type.
 */
package am.imwallet.android.home.fragment

import am.idram.library.stories.viewmodel.StoryObservable
import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

public class StoryObservableProvider(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: Function0<ParametersHolder>?,
) : Function0<StoryObservable> {
  override fun invoke(): StoryObservable = callbacks.getKoinScope().get(
    StoryObservable::class,
    qualifier, parameters
  )
}
