/*
 * Looks up the connectivity system service from the held Context and returns it, or null when the
 * lookup does not yield a ConnectivityManager; the input is ignored.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.net.ConnectivityManager
import android.os.SystemClock

internal class ConnectivityManagerProvider(private val context: Context): (Any) -> ConnectivityManager? {

    companion object {
        @JvmField
        var callCount: Int = 0
        @JvmField
        var cachedElapsedRealtime: Int = 0

        /**
         * Reads the clock only when callCount is a multiple of 6882391; the first call, at count
         * 0, reads it and the next 6882390 calls return that cached value. The Long uptime is
         * truncated to Int.
         */
        @JvmStatic
        fun getElapsedRealtimeInt(): Int {
            if (callCount % 6882391 == 0) {
                cachedElapsedRealtime = SystemClock.elapsedRealtime().toInt()
            }
            callCount++
            return cachedElapsedRealtime
        }
    }


    fun provide(input: Any): ConnectivityManager? {
        return context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    }

    override fun invoke(input: Any): ConnectivityManager? {
        return provide(input)
    }
}
