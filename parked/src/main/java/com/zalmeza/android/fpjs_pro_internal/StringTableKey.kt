/*
 * Turns string keys into text: StringTableKey has a private constructor, so only the singleton
 * objects nested inside it can extend it, and each of them inherits vD14832N6715(). That method
 * looks up the entry at component9() in qF23579.D8871(), passes it to P28427.D8871().vD14832N6715,
 * and decodes the returned bytes as UTF-8. The companion object holds two counters shared by every
 * key, and each decode call rewrites component5_2 from setPivotYN16904_2. Each nested object also
 * keeps two private counters of its own, set once on first access by adding a constant and
 * reducing modulo 128. Many of those init blocks end in a parity test that throws, and with the
 * starting values given, every such test comes out false, as does the one in the decode method.
 */
package com.zalmeza.android.fpjs_pro_internal

// This file is one section of the StringTableKey class. It holds a group of nested singleton
// objects, each with two private counters that are set up when the object is loaded.
abstract class StringTableKey private constructor() {
    /**
     * There is one companion per class, so these two counters are shared by all nested key objects
     * rather than held per key.
     */
    companion object {
        private var component5_2 = 0

        private var setPivotYN16904_2 = 1
    }

    /**
     * Decodes the table entry at this key's index and returns it as UTF-8 text.
     */
    @JvmName(name = "vD14832N6715")
    fun vD14832N6715(): String {
        // The key's own index, from component9(), picks the table entry, and the bytes that come
        // back from the P28427 call are what gets decoded.
        val originalUtf8 = P28427.D8871().vD14832N6715(qF23579.D8871()[component9()])
        // The String(ByteArray, Charset) constructor replaces malformed UTF-8 sequences with
        // U+FFFD instead of throwing, so bad bytes still yield a string.
        val decoded = String(originalUtf8, Charsets.UTF_8)
        // setPivotYN16904_2 is only read in this class and keeps its initial 1, so next is 1 + 25
        // = 26 on every call.
        val next = setPivotYN16904_2 + 25
        // Written on every call from any key, with no lock, and 26 % 128 leaves it at 26.
        component5_2 = next % 128
        // The test runs after the decode, so the table lookup and the write above happen first.
        // With next at 26, which is even, the throw is not reached and the decoded text is
        // returned.
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return decoded
    }

    /**
     * Each key object is created on first access, after the StringTableKey constructor. Its property
     * initializers and init block then run once, in declaration order.
     */
    object component5 : StringTableKey() {
        private var D8871 = 0
        private var vD14832N6715 = 1

        /**
         * The property initializers have already run by the time this block executes, so D8871 is
         * 0 here and vD14832N6715 goes from 1 to 41.
         */
        init {
            vD14832N6715 = (D8871 + 41) % 128
        }
    }

    object vD14832N6715 : StringTableKey() {
        private var component9 = 1
        private var vD14832N6715 = 0

