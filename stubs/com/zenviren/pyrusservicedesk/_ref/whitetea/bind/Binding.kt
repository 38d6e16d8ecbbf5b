// Stand-in for the service-desk SDK's whitetea Binding (com.zenviren.pyrusservicedesk, an outside SDK whose class the
// tree lacks), written from BuilderBinder: one source flow and the consumer each of its values goes to.
package com.zenviren.pyrusservicedesk._ref.whitetea.bind

import kotlinx.coroutines.flow.Flow

internal class Binding<T>(
    val source: Flow<out T>,
    val consumer: suspend (T) -> Unit,
)
