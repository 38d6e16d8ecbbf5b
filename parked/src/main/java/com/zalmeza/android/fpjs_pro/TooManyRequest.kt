/*
 * Defines an error for too many requests that passes its request id and optional description to
 * Error with a null third argument, plus a companion that holds counters, keys and tables for
 * string decoding. recordLongs joins two longs into one, boxes it through a Long method found by
 * reflection, and stores it in the map that MapProbe's component5 returns, under a key built by
 * decryptString. decryptString gets a length and a start index from static int methods that
 * MethodResolver caches or resolves. It then builds characters one by one, each as an offset from
 * the previous one, reading encodedBytes or encodedShorts backward. The init block runs initTables
 * before any decoding, so decodeString finds decodeTable non-null.
 */
package com.zalmeza.android.fpjs_pro

import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.zalmeza.android.fpjs_pro_internal.ClassProbe
import com.zalmeza.android.fpjs_pro_internal.DecodeState3
import com.zalmeza.android.fpjs_pro_internal.MapProbe
import com.zalmeza.android.fpjs_pro_internal.MethodResolver
import java.lang.reflect.Method

/**
 * Error reported when too many requests have been made.
 *
 * @param requestId request id.
 * @param errorDescription optional error description.
 * @see Error
 */
class TooManyRequest(requestId: String, errorDescription: String?) : Error(requestId, errorDescription, null) {

