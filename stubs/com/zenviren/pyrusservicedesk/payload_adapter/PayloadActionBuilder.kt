// Stand-in for the service-desk SDK's PayloadActionBuilder (com.zenviren.pyrusservicedesk, an outside SDK whose class
// the tree lacks), written from PayloadListAdapter, Diff.kt and the view holders: a holder's bind() registers one
// action per entry property; start() runs all of them on a full bind (no payload) and, on a partial bind, only those
// whose property name is in the payload that PayloadDiffUtil computed.
package com.zenviren.pyrusservicedesk.payload_adapter

import kotlin.reflect.KProperty0

class PayloadActionBuilder<Entry>(val entry: Entry, private val payload: Set<String>?) {

    private val actions = ArrayList<UpdateAction<*>>()

    /** True on a full bind, when the row shows this entry for the first time. */
    val firstItemBind: Boolean get() = payload == null

    fun <T> payloadCheck(property: KProperty0<T?>, consumer: () -> Unit) {
        actions.add(UpdateAction(property, consumer))
    }

    fun start() {
        for (action in actions) {
            if (payload == null || action.property.name in payload) action.consumer()
        }
    }
}
