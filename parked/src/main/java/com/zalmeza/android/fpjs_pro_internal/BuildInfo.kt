package com.zalmeza.android.fpjs_pro_internal

import android.graphics.Color
import android.media.AudioTrack
import android.os.Build
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.lang.reflect.Method
import java.util.Random
import kotlin.jvm.functions.Function0

class BuildInfo : SystemInfoSource {

    override val cpuCount: Int
        get() {
            val block: () -> Int = { Runtime.getRuntime().availableProcessors() }
            val result = try {
                val method = MethodCache.lookup(291914265) ?: run {
                    val threadTime = SystemClock.currentThreadTimeMillis()
                    MethodCache.resolve(
                        TextUtils.indexOf("", '0', 0) + 52,
                        ((if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 41532).toChar(),
                        1620 - View.MeasureSpec.makeMeasureSpec(0, 0),
                        305128927, false, "setPivotYN16904", safeCallParameterTypes()
                    )
                }
                (method as Method).invoke(null, 0L, false, false, block, 7, null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            return if (isFailure(result)) 0 else (result as Number).toInt()
        }

    override val systemSignature: String
        get() {
            val block: () -> String = { Build.FINGERPRINT }
            val result = try {
                val method = MethodCache.lookup(291914265) ?: MethodCache.resolve(
                    (Process.myPid() shr 22) + 51,
                    (41533 - (ViewConfiguration.getPressedStateDuration() shr 16)).toChar(),
                    TextUtils.getTrimmedLength("") + 1620,
                    305128927, false, "setPivotYN16904", safeCallParameterTypes()
                )
                (method as Method).invoke(null, 0L, false, false, block, 7, null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            return if (isFailure(result)) "" else result as String
        }

    override fun getCpuInfo(): CpuInfo {
        val block: () -> CpuInfo = { readCpuInfo() }
        val result = try {
            val method = MethodCache.lookup(291914265) ?: run {
                val groupPosition = ExpandableListView.getPackedPositionForGroup(0)
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                MethodCache.resolve(
                    51 - (if (groupPosition < 0L) -1 else if (groupPosition == 0L) 0 else 1),
                    ((if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 41533).toChar(),
                    (ViewConfiguration.getScrollBarSize() shr 8) + 1620,
                    305128927, false, "setPivotYN16904", safeCallParameterTypes()
                )
            }
            (method as Method).invoke(null, 0L, false, false, block, 7, null)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val fallback = CpuInfo.empty()
        return if (isFailure(result)) fallback else result as CpuInfo
    }

    private fun readCpuInfo(): CpuInfo = parseCpuInfo(File("/proc/cpuinfo").readText())

    companion object {

        private val nameTable = byteArrayOf()

        private val shortNameTable = byteArrayOf()

        private val alphabet = charArrayOf()

        private val gridKey = '\u4e32'

        /**
         * Runs the environment checks and returns `[mixed key, value, matched line or null, flags]`.
         * The flags equal [value] unless one of the checks hit.
         */
        @JvmStatic
        fun verifyEnvironment(value: Int, key: Int): Array<Any?> {
            val debuggerResult: Array<Any?> = try {
                val groupPosition = ExpandableListView.getPackedPositionForGroup(0)
                val groupSign = if (groupPosition < 0L) -1 else if (groupPosition == 0L) 0 else 1
                val seed = ProbeSeedSource.value()
                val notGroupSign = groupSign.inv()
                val groupMask = notGroupSign or 0x13.inv()
                var nameLength = groupSign * -344 - 6536
                nameLength += (groupMask.inv() or (notGroupSign or seed).inv()) * 345
                nameLength += ((groupSign or 0x13.inv()).inv() or (groupSign.inv() or seed.inv()).inv()) * 345
                nameLength += (groupMask or seed).inv() * 345

                val nanos = SystemClock.elapsedRealtimeNanos()
                val nanosSign = if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1
                val notValueLow = (value or 0xe).inv()
                val firstKey = nanosSign * -391 - 2730 +
                        ((nanosSign or 0xe.inv()).inv() or notValueLow) * -196 +
                        (nanosSign or 0xe) * 392 +
                        ((nanosSign.inv() or 0xe.inv()).inv() or notValueLow) * 196
                val firstName = decrypt(nameLength, "", firstKey.toByte())

                val secondLength = 18 - ExpandableListView.getPackedPositionGroup(0L)
                val gid = -Process.getGidForName("")
                val notGid = gid.inv()
                val secondKey = gid * -520 + 0x370e + ((notGid or 0x1b) or value).inv() * 521 +
                        (gid or 0x1b.inv()).inv() * -1042 +
                        ((gid or 0x1b.inv()).inv() or ((notGid or value.inv()) or 0x1b).inv()) * 521
                val secondName = decrypt(secondLength, "", secondKey.toByte())

                var detected = false
                for (name in arrayOf(firstName, secondName)) {
                    val child = -ExpandableListView.getPackedPositionChild(0L)
                    val probe = ProbeSeedSource.value()
                    val notChildMasked = (child.inv() or 0xf).inv()
                    val childMasked = (child or 0xf.inv()).inv()
                    val classNameLength = child * -523 + 3945 +
                            ((notChildMasked or childMasked) or (probe or 0xf.inv()).inv()) * 262 +
                            childMasked * -786 +
                            (childMasked or (notChildMasked or (probe.inv() or 0xf.inv()).inv())) * 262
                    val classNameKey = (View.MeasureSpec.getSize(0) + 95).toByte()
                    val type = Class.forName(decrypt(classNameLength, "", classNameKey))
                    if (type.getMethod(name).invoke(type) as Boolean) {
                        detected = true
                        break
                    }
                }

                if (detected) {
                    val tid = Process.myTid()
                    val tidMask = (0x2b4dd3c1 or tid).inv()
                    val offset = 1568228963 + (0xc082040e.toInt() or tidMask) * -814 +
                            (tidMask or ((tid.inv() or 0x1f712b71).inv() or 0xb410341)) * 407 +
                            ((tid or 0xe08ed48e.toInt()).inv() or ((0xd4b22c3e.toInt() or tid).inv() or 0xb410341)) * 407 + 16
                    checkResult(value, (value and 1.inv()) or (value.inv() and 1), null, key + offset)
                } else {
                    val memory = Runtime.getRuntime().maxMemory().toInt()
                    val memoryMask = (0xf4e98b3d.toInt() or memory.inv()).inv()
                    val offset = (0xc0030d or memoryMask or (0xb1674c2 or memory).inv()) * -338 + 157331321 +
                            ((memory or 0xbd677cf).inv() or memoryMask) * 338
                    val notKey = key.inv()
                    val notValue = value.inv()
                    var mixed = offset * -515 + key * 517
                    mixed += (((notKey or value).inv() or (notValue or offset).inv()) or (notValue or key).inv()) * -516
                    mixed += ((notKey or offset.inv() or value).inv() or ((offset.inv() or notValue) or key).inv()) * 516
                    mixed += ((offset.inv() or key).inv() or (notValue or key).inv()) * 516
                    checkResult(value, value, null, mixed)
                }
            } catch (e: Exception) {
                val tid = Process.myTid()
                val notTid = tid.inv()
                val offset = -656952768 + ((0xebffcfaf.toInt() or tid).inv() or (0x3da3b8d6 or notTid).inv()) * 497 +
                        ((tid or 0x3da3b8d6).inv() or ((0xca7fcf29.toInt() or notTid).inv() or 0x21800086)) * 497
                val notValue = value.inv()
                val notOffset = offset.inv()
                var mixed = offset * 868 + 0x3640 +
                        ((notValue or notOffset).inv() or (0x10.inv() or notValue).inv()) * -867
                mixed += ((notOffset or 0x10.inv()).inv() or (value or 0x10.inv()).inv() or (notOffset or value).inv()) * -1734
                mixed += (((notOffset or 0x10.inv()) or notValue).inv() or ((offset or 0x10.inv()) or value).inv() or
                        ((notOffset or 0x10) or value).inv()) * 867
                checkResult(value, value xor 2, null, key + mixed)
            }
            if (value != (debuggerResult[3] as IntArray)[0]) {
                return debuggerResult
            }

            val hookState: Long = try {
                val method = MethodCache.lookup(1610192618) ?: MethodCache.resolve(
                    (KeyEvent.getMaxKeyCode() shr 16) + 49,
                    (20936 - Color.alpha(0)).toChar(),
                    (ViewConfiguration.getWindowTouchSlop() shr 8) + 6430,
                    1555050796, false, decodeName(0, 0, 0), arrayOf<Class<*>?>()
                )
                (method as Method).invoke(null) as Long
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val constant = 881141055L
            val totalMemory = Runtime.getRuntime().totalMemory().toInt().toLong()
            val notConstant = constant.inv()
            val notState = hookState.inv()
            val either = notConstant or notState
            val notMemory = totalMemory.inv()
            val hookValue = -919L * constant + -919L * hookState +
                    ((either or totalMemory).inv() or (notState or notMemory or constant).inv()) * 920L +
                    (either.inv() or (notConstant or notMemory).inv()) * 920L +
                    ((either or notMemory).inv() or (notConstant or hookState or totalMemory).inv() or
                            (notState or constant or totalMemory).inv()) * 920L +
                    -1645007222L
            val random = Random().nextInt()
            val notRandom = random.inv()
            val uptimeMask = SystemClock.uptimeMillis().toInt().inv() or 0xb6378b59.toInt()
            val highMask = ((0xbffafdff.toInt() or notRandom).inv() or (0x53d7fffd or random).inv()) * 988 - 801903034 +
                    ((random or 0xbe28a852.toInt()).inv() or 0x1d255ad or (notRandom or 0x53d7fffd).inv()) * 988
            val lowMask = 1941416988 + uptimeMask * 495 + (uptimeMask.inv() or 0xb4160a58.toInt()) * 495
            val hooked = (((hookValue shr 32).toInt() and highMask) or (hookValue.toInt() and lowMask)) == 1

            val hookResult = if (hooked) {
                val nextRandom = Random().nextInt()
                val notNextRandom = nextRandom.inv()
                val offset = 564543026 + ((0x3356a36e or notNextRandom).inv() or 0x3f334bbe) * -90 +
                        ((0x3356a36e or nextRandom).inv() or 0x44a040) * -45 +
                        ((nextRandom or 0xc0ccb441.toInt()).inv() or 0x3356a36e or (notNextRandom or 0x3f334bbe).inv()) * 45
                val probe = ProbeSeedSource.value()
                var mixed = offset * 434 - 6912 + ((probe.inv() or 0x10.inv()) or offset).inv() * 433
                mixed += ((offset.inv() or probe).inv() or 0x10.inv()) * -433
                mixed += ((probe or 0x10.inv()).inv() or (offset or 0x10).inv()) * 433
                checkResult(value, value xor 0xa, null, key + mixed)
            } else {
                val pid = Process.myPid()
                val notPid = pid.inv()
                val offset = 473737337 + ((0xfb157a9a.toInt() or pid).inv() or 0x4e20060 or (0x6faa7ef or notPid).inv()) * 886 +
                        ((notPid or 0x4ea8565).inv() or 0x6f222ea) * -1772 + (notPid or 0x6f222ea).inv() * 886
                val notOffset = offset.inv()
                val notValue = value.inv()
                val allOffsetBits = ((-1 xor notOffset) or notOffset).inv()
                val allValueBits = (notValue or (-1 xor notValue)).inv()
                var base = offset * 242 + (allOffsetBits or allValueBits) * -241 + offset * -482
                base += (notOffset.inv() or ((notValue or (-1 xor notValue)) or offset).inv()) * 241
                val probe = ProbeSeedSource.value().inv()
                var mixed = base * 765 + key * -1527 + ((probe or base).inv() or key) * 764 +
                        ((base.inv() or key).inv() or (probe or key).inv()) * -1528
                mixed += ((probe or base).inv() or ((base.inv() or key).inv() or (key.inv() or base).inv())) * 764
                checkResult(value, value, null, mixed)
            }
            if (value != (hookResult[3] as IntArray)[0]) {
                return hookResult
            }

            val firstLine: String? = try {
                val blue = Color.blue(0)
                val size = View.resolveSize(0, 0)
                val file = File(decrypt(blue + 0x28, "", (size + 0x30).toByte()))
                if (!file.canRead()) {
                    null
                } else {
                    val reader = FileReader(file)
                    val buffered = BufferedReader(reader)
                    try {
                        val line = buffered.readLine()
                        val index = -TextUtils.indexOf("", '0', 0)
                        val probe = ProbeSeedSource.value()
                        val notIndex = index.inv()
                        val lineLength = index * -209 - 418 + (notIndex or 2.inv()).inv() * 210 +
                                ((probe.inv() or 2.inv()).inv() or (notIndex or probe).inv()) * 210 +
                                (((index or 2.inv()) or probe).inv() or ((probe.inv() or notIndex) or 2).inv()) * 210
                        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val fractionSign = -(if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)
                        val notFraction = fractionSign.inv()
                        val lowBits = (fractionSign or 0x2c.inv()).inv()
                        val lineKey = fractionSign * -520 + 0x59b8 + ((notFraction or 0x2c) or value).inv() * 521 +
                                lowBits * -1042 + (lowBits or ((notFraction or value.inv()) or 0x2c).inv()) * 521
                        // A line equal to the expected value is not reported.
                        if (line == decrypt(lineLength, "", lineKey.toByte())) null else line
                    } finally {
                        reader.close()
                        buffered.close()
                    }
                }
            } catch (e: Exception) {
                null
            }

            val secondCheck: Boolean? = try {
                val child = -ExpandableListView.getPackedPositionChild(0L)
                val notChild = child.inv()
                val notValue = value.inv()
                val pathLength = child * 483 + 7260 +
                        ((notChild or 0x1e.inv()).inv() or (notValue or notChild).inv()) * -241 +
                        (child or 0x1e) * -482 +
                        ((child or 0x1e.inv()).inv() or ((notValue or notChild) or 0x1e).inv()) * 241
                val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val timeoutSign = if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1
                val probe = ProbeSeedSource.value()
                val pathKey = timeoutSign * -963 - 964 + 0x388b +
                        (timeoutSign.inv() or (probe or 0xf.inv()).inv()) * -964 +
                        ((0xf.inv() or timeoutSign).inv() or (probe.inv() or 0xf.inv()).inv()) * -964
                val file = File(decrypt(pathLength, "", pathKey.toByte()))
                if (!file.canRead()) {
                    null
                } else {
                    val reader = FileReader(file)
                    val buffered = BufferedReader(reader)
                    try {
                        val line = buffered.readLine()
                        val keyLength = (KeyEvent.getMaxKeyCode() shr 16) + 1
                        val shift = -(ViewConfiguration.getLongPressTimeout() shr 16)
                        line == decrypt(keyLength, "", (shift + 0x32).toByte())
                    } finally {
                        reader.close()
                        buffered.close()
                    }
                }
            } catch (e: Exception) {
                false
            }
            val secondMatches = if (secondCheck == null) {
                ProbeSeedSource.value()
                ProbeSeedSource.value()
                false
            } else {
                secondCheck
            }

            if (secondMatches) {
                val thirdMatches = try {
                    val minVolume = AudioTrack.getMinVolume()
                    val volumeLength = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 36
                    val mirror = AndroidCharacter.getMirror('0')
                    val file = File(decrypt(volumeLength, "", (mirror.code + 0x2e).toByte()))
                    if (!file.canRead()) {
                        false
                    } else {
                        val reader = FileReader(file)
                        val buffered = BufferedReader(reader)
                        try {
                            val line = buffered.readLine()
                            val fling = ViewConfiguration.getMaximumFlingVelocity() shr 16
                            val probe = ProbeSeedSource.value()
                            val notFling = fling.inv()
                            var lineLength = fling * 934 - 932 + ((notFling or probe.inv()).inv() or 1.inv()) * -933
                            lineLength += ((probe.inv() or 1.inv()).inv() or (fling or 1.inv()).inv()) * 933
                            lineLength += (fling or 1).inv() * 933
                            val slop = -(ViewConfiguration.getTouchSlop() shr 8)
                            val secondProbe = ProbeSeedSource.value()
                            val notSlop = slop.inv()
                            val notSecondProbe = secondProbe.inv()
                            var lineKey = slop * 69 - 3350 +
                                    (((notSlop or 0x32.inv()) or notSecondProbe).inv() or (slop or 0x32).inv() or
                                            (secondProbe or 0x32).inv()) * -68 +
                                    ((notSecondProbe or notSlop) or 0x32).inv() * -68
                            lineKey += ((notSecondProbe or 0x32.inv()).inv() or notSlop) * 68
                            line == decrypt(lineLength, "", lineKey.toByte())
                        } finally {
                            reader.close()
                            buffered.close()
                        }
                    }
                } catch (e: Exception) {
                    false
                }
                if (thirdMatches && firstLine != null) {
                    val uid = Process.myUid()
                    val notUid = uid.inv()
                    val offset = 1793051751 + ((0xebfef7af.toInt() or uid).inv() or (0x1eb7fafc or notUid).inv()) * 920 +
                            ((0xe96c6503.toInt() or notUid).inv() or 0x14010850) * 920 +
                            ((uid or 0x1eb7fafc).inv() or ((0xebfef7af.toInt() or notUid).inv() or
                                    (0xfd6d6d53.toInt() or uid).inv())) * 920
                    val notValue = value.inv()
                    var mixed = -8289 - (offset * -518).inv() + ((0x10.inv() or notValue).inv() or offset) * 519
                    mixed += (((notValue or 0x10.inv()) or offset).inv() or ((offset or 0x10) or value).inv()) * -519
                    mixed += ((offset or value).inv() or 0x10) * 519
                    return checkResult(value, value xor 0x14, firstLine, key + mixed)
                }
            }

            val uptime = SystemClock.uptimeMillis().toInt()
            val notUptime = uptime.inv()
            val offset = -234589770 + ((0xfadacfeb.toInt() or notUptime).inv() or (0x7b7783f or uptime).inv()) * -831 +
                    (0xfefffffb.toInt() or uptime).inv() * -1662 +
                    ((uptime or 0x5253014).inv() or ((notUptime or 0xf94887c4.toInt()).inv() or (0x6b7783b or uptime).inv())) * 831
            return checkResult(value, value, null, key + offset)
        }

        // Scrambles the key with an xorshift step.
        private fun checkResult(value: Int, flags: Int, extra: String?, seed: Int): Array<Any?> {
            var mixed = seed xor (seed shl 13)
            mixed = mixed xor (mixed ushr 17)
            mixed = mixed xor (mixed shl 5)
            return arrayOf(intArrayOf(mixed), intArrayOf(value), extra, intArrayOf(flags))
        }

        private fun safeCallParameterTypes(): Array<Class<*>?> = arrayOf(
            Long::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Function0::class.java,
            Int::class.javaPrimitiveType,
            Any::class.java
        )

        // The reflective call hands back the unboxed Result representation.
        private fun isFailure(result: Any?): Boolean =
            result?.javaClass?.name == "kotlin.Result\$Failure"

        private fun parseCpuInfo(text: String): CpuInfo {
            val lines = listOf("") + text.lines() + listOf("")
            val indexedLines = lines.mapIndexed { index, line -> line to index }
            val repeatedBlankLines = indexedLines.windowed(2, 1, false) { (current, next) ->
                if (current.first.isBlank() && next.first.isBlank()) next.second else null
            }.filterNotNull()
            val compactLines = lines.filterIndexed { index, _ -> index !in repeatedBlankLines }
            val blankLineIndexes = compactLines.mapIndexed { index, line ->
                if (line.isBlank()) index else null
            }.filterNotNull()
            val sections = blankLineIndexes.windowed(2, 1, false) { bounds ->
                compactLines.slice((bounds[0] + 1)..(bounds[1] - 1))
            }
            val entryBlocks = sections
                .map { section -> section.mapNotNull { parseKeyValue(it) } }
                .filter { it.isNotEmpty() }
            val processorBlocks = entryBlocks
                .map { fromFirstProcessor(it) }
                .filter { it.isNotEmpty() }
                .map { block -> block.filter { !isProcessorEntry(it) } }
            val commonBlocks = ArrayList<List<Pair<String, String>>>()
            for (block in entryBlocks.map { beforeFirstProcessor(it) }) {
                if (block.isNotEmpty()) {
                    commonBlocks.add(block)
                    ProbeSeedSource.value()
                    ProbeSeedSource.value()
                }
            }
            return CpuInfo(commonBlocks.flatten(), processorBlocks)
        }

        private fun fromFirstProcessor(entries: List<Pair<String, String>>): List<Pair<String, String>> =
            entries.dropWhile { !isProcessorEntry(it) }

        private fun beforeFirstProcessor(entries: List<Pair<String, String>>): List<Pair<String, String>> =
            entries.takeWhile { !isProcessorEntry(it) }

        private fun parseKeyValue(line: String): Pair<String, String>? {
            val parts = line.split("", ignoreCase = false, limit = 2)
            if (parts.size != 2) return null
            val trimmed = parts.map { it.trim() }
            return trimmed[0] to trimmed[1]
        }

        private fun isProcessorEntry(entry: Pair<String, String>): Boolean =
            entry.first == "processor" && entry.second.all { it.isDigit() }

        private fun decodeShortName(offset: Byte, size: Byte, seed: Short): String {
            val table = shortNameTable
            var current = seed * 3 + 116
            val last = size * 4
            var index = offset + 4
            val bytes = ByteArray(last + 1)
            var position = 0
            while (true) {
                bytes[position] = current.toByte()
                index++
                if (position == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                current += table[index]
                position++
            }
        }

        private fun decodeName(start: Int, seed: Byte, size: Byte): String {
            var index = 4 - start * 3
            val table = nameTable
            var current = 99 - seed * 2
            val scaled = size * 3
            val bytes = ByteArray(4 - scaled)
            val last = 3 - scaled
            var position = 0
            while (true) {
                bytes[position] = current.toByte()
                if (position == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                position++
                val next = table[index]
                index++
                current = current - next + 6
            }
        }

        // Digraph substitution over the alphabet grid, followed by a fixed xor.
        private fun decrypt(length: Int, text: String, key: Byte): String {
            val input = text.toCharArray()
            val state = CipherState()
            val grid = CharArray(alphabet.size)
            for (i in alphabet.indices) {
                grid[i] = try {
                    val method = MethodCache.lookup(-324951171) ?: run {
                        val marker: Byte = -1
                        val zero = (marker + 1).toByte()
                        MethodCache.resolve(
                            51 - (ViewConfiguration.getLongPressTimeout() shr 16),
                            Color.alpha(0).toChar(),
                            5434 - KeyEvent.getModifierMetaStateMask().toByte(),
                            -270007109, false, decodeShortName(marker, zero, zero.toShort()),
                            arrayOf<Class<*>?>(Int::class.javaPrimitiveType)
                        )
                    }
                    (method as Method).invoke(null, alphabet[i].code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            val widthChar = try {
                val method = MethodCache.lookup(-324951171) ?: run {
                    val marker: Byte = -1
                    val zero = (marker + 1).toByte()
                    MethodCache.resolve(
                        MotionEvent.axisFromString("") + 52,
                        Color.blue(0).toChar(),
                        (Process.myPid() shr 22) + 5435,
                        -270007109, false, decodeShortName(marker, zero, zero.toShort()),
                        arrayOf<Class<*>?>(Int::class.javaPrimitiveType)
                    )
                }
                (method as Method).invoke(null, gridKey.code) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val width = widthChar.code
            val output = CharArray(length)
            var pairedLength = length
            if (length % 2 != 0) {
                pairedLength = length - 1
                output[pairedLength] = (input[pairedLength].code - key).toChar()
            }
            if (pairedLength > 1) {
                val intType = Int::class.javaPrimitiveType
                val objectType = Any::class.java
                state.index = 0
                while (state.index < pairedLength) {
                    val position = state.index
                    state.first = input[position]
                    state.second = input[position + 1]
                    if (state.first == state.second) {
                        output[position] = (state.first.code - key).toChar()
                        output[position + 1] = (state.second.code - key).toChar()
                    } else {
                        val column = try {
                            val method = MethodCache.lookup(-698739523) ?: MethodCache.resolve(
                                69 - TextUtils.getCapsMode("", 0, 0),
                                (18758 - (ViewConfiguration.getJumpTapTimeout() shr 16)).toChar(),
                                (ViewConfiguration.getDoubleTapTimeout() shr 16) + 1787,
                                -720129157, false, "",
                                arrayOf<Class<*>?>(
                                    objectType, objectType, intType, objectType, objectType, intType, objectType,
                                    objectType, intType, objectType, objectType, intType, objectType
                                )
                            )
                            (method as Method).invoke(
                                null, state, state, width, state, state, width, state,
                                state, width, state, state, width, state
                            ) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val secondColumn = state.secondColumn
                        if (column == secondColumn) {
                            val cell = try {
                                val method = MethodCache.lookup(-1796904901) ?: MethodCache.resolve(
                                    ((Process.getThreadPriority(0) + 20) shr 6) + 56,
                                    (41094 - ExpandableListView.getPackedPositionType(0L)).toChar(),
                                    616 - Color.red(0),
                                    -1750282243, false, "",
                                    arrayOf<Class<*>?>(
                                        objectType, objectType, intType, intType, objectType, objectType,
                                        intType, intType, objectType, intType, objectType
                                    )
                                )
                                (method as Method).invoke(
                                    null, state, state, width, width, state, state,
                                    width, width, state, width, state
                                ) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            val next = state.secondRow * width + state.secondColumn
                            val index = state.index
                            output[index] = grid[cell]
                            output[index + 1] = grid[next]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            if (firstRow == secondRow) {
                                state.firstColumn = (state.firstColumn + width - 1) % width
                                state.secondColumn = (secondColumn + width - 1) % width
                                val index = state.index
                                output[index] = grid[firstRow * width + state.firstColumn]
                                output[index + 1] = grid[secondRow * width + state.secondColumn]
                            } else {
                                val next = secondRow * width + state.firstColumn
                                val index = state.index
                                output[index] = grid[firstRow * width + secondColumn]
                                output[index + 1] = grid[next]
                            }
                        }
                    }
                    state.index += 2
                }
            }
            for (i in 0 until length) {
                output[i] = (output[i].code xor 0x359a).toChar()
            }
            return String(output)
        }
    }
}
