package com.zalmeza.android.fpjs_pro

import android.os.SystemClock

class InvalidProxyIntegrationHeaders(requestId: String, errorDescription: String?) :
    Error(requestId, errorDescription, null) {
    companion object {
        @JvmField
        var callCounter = 0

        @JvmField
        var elapsedRealtime: Int = 0

        // Refreshes the cached uptime only once every 7748455 calls
        @JvmStatic
        fun getElapsedRealtime(): Int {
            if (callCounter++ % 7748455 == 0) {
                elapsedRealtime = SystemClock.elapsedRealtime().toInt()
            }
            return elapsedRealtime
        }
    }
}
