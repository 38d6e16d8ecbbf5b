/*
 * Defines setScrollYX30569, a setYL16781T19680 result that holds either a cleaned list of strings
 * or no list plus an error type, along with the companion helpers that support it. setPivotYN16904
 * takes a success-or-failure wrapper and runs a successful list through component5, which applies
 * a regex, drops blank lines, joins each block and removes duplicates. It then calls the private
 * constructor with setTopP6481, or with a null list and component9_2 on failure. D8871 runs a
 * chain of runtime checks (reflective boolean probes, a reflectively fetched time value mixed with
 * randomness, and first-line reads from three files) and returns the first four-slot array whose
 * marker slot differs from the input. The text for these checks comes from a(), which pushes char
 * pairs through sixteen reflective rounds, and from the byte-table builders `$$e` and b(), whose
 * tables d() and c() fill when the companion loads.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.Reader
import java.lang.reflect.Method
import java.util.Random
import kotlin.math.sign

/**
 * File-level counters; the second starts at (1 + 71) % 128 = 72. Code inside the companion
 * resolves these names to the companion's own members of the same names, not to these.
 */
private var setPivotYN16904 = 1
private var vD14832N6715 = (setPivotYN16904 + 71) % 128

/**
 * Instances are made only through the companion's setPivotYN16904: signals is the cleaned list on
 * success and null on failure, and errorType tells the two apart. The first superclass argument
 * comes from StringTableKey.setContentDescriptionR23122.
 */
