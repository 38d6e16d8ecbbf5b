/*
 * Asks the platform LocationManager for a single high-accuracy fix, which SingleLocationListener
 * forwards to a ValueSink on the main looper. The companion holds two byte tables that its init
 * block fills. decodeShort and decodeTable turn table bytes into short strings, and decode builds
 * a string char by char through reflectively resolved methods and a shared DecodeState. evaluate
 * uses these decoders, ReflectionCache and CheckSeed to run a chain of checks on the context and
 * the device. Every exit scrambles its hash with the same shift sequence, and only some exits set
 * a status that differs from the token.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.location.Criteria
import android.location.Location
import android.media.AudioTrack
import android.os.Build
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.Random

/**
 * owner supplies the LocationManager and is handed to the listener, so the listener can unregister
 * itself from that same manager.
 */
class LocationUpdateRequester internal constructor(private val owner: LocationProvider) : (ValueSink<Location>) -> Unit {
    fun requestLocationUpdate(callback: ValueSink<Location>) {
        // The manager picks the best enabled provider that meets these criteria. Fine accuracy,
        // high horizontal and vertical accuracy and altitude are required, cost and high power are
        // allowed, and bearing and speed are not needed.
        val criteria = Criteria().apply {
            accuracy = Criteria.ACCURACY_FINE
            powerRequirement = Criteria.POWER_HIGH
            isCostAllowed = true
            isAltitudeRequired = true
            isBearingRequired = false
            isSpeedRequired = false
            horizontalAccuracy = Criteria.ACCURACY_HIGH
            verticalAccuracy = Criteria.ACCURACY_HIGH
        }

        val listener = SingleLocationListener(callback, owner)
        // A null manager throws NullPointerException here, before any request is made. Without
        // location permission the platform throws SecurityException. The listener runs on the main
        // looper whichever thread calls this.
        LocationProvider.locationManager(owner)!!
            .requestSingleUpdate(criteria, listener, Looper.getMainLooper())
        stateIndex = (nextPhase + 1) % 128
    }

    override operator fun invoke(callback: ValueSink<Location>) {
        stateIndex = (nextPhase + 0x1b) % 128
        requestLocationUpdate(callback)
        stateIndex = (nextPhase + 69) % 128
    }

