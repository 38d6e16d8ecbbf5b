package com.zalmeza.android.fpjs_pro_internal

// This file is one section of the I30900 class. It holds a group of nested singleton
// objects, each with two private counters that are set up when the object is loaded.
sealed class I30900 {
    /**
     * Objects like this one with no init block only compute state once, on first access, and
     * cannot throw. With seed 0, state is 0 + 41 = 41.
     */
    object StateSlot01 : I30900() {
        private var seed = 0
        /**
         * Every addend in this class stays below 128 once seed is added, so % 128 leaves the sum
         * as it is. Here it keeps state in 0..127 only if seed or the addend grows.
         */
        private var state = (seed + 41) % 128
    }
    object Beacon : I30900() {
        private var seed = 1
        private var state = 0

        /**
         * Property initializers and this init block run in declaration order, so seed is already 1
         * here. This gives next = 1 + 11 = 12, and state ends as 12.
         */
        init {
            val next = seed + 11
            state = next % 128
            // With these values the guard is false, because 12 is even. Seed 1 plus an odd addend
            // always gives an even sum, so the throw is skipped. Setting seed to 0, or making the
            // addend even, would make the first access of Beacon fail with
            // ExceptionInInitializerError, and every later access with NoClassDefFoundError.
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }
    object StateSlot05 : I30900() {
        private var seed = 0
        private var state = (seed + 21) % 128
    }
    object CinderHolder : I30900() {
        private var seed = 0
        private var state = (seed + 1) % 128
    }
    object StateSlot03 : I30900() {
        private var seed = 0
        private var state = 1

        /**
         * The guard in this block is the inverse of the seed-1 objects to match seed 0. With 0 +
         * 49 = 49, which is odd, "== 0" is false.
         */
        init {
            val next = seed + 49
            state = next % 128
            // If seed were 1, next would be 50 and the division by zero would throw
            // ArithmeticException while the object is being initialized. That would leave
            // StateSlot03 unusable for the rest of the process.
            if (next % 2 == 0) {
                11 / 0
            }
        }
    }
    object StateSlot06 : I30900() {
        private var seed = 1
        private var state = 0

        /**
         * The rule for every init block here is that seed 1 pairs with "!= 0" and seed 0 pairs
         * with "== 0", each with an odd addend. Breaking any one of the three turns the guard
         * true.
         */
        init {
            val next = seed + 113
            state = next % 128
            // 1 + 113 = 114, which is even, so the division is skipped and state is 114.
            if (next % 2 != 0) {
                98 / 0
            }
        }
    }
    object StateSlot07 : I30900() {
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
    object StateSlot08 : I30900() {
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
    object StateSlot09 : I30900() {
        private var seed = 1
        private var state = 0

        init {
            val next = seed + 89
            state = next % 128
            if (next % 2 != 0) {
                90 / 0
            }
        }
    }
    object StateSlot10 : I30900() {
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
    object StateSlot11 : I30900() {
        private var seed = 1
        private var state = (seed + 51) % 128
    }
    object StateSlot12 : I30900() {
        private var seed = 0
        private var state = 1

        /**
         * 0 + 125 = 125, which is odd and below 128, so state is 125 and nothing is thrown.
         */
        init {
            val next = seed + 125
            state = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
        }
    }
    object StateSlot13 : I30900() {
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
    object StateSlot14 : I30900() {
        private var seed = 0
        /**
         * Seed 0 gives state 107. Seed is only read once, here, so changing it later leaves state
         * as it is.
         */
        private var state = (seed + 107) % 128
    }
    object StateSlot15 : I30900() {
        private var seed = 0
        private var state = 1

        init {
            val next = seed + 7
            state = next % 128
            if (next % 2 == 0) {
                82 / 0
            }
        }
    }
    object StateSlot16 : I30900() {
        private var seed = 1
        private var state = (seed + 17) % 128
    }
    object StateSlot26 : I30900() {
        private var seed = 1
        private var state = 0

        init {
            val next = seed + 5
            state = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }
    object StateSlot31 : I30900() {
        private var seed = 1
        /**
         * 1 + 115 = 116, still under 128, so state is 116.
         */
        private var state = (seed + 115) % 128
    }
    object StateSlot19 : I30900() {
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
    object StateSlot20 : I30900() {
        private var seed = 0
        private var state = 1

        init {
            val next = seed + 53
            state = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
        }
    }
    object StateSlot21 : I30900() {
        private var seed = 1
        private var state = (seed + 33) % 128
    }
    object StateSlot17 : I30900() {
        private var seed = 0
        private var state = 1

