/*
 * Gathers device signals for a fixed, ordered list of registry slots and keeps static tables and
 * counters that every instance shares. readSignals packs the instance into an argument array and
 * calls transform. transform computes an integer expression from its arguments and either hands
 * signalList to the DeviceSource's collect through a reflectively resolved static method, or
 * returns the list through readProbes. The companion counters are rolled forward mod 128 on each
 * call, and their parity picks branches. decodeChars and decodeBytes build strings from the char
 * and byte tables and return them through out[0].
 */
package com.zalmeza.android.fpjs_pro_internal

import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import java.nio.ByteBuffer
import kotlin.jvm.functions.Function0

/**
 * The resolver is read only through getSource, which also advances the shared access counters.
 */
class CharTable(
    private val resolver: DeviceSource,
) {

    /**
     * This order is the order in which entries are passed to collect and returned by readProbes,
     * so reordering changes what those calls receive. Kestrel and KestrelHolder are separate
     * entries, not duplicates.
     */
    private val signalList: List<SlotRegistry> = listOf(

        SlotRegistry.StateSlot31,
        SlotRegistry.StateSlot32,
        SlotRegistry.StateSlot33,

        SlotRegistry.StateSlot01,
        SlotRegistry.StateSlot07,
        SlotRegistry.StateSlot08,
        SlotRegistry.StateSlot09,

        SlotRegistry.StateSlot02,

        SlotRegistry.StateSlot14,
        SlotRegistry.StateSlot15,
        SlotRegistry.StateSlot16,
        SlotRegistry.StateSlot03,

        SlotRegistry.StateSlot20,
        SlotRegistry.StateSlot23,
        SlotRegistry.StateSlot04,

        SlotRegistry.StateSlot05,
        SlotRegistry.StateSlot10,
        SlotRegistry.StateSlot29,
        SlotRegistry.StateSlot30,
        SlotRegistry.StateSlot11,
        SlotRegistry.StateSlot12,
        SlotRegistry.StateSlot19,
        SlotRegistry.StateSlot21,
        SlotRegistry.StateSlot13,
        SlotRegistry.StateSlot17,
        SlotRegistry.StateSlot18,
        SlotRegistry.StateSlot36,
        SlotRegistry.StateSlot37,
        SlotRegistry.StateSlot38,
        SlotRegistry.StateSlot40,

        SlotRegistry.StateSlot41,
        SlotRegistry.StateSlot22,
        SlotRegistry.StateSlot24,
        SlotRegistry.StateSlot44,
        SlotRegistry.StateSlot45,
        SlotRegistry.StateSlot46,
        SlotRegistry.StateSlot47,

        SlotRegistry.StateSlot25,
        SlotRegistry.StateSlot49,
        SlotRegistry.StateSlot26,
        SlotRegistry.StateSlot51,
        SlotRegistry.StateSlot52,
        SlotRegistry.StateSlot53,
        SlotRegistry.StateSlot54,
        SlotRegistry.StateSlot55,
        SlotRegistry.StateSlot56,
        SlotRegistry.EmberHolder,

        SlotRegistry.GlacierHolder,
        SlotRegistry.HarborHolder,
        SlotRegistry.IvoryHolder,
        SlotRegistry.JuniperHolder,
        SlotRegistry.KestrelHolder,
        SlotRegistry.LagoonHolder,
        SlotRegistry.MeadowHolder,
        SlotRegistry.NimbusHolder,
        SlotRegistry.OrchidHolder,
        SlotRegistry.PrairieHolder,
        SlotRegistry.QuartzHolder,
        SlotRegistry.RidgeHolder,
        SlotRegistry.SummitHolder,
        SlotRegistry.TundraHolder,
        SlotRegistry.UmberHolder,
        SlotRegistry.ValleyHolder,
        SlotRegistry.WillowHolder,
        SlotRegistry.XenonHolder,
        SlotRegistry.YarrowHolder,
        SlotRegistry.ZephyrHolder,

        SlotRegistry.StateSlot27,
        SlotRegistry.BasilHolder,
        SlotRegistry.CobaltHolder,
        SlotRegistry.DahliaHolder,
        SlotRegistry.FennelHolder,
        SlotRegistry.GarnetHolder,
        SlotRegistry.HazelHolder,
        SlotRegistry.IndigoHolder,
        SlotRegistry.JasperHolder,
        SlotRegistry.KelpHolder,

        SlotRegistry.StateSlot28,
        SlotRegistry.StateSlot06,
        SlotRegistry.Kestrel,
        SlotRegistry.Larch
    )


    /**
     * args carries this instance at index 0, which is where transform and readProbes read it back
     * from. The fourth and sixth values, 507205766 and -507205766, add up to zero, so they drop
     * out of every term in transform where fourth and sixth appear as the same multiple.
     */
    fun readSignals(): ProbeResult<Map<String, Array<Long>>, Throwable> {
        val args = arrayOf<Any?>(this)
        // The draws run in the order third, fifth, second, then first inline in the call, so a
        // Source that yields a sequence hands its first value to third.
        val third = (null as OpaqueInts.Source?)!!.next()
        val fifth = (null as OpaqueInts.Source?)!!.next()
        val second = (null as OpaqueInts.Source?)!!.next()
        // Only the ProbeResult class is checked at runtime; the generic arguments are not.
        @Suppress("UNCHECKED_CAST")
        return transform(
            (null as OpaqueInts.Source?)!!.next(), second, third, args, 507205766, fifth, -507205766
        ) as ProbeResult<Map<String, Array<Long>>, Throwable>
    }

    /**
     * All counters here are static and shared by every CharTable. Each starts at zero and grows
     * only by adding positive constants before % 128, so it stays within 0..127.
     */
    companion object {
        private const val TABLE_SIZE = 1959

        // Filled in by initStatics()
        private var byteTable: ByteArray? = null
        /**
         * The vals below are assigned inside init, so init must give each of them a value on every
         * path that completes.
         */
        private val byteTableKey: Int
        private var roundIndex: Int = 0
        private var roundStep: Int
        private var branchIndex: Int
        private var branchStep: Int
        private var charTable: CharArray
        private var seedValue: Long

        /**
         * Set to 163 by initTables during static init.
         */
        private var checksum: Int = 0

        private var baseSeed: Long = 0L

        private var charCounter: Int = 0

        private var charState: Int = 0

        private var accessState: Int = 0

        private var accessCounter: Int = 0

        /**
         * initTables runs before the char table is unpacked, so byteTable is set before anything
         * else in init reads it.
         */
        init {
            try {
                byteTableKey = 0
                roundStep = 1
                initTables()
                branchIndex = 0
                branchStep = 1
                // Unpacks the encoded bytes into the character table
                val buf = CharArray(TABLE_SIZE)
                // asCharBuffer reads bytes in pairs, big-endian by default, so filling TABLE_SIZE
                // chars takes 2 * 1959 = 3918 bytes.
                val encoded =
                    "".toByteArray(
                        Charsets.ISO_8859_1,
                    )
                ByteBuffer.wrap(encoded).asCharBuffer().get(buf, 0, TABLE_SIZE)
                charTable = buf
                seedValue = -6756818176317731377L
            } catch (thrown: Throwable) {
                // Any throwable from the steps above goes through rethrow, so it leaves the static
                // initializer instead of being swallowed.
                throw rethrow<Throwable>(thrown)
            }
        }

        @JvmStatic
        fun initTables() {
            byteTable = byteArrayOf()
            checksum = 163
        }

        @JvmStatic
        fun getSource(table: CharTable): DeviceSource {
            val counter = accessCounter
            val state = ((counter xor 0xb) + ((counter and 0xb) shl 1)) % 128
            accessState = state
            val source = table.resolver
            accessCounter = ((state and 0xd) + (state or 0xd)) % 128
            return source
        }

        /**
         * args[0] must be a CharTable, or the cast throws ClassCastException.
         */
        private fun readProbes(args: Array<Any?>): Any? {
            val table = args[0] as CharTable
            // Parity picks the outcome. With accessCounter 23, next is 88 and the parity is even.
            // mixed is then 88 + 21 = 109, which is odd, so the list is returned and accessCounter
            // becomes 109.
            val next = accessCounter + 65
            val state = next % 128
            accessState = state
            val parity = next % 2
            val list = table.signalList
            if (parity != 0) {
                throw NullPointerException()
            }
            val mixed = (state xor 0x15) + ((state and 0x15) shl 1)
            accessCounter = mixed % 128
            if (mixed % 2 == 0) {
                throw NullPointerException()
            }
            return list
        }

        // Builds a string of the given length from the char table, each char passed through reflectively resolved steps.
        private fun decodeChars(key: Char, start: Int, length: Int, out: Array<Any?>) {
            // Nothing in this loop changes cursor.index except the reflective step called with
            // (cursor, cursor). The loop ends only if that call advances the index.
            val cursor = CharCursor()
            val values = LongArray(length)
            cursor.index = 0
            while (true) {
                val position = cursor.index
                if (position >= length) {
                    break
                }
                // charCounter does not change inside this loop, so every position takes the same
                // branch. Only charState is rewritten.
                val next = charCounter + 37
                charState = next % 128
                val parity = next % 2
                if (parity == 0) {
                    // The even branch indexes the table with start shl position, and the odd
                    // branch uses start + position. For start 3 and position 2, that gives index
                    // 12 and index 5.
                    val source = charTable[start shl position]
                    val loaded = try {
                        val callArgs = arrayOf<Any?>(source.code)
                        // Both branches look up and load under the same cache keys with the same
                        // parameter types. Only the platform calls that build the load arguments
                        // differ, so the first branch to miss fills the cache for both.
                        var method = MethodCache.lookup(-1248070451)
                        if (method == null) {
                            val offset = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 73
                            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                            method = MethodCache.load(
                                offset,
                                (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1).toChar(),
                                258 - View.MeasureSpec.getMode(0), -1227730165, false, "",
                                arrayOf<Class<*>>(Int::class.java)
                            )
                        }
                        (method as Method).invoke(null, *callArgs) as Long
                    } catch (e: Throwable) {
                        // invoke wraps errors thrown by the target, so the cause is rethrown when
                        // there is one. Otherwise the reflection error itself is rethrown.
                        throw e.cause ?: e
                    }
                    val index = position.toLong()
                    val seed = baseSeed
                    val decoded = try {
                        // Each value comes from the loaded table entry, the position, baseSeed and
                        // the key's char code, in the order of the long, long, long, int parameter
                        // types.
                        val callArgs = arrayOf<Any?>(loaded, index, seed, key.code)
                        var method = MethodCache.lookup(-1408534498)
                        if (method == null) {
                            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            val offset = (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 52
                            val marker = (AndroidCharacter.getMirror('0').code + 28611).toChar()
                            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                            val id = (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) +
                                1301
                            val longType = Long::class.java
                            val types = arrayOf<Class<*>>(longType, longType, longType, Int::class.java)
                            method = MethodCache.load(offset, marker, id, -1354571816, false, "", types)
                        }
                        (method as Method).invoke(null, *callArgs) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // Values stay as longs here and are narrowed to chars only in the second pass.
                    values[position] = decoded
                    try {
                        val callArgs = arrayOf<Any?>(cursor, cursor)
                        var method = MethodCache.lookup(970641859)
                        if (method == null) {
                            val offset = TextUtils.indexOf("", "") + 51
                            val marker = (61325 - TextUtils.getOffsetAfter("", 0)).toChar()
                            val maxVolume = AudioTrack.getMaxVolume()
                            method = MethodCache.load(
                                offset, marker,
                                2071 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                                982742533, false, "", arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, *callArgs)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                } else {
                    val source = charTable[start + position]
                    val loaded = try {
                        val callArgs = arrayOf<Any?>(source.code)
                        var method = MethodCache.lookup(-1248070451)
                        if (method == null) {
                            method = MethodCache.load(
                                73 - View.MeasureSpec.makeMeasureSpec(0, 0),
                                (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
                                258 - Drawable.resolveOpacity(0, 0), -1227730165, false, "",
                                arrayOf<Class<*>>(Int::class.java)
                            )
                        }
                        (method as Method).invoke(null, *callArgs) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val index = position.toLong()
                    val seed = baseSeed
                    val decoded = try {
                        val callArgs = arrayOf<Any?>(loaded, index, seed, key.code)
                        var method = MethodCache.lookup(-1408534498)
                        if (method == null) {
                            val offset = TextUtils.getTrimmedLength("") + 52
                            val marker = (28659 - (ViewConfiguration.getPressedStateDuration() shr 16)).toChar()
                            val id = 1302 - TextUtils.getOffsetBefore("", 0)
                            val longType = Long::class.java
                            val types = arrayOf<Class<*>>(longType, longType, longType, Int::class.java)
                            method = MethodCache.load(offset, marker, id, -1354571816, false, "", types)
                        }
                        (method as Method).invoke(null, *callArgs) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    values[position] = decoded
                    try {
                        val callArgs = arrayOf<Any?>(cursor, cursor)
                        var method = MethodCache.lookup(970641859)
                        if (method == null) {
                            method = MethodCache.load(
                                99 - AndroidCharacter.getMirror('0').code,
                                ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 61325).toChar(),
                                2070 - (ViewConfiguration.getKeyRepeatDelay() shr 16), 982742533, false, "",
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, *callArgs)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // The second pass resets the shared cursor to zero and again relies on the step method
            // to advance it.
            val chars = CharArray(length)
            cursor.index = 0
            charState = (charCounter + 59) % 128
            while (true) {
                val position = cursor.index
                if (position >= length) {
                    val text = String(chars)
                    // charCounter moves once per call, to charState + 1. charState is charCounter
                    // + 97 after any iteration, or charCounter + 59 when length is 0. For example,
                    // 0 becomes 98, or 60 for an empty result.
                    charCounter = (charState + 1) % 128
                    // The text goes back through out[0] because this method returns nothing.
                    out[0] = text
                    return
                }
                charState = (charCounter + 97) % 128
                // toInt().toChar() keeps only the low 16 bits, so 0x10041 becomes 'A'.
                chars[position] = values[position].toInt().toChar()
                try {
                    val callArgs = arrayOf<Any?>(cursor, cursor)
                    var method = MethodCache.lookup(970641859)
                    if (method == null) {
                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        method = MethodCache.load(
                            52 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1),
                            (61325 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toChar(),
                            (ViewConfiguration.getTapTimeout() shr 16) + 2070, 982742533, false, "",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *callArgs)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }

        // Builds a string from the byte table, each byte derived from the running sum of the previous ones.
        private fun decodeBytes(shift: Short, specialKey: Byte, key: Int, out: Array<Any?>) {
            // count is shift * 3, so shift 0 gives 4 bytes and shift 1 gives 1 byte. last is the
            // index of the final byte.
            val table = byteTable
            val count = shift * 3
            // The first byte is 100 - key, for example key 35 gives 65. When byteTable is null,
            // pos + 6 is added first.
            var value = 100 - key
            var pos = specialKey + 4
            val bytes = ByteArray(4 - count)
            val last = 3 - count
            val index0: Int
            if (table == null) {
                value = value + pos + 6
                index0 = 0
            } else {
                index0 = 0
            }
            var index = index0
            while (true) {
                bytes[index] = value.toByte()
                if (index == last) {
                    // This String constructor takes a high byte of 0, so each byte becomes the
                    // char with the same unsigned value, 0..255.
                    out[0] = java.lang.String(bytes, 0).toString()
                    return
                }
                // Each later byte is the previous value plus the next table byte plus 6. The first
                // table read is at specialKey + 5.
                pos++
                index++
                value = value + table!![pos] + 6
            }
        }

        // Dispatches on an opaque predicate: either runs the signal collection or returns the signal list.
        @JvmStatic
        fun transform(first: Int, second: Int, third: Int, args: Array<Any?>, fourth: Int, fifth: Int, sixth: Int): Any? {
            // All arithmetic is Int and wraps on overflow, so the result must be traced in 32-bit
            // two's complement rather than as plain integers.
            val inverted = third.inv()
            val orMask = sixth.inv() or inverted
            val mixed = (sixth or third).inv() or (orMask or fourth).inv()
            val sideMask = inverted or sixth
            val tailMask = orMask.inv() or fourth
            val sum = fourth + sixth + fifth + -1587644119 * second + 1302866265 * first
            val square = sum * sum
            val weighted = fourth * -855313886 - 1253577507 + sixth * -855313886 + mixed * -13 + sideMask * 13 +
                tailMask * 13 + fifth * -855313873 + second * -1467678585 + first * 593082711 + square * 74579968
            // Any value other than 1 runs the collection path, and a value of exactly 1 falls
            // through to readProbes.
            if (fourth * -1579585154 + 1163788288 + -1579585154 * sixth + -914001539 * mixed + sideMask * 914001539 +
                914001539 * tailMask + -665583616 * fifth + 1500774400 * second + -1456209920 * first +
                -2144468992 * square + weighted * weighted * -1668153344 != 1
            ) {
                val table = args[0] as CharTable
                val block: Function0<Any?> = { getSource(table).collect(table.signalList) }
                val result = try {
                    // The argument order must match the parameter types Long, Function0, Int and
                    // Any, or invoke throws IllegalArgumentException.
                    val callArgs = arrayOf<Any?>(0L, block, 1, null)
                    val cached = MethodCache.lookup(840415737)
                    ((cached ?: MethodCache.load(
                        52 - TextUtils.indexOf("", "", 0),
                        (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                        ExpandableListView.getPackedPositionChild(0L) + 892, 828251711, false, "",
                        arrayOf<Class<*>>(Long::class.java, Function0::class.java, Int::class.java, Any::class.java)
                    )) as Method).invoke(null, *callArgs)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // This overwrites whatever accessCounter the block left behind. With accessState
                // 11, the result is 86.
                accessCounter = (accessState + 75) % 128
                return result
            }
            // The same args array is passed on, so readProbes reads this instance from index 0.
            return readProbes(args)
        }
    }
}
