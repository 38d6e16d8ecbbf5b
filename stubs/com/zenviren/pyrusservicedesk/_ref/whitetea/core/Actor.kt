// Stand-in for the service-desk SDK's whitetea Actor (com.zenviren.pyrusservicedesk, an outside SDK whose class the
// tree lacks), written from the search FeatureActor: carries out one effect and answers with messages for the store.
package com.zenviren.pyrusservicedesk._ref.whitetea.core

import kotlinx.coroutines.flow.Flow

interface Actor<in Effect, out Message> {

    fun handleEffect(effect: Effect): Flow<Message>
}
