/*
 * Turns a throwable's stack trace into text with one frame per line, and caches the process uid on
 * a fixed call count.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.Process

internal object StackTraceFormatter {

    @JvmField
    var uidReads = 0

    @JvmField
    var cachedUid = 0

    /**
     * A failed or null stack trace read yields an empty string, and null frames are dropped before
     * joining.
     */
    fun format(throwable: Throwable): String = (runCatching {
        throwable.stackTrace
    }.toSafeResult().getOrDefault(null) ?: emptyArray()).filterNotNull()
        .joinToString("\n", transform = StackLineFormatter)

    // Re-reads the uid only once every 6505812 calls.
    @JvmStatic
    fun currentUid(): Int {
        val reads = uidReads
        uidReads = reads + 1
        if (reads % 6505812 != 0) {
            return cachedUid
        }
        cachedUid = Process.myUid()
        return cachedUid
    }
}
