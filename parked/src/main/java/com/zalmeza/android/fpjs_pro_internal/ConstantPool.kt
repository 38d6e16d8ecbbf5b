/*
 * Produces a CpuInfo by handing the held BuildInfo, inside an array, to BuildInfo.dispatch
 * together with values drawn from NoisePool. The companion separately keeps a shared call counter
 * and a cached process CPU time that elapsedCpuTime refreshes rarely.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.Process

internal class ConstantPool(private val buildInfo: BuildInfo) : Function0<CpuInfo> {
    companion object {
        @JvmField
        var callCount = 0
        @JvmField
        var cachedCpuTime = 0
        private const val VALUE_UPDATE_THRESHOLD = 5_402_544

        // Re-reads the CPU time only once every VALUE_UPDATE_THRESHOLD calls
        @JvmStatic
        fun elapsedCpuTime(): Int {
            // The count is read before it is incremented, so the refresh runs on the very first
            // call (count 0), then at counts 5,402,544, 10,805,088 and so on. Every call in
            // between returns the stale cached value.
            val shouldRefreshValue = callCount++ % VALUE_UPDATE_THRESHOLD == 0

            if (shouldRefreshValue) {
                // getElapsedCpuTime returns a Long in milliseconds, and toInt keeps only its low
                // 32 bits.
                cachedCpuTime = Process.getElapsedCpuTime().toInt()
            }

            return cachedCpuTime
        }
    }

    override fun invoke(): CpuInfo {
        // Calls into BuildInfo through its static dispatcher
        val first = NoisePool.next()
        val second = NoisePool.next()
        return BuildInfo.dispatch(
            NoisePool.next(),
            -195649704,
            first,
            195649704,
            second,
            NoisePool.next(),
            arrayOf<Any?>(buildInfo)
        ) as CpuInfo
    }
}
