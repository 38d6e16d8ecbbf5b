/*
 * Returns the package name from the held Context's application info and ignores the input.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.os.Process

internal class PackageNameProvider(private val context: Context): (Any) -> String {
    companion object {
        @JvmField
        var callCount: Int = 0
        @JvmField
        var cachedElapsedRealtime: Int = 0

        /**
         * Caches the process id from Process.myPid(), not the uptime; it is refreshed only when
         * callCount is a multiple of 7285367, starting with the first call.
         */
        @JvmStatic
        fun getElapsedRealtimeInt(): Int {
            if (callCount % 7285367 == 0) {
                cachedElapsedRealtime = Process.myPid()
            }
            callCount++
            return cachedElapsedRealtime
        }
    }

    fun provide(input: Any):  String {
        return context.applicationInfo.packageName
    }

    override fun invoke(input: Any): String {
        return provide(input)
    }
}
