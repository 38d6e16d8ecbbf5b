package com.zalmeza.android.fpjs_pro_internal

import android.location.Location

class LocationForwarder(
    private val sink: ValueSink<Location?>
): (Location) -> Unit {
    override fun invoke(location: Location) {
        forward(location)
    }

    /**
     * Emits the location unchanged; any filtering is up to the sink.
     */
    fun forward(location: Location) = sink.emit(location)
}
