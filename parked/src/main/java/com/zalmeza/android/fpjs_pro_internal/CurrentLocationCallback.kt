/*
 * Requests one fresh fix from the fused location provider and hands the outcome to a ValueSink.
 * invoke runs runOnSuccessCallback, which starts the Task and attaches a success listener and a
 * failure listener. Each listener packs its values into a two-element array and calls dispatch
 * with four seeds and a fixed key pair. dispatch then either runs runSuccess, which invokes the
 * LocationForwarder with the location, or emits null to the sink.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.annotation.SuppressLint
import android.location.Location

import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.FusedLocationProviderClient

internal class CurrentLocationCallback(private val client: FusedLocationProviderClient, private val request: CurrentLocationRequest) : (ValueSink<Location>) -> Unit {
    @SuppressLint("MissingPermission")
    fun runOnSuccessCallback(callback: ValueSink<Location>) {
        // The null cancellation token means this request cannot be cancelled from here. The call
        // returns a pending Task at once, and the listeners fire later on the main thread because
        // no executor is given.
        val currentLocation = client.getCurrentLocation(request, null)
        // A success goes through the forwarder rather than the sink, so dispatch can call it as a
        // plain function of the location.
        val forwarder = LocationForwarder(callback)
        currentLocation.addOnSuccessListener { location -> onSuccess(forwarder, location) }
            .addOnFailureListener { error -> onFailure(callback, error) }
        val step = stepCounter + 21
        dispatchCounter = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
    }

    override operator fun invoke(callback: ValueSink<Location>) {
        stepCounter = (dispatchCounter + 81) % 128
        runOnSuccessCallback(callback)
        val step = dispatchCounter + 0x41
        stepCounter = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
    }

    companion object {
        /**
         * Both counters are shared by every instance and stay within 0..127, because each update
         * takes a non-negative sum mod 128.
         */
        private var dispatchCounter = 0
        private var stepCounter = 1

        /**
         * The seeds are drawn in a fixed order: the first three become saltD, saltC and saltB, and
         * the fourth becomes saltA. The key pair sums to 0 (1983574041 + -1983574041).
         */
        private fun onSuccess(function: (Location?) -> Unit, result: Location?) {
            val args = arrayOf<Any?>(function, result)
            val first = OpaqueSeeds.Source.next()
            val second = OpaqueSeeds.Source.next()
            val third = OpaqueSeeds.Source.next()
            dispatch(OpaqueSeeds.Source.next(), args, third, second, 1983574041, first, -1983574041)
        }

        /**
         * The layout matches onSuccess, with the callable or sink at index 0 and the payload at
         * index 1, because dispatch reads args only by position. This key pair sums to 1
         * (-2114917263 + 2114917264).
         */
        private fun onFailure(callback: ValueSink<Location>, error: Exception) {
            val args = arrayOf<Any?>(callback, error)
            val first = OpaqueSeeds.Source.next()
            val second = OpaqueSeeds.Source.next()
            val third = OpaqueSeeds.Source.next()
            dispatch(OpaqueSeeds.Source.next(), args, third, second, -2114917263, first, 2114917264)
        }

        // Opaque selector: forwards a location or reports a missing one.
        @JvmStatic
        fun dispatch(saltA: Int, args: Array<Any?>, saltB: Int, saltC: Int, routeKey: Int, saltD: Int, routeMask: Int): Any? {
            val mixA = (routeMask or saltD).inv()
            val mixB = (routeKey or routeMask).inv() or mixA
            val notKey = routeKey.inv()
            val notMask = routeMask.inv()
            val notSalt = saltD.inv()
            val mixC = (notKey or saltD).inv() or (notKey or notMask).inv() or (notMask or saltD).inv() or
                    (notSalt or routeKey or routeMask).inv()
            val mixD = (notSalt or notMask).inv() or routeKey or mixA
            // All of this is 32-bit Int arithmetic that wraps on overflow, and the comparison
            // below depends on that wrapping.
            val sum = routeKey + routeMask + saltC + 1962400304 * saltB + 1167700406 * saltA
            val square = sum * sum
            val check = routeKey * -1629562239 - 1134582380 + routeMask * -1629562239 + mixB * -910 + mixC * 910 +
                    mixD * 910 + saltC * -1629561329 + saltB * -1621399344 + saltA * -873382486 + square * 1407582208
            // Any result other than 1 takes the success path. Exactly 1 falls through to emitting
            // null.
            if (routeKey * -1019457937 - 559939584 + -1019457937 * routeMask + 2001489518 * mixB + mixC * -2001489518 +
                -2001489518 * mixD + 1274019840 * saltC + -1660944384 * saltB + -325058560 * saltA +
                867827712 * square + check * check * -1895432192 != 1
            ) {
                return runSuccess(args)
            }
            // On this path args[0] must be a ValueSink, or the cast throws ClassCastException.
            @Suppress("UNCHECKED_CAST")
            val callback = args[0] as ValueSink<Location>
            val error = args[1] as Exception?
            dispatchCounter = (stepCounter + 0x19) % 128
            callback.emit(null)
            dispatchCounter = (stepCounter + 9) % 128
            return null
        }

        /**
         * args[0] must be a one-argument function and args[1] its argument, which may be null.
         */
        private fun runSuccess(args: Array<Any?>): Any? {
            @Suppress("UNCHECKED_CAST")
            val function = args[0] as Function1<Any?, Any?>
            val result = args[1]
            val step = stepCounter + 0x15
            dispatchCounter = step % 128
            val odd = step % 2
            function.invoke(result)
            if (odd != 0) {
                throw NullPointerException()
            }
            return null
        }
    }
}
