package com.zalmeza.android.fpjs_pro

import android.os.Process

class PackageNotAuthorized(requestId: String, errorDescription: String) :
    Error(requestId, errorDescription, null) {
    companion object {
        @JvmField
        var callCount: Int = 0

        @JvmField
        var cachedTid: Int = 0

        // Refreshes the cached thread id only once every 6134871 calls
        @JvmStatic
        fun currentTid(): Int {
            if (callCount++ % 6134871 == 0) {
                cachedTid = Process.myTid()
            }
            return cachedTid
        }
    }
}
