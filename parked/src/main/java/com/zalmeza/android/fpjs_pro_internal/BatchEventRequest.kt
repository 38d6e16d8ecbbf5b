/*
 * Turns the outcome of reading stored event-log entries into a RequestSource whose key comes from
 * SlotRegistry. A successful read becomes one two-entry map per event, holding its identifier and
 * its payload, with an Allowed result. A failed read becomes null events with a Pending result.
 * The companion also keeps a call counter that decides when a cached seed is refreshed from the
 * elapsed-realtime clock.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.SystemClock

internal class BatchEventRequest private constructor (
    fingerprintingEvents: List<Map<String, Any>>?,
    result: RequestSource.Result,
) : RequestSource(
    SlotRegistry.SingletonSlot31.decodeValue(),
    fingerprintingEvents,
    result,
) {

    companion object {
        /**
         * Companion state shared by every caller of nextSeed; cachedSeed stays 0 until nextSeed
         * first runs.
         */
        var seedCalls = 0
        var cachedSeed = 0

        // Refreshes the cached seed once every 8201621 calls.
        fun nextSeed(): Int {
            // Calls start at 0, so the very first call refreshes (0 % 8201621 == 0), as do calls
            // 8201621, 16402442 and so on; every other call returns the cached value.
            val calls = seedCalls
            seedCalls = calls + 1
            if (calls % 8201621 != 0) {
                return cachedSeed
            }
            // elapsedRealtime is a Long of milliseconds since boot; toInt keeps only the low 32
            // bits, so past about 24.8 days of uptime the seed can come out negative.
            cachedSeed = SystemClock.elapsedRealtime().toInt()
            return cachedSeed
        }

        fun fromResult(
            eventsResult: StorageResult<List<EventLog.Event>, Throwable>
        ): BatchEventRequest {
            return when (eventsResult) {
                is SuccessResult -> {
                    // An empty event list still maps to an empty list and counts as Allowed.
                    BatchEventRequest(
                        fingerprintingEvents = eventsResult.value.map { event ->
                            mapOf(
                                SlotRegistry.StateSlot47.decodeValue() to event.identifier,
                                SlotRegistry.SlotHolder50.decodeValue() to event.payload,
                            )
                        },
                        result = RequestSource.Result.Allowed,
                    )
                }
                is ErrorResult -> {
                    // The Throwable is dropped.
                    BatchEventRequest(
                        fingerprintingEvents = null,
                        result = RequestSource.Result.Pending
                    )
                }
            }
        }
    }
}
