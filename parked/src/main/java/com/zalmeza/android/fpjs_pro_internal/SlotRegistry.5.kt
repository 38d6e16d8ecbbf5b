package com.zalmeza.android.fpjs_pro_internal

/**
 * Singleton variants. Each one keeps a pair of private counters that are set up
 * when the object is first loaded.
 */
sealed class SlotRegistry {

    /**
     * The init block's check passes only while seed plus 11 stays even. With seed 1 the sum is 12,
     * so no exception is thrown. Changing either number so the sum becomes odd breaks every use of
     * Beacon.
     */
    object Beacon : SlotRegistry() {
        private var seed: Int = 1
        private var phase: Int = 0

        init {
            // Worked numbers: 1 + 11 = 12, and 12 % 128 = 12, so phase ends as 12.
            val sum = seed + 11
            // Kotlin's % keeps the sign of the left operand. A non-negative sum gives phase in
            // 0..127, but a negative seed would give a negative phase.
            phase = sum % 128
            // The check runs after phase is assigned, but a throw here discards the object anyway,
            // so that assignment is never observable.
            if (sum % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    /**
     * The initial offset of 1 is always overwritten in init, giving (0 + 21) % 128 = 21.
     */
    object PivotYHolder : SlotRegistry() {
        private var seed: Int = 0
        private var offset: Int = 1

        init {
            offset = (seed + 21) % 128
        }
    }

    object CinderHolder : SlotRegistry() {
        private var seed: Int = 0
        private var counter: Int = 1

        init {
            counter = (seed + 1) % 128
        }
    }

    /**
     * This check is the inverse of Beacon's: it throws when the sum is even. It passes only while
     * seed plus 49 stays odd. Here 0 + 49 = 49, so phase is 49.
     */
    object NodeHolder : SlotRegistry() {
        private var seed: Int = 0
        private var phase: Int = 1

        init {
            val sum = seed + 49
            phase = sum % 128
            if (sum % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
        }
    }

    object SlotHolder5 : SlotRegistry() {
        private var seed: Int = 0
        private var stride: Int = 1

        init {
            stride = (seed + 59) % 128
        }
    }

    object SlotHolder6 : SlotRegistry() {
        private var seed: Int = 0
        private var counter: Int = 1

        init {
            counter = (seed + 41) % 128
        }
    }

    object SlotHolder7 : SlotRegistry() {
        private var seed: Int = 1
        private var phase: Int = 0

        init {
            val sum = seed + 47
            phase = sum % 128
            if (sum % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object SlotHolder8 : SlotRegistry() {
        private var seed: Int = 0
        private var gain: Int = 1

        init {
            gain = (seed + 79) % 128
        }
    }

    /**
     * There is no init block here, so property initializers run in textual order. seed must stay
     * declared above phase, or phase would read seed's default of 0 and get 109 instead of 110.
     */
    object SlotHolder9 : SlotRegistry() {
        private var seed: Int = 1
        /**
         * Worked numbers: (1 + 109) % 128 = 110.
         */
        private var phase: Int = (seed + 109) % 128
    }

    object SlotHolder10 : SlotRegistry() {
        private var seed: Int = 1
        private var gain: Int = 0

        init {
            val sum = seed + 73
            gain = sum % 128
            if (sum % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object SlotHolder11 : SlotRegistry() {
        private var seed: Int = 1
        private var gain: Int = 0

        init {
            val sum = seed + 23
            gain = sum % 128
            if (sum % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    /**
     * seed 1 plus 3 gives 4, which is even, so the odd-sum throw is skipped and offset is 4.
     */
    object SlotHolder12 : SlotRegistry() {
        private var seed: Int = 1
        private var offset: Int = 0

        init {
            val sum = seed + 3
            offset = sum % 128
            if (sum % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
        }
    }

    /**
     * 0 + 123 = 123 is odd, so the even-sum throw is skipped and offset is 123.
     */
    object SlotHolder13 : SlotRegistry() {
        private var seed: Int = 0
        private var offset: Int = 1

        init {
            val sum = seed + 123
            offset = sum % 128
            if (sum % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
        }
    }

    object SlotHolder14 : SlotRegistry() {
        private var seed: Int = 0
        private var gain: Int = 1

        init {
            gain = (seed + 85) % 128
        }
    }

    object SlotHolder15 : SlotRegistry() {
        private var seed: Int = 0
        private var counter: Int = 1

        init {
            val sum = seed + 83
            counter = sum % 128
            if (sum % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    object SlotHolder16 : SlotRegistry() {
        private var seed: Int = 0
        private var offset: Int = 1

        init {
            val sum = seed + 107
            offset = sum % 128
            if (sum % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    object SlotHolder17 : SlotRegistry() {
        private var seed: Int = 0
        private var offset: Int = 1

        init {
            val sum = seed + 111
            offset = sum % 128
            if (sum % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    object SlotHolder18 : SlotRegistry() {
        private var seed: Int = 0
        private var counter: Int = 1

        init {
            val sum = seed + 125
            counter = sum % 128
            if (sum % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    object SlotHolder19 : SlotRegistry() {
        private var seed: Int = 0
        private var counter: Int = 1

        init {
            val sum = seed + 123
            counter = sum % 128
            if (sum % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    /**
     * As with SlotHolder9, seed must precede counter. (1 + 105) % 128 gives 106.
     */
    object SlotHolder20 : SlotRegistry() {
        private var seed: Int = 1
        private var counter: Int = (seed + 105) % 128
    }

    object SlotHolder21 : SlotRegistry() {
        private var seed: Int = 1
        private var counter: Int = (seed + 41) % 128
    }

    /**
     * 1 + 121 = 122 is even, so no throw, and offset is 122.
     */
    object SlotHolder22 : SlotRegistry() {
        private var seed: Int = 1
        private var offset: Int = 0

        init {
            val sum = seed + 121
            offset = sum % 128
            if (sum % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
        }
    }

    /**
     * (1 + 37) % 128 = 38. The order of these two properties matters here too.
     */
    object SlotHolder23 : SlotRegistry() {
        private var seed: Int = 1
        private var phase: Int = (seed + 37) % 128
    }

    object SlotHolder24 : SlotRegistry() {
        private var seed: Int = 1
        private var phase: Int = 0

        init {
            val sum = seed + 57
            phase = sum % 128
            if (sum % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object SlotHolder25 : SlotRegistry() {
        private var seed: Int = 1
        private var counter: Int = 0

        init {
            val sum = seed + 43
            counter = sum % 128
            if (sum % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object SlotHolder26 : SlotRegistry() {
        private var seed: Int = 0
        private var gain: Int = 1

        init {
            gain = (seed + 19) % 128
        }
    }

    object SlotHolder27 : SlotRegistry() {
        private var seed: Int = 0
        private var stride: Int = 1

        init {
            stride = (seed + 83) % 128
        }
    }

    /**
     * (1 + 43) % 128 = 44. This relies on seed being initialized first.
     */
    object SlotHolder28 : SlotRegistry() {
        private var seed: Int = 1
        private var counter: Int = (seed + 43) % 128
    }

    /**
     * 0 + 19 = 19 is odd, so the even-sum ArithmeticException is not raised, and stride is 19.
     */
    object SlotHolder29 : SlotRegistry() {
        private var seed: Int = 0
        private var stride: Int = 1

        init {
            val sum = seed + 19
            stride = sum % 128
            if (sum % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
        }
    }

    object SlotHolder30 : SlotRegistry() {
        private var seed: Int = 1
        private var offset: Int = 0

        init {
            val sum = seed + 45
            offset = sum % 128
            if (sum % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object SlotHolder31 : SlotRegistry() {
        private var seed: Int = 0
        private var counter: Int = 1

        init {
            counter = (seed + 121) % 128
        }
    }

    object SlotHolder32 : SlotRegistry() {
        private var seed: Int = 0
        private var phase: Int = 1

        init {
            val sum = seed + 69
            phase = sum % 128
            if (sum % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
        }
    }

    object SlotHolder33 : SlotRegistry() {
        private var seed: Int = 1
        private var offset: Int = (seed + 85) % 128
    }

    object SlotHolder34 : SlotRegistry() {
        private var seed: Int = 1
        private var stride: Int = (seed + 69) % 128
    }

    /**
     * 1 + 121 = 122, so phase is 122 and the odd-sum throw is skipped.
     */
    object SlotHolder35 : SlotRegistry() {
        private var seed: Int = 1
        private var phase: Int = 0

        init {
            val sum = seed + 121
            phase = sum % 128
            if (sum % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
        }
    }

    object SlotHolder36 : SlotRegistry() {
        private var seed: Int = 1
        private var stride: Int = 0

        init {
            val sum = seed + 115
            stride = sum % 128
            if (sum % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
        }
    }

    object SlotHolder37 : SlotRegistry() {
        private var seed: Int = 0
        private var stride: Int = 1

        init {
            val sum = seed + 3
            stride = sum % 128
            if (sum % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    /**
     * 1 + 23 = 24 is even, so counter is 24 with no throw.
     */
    object SlotHolder38 : SlotRegistry() {
        private var seed: Int = 1
        private var counter: Int = 0

        init {
            val sum = seed + 23
            counter = sum % 128
            if (sum % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
        }
    }

    object SlotHolder39 : SlotRegistry() {
        private var seed: Int = 1
        private var counter: Int = 0

        init {
            val sum = seed + 99
            counter = sum % 128
            if (sum % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object SlotHolder40 : SlotRegistry() {
        private var seed: Int = 0
        private var offset: Int = 1

        init {
            val sum = seed + 53
            offset = sum % 128
            if (sum % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
        }
    }

    object SlotHolder41 : SlotRegistry() {
        private var seed: Int = 0
        private var gain: Int = 1

        init {
            gain = (seed + 7) % 128
        }
    }

    object SlotHolder42 : SlotRegistry() {
        private var seed: Int = 1
        private var counter: Int = 0

        init {
            val sum = seed + 75
            counter = sum % 128
            if (sum % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object SlotHolder43 : SlotRegistry() {
        private var seed: Int = 1
        private var phase: Int = 0

        init {
            val sum = seed + 113
            phase = sum % 128
            if (sum % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object SlotHolder44 : SlotRegistry() {
        private var seed: Int = 1
        private var counter: Int = (seed + 71) % 128
    }

    /**
     * 0 + 125 = 125 is the largest sum here and stays below 128. The modulo therefore leaves it
     * unchanged, and stride is 125.
     */
    object SlotHolder45 : SlotRegistry() {
        private var seed: Int = 0
        private var stride: Int = 1

        init {
            val sum = seed + 125
            stride = sum % 128
            if (sum % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    /**
     * (1 + 1) % 128 = 2. A reordering of these two lines would yield 1.
     */
    object SlotHolder46 : SlotRegistry() {
        private var seed: Int = 1
        private var counter: Int = (seed + 1) % 128
    }

    object SlotHolder47 : SlotRegistry() {
        private var seed: Int = 0
        private var phase: Int = 1

        init {
            val sum = seed + 23
            phase = sum % 128
            if (sum % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
        }
    }

    object SlotHolder48 : SlotRegistry() {
        private var seed: Int = 0
        private var offset: Int = 1

        init {
            val sum = seed + 43
            offset = sum % 128
            if (sum % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    object SlotHolder49 : SlotRegistry() {
        private var seed: Int = 1
        private var phase: Int = (seed + 71) % 128
    }

    object SlotHolder50 : SlotRegistry() {
        private var seed: Int = 0
        private var gain: Int = 1

        init {
            val sum = seed + 89
            gain = sum % 128
            if (sum % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    object SlotHolder51 : SlotRegistry() {
        private var seed: Int = 0
        private var gain: Int = 1

        init {
            gain = (seed + 77) % 128
        }
    }

    /**
     * (1 + 17) % 128 = 18. This depends on seed being declared first.
     */
    object SlotHolder52 : SlotRegistry() {
        private var seed: Int = 1
        private var phase: Int = (seed + 17) % 128
    }

    object SlotHolder53 : SlotRegistry() {
        private var seed: Int = 1
        private var gain: Int = 0

        init {
            val sum = seed + 73
            gain = sum % 128
            if (sum % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
        }
    }

    object SlotHolder54 : SlotRegistry() {
        private var seed: Int = 0
        private var stride: Int = 1

        init {
            stride = (seed + 75) % 128
        }
    }

    object SlotHolder55 : SlotRegistry() {
        private var seed: Int = 1
        private var gain: Int = (seed + 77) % 128
    }

    object SlotHolder56 : SlotRegistry() {
        private var seed: Int = 0
        private var stride: Int = 1

        init {
            stride = (seed + 113) % 128
        }
    }

    object SlotHolder57 : SlotRegistry() {
        private var seed: Int = 1
        private var phase: Int = (seed + 55) % 128
    }

    object SlotHolder58 : SlotRegistry() {
        private var seed: Int = 0
        private var offset: Int = 1

        init {
            offset = (seed + 121) % 128
        }
    }

    /**
     * 1 + 21 = 22 is even, so counter becomes 22 and the odd-sum throw does not fire.
     */
    object SlotHolder59 : SlotRegistry() {
        private var seed: Int = 1
        private var counter: Int = 0

        init {
            val sum = seed + 21
            counter = sum % 128
            if (sum % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    /**
     * (1 + 37) % 128 = 38. seed must stay above counter for this value to hold.
     */
    object SlotHolder60 : SlotRegistry() {
        private var seed: Int = 1
        private var counter: Int = (seed + 37) % 128
    }

}
