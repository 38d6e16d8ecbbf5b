/*
 * Wraps a MediaDrmIdProvider as a zero-argument function that returns a device id string, and
 * holds static helpers that rebuild names at runtime and call methods through reflection. invoke
 * calls computeId, which hands the provider to MediaDrmIdProvider.dispatch with the same key pair
 * that computeDeviceId uses. The companion keeps counters shared by every instance, updated modulo
 * 128 on each call without synchronization. registerValue packs two longs into one, converts the
 * value through a reflected Long method, and stores it in the map returned by ValueRegistry's
 * component5. The key and method names it uses come from decodeString.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import com.zalmeza.android.fpjs_pro.HeaderRestricted
import java.lang.reflect.Method
import kotlin.jvm.internal.Lambda

class DeviceIdentifierLambda internal constructor(private val provider: MediaDrmIdProvider) :
    Lambda<String>(0), Function0<String> {

    /**
     * Advances the shared parity counter, then calls dispatch with keys 114530314 and -114530313.
     * Both branches make the same call. The cast to a non-null String throws if dispatch returns
     * null.
     */
    fun computeId(): String {
        // Reads invokeSeed, which invoke has just written, so the order invoke then computeId
        // decides which branch runs.
        val next = invokeSeed + 95
        invokeCounter = next % 128
        if (next % 2 != 0) {
            val args = arrayOf<Any?>(provider)
            val first = HeaderRestricted.opaqueValue()
            val second = HeaderRestricted.opaqueValue()
            val id = MediaDrmIdProvider.dispatch(
                args, HeaderRestricted.opaqueValue(),
                first, second, 114530314, -114530313, HeaderRestricted.opaqueValue()
            ) as String
            val trap = 62 / 0
            return id
        }
        val args = arrayOf<Any?>(provider)
        val first = HeaderRestricted.opaqueValue()
        val second = HeaderRestricted.opaqueValue()
        return MediaDrmIdProvider.dispatch(
            args, HeaderRestricted.opaqueValue(), first,
            second, 114530314, -114530313, HeaderRestricted.opaqueValue()
        ) as String
    }

    /**
     * Function0 entry point, reached when computeViaExecutor passes this lambda as its Function0
     * argument.
     */
    override fun invoke(): String {
        // Worked trace of a first call after init: 0 + 75 = 75 is odd, so invokeSeed becomes 75.
        // In computeId, 75 + 95 = 170 sets invokeCounter to 42 and takes the even branch. Back
        // here, 42 + 13 = 55 is odd, so the id is returned.
        val next = invokeCounter + 75
        invokeSeed = next % 128
        if (next % 2 == 0) {
            computeId()
            throw NullPointerException()
        }
        val id = computeId()
        val after = invokeCounter + 13
        invokeSeed = after % 128
        if (after % 2 == 0) {
            throw NullPointerException()
        }
        return id
    }

    companion object {
        /**
         * Set by initTable from the static initializer, so decodeName never sees it null once the
         * class is loaded.
         */
        private var decodeTable: ByteArray? = null
        private var decodeTableKey = 0
        private var mixCounterA = 0
        private var mixCounterB = 0
        private var invokeCounter = 0
        private var invokeSeed = 0
        private var charKey = 0

        /**
         * initTable runs before the counters are seeded, so the table exists before any decode
         * helper can run.
         */
        init {
            initTable()
            mixCounterA = 0
            mixCounterB = 1
            invokeCounter = 0
            invokeSeed = 1
            charKey = 996456118
        }

        // Builds a short name from the byte table, one running sum per character.
        private fun decodeName(start: Short, seed: Byte, size: Int): String {
            // Derives the first character value, the starting table position and the output length
            // from the three arguments. With all-zero arguments, as decodeString passes, the
            // length is 1, so the loop stores the first value and returns without reading the
            // table.
            var value = 107 - seed * 2
            var position = start * 2 + 4
            val length = 1 - size * 4
            val table = decodeTable
            val bytes = ByteArray(length)
            var index: Int
            // With no table, the position and value are advanced once before the loop. Indexing
            // the null table later would throw unless the length is 1.
            if (table == null) {
                var next = position
                next++
                value = position + value
                position = next
                index = 0
            } else {
                index = 0
            }
            while (true) {
                val next = index + 1
                bytes[index] = value.toByte()
                if (next == length) {
                    // The deprecated String(byte[], hibyte) constructor makes each char from a
                    // byte with a zero high byte.
                    return java.lang.String(bytes, 0).toString()
                }
                val delta = table!![position]
                position++
                value += delta
                index = next
            }
        }

        // Decodes an encoded string: shifts and keys every char, then optionally rotates and reverses the result.
        private fun decodeString(source: String?, length: Int, rotation: Int, reverse: Boolean, offset: Int, out: Array<Any?>) {
            // A null source leaves chars null, so the first loop pass throws unless length is 0.
            val chars: CharArray?
            if (source != null) {
                chars = source.toCharArray()
                mixCounterB = (mixCounterA + 29) % 128
            } else {
                chars = null
            }
            val state = CharDecodeState()
            // The output has exactly length chars, independent of the source length. A source
            // shorter than length fails at chars!![index].
            var result = CharArray(length)
            state.index = 0
            while (true) {
                val index = state.index
                if (index >= length) {
                    break
                }
                mixCounterA = (mixCounterB + 11) % 128
                state.current = chars!![index]
                // Each source char is first shifted by offset, then replaced by the reflected
                // two-int call, which also receives charKey.
                val shifted = (offset + state.current.code).toChar()
                result[index] = shifted
                val key = charKey
                val decoded = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = key
                    args[0] = shifted.code
                    // Looks up a cached reflective Method and builds it through
                    // MethodCache.resolve only on a miss, so the name arithmetic runs at most
                    // until the cache fills.
                    var method = MethodCache.lookup(2117335465)
                    if (method == null) {
                        val nameLength = KeyEvent.normalizeMetaState(0) + 69
                        val nameKey = (18758 - (ViewConfiguration.getJumpTapTimeout() shr 16)).toChar()
                        val nameOffset = TextUtils.getOffsetBefore("", 0) + 1787
                        val parameterTypes = arrayOf<Class<*>>(Int::class.java, Int::class.java)
                        method = MethodCache.resolve(nameLength, nameKey, nameOffset, 2105171567, false, "", parameterTypes)
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    // Reflection wraps failures in InvocationTargetException. Rethrowing the cause
                    // surfaces the real exception to callers.
                    throw e.cause ?: e
                }
                result[index] = decoded
                // The loop never increments state.index itself. Ending the loop depends on this
                // reflected call, which receives the state object twice, changing it.
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    var method = MethodCache.lookup(-1182993469)
                    if (method == null) {
                        val nameLength = 49 - TextUtils.indexOf("", '0')
                        val nameKey = TextUtils.getOffsetBefore("", 0).toChar()
                        val nameOffset = (Process.myTid() shr 22) + 6686
                        val zero = 0.toByte()
                        method = MethodCache.resolve(
                            nameLength, nameKey, nameOffset, -1170910203, false,
                            decodeName(zero.toShort(), zero, zero.toInt()),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                mixCounterB = (mixCounterA + 21) % 128
            }
            // Rotates left by rotation. For "abcde" with rotation 2, copy[0..2) moves to the end
            // and copy[2..5) to the front, giving "cdeab". A rotation larger than length makes
            // arraycopy throw.
            if (rotation > 0) {
                state.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                val shift = state.rotation
                System.arraycopy(copy, 0, result, length - shift, shift)
                val rest = state.rotation
                System.arraycopy(copy, rest, result, 0, length - rest)
                mixCounterA = (mixCounterB + 79) % 128
            }
            // Builds a reversed copy. As in the first loop, state.index advances only through the
            // reflected call.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (true) {
                    val index = state.index
                    if (index >= length) {
                        result = reversed
                        break
                    }
                    reversed[index] = result[length - index - 1]
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = state
                        args[0] = state
                        var method = MethodCache.lookup(-1182993469)
                        if (method == null) {
                            val nameLength = (Process.myPid() shr 22) + 50
                            val nameKey = (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar()
                            val nameOffset = 6685 - TextUtils.lastIndexOf("", '0', 0, 0)
                            val zero = 0.toByte()
                            method = MethodCache.resolve(
                                nameLength, nameKey, nameOffset, -1170910203, false,
                                decodeName(zero.toShort(), zero, zero.toInt()),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // Returns the result through out[0] instead of a return value.
            out[0] = String(result)
        }

        @JvmStatic
        internal fun initTable() {
            decodeTable = byteArrayOf()
            decodeTableKey = 191
        }

        // Converts the combined value through a Long method and stores it in the registry map.
        @JvmStatic
        fun registerValue(low: Long, high: Long) {
            // Only the shared counters change here. They do not affect the stored value.
            invokeSeed = (invokeCounter + 7) % 128
            // Packs high into the upper 32 bits. For example low 5 and high 1 give 0x100000005. A
            // low value with bits above 31 set is XORed into the high half.
            val combined = low xor (high shl 32)
            FieldAnchor::class.java.getField("").get(null)
            invokeSeed = (invokeCounter + 91) % 128
            val converted = try {
                val args = arrayOf<Any?>(combined)
                val length = KeyEvent.getModifierMetaStateMask().toByte() + 8
                val rotation = 6 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                val offset = KeyEvent.getDeadChar(0, 0) + 263
                val out = arrayOfNulls<Any>(1)
                decodeString("", length, rotation, false, offset, out)
                val name = out[0] as String
                // Resolves a static method on java.lang.Long that takes a primitive long, named by
                // the decoded string, and applies it to the packed value.
                val method = Long::class.javaObjectType.getMethod(name, Long::class.java)
                method.isAccessible = true
                method.invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Fetches the singleton through its INSTANCE field, then its component5 result, which
            // the later put call treats as a Map.
            val registry = ValueRegistry::class.java.getField("INSTANCE").get(null)
            val map = try {
                val method = ValueRegistry::class.java.getMethod("component5")
                method.isAccessible = true
                method.invoke(registry)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val keyLength = 3 - (KeyEvent.getMaxKeyCode() shr 16)
            val maxVolume = AudioTrack.getMaxVolume()
            // The rotation is 3 minus the sign of AudioTrack.getMaxVolume(): 2 when positive, 3
            // when zero.
            val keyRotation = 3 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
            val keyOffset = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 213
            val keyOut = arrayOfNulls<Any>(1)
            decodeString("", keyLength, keyRotation, true, keyOffset, keyOut)
            val key = keyOut[0] as String
            try {
                val putArgs = arrayOfNulls<Any>(2)
                putArgs[1] = converted
                putArgs[0] = key
                val nameLength = 2 - KeyEvent.getModifierMetaStateMask().toByte()
                val nameRotation = 2 - TextUtils.getOffsetAfter("", 0)
                val nameOffset = 275 - TextUtils.getTrimmedLength("")
                val nameOut = arrayOfNulls<Any>(1)
                decodeString("", nameLength, nameRotation, true, nameOffset, nameOut)
                val putName = nameOut[0] as String
                // Finds a two-Object method on Map by decoded name and calls it with the decoded
                // key and the converted value.
                val method = Map::class.java.getMethod(putName, Any::class.java, Any::class.java)
                method.isAccessible = true
                method.invoke(map, *putArgs)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
    }
}
