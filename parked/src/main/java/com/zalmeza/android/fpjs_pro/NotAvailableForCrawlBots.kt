package com.zalmeza.android.fpjs_pro

import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.zalmeza.android.fpjs_pro_internal.ReflectionCache
import com.zalmeza.android.fpjs_pro_internal.ReflectiveStringDecoder2
import com.zalmeza.android.fpjs_pro_internal.TableCipher
import com.zalmeza.android.fpjs_pro_internal.TimingRegistry
import java.lang.reflect.Method
import java.nio.charset.StandardCharsets

class NotAvailableForCrawlBots(requestId: String, errorDescription: String?) :
    Error(
        requestId, errorDescription,
        null
    ) {
    companion object {
        private var encodedBytes: ByteArray? = null

        private var keyOffset: Int = 0

        private var counterA: Int = 0
        private var counterB: Int = 0

        private var stateIndex: Int = 0
        private var stateStep: Int = 0

        private var values: IntArray? = null

        init {
            initTables()
            counterA = 0
            counterB = 1
            stateIndex = 0
            stateStep = 1
            values = IntArray(0)
        }

        private fun initTables() {
            encodedBytes = ByteArray(0)
            keyOffset = 175
        }

        // Builds a string of (1 - count * 3) bytes, stepping backwards through the encoded byte table
        private fun decodeString(count: Int, offset: Int, key: Int): String {
            val length = 1 - (count * 3)
            val table = encodedBytes
            var current = offset + 100
            var keyIndex = key + 4
            val bytes = ByteArray(length)
            if (table == null) {
                current = length - keyIndex
            }
            var position = 0
            while (true) {
                bytes[position] = current.toByte()
                if (position + 1 == length) {
                    return String(bytes, StandardCharsets.ISO_8859_1)
                }
                keyIndex++
                current -= table!![keyIndex]
                position++
            }
        }

        // Passes a value derived from both arguments, under a decrypted key, to a decrypted method of the registry's map
        @JvmStatic
        fun storeValues(newErrorCode: Long, defaultVisitorId: Long) {
            val valueHolder = newErrorCode xor (defaultVisitorId shl 32)
            ReflectiveStringDecoder2::class.java.getField("").get(null)
            stateIndex = (stateStep + 71) % 128

            val boxedValue: Any? = try {
                val args = arrayOf<Any?>(valueHolder)
                val nameHolder = arrayOfNulls<Any>(1)
                decipherStrings(intArrayOf(), View.getDefaultSize(0, 0) + 7, nameHolder)
                val name = nameHolder[0] as String
                val method = Long::class.javaObjectType.getMethod(name, Long::class.java)
                method.isAccessible = true
                method.invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            val registryInstance = TimingRegistry::class.java.getField("INSTANCE").get(null)
            val registryMap: Any? = try {
                val method = TimingRegistry::class.java.getMethod("component5")
                method.isAccessible = true
                method.invoke(registryInstance)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            val nanos = SystemClock.elapsedRealtimeNanos()
            val keyHolder = arrayOfNulls<Any>(1)
            decipherStrings(
                intArrayOf(435208885, -724921475),
                (if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1) + 2,
                keyHolder
            )
            val entryKey = keyHolder[0] as String

            try {
                val args = arrayOf(entryKey, boxedValue)
                val methodNameHolder = arrayOfNulls<Any>(1)
                decipherStrings(
                    intArrayOf(-1352126280, -1159706708),
                    (ViewConfiguration.getScrollBarSize() shr 8) + 3,
                    methodNameHolder
                )
                val methodName = methodNameHolder[0] as String
                val method = Map::class.java.getMethod(methodName, Any::class.java, Any::class.java)
                method.isAccessible = true
                method.invoke(registryMap, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            stateStep = (stateIndex + 61) % 128
        }

        // Decrypts the packed char pairs in [encoded] and stores the first [size] chars in output[0]
        private fun decipherStrings(encoded: IntArray, size: Int, output: Array<Any?>) {
            val cypher = TableCipher()
            val block = CharArray(4)
            val result = CharArray(encoded.size * 2)

            var valuesCounter = values
            if (valuesCounter != null) {
                val converted = IntArray(valuesCounter.size)
                for (index1 in valuesCounter.indices) {
                    converted[index1] = try {
                        val args = arrayOf<Any?>(valuesCounter[index1])
                        var cacheValue: Any? = ReflectionCache.cached(-1211988403)
                        if (cacheValue == null) {
                            cacheValue = ReflectionCache.resolve(
                                52 - View.MeasureSpec.makeMeasureSpec(0, 0),
                                (-1 - TextUtils.lastIndexOf("", '0')).toChar(),
                                5228 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                                -1265950325,
                                false,
                                decodeString(0, 1, -1),
                                arrayOf<Class<*>>(Int::class.java)
                            )
                        }
                        (cacheValue as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                valuesCounter = converted
            }

            val length = valuesCounter!!.size
            val roundKeys = IntArray(length)
            var source = values
            if (source != null) {
                counterB = (counterA + 69) % 128
                val converted = IntArray(source.size)
                for (index1 in source.indices) {
                    counterB = (counterA + 55) % 128
                    converted[index1] = try {
                        val args = arrayOf<Any?>(source[index1])
                        var cacheValue: Any? = ReflectionCache.cached(-1211988403)
                        if (cacheValue == null) {
                            cacheValue = ReflectionCache.resolve(
                                (ViewConfiguration.getLongPressTimeout() shr 16) + 52,
                                (Process.myPid() shr 22).toChar(),
                                5228 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                                -1265950325,
                                false,
                                decodeString(0, 1, -1),
                                arrayOf<Class<*>>(Int::class.java)
                            )
                        }
                        (cacheValue as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                source = converted
            }
            System.arraycopy(source, 0, roundKeys, 0, length)

            cypher.blockIndex = 0
            while (cypher.blockIndex < encoded.size) {
                var blockStart = cypher.blockIndex
                val keyTail = encoded[blockStart]
                block[0] = (keyTail shr 16).toChar()
                block[1] = keyTail.toChar()
                block[2] = (encoded[blockStart + 1] shr 16).toChar()
                blockStart++
                block[3] = encoded[blockStart].toChar()

                cypher.left = (block[0].code shl 16) + block[1].code
                cypher.right = (block[2].code shl 16) + block[3].code
                TableCipher.mix(roundKeys)

                var i2 = 0
                while (i2 < 16) {
                    val next = counterB + 1
                    counterA = next % 128
                    if (next % 2 != 0) {
                        cypher.left = cypher.left xor roundKeys[i2]
                        val substitution = TableCipher.substitute(cypher.left)
                        val mixed = try {
                            val args = arrayOf<Any?>(cypher, substitution, cypher, cypher)
                            var cacheValue: Any? = ReflectionCache.cached(784609497)
                            if (cacheValue == null) {
                                cacheValue = ReflectionCache.resolve(
                                    52 - (ViewConfiguration.getScrollBarSize() shr 8),
                                    ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 57112).toChar(),
                                    (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 5915,
                                    764253983,
                                    false,
                                    decodeString(0, 0, -1),
                                    arrayOf<Class<*>>(
                                        Any::class.java,
                                        Int::class.java,
                                        Any::class.java,
                                        Any::class.java
                                    )
                                )
                            }
                            (cacheValue as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        cypher.left = cypher.right
                        cypher.right = mixed
                        i2 += 103
                        continue
                    }

                    cypher.left = cypher.left xor roundKeys[i2]
                    val substitution = TableCipher.substitute(cypher.left)
                    val mixed = try {
                        val args = arrayOf<Any?>(cypher, substitution, cypher, cypher)
                        var cacheValue: Any? = ReflectionCache.cached(784609497)
                        if (cacheValue == null) {
                            cacheValue = ReflectionCache.resolve(
                                52 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                                (TextUtils.getCapsMode("", 0, 0) + 57112).toChar(),
                                5915 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                                764253983,
                                false,
                                decodeString(0, 0, -1),
                                arrayOf<Class<*>>(
                                    Any::class.java,
                                    Int::class.java,
                                    Any::class.java,
                                    Any::class.java
                                )
                            )
                        }
                        (cacheValue as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    cypher.left = cypher.right
                    cypher.right = mixed
                    i2++
                }

                val previousLeft = cypher.left
                cypher.left = cypher.right
                val swappedLeft = cypher.left
                cypher.right = previousLeft
                val finalRight = previousLeft xor roundKeys[16]
                cypher.right = finalRight
                val finalLeft = swappedLeft xor roundKeys[17]
                cypher.left = finalLeft

                block[0] = (finalLeft ushr 16).toChar()
                block[1] = finalLeft.toChar()
                block[2] = (finalRight ushr 16).toChar()
                block[3] = finalRight.toChar()

                TableCipher.mix(roundKeys)

                val j = cypher.blockIndex
                result[j * 2] = block[0]
                result[(j * 2) + 1] = block[1]
                result[(j * 2) + 2] = block[2]
                result[(j * 2) + 3] = block[3]

                // Advances the cipher to the next block
                try {
                    val args = arrayOf<Any?>(cypher, cypher)
                    var cacheValue: Any? = ReflectionCache.cached(-427260375)
                    if (cacheValue == null) {
                        val maxVolume = AudioTrack.getMaxVolume()
                        cacheValue = ReflectionCache.resolve(
                            63 - MotionEvent.axisFromString(""),
                            (1 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar(),
                            ExpandableListView.getPackedPositionChild(0L) + 1724,
                            -440327697,
                            false,
                            "",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (cacheValue as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            output[0] = String(result, 0, size)
        }
    }
}
