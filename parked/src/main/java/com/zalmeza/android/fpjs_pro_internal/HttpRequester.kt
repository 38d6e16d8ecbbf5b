/*
 * Declares the request contract, whose progress callbacks default to no-ops, plus a cached lookup
 * of the process uid.
 */
package com.zalmeza.android.fpjs_pro_internal

interface HttpRequester {

    fun request(
        parametersSource: ParamSource,
        connectTimeoutMs: Int?,
        readTimeoutMs: Int?,
        onRequestStarted: () -> Unit = {},
        onRequestCompleted: () -> Unit = {}
    ): ByteArrayHolder

    object ProcessUid {
        var uid: Int = 0
        var callCount = 0
        fun getUid(): Int {
            // The uid is read on the first call and then once every 7077349 calls. Other calls
            // reuse the cached value.
            if (callCount++ % 7077349 == 0) {
                uid = android.os.Process.myUid()
            }
            return uid
        }
    }
}
