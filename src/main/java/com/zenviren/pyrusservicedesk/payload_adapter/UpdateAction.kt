/*
 * Pairs a nullable property reference with a callback to run.
 */
package com.zenviren.pyrusservicedesk.payload_adapter

import kotlin.reflect.KProperty0

internal class UpdateAction<T>(property: KProperty0<T?>, val consumer: () -> Unit) {
    val property: KProperty0<T?> = property
}
