/*
 * Registers as a platform LocationListener and forwards the first location to a ValueSink.
 * onLocationChanged and onStatusChanged pack their arguments into arrays and call dispatch with
 * four ListenerSeed values and a fixed key pair. dispatch either delivers the location and
 * unregisters through the owner's LocationManager, or casts and discards the status values. The
 * provider enable and disable callbacks only move the shared counters.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Location
import android.location.LocationListener
import android.os.Bundle

class SingleLocationListener internal constructor(private val listener: ValueSink<Location>, private val owner: LocationProvider) : LocationListener {
    override fun onLocationChanged(location: Location) {
        val args = arrayOf<Any?>(this, location)
        val first = ListenerSeed.next()
        val second = ListenerSeed.next()
        val third = ListenerSeed.next()
        // This key pair sums to 1 (-474119526 + 474119527). args is (listener, location), which is
        // the layout the delivering branch reads.
        dispatch(second, -474119526, first, args, ListenerSeed.next(), third, 474119527)
    }

    override fun onProviderDisabled(provider: String) {
        val step = stateB + 37
        listenerCounter = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
    }

    override fun onProviderEnabled(provider: String) {
        val step = stateB + 0x4d
        listenerCounter = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        val args = arrayOf<Any?>(this, provider, status, extras)
        val first = ListenerSeed.next()
        val second = ListenerSeed.next()
        val third = ListenerSeed.next()
        // This key pair sums to 0. The status Int is boxed into the array and read back through
        // Number.
        dispatch(second, 1424761108, first, args, ListenerSeed.next(), third, -1424761108)
    }

    companion object {
        private var listenerCounter = 1
        private var stateB = 0

        // Opaque selector: status updates are ignored, a location is delivered once and updates stop.
        @JvmStatic
        fun dispatch(saltA: Int, routeKey: Int, saltB: Int, args: Array<Any?>, saltC: Int, saltD: Int, routeMask: Int): Any? {
            val notKey = routeKey.inv()
            val mixA = (notKey or saltB).inv()
            val mixB = (notKey or routeMask).inv() or mixA
            val notMask = routeMask.inv()
            val mixC = (saltB.inv() or notKey or routeMask).inv() or (notKey or notMask or saltB).inv()
            val mixD = mixA or (notMask or routeKey).inv()
            val sum = routeKey + routeMask + saltA + -1696018712 * saltD + 2108813197 * saltC
            val square = sum * sum
            val check = routeKey * 362004572 - 1408384217 + routeMask * 362004174 + mixB * -398 + mixC * 199 +
                    mixD * 199 + saltA * 362004373 + saltD * -1290304248 + saltC * 155295761 + square * -60686336
            // A result other than 1 takes the status branch, which only casts the four arguments.
            // Exactly 1 takes the delivery branch below.
            if (212195308 * routeKey - 2121662464 + 1221732374 * routeMask + 1009537066 * mixB + mixC * -504768533 +
                -504768533 * mixD + 716963840 * saltA + 39845888 * saltD + 227278848 * saltC +
                -1705377792 * square + check * check * -1680474112 != 1
            ) {
                val target = args[0] as SingleLocationListener
                val provider = args[1] as String?
                (args[2] as Number).toInt()
                val extras = args[3] as Bundle?
                listenerCounter = (stateB + 83) % 128
                return null
            }
            val target = args[0] as SingleLocationListener
            val location = args[1] as Location?
            stateB = (listenerCounter + 0x6b) % 128
            // The sink receives the location before removeUpdates is called, so delivery happens
            // even if unregistering then fails. A null manager throws NullPointerException only
            // after delivery.
            target.listener.emit(location)
            val manager = LocationProvider.locationManager(target.owner)!!
            manager.removeUpdates(target)
            stateB = (listenerCounter + 0x29) % 128
            return null
        }
    }
}