        /**
         * next is 1 + 11 = 12. That is even, so the `!= 0` guard is false and initialization
         * completes. If either constant changed by an odd amount, the parity would flip and the
         * throw would fail this object's class initialization: ExceptionInInitializerError on
         * first access, NoClassDefFoundError after that.
         */
        init {
            val next = component9 + 11
            vD14832N6715 = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object setPivotYN16904 : StringTableKey() {
        private var component9 = 0
        private var component5 = 1

        init {
            // 0 + 21 gives component5 = 21.
            component5 = (component9 + 21) % 128
        }
    }

    object D8871 : StringTableKey() {
        private var setPivotYN16904 = 0
        private var D8871 = 1

        init {
            // 0 + 1 gives 1, the same value D8871 already held.
            D8871 = (setPivotYN16904 + 1) % 128
        }
    }

    object component9 : StringTableKey() {
        private var vD14832N6715 = 0
        private var component9 = 1

        init {
            // next is 0 + 49 = 49. That is odd, so the `== 0` guard is false and the division by
            // zero, which would raise ArithmeticException during initialization, is not evaluated.
            val next = vD14832N6715 + 49
            component9 = next % 128
            if (next % 2 == 0) {
                val quotient = 11 / 0
            }
        }
    }

    object setTopP6481 : StringTableKey() {
        private var setPivotYN16904 = 0
        private var vD14832N6715 = 1

        init {
            vD14832N6715 = (setPivotYN16904 + 29) % 128
        }
    }

    object component8 : StringTableKey() {
        private var setPivotYN16904 = 0
        private var D8871 = 1

        init {
            // next is 0 + 113 = 113, which is odd, so the even-only division is skipped.
            val next = setPivotYN16904 + 113
            D8871 = next % 128
            if (next % 2 == 0) {
                val quotient = 61 / 0
            }
        }
    }

    object component13 : StringTableKey() {
        private var D8871 = 1
        private var setPivotYN16904 = 0

        init {
            // next is 1 + 119 = 120, which is even, so the odd-only throw is skipped.
            val next = D8871 + 119
            setPivotYN16904 = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object N14263A23323 : StringTableKey() {
        private var component9 = 0
        private var vD14832N6715 = 1

        init {
            // 0 + 21 gives vD14832N6715 = 21.
            vD14832N6715 = (component9 + 21) % 128
        }
    }

    object sG29839 : StringTableKey() {
        private var component5 = 1
        /**
         * This object has no init block. Initializers run in declaration order, so this line reads
         * component5 after it is set to 1 and stores 64.
         */
        private var component9 = (component5 + 63) % 128
    }

    object kC4266 : StringTableKey() {
        private var component9 = 1
        private var D8871 = 0

        init {
            // next is 1 + 107 = 108, which is even, and the guard needs odd.
            val next = component9 + 107
            D8871 = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object component10 : StringTableKey() {
        private var setPivotYN16904 = 1
        /**
         * Reads setPivotYN16904 as 1 and stores 20.
         */
        private var component5 = (setPivotYN16904 + 19) % 128
    }

    object rP23717 : StringTableKey() {
        private var D8871 = 0
        private var component5 = 1

        init {
            // next is 0 + 75 = 75, which is odd, and the guard needs even.
            val next = D8871 + 75
            component5 = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    object cW27173 : StringTableKey() {
        private var setPivotYN16904 = 1
        /**
         * Reads setPivotYN16904 as 1 and stores 2.
         */
        private var component5 = (setPivotYN16904 + 1) % 128
    }

    object Y16199 : StringTableKey() {
        private var setPivotYN16904 = 0
        private var D8871 = 1

        init {
            // 0 + 7 gives D8871 = 7.
            D8871 = (setPivotYN16904 + 7) % 128
        }
    }

    object C20232 : StringTableKey() {
        private var vD14832N6715 = 0
        private var component5 = 1

        init {
            // 0 + 103 gives component5 = 103.
            component5 = (vD14832N6715 + 103) % 128
        }
    }

    object E17257D21259 : StringTableKey() {
        private var component5 = 1
        /**
         * Reads component5 as 1 and stores 44.
         */
        private var setPivotYN16904 = (component5 + 43) % 128
    }

    object setTopP6481U32634 : StringTableKey() {
        private var D8871 = 1
        private var component5 = 0

        init {
            // next is 1 + 1 = 2, which is even, so no throw.
            val next = D8871 + 1
            component5 = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object yY18494 : StringTableKey() {
        private var vD14832N6715 = 1
        private var D8871 = 0

        init {
            // next is 1 + 107 = 108, which is even, so no throw.
            val next = vD14832N6715 + 107
            D8871 = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object iA15411 : StringTableKey() {
        private var component9 = 1
        private var component5 = 0

        init {
            // next is 1 + 99 = 100, which is even, so no throw.
            val next = component9 + 99
            component5 = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object ENTRIES : StringTableKey() {
        private var component9 = 0
        private var vD14832N6715 = 1

        init {
            // next is 0 + 107 = 107, which is odd, so the even-only division is skipped.
            val next = component9 + 107
            vD14832N6715 = next % 128
            if (next % 2 == 0) {
                val quotient = 70 / 0
            }
        }
    }

    object lN31375 : StringTableKey() {
        private var D8871 = 0
        private var component9 = 1

        init {
            // next is 0 + 121 = 121, which is odd, so no throw.
            val next = D8871 + 121
            component9 = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    object N11182 : StringTableKey() {
        private var D8871 = 1
        private var vD14832N6715 = 0

        init {
            // next is 1 + 67 = 68, which is even, so no throw.
            val next = D8871 + 67
            vD14832N6715 = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object INSTANCE : StringTableKey() {
        private var component9 = 1
        /**
         * Reads component9 as 1 and stores 42.
         */
        private var setPivotYN16904 = (component9 + 41) % 128
    }

    object W15084 : StringTableKey() {
        private var component9 = 1
        private var setPivotYN16904 = 0

        init {
            // next is 1 + 9 = 10, which is even, so the odd-only division is skipped.
            val next = component9 + 9
            setPivotYN16904 = next % 128
            if (next % 2 != 0) {
                val quotient = 1 / 0
            }
        }
    }

    object oD4563 : StringTableKey() {
        private var component5 = 0
        private var setPivotYN16904 = 1

        init {
            // 0 + 55 gives setPivotYN16904 = 55.
            setPivotYN16904 = (component5 + 55) % 128
        }
    }

    object getExplicitStyle : StringTableKey() {
        private var D8871 = 1
        private var setPivotYN16904 = 0

        init {
            // next is 1 + 39 = 40, which is even, so the division is skipped.
            val next = D8871 + 39
            setPivotYN16904 = next % 128
            if (next % 2 != 0) {
                val quotient = 45 / 0
            }
        }
    }

    object jC6958 : StringTableKey() {
        private var D8871 = 1
        /**
         * Reads D8871 as 1 and stores 36.
         */
        private var component9 = (D8871 + 35) % 128
    }

    object component12 : StringTableKey() {
        private var component9 = 1
        private var vD14832N6715 = (component9 + 7) % 128
    }

    object hY16199 : StringTableKey() {
        private var D8871 = 1
        private var setPivotYN16904 = 0

        init {
            // next is 1 + 41 = 42, which is even, so no throw.
            val next = D8871 + 41
            setPivotYN16904 = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object tR25644 : StringTableKey() {
        private var setPivotYN16904 = 0
        private var D8871 = 1

        init {
            // next is 0 + 95 = 95, which is odd, so the even-only division is skipped.
            val next = setPivotYN16904 + 95
            D8871 = next % 128
            if (next % 2 == 0) {
                val quotient = 31 / 0
            }
        }
    }

    object xQ31420 : StringTableKey() {
        private var component9 = 0
        private var component5 = 1

        init {
            // 0 + 63 gives component5 = 63.
            component5 = (component9 + 63) % 128
        }
    }

    object setContentDescriptionR23122 : StringTableKey() {
        private var component5 = 1
        /**
         * Reads component5 as 1 and stores 34.
         */
        private var D8871 = (component5 + 33) % 128
    }

    object setScrollXT29053 : StringTableKey() {
        private var D8871 = 1
        private var component9 = 0

        init {
            // next is 1 + 81 = 82, which is even, so no throw.
            val next = D8871 + 81
            component9 = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object component4S4936 : StringTableKey() {
        private var D8871 = 0
        private var component5 = 1

        init {
            // 0 + 61 gives component5 = 61.
            component5 = (D8871 + 61) % 128
        }
    }

    object component11 : StringTableKey() {
        private var D8871 = 0
        private var setPivotYN16904 = 1

        init {
            // next is 0 + 63 = 63, which is odd, so no throw.
            val next = D8871 + 63
            setPivotYN16904 = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    object setOnLongClickListener : StringTableKey() {
        private var vD14832N6715 = 1
        private var setPivotYN16904 = 0

        init {
            // next is 1 + 99 = 100, which is even, so no throw.
            val next = vD14832N6715 + 99
            setPivotYN16904 = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object setContentSensitivity : StringTableKey() {
        private var setPivotYN16904 = 0
        private var component9 = 1

        init {
            // next is 0 + 87 = 87, which is odd, so no throw.
            val next = setPivotYN16904 + 87
            component9 = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    object component3H22396 : StringTableKey() {
        private var component9 = 1
        private var vD14832N6715 = 0

        init {
            // next is 1 + 35 = 36, which is even, so no throw.
            val next = component9 + 35
            vD14832N6715 = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object A22588 : StringTableKey() {
        private var component9 = 0
        private var D8871 = 1

        init {
            // 0 + 93 gives D8871 = 93.
            D8871 = (component9 + 93) % 128
        }
    }

    object getContentSensitivity : StringTableKey() {
        private var D8871 = 1
        private var component9 = 0

        init {
            // next is 1 + 99 = 100, which is even, so no throw.
            val next = D8871 + 99
            component9 = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object getKeepScreenOn : StringTableKey() {
        private var vD14832N6715 = 0
        private var setPivotYN16904 = 1

        init {
            // 0 + 97 gives setPivotYN16904 = 97.
            setPivotYN16904 = (vD14832N6715 + 97) % 128
        }
    }

    object mG25782 : StringTableKey() {
        private var vD14832N6715 = 0
        private var component9 = 1

        init {
            component9 = (vD14832N6715 + 77) % 128
        }
    }

    object F2572 : StringTableKey() {
        private var component5 = 1
        /**
         * Reads component5 as 1 and stores 86.
         */
        private var vD14832N6715 = (component5 + 85) % 128
    }

    object component10Y10845 : StringTableKey() {
        private var setPivotYN16904 = 0
        private var component9 = 1

        init {
            // next is 0 + 41 = 41, which is odd, so the even-only division is skipped.
            val next = setPivotYN16904 + 41
            component9 = next % 128
            if (next % 2 == 0) {
                val quotient = 57 / 0
            }
        }
    }

    object getPivotYV11332 : StringTableKey() {
        private var component5 = 0
        private var setPivotYN16904 = 1

        init {
            setPivotYN16904 = (component5 + 31) % 128
        }
    }

    object openContextMenu : StringTableKey() {
        private var vD14832N6715 = 1
        /**
         * Reads vD14832N6715 as 1 and stores 20.
         */
        private var setPivotYN16904 = (vD14832N6715 + 19) % 128
    }

    object A29214 : StringTableKey() {
        private var component9 = 0
        private var vD14832N6715 = 1

        init {
            vD14832N6715 = (component9 + 5) % 128
        }
    }

    object kP9958 : StringTableKey() {
        private var component5 = 1
        private var D8871 = (component5 + 7) % 128
    }

    object K15285 : StringTableKey() {
        private var component5 = 1
        /**
         * Reads component5 as 1 and stores 112. Every sum in this class stays below 128, so the
         * modulo never changes a value here.
         */
        private var D8871 = (component5 + 111) % 128
    }

    object wX26196 : StringTableKey() {
        private var D8871 = 1
        private var setPivotYN16904 = (D8871 + 53) % 128
    }

    object C10192 : StringTableKey() {
        private var vD14832N6715 = 0
        private var setPivotYN16904 = 1

        init {
            setPivotYN16904 = (vD14832N6715 + 111) % 128
        }
    }

    object setOnKeyListenerQ12088 : StringTableKey() {
        private var component9 = 1
        /**
         * Reads component9 as 1 and stores 112.
         */
        private var D8871 = (component9 + 111) % 128
    }

    object setYL16781T19680 : StringTableKey() {
        private var D8871 = 0
        private var vD14832N6715 = 1

        init {
            vD14832N6715 = (D8871 + 87) % 128
        }
    }

    object O2678 : StringTableKey() {
        private var setPivotYN16904 = 1
        /**
         * Reads setPivotYN16904 as 1 and stores 90.
         */
        private var D8871 = (setPivotYN16904 + 89) % 128
    }

    object StateSlot01 : StringTableKey() {
        private var seed = 0
        /**
         * Reads seed as 0 and stores 41.
         */
        private var state = (seed + 41) % 128
    }

    object Beacon : StringTableKey() {
        private var seed = 1
        private var state = 0

        init {
            // next is 1 + 11 = 12, which is even, so the odd-only throw is skipped.
            val next = seed + 11
            state = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object StateSlot05 : StringTableKey() {
        private var seed = 0
        private var state = (seed + 21) % 128
    }

    object CinderHolder : StringTableKey() {
        private var seed = 0
        private var state = (seed + 1) % 128
    }

    object StateSlot03 : StringTableKey() {
        private var seed = 0
        private var state = 1

        init {
            // next is 0 + 49 = 49, which is odd. The bare `11 / 0` is still an evaluated
            // expression and would throw ArithmeticException if the branch were taken.
            val next = seed + 49
            state = next % 128
            if (next % 2 == 0) {
                11 / 0
            }
        }
    }

    object StateSlot06 : StringTableKey() {
        private var seed = 1
        private var state = 0

        init {
            // next is 1 + 113 = 114, which is even, so the odd-only division is skipped.
            val next = seed + 113
            state = next % 128
            if (next % 2 != 0) {
                98 / 0
            }
        }
    }

    object StateSlot07 : StringTableKey() {
        private var seed = 1
        private var state = 0

        init {
            val next = seed + 65
            state = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object StateSlot08 : StringTableKey() {
        private var seed = 1
        private var state = 0

        init {
            val next = seed + 39
            state = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object StateSlot09 : StringTableKey() {
        private var seed = 1
        private var state = 0

        init {
            // next is 1 + 89 = 90, which is even, so no division.
            val next = seed + 89
            state = next % 128
            if (next % 2 != 0) {
                90 / 0
            }
        }
    }

    object StateSlot10 : StringTableKey() {
        private var seed = 1
        private var state = 0

        init {
            val next = seed + 41
            state = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object StateSlot11 : StringTableKey() {
        private var seed = 1
        private var state = (seed + 51) % 128
    }

    object StateSlot12 : StringTableKey() {
        private var seed = 0
        private var state = 1

        init {
            // next is 0 + 125 = 125, the largest sum here and still under 128. It is odd, so no
            // throw.
            val next = seed + 125
            state = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    object StateSlot13 : StringTableKey() {
        private var seed = 1
        private var state = 0

        init {
            val next = seed + 103
            state = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object StateSlot14 : StringTableKey() {
        private var seed = 0
        private var state = (seed + 107) % 128
    }

    object StateSlot15 : StringTableKey() {
        private var seed = 0
        private var state = 1

        init {
            // next is 0 + 7 = 7, which is odd, so the even-only division is skipped.
            val next = seed + 7
            state = next % 128
            if (next % 2 == 0) {
                82 / 0
            }
        }
    }

    object StateSlot16 : StringTableKey() {
        private var seed = 1
        private var state = (seed + 17) % 128
    }

    object StateSlot26 : StringTableKey() {
        private var seed = 1
        private var state = 0

        init {
            // next is 1 + 5 = 6, which is even, so no throw.
            val next = seed + 5
            state = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object StateSlot31 : StringTableKey() {
        private var seed = 1
        private var state = (seed + 115) % 128
    }

    object StateSlot19 : StringTableKey() {
        private var seed = 1
        private var state = 0

        init {
            val next = seed + 19
            state = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object StateSlot20 : StringTableKey() {
        private var seed = 0
        private var state = 1

        init {
            val next = seed + 53
            state = next % 128
            // next is 0 + 53 = 53, which is odd, so no throw.
            if (next % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    object StateSlot21 : StringTableKey() {
        private var seed = 1
        private var state = (seed + 33) % 128
    }

    object StateSlot17 : StringTableKey() {
        private var seed = 0
        private var state = 1

        init {
            // next is 0 + 31 = 31, which is odd, so no division.
            val next = seed + 31
            state = next % 128
            if (next % 2 == 0) {
                65 / 0
            }
        }
    }

    object StateSlot23 : StringTableKey() {
        private var seed = 0
        private var state = (seed + 15) % 128
    }

    object StateSlot18 : StringTableKey() {
        private var seed = 1
        private var state = 0

        init {
            // next is 1 + 63 = 64, which is even, so no throw.
            val next = seed + 63
            state = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object StateSlot22 : StringTableKey() {
        private var seed = 1
        private var state = (seed + 61) % 128
    }

    object StateSlot24 : StringTableKey() {
        private var seed = 0
        private var state = 1

        init {
            val next = seed + 87
            state = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    object StateSlot27 : StringTableKey() {
        private var seed = 0
        private var state = 1

        init {
            // next is 0 + 27 = 27, which is odd, so no division.
            val next = seed + 27
            state = next % 128
            if (next % 2 == 0) {
                21 / 0
            }
        }
    }

    object StateSlot28 : StringTableKey() {
        private var seed = 1
        private var state = 0

        init {
            // next is 1 + 67 = 68, which is even, so no throw.
            val next = seed + 67
            state = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object StateSlot29 : StringTableKey() {
        private var seed = 1
        private var state = (seed + 55) % 128
    }

    object StateSlot30 : StringTableKey() {
        private var seed = 1
        private var state = (seed + 15) % 128
    }

    object StateSlot25 : StringTableKey() {
        private var seed = 0
        private var state = (seed + 11) % 128
    }

    object StateSlot32 : StringTableKey() {
        private var seed = 0
        private var state = (seed + 103) % 128
    }

    object StateSlot33 : StringTableKey() {
        private var seed = 0
        private var state = (seed + 49) % 128
    }

    object StateSlot34 : StringTableKey() {
        private var seed = 0
        private var state = (seed + 21) % 128
    }

    object StateSlot35 : StringTableKey() {
        private var seed = 0
        private var state = (seed + 25) % 128
    }

    object StateSlot36 : StringTableKey() {
        private var seed = 1
        /**
         * Reads seed as 1 and stores 90.
         */
        private var state = (seed + 89) % 128
    }

    object StateSlot37 : StringTableKey() {
        private var seed = 0
        private var state = (seed + 39) % 128
    }

    object StateSlot38 : StringTableKey() {
        private var seed = 0
        private var state = 1

        init {
            // next is 0 + 25 = 25, which is odd, so no throw.
            val next = seed + 25
            state = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    object StateSlot39 : StringTableKey() {
        private var seed = 1
        private var state = (seed + 97) % 128
    }

    object StateSlot40 : StringTableKey() {
        private var seed = 0
        private var state = 1

        init {
            // next is 0 + 105 = 105, which is odd, so no division.
            val next = seed + 105
            state = next % 128
            if (next % 2 == 0) {
                59 / 0
            }
        }
    }

    object StateSlot41 : StringTableKey() {
        private var seed = 1
        private var state = 0

        init {
            // next is 1 + 121 = 122, which is even, so no throw.
            val next = seed + 121
            state = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object StateSlot42 : StringTableKey() {
        private var seed = 1
        private var state = 0

        init {
            val next = seed + 55
            state = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object StateSlot43 : StringTableKey() {
        private var seed = 1
        private var state = (seed + 91) % 128
    }

    object StateSlot44 : StringTableKey() {
        private var seed = 0
        private var state = 1

        init {
            // next is 0 + 59 = 59, which is odd, so no throw.
            val next = seed + 59
            state = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    object StateSlot45 : StringTableKey() {
        private var seed = 1
        private var state = 0

        init {
            val next = seed + 31
            state = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object StateSlot46 : StringTableKey() {
        private var seed = 0
        private var state = (seed + 103) % 128
    }

    object StateSlot47 : StringTableKey() {
        private var seed = 0
        private var state = (seed + 99) % 128
    }

    object StateSlot48 : StringTableKey() {
        private var seed = 1
        private var state = 0

        init {
            // next is 1 + 97 = 98, which is even, so no throw.
            val next = seed + 97
            state = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object StateSlot49 : StringTableKey() {
        private var seed = 1
        private var state = (seed + 39) % 128
    }

    object StateSlot50 : StringTableKey() {
        private var seed = 0
        private var state = (seed + 65) % 128
    }

    object StateSlot51 : StringTableKey() {
        private var seed = 0
        private var state = (seed + 91) % 128
    }

    object StateSlot52 : StringTableKey() {
        private var seed = 1
        /**
         * Stores 92, the same value as StateSlot43. The two fields are separate, since each object
         * owns its own.
         */
        private var state = (seed + 91) % 128
    }

    object StateSlot53 : StringTableKey() {
        private var seed = 0
        private var state = 1

        init {
            // next is 0 + 37 = 37, which is odd, so no throw.
            val next = seed + 37
            state = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    object StateSlot54 : StringTableKey() {
        private var seed = 1
        private var state = 0

        init {
            val next = seed + 53
            state = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object StateSlot55 : StringTableKey() {
        private var seed = 1
        private var state = 0

        init {
            // next is 1 + 69 = 70, which is even, so the odd-only division is skipped.
            val next = seed + 69
            state = next % 128
            if (next % 2 != 0) {
                38 / 0
            }
        }
    }

    object StateSlot56 : StringTableKey() {
        private var seed = 1
        private var state = 0

        init {
            // next is 1 + 81 = 82, which is even, so no throw and initialization completes.
            val next = seed + 81
            state = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }
}