    /**
     * All state here is static and unsynchronized, so concurrent calls to recordLongs or
     * decryptString share and overwrite the same counters.
     */
    companion object {
        // 0xc388ec443cd3e81a as a signed long
        private const val XOR_MASK = -0x3c7713bbc32c17e6L

        /**
         * Source bytes for decodeString; it is set to an empty array by initTables, which the init
         * block calls first.
         */
        private var decodeTable: ByteArray? = null

        private var decodeOffset = 0

        private var encodedShorts: ShortArray? = null

        /**
         * decodeTick and decodeTock are updated from each other plus a constant, modulo 128, so
         * both always stay in 0..127.
         */
        private var decodeTick = 0

        private var decodeTock = 0

        /**
         * Set from recordSeed plus 49, modulo 128; with recordSeed at 1 it becomes 50.
         */
        private var recordTick = 0

        private var recordSeed = 0

        /**
         * offsetKey and lengthKey are XORed with XOR_MASK before they take part in index and
         * length arithmetic; charKey is passed unchanged to the step method.
         */
        private var offsetKey = 0

        private var lengthKey = 0

        private var charKey = 0

        /**
         * Starts as an empty, non-null array, so decryptString takes the byte-table branches
         * rather than the encodedShorts ones.
         */
        private var encodedBytes: ByteArray? = null

        init {
            initTables()
            decodeTick = 0
            decodeTock = 1
            recordTick = 0
            recordSeed = 1
            offsetKey = 1922448234
            lengthKey = 1020520575
            charKey = -67567427
            encodedBytes = byteArrayOf()
        }

        /**
         * Builds a string of param * 3 + 1 bytes. The first byte comes from key, and each later
         * byte lowers key by the next decodeTable entry starting at index param3 + 5. With param
         * 0, the loop returns after writing one byte taken from key alone, so decodeTable is not
         * read.
         */
        private fun decodeString(param: Int, param2: Int, param3: Byte): String {
            val index = param * 3
            var baseKey = param3 + 4
            var key = 105 - param2 * 3
            val data = decodeTable
            val result = ByteArray(index + 1)
            var i = -1
            // When the table is absent, key is lowered by baseKey once before the loop starts.
            if (data == null) {
                key += -baseKey
                i = -1
            }
            while (true) {
                i++
                result[i] = key.toByte()
                baseKey++
                if (i == index) {
                    // This String constructor uses 0 as the high byte, so each byte becomes a char
                    // in 0..255, with negative bytes read as unsigned.
                    return java.lang.String(result, 0).toString()
                }
                key += -data!![baseKey]
            }
        }

        /**
         * Combines both values into one long and hands it, together with a decoded key,
         * to a map method of [MapProbe] that is looked up by reflection.
         */
        @JvmStatic
        fun recordLongs(low: Long, high: Long) {
            recordTick = (recordSeed + 49) % 128
            // Places high in the upper 32 bits. Because low is not masked, a negative low also
            // flips those upper bits; for example, low 5 and high 1 give 0x100000005.
            val combined = low xor (high shl 32)
            ClassProbe::class.java.getField("").get(null)
            recordTick = (recordSeed + 49) % 128
            val boxed = try {
                val nameOut = arrayOfNulls<Any>(1)
                decryptString(
                    -1313198960 - View.resolveSize(0, 0),
                    (ExpandableListView.getPackedPositionType(0L) + 70).toShort(),
                    (ViewConfiguration.getPressedStateDuration() shr 16).toByte(),
                    953489358 - TextUtils.indexOf("", '0'),
                    -94 - (ViewConfiguration.getTouchSlop() shr 8),
                    nameOut
                )
                // Looks up a public method of java.lang.Long that takes a primitive long and
                // invokes it statically; its return value is the object stored in the map.
                val method = Long::class.javaObjectType.getMethod(nameOut[0] as String, Long::class.java)
                method.isAccessible = true
                method.invoke(null, combined)
            } catch (e: Throwable) {
                // Reflection wraps exceptions from the target, so the underlying cause is rethrown
                // when present, and the original throwable otherwise.
                throw e.cause ?: e
            }
            // Reads the singleton of the Kotlin object MapProbe; component5 on it supplies the
            // receiver for the Map call below.
            val instance = MapProbe::class.java.getField("INSTANCE").get(null)
            val map = try {
                val method = MapProbe::class.java.getMethod("component5")
                method.isAccessible = true
                method.invoke(instance)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val keyStart = -1313198955 - Process.getGidForName("")
            val threadTime = SystemClock.currentThreadTimeMillis()
            // The sign of the thread time plus 74, so a positive time gives 75 and zero gives 74.
            val keyShift = ((if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 74).toShort()
            // getDefaultSize with a zero measure spec (UNSPECIFIED mode) returns the given size,
            // so the mask is 0.
            val keyMask = View.getDefaultSize(0, 0).toByte()
            val keyStep = 953489290 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
            val scrollFriction = ViewConfiguration.getScrollFriction()
            // A positive scroll friction gives 1 - 99 = -98.
            val keyLength = (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) - 99
            val keyOut = arrayOfNulls<Any>(1)
            decryptString(keyStart, keyShift, keyMask, keyStep, keyLength, keyOut)
            val key = keyOut[0] as String
            try {
                // The decoded key goes in the first slot and the boxed long in the second,
                // matching the (Object, Object) signature looked up below.
                val args = arrayOfNulls<Any>(2)
                args[1] = boxed
                args[0] = key
                val nameOut = arrayOfNulls<Any>(1)
                decryptString(
                    (ViewConfiguration.getLongPressTimeout() shr 16) - 1313198952,
                    (KeyEvent.getDeadChar(0, 0) + 3).toShort(),
                    KeyEvent.getDeadChar(0, 0).toByte(),
                    953489353 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                    (ViewConfiguration.getMinimumFlingVelocity() shr 16) - 98,
                    nameOut
                )
                val method = Map::class.java.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                method.isAccessible = true
                method.invoke(map, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val tick = recordSeed + 49
            recordTick = tick % 128
            // recordTick is now 50 when recordSeed is 1, which is even, so the call returns
            // normally; an odd sum throws NullPointerException after the map has already been
            // updated.
            if (tick % 2 != 0) {
                throw NullPointerException()
            }
        }

        /** Decodes an obfuscated string and stores it in `out[0]`. */
        private fun decryptString(start: Int, shift: Short, mask: Byte, stepArg: Int, lengthArg: Int, out: Array<Any?>) {
            // The state object carries the read index, loop position and the current and previous
            // characters between this loop and the step method.
            val state = DecodeState3()
            val builder = StringBuilder()
            val lengthSeed = lengthKey
            val lengthArgs = arrayOfNulls<Any>(2)
            val lengthMethod: Any? = try {
                lengthArgs[1] = lengthSeed
                lengthArgs[0] = lengthArg
                // Returns the cached int-to-int method or null; on null the block below resolves
                // it with the same id and signature.
                MethodResolver.getCached(-231321594)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val intType = Int::class.java
            var length: Int = try {
                var method = lengthMethod
                if (method == null) {
                    val indexArg = (ViewConfiguration.getJumpTapTimeout() shr 16) + 52
                    val charArg = TextUtils.getOffsetBefore("", 0).toChar()
                    val actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    val sizeArg = 6122 - (if (actionTimeout < 0L) -1 else if (actionTimeout == 0L) 0 else 1)
                    val first = 0.toByte()
                    val second = (first + 1).toByte()
                    method = MethodResolver.resolve(
                        indexArg, charArg, sizeArg, -243271744, false,
                        decodeString(first.toInt(), second.toInt(), (-second).toByte()),
                        arrayOf<Class<*>>(intType, intType)
                    )
                }
                (method as Method).invoke(null, *lengthArgs) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // A length of -1 from the method means the real length must be read from the tables
            // below.
            val useBytes = if (length == -1) 1 else 0
            if (useBytes != 0) {
                // Each byte is passed through a resolved one-int method and collected into a fresh
                // array, leaving encodedBytes itself unchanged.
                var bytes = encodedBytes
                if (bytes != null) {
                    val size = bytes.size
                    val decoded = ByteArray(size)
                    decodeTick = (decodeTock + 85) % 128
                    for (j in 0 until size) {
                        decodeTock = (decodeTick + 51) % 128
                        val value = bytes[j]
                        val decodedByte = try {
                            val byteArgs = arrayOf<Any?>(value.toInt())
                            var method = MethodResolver.getCached(-1594425658)
                            if (method == null) {
                                val indexArg = TextUtils.lastIndexOf("", '0') + 53
                                val charArg = (Process.myPid() shr 22).toChar()
                                val uptime = SystemClock.uptimeMillis()
                                val sizeArg = (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1) + 5759
                                val first = 0.toByte()
                                val second = first
                                method = MethodResolver.resolve(
                                    indexArg, charArg, sizeArg, -1547740928, false,
                                    decodeString(first.toInt(), second.toInt(), (second - 1).toByte()),
                                    arrayOf<Class<*>>(intType)
                                )
                            }
                            (method as Method).invoke(null, *byteArgs) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        decoded[j] = decodedByte
                    }
                    bytes = decoded
                }
                if (bytes != null) {
                    val table = encodedBytes
                    val offsetSeed = offsetKey
                    // The table index comes from the same two-int method used for the length,
                    // applied to start and offsetKey.
                    val index: Int = try {
                        val offsetArgs = arrayOfNulls<Any>(2)
                        offsetArgs[1] = offsetSeed
                        offsetArgs[0] = start
                        var method = MethodResolver.getCached(-231321594)
                        if (method == null) {
                            val indexArg = View.combineMeasuredStates(0, 0) + 52
                            val charArg = (ViewConfiguration.getFadingEdgeLength() shr 16).toChar()
                            val sizeArg = 6121 - TextUtils.getTrimmedLength("")
                            val first = 0.toByte()
                            val second = (first + 1).toByte()
                            method = MethodResolver.resolve(
                                indexArg, charArg, sizeArg, -243271744, false,
                                decodeString(first.toInt(), second.toInt(), (-second).toByte()),
                                arrayOf<Class<*>>(intType, intType)
                            )
                        }
                        (method as Method).invoke(null, *offsetArgs) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The stored byte and the masked lengthKey are added and truncated to a byte,
                    // so the length here lies in -128..127 and only a positive result yields
                    // characters.
                    length = ((table!![index].toLong() xor XOR_MASK).toInt().toByte() +
                            (lengthKey.toLong() xor XOR_MASK).toInt()).toByte().toInt()
                } else {
                    // The short path indexes at start plus the masked offsetKey and truncates the
                    // sum to a short.
                    length = ((encodedShorts!![start + (offsetKey.toLong() xor XOR_MASK).toInt()].toLong() xor XOR_MASK)
                        .toInt().toShort() + (lengthKey.toLong() xor XOR_MASK).toInt()).toShort().toInt()
                }
            }
            // A zero or negative length skips decoding, and out[0] receives an empty string.
            if (length > 0) {
                // Reading begins near the far end of the data, since the loop below mostly walks
                // the index downward; adjust adds 1 when decodeTick + 7 is odd.
                val first = start + length - 2 + (offsetKey.toLong() xor XOR_MASK).toInt()
                val adjust: Int
                if (useBytes != 0) {
                    val tick = decodeTick + 7
                    decodeTock = tick % 128
                    adjust = if (tick % 2 != 0) 1 else 0
                } else {
                    adjust = 0
                }
                state.index = first + adjust
                val stepSeed = charKey
                // The step method receives (state, stepArg, charKey, builder); its result is cast
                // to StringBuilder and the current character is appended as the first output
                // character.
                val stepResult = try {
                    val stepArgs = arrayOfNulls<Any>(4)
                    stepArgs[3] = builder
                    stepArgs[2] = stepSeed
                    stepArgs[1] = stepArg
                    stepArgs[0] = state
                    val cached = MethodResolver.getCached(744981978)
                    ((if (cached == null) MethodResolver.resolve(
                        ExpandableListView.getPackedPositionGroup(0L) + 52,
                        (4874 - TextUtils.indexOf("", '0', 0)).toChar(),
                        9883 - (ViewConfiguration.getPressedStateDuration() shr 16), 791552540, false, "",
                        arrayOf<Class<*>>(Any::class.java, intType, intType, Any::class.java)
                    ) else cached) as Method).invoke(null, *stepArgs)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (stepResult as StringBuilder).append(state.current)
                state.previous = state.current
                // The XORed copy only decides whether fromBytes is set; the loop reads
                // encodedBytes directly.
                var bytes = encodedBytes
                if (bytes != null) {
                    val size = bytes.size
                    val decoded = ByteArray(size)
                    for (j in 0 until size) {
                        decoded[j] = (bytes[j].toLong() xor XOR_MASK).toInt().toByte()
                    }
                    bytes = decoded
                }
                val fromBytes: Int
                var position: Int
                if (bytes != null) {
                    fromBytes = 1
                    position = 1
                } else {
                    position = 1
                    fromBytes = 0
                }
                // Positions run from 1 to length - 1, which together with the first character
                // gives length characters. For example, length 3 yields the first character plus
                // positions 1 and 2.
                while (true) {
                    state.position = position
                    if (state.position >= length) {
                        break
                    }
                    if (fromBytes != 0) {
                        val tick = decodeTock + 31
                        decodeTick = tick % 128
                        val previous: Char
                        val mixed: Int
                        // On odd ticks the byte is ORed with the mask and shifted left, and the
                        // index stays put; on even ticks it is XORed, shift is added, and the
                        // index moves down by one.
                        if (tick % 2 != 0) {
                            val value = (encodedBytes!![state.index].toLong() or XOR_MASK).toInt().toByte()
                            previous = state.previous
                            mixed = value.toInt() shl shift.toInt()
                        } else {
                            val value = (encodedBytes!![state.index--].toLong() xor XOR_MASK).toInt().toByte()
                            previous = state.previous
                            mixed = value + shift
                        }
                        // Each character is the previous character's code plus the low byte of the
                        // mixed value XORed with mask, so one wrong step shifts every later
                        // character.
                        state.current = (previous.code + (mixed.toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        val value = (encodedShorts!![state.index--].toLong() xor XOR_MASK).toInt().toShort()
                        state.current = (state.previous.code + ((value + shift).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    position = state.position + 1
                }
            }
            // Results are returned through the one-element array, so callers cast out[0] to
            // String.
            out[0] = builder.toString()
        }

        /**
         * Called from the companion's init block before the other fields are set; it gives
         * decodeTable an empty array and sets decodeOffset.
         */
        @JvmStatic
        internal fun initTables() {
            decodeTable = byteArrayOf()
            decodeOffset = 104
        }
    }
}
