/*
 * Declares storage that writes and reads named byte blobs through SafeResult, where a failed read
 * is either a missing file or denied access; the companion caches the process id on a fixed call
 * count.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.Process
import kotlin.Unit

internal interface AccessHolder {
    fun writeFile(data: ByteArray, name: String): SafeResult<Unit, Throwable>

    fun readFile(name: String): SafeResult<ByteArray, AccessError>

    sealed class AccessError {
        object Missing : AccessError()
        object Denied : AccessError()

        companion object {
            @JvmField
            var cachedPid = 0

            @JvmField
            var pidReads = 0

            // Re-reads the pid only once every 9784174 calls.
            @JvmStatic
            fun currentPid(): Int {
                // The counter starts at 0, so the first call reads the real pid, calls 2 through
                // 9784174 return the cached value, and call 9784175 reads it again.
                val reads = pidReads
                pidReads = reads + 1
                if (reads % 9784174 != 0) {
                    return cachedPid
                }
                cachedPid = Process.myPid()
                return cachedPid
            }
        }
    }
}
