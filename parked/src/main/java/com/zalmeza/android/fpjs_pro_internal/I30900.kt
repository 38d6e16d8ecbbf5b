package com.zalmeza.android.fpjs_pro_internal

/**
 * The private constructor means the only instances are the nested objects below. The set of keys
 * is therefore fixed to those declared in this file, and each key picks its table entry through
 * component9().
 */
internal abstract class I30900 private constructor() {
    companion object {
        /**
         * This counter is shared by every key and is written on each decode call. Because its
         * input never changes, it always ends up holding 26.
         */
        private var component5_2 = 0

        /**
         * Nothing in this file reassigns this value, so it stays 1 and the sum in the decode
         * method is always 26.
         */
        private var setPivotYN16904_2 = 1
    }

    /**
     * Decodes the table entry at this key's index and returns it as UTF-8 text.
     */
    @JvmName(name = "vD14832N6715")
    fun vD14832N6715(): String {
        // This looks up the byte entry at this key's index and runs it through P28427's decoder.
        // An index outside the table fails here, before the shared counter is touched.
        val originalUtf8 = P28427.D8871().vD14832N6715(qF23579.D8871()[component9()])
        // Byte sequences that are not valid UTF-8 become U+FFFD replacement characters instead of
        // raising an error.
        val decoded = String(originalUtf8, Charsets.UTF_8)
        // The sum is 1 + 25 = 26. That stores 26 and makes the odd-value branch below unreachable,
        // so the decoded text is always returned.
        val next = setPivotYN16904_2 + 25
        component5_2 = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return decoded
    }

    /**
     * Each key object is created on first access, after the I30900 constructor. Its property
     * initializers and init block then run once, in declaration order.
     */
    object component5 : I30900() {
        private var D8871 = 0
        private var vD14832N6715 = 1

        /**
         * Property initializers run before this block, so it reads D8871 as 0 and stores 41.
         */
        init {
            vD14832N6715 = (D8871 + 41) % 128
        }
    }

    object vD14832N6715 : I30900() {
        private var component9 = 1
        private var vD14832N6715 = 0

