/*
 * Runs a reflection-driven check of an Android Context and wraps results in Outcome values. Every
 * string used for reflection is rebuilt at run time by decryptChars, decodeBlob or
 * decodeAltString. MemberCache supplies the looked-up members. probeContext always returns a
 * four-slot array [token, input, null, verdict], and callers compare the verdict against input to
 * see which branch fired. The flatten, wrapResult and isSuccess helpers adapt Result and nested
 * Outcome values. Every entry point advances the shared stateCounter/stateTick pair modulo 128,
 * and several branches pick their path, or whether they throw, from the parity of those counters,
 * so the order of calls across the whole object changes later behaviour.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Build
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.Random

object ReflectiveProbe {
    /**
     * Byte table read by decodeAltString; it holds no entries after initEncodedStringsA runs.
     */
    private var encodedStringsA: ByteArray? = null
    /**
     * Set to 233 at init, so keySeed and 7 is 1 wherever a name seed is derived from it.
     */
    private var keySeed = 0
    /**
     * Byte table read by decodeBlob; it holds no entries after initEncodedStringsB runs.
     */
    private var encodedStringsB: ByteArray? = null
    private var decodeMask = 0
    /**
     * rotorA and rotorB are rolled against each other modulo 128 inside decryptChars only.
     */
    private var rotorA = 0
    private var rotorB = 1
    /**
     * stateCounter and stateTick form a shared pair that each public method advances modulo 128,
     * usually by writing one from the other plus a constant. Parity tests on the pair decide
     * branches here and in flatten, wrapResult and isSuccess.
     */
    private var stateCounter = 0
    private var stateTick = 1
    /**
     * seedLong, mixKey and mixChar are each xored with the same 64-bit constant inside the
     * decryptChars output step.
     */
    private var seedLong = 7620804823295235573L
    private var mixKey = 723031541
    private var mixChar = '\u0dc3'

    /**
     * Both tables are filled before any method of the object can run, because the object
     * initializer runs on first access.
     */
    init {
        initEncodedStringsB()
        initEncodedStringsA()
    }

    /**
     * Rebuilds a short ISO-8859-1 string from encodedStringsB. The first byte is 121 - start, and
     * each later byte adds the next table byte. The output length is 1 - 3 * scale.
     */
    private fun decodeBlob(scale: Byte, start: Short, idx: Int): String {
        var index = idx + 4
        val scaled = scale * 3
        // Example: with start 6 the first output byte is 115.
        var current = 121 - start
        val bytes = encodedStringsB
        val decoded = ByteArray(1 - scaled)
        val last = 0 - scaled
        var pos = 0
        // With no table, the start value comes from the index instead of start, and the loop's
        // table reads then need a table.
        if (bytes == null) {
            current = last + index
        }
        while (true) {
            decoded[pos] = current.toByte()
            index++
            if (pos == last) {
                return String(decoded, Charsets.ISO_8859_1)
            }
            pos++
            current += bytes!![index]
        }
    }

    // Returns [token, input, null, verdict], each int value wrapped in a one-element array.
    @JvmStatic
    fun probeContext(context: Context?, input: Int, flags: Int, seed: Int): Array<Any?> {
        // A null context skips every reflective step and returns an unchanged verdict with a token
        // built from seed.
        if (context == null) {
            val counter = stateCounter
            // Because (a or b) shl 1 minus (a xor b) equals a + b, this sets stateTick to
            // (stateCounter + 105) % 128. For example, a counter of 0 gives 105.
            stateTick = (((counter or 0x69) shl 1) - (counter xor 0x69)) % 128
            val result = arrayOfNulls<Any?>(4)
            result[0] = IntArray(1)
            val echoed = IntArray(1)
            result[1] = echoed
            val verdict = IntArray(1)
            result[3] = verdict
            echoed[0] = input
            verdict[0] = input
            result[2] = null
            val pid = Process.myPid()
            // Base value derived from the process id. It feeds only the token.
            val base = 313942734 + (((0xdfdb576f.toInt() or pid.inv()).inv() or 0x14480040) * -591) + ((pid or 0xdfdb576f.toInt()) * 591)
            val opaque = OpaqueValues.Source.get()
            val notOpaque = opaque.inv()
            // A value ored with its own complement is all ones, so opaqueMask is always -1,
            // whatever OpaqueValues returns.
            val opaqueMask = notOpaque or (0xffffffff.toInt() xor notOpaque)
            // With opaqueMask at -1 the bracketed term inverts to 0, so part1 reduces to base *
            // 434.
            val part1 = -(-(base * 434)) - ((((opaqueMask and base) or (opaqueMask xor base)).inv()) * 433).inv() - 1
            val notBase = base.inv()
            val part2 = ((opaque and notBase) or (notBase xor opaque)).inv()
            val part3 = (part2 or (0xffffffff.toInt() xor part2)) * -433
            // Expanding the terms shows that part3 is 433 and the subtracted term is -433 * base -
            // 433, so part4 equals base and the opaque value cancels out.
            val part4 = (part1 xor part3) + ((part3 and part1) shl 1) - (-(-(base.inv() * 433))).inv() - 1
            // seed + part4, written as xor plus shifted carry.
            val seeded = (seed xor part4) + ((seed and part4) shl 1)
            // These three xor-shift steps (13 left, 17 right unsigned, 5 left) form a xorshift32
            // round. Every branch applies the same round to a seeded value to produce the token.
            val mixed13 = seeded xor (seeded shl 13)
            val mixed17 = mixed13 xor (mixed13 ushr 17)
            (result[0] as IntArray)[0] = mixed17 xor (mixed17 shl 5)
            val counterAfter = stateCounter
            // stateTick becomes stateCounter + 79, modulo 128.
            stateTick = (((counterAfter or 0x4f) shl 1) - (counterAfter xor 0x4f)) % 128
            return result
        }
        val counter = stateCounter
        // (a and b) + (a or b) equals a + b, so stateTick is set to stateCounter + 21, modulo 128.
        stateTick = ((counter and 0x15) + (counter or 0x15)) % 128
        val notInput: Int
        val target: Any?
        try {
            // The offset passed to decryptChars depends on what MotionEvent.axisFromString returns
            // for an empty name.
            val classOffset = -330973910 - (-(-MotionEvent.axisFromString(""))).inv()
            val uptime = SystemClock.elapsedRealtime()
            // One minus the sign of elapsed realtime. A positive uptime yields key char 0.
            val classKey = (1 - (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1)).toChar()
            val className = arrayOfNulls<Any?>(1)
            decryptChars("", classOffset, "", "", classKey, className)
            // The class is loaded by the decrypted name. Any failure from forName, getMethod or
            // invoke goes to the catch below.
            val targetClass = Class.forName(className[0] as String)
            val defaultSize = View.getDefaultSize(0, 0)
            // Tap timeout shifted right by 16, used only as a term in the method-name key.
            val tapShift = ViewConfiguration.getTapTimeout() shr 16
            val part1 = tapShift * -344 - 5353672
            val notTap = tapShift.inv()
            val part2 = (notTap or 0xffffc334.toInt()).inv()
            val part3 = ((notTap xor input) or (notTap and input)).inv()
            val part4 = ((part2 xor part3) or (part2 and part3)) * 345
            val part5 = ((part1 or part4) shl 1) - (part4 xor part1)
            val notTap2 = tapShift.inv()
            notInput = input.inv()
            val part6 = ((notTap2 xor notInput) or (notTap2 and notInput)).inv()
            val part7 = ((0xffffc334.toInt() xor tapShift) or (tapShift and 0x3ccb.inv())).inv()
            val part8 = -(-(((part6 xor part7) or (part7 and part6)) * 345))
            val methodName = arrayOfNulls<Any?>(1)
            // The key char is assembled from the tap-timeout and input terms. The offset is
            // View.getDefaultSize(0, 0).
            decryptChars("", defaultSize, "", "",
                ((part5 and part8) + (part8 or part5) + ((((notTap and 0x3ccb.inv()) or (notTap xor 0xffffc334.toInt()) or input).inv()) * 345)).toChar(),
                methodName)
            // A no-argument public method is called on the context. Its return value is the object
            // whose int field is tested below.
            target = targetClass.getMethod(methodName[0] as String).invoke(context)
        } catch (e: Throwable) {
            // Unwrap failures raised through reflection
            throw e.cause ?: e
        }
        // The current thread priority and input feed the offset for the flags-class name.
        val priority = Process.getThreadPriority(0)
        val priorityPart1 = -18940 + priority * 949
        val notPriority = priority.inv()
        val priorityPart2 = ((notPriority xor input) or (notPriority and input)).inv()
        val priorityPart3 = ((priorityPart2 and 0x14.inv()) or (0xffffffeb.toInt() xor priorityPart2)) * -948
        val priorityPart4 = (priorityPart1 xor priorityPart3) + ((priorityPart1 and priorityPart3) shl 1)
        val invertedInput = input.inv()
        val priorityPart5 = (notPriority or 0xffffffeb.toInt() or invertedInput).inv() * -948
        val notPriority2 = priority.inv()
        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
        // A zero complex value gives a fraction of 0.0, so the sign-based key is char 0.
        val flagsClassKey = (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1).toChar()
        val flagsClassName = arrayOfNulls<Any?>(1)
        decryptChars("",
            (((priorityPart4 or priorityPart5) shl 1) - (priorityPart5 xor priorityPart4) + (((notPriority2 and 0x14) or (notPriority2 xor 0x14)) * 948)) shr 6,
            "", "", flagsClassKey, flagsClassName)
        val flagsClass = Class.forName(flagsClassName[0] as String)
        // Negated double-tap timeout shifted by 16, mixed with notInput to build the field-name
        // offset.
        val doubleTapShift = -(ViewConfiguration.getDoubleTapTimeout() shr 16)
        val fieldPart1 = doubleTapShift * 784
        val fieldPart2 = ((fieldPart1 or 0xa536c160.toInt()) shl 1) - (fieldPart1 xor 0xa536c160.toInt()) - 78660641
        val notDoubleTap = doubleTapShift.inv()
        val fieldPart3 = (notDoubleTap and notInput) or (notDoubleTap xor notInput)
        val fieldPart4 = ((fieldPart3 and 0xa0867a30.toInt()) or (fieldPart3 xor 0xa0867a30.toInt())).inv() * -783
        val fieldPart5 = (fieldPart2 xor fieldPart4) + ((fieldPart4 and fieldPart2) shl 1)
        val notDoubleTap2 = doubleTapShift.inv()
        val fieldPart6 = ((notInput xor 0xa0867a30.toInt()) or (0xa0867a30.toInt() and notInput)).inv()
        val fieldPart7 = ((notDoubleTap2 and fieldPart6) or (notDoubleTap2 xor fieldPart6)) * 783
        // AndroidCharacter.getMirror returns '0' unchanged, so the key below equals that code plus
        // 0x6ab4.
        val mirror = AndroidCharacter.getMirror('0')
        val fieldName = arrayOfNulls<Any?>(1)
        decryptChars("", (fieldPart5 xor fieldPart7) + ((fieldPart7 and fieldPart5) shl 1), "", "",
            ((mirror.code xor 0x6ab4) + ((mirror.code and 0x6ab4) shl 1)).toChar(), fieldName)
        var flaggedRound = false
        // Reads a public int field of the flags class from target and tests bit 0x2.
        if ((flagsClass.getField(fieldName[0] as String).getInt(target) and 2) != 0) {
            val counterNow = stateCounter
            // round is stateCounter + 93. The branch is flagged only when that sum is odd, so a
            // counter of 0 flags it and a counter of 1 does not.
            val round = ((counterNow or 0x5d) shl 1) - (counterNow xor 0x5d)
            stateTick = round % 128
            flaggedRound = round % 2 != 0
        } else {
            val tick = stateTick
            // When bit 0x2 is clear, stateCounter becomes stateTick + 117, modulo 128, and
            // flaggedRound stays false.
            stateCounter = (((tick or 0x75) shl 1) - (tick xor 0x75)) % 128
        }
        val verdict = arrayOfNulls<Any?>(4)
        val token = IntArray(1)
        verdict[0] = token
        val echoed = IntArray(1)
        verdict[1] = echoed
        val outcome = IntArray(1)
        verdict[3] = outcome
        echoed[0] = input
        verdict[2] = null
        if (flaggedRound) {
            // In the flagged case the verdict is input with its lowest bit flipped, which is how
            // callers see the result.
            outcome[0] = input xor 1
            val base = -8163290 + ((((0xc8f915d8.toInt() or notInput).inv()) or 0xd4d5be28.toInt()) * 519) +
                ((((0xdcfdbff8.toInt() or notInput).inv()) or ((0xf7d7fe2f.toInt() or input).inv())) * -519) +
                ((((input or 0xd4d5be28.toInt()).inv()) or 0x3706ea27) * 519)
            // offset is base + 16. The double negation leaves the value unchanged.
            val offset = -(-((base xor 0x10) + ((base and 0x10) shl 1)))
            // (a and b) + (a or b) again gives the sum seed + offset.
            val seeded = (seed and offset) + (offset or seed)
            val shifted13 = seeded shl 13
            // (x and not y) or (not x and y) is x xor y, so this is the same xorshift round as
            // above.
            val mixed13 = (shifted13 and seeded.inv()) or (shifted13.inv() and seeded)
            val shifted17 = mixed13 ushr 17
            val mixed17 = (mixed13 or shifted17) and (mixed13 and shifted17).inv()
            val shifted5 = mixed17 shl 5
            token[0] = (mixed17 or shifted5) and (mixed17 and shifted5).inv()
        } else {
            outcome[0] = input
            val mask = ((0xe5ed0f8b.toInt() or input).inv()) or 0x1000b050
            val base = 274108223 + mask * 992 + ((mask or ((0xfbdbf7ff.toInt() or notInput).inv())) * -496) + ((0xf1c9b7db.toInt() or input) * 496)
            // part1 through part7 combine base and input into the value that is added to seed
            // below.
            val part1 = -1 - (base * -756).inv()
            val part2 = -(-(invertedInput * -757))
            val notBase = base.inv()
            val part3 = ((part1 or part2) shl 1) - (part1 xor part2) - (-(-(((notBase or input).inv()) * 1514))).inv() - 1
            val part4 = (notBase or notInput).inv()
            val part5 = ((base xor input) or (base and input)).inv()
            val part6 = -(-(((part4 and part5) or (part4 xor part5)) * 757))
            val part7 = -(-((part3 and part6) + (part6 or part3)))
            val seeded = (seed and part7) + (part7 or seed)
            val shifted13 = seeded shl 13
            val mixed13 = (shifted13 and seeded.inv()) or (shifted13.inv() and seeded)
            val shifted17 = mixed13 ushr 17
            val mixed17 = (mixed13 or shifted17) and (mixed13 and shifted17).inv()
            val shifted5 = mixed17 shl 5
            token[0] = (mixed17 or shifted5) and (mixed17 and shifted5).inv()
        }
        // Only the flagged branch changes the verdict, so that case returns here without the later
        // checks.
        if ((verdict[3] as IntArray)[0] != input) {
            // stateCounter becomes stateTick + 107, modulo 128, before the early return.
            stateCounter = (stateTick + 107) % 128
            return verdict
        }
        val knownValues: Set<Any?>
        try {
            // MemberCache.lookup is tried first with a fixed key. Only a null result leads to
            // building the name parameters and calling MemberCache.resolve.
            var listMethod = MemberCache.lookup(53694491)
            if (listMethod == null) {
                val length = PointF.length(0.0f, 0.0f)
                // PointF.length(0, 0) is 0, so its sign term is 0 and nameLength is 52.
                val nameLength = 52 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)
                val nameKey = (Color.blue(0) + 40516).toChar()
                val nameOffset = 5330 - KeyEvent.getModifierMetaStateMask().toByte()
                // With keySeed 233, nameSeed is 1. decodeAltString then gets seed 9, so it asks
                // for a 10-byte name.
                val nameSeed = (keySeed and 7).toByte()
                val name = arrayOfNulls<Any?>(1)
                decodeAltString(nameSeed, (nameSeed.toInt() or 8).toByte().toShort(), 0, name)
                listMethod = MemberCache.resolve(nameLength, nameKey, nameOffset, 8058845, false, name[0] as String, arrayOf<Class<*>>())
            }
            @Suppress("UNCHECKED_CAST")
            knownValues = (listMethod as Method).invoke(null) as Set<Any?>
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // Resolved through the same cache pattern, with no parameter types, and read as a static
        // field.
        var primaryMember = MemberCache.lookup(61390848)
        if (primaryMember == null) {
            val nameLength = TextUtils.getTrimmedLength("") + 52
            val nameKey = (40516 - Gravity.getAbsoluteGravity(0, 0)).toChar()
            val packed = ExpandableListView.getPackedPositionForChild(0, 0)
            val nameOffset = 5330 - (if (packed < 0L) -1 else if (packed == 0L) 0 else 1)
            val nameSeed = (keySeed and 7).toByte()
            val name = arrayOfNulls<Any?>(1)
            decodeAltString(nameSeed, (nameSeed.toInt() or 8).toByte().toShort(), 0, name)
            primaryMember = MemberCache.resolve(nameLength, nameKey, nameOffset, 14772166, false, name[0] as String, null)
        }
        // A match on the first static field's value ends the search. Otherwise the fallback field
        // below is tried.
        var listed = knownValues.contains((primaryMember as Field).get(null))
        if (!listed) {
            // These two calls discard their results and change nothing in this object.
            OpaqueValues.Source.get()
            OpaqueValues.Source.get()
            var fallbackMember = MemberCache.lookup(-205521176)
            if (fallbackMember == null) {
                val nameLength = 52 - View.MeasureSpec.getMode(0)
                val nameKey = (40516 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toChar()
                val nameOffset = 5330 - TextUtils.lastIndexOf("", '0', 0, 0)
                // The seed comes from index 10 of encodedStringsA, so that table must hold at
                // least 11 bytes for this path.
                val nameSeed = encodedStringsA!![10]
                val nameLengthByte: Byte = 4
                val name = arrayOfNulls<Any?>(1)
                decodeAltString(nameSeed, nameLengthByte.toShort(), (nameLengthByte + 5).toByte().toInt(), name)
                fallbackMember = MemberCache.resolve(nameLength, nameKey, nameOffset, -252290770, false, name[0] as String, null)
            }
            listed = knownValues.contains((fallbackMember as Field).get(null))
        }
        // Fires only when a field value was in the set and the device runs API level 30. It
        // returns an unchanged verdict with an uptime-based token.
        if (listed && Build.VERSION.SDK_INT == 30) {
            // stateTick becomes stateCounter + 51, modulo 128.
            stateTick = (stateCounter + 51) % 128
            val result = arrayOfNulls<Any?>(4)
            result[0] = IntArray(1)
            val resultEcho = IntArray(1)
            result[1] = resultEcho
            val resultOutcome = IntArray(1)
            result[3] = resultOutcome
            resultEcho[0] = input
            resultOutcome[0] = input
            result[2] = null
            val uptime = SystemClock.elapsedRealtime().toInt()
            val base = 2122376534 + ((((uptime or 0xd368e85a.toInt()).inv()) or 0xc78c400a.toInt()) * -465) +
                ((0xd368e85a.toInt() or ((0xc78c400a.toInt() or uptime).inv())) * 930) + ((uptime or 0xd7ece85a.toInt()) * 465)
            // Twice base minus base is just base.
            val doubled = (base shl 1) - base
            val part1 = doubled * 755
            val part2 = seed * -753
            val notDoubled = doubled.inv()
            val part3 = ((notDoubled xor seed) or (notDoubled and seed)).inv()
            val part4 = (notDoubled or input).inv()
            val part5 = doubled.inv() or seed
            val part6 = ((input and part5) or (part5 xor input)).inv()
            val part7 = (doubled and invertedInput) or (invertedInput xor doubled)
            val part8 = ((seed and part7) or (part7 xor seed)).inv()
            val part9 = ((part1 or part2) shl 1) - (part1 xor part2) -
                (-(-(((part3 and part4) or (part3 xor part4) or ((seed or input).inv())) * -754))).inv() - 1 -
                (-(-(((part6 and part8) or (part6 xor part8)) * -754))).inv() - 1
            val part10 = ((notDoubled xor notInput) or (notDoubled and notInput)) * 754
            // The seeded value is the sum of part9 and part10, and it goes through the xorshift
            // round as in the other branches.
            val seeded = ((part9 or part10) shl 1) - (part10 xor part9)
            val shifted13 = seeded shl 13
            val mixed13 = (shifted13 and seeded.inv()) or (shifted13.inv() and seeded)
            val mixed17 = mixed13 xor (mixed13 ushr 17)
            val shifted5 = mixed17 shl 5
            (result[0] as IntArray)[0] = (mixed17 or shifted5) and (mixed17 and shifted5).inv()
            return result
        }
        // The property checks run only when bit 0x20 of flags is clear. If it is set, control
        // falls through to the default result.
        if ((flags and 0x20) == 0) {
            val round = stateTick + 107
            stateCounter = round % 128
            // The parity of stateTick + 107 picks the SDK bound. An odd round allows any SDK up to
            // 93, and an even one only up to 33. For example, stateTick 0 gives 107, which is odd.
            val parity = round % 2
            // matched is true only when one of the two property checks succeeds. Any Exception in
            // either check yields false.
            val matched = run {
                try {
                    if (if (parity != 0) Build.VERSION.SDK_INT <= 93 else Build.VERSION.SDK_INT <= 33) {
                        // Color.argb(0, 0, 0, 0) is 0, so the decrypt offset is the constant
                        // alone.
                        val keyOffset = Color.argb(0, 0, 0, 0) - 403964177
                        val trimmedLength = TextUtils.getTrimmedLength("")
                        val opaque = OpaqueValues.Source.get()
                        val part1 = trimmedLength * -496 - 20019552
                        val notTrimmed = trimmedLength.inv()
                        val part2 = -(-((((notTrimmed xor 0xffff6255.toInt()) or (notTrimmed and 0x9daa.inv())).inv()) * 497))
                        val part3 = ((part1 or part2) shl 1) - (part1 xor part2)
                        val notOpaque = opaque.inv()
                        val part4 = 0xffff6255.toInt() or notOpaque
                        val part5 = -(-((((notTrimmed or 0xffff6255.toInt() or opaque).inv()) or
                            (((part4 and trimmedLength) or (part4 xor trimmedLength)).inv())) * 497))
                        val part6 = ((part3 or part5) shl 1) - (part5 xor part3)
                        val notTrimmed2 = trimmedLength.inv()
                        val part7 = ((notOpaque and notTrimmed2) or (notTrimmed2 xor notOpaque)).inv()
                        val part8 = ((notTrimmed2 and 0x9daa) or (notTrimmed2 xor 0x9daa)).inv()
                        val part9 = (part8 and part7) or (part7 xor part8)
                        val part10 = ((trimmedLength and 0x9daa.inv()) or (0xffff6255.toInt() xor trimmedLength) or opaque).inv()
                        val part11 = -(-(((part10 and part9) or (part9 xor part10)) * 497))
                        val propertyName = arrayOfNulls<Any?>(1)
                        // Decrypts the name of the property to read. The key char comes from the
                        // trimmed-length and opaque terms.
                        decryptChars("", keyOffset, "", "", ((part6 and part11) + (part11 or part6)).toChar(), propertyName)
                        val propertyKey = propertyName[0] as String
                        val propertyValue: Any?
                        try {
                            val args = arrayOf<Any?>(propertyKey)
                            var readMethod = MemberCache.lookup(-1718610534)
                            if (readMethod == null) {
                                val maxVolume = AudioTrack.getMaxVolume()
                                val nameLength = 51 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
                                val nameKey = (17036 - (ViewConfiguration.getScrollBarSize() shr 8)).toChar()
                                val nameOffset = (KeyEvent.getMaxKeyCode() shr 16) + 6277
                                val nameSeed: Byte = 0
                                val nameStart = (-encodedStringsA!![1]).toByte()
                                val name = arrayOfNulls<Any?>(1)
                                decodeAltString(nameSeed, nameSeed.toShort(), nameStart.toInt(), name)
                                // Resolves a static method that takes one String, through the same
                                // lookup-then-resolve cache pattern.
                                readMethod = MemberCache.resolve(nameLength, nameKey, nameOffset, -1697009060, false, name[0] as String,
                                    arrayOf<Class<*>>(String::class.java))
                            }
                            // The method is called with the decrypted property name, and its
                            // result is compared below.
                            propertyValue = (readMethod as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val cpuTime = Process.getElapsedCpuTime()
                        val cpuSign = -(if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1)
                        val opaque2 = OpaqueValues.Source.get()
                        val part12 = cpuSign * -743
                        val part13 = (part12 and 0x8151c6e9.toInt()) + (part12 or 0x8151c6e9.toInt())
                        val part14 = (cpuSign xor 0xe6ac8251.toInt()) or (cpuSign and 0xe6ac8251.toInt())
                        val part15 = part14.inv()
                        val part16 = ((cpuSign xor opaque2) or (cpuSign and opaque2)).inv()
                        val part17 = (part15 and part16) or (part15 xor part16)
                        val part18 = (0xe6ac8251.toInt() or opaque2).inv()
                        val part19 = -(-(((part18 and part17) or (part17 xor part18)) * -744))
                        val notOpaque2 = opaque2.inv()
                        val notCpuSign = cpuSign.inv()
                        val part20 = ((notCpuSign and 0x19537dae) or (notCpuSign xor 0x19537dae)).inv()
                        val tapDelta = -(ViewConfiguration.getDoubleTapTimeout() shr 16)
                        val expectedName = arrayOfNulls<Any?>(1)
                        decryptChars("",
                            (part13 xor part19) + ((part19 and part13) shl 1) + (((part20 and notOpaque2) or (notOpaque2 xor part20)) * 744) +
                                (((part14 xor opaque2) or (opaque2 and part14)) * 744),
                            "", "", (((tapDelta or 0xfe09) shl 1) - (tapDelta xor 0xfe09)).toChar(), expectedName)
                        // Succeeds only when the read value equals the second decrypted string. A
                        // null read value throws, and the catch below turns that into false.
                        return@run propertyValue!! == expectedName[0] as String
                    }
                } catch (e: Exception) {
                    // Only Exception subclasses are caught, so an Error raised by the reflective
                    // call still propagates.
                    return@run false
                }
                // This runs when the SDK check fails, and it sets stateCounter to stateTick + 49
                // before the numeric check.
                val tick = stateTick
                stateCounter = ((tick and 0x31) + (tick or 0x31)) % 128
                try {
                    val trimmedLength = TextUtils.getTrimmedLength("")
                    // resolveSizeAndState with all zeros feeds the key char for the second
                    // property name.
                    val resolved = -View.resolveSizeAndState(0, 0, 0)
                    val opaque = OpaqueValues.Source.get()
                    val part1 = resolved * -496
                    val notResolved = resolved.inv()
                    val part2 = ((part1 or 0xfec9c5e0.toInt()) shl 1) - (part1 xor 0xfec9c5e0.toInt()) +
                        ((((notResolved xor 0xffff5fe1.toInt()) or (notResolved and 0xa01e.inv())).inv()) * 497)
                    val notResolved2 = resolved.inv()
                    val part3 = (notResolved2 xor 0xffff5fe1.toInt()) or (notResolved2 and 0xa01e.inv())
                    val notOpaque = opaque.inv()
                    val part4 = -(-(((((0xffff5fe1.toInt() xor notOpaque) or (0xa01e.inv() and notOpaque) or resolved).inv()) or
                        (((part3 xor opaque) or (part3 and opaque)).inv())) * 497))
                    val part5 = (part2 xor part4) + ((part4 and part2) shl 1)
                    val part6 = ((notResolved2 xor notOpaque) or (notResolved2 and notOpaque)).inv()
                    val part7 = (notResolved or 0xa01e).inv()
                    val part8 = 0xffff5fe1.toInt() or resolved
                    val part9 = -(-(((part6 and part7) or (part6 xor part7) or (((opaque and part8) or (part8 xor opaque)).inv())) * 497))
                    val propertyName = arrayOfNulls<Any?>(1)
                    decryptChars("", trimmedLength, "", "", (((part5 or part9) shl 1) - (part9 xor part5)).toChar(), propertyName)
                    val propertyKey = propertyName[0] as String
                    val propertyNumber: Long
                    try {
                        val args = arrayOf<Any?>(propertyKey)
                        var readMethod = MemberCache.lookup(-1680578461)
                        if (readMethod == null) {
                            val nameLength = TextUtils.getCapsMode("", 0, 0) + 52
                            val keyFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            val nameKey = (if (keyFraction > 0.0f) 1 else if (keyFraction == 0.0f) 0 else -1).toChar()
                            val offsetFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            val nameOffset = (if (offsetFraction > 0.0f) 1 else if (offsetFraction == 0.0f) 0 else -1) + 6121
                            val nameSeed = (keySeed and 7).toByte()
                            val nameStart = (encodedStringsA!![9] - 1).toByte()
                            val name = arrayOfNulls<Any?>(1)
                            decodeAltString(nameSeed, (nameSeed + 2).toByte().toShort(), nameStart.toInt(), name)
                            readMethod = MemberCache.resolve(nameLength, nameKey, nameOffset, -1734488155, false, name[0] as String,
                                arrayOf<Class<*>>(String::class.java))
                        }
                        // The second property is read through a static String-to-Long method, and
                        // the result must be a Long.
                        propertyNumber = (readMethod as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val offset = -319051717L
                    // The random draw lies in [0, 871552303) and enters the combination through
                    // the masked terms.
                    val randomValue = Random().nextInt(871552303)
                    val weight = 370L
                    val negWeight = -369L
                    val random = randomValue.toLong()
                    val allOnes = -1L
                    val notRandom = random xor allOnes
                    val mask = notRandom or (offset xor allOnes)
                    // Combines the property number, the random value and fixed constants in 64-bit
                    // arithmetic. The high and low 32-bit halves are masked below.
                    val combined = weight * offset + weight * propertyNumber + ((offset or propertyNumber or notRandom) * negWeight) +
                        negWeight * (propertyNumber or (mask xor allOnes)) +
                        369 * ((allOnes xor (mask or propertyNumber)) or (((offset or random) xor allOnes) or (((propertyNumber xor allOnes) or offset) xor allOnes))) +
                        1740808204
                    val part10 = (0x8587ed2c.toInt() or notInput).inv()
                    // The high half of combined, masked by a value derived from input.
                    val high = (combined shr 32).toInt() and (((0x5858500 or part10) * -374) + 1664512866 + ((part10 or 0x8002682c.toInt()) * 374))
                    val uptime = SystemClock.elapsedRealtime().toInt()
                    val notUptime = uptime.inv()
                    val part11 = (uptime or 0xf64fa9b3.toInt()).inv()
                    // The low half of combined, masked by a value derived from elapsed realtime.
                    val low = combined.toInt() and (((((0xbb8d64c or notUptime).inv()) or 0xb40600a2.toInt() or part11) * -252) - 532788787 +
                        ((part11 or ((notUptime or 0xbfbed6ee.toInt()).inv())) * 252))
                    // (a and b) or (a xor b) equals a or b, so the check succeeds only when high
                    // or low is exactly 1.
                    if (((high and low) or (high xor low)) == 1) {
                        return@run true
                    }
                } catch (e: Exception) {
                    // Any failure counts as no match
                }
                false
            }
            if (matched) {
                val result = arrayOfNulls<Any?>(4)
                val resultToken = IntArray(1)
                result[0] = resultToken
                val resultEcho = IntArray(1)
                result[1] = resultEcho
                val resultOutcome = IntArray(1)
                result[3] = resultOutcome
                resultEcho[0] = input
                // (input and 0xa).inv() and (input or 0xa) is input xor 0xa, the verdict that
                // marks a matched property check.
                resultOutcome[0] = (input and 0xa).inv() and (input or 0xa)
                result[2] = null
                val base = 1668683711 + ((((0x26da6369 or notInput).inv()) or 0xc9009406.toInt() or ((notInput or 0x32b70bb9).inv())) * 464) +
                    ((0xefdaf76f.toInt() or input) * -464) + ((((input or 0x32b70bb9).inv()) or 0xc9009406.toInt()) * 464)
                val part1 = 28367 - (base * -885).inv()
                val notBase = base.inv()
                val part2 = ((0x10.inv() and notBase) or (0xffffffef.toInt() xor notBase)).inv()
                val part3 = ((input and notBase) or (notBase xor input)).inv()
                val part4 = (part3 and part2) or (part2 xor part3)
                val part5 = (invertedInput xor 0x10) or (invertedInput and 0x10)
                val part6 = ((part5 and base) or (part5 xor base)).inv()
                val part7 = ((part4 and part6) or (part4 xor part6)) * 886
                val part8 = ((part1 or part7) shl 1) - (part1 xor part7)
                val part9 = ((notInput xor base) or (notInput and base)).inv()
                val part10 = -(-(((part9 and 0x10) or (part9 xor 0x10)) * -1772))
                val part11 = (part8 xor part10) + ((part10 and part8) shl 1)
                val part12 = ((notInput xor 0x10) or (notInput and 0x10)).inv() * 886
                val part13 = (part11 xor part12) + ((part12 and part11) shl 1)
                // seed + part13, then the xorshift round gives the token.
                val seeded = (seed and part13) + (seed or part13)
                val shifted13 = seeded shl 13
                val mixed13 = (seeded or shifted13) and (seeded and shifted13).inv()
                val shifted17 = mixed13 ushr 17
                val mixed17 = (mixed13 or shifted17) and (mixed13 and shifted17).inv()
                val shifted5 = mixed17 shl 5
                resultToken[0] = (mixed17 or shifted5) and (mixed17 and shifted5).inv()
                return result
            }
        }
        // Default result, with the verdict equal to input. It is reached when bit 0x20 is set or
        // no check matched.
        val result = arrayOfNulls<Any?>(4)
        val resultToken = IntArray(1)
        result[0] = resultToken
        val resultEcho = IntArray(1)
        result[1] = resultEcho
        val resultOutcome = IntArray(1)
        result[3] = resultOutcome
        resultEcho[0] = input
        resultOutcome[0] = input
        result[2] = null
        val base = 1125004407 + ((((0x32d38836 or input).inv()) or 0xc203080) * 336) + ((((input or 0x3eb03086).inv()) or 0x438830) * -168) +
            ((0x32d38836 or ((0x3eb03086 or notInput).inv())) * 168)
        val notBase = base.inv()
        val notInput2 = input.inv()
        val part1 = (notBase and notInput2) or (notBase xor notInput2)
        val part2 = ((base xor input) or (base and input)).inv()
        val notBase2 = base.inv()
        // notBase2 ored with its complement is all ones, so part3 is always 0.
        val part3 = (notBase2 or (0xffffffff.toInt() xor notBase2)).inv()
        val part4 = -(-(base * -743)) + (((part1 and part2) or (part1 xor part2)) * -744) +
            (((part3 and invertedInput) or (invertedInput xor part3)) * 744) + (((input and base) or (base xor input)) * 744)
        // seed + part4, built as xor plus shifted carry.
        val seeded = (seed xor part4) + ((seed and part4) shl 1)
        val shifted13 = seeded shl 13
        val mixed13 = (seeded.inv() and shifted13) or (shifted13.inv() and seeded)
        val shifted17 = mixed13 ushr 17
        val mixed17 = (mixed13 or shifted17) and (mixed13 and shifted17).inv()
        val shifted5 = mixed17 shl 5
        resultToken[0] = (mixed17 or shifted5) and (mixed17 and shifted5).inv()
        // stateCounter becomes stateTick + 121, modulo 128, on the default exit.
        stateCounter = (stateTick + 121) % 128
        return result
    }

    // Decodes an encrypted string into keyRef[0].
    private fun decryptChars(inputKey: String?, expectToken: Int, encToken: String?, appNamePrefix: String?, targetFormatter: Char, keyRef: Array<Any?>) {
        val encArr: CharArray?
        if (appNamePrefix != null) {
            // Supplying appNamePrefix sets rotorB to rotorA + 1, modulo 128. Supplying encToken
            // then sets rotorA from rotorB.
            rotorB = (rotorA + 1) % 128
            encArr = appNamePrefix.toCharArray()
        } else {
            encArr = null
        }
        val targetArr: CharArray?
        if (encToken != null) {
            rotorA = (rotorB + 125) % 128
            targetArr = encToken.toCharArray()
        } else {
            targetArr = null
        }
        val keyArr = inputKey?.toCharArray()
        val state = CipherState()

        val safeTokenArr = CharArray(targetArr!!.size)
        val seedMatrixArr = CharArray(keyArr!!.size)

        System.arraycopy(targetArr, 0, safeTokenArr, 0, targetArr.size)
        System.arraycopy(keyArr, 0, seedMatrixArr, 0, keyArr.size)

        // Only the first token char is mixed with targetFormatter, and only the key char at index
        // 2 is shifted by expectToken. Both inputs therefore change every char that is decoded.
        safeTokenArr[0] = (safeTokenArr[0].code xor targetFormatter.code).toChar()
        seedMatrixArr[2] = (seedMatrixArr[2].code + expectToken).toChar()

        // The output has one char per encoded char, and an empty encoded text yields an empty
        // string.
        val decodedCharArr = CharArray(encArr!!.size)
        // CipherState carries index and current between the reflective calls. The loop reads
        // current after the update call and advances index itself.
        state.index = 0
        rotorB = (rotorA + 99) % 128
        while (state.index < encArr.size) {
            val firstIndex: Int
            val secondIndex: Int
            try {
                val indexArgs = arrayOf<Any?>(state)
                var indexMethod = MemberCache.lookup(-1187596406)
                if (indexMethod == null) {
                    val maxVolume = AudioTrack.getMaxVolume()
                    val nameLength = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 50
                    val nameKey = (ViewConfiguration.getLongPressTimeout() shr 16).toChar()
                    val nameOffset = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 5280
                    val nameScale: Byte = 0
                    indexMethod = MemberCache.resolve(nameLength, nameKey, nameOffset, -1166077876, false,
                        decodeBlob(nameScale, (nameScale.toInt() or 6).toByte().toShort(), -1), arrayOf<Class<*>>(Any::class.java))
                }
                // Both resolved methods receive the shared state. firstIndex selects the
                // key-matrix char, and secondIndex selects the slots overwritten at the end of the
                // step.
                firstIndex = (indexMethod as Method).invoke(null, *indexArgs) as Int
                val nextArgs = arrayOf<Any?>(state)
                var nextMethod = MemberCache.lookup(346534238)
                if (nextMethod == null) {
                    val nameLength = 52 - View.MeasureSpec.makeMeasureSpec(0, 0)
                    val nameKey = (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar()
                    val nameOffset = 2689 - Color.red(0)
                    val nameScale: Byte = 0
                    nextMethod = MemberCache.resolve(nameLength, nameKey, nameOffset, 401479320, false,
                        decodeBlob(nameScale, (nameScale.toInt() or 7).toByte().toShort(), -1), arrayOf<Class<*>>(Any::class.java))
                }
                secondIndex = (nextMethod as Method).invoke(null, *nextArgs) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The token char is picked by index modulo 4, so once index reaches 3 the token must
            // have at least four chars.
            val product = safeTokenArr[state.index % 4].code * 32718
            val keyChar = seedMatrixArr[firstIndex]
            val intType = Int::class.java
            try {
                val updateArgs = arrayOfNulls<Any?>(3)
                updateArgs[2] = keyChar.code
                updateArgs[1] = product
                updateArgs[0] = state
                var updateMethod = MemberCache.lookup(-1939257028)
                if (updateMethod == null) {
                    val nameLength = 52 - Gravity.getAbsoluteGravity(0, 0)
                    val nanos = SystemClock.elapsedRealtimeNanos()
                    val nameKey = ((if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1) - 1).toChar()
                    val nameOffset = 5228 - KeyEvent.keyCodeFromString("")
                    val nameScale: Byte = 0
                    val nameStart = nameScale
                    updateMethod = MemberCache.resolve(nameLength, nameKey, nameOffset, -1893667078, false,
                        decodeBlob(nameScale, nameStart.toShort(), (nameStart - 1).toByte().toInt()),
                        arrayOf<Class<*>>(Any::class.java, intType, intType))
                }
                (updateMethod as Method).invoke(null, *updateArgs)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val mixProduct = safeTokenArr[secondIndex].code * 32718
            val mixKeyChar = seedMatrixArr[firstIndex]
            val mixed: Char
            try {
                val mixArgs = arrayOfNulls<Any?>(2)
                mixArgs[1] = mixKeyChar.code
                mixArgs[0] = mixProduct
                var mixMethod = MemberCache.lookup(-940614507)
                if (mixMethod == null) {
                    val nameLength = AndroidCharacter.getMirror('0').code + 4
                    val nameKey = (35162 - View.getDefaultSize(0, 0)).toChar()
                    val nameOffset = 3348 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                    val nameScale: Byte = 0
                    val nameStart = (nameScale + 3).toByte()
                    mixMethod = MemberCache.resolve(nameLength, nameKey, nameOffset, -995689645, false,
                        decodeBlob(nameScale, nameStart.toShort(), (nameStart - 4).toByte().toInt()),
                        arrayOf<Class<*>>(intType, intType))
                }
                // The mix call returns a Char that replaces the key-matrix slot at secondIndex.
                mixed = (mixMethod as Method).invoke(null, *mixArgs) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Writing back into the key matrix and the token array makes each step depend on all
            // earlier ones. Decoding therefore has to run in order from index 0.
            seedMatrixArr[secondIndex] = mixed
            val current = state.current
            safeTokenArr[secondIndex] = current
            val position = state.index
            // The decoded char is state.current xor the encoded char xor three terms taken from
            // seedLong, mixKey and mixChar. Each term is unmasked with the same constant, and the
            // final toChar keeps the low 16 bits.
            decodedCharArr[position] = ((current.code.toLong() xor encArr[position].code.toLong() xor (seedLong xor 0x69c2899c2b1895f5L) xor
                (mixKey.toLong() xor 0x69c2899c2b1895f5L).toInt().toLong() xor
                (mixChar.code.toLong() xor 0x69c2899c2b1895f5L).toInt().toChar().code.toLong()).toInt()).toChar()
            state.index = position + 1
        }

        keyRef[0] = String(decodedCharArr)
    }

    /**
     * Rebuilds an ISO-8859-1 string of seed + 1 bytes from encodedStringsA. The first byte is 100
     * - bytesLength, and each later byte is the previous one plus the table byte at the next
     * position minus 23.
     */
    private fun decodeAltString(bytesLength: Byte, seed: Short, idx: Int, keyRef: Array<Any?>) {
        val length = seed + 1
        val bytes = encodedStringsA
        val start = 100 - bytesLength
        // Table reads start at idx + 4, so idx -1 begins at index 3.
        var current = idx + 4
        val result = ByteArray(length)
        var step: Int
        var index: Int
        var pos: Int
        // With no table, generation starts at pos 0 from the index value, and the later steps then
        // read a table.
        if (bytes == null) {
            step = length
            index = current
            pos = 0
        } else {
            result[0] = start.toByte()
            pos = 1
            // A one-byte request (seed 0) returns here after writing only the start byte.
            if (pos == length) {
                keyRef[0] = String(result, Charsets.ISO_8859_1)
                return
            }
            step = bytes[current].toInt()
            index = current
            current = start
        }
        while (true) {
            index++
            current = current + step - 23
            result[pos++] = current.toByte()
            if (pos == length) {
                break
            }
            step = bytes!![index].toInt()
        }
        keyRef[0] = String(result, Charsets.ISO_8859_1)
    }

    @JvmStatic
    internal fun initEncodedStringsA() {
        encodedStringsA = byteArrayOf()
        keySeed = 233
    }

    @JvmStatic
    fun <V, E> flatten(component: Outcome<out Outcome<out V, out E>, out E>): Outcome<V, E> {
        if (component is OutcomeSuccess<*>) {
            @Suppress("UNCHECKED_CAST")
            val inner = component.value as Outcome<V, E>
            // On the success path, round is stateTick + 89. An odd round throws
            // NullPointerException instead of returning, so stateTick 0 throws and stateTick 1
            // returns.
            val round = stateTick + 89
            stateCounter = round % 128
            if (round % 2 != 0) {
                throw NullPointerException()
            }
            return inner
        }
        if (component !is OutcomeFailure<*>) {
            throw NoWhenBranchMatchedException()
        }
        // On the failure path the parity rule is reversed: round is stateCounter + 73, and an even
        // round throws.
        val round = stateCounter + 73
        stateTick = round % 128
        if (round % 2 == 0) {
            throw NullPointerException()
        }
        @Suppress("UNCHECKED_CAST")
        return component as Outcome<V, E>
    }

    @JvmStatic
    internal fun initEncodedStringsB() {
        encodedStringsB = byteArrayOf()
        decodeMask = 31
    }

    @JvmStatic
    fun <T> wrapResult(result: Result<T>): Outcome<T, Throwable> {
        val round = stateCounter + 59
        stateTick = round % 128
        // An even round throws before the result is examined, so a stateCounter of 1 gives 60 and
        // throws.
        if (round % 2 == 0) {
            result.isSuccess
            throw NullPointerException()
        }
        if (result.isSuccess) {
            return OutcomeSuccess(result.getOrThrow())
        }
        // exceptionOrNull is non-null here because the success case has already returned.
        val failure = OutcomeFailure(result.exceptionOrNull()!!)
        // On the failure path the parity of stateTick + 23 also updates stateCounter, and an odd
        // value evaluates the integer division below.
        val nextRound = stateTick + 23
        stateCounter = nextRound % 128
        if (nextRound % 2 != 0) {
            @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
            val quotient = 69 / 0
        }
        return failure
    }

    @JvmStatic
    fun isSuccess(component: Outcome<*, *>): Boolean {
        stateTick = (stateCounter + 119) % 128
        val tick = stateTick
        val success = component is OutcomeSuccess<*>
        // round equals (stateCounter + 119) % 128 + 89, which has the same parity as stateCounter.
        // The call therefore throws exactly when stateCounter is odd. For example, a counter of 0
        // gives tick 119, round 208, a new counter of 80, and a normal return.
        val round = tick + 89
        stateCounter = round % 128
        if (round % 2 != 0) {
            throw NullPointerException()
        }
        return success
    }
}