internal class setScrollYX30569 private constructor(
    signals: List<String>?,
    errorType: setYL16781T19680.component9
) : setYL16781T19680(
    StringTableKey.setContentDescriptionR23122.vD14832N6715(),
    signals,
    errorType
) {
    /**
     * Holds shared state: two byte tables with a companion int each, the `$10`/`$11` pair stepped
     * inside a(), the D8871/component13 pair stepped by most methods, and four char keys used only
     * by a()'s rounds.
     */
    companion object component9 {

        /**
         * Table read by b(); c() sets it.
         */
        private var `$$a`: ByteArray? = null
        private var `$$b` = 0
        /**
         * Table read by `$$e`; d() sets it.
         */
        private var `$$c`: ByteArray? = null
        private var `$$d` = 0
        /**
         * Stepped from each other inside a(), always reduced mod 128.
         */
        private var `$10` = 0
        private var `$11` = 0
        /**
         * Every write to these two has the form (other + positive constant) % 128, so starting
         * from 0 and 1 they stay within 0..127. Their parity decides the step % 2 branches in a(),
         * component5 and setPivotYN16904.
         */
        private var D8871 = 0
        private var component13 = 0
        /**
         * Keys for a(): component5 and component9_3 feed the left and right half mixes, while
         * setPivotYN16904 and vD14832N6715 are passed as the fourth argument to each round call.
         */
        private var component9_3 = '\u0000'
        private var vD14832N6715 = '\u0000'
        private var component5 = '\u0000'
        private var setPivotYN16904 = '\u0000'

        /**
         * Runs once when the companion loads, so both byte tables, the counters and the four keys
         * are set before any call to a(), b() or `$$e`.
         */
        init {
            d()
            `$10` = 0
            `$11` = 1
            c()
            D8871 = 0
            component13 = 1
            component9_3 = '\ue310'
            vD14832N6715 = '\uf808'
            component5 = '\u5bfd'
            setPivotYN16904 = '\ua801'
        }

        // Builds a name string from the byte table; each byte becomes one char.
        private fun `$$e`(lengthCode: Byte, valueCode: Int, indexCode: Byte): String {
            // index moves forward one step before each table read, so the first entry read is
            // table[indexCode + 5].
            var index = indexCode + 4
            // value is the first output byte; each later byte is the previous one minus the next
            // table entry.
            var value = 110 - valueCode * 2
            val scaled = lengthCode * 4
            val table = `$$c`
            // Output length is 1 - 4 * lengthCode. With lengthCode 0 that is one byte and last is
            // 0, so the loop returns on its first pass without reading the table.
            val bytes = ByteArray(1 - scaled)
            val last = 0 - scaled
            var position = 0
            // Without a table, the first byte is last minus index instead.
            if (table == null) {
                value = last + -index
            }
            while (true) {
                bytes[position] = value.toByte()
                if (position == last) {
                    // Each byte maps to the char with the same unsigned value, so 0x80..0xFF
                    // become U+0080..U+00FF rather than negative codes.
                    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                }
                position++
                index++
                value += -table!![index]
            }
        }

        // Result layout: [0] derived key, [1] input, [2] detail line or null,
        // [3] marker that differs from the input when a check fires.
        fun D8871(input: Int, salt: Int): Array<Any?> {
            // Counter step only; it plays no part in the returned array.
            component13 = (D8871 + 0x59) % 128
            // First stage: two names built by a() are tried as public no-argument methods on one
            // class whose name also comes from a(). The first name that returns true produces the
            // result, with marker input xor 1.
            val probe: Array<Any?> = try {
                val zero = -TextUtils.indexOf("", "", 0)
                val probeContext = `getContext$4`.vD14832N6715()
                // With zero at 0 and x = probeContext & ~0x13, the first two products are -828 *
                // (x + ~x) = 828, and ~0x13 is -20. So the length is 15751 + 828 - 16560 = 19 for
                // any probeContext.
                val firstLength = zero * 829 + 15751 +
                    ((zero and 0x13) or (probeContext.inv() or zero or 0x13).inv()) * -828 +
                    (zero or 0x13 or probeContext.inv()) * -828 +
                    (zero or 0x13).inv() * 828
                val firstHolder = arrayOfNulls<Any>(1)
                a("", firstLength, firstHolder)
                val firstName = firstHolder[0] as String
                // For any max key code below 65536 the shift yields 0, giving a second name length
                // of 18.
                val maxKeyShift = KeyEvent.getMaxKeyCode() shr 16
                val secondHolder = arrayOfNulls<Any>(1)
                a("", maxKeyShift + 0x12, secondHolder)
                val secondName = secondHolder[0] as String
                var detected: Array<Any?>? = null
                for (name in arrayOf(firstName, secondName)) {
                    // PointF.length(0, 0) is 0, so lengthSign is 0 and the class name is built
                    // with length 16.
                    val length = PointF.length(0.0f, 0.0f)
                    val lengthSign = if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1
                    val classHolder = arrayOfNulls<Any>(1)
                    a("", lengthSign + 0x10, classHolder)
                    // A missing class throws ClassNotFoundException, which the catch below turns
                    // into marker input xor 2.
                    val clazz = Class.forName(classHolder[0] as String)
                    // getMethod finds only public methods, and for a static one the receiver
                    // passed to invoke is ignored. A false result moves on to the next name. A
                    // non-Boolean result fails the cast and ends in the catch.
                    if (!(clazz.getMethod(name).invoke(clazz) as Boolean)) {
                        continue
                    }
                    // Slot layout as in the comment above D8871; marker input xor 1 flags a probe
                    // that returned true.
                    val found = arrayOfNulls<Any>(4)
                    found[0] = IntArray(1)
                    found[1] = intArrayOf(input)
                    found[3] = intArrayOf(input xor 1)
                    found[2] = null
                    val cpuTime = android.os.Process.getElapsedCpuTime().toInt()
                    val cpuTimeInv = cpuTime.inv()
                    val noise = 1846372609 +
                        ((0x2787585f or cpuTime).inv() or (0xcc9bff50.toInt() or cpuTimeInv).inv()) * 217 +
                        ((cpuTime or 0xcc9bff50.toInt()).inv() or 0x106000a0) * 217 +
                        ((0x2787585f or cpuTimeInv).inv() or 0x336400af) * 217
                    val mixed = -6912 + noise * 434 +
                        ((0x10 and input).inv() or noise).inv() * 433 +
                        (0x10.inv() or (noise.inv() or input).inv()) * -433 +
                        ((0x10.inv() or input).inv() or (noise or 0x10).inv()) * 433
                    val salted = mixed * 491 + salt * -489 +
                        (salt.inv() or mixed.inv() or input.inv()) * -490 +
                        ((salt.inv() or input).inv() or (mixed or salt.inv()).inv()) * 490 +
                        mixed.inv() * 490
                    // Final scramble shared by every branch: xor in a left shift by 13, an
                    // unsigned right shift by 17, then a left shift by 5. For salted = 1: 1 ^ 8192
                    // = 8193, the right shift adds nothing, and 8193 ^ 262176 = 270369.
                    var key = salted xor (salted shl 13)
                    key = key xor (key ushr 17)
                    (found[0] as IntArray)[0] = key xor (key shl 5)
                    detected = found
                    break
                }
                // No probe returned true, so the marker equals input and the next stage runs.
                if (detected != null) {
                    detected
                } else {
                    val plain = arrayOfNulls<Any>(4)
                    plain[0] = IntArray(1)
                    plain[1] = intArrayOf(input)
                    plain[3] = intArrayOf(input)
                    plain[2] = null
                    val inverted = input.inv()
                    val base = 613215712 +
                        ((0xc2e79899.toInt() or inverted).inv() or 0x313bbf16) * -933 +
                        ((inverted or 0x313bbf16).inv() or 0xc2c40089.toInt()) * 933 - 2118569392
                    val context = `getContext$4`.vD14832N6715()
                    val mixed = base * -1335 + salt * -667 +
                        (salt.inv() or (base or context).inv()) * -668 +
                        ((context or salt.inv()).inv() or base) * 1336 +
                        (base or context or salt.inv()) * 668
                    var key = mixed xor (mixed shl 13)
                    key = key xor (key ushr 17)
                    (plain[0] as IntArray)[0] = key xor (key shl 5)
                    plain
                }
            } catch (e: Exception) {
                // Any Exception while probing, including one from a() or from a reflective call,
                // gives marker input xor 2.
                val failed = arrayOfNulls<Any>(4)
                failed[0] = IntArray(1)
                failed[1] = intArrayOf(input)
                failed[3] = intArrayOf(input xor 2)
                failed[2] = null
                // totalMemory is cut to Int before it is mixed with input and salt.
                val memory = Runtime.getRuntime().totalMemory().toInt()
                val memoryInv = memory.inv()
                val noise = -1406393505 +
                    ((memoryInv or 0xf3508fa).inv() or ((0x35860aa or memoryInv).inv() or 0xf0829705.toInt())) * 464 +
                    (0xf3daf7af.toInt() or memory) * -464 +
                    ((memory or 0xf3508fa).inv() or 0xf0829705.toInt()) * 464
                val shifted = noise + 0x10
                val shiftedOrSalt = shifted or salt
                val mixed = shifted * 85 + salt * 85 +
                    ((shifted.inv() or input.inv()).inv() or (salt.inv() or shifted.inv()).inv() or
                        (salt.inv() or input.inv()).inv() or (shiftedOrSalt or input).inv()) * -84 +
                    (shifted or (salt.inv() or input).inv() or (input.inv() or salt).inv()) * -84 +
                    ((input.inv() or salt).inv() or shiftedOrSalt.inv()) * 84
                var key = mixed xor (mixed shl 13)
                key = key xor (key ushr 17)
                (failed[0] as IntArray)[0] = key xor (key shl 5)
                failed
            }
            // A marker that differs from input means a check fired, so that array is returned and
            // every later stage is skipped.
            if (input != (probe[3] as IntArray)[0]) {
                D8871 = (component13 + 0x67) % 128
                return probe
            }

            // Second stage: a static no-argument method is fetched through rV4669 and invoked for
            // a Long.
            val timeValue = try {
                var timeMethod = rV4669.setPivotYN16904(1610192618)
                // When rV4669.setPivotYN16904 yields null, rV4669.component5 supplies the Method,
                // using a name built by b() and no parameter types.
                if (timeMethod == null) {
                    val nameLength = 49 - TextUtils.indexOf("", "", 0)
                    val nameKey = (TextUtils.getOffsetBefore("", 0) + 20936).toChar()
                    val nameSeed = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 6430
                    val zeroByte: Byte = 0
                    val nameHolder = arrayOfNulls<Any>(1)
                    b(zeroByte.toInt(), zeroByte, zeroByte.toShort(), nameHolder)
                    timeMethod = rV4669.component5(
                        nameLength, nameKey, nameSeed, 1555050796, false,
                        nameHolder[0] as String, arrayOf<Class<*>>()
                    )
                }
                (timeMethod as Method).invoke(null) as Long
            } catch (e: Throwable) {
                // Method.invoke wraps the callee's exception in InvocationTargetException, so the
                // cause is rethrown to surface the callee's own exception. Nothing here is caught,
                // so such a failure leaves D8871 with that exception instead of a result array.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }

            // A fresh Random value and the time value are merged into one Long, whose upper and
            // lower 32 bits are masked separately below.
            val random = Random().nextInt()
            val timeInv = timeValue.inv()
            val randomValue = random.toLong()
            val randomMix = (randomValue or timeInv).inv()
            val combined = -244L * -450494930L + 246L * timeValue +
                ((timeInv or randomValue.inv()).inv() or (timeInv or -450494930L).inv()) * -245L +
                -245L * randomMix + 245L * (randomMix or -450494930L) + -313371237L
            val inputInv = input.inv()
            // high masks the upper half with a value derived from input; low masks the lower half
            // with one derived from totalMemory.
            val high = (combined shr 32).toInt() and
                (1520786966 + ((inputInv or 0x50ae02d9).inv() or 0xab01ad26.toInt()) * 529 +
                    ((0x50ae02d9 or input).inv() or 0xfb03ad2e.toInt()) * 529)
            val memory = Runtime.getRuntime().totalMemory().toInt()
            val low = combined.toInt() and
                (1194949579 + (0xd577f55d.toInt() or memory.inv()) * -490 +
                    ((memory or 0x8132654c.toInt()).inv() or 0x54459011) * 490 - 1382936062)
            val checked = arrayOfNulls<Any>(4)
            // The check fires only when high | low is exactly 1, giving marker input xor 0xa. Any
            // other value keeps the marker equal to input.
            if ((high or low) == 1) {
                D8871 = (component13 + 91) % 128
                checked[0] = IntArray(1)
                checked[1] = intArrayOf(input)
                checked[3] = intArrayOf(input xor 0xa)
                checked[2] = null
                val base = ((0x1f326293 or inputInv).inv() or (input or 0x2b0f0ae3).inv()) * 959 + 922074327 +
                    ((0x1f326293 or input).inv() or (0x2b0f0ae3 or inputInv).inv()) * 959 + 16
                val context = `getContext$4`.vD14832N6715()
                val baseOrSalt = base or salt
                val mixed = base * -755 + salt * -755 +
                    (base.inv() or salt.inv()).inv() * 1512 +
                    ((base.inv() or salt.inv()).inv() or (baseOrSalt or context).inv()) * -756 +
                    (context.inv() or baseOrSalt) * 756
                var key = mixed xor (mixed shl 13)
                key = key xor (key ushr 17)
                (checked[0] as IntArray)[0] = key xor (key shl 5)
            } else {
                checked[0] = IntArray(1)
                checked[1] = intArrayOf(input)
                checked[3] = intArrayOf(input)
                checked[2] = null
                // Process id feeds the key on the non-firing path.
                val pid = android.os.Process.myPid()
                val base = 344886222 + ((0xf3ff53ef.toInt() or pid.inv()).inv() or 0x2403c0) * -591 +
                    (pid or 0xf3ff53ef.toInt()) * 591
                val mixed = base * -575 + salt * -575 +
                    ((salt.inv() or base.inv()).inv() or (salt.inv() or input).inv()) * 576 +
                    ((base or input.inv() or salt.inv()).inv() or (base.inv() or salt).inv()) * 576 +
                    (base.inv() or salt.inv()).inv() * 576
                var key = (mixed shl 13) xor mixed
                key = key xor (key ushr 17)
                (checked[0] as IntArray)[0] = key xor (key shl 5)
                D8871 = (component13 + 33) % 128
            }
            // Same early return as after the first stage.
            if (input != (checked[3] as IntArray)[0]) {
                component13 = (D8871 + 0x35) % 128
                return checked
            }

            // Kept only when the first line differs from the expected value.
            var firstLine: String? = null
            try {
                val keyShift = -(KeyEvent.getMaxKeyCode() shr 16)
                // With keyShift at 0 and x = input & ~0x28, the input terms sum to 56 * (~x + 41 +
                // x) = 56 * 40 = 2240. So pathLength is -2200 + 2240 = 40 for any input.
                val pathLength = keyShift * -55 - 2200 +
                    ((keyShift or input).inv() or 0x28) * 56 +
                    (keyShift or 0x28).inv() * -56 +
                    (keyShift or (inputInv or 0x28).inv()) * 56
                val pathHolder = arrayOfNulls<Any>(1)
                a("", pathLength, pathHolder)
                val file = File(pathHolder[0] as String)
                // If canRead is false the file is skipped silently and firstLine stays null.
                if (file.canRead()) {
                    val reader: Reader = FileReader(file)
                    val bufferedReader = BufferedReader(reader)
                    var line: String? = null
                    // For an empty file readLine returns null and line!! throws. The catch closes
                    // both readers and rethrows, and the outer catch then swallows it.
                    val matches = try {
                        line = bufferedReader.readLine()
                        val expectedHolder = arrayOfNulls<Any>(1)
                        // For a key repeat delay below 65536 the expected text has length 3.
                        a("", 3 - (ViewConfiguration.getKeyRepeatDelay() shr 16), expectedHolder)
                        line!! == expectedHolder[0] as String
                    } catch (e: Throwable) {
                        reader.close()
                        bufferedReader.close()
                        throw e
                    }
                    reader.close()
                    bufferedReader.close()
                    // A match leaves firstLine null; only a mismatch keeps the line that was read.
                    if (matches) {
                        D8871 = (component13 + 61) % 128
                    } else {
                        D8871 = (component13 + 0x75) % 128
                        firstLine = line
                    }
                }
            } catch (e: Exception) {
                // unreadable source: no line is kept
            }

            // Second file: true only when its first line equals the expected text.
            var secondMatches = false
            try {
                val pathHolder = arrayOfNulls<Any>(1)
                // For a key repeat timeout below 65536 the shift is 0, and -0 inverted is -1, so
                // the path length is 30 + 1 = 31.
                a("", 30 - (-(ViewConfiguration.getKeyRepeatTimeout() shr 16)).inv(), pathHolder)
                val file = File(pathHolder[0] as String)
                if (file.canRead()) {
                    val reader: Reader = FileReader(file)
                    val bufferedReader = BufferedReader(reader)
                    secondMatches = try {
                        val line = bufferedReader.readLine()
                        val modeShift = -View.MeasureSpec.getMode(0)
                        // MeasureSpec.getMode(0) is 0, so modeShift is 0. The three products then
                        // sum to 623 * ((~input & 1) + (input & 1)) = 623 for every input, which
                        // makes expectedLength -622 + 623 = 1.
                        val expectedLength = modeShift * 624 - 622 +
                            (1.inv() or modeShift or input).inv() * 623 +
                            ((modeShift.inv() or 1).inv() or inputInv) * -623 +
                            ((modeShift or input).inv() or (1.inv() or modeShift).inv() or
                                (1.inv() or input).inv()) * 623
                        val expectedHolder = arrayOfNulls<Any>(1)
                        a("", expectedLength, expectedHolder)
                        line!! == expectedHolder[0] as String
                    } finally {
                        reader.close()
                        bufferedReader.close()
                    }
                } else {
                    component13 = (D8871 + 17) % 128
                }
            } catch (e: Exception) {
                // unreadable source counts as no match
            }

            // The third file is read only after the second file matched.
            if (secondMatches) {
                var thirdMatches = false
                try {
                    val actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    val pathHolder = arrayOfNulls<Any>(1)
                    // A positive global action key timeout has sign 1, giving a path length of 36;
                    // a zero timeout gives 35.
                    a("", actionTimeout.sign + 0x23, pathHolder)
                    val file = File(pathHolder[0] as String)
                    if (file.canRead()) {
                        val reader: Reader = FileReader(file)
                        val bufferedReader = BufferedReader(reader)
                        thirdMatches = try {
                            val line = bufferedReader.readLine()
                            val keyCode = KeyEvent.keyCodeFromString("")
                            val expectedHolder = arrayOfNulls<Any>(1)
                            // The expected length is one more than the key code returned for an
                            // empty name.
                            a("", keyCode + 1, expectedHolder)
                            line!! == expectedHolder[0] as String
                        } finally {
                            reader.close()
                            bufferedReader.close()
                        }
                    } else {
                        D8871 = (component13 + 0x61) % 128
                    }
                } catch (e: Exception) {
                    // unreadable source counts as no match
                }
                // The detail result needs the third file to match, the second to have matched, and
                // the first file's line to differ from its expected text.
                if (thirdMatches) {
                    val counter = component13
                    D8871 = (counter + 0x7d) % 128
                    if (firstLine != null) {
                        D8871 = (counter + 0x71) % 128
                        val detail = arrayOfNulls<Any>(4)
                        detail[0] = IntArray(1)
                        detail[1] = intArrayOf(input)
                        // Marker input xor 0x14 flags this case, and slot 2 carries the first
                        // file's line to the caller.
                        detail[3] = intArrayOf(input xor 0x14)
                        detail[2] = firstLine
                        val tid = android.os.Process.myTid()
                        val tidInv = tid.inv()
                        val base = -1761554228 + (0x3998495c or tidInv) * -757 +
                            (0x3dbbe95c or tid).inv() * 1514 +
                            ((tid or 0xfbdc5fff.toInt()).inv() or ((tidInv or 0x2dbba10c).inv() or 0x10004850)) * 757
                        val context = `getContext$4`.vD14832N6715()
                        val start = -6081 - (base * 382).inv() -
                            ((base or context or 0x10.inv()) * -381).inv() - 1
                        val mixed = start +
                            ((context.inv() or base).inv() or (0x10.inv() or base.inv()).inv() or
                                (base or 0x10).inv()) * 381 +
                            (0x10.inv() or base).inv() * 381
                        // Unlike the other branches, salt is added after the mix rather than
                        // folded into it.
                        val salted = salt + mixed
                        var key = salted xor (salted shl 13)
                        key = key xor (key ushr 17)
                        (detail[0] as IntArray)[0] = key xor (key shl 5)
                        return detail
                    }
                }
            }

            // Nothing fired: the marker equals input and slot 2 is null, but a key is still
            // derived from input and salt.
            val fallback = arrayOfNulls<Any>(4)
            fallback[0] = IntArray(1)
            fallback[1] = intArrayOf(input)
            fallback[3] = intArrayOf(input)
            fallback[2] = null
            val masked = (0xf7bc97ef.toInt() or input).inv()
            val base = ((0xa57e814 or inputInv).inv() or 0x14201060 or masked) * -252 - 613628209 +
                (masked or (0x1e77f874 or inputInv).inv()) * 252
            val inputInvOrBase = inputInv or base
            val mixed = base * -405 + salt * 407 +
                ((salt.inv() or input).inv() or (inputInvOrBase or salt).inv()) * -406 +
                (inputInv or salt.inv() or base).inv() * -406 +
                ((base.inv() or input).inv() or (input.inv() or salt).inv()) * 406
            var key = (mixed shl 13) xor mixed
            key = key xor (key ushr 17)
            (fallback[0] as IntArray)[0] = key xor (key shl 5)
            return fallback
        }

        // Decodes [encoded] two chars at a time through 16 reflective rounds
        // and stores the first [length] chars in out[0].
        private fun a(encoded: String?, length: Int, out: Array<Any?>) {
            // The encoded text is read two chars at a time, so its length must be even.
            val chars: CharArray?
            if (encoded != null) {
                val step = `$11` + 79
                `$10` = step % 128
                if (step % 2 != 0) {
                    encoded.toCharArray()
                    throw NullPointerException()
                }
                chars = encoded.toCharArray()
            } else {
                chars = null
            }
            // cursor.component5 is the read position. The loop re-reads it on every pass, and
            // nothing in this method but the reflective advance call can move it.
            val cursor = ci()
            val decoded = CharArray(chars!!.size)
            cursor.component5 = 0
            // block holds the current pair; block[0] and block[1] serve as the left and right
            // halves.
            val block = CharArray(2)
            val intType = Int::class.javaPrimitiveType!!
            while (true) {
                var position = cursor.component5
                if (position >= chars.size) {
                    break
                }
                block[0] = chars[position]
                position++
                block[1] = chars[position]
                `$11` = (`$10` + 97) % 128
                // Round k uses sum = 58224 - 40503 * (k - 1), from 58224 in round 1 down to
                // -549321 in round 16, and negative values enter the mixes as they are.
                var sum = 58224
                try {
                    // Each round first replaces the right half using a mix of the left half, then
                    // replaces the left half using a mix of the new right half. The round function
                    // itself is the Method resolved below.
                    repeat(16) {
                        val right = block[1]
                        val left = block[0]
                        // The key char is xored with a 64-bit constant, cut to Int and then to
                        // Char, so only the low 16 bits of that xor count.
                        val leftMix = (left.code + sum) xor
                            ((left.code shl 4) + (component5.code.toLong() xor 0x36f5f3f27ccac06aL).toInt().toChar().code)
                        val leftShift = left.code ushr 5
                        val leftArgs = arrayOfNulls<Any>(4)
                        leftArgs[3] = setPivotYN16904.code
                        leftArgs[2] = leftShift
                        leftArgs[1] = leftMix
                        leftArgs[0] = right.code
                        // When rV4669.setPivotYN16904 yields null, rV4669.component5 supplies the
                        // Method, named by `$$e` with four int parameters. Both half-updates use
                        // the same id 1873422872.
                        var roundMethod = rV4669.setPivotYN16904(1873422872)
                        if (roundMethod == null) {
                            val nameLength = View.resolveSize(0, 0) + 51
                            val nameKey = View.resolveSize(0, 0).toChar()
                            val nameSeed = Drawable.resolveOpacity(0, 0) + 6070
                            val zeroByte: Byte = 0
                            roundMethod = rV4669.component5(
                                nameLength, nameKey, nameSeed, 1826852318, false,
                                `$$e`(zeroByte, zeroByte.toInt(), (zeroByte - 1).toByte()),
                                arrayOf<Class<*>>(intType, intType, intType, intType)
                            )
                        }
                        // invoke(null, ...) needs a static method; its Char result becomes the new
                        // right half.
                        val rightValue = (roundMethod as Method).invoke(null, *leftArgs) as Char
                        block[1] = rightValue
                        // The old left half is captured before block[0] is overwritten and becomes
                        // the first argument of the second call.
                        val previousLeft = block[0]
                        val rightMix = (rightValue.code + sum) xor
                            ((rightValue.code shl 4) + (component9_3.code.toLong() xor 0x36f5f3f27ccac06aL).toInt().toChar().code)
                        val rightShift = rightValue.code ushr 5
                        val rightArgs = arrayOfNulls<Any>(4)
                        rightArgs[3] = vD14832N6715.code
                        rightArgs[2] = rightShift
                        rightArgs[1] = rightMix
                        rightArgs[0] = previousLeft.code
                        var nextMethod = rV4669.setPivotYN16904(1873422872)
                        if (nextMethod == null) {
                            val nameLength = 51 - (ViewConfiguration.getPressedStateDuration() shr 16)
                            val cpuTime = android.os.Process.getElapsedCpuTime()
                            val nameKey = (1 - cpuTime.sign).toChar()
                            val nameSeed = 6070 - TextUtils.indexOf("", "", 0, 0)
                            val zeroByte: Byte = 0
                            nextMethod = rV4669.component5(
                                nameLength, nameKey, nameSeed, 1826852318, false,
                                `$$e`(zeroByte, zeroByte.toInt(), (zeroByte - 1).toByte()),
                                arrayOf<Class<*>>(intType, intType, intType, intType)
                            )
                        }
                        block[0] = (nextMethod as Method).invoke(null, *rightArgs) as Char
                        // The decrement comes after both half-updates, so both calls within one
                        // round see the same sum.
                        sum -= 40503
                    }
                    // offset is the position read at the start of this pass, so the transformed
                    // pair goes back to the same two slots it came from.
                    val offset = cursor.component5
                    decoded[offset] = block[0]
                    decoded[offset + 1] = block[1]
                    // The cursor is passed as both arguments of the advance Method. That call has
                    // to move cursor.component5 forward, or the loop never ends.
                    val cursorArgs = arrayOfNulls<Any>(2)
                    cursorArgs[1] = cursor
                    cursorArgs[0] = cursor
                    var advance = rV4669.setPivotYN16904(-1763771246)
                    if (advance == null) {
                        val nameLength = TextUtils.indexOf("", "") + 52
                        val nameKey = (57216 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toChar()
                        val nameSeed = (ViewConfiguration.getTouchSlop() shr 8) + 6479
                        val zeroByte: Byte = 0
                        val oneByte = (zeroByte + 1).toByte()
                        advance = rV4669.component5(
                            nameLength, nameKey, nameSeed, -1785242796, false,
                            `$$e`(zeroByte, oneByte.toInt(), (-oneByte).toByte()),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (advance as Method).invoke(null, *cursorArgs)
                } catch (e: Throwable) {
                    // Unwraps InvocationTargetException as in D8871, so callers see the round or
                    // advance Method's own exception.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
            }
            // Only the first length chars of the transformed text are kept.
            out[0] = String(decoded, 0, length)
        }

        // Builds a name string from the byte table and stores it in out[0].
        private fun b(valueCode: Int, indexCode: Byte, lengthCode: Short, out: Array<Any?>) {
            // Works like `$$e`, but reads `$$a`, starts at index 4 - 3 * indexCode, and gets each
            // later byte by adding the next table entry plus 6 to the previous one.
            val table = `$$a`
            val doubled = lengthCode * 2
            var index = 4 - indexCode * 3
            var value = 99 - valueCode * 2
            // Output length is 4 - 2 * lengthCode; lengthCode 0 gives four bytes with last = 3.
            val bytes = ByteArray(4 - doubled)
            val last = 3 - doubled
            var position = 0
            // Without a table, the first byte becomes index + last + 6 and index moves one step.
            if (table == null) {
                val previous = index
                index++
                value = previous + last + 6
            }
            while (true) {
                bytes[position] = value.toByte()
                if (position == last) {
                    // Uses the same unsigned byte-to-char mapping as `$$e`.
                    out[0] = String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                    return
                }
                position++
                val next = table!![index]
                index++
                value = value + next + 6
            }
        }

        /**
         * Sets the table read by b() and its companion int; it runs during companion init.
         */
        private fun c() {
            `$$a` = byteArrayOf()
            `$$b` = 166
        }

        // Normalises each entry, drops blank lines, joins the rest and removes duplicates.
        private fun component5(
            list: List<String>
        ): com.zalmeza.android.fpjs_pro_internal.component9<List<String>, Throwable> {
            // Any Throwable during cleaning becomes the failure wrapper D8871 holding it, so this
            // method returns a wrapper instead of throwing.
            val component: com.zalmeza.android.fpjs_pro_internal.component9<List<String>, Throwable> = try {
                val cleaned = ArrayList<String>(list.size)
                for (block in list) {
                    val kept = ArrayList<String>()
                    // The regex pattern and its replacement both come from StringTableKey, and the
                    // replacement runs over the whole block before it is split.
                    val normalized = Regex(StringTableKey.db.vD14832N6715()).replace(block, StringTableKey.df.vD14832N6715())
                    // lines() splits on \n, \r\n and \r.
                    for (line in normalized.lines()) {
                        val step = D8871 + 53
                        component13 = step % 128
                        if (step % 2 == 0) {
                            line.isBlank()
                            throw NullPointerException()
                        }
                        // Blank lines, including whitespace-only ones, are dropped.
                        if (line.isBlank()) {
                            continue
                        }
                        component13 = (D8871 + 3) % 128
                        val next = component13 + 21
                        D8871 = next % 128
                        if (next % 2 != 0) {
                            kept.add(line)
                            val quotient = 87 / 0
                            continue
                        }
                        kept.add(line)
                    }
                    // Kept lines are rejoined with a separator from StringTableKey, producing one
                    // entry per input block; a block with no kept lines becomes an empty string.
                    cleaned.add(kept.joinToString(StringTableKey.eb.vD14832N6715()))
                    component13 = (D8871 + 0x51) % 128
                }
                // distinct() keeps the first occurrence of each string and preserves order.
                com.zalmeza.android.fpjs_pro_internal.setPivotYN16904(cleaned.distinct())
            } catch (e: Throwable) {
                com.zalmeza.android.fpjs_pro_internal.D8871(e)
            }
            component13 = (D8871 + 113) % 128
            return component
        }

        /**
         * Sets the table read by `$$e` and its companion int; it runs first in companion init.
         */
        private fun d() {
            `$$c` = byteArrayOf()
            `$$d` = 121
        }

        /**
         * Turns a list-or-error wrapper into a setScrollYX30569. A successful list is cleaned by
         * component5 first, so a failure during cleaning also ends in the error form.
         */
        fun setPivotYN16904(
            component: com.zalmeza.android.fpjs_pro_internal.component9<out List<String>, out Throwable>
        ): setScrollYX30569 {
            var current = component
            val counter = component13
            D8871 = (counter + 0x23) % 128
            // The success variant is re-wrapped by component5, which can turn it into the failure
            // variant.
            if (current is com.zalmeza.android.fpjs_pro_internal.setPivotYN16904) {
                current = component5(current.setPivotYN16904 as List<String>)
                component13 = (D8871 + 87) % 128
            } else {
                // Only the two known variants are accepted; any other subtype throws
                // NoWhenBranchMatchedException.
                if (current !is com.zalmeza.android.fpjs_pro_internal.D8871) {
                    throw NoWhenBranchMatchedException()
                }
                val step = counter + 0x7b
                D8871 = step % 128
                if (step % 2 != 0) {
                    throw NullPointerException()
                }
            }
            // Success: carries the cleaned, de-duplicated list with error type setTopP6481.
            if (current is com.zalmeza.android.fpjs_pro_internal.setPivotYN16904) {
                val result = setScrollYX30569(
                    current.setPivotYN16904 as List<String>,
                    setYL16781T19680.component9.setTopP6481
                )
                component13 = (D8871 + 55) % 128
                return result
            }
            if (current !is com.zalmeza.android.fpjs_pro_internal.D8871) {
                throw NoWhenBranchMatchedException()
            }
            // Failure: no list and error type component9_2; the wrapped Throwable is not passed
            // on.
            val result = setScrollYX30569(null, setYL16781T19680.component9.component9_2)
            component13 = (D8871 + 0x47) % 128
            return result
        }
    }
}
