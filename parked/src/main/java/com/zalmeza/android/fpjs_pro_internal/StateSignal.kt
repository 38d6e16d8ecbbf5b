/*
 * Builds Signal values that report a data state either as success with a status code or as an
 * error without one. It also holds helpers that decode strings and store a packed pair of longs in
 * a shared map. from maps an Outcome to a StateSignal. storePair packs its two arguments and boxes
 * the result through a reflected static method of java.lang.Long. It then puts that value into a
 * map obtained from MapRegistry under a decoded key. decodeInto and decodeBytes produce the names
 * these reflective lookups need, and decodeBytes reads the companion's byte table, which initTable
 * must set first.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import java.lang.reflect.Method

/**
 * The constructor is private, so instances come only from from(), and every instance passes the
 * same SingletonSlot39 value to Signal.
 */
class StateSignal private constructor(
    statusCode: Int?,
    status: Signal.Status,
) : Signal(SlotRegistry.SingletonSlot39.value(), statusCode, status) {

    companion object {
        private var table: ByteArray? = null
        private var tableSeed = 0

        /**
         * Companion initializers run in text order, so this runs after table and tableSeed get
         * their defaults and those defaults cannot overwrite what initTable sets.
         */
        init {
            initTable()
        }

        private var decodeSeed = 0
        private var decodeState = 1
        private var pairSeed = 0
        private var pairState = 1
        private val keyC = '\u3f1c'
        private val keyD = '\u0d4c'
        private val keyA = '\u9c43'
        private val keyB = '\ufbdf'

        private var initSeed = 1
        private var initState = 0

        init {
            // initSeed starts at 1, so step is 30 and initState becomes 30; the even step lets
            // class loading finish without an exception.
            val step = initSeed + 29
            initState = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }

        /**
         * Each output byte is the previous one minus the next table byte, starting from 110 -
         * offset * 2 and reading from index start * 2 + 4; the result holds size * 2 + 1 bytes.
         * For offset 1 the first byte is 108, and table bytes 3 then 2 would give 105 and 103.
         */
        private fun decodeBytes(offset: Int, start: Byte, size: Short): String {
            var value = 110 - offset * 2
            val source = table
            var cursor = start * 2 + 4
            val last = size * 2
            val bytes = ByteArray(last + 1)
            if (source == null) {
                value = last + -cursor
                cursor++
            }
            var index = 0
            while (true) {
                bytes[index] = value.toByte()
                val nextIndex = index + 1
                if (index == last) {
                    // Each byte becomes a char with a zero high byte
                    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                }
                // source!! throws when table is null, so for any size above zero initTable must
                // have run first.
                value += -source!![cursor]
                cursor++
                index = nextIndex
            }
        }

        /**
         * input must be non-null and hold an even number of chars, since each step reads
         * chars[position] and chars[position + 1]. length must not exceed that count, because the
         * result is the first length decoded chars.
         */
        private fun decodeInto(input: String?, length: Int, output: Array<Any?>) {
            val step = decodeState + 55
            decodeSeed = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            val source: CharArray? = if (input != null) {
                input.toCharArray().also { decodeState = (decodeSeed + 15) % 128 }
            } else {
                null
            }
            val chars = source!!
            val state = DecodeState()
            val decoded = CharArray(chars.size)
            state.position = 0
            val buf = CharArray(2)
            while (true) {
                var position = state.position
                if (position >= chars.size) {
                    break
                }
                buf[0] = chars[position]
                position++
                buf[1] = chars[position]
                // sum starts at 58224 and drops by 40503 after each of sixteen rounds. The new
                // buf[1] comes from buf[1], a mix of buf[0], sum and keyA, buf[0] shifted right by
                // 5, and keyB. buf[0] is then updated the same way from the new buf[1], keyC and
                // keyD.
                var sum = 58224
                var round = 0

                // Sixteen rounds over each pair of chars
                while (round < 16) {
                    decodeState = (decodeSeed + 101) % 128
                    val c = buf[1]
                    val b = buf[0]
                    val mixed = (b.code + sum) xor
                        ((b.code shl 4) + (keyA.code.toLong() xor 0x36f5f3f27ccac06aL).toInt().toChar().code)
                    val shifted = b.code ushr 5
                    val intType = Int::class.java
                    val low: Char = try {
                        val args = arrayOf<Any?>(c.code, mixed, shifted, keyB.code)
                        // Both halves share this cache key and a parameter list of four ints; the
                        // static method's return value must be a Char or the cast fails.
                        val method = MethodCache.lookup(1873422872) ?: run {
                            val first = Color.blue(0) + 51
                            val second = TextUtils.indexOf("", "", 0, 0).toChar()
                            val third = TextUtils.indexOf("", "", 0) + 6070
                            val seed = tableSeed.toByte()
                            MethodCache.resolve(
                                first,
                                second,
                                third,
                                1826852318,
                                false,
                                decodeBytes(seed.toInt(), seed, seed.toShort()),
                                arrayOf<Class<*>>(intType, intType, intType, intType)
                            )
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Exceptions from inside the reflected method arrive wrapped, so the cause
                        // is rethrown; a throwable with no cause is rethrown itself.
                        throw e.cause ?: e
                    }
                    buf[1] = low
                    val high0 = buf[0]
                    val mixedLow = (low.code + sum) xor
                        ((low.code shl 4) + (keyC.code.toLong() xor 0x36f5f3f27ccac06aL).toInt().toChar().code)
                    val shiftedLow = low.code ushr 5
                    val high: Char = try {
                        val args = arrayOf<Any?>(high0.code, mixedLow, shiftedLow, keyD.code)
                        val method = MethodCache.lookup(1873422872) ?: run {
                            val elapsedRealtime = SystemClock.elapsedRealtime()
                            val first = 52 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)
                            val second = (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar()
                            val third = 6070 - (ViewConfiguration.getScrollBarSize() shr 8)
                            val seed = tableSeed.toByte()
                            MethodCache.resolve(
                                first,
                                second,
                                third,
                                1826852318,
                                false,
                                decodeBytes(seed.toInt(), seed, seed.toShort()),
                                arrayOf<Class<*>>(intType, intType, intType, intType)
                            )
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    buf[0] = high
                    sum -= 40503
                    round++
                }
                val current = state.position
                decoded[current] = buf[0]
                decoded[current + 1] = buf[1]
                try {
                    val args = arrayOf<Any?>(state, state)
                    // Nothing else in this loop moves state.position, so this call, which receives
                    // the DecodeState twice, must advance it; otherwise the loop would keep
                    // processing the same pair.
                    val method = MethodCache.lookup(-1763771246) ?: run {
                        val first = View.MeasureSpec.makeMeasureSpec(0, 0) + 52
                        val second = ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 57216).toChar()
                        val third = Drawable.resolveOpacity(0, 0) + 6479
                        val seed = tableSeed
                        val seedByte = seed.toByte()
                        MethodCache.resolve(
                            first,
                            second,
                            third,
                            -1785242796,
                            false,
                            decodeBytes((seed + 1).toByte().toInt(), seedByte, seedByte.toShort()),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            output[0] = String(decoded, 0, length)
        }

        @JvmStatic
        fun initTable() {
            // This resets both the table that decodeBytes reads and the seed that supplies
            // decodeBytes' offset, start and size arguments.
            table = byteArrayOf()
            tableSeed = 0
        }

        // Stores the packed value in a shared map under a decoded key
        @JvmStatic
        fun storePair(a: Long, b: Long) {
            // b shl 32 moves the low 32 bits of b into the upper half and xor merges in a. For a =
            // 5 and b = 3 the packed value is 0x300000005, while a negative a also flips the upper
            // bits.
            val packed = a xor (b shl 32)
            ReflectionAnchor::class.java.getField("").get(null)
            pairSeed = (pairState + 121) % 128
            pairState = (pairSeed + 59) % 128
            // The boxing method is found on java.lang.Long by a decoded name with one primitive
            // long parameter and invoked statically with the packed value.
            val boxedLong = try {
                val args = arrayOf<Any?>(packed)
                val nameLength = 7 - TextUtils.getCapsMode("", 0, 0)
                val name = arrayOfNulls<Any>(1)
                decodeInto("", nameLength, name)
                val valueOf = Long::class.javaObjectType.getMethod(name[0] as String, Long::class.java)
                valueOf.isAccessible = true
                valueOf.invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val registry = MapRegistry::class.java.getField("").get(null)
            val map = try {
                val getter = MapRegistry::class.java.getMethod("")
                getter.isAccessible = true
                getter.invoke(registry)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // getMirror returns '0' unchanged because it has no mirrored form, so keyLength is 48
            // - 45 = 3.
            val keyLength = AndroidCharacter.getMirror('0').code - 45
            val key = arrayOfNulls<Any>(1)
            decodeInto("", keyLength, key)
            val keyName = key[0] as String
            try {
                val args = arrayOf<Any?>(keyName, boxedLong)
                val elapsedRealtime = SystemClock.elapsedRealtime()
                // elapsedRealtime is positive once the device has been up for any time, so
                // methodLength is normally 4 - 1 = 3.
                val methodLength = 4 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)
                val methodName = arrayOfNulls<Any>(1)
                decodeInto("", methodLength, methodName)
                // The map method is found by a decoded name with two Object parameters and is
                // called on the MapRegistry map with the key name and the boxed long.
                val putMethod = Map::class.java.getMethod(
                    methodName[0] as String,
                    Any::class.java,
                    Any::class.java
                )
                putMethod.isAccessible = true
                putMethod.invoke(map, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val step = pairSeed + 43
            pairState = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun from(result: Outcome<out DataState, out Throwable>): StateSignal {
            pairState = (pairSeed + 9) % 128
            return when (result) {
                is SuccessResult -> {
                    val state = result.value
                    val signal = StateSignal(state.toStatusCode(), Signal.Status.Success)
                    // The signal is already built when the parity of pairSeed + 29 is checked, and
                    // only an odd step returns it.
                    val step = pairSeed + 29
                    pairState = step % 128
                    if (step % 2 == 0) {
                        throw NullPointerException()
                    }
                    signal
                }
                is ErrorResult -> StateSignal(null, Signal.Status.Error)
            }
        }
    }
}
