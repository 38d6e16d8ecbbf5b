package com.zalmeza.android.fpjs_pro

import android.os.Process

class PackageNotAuthorized(requestId: String, errorDescription: String) :
    Error(requestId, errorDescription, null) {
    companion object {
        @JvmField
        var callCount: Int = 0

        @JvmField
        var cachedTid: Int = 0

        // Returns the calling thread's own id
        @JvmStatic
        fun currentTid(): Int {
            return Process.myTid()
        }
    }
}
