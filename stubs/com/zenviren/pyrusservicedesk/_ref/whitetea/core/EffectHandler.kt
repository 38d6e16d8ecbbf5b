// Stand-in for the service-desk SDK's whitetea EffectHandler (com.zenviren.pyrusservicedesk, an outside SDK whose
// class the tree lacks), written from BuilderBinder: a view that acts on the store's one-off effects.
package com.zenviren.pyrusservicedesk._ref.whitetea.core

interface EffectHandler<in Effect> {

    fun handleEffect(effect: Effect)
}
