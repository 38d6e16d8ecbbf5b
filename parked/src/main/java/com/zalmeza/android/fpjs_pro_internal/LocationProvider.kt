/*
 * Collects the device's last known locations, one per platform provider plus one from the fused
 * location client, and reduces each to its provider name and its age in milliseconds. locations is
 * the public entry and falls back to an empty list when the request reports location disabled or
 * any step fails. Each platform call runs inside safe, so a failing call gives its default instead
 * of throwing.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import com.google.android.gms.location.LocationServices
import java.lang.reflect.Method
import kotlin.jvm.functions.Function1

class LocationProvider(private val context: Context, private val locationManager: LocationManager?) {

    @SuppressLint("MissingPermission")
    private fun providers(): List<LocationEntry> {
        // A null manager or provider list throws inside the block and gives an empty list, and
        // providers with no valid last location are dropped by mapNotNull.
        return safe(emptyList()) { locationManager!!.allProviders!!.filterNotNull() }.mapNotNull { lastLocation(it) }
    }

    @SuppressLint("MissingPermission")
    private fun lastLocation(provider: String): LocationEntry? {
        return entryOf(safe(null) { locationManager!!.getLastKnownLocation(provider) }, provider)
    }

    // Locations that fail the validity check are dropped.
    private fun entryOf(location: Location?, provider: String): LocationEntry? {
        if (location == null || !isValidLocation(location)) return null
        return LocationEntry(provider, elapsedSince(location))
    }

    private fun elapsedSince(location: Location): Long {
        // Both clocks count nanoseconds since boot, so dividing by 1000000 gives milliseconds; a
        // fix 2500000000 ns old gives 2500.
        return safe(0L) { (SystemClock.elapsedRealtimeNanos() - location.elapsedRealtimeNanos) / 1000000 }
    }

    @SuppressLint("MissingPermission")
    private fun fusedLocation(): LocationEntry? {
        val location = safe<Location?>(null) {
            val client1 = LocationServices.getFusedLocationProviderClient(context)!!
            val holder = BlockingValue<Location?>()
            // An unsuccessful task hands null to the holder, so fusedLocation returns null, not an
            // error.
            client1.lastLocation.addOnCompleteListener { holder.complete(if (it.isSuccessful) it.result else null) }
            holder.await(null)
        }
        return entryOf(location, LocationSource.Fused.providerName())
    }

    fun locations(h: LocationRequest): List<LocationEntry> {
        return runCatching {
            // Throwing here sends a disabled-location request to the same empty-list default as
            // any failure.
            if (!h.locationEnabled) throw Exception()
            providers() + listOfNotNull(fusedLocation())
        }.toSafeResult().getOrDefault(emptyList())
    }

    // Runs the block through the guarded call looked up in the method cache; failures inside the block yield the default.
    @Suppress("UNCHECKED_CAST")
    private fun <T> safe(default: T, block: (Any?) -> T): T {
        val result = try {
            val method = MethodCache.find(1923807861) ?: MethodCache.load(
                52, '\u0000', 891, 1910726067, false, "",
                arrayOf<Class<*>>(
                    java.lang.Long.TYPE,
                    java.lang.Boolean.TYPE,
                    java.lang.Boolean.TYPE,
                    Function1::class.java,
                    Integer.TYPE,
                    Any::class.java
                )
            )
            (method as Method).invoke(null, 0L, false, false, block, 7, null) as SafeResult<T>
        } catch (e: Throwable) {
            // Reflective invoke wraps exceptions from the target, so the underlying cause is
            // rethrown when present.
            throw e.cause ?: e
        }
        return result.getOrDefault(default)
    }
}
