/*
 * Records a Clock.now() moment as recordedAt on a FingerprintRecord when called as a one-argument
 * function. invoke and route draw four MemoryKeySource values and pass them to dispatch, along
 * with constants and an array of the writer and its argument. dispatch either writes the record or
 * draws once more and re-enters itself with route's constants. The companion counters are shared
 * across all instances.
 */
package com.zalmeza.android.fpjs_pro_internal

import kotlin.jvm.internal.Lambda

class MemoryStateWriter internal constructor(private val record: FingerprintRecord) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val bytes = arrayOf<Any?>(this, p1)
        // Arguments are evaluated left to right, so the third draw feeds third and the fourth
        // feeds fourth. key plus mask is 1 here and 0 in route.
        var sum = MemoryKeySource.next()
        var andCount = MemoryKeySource.next()
        return dispatch(
            -206322940, MemoryKeySource.next(), sum,
            andCount, bytes, MemoryKeySource.next(), 206322941
        )
    }
    fun route(i: Int) {
        val bytes = arrayOf<Any?>(this, i)
        var sum = MemoryKeySource.next()
        var andCount = MemoryKeySource.next()
        dispatch(
            791046115, MemoryKeySource.next(), sum, andCount, bytes, MemoryKeySource.next(),
            -791046115
        )
    }
    companion object {
        private var branchTier = 0
        private var qualityTier = 1
        @JvmField
        var fetchHour = 0
        @JvmField
        var deviceTier = 0

        // Total memory, refreshed only once every 9750218 calls.
        @JvmStatic
        fun totalMemory(): Int {
            val i = fetchHour
            // Counter 0 refreshes the cache, and counters 1 through 9750217 reuse it. toInt cuts
            // the Long from totalMemory to its low 32 bits.
            val mod = i % 9750218
            fetchHour += 1
            val result = if (mod == 0) {
                deviceTier = Runtime.getRuntime().totalMemory().toInt()
                deviceTier
            } else {
                deviceTier
            }
            return result
        }

        // Opaque predicate: either records the time or routes back through itself.
        @JvmStatic
        fun dispatch(
            key: Int,
            third: Int,
            first: Int,
            second: Int,
            t: Array<Any?>,
            fourth: Int,
            mask: Int
        ): Any? {
            val low = (key.inv() or mask or first).inv()
            val notFirst = first.inv()
            val mixed = (mask.inv() or key).inv() or (notFirst or key).inv()
            val high = (notFirst or mask).inv()
            val sum = key + mask + second + -1568348280 * third + 1617068012 * fourth
            val square = sum * sum
            val poly = key * -973781596 + 539565670 + mask * -973779706 + low * 945 + mixed * -945 + high * 945 +
                second * -973780651 + third * 424585256 + fourth * 537576796 + square * 1078394880
            if (-430874860 * key - 739508224 + 1544986862 * mask + low * 987930861 + -987930861 * mixed +
                987930861 * high + 557056000 * second + -1885339648 * third + 1743781888 * fourth +
                858456064 * square + poly * poly * 192741376 != 1
            ) {
                val self = t[0] as MemoryStateWriter
                (t[1] as Number).toInt()
                val v1 = qualityTier
                val lowBits = v1 and 65
                val highBits = (v1 xor 65) or lowBits
                // Reduces to (qualityTier + 65) % 128, because (a xor b) + 2(a and b) equals a +
                // b. The initial qualityTier of 1 gives 66.
                branchTier = ((lowBits xor highBits) + ((highBits and lowBits) shl 1)) % 128
                self.record.recordedAt = Clock.now()
                val v2 = qualityTier
                // Equals (qualityTier + 35) % 128 and overwrites the value set before the record
                // write.
                branchTier = ((v2 xor 36) + ((v2 and 36) shl 1) - 1) % 128
                return null
            } else {
                val self = t[0] as MemoryStateWriter
                val value = t[1]
                // Both results are discarded, but this draw still consumes a MemoryKeySource
                // value, which shifts the values the nested dispatch receives.
                MemoryKeySource.next()
                System.identityHashCode(self)
                val bytes = arrayOf<Any?>(self, (value as Number).toInt())
                val v6 = MemoryKeySource.next()
                val v7 = MemoryKeySource.next()
                dispatch(
                    791046115, MemoryKeySource.next(), v6, v7, bytes, MemoryKeySource.next(), -791046115
                )
                val unit = Unit
                // Built from the branchTier left by the nested call.
                qualityTier = (branchTier + 53) % 128
                return unit
            }
        }

    }
}
