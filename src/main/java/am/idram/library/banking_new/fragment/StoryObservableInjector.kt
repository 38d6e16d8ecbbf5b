/*
 * Resolves StoryObservable through Koin from the scope tied to the given ComponentCallbacks; a
 * null qualifier or a null parameter supplier leaves Koin to use the default definition with no
 * parameters.
 */
package am.idram.library.banking_new.fragment

import am.idram.library.stories.viewmodel.StoryObservable
import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class StoryObservableInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : () -> Any {
    override fun invoke(): Any = callbacks.getKoinScope().get(StoryObservable::class, qualifier, function)
}