        init {
            val next = seed + 31
            state = next % 128
            if (next % 2 == 0) {
                65 / 0
            }
        }
    }
    object StateSlot23 : I30900() {
        private var seed = 0
        private var state = (seed + 15) % 128
    }
    object StateSlot18 : I30900() {
        private var seed = 1
        private var state = 0

        /**
         * 1 + 63 = 64, which is even. The guard stays false and state is 64.
         */
        init {
            val next = seed + 63
            state = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }
    object StateSlot22 : I30900() {
        private var seed = 1
        private var state = (seed + 61) % 128
    }
    object StateSlot24 : I30900() {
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
    object StateSlot27 : I30900() {
        private var seed = 0
        private var state = 1

        init {
            val next = seed + 27
            state = next % 128
            if (next % 2 == 0) {
                21 / 0
            }
        }
    }
    object StateSlot28 : I30900() {
        private var seed = 1
        private var state = 0

        init {
            val next = seed + 67
            state = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }
    object StateSlot29 : I30900() {
        private var seed = 1
        private var state = (seed + 55) % 128
    }
    object StateSlot30 : I30900() {
        private var seed = 1
        private var state = (seed + 15) % 128
    }
    object StateSlot25 : I30900() {
        private var seed = 0
        private var state = (seed + 11) % 128
    }
    object StateSlot32 : I30900() {
        private var seed = 0
        private var state = (seed + 103) % 128
    }
    object StateSlot33 : I30900() {
        private var seed = 0
        private var state = (seed + 49) % 128
    }
    object StateSlot34 : I30900() {
        private var seed = 0
        private var state = (seed + 21) % 128
    }
    object StateSlot35 : I30900() {
        private var seed = 0
        private var state = (seed + 25) % 128
    }
    object StateSlot36 : I30900() {
        private var seed = 1
        private var state = (seed + 89) % 128
    }
    object StateSlot37 : I30900() {
        private var seed = 0
        private var state = (seed + 39) % 128
    }
    object StateSlot38 : I30900() {
        private var seed = 0
        private var state = 1

        init {
            val next = seed + 25
            state = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
        }
    }
    object StateSlot39 : I30900() {
        private var seed = 1
        private var state = (seed + 97) % 128
    }
    object StateSlot40 : I30900() {
        private var seed = 0
        private var state = 1

        init {
            val next = seed + 105
            state = next % 128
            if (next % 2 == 0) {
                59 / 0
            }
        }
    }
    object StateSlot41 : I30900() {
        private var seed = 1
        private var state = 0

        init {
            val next = seed + 121
            state = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }
    object StateSlot42 : I30900() {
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
    object StateSlot43 : I30900() {
        private var seed = 1
        private var state = (seed + 91) % 128
    }
    object StateSlot44 : I30900() {
        private var seed = 0
        private var state = 1

        init {
            val next = seed + 59
            state = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
        }
    }
    object StateSlot45 : I30900() {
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
    object StateSlot46 : I30900() {
        private var seed = 0
        private var state = (seed + 103) % 128
    }
    object StateSlot47 : I30900() {
        private var seed = 0
        private var state = (seed + 99) % 128
    }
    object StateSlot48 : I30900() {
        private var seed = 1
        private var state = 0

        init {
            val next = seed + 97
            state = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }
    object StateSlot49 : I30900() {
        private var seed = 1
        private var state = (seed + 39) % 128
    }
    object StateSlot50 : I30900() {
        private var seed = 0
        private var state = (seed + 65) % 128
    }
    object StateSlot51 : I30900() {
        private var seed = 0
        private var state = (seed + 91) % 128
    }
    object StateSlot52 : I30900() {
        private var seed = 1
        private var state = (seed + 91) % 128
    }
    object StateSlot53 : I30900() {
        private var seed = 0
        private var state = 1

        init {
            val next = seed + 37
            state = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
        }
    }
    object StateSlot54 : I30900() {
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
    object StateSlot55 : I30900() {
        private var seed = 1
        private var state = 0

        /**
         * 1 + 69 = 70, which is even, so the division by zero is never reached and state is 70.
         */
        init {
            val next = seed + 69
            state = next % 128
            if (next % 2 != 0) {
                38 / 0
            }
        }
    }
    object StateSlot56 : I30900() {
        private var seed = 1
        private var state = 0

        init {
            val next = seed + 81
            state = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }
}
