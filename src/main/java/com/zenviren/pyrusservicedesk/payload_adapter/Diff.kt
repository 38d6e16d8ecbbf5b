/*
 * Runs the given update action once, passing this builder to it.
 */
package com.zenviren.pyrusservicedesk.payload_adapter

fun <Entry : Any> PayloadActionBuilder<Entry>.diff(updateAction: (pb: PayloadActionBuilder<Entry>) -> Unit) {
    updateAction(this)
}
