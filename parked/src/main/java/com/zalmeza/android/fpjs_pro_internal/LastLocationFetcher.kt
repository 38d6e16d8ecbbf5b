/*
 * Requests the fused client's last known location, passing success to a LocationForwarder around
 * the sink; invoking the object just runs fetch.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient

/**
 * Fetches the last location from GMS
 */
internal class LastLocationFetcher(
    private val client: FusedLocationProviderClient
): (ValueSink<Location?>) -> Unit {

    override fun invoke(sink: ValueSink<Location?>) {
        fetch(sink)
    }

    fun fetch(sink: ValueSink<Location?>) {
        // If the task fails, the sink receives null instead of an exception.
        client.lastLocation.addOnSuccessListener(LocationForwarder(sink)).addOnFailureListener {
            sink.emit(null)
        }
    }
}
