/*
 * On each call, looks up a PreferencesManager in the Koin scope of the given component and passes
 * along the optional qualifier and parameters. Koin throws if no matching definition is declared.
 */
package am.imwallet.android.home.fragment

import am.idram.library.util.PreferencesManager
import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

public class PreferencesManagerProvider(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: Function0<ParametersHolder>?,
) : Function0<PreferencesManager> {
  override fun invoke(): PreferencesManager = callbacks.getKoinScope().get(
    PreferencesManager::class,
    qualifier, parameters
  )
}
