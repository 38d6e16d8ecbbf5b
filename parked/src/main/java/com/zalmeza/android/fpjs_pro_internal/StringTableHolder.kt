package com.zalmeza.android.fpjs_pro_internal

import android.graphics.Color
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method

// The companion object rebuilds strings from encoded tables; some steps call helpers
// that MethodResolver looks up reflectively and caches by id.
class StringTableHolder : HolderBase() {

    companion object {
        // 0xc388ec443cd3e81a as a signed long
        private const val XOR_MASK = -0x3c7713bbc32c17e6L

        private var outerCounter: Int = 1

        private lateinit var nullBytesC: ByteArray

        private var keyD: Int = 0

        private var keyBytes: ByteArray? = null

        private var keyB: Int = 0

        private var byteTable: ByteArray? = null

        private var counterValue: Int = 0

        private lateinit var shortTable: ShortArray

        private var charKey: CharArray? = null

        private var indexA: Int = 0

        private var indexB: Int = 0

        private var keyIndex: Int = 0

        private var keyOffset: Int = 0

        @JvmStatic
        fun initTableA() {
            keyBytes = ByteArray(0)
            keyB = 251
        }

        @JvmStatic
        fun initTableC() {
            nullBytesC = byteArrayOf()
            keyD = 14
        }

        @JvmStatic
        private fun decodeText(
            key: String?,
            params: IntArray,
            flip: Boolean,
            out: Array<Any?>,
        ) {
            var keyBytes = key?.let {
                indexB = (indexA + 83) % 128
                return@let it.toByteArray(charset("ISO-8859-1"))
            }
            val i = IntCursor()

            val offset = params.get(0)
            val length = params.get(1)
            val shift = params.get(2)
            val rotate = params.get(3)

            val intClass: Class<*> = java.lang.Integer.TYPE
            var base = charKey

            base = base?.let {
                indexB = (indexA + 45) % 128
                val decoded = CharArray(it.size)
                for (j in it.indices) {
                    decoded[j] = try {
                        val method = MethodResolver.cached(-1783700960) ?: MethodResolver.resolve(
                            TextUtils.getOffsetBefore("", 0) + 50,
                            (53198 - KeyEvent.keyCodeFromString("")).toChar(),
                            783 - TextUtils.getCapsMode("", 0, 0),
                            -1763228186,
                            false,
                            "",
                            arrayOf<Class<*>>(intClass)
                        )
                        (method as Method).invoke(null, it[j].code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                return@let decoded
            }

            var window = CharArray(length)

            base!!.copyInto(window, 0, offset, offset + length)

            val key2 = keyBytes
            if (key2 != null) {
                indexA = (indexB + 51) % 128
                val tmp = CharArray(length)
                i.position = 0
                var prev = 0.toChar()
                while (i.position < length) {
                    val step = (indexA + 5) % 128
                    indexB = step
                    if (key2[i.position] == 1.toByte()) {
                        indexA = (step + 17) % 128
                        val c = window[i.position]
                        tmp[i.position] = try {
                            val method = MethodResolver.cached(-675656285) ?: MethodResolver.resolve(
                                52 - ((android.os.Process.getThreadPriority(0) + 20) shr 6),
                                (9426 - KeyEvent.getModifierMetaStateMask().toByte()).toChar(),
                                View.getDefaultSize(0, 0) + 6327,
                                -722212251,
                                false,
                                decodeString(0, 0, 0),
                                arrayOf<Class<*>>(intClass, intClass)
                            )
                            (method as Method).invoke(null, c.code, prev.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    } else {
                        val c = window[i.position]
                        tmp[i.position] = try {
                            val method = MethodResolver.cached(1928841699) ?: MethodResolver.resolve(
                                Gravity.getAbsoluteGravity(0, 0) + 52,
                                (Color.argb(0, 0, 0, 0) + 35162).toChar(),
                                3396 - AndroidCharacter.getMirror('0').code,
                                1908305445,
                                false,
                                decodeString(0, 0, 0x36),
                                arrayOf<Class<*>>(intClass, intClass)
                            )
                            (method as Method).invoke(null, c.code, prev.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    prev = tmp[i.position]
                    // advances the cursor
                    try {
                        val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                        val method = MethodResolver.cached(780672381) ?: MethodResolver.resolve(
                            AndroidCharacter.getMirror('0').code + 3,
                            (51903 - View.MeasureSpec.getSize(0)).toChar(),
                            (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 4715,
                            767670971,
                            false,
                            decodeString(0, 0, nullBytesC[2]),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                        (method as Method).invoke(null, i, i)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                window = tmp
            }

            if (rotate > 0) {
                val rotated = CharArray(length)
                window.copyInto(rotated)
                rotated.copyInto(
                    destination = window,
                    destinationOffset = length - rotate,
                    startIndex = 0,
                    endIndex = rotate
                )
                rotated.copyInto(
                    destination = window,
                    destinationOffset = 0,
                    startIndex = rotate,
                    endIndex = length
                )
            }

            if (flip) {
                val reversed = CharArray(length)
                i.position = 0
                while (i.position < length) {
                    reversed[i.position] = window[length - i.position - 1]
                    i.position += 1
                }
                window = reversed
            }
            if (shift > 0) {
                i.position = 0
                indexA = (indexB + 45) % 128
                while (i.position < length) {
                    val step = indexB + 75
                    indexA = step % 128
                    if (step % 2 != 0) {
                        window[i.position] = (window[i.position] - params[4]).toChar()
                    } else {
                        window[i.position] = (window[i.position] - params[2]).toChar()
                        i.position += 1
                    }
                }
            }

            out[0] = String(window)
        }

        @JvmStatic
        private fun decodeValue(
            seed: Int,
            addend: Short,
            lookupKey: Int,
            tableIndex: Int,
            mask: Byte,
            comparison: Array<Any?>,
        ) {
            val decoder = DecodeState3()
            val sb = StringBuilder()
            val offset = keyOffset
            val intClass: Class<*> = java.lang.Integer.TYPE
            var key = try {
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val method = MethodResolver.cached(-231321594) ?: MethodResolver.resolve(
                    52 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1),
                    (TextUtils.lastIndexOf("", '0') + 1).toChar(),
                    (ViewConfiguration.getJumpTapTimeout() shr 16) + 6121,
                    -243271744,
                    false,
                    decodeString(0, 0, 0x14),
                    arrayOf<Class<*>>(intClass, intClass)
                )
                (method as Method).invoke(null, lookupKey, offset) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            val hasKey = key == -1

            if (hasKey) {
                var table = byteTable
                if (table != null) {
                    indexA = (indexB + 23) % 128
                    val length = table.size
                    val decoded = ByteArray(length)
                    var j = 0
                    while (j < length) {
                        val parity = indexA + 125
                        indexB = parity % 128
                        if (parity % 2 == 0) {
                            decoded[j] = try {
                                val method = MethodResolver.cached(-1594425658) ?: MethodResolver.resolve(
                                    TextUtils.indexOf("", "", 0) + 52,
                                    TextUtils.indexOf("", "").toChar(),
                                    5760 - ExpandableListView.getPackedPositionGroup(0L),
                                    -1547740928,
                                    false,
                                    decodeString(0, 0, 0x11),
                                    arrayOf<Class<*>>(intClass)
                                )
                                (method as Method).invoke(null, table[j].toInt()) as Byte
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            continue
                        }
                        decoded[j] = try {
                            val complex = TypedValue.complexToFloat(0)
                            val method = MethodResolver.cached(-1594425658) ?: MethodResolver.resolve(
                                52 - View.resolveSizeAndState(0, 0, 0),
                                (if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1).toChar(),
                                TextUtils.indexOf("", '0', 0, 0) + 5761,
                                -1547740928,
                                false,
                                decodeString(0, 0, 0x11),
                                arrayOf<Class<*>>(intClass)
                            )
                            (method as Method).invoke(null, table[j].toInt()) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        j++
                    }
                    table = decoded
                }

                if (table != null) {
                    indexB = (indexA + 53) % 128
                    val original = byteTable
                    val k = keyIndex
                    val index = try {
                        val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        val packedGroup = ExpandableListView.getPackedPositionForGroup(0)
                        val method = MethodResolver.cached(-231321594) ?: MethodResolver.resolve(
                            (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1) + 51,
                            (if (packedGroup < 0L) -1 else if (packedGroup == 0L) 0 else 1).toChar(),
                            6121 - Color.red(0),
                            -243271744,
                            false,
                            decodeString(0, 0, 0x14),
                            arrayOf<Class<*>>(intClass, intClass)
                        )
                        (method as Method).invoke(null, tableIndex, k) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    key = ((original!![index].toLong() xor XOR_MASK).toInt().toByte() +
                            (keyOffset.toLong() xor XOR_MASK).toInt()).toByte().toInt()
                } else {
                    val k = (keyIndex.toLong() xor XOR_MASK).toInt()
                    key = ((shortTable[tableIndex + k].toLong() xor XOR_MASK).toInt().toShort() +
                            (keyOffset.toLong() xor XOR_MASK).toInt()).toShort().toInt()
                }
            }

            if (key > 0) {
                indexA = (indexB + 51) % 128
                decoder.index = tableIndex + key - 2 + (keyIndex.toLong() xor XOR_MASK).toInt() + (if (hasKey) 1 else 0)
                val counter = counterValue
                val builder = try {
                    val method = MethodResolver.cached(744981978) ?: MethodResolver.resolve(
                        52 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                        (4874 - TextUtils.indexOf("", '0')).toChar(),
                        9883 - View.combineMeasuredStates(0, 0),
                        791552540,
                        false,
                        "",
                        arrayOf<Class<*>>(Any::class.java, intClass, intClass, Any::class.java)
                    )
                    (method as Method).invoke(null, decoder, seed, counter, sb)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (builder as StringBuilder).append(decoder.current)
                decoder.previous = decoder.current

                var table = byteTable
                if (table != null) {
                    val decoded = ByteArray(table.size)
                    for (j in table.indices) {
                        indexB = (indexA + 5) % 128
                        decoded[j] = (table[j].toLong() xor XOR_MASK).toInt().toByte()
                    }
                    table = decoded
                }
                val useBytes = if (table != null) {
                    true
                } else {
                    indexB = (indexA + 91) % 128
                    false
                }
                decoder.counter = 1
                while (decoder.counter < key) {
                    val current = indexB
                    indexA = (current + 83) % 128
                    if (useBytes) {
                        val v = (byteTable!![decoder.index--].toLong() xor XOR_MASK).toInt().toByte()
                        decoder.current = (decoder.previous.code + ((v + addend).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        val s = (shortTable[decoder.index--].toLong() xor XOR_MASK).toInt().toShort()
                        decoder.current = (decoder.previous.code + ((s + addend).toShort().toInt() xor mask.toInt())).toChar()
                        indexA = (current + 121) % 128
                    }
                    sb.append(decoder.current)
                    decoder.previous = decoder.current
                    decoder.counter++
                }
            }
            comparison[0] = sb.toString()
        }

        @JvmStatic
        private fun decodeName(start: Byte, key: Short, position: Int, result: Array<Any?>) {
            var idx = 7 - position * 3
            val k = keyBytes
            var c = start + 97
            val out = ByteArray(12 - key)
            val last = 11 - key
            var j = 0
            if (k == null) {
                c = last + c - 11
                idx++
            }
            while (true) {
                out[j] = c.toByte()
                if (j == last) {
                    result[0] = java.lang.String(out, 0).toString()
                    return
                }
                j++
                c = c + k!![idx] - 11
                idx++
            }
        }
    }
}
