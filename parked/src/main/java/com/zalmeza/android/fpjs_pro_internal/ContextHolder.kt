/*
 * Turns an item into an ItemList. It reads the last location from LocationCollector's location
 * source for the held collector, invokes on the item a method that MethodCache returns for a fixed
 * id or resolves under the name "component5", then hands collector, location, the TimestampSlot
 * value and the index to LocationCollector.buildItems. invoke wraps build and steps branchSeed and
 * branchState, companion counters that every instance shares. The companion also keeps a cached
 * process uid and a cached random value, each refreshed on its first call and then on a fixed call
 * period.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.zalmeza.android.fpjs_pro.InvalidProxyIntegrationHeaders
import java.lang.reflect.Method
import java.util.Random

class ContextHolder internal constructor(
    private val context: LocationCollector,
    private val index: Int,
) : (Any) -> ItemList? {

    fun build(item: Any): ItemList? {
        // The parity of branchSeed + 53 picks one of two paths: with branchSeed 0 the step is 53,
        // which is odd, so the path after this block runs and branchState becomes 53.
        val step = branchSeed + 53
        branchState = step % 128
        if (step % 2 == 0) {
            // Get location
            val location = LocationCollector.locationSource(context).lastLocation()
            try {
                // A cached Method is reused when lookup finds the id, and resolve runs only on a
                // miss.
                val method = MethodCache.lookup(-1851883575)
                    ?: MethodCache.resolve(
                        52 - View.resolveSizeAndState(0, 0, 0),
                        (23407 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toChar(),
                        TextUtils.indexOf("", "") + 1250,
                        -1831348209,
                        false,
                        "component5",
                        arrayOf<Class<*>>()
                    )
                (method as Method).invoke(item)
            } catch (e: Throwable) {
                // Method.invoke wraps whatever the item's method throws in
                // InvocationTargetException, so rethrowing the cause lets callers see the original
                // exception.
                throw e.cause ?: e
            }
            val args = arrayOf<Any?>(context, location, SlotRegistry.TimestampSlot.value(), index)
            // cachedValue is read four times, and the reads go to buildItems in a shuffled order:
            // the inline fourth read comes first among them, followed by second, third and then
            // first.
            val first = InvalidProxyIntegrationHeaders.cachedValue()
            val second = InvalidProxyIntegrationHeaders.cachedValue()
            val third = InvalidProxyIntegrationHeaders.cachedValue()
            val result = LocationCollector.buildItems(
                args,
                InvalidProxyIntegrationHeaders.cachedValue(),
                second,
                third,
                -73378026,
                first,
                73378027
            ) as ItemList?
            // Counter-driven branch that always fails with ArithmeticException
            @Suppress("DIVISION_BY_ZERO")
            val unreachable = 72 / 0
            return result
        }
        // Get location
        val location = LocationCollector.locationSource(context).lastLocation()
        try {
            val method = MethodCache.lookup(-1851883575)
                ?: MethodCache.resolve(
                    (KeyEvent.getMaxKeyCode() shr 16) + 52,
                    (KeyEvent.normalizeMetaState(0) + 23407).toChar(),
                    1250 - TextUtils.indexOf("", "", 0, 0),
                    -1831348209,
                    false,
                    "component5",
                    arrayOf<Class<*>>()
                )
            (method as Method).invoke(item)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val args = arrayOf<Any?>(context, location, SlotRegistry.TimestampSlot.value(), index)
        val first = InvalidProxyIntegrationHeaders.cachedValue()
        val second = InvalidProxyIntegrationHeaders.cachedValue()
        val third = InvalidProxyIntegrationHeaders.cachedValue()
        // The cast is to ItemList?, so a null from buildItems passes through and any other type
        // raises ClassCastException.
        return LocationCollector.buildItems(
            args,
            InvalidProxyIntegrationHeaders.cachedValue(),
            second,
            third,
            -73378026,
            first,
            73378027
        ) as ItemList?
    }

    /**
     * Sets branchState from branchSeed before build runs, then derives the next seed from the
     * state that build left behind.
     */
    override operator fun invoke(item: Any): ItemList? {
        branchState = (branchSeed + 65) % 128
        val result = build(item)
        val state = branchState
        // ((s or 0x4f) shl 1) - (s xor 0x4f) equals s + 79, so a state of 53 gives next 132 and
        // branchSeed 4.
        val next = ((state or 0x4f) shl 1) - (state xor 0x4f)
        branchSeed = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return result
    }

    companion object {
        private var branchSeed = 0
        private var branchState = 1

        @JvmField
        var uidCalls = 0

        @JvmField
        var uid = 0

        // Refreshes the cached uid once every 7384957 calls
        @JvmStatic
        fun currentUid(): Int {
            // The remainder is taken before the count is incremented, so the first call, with
            // uidCalls 0, reads Process.myUid, and the next 7384956 calls return the cached uid.
            val calls = uidCalls
            val remainder = calls % 7384957
            uidCalls = calls + 1
            if (remainder != 0) {
                return uid
            }
            uid = android.os.Process.myUid()
            return uid
        }

        @JvmField
        var invocationCount = 0

        @JvmField
        var randomValue = 0

        private var instrumentationOffset = 7142667

        // Returns a cached random value, refreshed once every instrumentationOffset calls.
        @JvmStatic
        fun getRandomValue(): Int {
            val count = invocationCount
            // remainder is 0 on the first call and on every 7142667th after it. Only those calls
            // draw a new value, in 0 until 1829503484.
            val remainder = count % instrumentationOffset
            invocationCount = count + 1
            if (remainder != 0) {
                return randomValue
            }
            // Each refresh builds a new Random instance for its single draw.
            randomValue = Random().nextInt(1829503484)
            return randomValue
        }
    }
}
