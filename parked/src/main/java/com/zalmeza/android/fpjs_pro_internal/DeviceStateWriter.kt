/*
 * Writes a state value and a Clock.now() moment into a FingerprintRecord when called as a
 * one-argument function. invoke and route draw four StateKeySource values, pack the writer and its
 * argument into an array and hand them to dispatch. dispatch runs either dispatchState, which does
 * the write, or fallbackDispatch, which re-enters dispatch with route's constants. branchTier and
 * qualityTier live in the companion, so every instance advances the same counters.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.Process
import kotlin.jvm.internal.Lambda

internal class DeviceStateWriter(private val record: FingerprintRecord) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(state: Any?): Any? {
        val bytes = arrayOf<Any?>(this, state)
        // Draw order is fixed: the first three values feed first, second and third, and the
        // fourth, drawn inside the call, feeds tail. Here key plus mask is 0, while route's
        // constants sum to 1.
        var sum = StateKeySource.next()
        var product = StateKeySource.next()
        var xor = StateKeySource.next()
        return dispatch(StateKeySource.next(), -745719554, 745719554, sum, product, xor, bytes)
    }
    fun route(i: Int) {
        val bytes = arrayOf<Any?>(this, i)
        var sum = StateKeySource.next()
        var product = StateKeySource.next()
        var xor = StateKeySource.next()
        dispatch(
            StateKeySource.next(), 1204243595,
            -1204243594, sum, product, xor, bytes
        )
    }
    companion object {
        private var branchTier = 0
        private var qualityTier = 1
        @JvmField
        var deviceTier = 0
        @JvmField
        var processorTime = 0

        // Elapsed CPU time, refreshed only once every 7433031 calls.
        @JvmStatic
        fun elapsedCpuTime(): Int {
            val i = processorTime
            // Counter 0 gives mod 0 and refreshes the cache, and counters 1 through 7433030 reuse
            // it. toInt keeps only the low 32 bits of the Long from getElapsedCpuTime.
            val mod = i % 7433031
            processorTime += 1
            val result = if (mod == 0) {
                deviceTier = Process.getElapsedCpuTime().toInt()
                deviceTier
            } else {
                deviceTier
            }
            return result
        }
        private fun dispatchState(t: Array<Any?>): Any? {
            val self = t[0] as DeviceStateWriter
            // A null or non-Number argument fails at this cast before any counter moves.
            val state = (t[1] as Number).toInt()
            val v1 = branchTier
            // These lines reduce to qualityTier = (branchTier + 79) % 128, since (a and b) + (a or
            // b) equals a + b. From branchTier 0 this gives 79.
            val shifted = (v1 or 79) shl 1
            val negated = -(v1 xor 79)
            qualityTier = ((shifted and negated) + (shifted or negated)) % 128
            self.record.state = state
            self.record.capturedAt = Clock.now()
            val v2 = qualityTier
            // step equals qualityTier + 35. With 79 it is 114, which is even, so null is returned
            // and branchTier becomes 114.
            val lowBits = v2 and 35
            val highBits = (v2 xor 35) or lowBits
            val step = (lowBits and highBits) + (highBits or lowBits)
            branchTier = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            return null
        }
        private fun fallbackDispatch(t: Array<Any?>): Any? {
            val self = t[0] as DeviceStateWriter
            val state = t[1]
            val v1 = qualityTier
            val lowBits = v1 and 105
            val highBits = (v1 xor 105) or lowBits
            // Reduces to (qualityTier + 105) % 128, since 2(a or b) − (a xor b) equals a + b. The
            // initial qualityTier of 1 gives 106.
            branchTier = (((lowBits or highBits) shl 1) - (highBits xor lowBits)) % 128
            val bytes = arrayOf<Any?>(self, (state as Number).toInt())
            val v2 = StateKeySource.next()
            val v3 = StateKeySource.next()
            val v4 = StateKeySource.next()
            dispatch(
                StateKeySource.next(), 1204243595, -1204243594, v2, v3, v4, bytes
            )
            val unit = Unit
            val v8 = qualityTier
            val low = v8 and 63
            val high = (v8 xor 63) or low
            // step equals qualityTier + 63, read after the nested dispatch has run.
            val step = (low xor high) + ((high and low) shl 1)
            branchTier = step % 128
            if (step % 2 != 0) {
                throw ArithmeticException()
            }
            return unit
        }

        // Opaque predicate: picks the step to run from the key, mask and seed values.
        @JvmStatic
        fun dispatch(
            tail: Int,
            key: Int,
            mask: Int,
            first: Int,
            second: Int,
            third: Int,
            t: Array<Any?>
        ): Any? {
            // Every term wraps in 32-bit Int arithmetic, so the test compares a wrapped value with
            // 1. Any other value goes to fallbackDispatch, and exactly 1 goes to dispatchState.
            val notKey = key.inv()
            val low = (notKey or mask).inv()
            val wide = notKey or mask.inv()
            val mixed = (mask or key).inv() or (wide or first).inv()
            val high = first.inv() or wide
            val sum = mask + key + second + 1134938392 * third + -1730424158 * tail
            val square = sum * sum
            val poly = mask * 1914917686 + 639827133 + key * 1914918628 + low * -942 + mixed * -471 + high * 471 +
                second * 1914918157 + third * -1451741640 + tail * -1338016710 + square * -1605042176
            if (1345404558 * mask + 1061748736 + -382549644 * key + 1727954202 * low + -1283506547 * mixed +
                1283506547 * high + -1666056192 * second + 1924136960 * third + 748945408 * tail +
                912850944 * square + poly * poly * -230752256 != 1
            ) {
                return fallbackDispatch(t)
            }
            return dispatchState(t)
        }

    }
}
