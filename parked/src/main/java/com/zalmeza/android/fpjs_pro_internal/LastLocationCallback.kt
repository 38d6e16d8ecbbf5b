/*
 * Fetches the fused provider's last known location and passes it to a ValueSink. invoke calls
 * dispatch, which hands (this, callback) to route together with seeds and a key pair. route either
 * calls requestLastLocation, which reads the lastLocation Task and attaches listeners, or
 * emitEmpty, which emits null. A success goes through LastLocationForwarder. A failure re-enters
 * route with (callback, error) and a second key pair.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Location

import com.google.android.gms.location.FusedLocationProviderClient

internal class LastLocationCallback(private val locationClient: FusedLocationProviderClient) : (ValueSink<Location>) -> Unit {
    override operator fun invoke(callback: ValueSink<Location>) {
        counter = (stateB + 0x1f) % 128
        dispatch(callback)
        stateB = (counter + 105) % 128
    }

    fun dispatch(callback: ValueSink<Location>) {
        val args = arrayOf<Any?>(this, callback)
        val first = TaskSeeds.Source.next()
        val second = TaskSeeds.Source.next()
        // This key pair sums to 1 (-1607451744 + 1607451745). The pair in onFailure sums to 0.
        route(TaskSeeds.Source.next(), -1607451744, second, args, first, 1607451745, TaskSeeds.Source.next())
    }

    companion object {
        private var counter = 1
        private var stateB = 0

        // Opaque selector: requests the last location or reports a missing one.
        @JvmStatic
        fun route(saltA: Int, routeKey: Int, saltB: Int, args: Array<Any?>, saltC: Int, routeMask: Int, saltD: Int): Any? {
            val notKey = routeKey.inv()
            val notMask = routeMask.inv()
            val notSaltC = saltC.inv()
            val mixA = (notKey or notSaltC).inv() or notMask
            val mixB = (notSaltC or (notMask or notKey)).inv()
            val sum = routeMask + routeKey + saltB + -112346298 * saltA + 505796074 * saltD
            val square = sum * sum
            val check = routeMask * -1233303660 + 1670658458 + routeKey * -1233302158 + notKey * 751 + mixA * -751 +
                    mixB * 751 + saltB * -1233302909 + saltA * 1075253458 + saltD * 745806526 + square * 1512636416
            // Exactly 1 selects requestLastLocation, and anything else selects emitEmpty. The two
            // targets expect different layouts: requestLastLocation needs the owner at index 0,
            // while emitEmpty needs the sink there.
            if (1543607772 * routeMask - 1525940224 + 1734765094 * routeKey + notKey * 95578661 + -95578661 * mixA +
                95578661 * mixB + 1639186432 * saltB + 859308032 * saltA + 310902784 * saltD +
                417529856 * square + check * check * -1737162752 != 1
            ) {
                return emitEmpty(args)
            }
            return requestLastLocation(args)
        }

        /**
         * Emits null whatever the error was, so a consumer cannot tell a failed lookup from an
         * absent fix.
         */
        private fun emitEmpty(args: Array<Any?>): Any? {
            @Suppress("UNCHECKED_CAST")
            val callback = args[0] as ValueSink<Location>
            val error = args[1] as Exception?
            counter = (stateB + 9) % 128
            callback.emit(null)
            val step = stateB + 0x7d
            counter = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            return null
        }

        private fun onSuccess(function: (Location?) -> Unit, result: Location?) {
            stateB = (counter + 0x47) % 128
            function.invoke(result)
            counter = (stateB + 7) % 128
        }

        private fun requestLastLocation(args: Array<Any?>): Any? {
            val owner = args[0] as LastLocationCallback
            @Suppress("UNCHECKED_CAST")
            val callback = args[1] as ValueSink<Location>
            // The Task can succeed with a null Location when no fix is cached, and the forwarder
            // passes that null on unchanged.
            val lastLocation = owner.locationClient.lastLocation
            val forwarder = LastLocationForwarder(callback)
            lastLocation.addOnSuccessListener { result -> onSuccess(forwarder, result) }
                .addOnFailureListener { error -> onFailure(callback, error) }
            val step = stateB + 0x71
            counter = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            return null
        }

        /**
         * Puts the sink first and the error second, which is the layout emitEmpty reads.
         */
        private fun onFailure(callback: ValueSink<Location>, error: Exception) {
            val args = arrayOf<Any?>(callback, error)
            val first = TaskSeeds.Source.next()
            val second = TaskSeeds.Source.next()
            route(TaskSeeds.Source.next(), -1616820248, second, args, first, 1616820248, TaskSeeds.Source.next())
        }
    }
}
