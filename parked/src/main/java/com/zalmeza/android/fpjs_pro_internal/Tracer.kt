/*
 * Returns total device memory as a callable by filling an ActivityManager.MemoryInfo from the
 * owner's activity manager. The companion caches uptime on a fixed call count.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.app.ActivityManager
import android.os.SystemClock

internal class Tracer(private val owner: StorageResult) : () -> Long {
    override fun invoke(): Long = totalMemory()

    fun totalMemory(): Long {
        val memInfo = ActivityManager.MemoryInfo()

        // A null activity manager throws here, before totalMem is read.
        owner.activityManager!!.let { manager ->
            manager.getMemoryInfo(memInfo)
        }

        return memInfo.totalMem
    }

    companion object {
        @JvmField
        var cachedUptime = 0

        @JvmField
        var uptimeReads = 0

        // Re-reads the uptime only once every 5125858 calls.
        @JvmStatic
        fun currentUptime(): Int {
            val reads = uptimeReads
            uptimeReads = reads + 1
            if (reads % 5125858 != 0) {
                return cachedUptime
            }
            // Only the low 32 bits of the uptime milliseconds are kept.
            cachedUptime = SystemClock.uptimeMillis().toInt()
            return cachedUptime
        }
    }
}
