/*
 * Produces a UserRepo when invoked, looking it up through Koin with the stored qualifier and
 * parameters.
 */
package am.idram.library.authorization.viewmodel

import am.idram.library.authorization.repositories.UserRepo
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Implements Function0 so it can serve as a no-argument producer; the scope searched depends on
 * the component it wraps.
 */
class SignUpUserRepoProvider(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : Function0<Any> {
    override fun invoke(): Any {
        // resolve from the component's own scope if it has one, else from the root scope
        return (if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }).get(clazz = UserRepo::class, qualifier = qualifier, parameters = parameters)

    }
}
