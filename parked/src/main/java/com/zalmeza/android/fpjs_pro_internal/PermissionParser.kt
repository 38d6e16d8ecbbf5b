/*
 * Extracts key and value pairs from a string with a decoded regex and turns them into permission
 * entries, and also gives the calling thread's id.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.Process

object PermissionParser {

    @JvmStatic
    fun parse(string: String): ProbeResult<List<PermissionEntry>, Throwable> {
        // A bad pattern fails the whole parse, but an entry that fails to build is skipped on its
        // own.
        return runCatching {
            val regex = Regex(SlotRegistry.StateSlot11.decodeValue())

            regex.findAll(string)
                .map { it.destructured }
                .mapNotNull { (key, value) ->
                    runCatching { PermissionEntry(key, value) }
                        .toProbeResult()
                        .getOrDefault(null)
                }
                .toList()
        }.toProbeResult()
    }

    @JvmField
    var cachedTid: Int = 0

    @JvmField
    var tidCounter = 0

    // Returns the calling thread's own id.
    @JvmStatic
    fun nextTid(): Int {
        return Process.myTid()
    }
}
