/*
 * Turns a CpuInfo into a three-entry map keyed by SlotRegistry values: the string pairs returned
 * by CpuInfo.dispatchCall, the pairs shared across all per-core lists, and each core's list with
 * the shared keys removed. build does the work in one pass: it groups the flattened core lists,
 * keeps the pairs whose copies match the core count, then strips those keys per core. Object-wide
 * counters are stepped throughout and persist between calls.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object CpuInfoMapper : (CpuInfo) -> Map<String, Any?> {
    /**
     * The bit expression equals counterC + 19. The map from build is returned only when counterC +
     * 103 is even, using the counters as build left them.
     */
    override fun invoke(cpuInfo: CpuInfo): Map<String, Any?> {
        val current = counterC
        counterB = (((current or 19) shl 1) - (current xor 19)) % 128
        val result = build(cpuInfo)
        val step = counterC + 103
        counterB = step % 128
        if (step % 2 != 0) throw NullPointerException()
        return result
    }

    private fun build(cpuInfo: CpuInfo): Map<String, Any?> {
        // The pool values are fetched in this order before the call.
        val poolA = ValueSource.nextValue()
        val poolB = ValueSource.nextValue()
        @Suppress("UNCHECKED_CAST")
        val parsed = CpuInfo.dispatchCall(
            ValueSource.nextValue(),
            ValueSource.nextValue(),
            360922648,
            poolB,
            -360922648,
            arrayOf<Any?>(cpuInfo),
            poolA,
        ) as List<Pair<String, String>>
        // coreCount is the number of per-core lists. With an empty commonInfo it is 0, so no group
        // matches and only the parsed entry can be non-empty.
        val coreCount = cpuInfo.commonInfo.size
        counterB = (counterC + 1) % 128
        // groupBy keys on the whole pair, so each distinct key-value pair collects every copy of
        // itself across all cores.
        val groups = cpuInfo.commonInfo
            .flatten()
            .groupBy {
                val step = counterC + 87
                counterB = step % 128
                if (step % 2 != 0) throw ArithmeticException("/ by zero")
                counterC = (counterB + 59) % 128
                it
            }
        counterB = (counterC + 45) % 128
        // Pairs that occur in every core's list.
        val commonPairs = groups
            .filter { (_, values) ->
                (values.size == coreCount).also { matched ->
                    if (matched) {
                        counterC = (counterB + 117) % 128
                        counterB = (counterC + 67) % 128
                    }
                }
            }
            .keys
            .map { key ->
                key.also {
                    counterC = (counterB + 9) % 128
                }
            }
        counterC = (counterB + 1) % 128
        // Only the keys of the common pairs survive, so in the example commonKeys is {a}.
        val commonKeys = commonPairs
            .map { (keyPart) ->
                counterB = (counterC + 119) % 128
                keyPart
            }
            .toSet()
        // Each core list drops every pair whose key is common, even a pair with a different value.
        // The example leaves [[(b,2)],[(b,3)]].
        val cleaned = cpuInfo.commonInfo
            .map { list ->
                list.filterNot {
                    counterB = (counterC + 5) % 128
                    (it.first in commonKeys).also { common ->
                        counterB = (counterC + if (common) 23 else 103) % 128
                    }
                }
            }
        // toMap keeps the last value for a repeated key, so duplicate keys collapse to one entry
        // in each of the three maps.
        return mapOf(
            SlotRegistry.InfoListSlot.getValue() to parsed.toMap(),
            SlotRegistry.SlotHolder50.getValue() to commonPairs.toMap(),
            SlotRegistry.PerCoreSlot.getValue() to cleaned
                .map {
                    it.toMap()
                        .also {
                            val current = counterC
                            counterB = ((current and 55) + (current or 55)) % 128
                        }
                }
        ).also {
            counterB = (counterC + 1) % 128
        }
    }

    private var counterD = 1
    private var counterC = 1
    private var counterB = 0
    private var counterA = 0

    /**
     * With counterA at 0, the expression equals 0 + 79, so counterD becomes 79. Property
     * initializers above run before this block.
     */
    init {
        val value = counterA
        counterD = (((value or 79) shl 1) - (value xor 79)) % 128
    }
}
