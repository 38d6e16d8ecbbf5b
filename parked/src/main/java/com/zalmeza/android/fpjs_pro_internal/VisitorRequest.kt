/*
 * Builds the request body from a read of stored FingerprintRecord lists, with three outcomes. An
 * empty list gives a null body and Denied. A read error gives a null body and Pending. A non-empty
 * list gives a three-entry map and Allowed: a total from sumValues, an Int from dispatchCall fed
 * the records and four seeds, and under "el" one ten-field map per record. Those seeds come from
 * CallSeeds.nextSeed, not from this companion's own nextSeed.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.util.Random

internal class VisitorRequest private constructor(
    body: Map<String, Any>?,
    result: RequestSource.Result
) : RequestSource(
    SlotRegistry.VisitorKeySlot.decodeValue(),
    body,
    result
) {
    companion object {
        /**
         * Read and written only by nextSeed below; fromResult does not touch them.
         */
        var seedCalls = 0
        var cachedSeed = 0

        fun fromResult(
            visitorDataResult: StorageResult<List<FingerprintRecord>, RecordReader.ReadError>
        ): VisitorRequest {
            return when (visitorDataResult) {
                is SuccessResult -> {
                    // An empty list is Denied, which differs from a read error, where the result
                    // is Pending.
                    if (visitorDataResult.value.isEmpty()) {
                        VisitorRequest(
                            body = null,
                            result = RequestSource.Result.Denied
                        )
                    } else {
                        val datum = visitorDataResult.value
                        // Within each record's map, and in the body itself, entries keep the order
                        // in which they are written.
                        val body = mapOf(
                            SlotRegistry.IrisHolder.decodeValue() to datum.sumValues(),
                            SlotRegistry.MicaHolder.decodeValue() to datum.let { records ->
                                val firstSeed = CallSeeds.nextSeed()
                                // CallSeeds.nextSeed is called four times in this order:
                                // firstSeed, lastSeed, then the fourth and fifth arguments.
                                // lastSeed is drawn second but passed last.
                                val lastSeed = CallSeeds.nextSeed()
                                // The records go in as the single element of an array; a return
                                // that is not an Int throws ClassCastException out of fromResult.
                                dispatchCall(
                                    firstSeed,
                                    -102070740,
                                    102070740,
                                    CallSeeds.nextSeed(),
                                    CallSeeds.nextSeed(),
                                    arrayOf<Any>(records),
                                    lastSeed
                                ) as Int
                            },
                            "el" to datum.map { visitorData ->
                                mapOf(
                                    SlotRegistry.StateSlot63.decodeValue() to visitorData.visitorId,
                                    SlotRegistry.GravelHolder.decodeValue() to visitorData.deviceToken,
                                    SlotRegistry.StateSlot64.decodeValue() to visitorData.ipAddress,
                                    SlotRegistry.SlotHolder48.decodeValue() to visitorData.userAgent,
                                    SlotRegistry.Thistle.decodeValue() to visitorData.createdAt,
                                    SlotRegistry.Juniper.decodeValue() to visitorData.updatedAt,
                                    SlotRegistry.Iris.decodeValue() to visitorData.expiresAt,
                                    SlotRegistry.StateSlot49.decodeValue() to visitorData.platform,
                                    SlotRegistry.StateSlot48.decodeValue() to visitorData.locale,
                                    SlotRegistry.LoamHolder.decodeValue() to visitorData.timezone
                                )
                            }
                        )
                        // Allowed is reached only when the list has at least one record.
                        VisitorRequest(
                            body = body,
                            result = RequestSource.Result.Allowed
                        )
                    }
                }

                is ErrorResult -> {
                    // The ReadError is dropped.
                    VisitorRequest(
                        body = null,
                        result = RequestSource.Result.Pending
                    )
                }
            }
        }

        // Draws a new random seed once every 8470226 calls.
        fun nextSeed(): Int {
            // As in BatchEventRequest, the first call and every 8470226th call after it draw a new
            // seed; the calls in between return cachedSeed.
            val calls = seedCalls
            seedCalls = calls + 1
            if (calls % 8470226 != 0) {
                return cachedSeed
            }
            // A fresh Random with its default seed is built on each refresh; the result can be any
            // Int, including a negative one.
            cachedSeed = Random().nextInt()
            return cachedSeed
        }
    }
}
