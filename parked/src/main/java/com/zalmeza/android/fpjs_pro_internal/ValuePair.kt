/*
 * ValuePair keeps an optional start timestamp and an optional end, where the end is the start plus
 * a span, and duration() reports how far the end lies beyond the current TimestampUtils timestamp.
 * The companion builds pairs through startingNow and of, and also holds verifyIntegrity, which
 * uses the given Context to reach objects by reflection. The type, method and field names for that
 * reflection come from two private decoders, decodeBlocks and decodeStream. Those decoders in turn
 * call helper methods fetched from MethodCache and advance shared CipherState or StreamState
 * cursors. verifyIntegrity walks an array of entries, turns each into a parsed object and compares
 * values read from it with two expected objects. It always answers with a four-slot array whose
 * slot 3 differs from slot 1 only after a match.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.lang.reflect.Method

/**
 * Class which holds timing information: a start timestamp, measured by [TimestampUtils.currentTimestamp],
 * and the timestamp at which the time span ends.
 * @param start timestamp which represents start
 * @param end timestamp which represents end
 */
class ValuePair private constructor(
    private val start: Long?,
    private val end: Long?
) {
    /**
     * Returns the time left until [end], measured against the current timestamp,
     * or null when either of them is unknown.
     */
    fun duration(): Long? {
        // The result is end minus now, so it turns negative once the end has passed: with end 5000
        // and now 5300 it returns -300.
        val endValue = end
        if (endValue != null) {
            // currentTime may return null, and then the method returns null even though an end is
            // known.
            val now = currentTime()
            if (now != null) {
                return endValue - now
            }
        }
        // Reached when end is null or the current timestamp is unavailable. end is null when of
        // received a null span or a null start.
        return null
    }

    /**
     * The companion's fields are process-wide. Every decoding call and every factory call reads
     * and writes the same nameTable and counters, with no locking around them.
     */
    companion object {
        /**
         * This is the byte table decodeName subtracts from. initNameTable replaces it with an
         * empty array during companion initialisation, so it is non-null from then on.
         */
        private var nameTable: ByteArray? = null
        private var nameTableKey = 0

        /**
         * Runs when the companion is first touched. It runs before any decodeName call can read
         * nameTable.
         */
        init {
            initNameTable()
        }

        // Bookkeeping counters; their parity keeps the guarded branches below from being taken.
        private var decodeCounter = 0
        /**
         * Every assignment to these four counters is reduced modulo 128 from non-negative inputs,
         * so once written they stay within 0..127. None of them feeds any returned value.
         */
        private var decodeParity = 1
        private var factoryCounter = 0
        private var factoryParity = 1

        /**
         * The second pair of keys drives the second half of each decodeBlocks round. The first
         * pair, below, drives the first half. Each shift key is widened to Long, xored with a
         * fixed 64-bit constant and cut back to its low 16 bits before use.
         */
        private val secondShiftKey = '\u0bad'
        private val secondMixKey = '\ua8a8'
        private val firstShiftKey = '\uccc6'
        private val firstMixKey = '\uebfc'
        /**
         * decodeStream xors this with another fixed 64-bit constant, giving the mask applied to
         * every helper result.
         */
        private val streamKey = -6562117855219791156L

        /**
         * Builds a string of lengthUnit*3+1 characters. The first byte is start+108, and each
         * later byte is the previous one minus the next table byte, read from index 4-2*offset
         * onward. Every call site passes lengthUnit 0, so last is 0. The loop then stores one byte
         * and returns a one-character string before it reads the table.
         */
        private fun decodeName(offset: Int, start: Int, lengthUnit: Byte): String {
            val table = nameTable
            var current = start + 108
            // The table cursor starts at 4 - 2*offset. With offset 0, any read would begin at
            // index 4.
            var position = 4 - offset * 2
            val last = lengthUnit * 3
            val bytes = ByteArray(last + 1)
            var index = -1
            // initNameTable leaves the table non-null, so this branch is skipped after companion
            // initialisation.
            if (table == null) {
                var next = position
                next++
                current = -position + current
                position = next
                index = -1
            }
            // index starts at -1 so the first increment lands on slot 0. The exit test comes
            // before the table read, which is why a last of 0 never touches the table.
            while (true) {
                index++
                bytes[index] = current.toByte()
                if (index == last) {
                    // Masking with 0xFF maps each byte to a char in 0..255. A byte stored from a
                    // value such as 200 reads back as -56, and masking restores 200.
                    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xFF).toChar() })
                }
                // Only reached when more than one character is wanted. Each step walks one byte
                // further into the table.
                val delta = table!![position]
                position++
                current = -delta + current
            }
        }

        // Decrypts the text two characters at a time in 16 rounds and stores the first [length] characters in out[0].
        private fun decodeBlocks(text: String, length: Int, out: Array<Any?>) {
            // text must have an even length because every pass reads the pair at the cursor and
            // the one after it. length must not exceed the text length, or the final String
            // constructor throws StringIndexOutOfBoundsException.
            decodeParity = (decodeCounter + 103) % 128
            val chars = text.toCharArray()
            // state.index is the only cursor of the outer loop. The shown code never increments it
            // directly. It moves only through the helper invoked with state at the end of each
            // pass, so the loop depends on that call to finish.
            val state = CipherState()
            val decoded = CharArray(chars.size)
            state.index = 0
            // The block holds one character pair. block[0] is the left half and block[1] is the
            // right half, both replaced in place during the rounds.
            val block = CharArray(2)
            while (true) {
                var position = state.index
                if (position >= chars.size) {
                    break
                }
                val tick = decodeCounter + 69
                decodeParity = tick % 128
                // sum starts at 58224 and drops by 40503 after each of the 16 rounds, wrapping as
                // an Int. After round one it is 17721; after round two it is -22782.
                var sum = 58224
                if (tick % 2 == 0) {
                    block[0] = chars[position]
                    block[0] = chars[position % 0]
                } else {
                    // Copies the pair at the cursor into the block. Only the local position is
                    // bumped here, so state.index still points at the first character of the pair.
                    block[0] = chars[position]
                    position++
                    block[1] = chars[position]
                }
                // Each round first replaces the right half from itself, a mix of the left half
                // with sum and the first keys, and the left half shifted right by 5. It then
                // replaces the left half the same way from the new right half and the second keys.
                // The order matters because the second step reads the value the first step
                // produced.
                for (round in 0 until 16) {
                    val right = block[1]
                    val left = block[0]
                    // mixed is (left + sum) xor ((left shl 4) + the low 16 bits of the key-derived
                    // constant). All of it is computed on char codes widened to Int.
                    val mixed = (left.code + sum) xor
                        ((left.code shl 4) + (firstShiftKey.code.toLong() xor 0x36f5f3f27ccac06aL).toInt().toChar().code)
                    // ushr keeps this non-negative. A char code of 0xFFFF shifts to 2047.
                    val shifted = left.code ushr 5
                    val mixKey = firstMixKey
                    val roundValue = try {
                        val args = arrayOf<Any?>(right.code, mixed, shifted, mixKey.code)
                        // The helper is looked up in MethodCache by a fixed id. On a miss,
                        // MethodCache.load receives arguments computed from platform calls on zero
                        // inputs plus a one-character name from decodeName. The result is cast to
                        // Method, invoked statically with four ints, and its return value is cast
                        // to Char.
                        var method = MethodCache.get(1873422872)
                        if (method == null) {
                            val complexToFloat = TypedValue.complexToFloat(0)
                            val classIndex = 51 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)
                            val packed = ExpandableListView.getPackedPositionForGroup(0)
                            val marker = (if (packed < 0L) -1 else if (packed == 0L) 0 else 1).toChar()
                            val offset = (ViewConfiguration.getWindowTouchSlop() shr 8) + 6070
                            val zero: Byte = 0
                            val two = (zero + 2).toByte()
                            method = MethodCache.load(
                                classIndex, marker, offset, 1826852318, false,
                                decodeName(zero.toInt(), two.toInt(), (two - 2).toByte()),
                                arrayOf<Class<*>>(Int::class.java, Int::class.java, Int::class.java, Int::class.java)
                            )
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Method.invoke wraps a helper's own exception in
                        // InvocationTargetException. Rethrowing the cause surfaces the helper's
                        // exception, and a lookup or cast error without a cause is rethrown as is.
                        throw e.cause ?: e
                    }
                    // The new right half must be stored before the second half of the round reads
                    // it as roundValue.
                    block[1] = roundValue
                    val otherLeft = block[0]
                    val mixedBack = (roundValue.code + sum) xor
                        ((roundValue.code shl 4) + (secondShiftKey.code.toLong() xor 0x36f5f3f27ccac06aL).toInt().toChar().code)
                    val shiftedBack = roundValue.code ushr 5
                    val backKey = secondMixKey
                    val nextValue = try {
                        val args = arrayOf<Any?>(otherLeft.code, mixedBack, shiftedBack, backKey.code)
                        var method = MethodCache.get(1873422872)
                        if (method == null) {
                            // Same helper id as the first half, so a cached Method is reused. Only
                            // the miss path computes its lookup arguments from different platform
                            // calls.
                            val classIndex = View.combineMeasuredStates(0, 0) + 51
                            val marker = (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()
                            val offset = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 6070
                            val zero: Byte = 0
                            val two = (zero + 2).toByte()
                            method = MethodCache.load(
                                classIndex, marker, offset, 1826852318, false,
                                decodeName(zero.toInt(), two.toInt(), (two - 2).toByte()),
                                arrayOf<Class<*>>(Int::class.java, Int::class.java, Int::class.java, Int::class.java)
                            )
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The new left half completes the round. The next round reads both halves back
                    // from the block.
                    block[0] = nextValue
                    // Updating sum after both halves means each round uses one sum value for both
                    // of its mixes.
                    sum -= 40503
                }
                // The pair is written at the cursor before the state helper runs, because that
                // helper is what moves state.index to the next pair.
                val target = state.index
                decoded[target] = block[0]
                decoded[target + 1] = block[1]
                try {
                    val args = arrayOf<Any?>(state, state)
                    // This helper receives the same CipherState twice and is the step that
                    // advances state.index. If it left the index unchanged, the outer loop would
                    // never end.
                    var method = MethodCache.get(-1763771246)
                    if (method == null) {
                        val classIndex = AndroidCharacter.getMirror('0').code + 4
                        val packed = ExpandableListView.getPackedPositionForGroup(0)
                        val marker = ((if (packed < 0L) -1 else if (packed == 0L) 0 else 1) + 57216).toChar()
                        val offset = 6479 - View.MeasureSpec.getSize(0)
                        val zero: Byte = 0
                        method = MethodCache.load(
                            classIndex, marker, offset, -1785242796, false,
                            decodeName(zero.toInt(), zero.toInt(), zero),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                decodeParity = (decodeCounter + 117) % 128
            }
            // Only the first length decoded characters form the result; a length of 0 yields an
            // empty string.
            out[0] = String(decoded, 0, length)
        }

        // Decrypts the text character by character with a keyed stream and stores the result in out[0].
        private fun decodeStream(text: String, key: Int, out: Array<Any?>) {
            val tick = decodeCounter + 81
            decodeParity = tick % 128
            if (tick % 2 == 0) {
                text.toCharArray()
                throw NullPointerException()
            }
            // decodeStream makes two passes over the text. The first turns each character into a
            // masked long through a keyed helper, and the second narrows those longs to
            // characters.
            val chars = text.toCharArray()
            val state = StreamState()
            // The key seeds the StreamState that the per-character helper reads. The same text
            // decoded with a different key goes through the helper with different state.
            state.key = key
            val length = chars.size
            // Holds one masked helper result per character, indexed by state.position, for the
            // second pass to read.
            val values = LongArray(length)
            state.position = 0
            while (true) {
                val position = state.position
                if (position >= chars.size) {
                    break
                }
                val current = chars[position]
                // The helper gets the character code and the StreamState twice and returns a Long.
                // Exceptions are unwrapped the same way as in decodeBlocks.
                val value = try {
                    val args = arrayOf<Any?>(current.code, state, state)
                    var method = MethodCache.get(1283412826)
                    if (method == null) {
                        val classIndex = 52 - TextUtils.getOffsetBefore("", 0)
                        val marker = (48 - AndroidCharacter.getMirror('0').code).toChar()
                        val offset = TextUtils.indexOf("", '0', 0, 0) + 3710
                        val zero: Byte = 0
                        method = MethodCache.load(
                            classIndex, marker, offset, 1329001628, false,
                            decodeName(zero.toInt(), (zero.toInt() or 0xb).toByte().toInt(), zero),
                            arrayOf<Class<*>>(Int::class.java, Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Each helper result is xored with one fixed 64-bit mask derived from streamKey.
                // The second pass keeps only the low 16 bits of what is stored here.
                values[position] = value xor (streamKey xor 0xffba01e7e72c427buL.toLong())
                // This helper, given the state twice, is the only thing that moves state.position
                // in the first pass. Its name argument to MethodCache.load is an empty string
                // rather than a decodeName result.
                try {
                    val args = arrayOf<Any?>(state, state)
                    var method = MethodCache.get(1079404496)
                    if (method == null) {
                        val classIndex = ExpandableListView.getPackedPositionType(0L) + 80
                        val marker = Gravity.getAbsoluteGravity(0, 0).toChar()
                        val packed = ExpandableListView.getPackedPositionForChild(0, 0)
                        method = MethodCache.load(
                            classIndex, marker,
                            (if (packed < 0L) -1 else if (packed == 0L) 0 else 1) + 480,
                            1126154262, false, "", arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The result has the same length as the text; an empty text yields an empty string.
            val result = CharArray(length)
            // Resetting the cursor lets the second pass reuse the same position-advancing helper
            // to walk the values again.
            state.position = 0
            decodeCounter = (decodeParity + 83) % 128
            while (true) {
                val position = state.position
                if (position >= chars.size) {
                    out[0] = String(result)
                    return
                }
                decodeCounter = (decodeParity + 103) % 128
                // toInt().toChar() keeps the low 16 bits. A stored value of 0x1_0041 becomes char
                // code 0x41.
                result[position] = values[position].toInt().toChar()
                try {
                    val args = arrayOf<Any?>(state, state)
                    var method = MethodCache.get(1079404496)
                    if (method == null) {
                        // Same cache id as the first pass's advancing helper. The miss path only
                        // computes its lookup arguments from different platform calls.
                        method = MethodCache.load(
                            KeyEvent.keyCodeFromString("") + 80, Color.alpha(0).toChar(),
                            (ViewConfiguration.getTapTimeout() shr 16) + 479, 1126154262, false, "",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }

        /**
         * Calling it again resets nameTable to an empty array and nameTableKey to 191.
         */
        internal fun initNameTable() {
            nameTable = byteArrayOf()
            nameTableKey = 191
        }

        /**
         * Returns TimestampUtils.currentTimestamp() unchanged, including null. The counter updates
         * around it do not touch the value.
         */
        fun currentTime(): Long? {
            factoryCounter = (factoryParity + 25) % 128
            val now = TimestampUtils.currentTimestamp()
            factoryCounter = (factoryParity + 11) % 128
            return now
        }

        /**
         * Creates a pair which starts now and ends after [span], if it is given.
         */
        fun startingNow(span: Int?): ValuePair {
            val tick = factoryParity + 25
            factoryCounter = tick % 128
            var length: Long? = null
            if (tick % 2 != 0) {
                TimestampUtils.currentTimestamp()
                throw NullPointerException()
            }
            // The start is read right before the pair is built, so the span is measured from this
            // moment.
            val now = TimestampUtils.currentTimestamp()
            if (span != null) {
                length = span.toLong()
                factoryParity = (factoryCounter + 123) % 128
            }
            // The end becomes now plus the span: with now 1000 and span 250 the end is 1250, and
            // duration() later returns 1250 minus the timestamp at that time.
            return of(length, now)
        }

        /**
         * The start is kept as given. The end is start + span only when both are non-null. For
         * example, of(null, 1000) keeps start 1000 with a null end, so duration() returns null.
         */
        fun of(span: Long?, start: Long?): ValuePair {
            val end: Long?
            if (start != null) {
                var tick = (factoryCounter + 55) % 128
                factoryParity = tick
                // The Long addition below wraps on overflow instead of throwing.
                if (span != null) {
                    tick += 63
                    factoryCounter = tick % 128
                    end = start + span
                } else {
                    end = null
                }
            } else {
                end = null
            }
            // The private constructor is reached only through this function, so every pair has an
            // end that is either null or its start plus a span.
            return ValuePair(start, end)
        }

        /**
         * Looks up entries through the given context and compares them with two expected values.
         * Returns four slots: a mixed check value, the token, null, and the token (with its lowest bit
         * flipped when an entry matched).
         */
        fun verifyIntegrity(context: Context?, token: Int, salt: Int): Array<Any?> {
            // A null context returns at once without any reflection. Slot 1 and slot 3 both hold
            // the token unchanged, the same as when no entry matched. Slot 0 holds a value mixed
            // from the token, constants, RuntimeSeed and salt.
            if (context == null) {
                val result = arrayOfNulls<Any>(4)
                result[0] = IntArray(1)
                val tokenSlot = IntArray(1)
                result[1] = tokenSlot
                val echoSlot = IntArray(1)
                result[3] = echoSlot
                tokenSlot[0] = token
                echoSlot[0] = token
                result[2] = null
                val inverted = token.inv()
                // t3 and t4 depend only on the token and fixed constants. Their bit patterns mix
                // selected token bits, and the products by 590 and -1180 then spread them.
                val t3 = ((0x1ac659d6 or inverted).inv() or 0xc118a409.toInt()) or (0x26a30226 or inverted).inv()
                val t4 = 1258989369 + ((0xfd7dfff9.toInt() or token).inv() or t3) * 590 + t3 * -1180 +
                    ((0xd95cfdd9.toInt() or inverted).inv() or (0xe539a629.toInt() or inverted).inv()) * 590
                // The seed from RuntimeSeed enters the mix. The same token and salt therefore give
                // a different slot 0 value whenever the seed differs.
                val seed = RuntimeSeed.get()
                val t6 = -1 - (t4 * 1435).inv()
                val t7 = -(-((t4.inv() or t4) * -1434))
                // Several steps are ordinary arithmetic written in bitwise form. (a or b) shl 1
                // minus (a xor b), (a xor b) plus ((a and b) shl 1), and (a and b) plus (a or b)
                // all equal a+b, and -1 - x.inv() equals x. Here t6 is t4*1435 and t7 is 1434,
                // because t4.inv() or t4 is -1. So t8 is t4*1435 + 1434.
                val t8 = ((t6 or t7) shl 1) - (t6 xor t7)
                val t9 = seed.inv()
                val t10 = ((t9 xor t4) or (t9 and t4)).inv()
                val t11 = t4.inv()
                val t12 = (t10 and t11) or (t10 xor t11)
                // (-1 xor seed) or seed has every bit set, so t13 is always 0 and t14 reduces to
                // t12*717.
                val t13 = ((-1 xor seed) or seed).inv()
                val t14 = ((t12 and t13) or (t12 xor t13)) * 717
                val t15 = ((t8 or t14) shl 1) - (t14 xor t8)
                val t16 = t4.inv()
                // t17 is always -1, so t18 is always 0 whatever the seed.
                val t17 = (-1 xor t16) or t16
                val t18 = ((t9 and t17) or (t17 xor t9)).inv()
                val t19 = t4.inv()
                val t20 = (((seed and t4) or (t4 xor seed)).inv() or ((t18 and t19) or (t18 xor t19))) * 717
                val t21 = (t15 and t20) + (t20 or t15)
                val t22 = t21 * -375
                val t23 = salt * -375
                val t24 = (t22 xor t23) + ((t22 and t23) shl 1)
                val t25 = t21.inv()
                val t26 = salt.inv()
                val t27 = ((t25 and t26) or (t25 xor t26)).inv()
                val t28 = -(-((((t27 and token) or (token xor t27)) or ((t21 xor salt) or (t21 and salt)).inv()) * 376))
                val t29 = ((inverted and t21) or (inverted xor t21)).inv()
                val t30 = (t21 or salt).inv()
                val t31 = (t24 and t28) + (t28 or t24) - (((t29 and t30) or (t29 xor t30)) * -376).inv() - 1
                val t32 = t21.inv()
                val t33 = ((token and t32) or (t32 xor token)).inv()
                val t34 = -(-(((t33 and salt) or (salt xor t33)) * 376))
                val t35 = (t31 xor t34) + ((t34 and t31) shl 1)
                // These steps are a shift-xor scramble. The expression (a and b.inv()) or (a.inv()
                // and b) is a xor b. So x becomes x xor (x shl 13), then x xor (x ushr 17), and
                // finally x xor (x shl 5) goes into slot 0.
                val t36 = t35 shl 13
                val t37 = (t36 and t35.inv()) or (t36.inv() and t35)
                val t38 = t37 ushr 17
                val t39 = (t37 or t38) and (t37 and t38).inv()
                (result[0] as IntArray)[0] = t39 xor (t39 shl 5)
                return result
            }
            // Any exception from decoding, class lookup, reflective calls or casts inside this
            // block is caught below. Execution then falls to the default result with slot 3 equal
            // to the token.
            try {
                // lastIndexOf on an empty string finds nothing and gives -1. That -1 and the token
                // together form the key for decoding the array element type name.
                val lastIndex = TextUtils.lastIndexOf("", '0')
                val invertedToken = token.inv()
                val typeNameKey = run {
                    val t5 = lastIndex * 1773 - 34515
                    val t6 = (lastIndex.inv() or 0xffffffd8.toInt()).inv()
                    val t7 = (0xffffffd8.toInt() or token).inv()
                    val t8 = (invertedToken xor lastIndex) or (invertedToken and lastIndex)
                    val t9 = -(-((((t6 xor t7) or (t7 and t6)) or ((t8 xor 0x27) or (t8 and 0x27)).inv()) * 886))
                    val t10 = (t5 xor t9) + ((t9 and t5) shl 1)
                    val t11 = ((invertedToken xor 0x27) or (invertedToken and 0x27)).inv()
                    val t12 = ((t11 and lastIndex) or (lastIndex xor t11)) * -1772
                    val t3 = (t10 xor t12) + ((t12 and t10) shl 1)
                    val t4 = ((invertedToken xor lastIndex) or (invertedToken and lastIndex)).inv() * 886
                    (t3 and t4) + (t4 or t3)
                }
                // Each decoder writes its result into slot 0 of a one-element array. The caller
                // then reads it back and casts it to String.
                val elementTypeName = arrayOfNulls<Any>(1)
                decodeBlocks("", typeNameKey, elementTypeName)
                @Suppress("UNCHECKED_CAST")
                val expected = java.lang.reflect.Array.newInstance(
                    Class.forName(elementTypeName[0] as String), 2
                ) as Array<Any?>
                // The key for decoding the first constructor argument comes from a fixed number
                // minus a TextUtils result on an empty string.
                val firstKey = 32002 - TextUtils.lastIndexOf("", '0', 0, 0)
                val firstValue = arrayOfNulls<Any>(1)
                decodeStream("", firstKey, firstValue)
                val firstText = firstValue[0] as String
                val mirrored = -AndroidCharacter.getMirror('0').code
                val firstTypeName = arrayOfNulls<Any>(1)
                decodeBlocks("", (mirrored xor 0x56) + ((mirrored and 0x56) shl 1), firstTypeName)
                // Both expected values are built the same way: a decoded class is loaded and its
                // public-or-declared constructor taking one String is invoked with decoded text. A
                // missing class or constructor ends in the catch.
                expected[0] = Class.forName(firstTypeName[0] as String)
                    .getDeclaredConstructor(String::class.java).newInstance(firstText)
                val metaState = -(-KeyEvent.normalizeMetaState(0))
                val secondValue = arrayOfNulls<Any>(1)
                decodeBlocks("", ((metaState or 0x1f) shl 1) - (metaState xor 0x1f), secondValue)
                val secondText = secondValue[0] as String
                val green = -Color.green(0)
                val secondTypeName = arrayOfNulls<Any>(1)
                decodeBlocks("", (green xor 0x26) + ((green and 0x26) shl 1), secondTypeName)
                // The second expected value uses decodeBlocks for its text, while the first used
                // decodeStream.
                expected[1] = Class.forName(secondTypeName[0] as String)
                    .getDeclaredConstructor(String::class.java).newInstance(secondText)
                val tokenComplement = token.inv()
                // resolver is the result of a no-argument method, named by decoding, invoked on
                // the context. It is the receiver for the lookup that yields info.
                val resolver = run {
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val t8 = -(if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)
                    val t9 = RuntimeSeed.get()
                    val t10 = t8 * -112
                    val t11 = (t10 and 0xa7f.inv()) + (t10 or 0xfffff580.toInt())
                    val t12 = t9.inv()
                    val t13 = (((0xffffffe7.toInt() xor t12) or (0x18.inv() and t12)).inv() or t8) * 226
                    val t14 = ((t11 or t13) shl 1) - (t13 xor t11)
                    val t15 = t8.inv()
                    val t16 = ((t15 xor 0x18) or (t15 and 0x18)).inv()
                    val t17 = ((t15 xor t9) or (t15 and t9)).inv()
                    val t18 = (t16 xor t17) or (t17 and t16)
                    val t19 = t9.inv()
                    val t20 = (0xffffffe7.toInt() xor t19) or (0x18.inv() and t19)
                    val t21 = ((t20 xor t8) or (t8 and t20)).inv()
                    val t22 = ((t21 and t18) or (t18 xor t21)) * -113
                    val t23 = (t14 and t22) + (t14 or t22)
                    val t24 = (0xffffffe7.toInt() or t9).inv() * 113
                    val typeName = arrayOfNulls<Any>(1)
                    decodeBlocks("", ((t23 or t24) shl 1) - (t24 xor t23), typeName)
                    val type = Class.forName(typeName[0] as String)
                    val t25 = -View.MeasureSpec.makeMeasureSpec(0, 0)
                    val t26 = t25 * 371
                    val t27 = (t26 xor 0x18a3) + ((t26 and 0x18a3) shl 1)
                    val t28 = ((0xffffffee.toInt() xor tokenComplement) or (0x11.inv() and tokenComplement)).inv()
                    val t29 = t25.inv()
                    val t30 = ((t29 xor token) or (t29 and token)).inv()
                    val t31 = -(-(((t28 xor t30) or (t28 and t30)) * -370))
                    val t32 = t25.inv()
                    val t33 = ((t32 and invertedToken) or (t32 xor invertedToken)).inv()
                    val t34 = ((0xffffffee.toInt() xor token) or (0x11.inv() and token)).inv()
                    val t35 = (t25 and 0x11) or (t25 xor 0x11)
                    val methodName = arrayOfNulls<Any>(1)
                    decodeBlocks(
                        "",
                        (t27 xor t31) + ((t31 and t27) shl 1) -
                            ((((t33 xor t34) or (t33 and t34)) or t35.inv()) * -370).inv() - 1 + t35.inv() * 370,
                        methodName
                    )
                    // The method is looked up on the decoded type and invoked on the context, so
                    // the context must be an instance of that type.
                    type.getMethod(methodName[0] as String).invoke(context)
                }
                // targetName is the result of another no-argument method on the context. It is
                // passed as the String argument of the info lookup.
                val targetName = run {
                    val t8 = -Color.alpha(0)
                    val t9 = RuntimeSeed.get()
                    val t10 = t8 * 595
                    val t11 = t8.inv()
                    val t12 = ((t11 xor 0x17) or (t11 and 0x17)).inv()
                    val t13 = t9.inv()
                    val t14 = ((t13 xor 0x17) or (t13 and 0x17)).inv()
                    val t15 = ((t10 or 0xffff955b.toInt()) shl 1) - (t10 xor 0xffff955b.toInt()) -
                        (-(-(((t12 xor t14) or (t14 and t12)) * -1188))).inv() - 1
                    val t16 = t8.inv()
                    val t17 = ((t16 and 0x17) or (t16 xor 0x17)).inv() or (0xffffffe8.toInt() or t9).inv()
                    val t18 = t9.inv()
                    val t19 = (t18 or t8).inv()
                    val t20 = -(-(((t17 xor t19) or (t17 and t19)) * 594))
                    val t21 = ((0xffffffe8.toInt() xor t18) or (0x17.inv() and t18)).inv()
                    val t22 = (0xffffffe8.toInt() or t8).inv()
                    val t23 = (t21 xor t22) or (t21 and t22)
                    val t24 = ((t8 and t18) or (t18 xor t8)).inv()
                    val typeName = arrayOfNulls<Any>(1)
                    decodeBlocks("", ((t15 or t20) shl 1) - (t20 xor t15) + ((t24 and t23) or (t23 xor t24)) * 594, typeName)
                    val type = Class.forName(typeName[0] as String)
                    val t25 = 13 - View.MeasureSpec.makeMeasureSpec(0, 0).inv()
                    val methodName = arrayOfNulls<Any>(1)
                    decodeBlocks("", t25, methodName)
                    // The result is used only as the first argument in the info call and is not
                    // cast, so it must be a String for that call to succeed.
                    type.getMethod(methodName[0] as String).invoke(context)
                }
                // info is obtained by calling a method taking (String, Int) on resolver with
                // targetName and 64. The method's class name and method name are both decoded by
                // decodeStream.
                val info = run {
                    val args = arrayOf<Any?>(targetName, 64)
                    val t8 = KeyEvent.getDeadChar(0, 0) + 6637
                    val typeName = arrayOfNulls<Any>(1)
                    decodeStream("", t8, typeName)
                    val type = Class.forName(typeName[0] as String)
                    val t9 = -View.MeasureSpec.getMode(0)
                    val t10 = RuntimeSeed.get()
                    val t11 = t9 * 253 + 13441637
                    val t12 = t9.inv()
                    val t13 = ((t12 xor 0xffff3076.toInt()) or (t12 and 0xcf89.inv())).inv()
                    val t14 = t10.inv()
                    val t15 = ((0xffff3076.toInt() xor t14) or (0xcf89.inv() and t14)).inv()
                    val t16 = (t9 xor 0xcf89) or (t9 and 0xcf89)
                    val t17 = (t13 xor t15) or (t15 and t13)
                    val t18 = (t16 or t10).inv()
                    val t19 = -(-(((t17 xor t18) or (t17 and t18)) * -252))
                    val t20 = ((t11 or t19) shl 1) - (t19 xor t11)
                    val t21 = t16 * -252
                    val t22 = (t14 and 0xcf89.inv()) or (0xffff3076.toInt() xor t14)
                    val t23 = ((t22 and t9) or (t22 xor t9)).inv()
                    val t24 = t9 or 0xcf89
                    val t25 = ((t24 and t10) or (t24 xor t10)).inv()
                    val methodName = arrayOfNulls<Any>(1)
                    decodeStream(
                        "",
                        (t20 and t21) + (t20 or t21) - (((t25 and t23) or (t23 xor t25)) * 252).inv() - 1,
                        methodName
                    )
                    // Int::class.java is the primitive int type, so the method must declare a
                    // primitive int parameter, not Integer.
                    type.getMethod(methodName[0] as String, String::class.java, Int::class.java).invoke(resolver, *args)
                }
                // entries is a public field of info, read by reflection and cast to an object
                // array that the loop walks.
                val entries = run {
                    val defaultSize = View.getDefaultSize(0, 0)
                    val t8 = RuntimeSeed.get()
                    val t9 = defaultSize * 495 - 14790
                    val t10 = ((defaultSize xor 0xffffffe1.toInt()) or (defaultSize and 0x1e.inv())) * -988
                    val t11 = defaultSize.inv()
                    val t12 = (t11 xor 0x1e) or (t11 and 0x1e)
                    val t13 = t8.inv()
                    val t14 = ((t9 or t10) shl 1) - (t9 xor t10) + ((t12 and t13) or (t12 xor t13)) * 494
                    val t15 = ((t11 and 0x1e.inv()) or (t11 xor 0xffffffe1.toInt())).inv()
                    val t16 = ((t13 and 0x1e) or (t13 xor 0x1e)).inv()
                    val t17 = (t16 and t15) or (t15 xor t16)
                    val t18 = ((defaultSize and 0x1e) or (defaultSize xor 0x1e)).inv()
                    val t19 = ((t18 and t17) or (t17 xor t18)) * 494
                    val typeName = arrayOfNulls<Any>(1)
                    decodeBlocks("", (t14 xor t19) + ((t19 and t14) shl 1), typeName)
                    val type = Class.forName(typeName[0] as String)
                    val threadTime = SystemClock.currentThreadTimeMillis()
                    val t20 = if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1
                    val t21 = t20 * 141 - 2511
                    val t22 = ((token xor 9) or (token and 9)) * 140
                    val t23 = t20.inv()
                    val t24 = ((t23 and 9) or (t23 xor 9)).inv()
                    val t25 = ((invertedToken xor 9) or (invertedToken and 9)).inv()
                    val t26 = ((9.inv() and t20) or (0xfffffff6.toInt() xor t20)).inv()
                    val t27 = (tokenComplement or t20).inv()
                    val t28 = (t26 and t27) or (t26 xor t27)
                    val t29 = t20.inv() or 9
                    val t30 = ((t29 and token) or (t29 xor token)).inv()
                    val fieldName = arrayOfNulls<Any>(1)
                    decodeBlocks(
                        "",
                        ((t21 or t22) shl 1) - (t21 xor t22) + ((t24 and t25) or (t24 xor t25)) * -280 -
                            (-(-(((t30 and t28) or (t28 xor t30)) * 140))).inv() - 1,
                        fieldName
                    )
                    // The cast fails with ClassCastException if the field holds a primitive array
                    // or null. Either case ends in the catch and the default result.
                    @Suppress("UNCHECKED_CAST")
                    type.getField(fieldName[0] as String).get(info) as Array<Any?>
                }
                // An empty entries array skips the loop and leads straight to the default result.
                val count = entries.size
                var step: Int
                var index = 0
                while (index < count) {
                    val entry = entries[index]
                    // The factory text, class and method are decoded again for every entry,
                    // because these calls sit inside the loop.
                    val factoryKey = (ViewConfiguration.getPressedStateDuration() shr 16) + 27509
                    val factoryArgument = arrayOfNulls<Any>(1)
                    decodeStream("", factoryKey, factoryArgument)
                    val factoryText = factoryArgument[0] as String
                    val factoryTypeKey = (Process.myTid() shr 22) + 37
                    val factoryTypeName = arrayOfNulls<Any>(1)
                    decodeBlocks("", factoryTypeKey, factoryTypeName)
                    // The factory comes from a static method of the decoded class that takes one
                    // String, invoked with the decoded factory text.
                    val factoryType = Class.forName(factoryTypeName[0] as String)
                    val red = -(-Color.red(0))
                    val factoryMethodName = arrayOfNulls<Any>(1)
                    decodeBlocks("", ((red or 0xb) shl 1) - (red xor 0xb), factoryMethodName)
                    val factory = factoryType.getMethod(factoryMethodName[0] as String, String::class.java)
                        .invoke(null, factoryText)
                    // Each entry yields its bytes through a no-argument method that must return a
                    // ByteArray; any other return type fails the cast.
                    val encoded = run {
                        val emptyIndex = -TextUtils.indexOf("", "")
                        val typeName = arrayOfNulls<Any>(1)
                        decodeStream("", ((emptyIndex or 0xa75) shl 1) - (emptyIndex xor 0xa75), typeName)
                        val type = Class.forName(typeName[0] as String)
                        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        val timeoutSign = if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1
                        val methodName = arrayOfNulls<Any>(1)
                        decodeBlocks("", (timeoutSign and 0xa) + (timeoutSign or 0xa), methodName)
                        type.getMethod(methodName[0] as String).invoke(entry) as ByteArray
                    }
                    // The bytes are wrapped in a stream and handed to the factory's method taking
                    // an InputStream, which produces the parsed object.
                    val stream = ByteArrayInputStream(encoded)
                    val parsed = run {
                        val t35 = -ExpandableListView.getPackedPositionGroup(0L)
                        val t36 = t35 * 714 - 26344
                        val t37 = t35.inv()
                        val t38 = ((t37 and invertedToken) or (t37 xor invertedToken)).inv()
                        val t39 = t35.inv()
                        val t40 = ((t39 and 0x25) or (t39 xor 0x25)).inv()
                        val t41 = (t38 and t40) or (t38 xor t40)
                        val t42 = (0xffffffda.toInt() xor t35) or (0x25.inv() and t35)
                        val t43 = ((t42 xor token) or (t42 and token)).inv()
                        val t44 = -(-(((t41 xor t43) or (t41 and t43)) * -713))
                        val t45 = (t36 and t44) + (t36 or t44)
                        val t46 = (t35 and 0x25.inv()) or (0xffffffda.toInt() xor t35)
                        val t47 = -(-(((t46 and token) or (t46 xor token)).inv() * 1426))
                        val typeName = arrayOfNulls<Any>(1)
                        decodeBlocks(
                            "",
                            (t45 xor t47) + ((t47 and t45) shl 1) +
                                ((0xffffffda.toInt() xor tokenComplement) or (0x25.inv() and tokenComplement)).inv() * 713,
                            typeName
                        )
                        val type = Class.forName(typeName[0] as String)
                        val t48 = -(ViewConfiguration.getTouchSlop() shr 8)
                        val t49 = t48 * -317
                        val t50 = t48.inv()
                        val t51 = (t50 xor 0xffffffec.toInt()) or (t50 and 0x13.inv())
                        val t52 = ((t51 xor token) or (t51 and token)).inv()
                        val t53 = (((invertedToken xor t48) or (invertedToken and t48)) or 0x13).inv()
                        val t54 = (t49 and 0x17ad) + (t49 or 0x17ad) + ((t52 xor t53) or (t53 and t52)) * -318
                        val t55 = ((0xffffffec.toInt() xor t48) or (0x13.inv() and t48)).inv()
                        val t56 = ((t48 xor token) or (t48 and token)).inv()
                        val t57 = -(-(((t55 xor t56) or (t56 and t55)) * -318))
                        val t58 = (t54 and t57) + (t57 or t54)
                        val t59 = ((t50 xor token) or (t50 and token)).inv()
                        val t60 = -(-(((0x13.inv() and t59) or (0xffffffec.toInt() xor t59)) * 318))
                        val methodName = arrayOfNulls<Any>(1)
                        decodeBlocks("", ((t58 or t60) shl 1) - (t60 xor t58), methodName)
                        type.getMethod(methodName[0] as String, InputStream::class.java).invoke(factory, stream)
                    }
                    // Both expected values are tried in order for each entry. The first equal pair
                    // ends the whole search, so later entries are not examined.
                    for (slot in 0 until 2) {
                        val expectedValue = expected[slot]
                        val actualValue = run {
                            val fadeShift = -(ViewConfiguration.getScrollBarFadeDuration() shr 16)
                            val typeName = arrayOfNulls<Any>(1)
                            decodeStream("", (fadeShift and 0x3b03) + (fadeShift or 0x3b03), typeName)
                            val type = Class.forName(typeName[0] as String)
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            val t36 = -(if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
                            val t37 = ((t36 xor token) or (t36 and token)).inv()
                            val t38 = t36 * 673 - 32232 - (-(-(((t37 and 0x18) or (t37 xor 0x18)) * 672))).inv() - 1
                            val t39 = (t36.inv() or invertedToken).inv()
                            val t40 = (token or 0x18).inv()
                            val t41 = ((t39 xor t40) or (t39 and t40)) * -672
                            val t42 = (0xffffffe7.toInt() or invertedToken).inv()
                            val t43 = ((0x18.inv() and t36) or (0xffffffe7.toInt() xor t36)).inv()
                            val methodName = arrayOfNulls<Any>(1)
                            decodeBlocks("", ((t38 or t41) shl 1) - (t38 xor t41) + ((t43 and t42) or (t42 xor t43)) * 672, methodName)
                            type.getMethod(methodName[0] as String).invoke(parsed)
                        }
                        // == on these objects calls equals, so a match depends on the expected
                        // class's equality rules.
                        if (expectedValue == actualValue) {
                            val result = arrayOfNulls<Any>(4)
                            result[0] = IntArray(1)
                            val tokenSlot = IntArray(1)
                            result[1] = tokenSlot
                            val echoSlot = IntArray(1)
                            result[3] = echoSlot
                            tokenSlot[0] = token
                            // Flipping the lowest bit marks a match: for token 6, slot 3 holds 7
                            // while slot 1 still holds 6.
                            echoSlot[0] = token xor 1
                            result[2] = null
                            // Slot 0 on a match mixes the heap total from Runtime, RuntimeSeed and
                            // salt, then applies the same shift-xor scramble as the other paths.
                            // Its value therefore changes with heap size.
                            val memory = Runtime.getRuntime().totalMemory().toInt()
                            val t36 = (memory or 0xe29acb12.toInt()).inv() * 420 + 1351087419 +
                                ((memory.inv() or 0xe29acb12.toInt()).inv() or 0x2000c910) * 420
                            val t37 = (t36 and 0x10) + (t36 or 0x10)
                            val t38 = RuntimeSeed.get()
                            val t39 = t37 * -109
                            val t40 = salt * 111
                            val t41 = t37.inv()
                            val t42 = (salt or t38).inv()
                            val t43 = ((t39 or t40) shl 1) - (t39 xor t40) - (((t42 and t41) or (t41 xor t42)) * -220).inv() - 1
                            val t44 = ((t37 xor salt) or (t37 and salt)).inv()
                            val t45 = ((t38 and salt) or (salt xor t38)).inv()
                            val t46 = -(-(((t45 and t44) or (t44 xor t45)) * 220))
                            val t47 = (t43 xor t46) + ((t46 and t43) shl 1)
                            val t48 = (t41 or salt).inv()
                            val t49 = salt.inv()
                            val t50 = ((t37 and t49) or (t49 xor t37)).inv()
                            val t51 = ((t50 and t48) or (t48 xor t50)) * 110
                            val t52 = ((t47 or t51) shl 1) - (t51 xor t47)
                            val t53 = t52 shl 13
                            val t54 = (t53 or t52) and (t52 and t53).inv()
                            val t55 = t54 ushr 17
                            val t56 = (t54 or t55) and (t54 and t55).inv()
                            (result[0] as IntArray)[0] = t56 xor (t56 shl 5)
                            return result
                        }
                    }
                    // step is index - 15, because (index and 0xe.inv()) plus (index or 0xe.inv())
                    // adds index to -15. The next line adds 16, so index advances by one; for
                    // example, 0 gives step -15 and then 1.
                    step = (index and 0xe.inv()) + (index or 0xfffffff1.toInt())
                    index = (step and 0x10) + (step or 0x10)
                }
            } catch (e: Throwable) {
                // Falls through to the default result.
            }
            // Reached when the context was non-null but no entry matched, entries was empty, or an
            // exception was caught. Slot 3 equals slot 1 here.
            val result = arrayOfNulls<Any>(4)
            result[0] = IntArray(1)
            val tokenSlot = IntArray(1)
            result[1] = tokenSlot
            val echoSlot = IntArray(1)
            result[3] = echoSlot
            tokenSlot[0] = token
            echoSlot[0] = token
            result[2] = null
            // As on the match path, slot 0 mixes the heap total with the token and salt. It ends
            // with the shift-xor scramble, whose last step t22 xor (t22 shl 5) is written in its
            // and-or form.
            val memory = Runtime.getRuntime().totalMemory().toInt()
            val inverted = memory.inv()
            val t4 = 818408061 + ((0x2f5da9e1 or inverted).inv() or (0xc4c5adce.toInt() or memory).inv()) * -370 +
                (((memory or 0x2f5da9e1).inv() or (inverted or 0xc4c5adce.toInt()).inv()) or 0x445a9c0) * -370 + 749688704
            val t5 = t4 * -1975 + salt * 989
            val t6 = t4.inv()
            val t7 = ((t6 and salt) or (t6 xor salt)).inv()
            val t8 = -(-(((t7 and token) or (token xor t7)) * 988))
            val t9 = token.inv()
            val t10 = (t5 xor t8) + ((t5 and t8) shl 1) +
                ((salt.inv() or t4).inv() or ((t9 and t4) or (t9 xor t4)).inv()) * -1976
            val t11 = (t4.inv() or salt).inv()
            val t12 = salt.inv()
            val t13 = ((t12 and token) or (t12 xor token)).inv()
            val t14 = (t11 and t13) or (t11 xor t13)
            val t15 = token.inv()
            val t16 = ((t15 and salt) or (t15 xor salt)).inv()
            val t17 = -(-(((t16 and t14) or (t14 xor t16)) * 988))
            val t18 = (t10 and t17) + (t17 or t10)
            val t19 = t18 shl 13
            val t20 = (t19 and t18.inv()) or (t19.inv() and t18)
            val t21 = t20 ushr 17
            val t22 = (t20 or t21) and (t20 and t21).inv()
            val t23 = t22 shl 5
            (result[0] as IntArray)[0] = (t22.inv() and t23) or (t23.inv() and t22)
            return result
        }
    }
}
