/*
 * Supplies the system ActivityManager from the held Context, and its companion caches the
 * runtime's free heap size for callers of getFreeMemory. invoke and activityManager share two
 * companion counters, which each call advances and tests for parity before returning the service.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.app.ActivityManager
import android.content.Context
import kotlin.jvm.functions.Function0

internal class ActivitySupplier(private val context: Context) : Function0<ActivityManager> {
    companion object {
        // Call counters feeding the parity guards below.
        private var rotation = 0
        private var cycleCount = 1

        @JvmField
        var freeMemory = 0

        @JvmField
        var freeMemoryCallCount = 0

        // Returns the cached free heap size, refreshed once every 5687853 calls.
        @JvmStatic
        fun getFreeMemory(): Int {
            // Counting starts at 0, so the first call and every 5687853rd call after it refresh
            // the value. A direct read of the field before the first call sees 0.
            val count = freeMemoryCallCount
            val remainder = count % 5687853
            freeMemoryCallCount = count + 1
            if (remainder != 0) {
                return freeMemory
            }
            freeMemory = Runtime.getRuntime().freeMemory().toInt()
            return freeMemory
        }
    }

    fun activityManager(): ActivityManager {
        val step = rotation + 95
        cycleCount = step % 128
        if (step % 2 == 0) {
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            throw NullPointerException()
        }
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val current = rotation
        cycleCount = (((current or 1) shl 1) - (current xor 1)) % 128
        return manager
    }

    override fun invoke(): ActivityManager {
        val current = cycleCount
        // (c and 0x7d) + (c or 0x7d) is cycleCount + 125. From 1 this gives 126, which is even;
        // activityManager then sees 126 + 95 = 221 and invoke's last step is 251, both odd, so the
        // first call returns without throwing.
        val step = (current and 0x7d) + (current or 0x7d)
        rotation = step % 128
        if (step % 2 != 0) {
            activityManager()
            throw NullPointerException()
        }
        val manager = activityManager()
        val next = rotation + 125
        cycleCount = next % 128
        if (next % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        return manager
    }
}
