/*
 * Produces a LocationInfo outcome. It checks the granted permissions and the enabled flag, then
 * tries a last-known location, and if none is found it asks for a current one within whatever is
 * left of maxAgeMillis. Each lookup passes a lambda over source to a helper method that
 * MethodResolver finds and that is invoked by reflection; that helper returns an Outcome, and a
 * failed one becomes null. Any exception thrown along the way is captured by runCatching and
 * converted by OutcomeConverter.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Location
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import java.lang.reflect.Method

class LocationFetcher(
    private val source: LocationSource,
    private val permissionChecker: LocationPermissionChecker,
    private val enabled: Boolean,
    private val maxAgeMillis: Long,
) {
    fun fetchLocationResult(): Outcome<LocationInfo, Throwable> {
        val result = runCatching {
            val permissions = permissionChecker.grantedPermissions()
            // With no permission granted, or when disabled, source is never touched. The info then
            // carries a null location and Timing.empty(), but it still reports the flag, the
            // permissions and the budget.
            val info = if (permissions.isEmpty() || !enabled) {
                LocationInfo(null, enabled, permissions, maxAgeMillis, Timing.empty())
            } else {
                // startMillis anchors both the recorded Timing and the remaining-budget
                // calculation below.
                val startMillis = System.currentTimeMillis()
                val lastLocation = fetchLastLocation(maxAgeMillis)
                if (lastLocation != null) {
                    LocationInfo(
                        lastLocation, enabled, permissions, maxAgeMillis,
                        Timing(startMillis, System.currentTimeMillis())
                    )
                } else {
                    // Only wait for a fresh location while some of the time budget is left
                    val remainingMillis = maxAgeMillis + startMillis - System.currentTimeMillis()
                    // Example: with maxAgeMillis 5000, a start at 1000 and a last-location lookup
                    // that ends at 3500, the remaining time is 2500, and that becomes the timeout
                    // for the current location. If the first lookup used up the whole 5000, no
                    // request is made and the location is null.
                    val location = if (remainingMillis > 0L) fetchCurrentLocation(remainingMillis) else null
                    LocationInfo(
                        location, enabled, permissions, maxAgeMillis,
                        Timing(startMillis, System.currentTimeMillis())
                    )
                }
            }
            SingletonSlot42(info)
        }
        // The Result, including any thrown exception, is converted into an outcome, and flatten
        // collapses the nested success into the single Outcome that is returned.
        return OutcomeConverter.flatten(OutcomeConverter.fromResult(result))
    }

    // Runs the block through the helper that is looked up reflectively
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private fun fetchCurrentLocation(timeoutMillis: Long): Location? {
        // The lambda ignores its argument. The helper receives it along with the timeout, two
        // false flags, the value 6 and null.
        val block: (Any?) -> Location? = { source.currentLocation() }
        val outcome = try {
            // The cache is consulted first, so the resolve arguments are evaluated only when
            // nothing is cached under that key.
            val method = MethodResolver.cached(1923807861) ?: MethodResolver.resolve(
                53 - java.lang.Long.signum(ViewConfiguration.getZoomControlsTimeout()),
                KeyEvent.keyCodeFromString("").toChar(),
                (ViewConfiguration.getFadingEdgeLength() shr 16) + 891,
                1910726067,
                false,
                "D8871",
                arrayOf<Class<*>>(
                    java.lang.Long.TYPE,
                    java.lang.Boolean.TYPE,
                    java.lang.Boolean.TYPE,
                    Function1::class.java,
                    java.lang.Integer.TYPE,
                    Any::class.java
                )
            )
            (method as Method).invoke(null, timeoutMillis, false, false, block, 6, null) as Outcome<Location?, Throwable>
        } catch (e: Throwable) {
            // Reflection wraps any exception thrown by the helper, so the cause is rethrown to
            // surface the original error, which then reaches runCatching in fetchLocationResult.
            throw e.cause ?: e
        }
        // A failed outcome gives null, which fetchLocationResult treats as no location found.
        return OutcomeDefaults.getOrDefault(outcome, null)
    }

    // Runs the block through the helper that is looked up reflectively
    @Suppress("UNCHECKED_CAST")
    private fun fetchLastLocation(timeoutMillis: Long): Location? {
        // The full maxAgeMillis budget goes to source.lastLocation and also to the helper as its
        // timeout.
        val block: (Any?) -> Location? = { source.lastLocation(timeoutMillis) }
        val outcome = try {
            // This uses the same cache key and helper signature as the current-location lookup.
            val method = MethodResolver.cached(1923807861) ?: MethodResolver.resolve(
                TextUtils.indexOf("", '0', 0) + 53,
                (TextUtils.indexOf("", '0', 0, 0) + 1).toChar(),
                (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 891,
                1910726067,
                false,
                "D8871",
                arrayOf<Class<*>>(
                    java.lang.Long.TYPE,
                    java.lang.Boolean.TYPE,
                    java.lang.Boolean.TYPE,
                    Function1::class.java,
                    java.lang.Integer.TYPE,
                    Any::class.java
                )
            )
            (method as Method).invoke(null, timeoutMillis, false, false, block, 6, null) as Outcome<Location?, Throwable>
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        return OutcomeDefaults.getOrDefault(outcome, null)
    }
}
