package com.zalmeza.android.fpjs_pro_internal

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import kotlin.math.sign

class ReflectiveStringDecoder2 {

    companion object MemoryProbe {
        @JvmField
        var sampleCounter = 0

        @JvmField
        var cachedTotalMemory = 0

        // 0xc388ec443cd3e81a as a signed long
        private const val XOR_KEY = -0x3c7713bbc32c17e6L

        private var keySeed = 0
        private var encodedBytes: ByteArray? = null
        private var byteTable: ByteArray? = null
        private var shortTable: ShortArray? = null
        private var offsetSeed = 0
        private var hashSeedA = 0
        private var hashSeedB = 0
        private var stepA = 0
        private var stepB = 0
        private var sequenceIndex = 0
        private var sequenceCounter = 0
        private var initCounter = 0
        private var sessionFlag = 0

        init {
            initEncodedBytes()
            stepA = 0
            stepB = 1
            sequenceIndex = 0
            sequenceCounter = 1
            initCounter = 0
            sessionFlag = 1
            initTables()
            val check = initCounter + 87
            sessionFlag = check % 128
            if (check % 2 == 0) {
                throw NullPointerException()
            }
        }

        // Refreshes the cached total memory only once every 6541117 calls.
        fun sampleTotalMemory(): Int {
            val counter = sampleCounter
            val remainder = counter % 6541117
            sampleCounter = counter + 1
            if (remainder != 0) {
                return cachedTotalMemory
            }
            cachedTotalMemory = Runtime.getRuntime().totalMemory().toInt()
            return cachedTotalMemory
        }

        private fun decodeString(baseKey: Byte, initValue: Short, length: Short): String {
            var index = initValue * 3 + 4
            val last = length * 4
            val source = encodedBytes
            var value = baseKey * 3 + 102
            val out = ByteArray(last + 1)
            val position0: Int
            if (source == null) {
                value += index
                index++
                position0 = 0
            } else {
                position0 = 0
            }
            var position = position0
            while (true) {
                out[position] = value.toByte()
                if (position == last) {
                    // Each byte becomes the low half of a char whose high half is zero.
                    return String(CharArray(out.size) { (out[it].toInt() and 0xff).toChar() })
                }
                position++
                value += source!![index]
                index++
            }
        }

        private fun storeJoinedLong(low: Long, high: Long) {
            val i = (sequenceIndex + 1) % 128
            sequenceCounter = i
            val combined = low xor (high shl 32)
            sequenceIndex = (i + 91) % 128
            val boxed: Any? = try {
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                val nameResult = arrayOfNulls<Any>(1)
                decodeName(
                    1702486164 - AndroidCharacter.getMirror('0').code,
                    (-87 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)).toShort(),
                    (11 - (KeyEvent.getMaxKeyCode() shr 16)).toByte(),
                    2050537739 - packedPositionForChild.sign,
                    3 - (ViewConfiguration.getPressedStateDuration() shr 16),
                    nameResult
                )
                val method = Long::class.javaObjectType.getMethod(nameResult[0] as String, Long::class.java)
                method.isAccessible = true
                method.invoke(null, combined)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val instance = MapProbe::class.java.getField("INSTANCE").get(null)
            val map: Any? = try {
                val method = MapProbe::class.java.getMethod("component5")
                method.isAccessible = true
                method.invoke(instance)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val keyResult = arrayOfNulls<Any>(1)
            decodeName(
                1702486128 - View.resolveSizeAndState(0, 0, 0),
                ((android.os.Process.myTid() shr 22) - 79).toShort(),
                ((ViewConfiguration.getScrollBarSize() shr 8) + 103).toByte(),
                (ViewConfiguration.getWindowTouchSlop() shr 8) + 2050537671,
                KeyEvent.getModifierMetaStateMask().toByte().toInt(),
                keyResult
            )
            val key = keyResult[0] as String
            try {
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                val putResult = arrayOfNulls<Any>(1)
                decodeName(
                    packedPositionForGroup.sign + 1702486124,
                    (ExpandableListView.getPackedPositionGroup(0L) - 66).toShort(),
                    ((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 65).toByte(),
                    2050537734 - ((android.os.Process.getThreadPriority(0) + 20) shr 6),
                    -elapsedCpuTime.sign,
                    putResult
                )
                val method = Map::class.java.getMethod(putResult[0] as String, Any::class.java, Any::class.java)
                method.isAccessible = true
                method.invoke(map, key, boxed)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            sequenceCounter = (sequenceIndex + 17) % 128
        }

        // Decodes a method name or key and stores it in result[0].
        private fun decodeName(
            start: Int,
            targetClass: Short,
            mask: Byte,
            variant: Int,
            stepSize: Int,
            result: Array<Any?>
        ) {
            val decodeState = DecodeState3()
            val builder = StringBuilder()
            val seedB = hashSeedB
            val intType = Int::class.java
            var decodedLength: Int = try {
                var resolved = MethodCache.find(-231321594)
                if (resolved == null) {
                    val length = PointF.length(0.0f, 0.0f)
                    resolved = MethodCache.load(
                        TextUtils.getOffsetAfter("", 0) + 52,
                        (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1).toChar(),
                        -16771095 - Color.rgb(0, 0, 0),
                        -243271744,
                        false,
                        decodeString(0, 0, 0),
                        arrayOf<Class<*>>(intType, intType)
                    )
                }
                (resolved as Method).invoke(null, stepSize, seedB) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val lengthFromTable: Int
            if (decodedLength == -1) {
                val step = stepA + 99
                stepB = step % 128
                lengthFromTable = if (step % 2 != 0) 1 else 0
            } else {
                lengthFromTable = 0
            }
            if (lengthFromTable != 0) {
                var table = byteTable
                if (table != null) {
                    val length = table.size
                    val converted = ByteArray(length)
                    var index = 0
                    while (index < length) {
                        val step = stepA + 21
                        stepB = step % 128
                        if (step % 2 == 0) {
                            val source = table[index]
                            val byteValue: Byte = try {
                                var resolved = MethodCache.find(-1594425658)
                                if (resolved == null) {
                                    resolved = MethodCache.load(
                                        51 - TextUtils.lastIndexOf("", '0'),
                                        (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
                                        5760 - TextUtils.getTrimmedLength(""),
                                        -1547740928,
                                        false,
                                        decodeString(1, 0, 0),
                                        arrayOf<Class<*>>(intType)
                                    )
                                }
                                (resolved as Method).invoke(null, source.toInt()) as Byte
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            converted[index] = byteValue
                            continue
                        }
                        val source = table[index]
                        val byteValue: Byte = try {
                            var resolved = MethodCache.find(-1594425658)
                            if (resolved == null) {
                                resolved = MethodCache.load(
                                    View.combineMeasuredStates(0, 0) + 52,
                                    (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                                    5760 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                                    -1547740928,
                                    false,
                                    decodeString(1, 0, 0),
                                    arrayOf<Class<*>>(intType)
                                )
                            }
                            (resolved as Method).invoke(null, source.toInt()) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        converted[index] = byteValue
                        index++
                    }
                    table = converted
                }
                if (table != null) {
                    val tableRef = byteTable
                    val seedA = hashSeedA
                    val tableIndex: Int = try {
                        var resolved = MethodCache.find(-231321594)
                        if (resolved == null) {
                            resolved = MethodCache.load(
                                52 - TextUtils.getOffsetBefore("", 0),
                                (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
                                Color.red(0) + 6121,
                                -243271744,
                                false,
                                decodeString(0, 0, 0),
                                arrayOf<Class<*>>(intType, intType)
                            )
                        }
                        (resolved as Method).invoke(null, start, seedA) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decodedLength = ((tableRef!![tableIndex].toLong() xor XOR_KEY).toInt().toByte() +
                            (hashSeedB.toLong() xor XOR_KEY).toInt()).toByte().toInt()
                } else {
                    decodedLength = ((shortTable!![start + (hashSeedA.toLong() xor XOR_KEY).toInt()].toLong() xor XOR_KEY)
                        .toInt().toShort() + (hashSeedB.toLong() xor XOR_KEY).toInt()).toShort().toInt()
                }
            }
            if (decodedLength > 0) {
                val step = stepA + 13
                stepB = step % 128
                val base: Int
                val extra: Int
                if (step % 2 == 0) {
                    base = ((start ushr decodedLength) * 5) shr (hashSeedA.toLong() / -4356972861658503142L).toInt()
                    extra = if (lengthFromTable == 0) 0 else 1
                } else {
                    base = start + decodedLength - 2 + (hashSeedA.toLong() xor XOR_KEY).toInt()
                    extra = if (lengthFromTable == 0) 0 else 1
                }
                decodeState.position = base + extra
                val seedOffset = offsetSeed
                val appended: Any? = try {
                    val cached = MethodCache.find(744981978)
                    ((cached ?: MethodCache.load(
                        TextUtils.indexOf("", '0', 0, 0) + 53,
                        (4875 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)).toChar(),
                        9883 - Color.blue(0),
                        791552540,
                        false,
                        "",
                        arrayOf<Class<*>>(Any::class.java, intType, intType, Any::class.java)
                    )) as Method).invoke(null, decodeState, variant, seedOffset, builder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (appended as StringBuilder).append(decodeState.currentChar)
                decodeState.previousChar = decodeState.currentChar
                var table = byteTable
                if (table != null) {
                    val length = table.size
                    val converted = ByteArray(length)
                    for (index in 0 until length) {
                        converted[index] = (table[index].toLong() xor XOR_KEY).toInt().toByte()
                    }
                    table = converted
                }
                val useBytes: Int
                if (table != null) {
                    val next = stepB + 73
                    stepA = next % 128
                    useBytes = if (next % 2 == 0) 1 else 0
                } else {
                    stepB = (stepA + 45) % 128
                    useBytes = 0
                }
                decodeState.count = 1
                while (decodeState.count < decodedLength) {
                    if (useBytes != 0) {
                        val value = (byteTable!![decodeState.position--].toLong() xor XOR_KEY).toInt().toByte()
                        decodeState.currentChar =
                            (decodeState.previousChar.code + ((value + targetClass).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        val value = (shortTable!![decodeState.position--].toLong() xor XOR_KEY).toInt().toShort()
                        decodeState.currentChar =
                            (decodeState.previousChar.code + ((value + targetClass).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(decodeState.currentChar)
                    decodeState.previousChar = decodeState.currentChar
                    decodeState.count++
                }
            }
            val decoded = builder.toString()
            val step = stepA + 123
            stepB = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            result[0] = decoded
        }

        private fun initTables() {
            hashSeedA = -1504315514
            hashSeedB = 1020520478
            offsetSeed = -1189826704
            byteTable = ByteArray(0)
        }

        private fun initEncodedBytes() {
            encodedBytes = ByteArray(0)
            keySeed = 34
        }

        private fun storeShiftedLong(low: Long, high: Long) {
            val i = sequenceCounter + 75
            sequenceIndex = i % 128
            val combined = if (i % 2 != 0) low / (high ushr 17) else low xor (high shl 32)
            val boxed: Any? = try {
                val nameResult = arrayOfNulls<Any>(1)
                decodeName(
                    1702486115 - TextUtils.indexOf("", '0'),
                    (-88 - View.resolveSize(0, 0)).toShort(),
                    (11 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toByte(),
                    2050537740 + TextUtils.indexOf("", ""),
                    3 - View.MeasureSpec.getSize(0),
                    nameResult
                )
                val method = Long::class.javaObjectType.getMethod(nameResult[0] as String, Long::class.java)
                method.isAccessible = true
                method.invoke(null, combined)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val instance = MapProbe::class.java.getField("INSTANCE").get(null)
            val map: Any? = try {
                val method = MapProbe::class.java.getMethod("component5")
                method.isAccessible = true
                method.invoke(instance)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val minVolume = AudioTrack.getMinVolume()
            val keyResult = arrayOfNulls<Any>(1)
            decodeName(
                1702486130 - (android.os.Process.myPid() shr 22),
                (TextUtils.lastIndexOf("", '0', 0, 0) - 14).toShort(),
                (23 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)).toByte(),
                2050537672 - TextUtils.getOffsetAfter("", 0),
                (ViewConfiguration.getJumpTapTimeout() shr 16) - 1,
                keyResult
            )
            val key = keyResult[0] as String
            try {
                val minVolume1 = AudioTrack.getMinVolume()
                val putResult = arrayOfNulls<Any>(1)
                decodeName(
                    (ViewConfiguration.getFadingEdgeLength() shr 16) + 1702486124,
                    (TextUtils.indexOf("", "") - 66).toShort(),
                    (65 - (ViewConfiguration.getJumpTapTimeout() shr 16)).toByte(),
                    2050537734 - View.MeasureSpec.makeMeasureSpec(0, 0),
                    (if (minVolume1 > 0.0f) 1 else if (minVolume1 == 0.0f) 0 else -1) - 1,
                    putResult
                )
                val method = Map::class.java.getMethod(putResult[0] as String, Any::class.java, Any::class.java)
                method.isAccessible = true
                method.invoke(map, key, boxed)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val next = sequenceCounter + 105
            sequenceIndex = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }

        private fun storePackedLong(low: Long, high: Long) {
            val combined = low xor (high shl 32)
            sequenceCounter = (sequenceIndex + 67) % 128
            val boxed: Any? = try {
                val nameResult = arrayOfNulls<Any>(1)
                decodeName(
                    TextUtils.lastIndexOf("", '0') + 1702486117,
                    ((ViewConfiguration.getKeyRepeatTimeout() shr 16) - 88).toShort(),
                    (MotionEvent.axisFromString("") + 12).toByte(),
                    AndroidCharacter.getMirror('0').code + 2050537692,
                    (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 3,
                    nameResult
                )
                val method = Long::class.javaObjectType.getMethod(nameResult[0] as String, Long::class.java)
                method.isAccessible = true
                method.invoke(null, combined)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val instance = MapProbe::class.java.getField("INSTANCE").get(null)
            val map: Any? = try {
                val method = MapProbe::class.java.getMethod("component5")
                method.isAccessible = true
                method.invoke(instance)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val keyResult = arrayOfNulls<Any>(1)
            decodeName(
                TextUtils.getOffsetAfter("", 0) + 1702486122,
                (elapsedRealtime.sign + 98).toShort(),
                ((ViewConfiguration.getTouchSlop() shr 8) - 108).toByte(),
                2050537671 + TextUtils.getCapsMode("", 0, 0),
                ExpandableListView.getPackedPositionType(0L) - 1,
                keyResult
            )
            val key = keyResult[0] as String
            try {
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                val putResult = arrayOfNulls<Any>(1)
                decodeName(
                    1702486124 - (ViewConfiguration.getTapTimeout() shr 16),
                    ((if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) - 67).toShort(),
                    ((ViewConfiguration.getDoubleTapTimeout() shr 16) + 65).toByte(),
                    TextUtils.lastIndexOf("", '0') + 2050537735,
                    TextUtils.indexOf("", "", 0, 0) - 1,
                    putResult
                )
                val method = Map::class.java.getMethod(putResult[0] as String, Any::class.java, Any::class.java)
                method.isAccessible = true
                method.invoke(map, key, boxed)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            sequenceCounter = (sequenceIndex + 113) % 128
        }

        private fun storeMaskedLong(low: Long, high: Long) {
            val i = sequenceIndex + 11
            sequenceCounter = i % 128
            val combined = if (i % 2 == 0) low and (high shr 40) else low xor (high shl 32)
            val boxed: Any? = try {
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val length = PointF.length(0.0f, 0.0f)
                val nameResult = arrayOfNulls<Any>(1)
                decodeName(
                    1702486116 - KeyEvent.normalizeMetaState(0),
                    (View.MeasureSpec.getSize(0) - 88).toShort(),
                    ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 10).toByte(),
                    2050537740 + (ViewConfiguration.getLongPressTimeout() shr 16),
                    (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 3,
                    nameResult
                )
                val method = Long::class.javaObjectType.getMethod(nameResult[0] as String, Long::class.java)
                method.isAccessible = true
                method.invoke(null, combined)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val instance = MapProbe::class.java.getField("INSTANCE").get(null)
            val map: Any? = try {
                val method = MapProbe::class.java.getMethod("component5")
                method.isAccessible = true
                method.invoke(instance)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val keyResult = arrayOfNulls<Any>(1)
            decodeName(
                KeyEvent.getModifierMetaStateMask().toByte() + 1702486135,
                (-126 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toShort(),
                ((android.os.Process.myTid() shr 22) - 102).toByte(),
                2050537671 - Color.blue(0),
                TextUtils.indexOf("", '0', 0, 0),
                keyResult
            )
            val key = keyResult[0] as String
            try {
                val putResult = arrayOfNulls<Any>(1)
                decodeName(
                    TextUtils.getTrimmedLength("") + 1702486124,
                    (View.MeasureSpec.getSize(0) - 66).toShort(),
                    (TextUtils.getCapsMode("", 0, 0) + 65).toByte(),
                    2050537733 - KeyEvent.getModifierMetaStateMask().toByte(),
                    ExpandableListView.getPackedPositionChild(0L),
                    putResult
                )
                val method = Map::class.java.getMethod(putResult[0] as String, Any::class.java, Any::class.java)
                method.isAccessible = true
                method.invoke(map, key, boxed)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            sequenceCounter = (sequenceIndex + 39) % 128
        }

        private fun storeMergedLong(low: Long, high: Long) {
            val i = (sequenceIndex + 27) % 128
            sequenceCounter = i
            val combined = low xor (high shl 32)
            sequenceIndex = (i + 117) % 128
            val boxed: Any? = try {
                val nameResult = arrayOfNulls<Any>(1)
                decodeName(
                    1702486116 - (ViewConfiguration.getLongPressTimeout() shr 16),
                    (ExpandableListView.getPackedPositionChild(0L) - 87).toShort(),
                    ((ViewConfiguration.getDoubleTapTimeout() shr 16) + 11).toByte(),
                    2050537740 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                    (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 3,
                    nameResult
                )
                val method = Long::class.javaObjectType.getMethod(nameResult[0] as String, Long::class.java)
                method.isAccessible = true
                method.invoke(null, combined)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val instance = MapProbe::class.java.getField("INSTANCE").get(null)
            val map: Any? = try {
                val method = MapProbe::class.java.getMethod("component5")
                method.isAccessible = true
                method.invoke(instance)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val keyResult = arrayOfNulls<Any>(1)
            decodeName(
                1702486126 - KeyEvent.getDeadChar(0, 0),
                (24 - (ViewConfiguration.getJumpTapTimeout() shr 16)).toShort(),
                (-85 - Gravity.getAbsoluteGravity(0, 0)).toByte(),
                2050537672 - View.MeasureSpec.makeMeasureSpec(0, 0),
                ImageFormat.getBitsPerPixel(0),
                keyResult
            )
            val key = keyResult[0] as String
            try {
                val putResult = arrayOfNulls<Any>(1)
                decodeName(
                    (ViewConfiguration.getTouchSlop() shr 8) + 1702486124,
                    (KeyEvent.keyCodeFromString("") - 66).toShort(),
                    (TextUtils.lastIndexOf("", '0', 0, 0) + 66).toByte(),
                    Color.green(0) + 2050537734,
                    -1 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                    putResult
                )
                val method = Map::class.java.getMethod(putResult[0] as String, Any::class.java, Any::class.java)
                method.isAccessible = true
                method.invoke(map, key, boxed)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        private fun storeWideLong(low: Long, high: Long) {
            val i = (sequenceIndex + 57) % 128
            sequenceCounter = i
            val combined = low xor (high shl 32)
            sequenceIndex = (i + 99) % 128
            val boxed: Any? = try {
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val nameResult = arrayOfNulls<Any>(1)
                decodeName(
                    1702486116 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1),
                    (-89 - TextUtils.lastIndexOf("", '0', 0)).toShort(),
                    ((ViewConfiguration.getTapTimeout() shr 16) + 11).toByte(),
                    2050537740 + TextUtils.getOffsetAfter("", 0),
                    View.MeasureSpec.makeMeasureSpec(0, 0) + 3,
                    nameResult
                )
                val method = Long::class.javaObjectType.getMethod(nameResult[0] as String, Long::class.java)
                method.isAccessible = true
                method.invoke(null, combined)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val instance = MapProbe::class.java.getField("INSTANCE").get(null)
            val map: Any? = try {
                val method = MapProbe::class.java.getMethod("component5")
                method.isAccessible = true
                method.invoke(instance)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val keyResult = arrayOfNulls<Any>(1)
            decodeName(
                (ViewConfiguration.getDoubleTapTimeout() shr 16) + 1702486136,
                (69 - (android.os.Process.myPid() shr 22)).toShort(),
                (-111 - Drawable.resolveOpacity(0, 0)).toByte(),
                2050537670 - android.os.Process.getGidForName(""),
                (ViewConfiguration.getKeyRepeatTimeout() shr 16) - 1,
                keyResult
            )
            val key = keyResult[0] as String
            try {
                val putResult = arrayOfNulls<Any>(1)
                decodeName(
                    View.getDefaultSize(0, 0) + 1702486124,
                    (-66 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toShort(),
                    (65 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toByte(),
                    View.getDefaultSize(0, 0) + 2050537734,
                    AndroidCharacter.getMirror('0').code - 49,
                    putResult
                )
                val method = Map::class.java.getMethod(putResult[0] as String, Any::class.java, Any::class.java)
                method.isAccessible = true
                method.invoke(map, key, boxed)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        private fun storeSplitLong(low: Long, high: Long) {
            var counter = sequenceCounter
            val i = counter + 75
            sequenceIndex = i % 128
            val combined = if (i % 2 != 0) low / (high ushr 14) else low xor (high shl 32)
            counter += 59
            sequenceIndex = counter % 128
            val boxed: Any? = try {
                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                val nameResult = arrayOfNulls<Any>(1)
                decodeName(
                    (ViewConfiguration.getPressedStateDuration() shr 16) + 1702486116,
                    (-88 - View.MeasureSpec.getMode(0)).toShort(),
                    (10 - packedPositionForChild.sign).toByte(),
                    2050537741 - elapsedCpuTime.sign,
                    3 - (android.os.Process.myPid() shr 22),
                    nameResult
                )
                val method = Long::class.javaObjectType.getMethod(nameResult[0] as String, Long::class.java)
                method.isAccessible = true
                method.invoke(null, combined)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val instance = MapProbe::class.java.getField("INSTANCE").get(null)
            val map: Any? = try {
                val method = MapProbe::class.java.getMethod("component5")
                method.isAccessible = true
                method.invoke(instance)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val keyResult = arrayOfNulls<Any>(1)
            decodeName(
                ExpandableListView.getPackedPositionType(0L) + 1702486132,
                ((ViewConfiguration.getTapTimeout() shr 16) + 87).toShort(),
                (TextUtils.indexOf("", '0', 0, 0) - 69).toByte(),
                2050537670 - android.os.Process.getGidForName(""),
                -1 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                keyResult
            )
            val key = keyResult[0] as String
            try {
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val putResult = arrayOfNulls<Any>(1)
                decodeName(
                    1702486125 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                    (-66 - View.MeasureSpec.getSize(0)).toShort(),
                    (-16777151 - Color.rgb(0, 0, 0)).toByte(),
                    2050537734 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1),
                    -1 - Color.alpha(0),
                    putResult
                )
                val method = Map::class.java.getMethod(putResult[0] as String, Any::class.java, Any::class.java)
                method.isAccessible = true
                method.invoke(map, key, boxed)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
    }
}
