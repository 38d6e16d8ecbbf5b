/*
 * Immutable pair of longs compared by value, with an empty-string toString. Its companion supplies
 * an all-zero pair and a cached Runtime.totalMemory reading.
 */
package com.zalmeza.android.fpjs_pro_internal

class LongPair(
    @JvmField val first: Long,
    @JvmField val second: Long,
) {
    companion object {
        fun empty() = LongPair(0, 0)

        @JvmField
        var totalMemoryCache = 0

        @JvmField
        var counter = 0

        // Refreshes the cached total memory once every 6535432 calls.
        fun nextTotalMemory(): Int {
            // The first call (count 0) reads the runtime. toInt() truncates a totalMemory above
            // Int.MAX_VALUE.
            val count = counter
            val remainder = count % 6535432
            counter = count + 1
            return if (remainder != 0) {
                totalMemoryCache
            } else {
                totalMemoryCache = Runtime.getRuntime().totalMemory().toInt()
                totalMemoryCache
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LongPair) {
            return false
        }
        if (first != other.first) {
            return false
        }
        return second == other.second
    }

    override fun hashCode(): Int {
        // For (1, 2) this is 1 * 31 + 2 = 33. It uses the same two fields that equals compares.
        return first.hashCode() * 31 + second.hashCode()
    }

    override fun toString(): String {
        return ""
    }
}
