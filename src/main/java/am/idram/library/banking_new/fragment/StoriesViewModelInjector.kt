/*
 * Each invocation asks the component's Koin scope for StoriesViewModel with the held qualifier and
 * parameter supplier; the result is returned as Any, so callers must cast it.
 */
package am.idram.library.banking_new.fragment

import am.idram.library.stories.viewmodel.StoriesViewModel
import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class StoriesViewModelInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : () -> Any {
    override fun invoke(): Any = callbacks.getKoinScope().get(StoriesViewModel::class, qualifier, function)
}
