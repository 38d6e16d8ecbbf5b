/*
 * Stores a Clock.now() moment as the timestamp of a FingerprintRecord when called as a no-argument
 * function. invoke and sample draw four TimestampKeySource values and pass them with the writer to
 * dispatch. dispatch runs fallbackDispatch, which writes the record, or dispatchState, which calls
 * dispatch again with sample's constants. qualityTier and processorTime live in the companion, so
 * each path's parity checks depend on all earlier calls across every instance.
 */
package com.zalmeza.android.fpjs_pro_internal

import kotlin.jvm.internal.Lambda

internal class TimestampStateWriter(private val record: FingerprintRecord) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        // The array holds only the writer, matching the Lambda arity of 0. The fourth draw feeds
        // tail, and key plus mask is 1 here and 0 in sample.
        val bytes = arrayOf<Any>(this)
        var sum = TimestampKeySource.next()
        var product = TimestampKeySource.next()
        var xor = TimestampKeySource.next()
        return dispatch(
            TimestampKeySource.next(),
            sum,
            xor,
            product,
            bytes,
            -16675087,
            16675088
        )
    }
    fun sample() {
        val bytes = arrayOf<Any>(this)
        var sum = TimestampKeySource.next()
        var product = TimestampKeySource.next()
        var xor = TimestampKeySource.next()
        dispatch(
            TimestampKeySource.next(),
            sum,
            xor,
            product,
            bytes,
            77852286,
            -77852286
        )
    }
    companion object {
        private var qualityTier = 1
        private var processorTime = 0
        private fun dispatchState(t: Array<Any>): Any? {
            val self = t[0] as TimestampStateWriter
            val v1 = processorTime
            // step equals processorTime + 35, because (a xor b) + 2(a and b) equals a + b. From
            // processorTime 0 it is 35, which is odd, so the else path runs.
            val step = (v1 xor 35) + ((v1 and 35) shl 1)
            qualityTier = step % 128
            val unit: Any
            if (step % 2 == 0) {
                val bytes = arrayOf<Any>(self)
                val v2 = TimestampKeySource.next()
                val v3 = TimestampKeySource.next()
                val v4 = TimestampKeySource.next()
                dispatch(
                    TimestampKeySource.next(),
                    v2,
                    v4,
                    v3,
                    bytes,
                    77852286,
                    -77852286
                )
                unit = Unit
                throw ArithmeticException()
            } else {
                val bytes = arrayOf<Any>(self)
                val v2 = TimestampKeySource.next()
                val v3 = TimestampKeySource.next()
                val v4 = TimestampKeySource.next()
                dispatch(
                    TimestampKeySource.next(),
                    v2,
                    v4,
                    v3,
                    bytes,
                    77852286,
                    -77852286
                )
                unit = Unit
            }
            val v8 = qualityTier
            // Reduces to qualityTier + 47, using whatever value the nested dispatch left. A
            // qualityTier of 35 gives 82, which is even, so Unit is returned and processorTime
            // becomes 82.
            val next = (((v8 xor 47) or (v8 and 47)) shl 1) - (-((v8.inv() and 47) or (v8 and (47).inv()))).inv() - 1
            processorTime = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return unit
        }
        private fun fallbackDispatch(t: Array<Any>): Any? {
            val self = t[0] as TimestampStateWriter
            val v1 = qualityTier
            // Since inv(x) is −x − 1, step equals qualityTier + 61. From qualityTier 1 it is 62,
            // which is even and leads to the else branch.
            val step = (v1 and 61) - (v1 or 61).inv() - 1
            processorTime = step % 128
            return if (step % 2 != 0) {
                // On an odd step the timestamp is still written before the exception leaves the
                // method.
                self.record.timestamp = Clock.now()
                throw NullPointerException()
            } else {
                self.record.timestamp = Clock.now()
                val v2 = qualityTier
                // Reduces to qualityTier + 121. With qualityTier 1 it is 122, which is even, so
                // null is returned and processorTime becomes 122.
                val next = (((v2 xor 121) or (v2 and 121)) shl 1) - ((v2.inv() and 121) or (v2 and (121).inv()))
                processorTime = next % 128
                if (next % 2 == 0) null else throw ArithmeticException()
            }
        }

        // Opaque predicate: either records the timestamp or routes back through itself.
        @JvmStatic
        fun dispatch(
            tail: Int,
            first: Int,
            third: Int,
            second: Int,
            t: Array<Any>,
            key: Int,
            mask: Int
        ): Any? {
            // Arithmetic wraps in 32-bit Int, and only a result of exactly 1 reaches
            // dispatchState. The array is passed unchanged to whichever helper runs.
            val notKey = key.inv()
            val notMask = mask.inv()
            val either = notKey or notMask
            val wide = first.inv() or notKey
            val low = (either or first).inv() or (wide or mask).inv()
            val mixed = (first or notKey).inv() or either.inv()
            val high = wide.inv() or (notMask or key).inv()
            val sum = key + mask + second + 783392123 * third + -786872706 * tail
            val square = sum * sum
            val poly = key * 375823119 + 1642083618 + mask * 375823682 + low * 563 + mixed * 1126 + high * 563 +
                second * 375824245 + third * -117547465 + tail * 763984278 + square * -763691008
            if (-1525980173 * key + 1729888256 + 218870266 * mask + low * 1744850439 + -805266418 * mixed +
                1744850439 * high + 1963720704 * second + -1731985408 * third + -471334912 * tail +
                -600899584 * square + poly * poly * 1830354944 != 1
            ) {
                return fallbackDispatch(t)
            }
            return dispatchState(t)
        }

    }
}
