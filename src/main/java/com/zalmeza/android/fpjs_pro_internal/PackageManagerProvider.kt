/*
 * Returns the PackageManager of the held Context and ignores the input; the companion keeps a
 * separate cached uptime counter.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.content.pm.PackageManager
import android.os.SystemClock

internal class PackageManagerProvider(private val context: Context): (Any) -> PackageManager {
    companion object {
        @JvmField
        var callCount: Int = 0
        @JvmField
        var cachedElapsedRealtime: Int = 0

        /**
         * Reads the clock only when callCount is a multiple of 7367748, so the first call reads it
         * and the next 7367747 calls return that value truncated to Int.
         */
        @JvmStatic
        fun getElapsedRealtimeInt(): Int {
            if (callCount % 7367748 == 0) {
                cachedElapsedRealtime = SystemClock.elapsedRealtime().toInt()
            }
            callCount++
            return cachedElapsedRealtime
        }
    }

    fun provide(input: Any): PackageManager {
        return context.packageManager
    }

    override fun invoke(input: Any): PackageManager {
        return provide(input)
    }
}