    companion object {
        /**
         * Both tables start null and are set by the init block. decodeShort, decodeTable and
         * evaluate all read them. primaryMask supplies one decodeTable offset inside evaluate.
         */
        private var primaryTable: ByteArray? = null
        private var primaryMask = 0
        private var secondaryTable: ByteArray? = null
        private var secondaryMask = 0
        /**
         * These four counters are shared by all calls and each stays within 0..127 through % 128.
         * decode uses stateA and stateB, while evaluate and invoke use stateIndex and nextPhase.
         */
        private var stateA = 0
        private var stateB = 1
        private var stateIndex = 0
        private var nextPhase = 1
        /**
         * XORed, in two different combinations, into every value that decode's first pass
         * produces.
         */
        private val longKey = 2339928885435675998L

        /**
         * Runs once, on first use of the companion. It sets the secondary table first and the
         * primary table second.
         */
        init {
            initSecondaryTable()
            initPrimaryTable()
        }

        internal fun initPrimaryTable() {
            primaryTable = byteArrayOf()
            primaryMask = 243
        }

        internal fun initSecondaryTable() {
            secondaryTable = byteArrayOf()
            secondaryMask = 107
        }

        /**
         * The output has 1 - 3 * length bytes, so only a length of 0 or below gives a valid size.
         * With length 0 the array has one byte: the loop writes value at index 0, sees index ==
         * last == 0 and returns without reading the table. Longer outputs read the table from
         * offset + 5 onward, subtracting each byte from the running value.
         */
        private fun decodeShort(length: Short, offset: Byte, seed: Byte): String {
            val table = secondaryTable
            var value = 119 - seed * 2
            var position = offset + 4
            val tripled = length * 3
            val out = ByteArray(1 - tripled)
            val last = 0 - tripled
            var index = 0
            // Without a table, the start value comes from the position and the end index instead
            // of the seed.
            if (table == null) {
                value = position + -last
            }
            while (true) {
                out[index] = value.toByte()
                position++
                if (index == last) {
                    // The hibyte constructor of java.lang.String maps each byte to a char with a
                    // zero high byte, so every char stays within 0..255.
                    return java.lang.String(out, 0).toString()
                }
                val next = table!![position]
                index++
                value += -next
            }
        }

        /**
         * Produces 10 - span chars. The first is 100 - seed, and each later one is the previous
         * value minus a table byte minus 23, with reads starting at offset + 4. span must be below
         * 10. Span 9 gives one char and returns before any table read. Span 5 with offset 9 gives
         * five chars and reads table[13..16].
         */
        private fun decodeTable(offset: Byte, span: Byte, seed: Int): String {
            val table = primaryTable
            var position = offset + 4
            var value = 100 - seed
            val size = 10 - span
            val out = ByteArray(size)
            var index = 0
            // With no table, both the start value and the read position are adjusted.
            if (table == null) {
                value = size + -value - 23
                position++
            }
            while (true) {
                val next = index + 1
                out[index] = value.toByte()
                if (next == size) {
                    return java.lang.String(out, 0).toString()
                }
                value = value + -table!![position] - 23
                position++
                index = next
            }
        }

        /**
         * Works in two passes over text. For each char, the first pass calls a resolved method
         * with the char code and the shared DecodeState. It XORs the returned Long with a constant
         * chosen by the parity of stateA + 37, then calls a second resolved method with the state.
         * Neither loop changes state.index itself, so both loops end only through that advance
         * method.
         */
        private fun decode(text: String, key: Int): String {
            val chars = text.toCharArray()
            val state = DecodeState()
            state.key = key
            val length = chars.size
            val values = LongArray(length)
            state.index = 0
            // Reflective failures surface with their underlying cause.
            try {
                while (state.index < chars.size) {
                    val index = state.index
                    val step = stateA + 37
                    stateB = step % 128
                    if (step % 2 == 0) {
                        val mixMethod = ReflectionCache.lookup(1283412826) ?: ReflectionCache.resolve(
                            TextUtils.getTrimmedLength("") + 52,
                            (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                            3709 - (ViewConfiguration.getLongPressTimeout() shr 16),
                            1329001628, false, decodeShort(0, -1, 0),
                            arrayOf<Class<*>>(Int::class.java, Any::class.java, Any::class.java)
                        )
                        val mixed = (mixMethod as Method).invoke(null, chars[index].code, state, state) as Long
                        values[index] = mixed xor (longKey + -19701152842235269L)
                        val advanceMethod = ReflectionCache.lookup(1079404496) ?: ReflectionCache.resolve(
                            79 - Process.getGidForName(""),
                            (Process.myPid() shr 22).toChar(),
                            Process.getGidForName("") + 480,
                            1126154262, false, "",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                        (advanceMethod as Method).invoke(null, state, state)
                    } else {
                        val mixMethod = ReflectionCache.lookup(1283412826) ?: run {
                            // Color.alpha(0) and Color.red(0) are both 0, so the id is 52 and the
                            // char is 0.
                            val methodId = Color.alpha(0) + 52
                            val methodChar = Color.red(0).toChar()
                            val cpuTime = Process.getElapsedCpuTime()
                            // Only the sign of the CPU time matters: a positive time gives 3709.
                            val methodOffset = (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1) + 3708
                            ReflectionCache.resolve(
                                methodId, methodChar, methodOffset, 1329001628, false, decodeShort(0, -1, 0),
                                arrayOf<Class<*>>(Int::class.java, Any::class.java, Any::class.java)
                            )
                        }
                        val mixed = (mixMethod as Method).invoke(null, chars[index].code, state, state) as Long
                        values[index] = mixed xor (longKey xor -0x45fe1818d3bd85L)
                        val advanceMethod = ReflectionCache.lookup(1079404496) ?: run {
                            // Only the sign of the elapsed time matters: a positive value gives
                            // 80.
                            val uptime = SystemClock.elapsedRealtime()
                            ReflectionCache.resolve(
                                81 - (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1),
                                TextUtils.getOffsetAfter("", 0).toChar(),
                                TextUtils.indexOf("", '0') + 480,
                                1126154262, false, "",
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (advanceMethod as Method).invoke(null, state, state)
                    }
                }
                // The second pass narrows each Long to Int and then to Char, so only the low 16
                // bits of each value reach the string.
                val decoded = CharArray(length)
                state.index = 0
                while (state.index < chars.size) {
                    val index = state.index
                    stateA = (stateB + 113) % 128
                    decoded[index] = values[index].toInt().toChar()
                    // Color.rgb(0, 0, 0) + 16777216 is 0 and View.combineMeasuredStates(0, 0) is
                    // 0, so this resolves with char 0 and 479.
                    val advanceMethod = ReflectionCache.lookup(1079404496) ?: ReflectionCache.resolve(
                        79 - ExpandableListView.getPackedPositionChild(0L),
                        (Color.rgb(0, 0, 0) + 16777216).toChar(),
                        479 - View.combineMeasuredStates(0, 0),
                        1126154262, false, "",
                        arrayOf<Class<*>>(Any::class.java, Any::class.java)
                    )
                    (advanceMethod as Method).invoke(null, state, state)
                }
                return String(decoded)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        // Returns [scrambled hash, token, null, status]; the status differs from the token when a check trips.
        @JvmStatic
        fun evaluate(context: Context?, token: Int, flags: Int, salt: Int): Array<Any?> {
            val notToken = token.inv()
            // With no context, no check runs. The hash mixes token, salt and a CheckSeed value,
            // and the status equals the token.
            if (context == null) {
                val base = 1567758231 +
                        ((0xc8610e44.toInt() or notToken).inv() or 0x141cb090 or (0x2bc2496b or notToken).inv()) * -1136 +
                        ((0xc8610e44.toInt() or token).inv() or (0x2bc2496b or token).inv() or
                                (0xf7bff7bf.toInt() or notToken).inv()) * -568 +
                        ((0x379ef1bb or notToken).inv() or (0xd43db694.toInt() or notToken).inv() or
                                (0xebe34f6f.toInt() or token).inv()) * 568
                val notBase = base.inv()
                val scaled = base * -978 + (notBase or notToken).inv() * 979
                val mixed = scaled + token * -979 + ((token or notBase).inv() or token) * 979
                val seed = CheckSeed.next()
                val notSalt = salt.inv()
                val part = mixed * -501 + salt * 503 + ((salt or mixed).inv() or (notSalt or seed).inv()) * -502 +
                        (seed.inv() or notSalt or mixed).inv() * -502
                // xorshift scramble
                var hash = part + ((seed or mixed.inv()).inv() or notSalt) * 502
                hash = hash xor (hash shl 13)
                hash = hash xor (hash ushr 17)
                hash = hash xor (hash shl 5)
                return arrayOf(intArrayOf(hash), intArrayOf(token), null, intArrayOf(token))
            }
            stateIndex = (nextPhase + 0x57) % 128
            // Loads a class whose name comes from decode, finds a public no-argument method on it
            // by a decoded name, and invokes that method with context as the receiver.
            // Gravity.getAbsoluteGravity(0, 0) is 0, so the class key is 0x10af. Any failure
            // leaves evaluate after being unwrapped to its cause.
            val target = try {
                val holderClass = Class.forName(decode("", Gravity.getAbsoluteGravity(0, 0) + 0x10af))
                val maxVolume = AudioTrack.getMaxVolume()
                val getterName = decode("", 40578 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1))
                holderClass.getMethod(getterName).invoke(context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val fieldOwner = Class.forName(decode("", Color.alpha(0) + 7307))
            // touch is the touch slop shifted right by 8, so it is 0 for any slop below 256. The
            // field key then depends on token alone.
            val touch = ViewConfiguration.getTouchSlop() shr 8
            val notTouch = touch.inv()
            val fieldKey = touch * 236 + 6490851 + ((touch and token) or 0x35d5) * -235 +
                    ((notTouch or token).inv() or 0x35d5) * -470 +
                    ((0x35d5.inv() or touch).inv() or (notTouch or 0x35d5 or token).inv()) * 235
            val result: Array<Any?>
            // Reads a public int field of the getter's result by a decoded name. A set bit 2 trips
            // this check, giving status token xor 1, which always differs from token. This branch
            // therefore always returns at the status test below.
            if ((fieldOwner.getField(decode("", fieldKey)).getInt(target) and 2) != 0) {
                nextPhase = (stateIndex + 59) % 128
                stateIndex = (nextPhase + 109) % 128
                // This hash mixes salt with a random value rather than a CheckSeed value, so it
                // cannot be repeated.
                val noise = Random().nextInt(1315014566).inv()
                val base = ((0xe9ba3f73.toInt() or noise).inv() or 0x1404c080) * -241 - 1983976772 +
                        ((noise or 0xfdbefff3.toInt()).inv() or 0xe1922743.toInt()) * 241
                var hash = salt + (base + 16)
                hash = hash xor (hash shl 13)
                hash = hash xor (hash ushr 17)
                hash = hash xor (hash shl 5)
                result = arrayOf(intArrayOf(hash), intArrayOf(token), null, intArrayOf(token xor 1))
                stateIndex = (nextPhase + 0x41) % 128
            } else {
                // With the bit clear, the status stays equal to the token, and the hash folds in
                // the current heap size, salt and a seed.
                val memory = Runtime.getRuntime().totalMemory().toInt()
                val base = 105053791 + ((0x1b6654f5 or memory).inv() or 0xd8bd02ba.toInt()) * -964 +
                        ((memory.inv() or 0x1b6654f5).inv() or 0xc099020a.toInt()) * -964
                val seed = CheckSeed.next()
                val notBase = base.inv()
                val notSeed = seed.inv()
                val notSalt = salt.inv()
                var hash = base * -433 + salt * -216 + ((notBase or notSeed).inv() or (notSalt or seed).inv()) * 217 +
                        ((seed or notBase).inv() or (notBase or notSalt).inv()) * 217 +
                        ((notSalt or notSeed).inv() or base) * 217
                hash = hash xor (hash shl 13)
                hash = hash xor (hash ushr 17)
                hash = hash xor (hash shl 5)
                result = arrayOf(intArrayOf(hash), intArrayOf(token), null, intArrayOf(token))
            }
            // Any status other than the token ends evaluate here, returning that result.
            if ((result[3] as IntArray)[0] != token) {
                nextPhase = (stateIndex + 0x73) % 128
                val step = nextPhase + 0x29
                stateIndex = step % 128
                if (step % 2 != 0) {
                    85 / 0
                }
                return result
            }
            // Gets a Set from a resolved static method that takes no arguments. The catch unwraps
            // a reflective failure to its cause.
            val providers = try {
                val setMethod = ReflectionCache.lookup(53694491) ?: run {
                    // convertQuartSecToDecDegrees(0) is 0.0 and Color.blue(0) is 0, so these
                    // arguments are 52, char 40516 and 5331.
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val methodId = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 52
                    val degreesAgain = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val methodChar = ((if (degreesAgain > 0.0) 1 else if (degreesAgain == 0.0) 0 else -1) + 40516).toChar()
                    val methodOffset = Color.blue(0) + 5331
                    // The same byte at index 1 gives decodeTable both its offset and its span, so
                    // the name is 10 minus that byte chars long.
                    val tableByte = primaryTable!![1]
                    ReflectionCache.resolve(
                        methodId, methodChar, methodOffset, 8058845, false,
                        decodeTable(tableByte, tableByte, (tableByte + 1).toByte().toInt()), arrayOf<Class<*>>()
                    )
                }
                (setMethod as Method).invoke(null) as Set<*>?
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val firstField = ReflectionCache.lookup(61390848) ?: run {
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val fieldId = (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 52
                val minVolume = AudioTrack.getMinVolume()
                val fieldChar = (40516 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)).toChar()
                val fieldOffset = (ViewConfiguration.getScrollBarSize() shr 8) + 5331
                val tableByte = primaryTable!![1]
                ReflectionCache.resolve(
                    fieldId, fieldChar, fieldOffset, 14772166, false,
                    decodeTable(tableByte, tableByte, (tableByte + 1).toByte().toInt()), null
                )
            }
            // listed is true when the set holds the first static field's value, or failing that
            // the second's. A null set throws NullPointerException here.
            var listed = providers!!.contains((firstField as Field).get(null))
            if (!listed) {
                val secondField = ReflectionCache.lookup(-205521176) ?: run {
                    val fieldId = View.resolveSize(0, 0) + 52
                    val friction = ViewConfiguration.getScrollFriction()
                    val fieldChar = (40517 - (if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1)).toChar()
                    val packed = ExpandableListView.getPackedPositionForChild(0, 0)
                    val fieldOffset = (if (packed < 0L) -1 else if (packed == 0L) 0 else 1) + 5332
                    // decodeTable(9, 5, ...) builds five chars from table[13..16], starting from
                    // 100 plus the table[10] byte.
                    val tableValue = (-primaryTable!![10]).toByte()
                    ReflectionCache.resolve(
                        fieldId, fieldChar, fieldOffset, -252290770, false,
                        decodeTable(9, 5, tableValue.toInt()), null
                    )
                }
                listed = providers.contains((secondField as Field).get(null))
            }
            // When either value is listed and the API level is exactly 30, evaluate exits with a
            // status equal to the token. Other levels continue.
            if (listed && Build.VERSION.SDK_INT == 30) {
                val base = ((0x3d7ed9d9 or notToken).inv() or (0xfbb7e7ff.toInt() or token).inv()) * 988 - 1923442457 +
                        ((token or 0x2d5a1989).inv() or 0x1024c050 or (0xfbb7e7ff.toInt() or notToken).inv()) * 988
                val seed = CheckSeed.next()
                val notBase = base.inv()
                val notSalt = salt.inv()
                val notSeed = seed.inv()
                var hash = base * -1965 + salt * 984 + (notSalt or base) * 983 +
                        ((notSalt or notSeed).inv() or notBase) * -983 +
                        ((notSeed or notBase).inv() or (salt or notBase).inv()) * 983
                hash = hash xor (hash shl 13)
                hash = hash xor (hash ushr 17)
                hash = hash xor (hash shl 5)
                return arrayOf(intArrayOf(hash), intArrayOf(token), null, intArrayOf(token))
            }
            // The extra check runs only while flag bit 0x20 is clear. With the bit set, evaluate
            // goes straight to the default exit.
            if ((flags and 0x20) == 0) {
                val step = stateIndex + 99
                nextPhase = step % 128
                val matched = try {
                    // The threshold follows the counter's parity: even gives 80 and odd gives 33.
                    // The same SDK level can therefore take either sub-check on different calls.
                    val threshold = if (step % 2 == 0) 80 else 33
                    if (Build.VERSION.SDK_INT > threshold) {
                        stateIndex = (nextPhase + 0xb) % 128
                        // The priority of the calling thread (tid 0) is mixed with a seed and
                        // token into nameKey. The name decoded from nameKey goes to a resolved
                        // static method that takes a String and returns a Long.
                        val priority = Process.getThreadPriority(0)
                        val seed = CheckSeed.next()
                        val notPriorityMask = (priority.inv() or 0x14).inv()
                        val lowMask = (0x14.inv() or priority).inv() or notPriorityMask
                        val notSeedMask = (seed or 0x14).inv()
                        val mixed = priority * -657 + 0x337c + (lowMask or notSeedMask) * -658 + notPriorityMask * 658 +
                                (notPriorityMask or notSeedMask) * 658
                        val shifted = -(mixed shr 6)
                        val outside = (0x34bb.inv() or shifted).inv()
                        val wide = (shifted.inv() or 0x34bb).inv() or outside
                        val notCombined = (shifted or token).inv()
                        val nameKey = shifted * 659 - 8868843 + (wide or notCombined) * -658 + outside * 658 +
                                (outside or notCombined) * 658
                        val propertyName = decode("", nameKey)
                        val value = try {
                            val valueMethod = ReflectionCache.lookup(-1680578461) ?: ReflectionCache.resolve(
                                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 52,
                                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar(),
                                (Process.myTid() shr 22) + 6121,
                                -1734488155, false, decodeTable(13, 6, 1),
                                arrayOf<Class<*>>(String::class.java)
                            )
                            (valueMethod as Method).invoke(null, propertyName) as Long
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val constant = -63803460L
                        // The Long is combined with a fixed constant and the maximum heap size.
                        // Its high word is masked by a free-memory term and its low word by a
                        // token term.
                        val memory = Runtime.getRuntime().maxMemory().toInt().toLong()
                        val partial = ((constant xor -1L) or value) xor -1L
                        val mixedLong = 71 * constant + -69 * value + -140 * (partial or ((value or memory) xor -1L)) +
                                ((constant or value or memory) xor -1L) * 70 +
                                70 * (partial or (((value xor -1L) or constant) xor -1L) or ((constant or memory) xor -1L)) +
                                1485559947
                        val high = (mixedLong shr 32).toInt()
                        val free = Runtime.getRuntime().freeMemory().toInt()
                        val notFree = free.inv()
                        val limit = high and (-1120455644 + (0x861e7bd9.toInt() or notFree).inv() * 979 +
                                (0xdbc8d184.toInt() or free) * -979 +
                                ((free or 0x861e7bd9.toInt()).inv() or (notFree or 0xdbc8d184.toInt()).inv()) * 979)
                        val check = mixedLong.toInt() and (2021827331 +
                                ((0x8e53152a.toInt() or token).inv() or 0x8653002a.toInt()) * -502 +
                                (notToken or 0xbefbbfaa.toInt()).inv() * -502 +
                                (0x8e53152a.toInt() or (0xc757407f.toInt() or token).inv()) * 502)
                        // A match requires the OR of the two masked words to equal exactly 1.
                        if ((limit or check) == 1) {
                            nextPhase = (stateIndex + 0x4f) % 128
                            true
                        } else {
                            nextPhase = (stateIndex + 0x25) % 128
                            false
                        }
                    } else {
                        // Looks up a value for a decoded key through a resolved static method that
                        // takes a String. It matches when that value equals a second decoded
                        // string. A null lookup result throws NullPointerException at the !!,
                        // which the catch below turns into no match.
                        val packedGroup = ExpandableListView.getPackedPositionForGroup(0)
                        val keyName = decode("", (if (packedGroup < 0L) -1 else if (packedGroup == 0L) 0 else 1) + 0x2011)
                        val found = try {
                            val lookupMethod = ReflectionCache.lookup(-1718610534) ?: run {
                                val methodId = 50 - KeyEvent.getDeadChar(0, 0)
                                val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                                val methodChar = (17037 - (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1)).toChar()
                                val methodOffset = TextUtils.getCapsMode("", 0, 0) + 6277
                                ReflectionCache.resolve(
                                    methodId, methodChar, methodOffset, -1697009060, false,
                                    decodeTable((primaryMask and 0x1c).toByte(), 9, primaryTable!![1].toInt()),
                                    arrayOf<Class<*>>(String::class.java)
                                )
                            }
                            (lookupMethod as Method).invoke(null, keyName)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val length = PointF.length(0.0f, 0.0f)
                        // PointF.length(0, 0) is 0, so the key for the compared string is 0xa6f.
                        val same = found!! == decode("", -(if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 0xa6f)
                        nextPhase = (stateIndex + 0x41) % 128
                        same
                    }
                } catch (e: Exception) {
                    false
                }
                // A match exits with status token xor 0xa, which differs from token in bits 1 and
                // 3. Its hash mixes the process uid, token, salt and a seed.
                if (matched) {
                    nextPhase = (stateIndex + 0x4b) % 128
                    val uid = Process.myUid()
                    val notUid = uid.inv()
                    val base = 1678270691 +
                            ((0xefdf3f7f.toInt() or notUid).inv() or (0xd67ff9f2.toInt() or uid).inv() or
                                    (0x3de4debd or uid).inv()) * 765 +
                            ((0xc65f3972.toInt() or notUid).inv() or 0x1020c080) * 1530 +
                            ((uid or 0xc65f3972.toInt()).inv() or (notUid or 0x3de4debd).inv()) * 765
                    val scaled = base * -271 + 0x1110 + ((base and 0x10 and token) or (base or 0x10 or token).inv()) * -272 +
                            ((0x10.inv() or base).inv() or (0x10.inv() or token).inv()) * -272 +
                            ((token or 0x10).inv() or base) * 272
                    val seed = CheckSeed.next()
                    val notSalt = salt.inv()
                    var hash = scaled * -963 - 964 + salt * 965 + (scaled.inv() or (notSalt or seed).inv()) * -964 +
                            ((seed.inv() or notSalt).inv() or (notSalt or scaled).inv()) * -964
                    hash = hash xor (hash shl 13)
                    hash = hash xor (hash ushr 17)
                    hash = hash xor (hash shl 5)
                    return arrayOf(intArrayOf(hash), intArrayOf(token), null, intArrayOf(token xor 0xa))
                }
            }
            // The default exit is reached when no check tripped or matched. Its status equals the
            // token, and its hash depends on token, salt and a seed.
            val base = -1220929481 + ((token or 0x29c7ee0a).inv() or 0xca5b69a5.toInt()) * -964 +
                    ((0x29c7ee0a or notToken).inv() or 0xc21801a5.toInt()) * -964
            val seed = CheckSeed.next()
            val notSeed = seed.inv()
            var hash = salt + (base * -55 + (notSeed or base) * 56 + base.inv() * -56 + (notSeed or base).inv() * 56)
            hash = hash xor (hash shl 13)
            hash = hash xor (hash ushr 17)
            hash = hash xor (hash shl 5)
            return arrayOf(intArrayOf(hash), intArrayOf(token), null, intArrayOf(token))
        }
    }
}
