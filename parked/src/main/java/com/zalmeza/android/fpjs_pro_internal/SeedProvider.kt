/*
 * Builds one item list per location provider and appends each non-null one to a shared mutable
 * list. invoke delegates to collect. collect asks LocationProviders for the provider names of the
 * collector's location source and looks up each provider's location. It turns that result into an
 * Outcome through a reflected static mapping, then passes the location, provider name and index to
 * LocationCollector.buildItems. The branchSeed and branchState counters sit in the companion, so
 * all instances share them.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Location
import android.os.SystemClock
import android.text.AndroidCharacter
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.zalmeza.android.fpjs_pro.ApiKeyNotFound
import com.zalmeza.android.fpjs_pro.InvalidProxyIntegrationHeaders
import java.lang.reflect.Method

internal class SeedProvider(
    private val context: LocationCollector,
    private val index: Int,
    private val items: MutableList<ItemList>
) : (Any) -> Unit {

    override operator fun invoke(item: Any) {
        val state = branchSeed
        // (a or b) * 2 - (a xor b) equals a + b, so next is state + 95; from branchSeed 0 it gives
        // 95, with parity 1.
        val next = ((state or 0x5f) shl 1) - (state xor 0x5f)
        branchState = next % 128
        val parity = next % 2
        collect(item)
        if (parity == 0) {
            throw NullPointerException()
        }
        val current = branchState
        branchSeed = ((current and 0x45) + (current or 0x45)) % 128
    }

    fun collect(item: Any) {
        val state = branchState
        branchSeed = (((state or 0x37) shl 1) - (state xor 0x37)) % 128
        val sourceArgs = arrayOf<Any?>(LocationCollector.locationSource(context))
        // The result is cast to List and each element later to String, so a non-String entry fails
        // with a ClassCastException.
        val providers = LocationProviders.call(
            -1454105378,
            ApiKeyNotFound.cachedInt(),
            ApiKeyNotFound.cachedInt(),
            sourceArgs,
            ApiKeyNotFound.cachedInt(),
            ApiKeyNotFound.cachedInt(),
            1454105381
        ) as List<*>
        val iterator = providers.iterator()
        branchState = (branchSeed + 95) % 128

        // Look up a location for every provider and add the built items
        while (iterator.hasNext()) {
            branchSeed = (branchState + 95) % 128
            val provider = iterator.next() as String
            try {
                // On a cache miss the method is resolved from values computed by platform calls;
                // the char adds the sign of uptimeMillis (-1, 0 or 1) to 23406. The method takes
                // no parameters and is invoked on item before each lookup.
                val method = MethodCache.lookup(-1851883575) ?: run {
                    val first = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 52
                    val uptimeMillis = SystemClock.uptimeMillis()
                    MethodCache.resolve(
                        first,
                        ((if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 23406).toChar(),
                        1298 - AndroidCharacter.getMirror('0').code,
                        -1831348209,
                        false,
                        "component5",
                        arrayOf<Class<*>>()
                    )
                }
                (method as Method).invoke(item)
            } catch (e: Throwable) {
                // Reflection wraps the target's exception in an InvocationTargetException, so its
                // cause is rethrown; a throwable with no cause is rethrown itself.
                throw e.cause ?: e
            }
            // A throwing lookup becomes Result.failure instead of escaping, so one provider's
            // error does not end the loop and still flows on to the mapping and buildItems.
            val lookup: Result<Any?> = try {
                Result.success<Any?>(LocationCollector.locationSource(context).lookupLocation(provider))
                    .also { branchSeed = (branchState + 51) % 128 }
            } catch (e: Throwable) {
                Result.failure(e)
            }
            val outcome = lookup.toOutcome()
            val mapped = try {
                // The resolved method is static, invoked with a null receiver and one Outcome. Its
                // value, or the default null, becomes the Location passed to buildItems.
                val method = MethodCache.lookup(-166787173) ?: run {
                    val first = 52 - View.resolveSize(0, 0)
                    val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    MethodCache.resolve(
                        first,
                        ((if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 28658).toChar(),
                        1303 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                        -179920803,
                        false,
                        "",
                        arrayOf<Class<*>>(Outcome::class.java)
                    )
                }
                (method as Method).invoke(null, outcome) as Outcome<*, *>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val args = arrayOf<Any?>(context, mapped.valueOrDefault(null) as Location?, provider, index)
            val first = InvalidProxyIntegrationHeaders.cachedValue()
            val second = InvalidProxyIntegrationHeaders.cachedValue()
            val third = InvalidProxyIntegrationHeaders.cachedValue()
            val built = LocationCollector.buildItems(
                args,
                InvalidProxyIntegrationHeaders.cachedValue(),
                second,
                third,
                -73378026,
                first,
                73378027
            ) as ItemList?
            try {
                // This uses the same cache key as the call before the lookup, so item receives the
                // same no-argument call again after buildItems.
                val method = MethodCache.lookup(-1851883575) ?: run {
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    MethodCache.resolve(
                        (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 51,
                        (MotionEvent.axisFromString("") + 23408).toChar(),
                        1250 - View.combineMeasuredStates(0, 0),
                        -1831348209,
                        false,
                        "component5",
                        arrayOf<Class<*>>()
                    )
                }
                (method as Method).invoke(item)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // A null from buildItems adds nothing, so a provider may leave no entry in items.
            if (built != null) {
                val current = branchSeed
                // (a xor b) + ((a and b) shl 1) equals a + b, so step is branchSeed + 103; built
                // is added on both paths, including before the exception.
                val step = (current xor 0x67) + ((current and 0x67) shl 1)
                branchState = step % 128
                if (step % 2 == 0) {
                    items.add(built)
                    throw NullPointerException()
                }
                items.add(built)
            }
        }
    }

    companion object {
        private var branchSeed = 0
        private var branchState = 1

        @JvmField
        var totalMemory = 0

        @JvmField
        var memoryCalls = 0

        // Refreshes the cached total memory once every 6370753 calls
        @JvmStatic
        fun currentTotalMemory(): Int {
            val calls = memoryCalls
            // The count is read before it is incremented, so call 0 refreshes, calls 1 to 6370752
            // return the cached value, and call 6370753 refreshes again.
            val remainder = calls % 6370753
            memoryCalls = calls + 1
            if (remainder != 0) {
                return totalMemory
            }
            // toInt keeps only the low 32 bits of the byte count, so a heap above Int.MAX_VALUE
            // bytes wraps around.
            totalMemory = Runtime.getRuntime().totalMemory().toInt()
            return totalMemory
        }
    }
}
