/*
 * Wraps a ValueSink as a function of a nullable Location, so a Task success listener can feed it
 * directly, null included. The companion also keeps a coarse uptime clock in nextTime.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Location
import android.os.SystemClock

internal class LastLocationForwarder(private val callback: ValueSink<Location>) : (Location?) -> Unit {
    fun deliverLocation(location: Location?) {
        val step = stateD + 9
        deliverCounter = step % 128
        val odd = step % 2
        callback.emit(location)
        if (odd != 0) {
            70 / 0
        }
        stateD = (deliverCounter + 0x4d) % 128
    }

    override operator fun invoke(location: Location?) {
        stateD = (deliverCounter + 0x5f) % 128
        deliverLocation(location)
        stateD = (deliverCounter + 0x7b) % 128
    }

    companion object {
        @JvmField
        var callCounter = 0
        private var stateD = 1
        private var deliverCounter = 0
        @JvmField
        var lastTime = 0

        // Refreshes the cached uptime only once every 6160185 calls.
        @JvmStatic
        fun nextTime(): Int {
            // The first call sees a counter of 0 and reads the clock, and calls 2 to 6160185
            // return the cached value. toInt() truncates the Long uptime, so the result wraps
            // negative once uptime passes Int.MAX_VALUE milliseconds.
            val current = callCounter
            val iteration = current % 6160185
            callCounter = current + 1
            if (iteration != 0) return lastTime
            lastTime = SystemClock.uptimeMillis().toInt()
            return lastTime
        }
    }
}
