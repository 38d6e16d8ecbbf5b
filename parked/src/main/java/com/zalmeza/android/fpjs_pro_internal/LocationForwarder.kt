/*
 * Forwards locations to a ValueSink: invoke and deliverLocation call emit with the location they
 * receive, null included, and forward does the same for a non-null one. The companion keeps
 * counters that every instance shares, plus the string helpers that register relies on.
 * decodeString builds short strings from a byte table, and decrypt turns one char string into
 * another through helpers that are resolved by reflection and kept in ReflectionCache. register
 * merges two longs into one key, converts it with a Long method named by decrypt, and puts the
 * result into a map obtained from the ValueRegistry instance.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.graphics.Color
import android.location.Location
import android.os.Process
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import java.lang.reflect.Method

class LocationForwarder(private val callback: ValueSink<Location>) : (Location?) -> Unit {
    fun deliverLocation(location: Location?) {
        // The parity of dispatchCounter + 27 picks between two emit paths: with dispatchCounter 0
        // the step is 27, which is odd, so the plain emit at the end runs.
        val step = dispatchCounter + 27
        stateD = step % 128
        if (step % 2 == 0) {
            callback.emit(location)
            throw NullPointerException()
        }
        callback.emit(location)
    }

    override operator fun invoke(location: Location?) {
        stateD = (dispatchCounter + 87) % 128
        deliverLocation(location)
        stateD = (dispatchCounter + 49) % 128
    }

    /**
     * Emits the location unchanged; any filtering is up to the sink.
     */
    fun forward(location: Location) = callback.emit(location)

    companion object {
        // Holds the running-sum table that decodeString reads; initTable sets it when the
        // companion is initialized.
        private var encodedBytes: ByteArray? = null
        private var encodedOffset: Int = 0
        private var stateA = 0
        private var stateB = 1
        private var dispatchCounter = 0
        private var stateD = 1
        private val longKey = 7620804823295235573L
        private val intKey = -1108064015
        private val charKey = '\u95f5'

        init {
            initTable()
        }

        internal fun initTable() {
            encodedBytes = byteArrayOf()
            encodedOffset = 36
        }

        // Builds 1 - 2 * length bytes. The first is 121 - seed, and each later byte adds the next
        // table entry to the one before it. With length 0 only that first byte is written and the
        // table is never read.
        private fun decodeString(offset: Int, seed: Byte, length: Short): String {
            var value = 121 - seed
            var position = offset + 4
            val doubled = length * 2
            val table = encodedBytes
            val out = ByteArray(1 - doubled)
            val last = 0 - doubled
            var index = -1
            // With no table, the start value is also shifted by the position, offset + 4.
            if (table == null) {
                value = position + value
            }
            while (true) {
                index++
                out[index] = value.toByte()
                position++
                if (index == last) {
                    // This deprecated String constructor builds each char as (hibyte shl 8) or
                    // (byte and 0xff), so with hibyte 0 every byte becomes one char in 0..255.
                    return java.lang.String(out, 0).toString()
                }
                value += table!![position]
            }
        }

        // Produces one char for each char of text. It copies baseKey into first and mixKey into
        // second, XORs first[0] with xorKey and adds the low 16 bits of shift to second[2]. For
        // each position it then asks reflective helpers for two slot indices and a state update,
        // rewrites second and first at the second slot, and XORs the source char with that key
        // char and a fixed constant.
        private fun decrypt(text: String, xorKey: Char, shift: Int, mixKey: String, baseKey: String): String {
            val step = stateB + 71
            stateA = step % 128
            if (step % 2 != 0) {
                baseKey.toCharArray()
                throw NullPointerException()
            }
            val base = baseKey.toCharArray()
            stateB = (stateA + 21) % 128
            stateA = (stateB + 49) % 128
            val mix = mixKey.toCharArray()
            stateB = (stateA + 51) % 128
            val source = text.toCharArray()
            val state = CipherState()
            val first = base.copyOf()
            val second = mix.copyOf()
            first[0] = (first[0].code xor xorKey.code).toChar()
            second[2] = (second[2].code + shift.toChar().code).toChar()
            val decoded = CharArray(source.size)
            // CipherState.index is the loop position and is passed to each helper, and the loop
            // itself advances it at the end of each pass.
            state.index = 0
            while (state.index < source.size) {
                // Reflective failures surface with their underlying cause.
                try {
                    val slotMethod = ReflectionCache.lookup(-1187596406) ?: ReflectionCache.resolve(
                        (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 51,
                        TextUtils.getOffsetBefore("", 0).toChar(),
                        5280 - KeyEvent.normalizeMetaState(0),
                        -1166077876, false, decodeString(-1, 6, 0),
                        arrayOf<Class<*>>(Any::class.java)
                    )
                    // The helper is called statically, with a null receiver, on the state, and its
                    // Int result is the slot into second.
                    val slot = (slotMethod as Method).invoke(null, state) as Int
                    val pairMethod = ReflectionCache.lookup(346534238) ?: ReflectionCache.resolve(
                        52 - View.resolveSize(0, 0),
                        View.getDefaultSize(0, 0).toChar(),
                        AndroidCharacter.getMirror('0').code + 2641,
                        401479320, false, decodeString(-1, encodedBytes!![0], 0),
                        arrayOf<Class<*>>(Any::class.java)
                    )
                    val pairSlot = (pairMethod as Method).invoke(null, state) as Int
                    // weight is the char of first at index mod 4 times 32718; for example, a char
                    // code of 2 gives 65436.
                    val weight = first[state.index % 4].code * 32718
                    val keyChar = second[slot]
                    val advanceMethod = ReflectionCache.lookup(-1939257028) ?: run {
                        val methodId = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 52
                        val friction = ViewConfiguration.getScrollFriction()
                        val methodChar = (1 - (if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1)).toChar()
                        val methodOffset = 5276 - AndroidCharacter.getMirror('0').code
                        ReflectionCache.resolve(
                            methodId, methodChar, methodOffset, -1893667078, false, decodeString(-1, 0, 0),
                            arrayOf<Class<*>>(Any::class.java, Int::class.java, Int::class.java)
                        )
                    }
                    (advanceMethod as Method).invoke(null, state, weight, keyChar.code)
                    val pairWeight = first[pairSlot].code * 32718
                    val pairChar = second[slot]
                    val mixMethod = ReflectionCache.lookup(-940614507) ?: ReflectionCache.resolve(
                        52 - Color.alpha(0),
                        (35162 - TextUtils.getOffsetBefore("", 0)).toChar(),
                        (ViewConfiguration.getLongPressTimeout() shr 16) + 3348,
                        -995689645, false, decodeString(-1, 3, 0),
                        arrayOf<Class<*>>(Int::class.java, Int::class.java)
                    )
                    // The mix helper's Char result replaces second at pairSlot, so later positions
                    // use the updated key char.
                    second[pairSlot] = (mixMethod as Method).invoke(null, pairWeight, pairChar.code) as Char
                    // state.value is read after the advance helper has run with state, weight and
                    // keyChar, and it becomes the key char for this position.
                    first[pairSlot] = state.value
                    val current = first[pairSlot]
                    val index = state.index
                    // Only the first XOR depends on the input, and the three key terms are fixed.
                    // Each output char is therefore current XOR the source char XOR one constant,
                    // cut to 16 bits.
                    decoded[index] = ((current.code xor source[index].code).toLong() xor
                            (longKey xor 0x69c2899c2b1895f5L) xor
                            (intKey.toLong() xor 0x69c2899c2b1895f5L).toInt().toLong() xor
                            (charKey.code.toLong() xor 0x69c2899c2b1895f5L).toInt().toChar().code.toLong()).toInt().toChar()
                    state.index = index + 1
                } catch (e: Throwable) {
                    // Unwraps InvocationTargetException from the helpers so that their own
                    // exception reaches the caller.
                    throw e.cause ?: e
                }
            }
            return String(decoded)
        }

        @JvmStatic
        fun register(low: Long, high: Long) {
            stateD = (dispatchCounter + 87) % 128
            // The low 32 bits of high move to the upper half, but low is not masked. Low 5 with
            // high 1 gives 0x100000005, while low -1 with high 1 gives 0xFFFFFFFEFFFFFFFF, because
            // the sign bits of low XOR into the upper half.
            val key = low xor (high shl 32)
            StaticHolder::class.java.getField("").get(null)
            dispatchCounter = (stateD + 33) % 128
            val converted = try {
                val methodName = decrypt(
                    "", Color.green(0).toChar(),
                    1382906427 - ExpandableListView.getPackedPositionGroup(0L),
                    "\u0000\u0000\u0000\u0000", ""
                )
                // getMethod finds only a public method that takes one primitive long, and invoking
                // it with a null receiver works only if that method is static.
                val method = Long::class.javaObjectType.getMethod(methodName, Long::class.java)
                method.isAccessible = true
                method.invoke(null, key)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // A static field supplies the registry instance, and a no-argument method called on it
            // returns the map.
            val registry = ValueRegistry::class.java.getField("").get(null)
            val map = try {
                val method = ValueRegistry::class.java.getMethod("")
                method.isAccessible = true
                method.invoke(registry)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
            // The sign of the global action key timeout, -1, 0 or 1, is added to 37051 to form the
            // xorKey char.
            val keyName = decrypt(
                "", ((if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1) + 37051).toChar(),
                Process.getGidForName("") + 1949807315,
                "\u0000\u0000\u0000\u0000", ""
            )
            try {
                val putName = decrypt(
                    "", (TextUtils.lastIndexOf("", '0', 0) + 4574).toChar(),
                    532806099 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                    "\u0000\u0000\u0000\u0000", ""
                )
                // The Map method whose name decrypt returns, taking two Object parameters, is
                // invoked on map with keyName and converted.
                val method = Map::class.java.getMethod(putName, Any::class.java, Any::class.java)
                method.isAccessible = true
                method.invoke(map, keyName, converted)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
    }
}
