/*
 * Supplies the app's ContentResolver when invoked as a function, and in its companion holds a
 * pair-wise character-table cipher and a reflective helper that stores a combined long into a
 * registry map. decryptString first passes the table entries and the key through a method fetched
 * from MethodCache, then decodes the input two characters at a time with row and column rules on
 * that table, then XORs the result. recordValue gets method names and a map key from
 * decryptString, boxes its value reflectively and hands it to the map from ValueRegistry. The
 * counter pairs cipherStep/cipherTurn and flowCounter/flowState are updated mod 128 on each call,
 * and the parity of their sums picks a branch or makes a call throw.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.ContentResolver
import android.content.Context
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method

class ContentResolverProvider(private val context: Context): (Any) -> ContentResolver {
    companion object {
        /**
         * Byte source read by decodeName; set to an empty array by initEncodedBytes when the
         * companion loads.
         */
        private var encodedBytes: ByteArray? = null
        private var encodingOffset: Int = 0
        /**
         * cipherStep and cipherTurn are rewritten only as a sum mod 128, so they stay in 0..127;
         * the parity of the sums taken from them chooses branches in decryptString.
         */
        private var cipherStep: Int = 0
        private var cipherTurn: Int = 1
        /**
         * Same role as cipherStep/cipherTurn, but for recordValue, provide and invoke.
         */
        private var flowCounter: Int = 0
        private var flowState: Int = 1
        /**
         * Table whose entries decryptString looks up by row * columns + column; it starts empty,
         * so the conversion loop builds an empty copy.
         */
        private var cipherTable: CharArray? = charArrayOf()
        /**
         * Passed through the same cached method as the table entries; the char that comes back
         * gives the column count.
         */
        private var cipherKey: Char = '\u4e30'

        /**
         * Runs once when the companion is first used, so that encodedBytes is set before
         * decodeName reads it.
         */
        init {
            initEncodedBytes()
        }

        /**
         * Builds half * 2 + 1 bytes: the first is base * 2 + 116 and each later one subtracts the
         * next source byte, starting at start + 5, from the running value; ISO-8859-1 maps each
         * byte to one char. With half 0, as in every call here, the loop stores one byte and
         * returns before it reads source.
         */
        private fun decodeName(start: Int, half: Short, base: Short): String {
            val last = half * 2
            var position = start + 4
            var value = base * 2 + 116
            val source = encodedBytes
            val result = ByteArray(last + 1)
            var index = -1
            if (source == null) {
                value += -last
            }
            while (true) {
                index++
                result[index] = value.toByte()
                // Returns once index reaches last, so the result holds exactly last + 1 bytes.
                if (index == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                position++
                value += -source!![position]
            }
        }

        // Decodes [encoded] through the cipher table and stores the resulting string in out[0].
        private fun decryptString(length: Int, shift: Byte, encoded: String?, out: Array<Any?>) {
            // An even step throws. From the initial cipherStep 0 the step is 23, which is odd, so
            // decoding goes on and cipherTurn becomes 23.
            val step = cipherStep + 23
            cipherTurn = step % 128
            if (step % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            val chars: CharArray? = encoded?.toCharArray()
            val state = CipherState()
            var table = cipherTable
            val intType = Int::class.java
            // Entries are converted into a new array of the same length; cipherTable itself is
            // never replaced.
            if (table != null) {
                val tableLength = table.size
                val converted = CharArray(tableLength)
                var tableIndex = 0
                while (tableIndex < tableLength) {
                    // Each entry's branch depends on the parity of cipherTurn + 111; from
                    // cipherTurn 23 that is 134, even, so the second branch runs and cipherStep
                    // becomes 6.
                    val turn = cipherTurn + 111
                    cipherStep = turn % 128
                    if (turn % 2 != 0) {
                        val original = table[tableIndex]
                        val value: Char = try {
                            val args = arrayOf<Any?>(original.code)
                            // MethodCache.get returns the Method cached under this id; on a miss,
                            // load builds it from the computed arguments and the name from
                            // decodeName.
                            var method = MethodCache.get(-324951171)
                            if (method == null) {
                                val minVolume = AudioTrack.getMinVolume()
                                val first = 51 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
                                val second = (ViewConfiguration.getFadingEdgeLength() shr 16).toChar()
                                val third = TextUtils.getTrimmedLength("") + 5435
                                val low = (-1).toByte()
                                val high = (low + 1).toByte()
                                method = MethodCache.load(first, second, third, -270007109, false,
                                        decodeName(low.toInt(), high.toShort(), high.toShort()), arrayOf<Class<*>>(intType))
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            // Rethrows the cause that reflection wraps, so callers see the invoked
                            // method's own exception; every reflective call below does the same.
                            throw e.cause ?: e
                        }
                        converted[tableIndex] = value
                        tableIndex = tableIndex ushr 1
                        continue
                    }
                    val original = table[tableIndex]
                    val value: Char = try {
                        val args = arrayOf<Any?>(original.code)
                        var method = MethodCache.get(-324951171)
                        if (method == null) {
                            // TextUtils.lastIndexOf on an empty string gives -1, so first is 51
                            // here.
                            val first = 50 - TextUtils.lastIndexOf("", '0')
                            val second = (ViewConfiguration.getTouchSlop() shr 8).toChar()
                            val third = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 5435
                            val low = (-1).toByte()
                            val high = (low + 1).toByte()
                            method = MethodCache.load(first, second, third, -270007109, false,
                                    decodeName(low.toInt(), high.toShort(), high.toShort()), arrayOf<Class<*>>(intType))
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    converted[tableIndex] = value
                    tableIndex++
                }
                // Lookups below use the converted entries.
                table = converted
            }
            val key = cipherKey
            // Row width of the table: a cell at row r and column c sits at r * columns + c.
            val columns: Int = try {
                val args = arrayOf<Any?>(key.code)
                var method = MethodCache.get(-324951171)
                if (method == null) {
                    val first = 51 - Gravity.getAbsoluteGravity(0, 0)
                    val packed = ExpandableListView.getPackedPositionForChild(0, 0)
                    val second = (packed.compareTo(0L) + 1).toChar()
                    val packedAgain = ExpandableListView.getPackedPositionForChild(0, 0)
                    val third = packedAgain.compareTo(0L) + 5436
                    val low = (-1).toByte()
                    val high = (low + 1).toByte()
                    method = MethodCache.load(first, second, third, -270007109, false,
                            decodeName(low.toInt(), high.toShort(), high.toShort()), arrayOf<Class<*>>(intType))
                }
                ((method as Method).invoke(null, *args) as Char).code
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val result = CharArray(length)
            val pairEnd: Int
            // With an odd length the last char has no partner, so it is decoded alone by
            // subtracting shift, and pairs cover only the rest. For length 7, pairEnd is 6, index
            // 6 is decoded alone and the pairs are (0,1), (2,3), (4,5).
            if (length % 2 != 0) {
                pairEnd = length - 1
                result[pairEnd] = (chars!![pairEnd].code - shift).toChar()
            } else {
                pairEnd = length
            }
            // Pairs are processed only when at least two chars remain to pair.
            if (pairEnd > 1) {
                state.index = 0
                while (true) {
                    var current = state.index
                    if (current >= pairEnd) {
                        break
                    }
                    // The pair is stored in state because the cached methods below receive state,
                    // not the chars.
                    val firstChar = chars!![current]
                    state.first = firstChar
                    val secondChar = chars[current + 1]
                    state.second = secondChar
                    // Two equal chars skip the table and are each decoded by subtracting shift.
                    if (firstChar == secondChar) {
                        result[current] = (firstChar.code - shift).toChar()
                        current++
                        result[current] = (secondChar.code - shift).toChar()
                    } else {
                        // The returned column is compared with state.secondColumn; equality
                        // chooses the same-column rule.
                        val column: Int = try {
                            val args = arrayOf<Any?>(state, state, columns, state, state, columns, state, state,
                                    columns, state, state, columns, state)
                            var method = MethodCache.get(-698739523)
                            if (method == null) {
                                val minVolume = AudioTrack.getMinVolume()
                                val first = 69 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
                                val second = (18758 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toChar()
                                val third = 1786 - TextUtils.lastIndexOf("", '0', 0)
                                val types = arrayOf<Class<*>>(Any::class.java, Any::class.java, intType,
                                        Any::class.java, Any::class.java, intType, Any::class.java, Any::class.java,
                                        intType, Any::class.java, Any::class.java, intType, Any::class.java)
                                method = MethodCache.load(first, second, third, -720129157, false, "", types)
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val secondColumn = state.secondColumn
                        if (column == secondColumn) {
                            val firstIndex: Int = try {
                                val args = arrayOf<Any?>(state, state, columns, columns, state, state, columns,
                                        columns, state, columns, state)
                                var method = MethodCache.get(-1796904901)
                                if (method == null) {
                                    val first = 56 - TextUtils.getOffsetBefore("", 0)
                                    val maxVolume = AudioTrack.getMaxVolume()
                                    val second = ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 41093).toChar()
                                    val third = TextUtils.indexOf("", '0', 0) + 617
                                    val types = arrayOf<Class<*>>(Any::class.java, Any::class.java, intType, intType,
                                            Any::class.java, Any::class.java, intType, intType, Any::class.java,
                                            intType, Any::class.java)
                                    method = MethodCache.load(first, second, third, -1750282243, false, "", types)
                                }
                                (method as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            // Second cell index from row and column; with columns 5, secondRow 2
                            // and secondColumn 3 it is 2 * 5 + 3 = 13.
                            val secondIndex = state.secondRow * columns + state.secondColumn
                            val slot = state.index
                            result[slot] = table!![firstIndex]
                            result[slot + 1] = table!![secondIndex]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            if (firstRow == secondRow) {
                                // Same row: each column moves one place left and wraps; adding
                                // columns before the modulo keeps it non-negative, so column 0
                                // with 5 columns becomes (0 + 4) % 5 = 4.
                                val firstColumn = (state.firstColumn + columns - 1) % columns
                                state.firstColumn = firstColumn
                                val shiftedColumn = (secondColumn + columns - 1) % columns
                                state.secondColumn = shiftedColumn
                                val slot = state.index
                                result[slot] = table!![firstRow * columns + firstColumn]
                                result[slot + 1] = table!![secondRow * columns + shiftedColumn]
                            } else {
                                // Different row and column: each char takes the other's column in
                                // its own row. With columns 5, first (1,2) and second (3,4), the
                                // results come from cells 1 * 5 + 4 = 9 and 3 * 5 + 2 = 17.
                                val secondIndex = secondRow * columns + state.firstColumn
                                val slot = state.index
                                result[slot] = table!![firstRow * columns + secondColumn]
                                result[slot + 1] = table!![secondIndex]
                            }
                        }
                    }
                    // Moves to the next pair.
                    state.index += 2
                }
            }
            // cipherTurn is not changed in this loop, so every pass takes the same branch: either
            // each char is XORed with 0x359a, or only indexes 0, 117, 234, … are XORed with
            // 0x1268.
            var cursor = 0
            while (cursor < length) {
                val turn = cipherTurn + 105
                cipherStep = turn % 128
                if (turn % 2 != 0) {
                    result[cursor] = (result[cursor].code xor 0x1268).toChar()
                    cursor += 117
                    continue
                }
                result[cursor] = (result[cursor].code xor 0x359a).toChar()
                cursor++
            }
            val decoded = String(result)
            // The method returns nothing, so the string goes to out[0] and callers cast it back.
            cipherStep = (cipherTurn + 65) % 128
            out[0] = decoded
        }

        private fun initEncodedBytes() {
            encodedBytes = byteArrayOf()
            encodingOffset = 51
        }

        // Combines both halves into one long and stores it in the registry's map.
        @JvmStatic
        fun recordValue(low: Long, high: Long) {
            val combined = low xor (high shl 32)
            RuntimeMarker::class.java.getField("").get(null)
            flowCounter = (flowState + 123) % 128
            flowState = (flowCounter + 35) % 128
            // The boxed value comes from a static method on java.lang.Long that takes a primitive
            // long; decryptString supplies its name.
            val boxed: Any? = try {
                val args = arrayOf<Any?>(combined)
                val nameLength = 7 - (ViewConfiguration.getTouchSlop() shr 8)
                val nameShift = ((KeyEvent.getMaxKeyCode() shr 16) + 103).toByte()
                val nameOut = arrayOfNulls<Any>(1)
                decryptString(nameLength, nameShift, "", nameOut)
                val methodName = nameOut[0] as String
                val method = Long::class.javaObjectType.getMethod(methodName, Long::class.java)
                method.isAccessible = true
                method.invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Reads the singleton from the INSTANCE field, then calls its component5 getter to get
            // the map that receives the entry.
            val registry = ValueRegistry::class.java.getField("INSTANCE").get(null)
            val map: Any? = try {
                val method = ValueRegistry::class.java.getMethod("component5")
                method.isAccessible = true
                method.invoke(registry)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val keyLength = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 3
            val keyShift = (TextUtils.indexOf("", '0', 0, 0) + 101).toByte()
            val keyOut = arrayOfNulls<Any>(1)
            decryptString(keyLength, keyShift, "", keyOut)
            val key = keyOut[0] as String
            // Calls a two-argument Map method, named by decryptString, on the registry map with
            // the decrypted key and the boxed value.
            try {
                val args = arrayOf<Any?>(key, boxed)
                val nameLength = ((Process.getThreadPriority(0) + 20) shr 6) + 3
                val nameShift = (110 - TextUtils.getOffsetAfter("", 0)).toByte()
                val nameOut = arrayOfNulls<Any>(1)
                decryptString(nameLength, nameShift, "", nameOut)
                val methodName = nameOut[0] as String
                val method = Map::class.java.getMethod(methodName, Any::class.java, Any::class.java)
                method.isAccessible = true
                method.invoke(map, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
    }

    /**
     * Ignores input. Throws NullPointerException when flowState + 53 is odd; from the initial
     * flowState 1 the sum is 54, so the resolver is returned.
     */
    fun provide(input: Any): ContentResolver {
        flowCounter = (flowState + 103) % 128
        val contentResolver: ContentResolver = context.contentResolver
        val next = flowState + 53
        flowCounter = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return contentResolver
    }

    /**
     * Traced from the initial counters (flowCounter 0, flowState 1): flowState becomes 53, provide
     * sets flowCounter to 106 and returns, and next is 171, which is odd, so the resolver is
     * returned with flowState 43.
     */
    override fun invoke(input: Any): ContentResolver {
        flowState = (flowCounter + 53) % 128
        val resolver = provide(input)
        val next = flowCounter + 65
        flowState = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return resolver
    }
}