        init {
            // The sum is 1 + 11 = 12, which is even. The throw is never reached, and loading this
            // object succeeds.
            val next = component9 + 11
            vD14832N6715 = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object setPivotYN16904 : I30900() {
        private var component9 = 0
        private var component5 = 1

        init {
            component5 = (component9 + 21) % 128
        }
    }

    object D8871 : I30900() {
        private var setPivotYN16904 = 0
        private var D8871 = 1

        init {
            D8871 = (setPivotYN16904 + 1) % 128
        }
    }

    object component9 : I30900() {
        private var vD14832N6715 = 0
        private var component9 = 1

        /**
         * The sum is 0 + 49 = 49, which is odd, so the division is skipped. The same parity holds
         * for every guarded init below: with their starting values, none of those branches is ever
         * taken.
         */
        init {
            val next = vD14832N6715 + 49
            component9 = next % 128
            if (next % 2 == 0) {
                val quotient = 11 / 0
            }
        }
    }

    object setTopP6481 : I30900() {
        private var setPivotYN16904 = 0
        private var vD14832N6715 = 1

        init {
            vD14832N6715 = (setPivotYN16904 + 29) % 128
        }
    }

    object component8 : I30900() {
        private var setPivotYN16904 = 0
        private var D8871 = 1

        init {
            // The sum is 0 + 113 = 113, which is odd, so the division is skipped.
            val next = setPivotYN16904 + 113
            D8871 = next % 128
            if (next % 2 == 0) {
                val quotient = 61 / 0
            }
        }
    }

    object component13 : I30900() {
        private var D8871 = 1
        private var setPivotYN16904 = 0

        init {
            // The sum is 1 + 119 = 120, which is even, so the throw is skipped.
            val next = D8871 + 119
            setPivotYN16904 = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object N14263A23323 : I30900() {
        private var component9 = 0
        private var vD14832N6715 = 1

        init {
            vD14832N6715 = (component9 + 21) % 128
        }
    }

    object sG29839 : I30900() {
        private var component5 = 1
        /**
         * Initializers run top to bottom, so component5 is already 1 here and this stores 1 + 63 =
         * 64.
         */
        private var component9 = (component5 + 63) % 128
    }

    object kC4266 : I30900() {
        private var component9 = 1
        private var D8871 = 0

        init {
            val next = component9 + 107
            D8871 = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object component10 : I30900() {
        private var setPivotYN16904 = 1
        private var component5 = (setPivotYN16904 + 19) % 128
    }

    object rP23717 : I30900() {
        private var D8871 = 0
        private var component5 = 1

        init {
            // The sum is 0 + 75 = 75, which is odd. The throw needs an even value, so it is
            // skipped.
            val next = D8871 + 75
            component5 = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    object cW27173 : I30900() {
        private var setPivotYN16904 = 1
        private var component5 = (setPivotYN16904 + 1) % 128
    }

    object Y16199 : I30900() {
        private var setPivotYN16904 = 0
        private var D8871 = 1

        init {
            D8871 = (setPivotYN16904 + 7) % 128
        }
    }

    object C20232 : I30900() {
        private var vD14832N6715 = 0
        private var component5 = 1

        init {
            component5 = (vD14832N6715 + 103) % 128
        }
    }

    object E17257D21259 : I30900() {
        private var component5 = 1
        private var setPivotYN16904 = (component5 + 43) % 128
    }

    object setTopP6481U32634 : I30900() {
        private var D8871 = 1
        private var component5 = 0

        init {
            // The sum is 1 + 1 = 2, which is even, so the throw is skipped.
            val next = D8871 + 1
            component5 = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object yY18494 : I30900() {
        private var vD14832N6715 = 1
        private var D8871 = 0

        init {
            val next = vD14832N6715 + 107
            D8871 = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object iA15411 : I30900() {
        private var component9 = 1
        private var component5 = 0

        init {
            val next = component9 + 99
            component5 = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object ENTRIES : I30900() {
        private var component9 = 0
        private var vD14832N6715 = 1

        init {
            // The sum is 0 + 107 = 107, which is odd, so the division is skipped.
            val next = component9 + 107
            vD14832N6715 = next % 128
            if (next % 2 == 0) {
                val quotient = 70 / 0
            }
        }
    }

    object lN31375 : I30900() {
        private var D8871 = 0
        private var component9 = 1

        init {
            val next = D8871 + 121
            component9 = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    object N11182 : I30900() {
        private var D8871 = 1
        private var vD14832N6715 = 0

        init {
            val next = D8871 + 67
            vD14832N6715 = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object INSTANCE : I30900() {
        private var component9 = 1
        private var setPivotYN16904 = (component9 + 41) % 128
    }

    object W15084 : I30900() {
        private var component9 = 1
        private var setPivotYN16904 = 0

        init {
            // The sum is 1 + 9 = 10, which is even. The division only runs on an odd value, so it
            // is skipped.
            val next = component9 + 9
            setPivotYN16904 = next % 128
            if (next % 2 != 0) {
                val quotient = 1 / 0
            }
        }
    }

    object oD4563 : I30900() {
        private var component5 = 0
        private var setPivotYN16904 = 1

        init {
            setPivotYN16904 = (component5 + 55) % 128
        }
    }

    object getExplicitStyle : I30900() {
        private var D8871 = 1
        private var setPivotYN16904 = 0

        init {
            val next = D8871 + 39
            setPivotYN16904 = next % 128
            if (next % 2 != 0) {
                val quotient = 45 / 0
            }
        }
    }

    object jC6958 : I30900() {
        private var D8871 = 1
        private var component9 = (D8871 + 35) % 128
    }

    object component12 : I30900() {
        private var component9 = 1
        private var vD14832N6715 = (component9 + 7) % 128
    }

    object hY16199 : I30900() {
        private var D8871 = 1
        private var setPivotYN16904 = 0

        init {
            val next = D8871 + 41
            setPivotYN16904 = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object tR25644 : I30900() {
        private var setPivotYN16904 = 0
        private var D8871 = 1

        init {
            // The sum is 0 + 95 = 95, which is odd, so the division is skipped.
            val next = setPivotYN16904 + 95
            D8871 = next % 128
            if (next % 2 == 0) {
                val quotient = 31 / 0
            }
        }
    }

    object xQ31420 : I30900() {
        private var component9 = 0
        private var component5 = 1

        init {
            component5 = (component9 + 63) % 128
        }
    }

    object setContentDescriptionR23122 : I30900() {
        private var component5 = 1
        private var D8871 = (component5 + 33) % 128
    }

    object setScrollXT29053 : I30900() {
        private var D8871 = 1
        private var component9 = 0

        init {
            val next = D8871 + 81
            component9 = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object component4S4936 : I30900() {
        private var D8871 = 0
        private var component5 = 1

        init {
            component5 = (D8871 + 61) % 128
        }
    }

    object component11 : I30900() {
        private var D8871 = 0
        private var setPivotYN16904 = 1

        init {
            val next = D8871 + 63
            setPivotYN16904 = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    object setOnLongClickListener : I30900() {
        private var vD14832N6715 = 1
        private var setPivotYN16904 = 0

        init {
            val next = vD14832N6715 + 99
            setPivotYN16904 = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object setContentSensitivity : I30900() {
        private var setPivotYN16904 = 0
        private var component9 = 1

        init {
            val next = setPivotYN16904 + 87
            component9 = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    object component3H22396 : I30900() {
        private var component9 = 1
        private var vD14832N6715 = 0

        init {
            val next = component9 + 35
            vD14832N6715 = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object A22588 : I30900() {
        private var component9 = 0
        private var D8871 = 1

        init {
            D8871 = (component9 + 93) % 128
        }
    }

    object getContentSensitivity : I30900() {
        private var D8871 = 1
        private var component9 = 0

        init {
            val next = D8871 + 99
            component9 = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object getKeepScreenOn : I30900() {
        private var vD14832N6715 = 0
        private var setPivotYN16904 = 1

        init {
            setPivotYN16904 = (vD14832N6715 + 97) % 128
        }
    }

    object mG25782 : I30900() {
        private var vD14832N6715 = 0
        private var component9 = 1

        init {
            component9 = (vD14832N6715 + 77) % 128
        }
    }

    object F2572 : I30900() {
        private var component5 = 1
        private var vD14832N6715 = (component5 + 85) % 128
    }

    object component10Y10845 : I30900() {
        private var setPivotYN16904 = 0
        private var component9 = 1

        init {
            // The sum is 0 + 41 = 41, which is odd, so the division is skipped.
            val next = setPivotYN16904 + 41
            component9 = next % 128
            if (next % 2 == 0) {
                val quotient = 57 / 0
            }
        }
    }

    object getPivotYV11332 : I30900() {
        private var component5 = 0
        private var setPivotYN16904 = 1

        init {
            setPivotYN16904 = (component5 + 31) % 128
        }
    }

    object openContextMenu : I30900() {
        private var vD14832N6715 = 1
        private var setPivotYN16904 = (vD14832N6715 + 19) % 128
    }

    object A29214 : I30900() {
        private var component9 = 0
        private var vD14832N6715 = 1

        init {
            vD14832N6715 = (component9 + 5) % 128
        }
    }

    object kP9958 : I30900() {
        private var component5 = 1
        private var D8871 = (component5 + 7) % 128
    }

    object K15285 : I30900() {
        private var component5 = 1
        private var D8871 = (component5 + 111) % 128
    }

    object wX26196 : I30900() {
        private var D8871 = 1
        private var setPivotYN16904 = (D8871 + 53) % 128
    }

    object C10192 : I30900() {
        private var vD14832N6715 = 0
        private var setPivotYN16904 = 1

        init {
            setPivotYN16904 = (vD14832N6715 + 111) % 128
        }
    }

    object setOnKeyListenerQ12088 : I30900() {
        private var component9 = 1
        private var D8871 = (component9 + 111) % 128
    }

    object setYL16781T19680 : I30900() {
        private var D8871 = 0
        private var vD14832N6715 = 1

        init {
            vD14832N6715 = (D8871 + 87) % 128
        }
    }

    object O2678 : I30900() {
        private var setPivotYN16904 = 1
        private var D8871 = (setPivotYN16904 + 89) % 128
    }
}
