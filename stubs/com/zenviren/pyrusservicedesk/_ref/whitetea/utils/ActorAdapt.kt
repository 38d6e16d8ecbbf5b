// Stand-in for the service-desk SDK's whitetea Actor.adapt (com.zenviren.pyrusservicedesk, an outside SDK whose
// function the tree lacks), written from SearchFeatureFactory: fits a feature's actor to its store. An effect that
// [effectMapper] maps to null is not the actor's and gives no messages; an answer mapped to null is dropped.
package com.zenviren.pyrusservicedesk._ref.whitetea.utils

import com.zenviren.pyrusservicedesk._ref.whitetea.core.Actor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.mapNotNull

fun <InnerEffect, InnerMessage, Effect, Message : Any> Actor<InnerEffect, InnerMessage>.adapt(
    effectMapper: (Effect) -> InnerEffect?,
    messageMapper: (InnerMessage) -> Message?,
): Actor<Effect, Message> {
    val actor = this
    return object : Actor<Effect, Message> {
        override fun handleEffect(effect: Effect): Flow<Message> {
            val innerEffect = effectMapper(effect) ?: return emptyFlow()
            return actor.handleEffect(innerEffect).mapNotNull { messageMapper(it) }
        }
    }
}
