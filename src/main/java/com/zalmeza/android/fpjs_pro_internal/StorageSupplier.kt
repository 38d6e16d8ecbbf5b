/*
 * Supplies the system ActivityManager from the held Context, and its companion caches the
 * runtime's maximum heap size. invoke resets cycleCount from rotation, calls activityManager, and
 * then advances cycleCount again.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.app.ActivityManager
import android.content.Context
import kotlin.jvm.functions.Function0

internal class StorageSupplier(private val context: Context) : Function0<ActivityManager> {
    companion object {
        @JvmField
        var maxMemory = 0

        @JvmField
        var maxMemoryCallCount = 0

        private var instrumentationOffset = 6191297

        // Call counters feeding the parity guards below.
        private var rotation = 0
        private var cycleCount = 1

        // Returns the cached maximum heap size, refreshed once every instrumentationOffset calls.
        @JvmStatic
        fun getMaxMemory(): Int {
            val count = maxMemoryCallCount
            // instrumentationOffset must stay nonzero, since % by zero throws ArithmeticException.
            // With the count starting at 0, the first call refreshes the value.
            val remainder = count % instrumentationOffset
            maxMemoryCallCount = count + 1
            if (remainder != 0) {
                return maxMemory
            }
            maxMemory = Runtime.getRuntime().maxMemory().toInt()
            return maxMemory
        }
    }

    fun activityManager(): ActivityManager {
        val current = cycleCount
        rotation = ((current xor 0x21) + ((current and 0x21) shl 1)) % 128
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val next = rotation
        // (n and 0x15) + (n or 0x15) is rotation + 21. On the first call, cycleCount 125 gives
        // rotation 30 and step 51, which is odd, so no throw. rotation stays even on later calls,
        // so the step stays odd.
        val step = (next and 0x15) + (next or 0x15)
        cycleCount = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return manager
    }

    override fun invoke(): ActivityManager {
        cycleCount = (rotation + 125) % 128
        val manager = activityManager()
        val current = rotation
        cycleCount = ((current and 0x71) + (current or 0x71)) % 128
        return manager
    }
}
