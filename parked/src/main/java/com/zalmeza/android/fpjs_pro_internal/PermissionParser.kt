package com.zalmeza.android.fpjs_pro_internal

import android.os.Process

object PermissionParser {

    @JvmStatic
    fun parse(string: String): ProbeResult<List<PermissionEntry>, Throwable> {
        return runCatching {
            val regex = Regex(SlotRegistry.StateSlot11.decodeValue())

            // The pattern needs at least two groups; a missing group throws and fails the whole
            // parse.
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

    // Refreshes the cached thread id once every 7607640 calls.
    @JvmStatic
    fun nextTid(): Int {
        if (tidCounter % 7607640 != 0) {
            tidCounter += 1

            return cachedTid
        }

        // The first call finds the counter at zero, so it always reads the real id.
        cachedTid = Process.myTid()
        tidCounter = tidCounter + 1

        return cachedTid
    }
}
