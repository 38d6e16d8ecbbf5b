package com.zalmeza.android.fpjs_pro_internal

// Sealed set of singleton variants. Each object keeps two private counters that are set
// when the object loads; some loads also run a parity check on the sum that throws.
sealed class SlotRegistry {

    object ProbeSlot01 : SlotRegistry() {
        private var counter = 0

        private var seed = 1

        /**
         * This block runs once, when ProbeSlot01 is first accessed. Seed ends at 41, replacing its
         * starting 1.
         */
        init {
            // Every sum in this registry stays below 128; the largest is 126. So % 128 leaves each
            // value unchanged, and it only keeps the result within 0..127 if a non-negative
            // operand grows.
            seed = (counter + 41) % 128
        }
    }

    object StateSlot02 : SlotRegistry() {
        private var rotation = 1

        private var seed = 0

        init {
            val sum = rotation + 11
            seed = sum % 128
            // This check passes as written, because 1 + 11 = 12 is even. Changing the constant or
            // the starting rotation by one makes the sum odd. The object then fails on first
            // access with ExceptionInInitializerError, and every later access fails with
            // NoClassDefFoundError.
            if (sum % 2 != 0) throw NullPointerException()
        }
    }

    object ProbeSlot03 : SlotRegistry() {
        private var rotation = 0

        private var stride = 1

        init {
            stride = (rotation + 21) % 128
        }
    }

    object StateSlot04 : SlotRegistry() {
        private var cursor = 0

        private var counter = 1

        init {
            counter = (cursor + 1) % 128
        }
    }

    object ProbeSlot05 : SlotRegistry() {
        private var seed = 0

        private var rotation = 1

        init {
            val sum = seed + 49
            rotation = sum % 128
            // This check runs the other way: the sum must be odd. 0 + 49 = 49, so rotation becomes
            // 49 and nothing is thrown. Both exception types in this registry are thrown directly,
            // with no null value or division behind them.
            if (sum % 2 == 0) throw ArithmeticException("/ by zero")
        }
    }

    object ModeKey : SlotRegistry() {
        private var rotation = 1

        /**
         * Initializers run from top to bottom, so rotation already holds 1 here and stride becomes
         * 100.
         */
        private var stride = (rotation + 99) % 128
    }

    object ProbeSlot07 : SlotRegistry() {
        private var counter = 1

        private var cursor = 0

        init {
            val sum = counter + 5
            cursor = sum % 128
            // The sum 1 + 5 = 6 is even and passes; cursor becomes 6.
            if (sum % 2 != 0) throw NullPointerException()
        }
    }

    object ProbeSlot08 : SlotRegistry() {
        private var seed = 0

        private var stride = 1

        init {
            stride = (seed + 59) % 128
        }
    }

    object StringEntry6 : SlotRegistry() {
        private var counter = 0

        private var rotation = 1

        init {
            val sum = counter + 91
            rotation = sum % 128
            if (sum % 2 == 0) throw NullPointerException()
        }
    }

    object StringEntry9 : SlotRegistry() {
        private var cursor = 1

        private var rotation = (cursor + 25) % 128
    }

    object ProbeSlot11 : SlotRegistry() {
        private var counter = 0

        private var cursor = 1

        init {
            val sum = counter + 9
            cursor = sum % 128
            if (sum % 2 == 0) throw NullPointerException()
        }
    }

    object ProbeSlot12 : SlotRegistry() {
        private var cursor = 1

        private var seed = 0

        init {
            val sum = cursor + 99
            seed = sum % 128
            // The sum 1 + 99 = 100 is even, so the ArithmeticException branch is not taken.
            if (sum % 2 != 0) throw ArithmeticException("/ by zero")
        }
    }

    object ProbeSlot13 : SlotRegistry() {
        private var cursor = 0

        private var stride = 1

        init {
            val sum = cursor + 89
            stride = sum % 128
            if (sum % 2 == 0) throw NullPointerException()
        }
    }

    object ProbeSlot14 : SlotRegistry() {
        private var stride = 0

        private var rotation = 1

        init {
            rotation = (stride + 35) % 128
        }
    }

    object ProbeSlot15 : SlotRegistry() {
        private var counter = 0

        private var rotation = 1

        init {
            val sum = counter + 29
            rotation = sum % 128
            if (sum % 2 == 0) throw NullPointerException()
        }
    }

    object ProbeSlot16 : SlotRegistry() {
        private var cursor = 1

        /**
         * The sum 1 + 125 = 126 is the largest value any slot in this registry derives.
         */
        private var counter = (cursor + 125) % 128
    }

    object ProbeSlot17 : SlotRegistry() {
        private var seed = 0

        private var cursor = 1

        init {
            val sum = seed + 93
            cursor = sum % 128
            if (sum % 2 == 0) throw ArithmeticException("/ by zero")
        }
    }

    object ProbeSlot18 : SlotRegistry() {
        private var cursor = 0

        private var rotation = 1

        init {
            val sum = cursor + 121
            rotation = sum % 128
            if (sum % 2 == 0) throw ArithmeticException("/ by zero")
        }
    }

    object ProbeSlot19 : SlotRegistry() {
        private var rotation = 0

        private var counter = 1

        init {
            counter = (rotation + 95) % 128
        }
    }

    object StringEntry7 : SlotRegistry() {
        private var cursor = 0

        private var counter = 1

        init {
            val sum = cursor + 45
            counter = sum % 128
            if (sum % 2 == 0) throw ArithmeticException("/ by zero")
        }
    }

    object ProbeSlot21 : SlotRegistry() {
        private var cursor = 1

        private var rotation = 0

        init {
            val sum = cursor + 115
            rotation = sum % 128
            // The sum 1 + 115 = 116 is even. Starting cursor at 0 would give an odd sum and break
            // loading of this object.
            if (sum % 2 != 0) throw NullPointerException()
        }
    }

    object ProbeSlot22 : SlotRegistry() {
        private var cursor = 1

        private var seed = 0

        init {
            val sum = cursor + 91
            seed = sum % 128
            if (sum % 2 != 0) throw NullPointerException()
        }
    }

    object ProbeSlot23 : SlotRegistry() {
        private var cursor = 1

        private var stride = 0

        init {
            val sum = cursor + 105
            stride = sum % 128
            if (sum % 2 != 0) throw ArithmeticException("/ by zero")
        }
    }

    object ProbeSlot24 : SlotRegistry() {
        private var stride = 1

        private var rotation = (stride + 69) % 128
    }

    object ProbeSlot25 : SlotRegistry() {
        private var seed = 1

        private var counter = 0

        init {
            val sum = seed + 49
            counter = sum % 128
            // The sum 1 + 49 = 50 is even and passes; counter becomes 50.
            if (sum % 2 != 0) throw NullPointerException()
        }
    }

    object ProbeSlot26 : SlotRegistry() {
        private var rotation = 0

        private var cursor = 1

        init {
            val sum = rotation + 31
            cursor = sum % 128
            if (sum % 2 == 0) throw NullPointerException()
        }
    }

    object ProbeSlot27 : SlotRegistry() {
        private var rotation = 1

        private var cursor = 0

        init {
            val sum = rotation + 41
            cursor = sum % 128
            if (sum % 2 != 0) throw NullPointerException()
        }
    }

    object ProbeSlot28 : SlotRegistry() {
        private var stride = 0

        private var counter = 1

        init {
            val sum = stride + 123
            counter = sum % 128
            // The sum 0 + 123 = 123 is odd, as this check requires.
            if (sum % 2 == 0) throw ArithmeticException("/ by zero")
        }
    }

    object ProbeSlot29 : SlotRegistry() {
        private var counter = 1

        private var stride = (counter + 61) % 128
    }

    object ProbeSlot30 : SlotRegistry() {
        private var cursor = 1

        private var stride = (cursor + 61) % 128
    }

    object ProbeSlot31 : SlotRegistry() {
        private var stride = 1
        private var seed = (stride + 9) % 128
    }

    object ProbeSlot32 : SlotRegistry() {
        private var counter = 1

        private var stride = (counter + 13) % 128
    }

    object ProbeSlot33 : SlotRegistry() {
        private var rotation = 0

        private var seed = 1

        init {
            seed = (rotation + 75) % 128
        }
    }

    object ProbeSlot34 : SlotRegistry() {
        private var stride = 1

        private var rotation = 0

        init {
            val sum = stride + 123
            rotation = sum % 128
            // The sum 1 + 123 = 124 is even and passes. Starting stride at 0 would give 123 and
            // throw.
            if (sum % 2 != 0) throw ArithmeticException("/ by zero")
        }
    }

    object ProbeSlot35 : SlotRegistry() {
        private var counter = 0

        private var seed = 1

        init {
            val sum = counter + 59
            seed = sum % 128
            if (sum % 2 == 0) throw NullPointerException()
        }
    }

    object ProbeSlot36 : SlotRegistry() {
        private var counter = 1

        private var seed = 0

        init {
            val sum = counter + 29
            seed = sum % 128
            if (sum % 2 != 0) throw NullPointerException()
        }
    }

    object ProbeSlot37 : SlotRegistry() {
        private var seed = 1

        private var rotation = (seed + 73) % 128
    }

    object ProbeSlot38 : SlotRegistry() {
        private var cursor = 1

        private var seed = 0

        init {
            val sum = cursor + 121
            seed = sum % 128
            if (sum % 2 != 0) throw NullPointerException()
        }
    }

    object ProbeSlot39 : SlotRegistry() {
        private var counter = 0

        private var stride = 1

        init {
            stride = (counter + 27) % 128
        }
    }

    object ProbeSlot40 : SlotRegistry() {
        private var rotation = 1

        private var stride = 0

        init {
            val sum = rotation + 121
            stride = sum % 128
            if (sum % 2 != 0) throw ArithmeticException("/ by zero")
        }
    }

    object ProbeSlot41 : SlotRegistry() {
        private var rotation = 0

        private var seed = 1

        init {
            seed = (rotation + 25) % 128
        }
    }

    object ProbeSlot42 : SlotRegistry() {
        private var cursor = 1

        private var seed = 0

        init {
            val sum = cursor + 37
            seed = sum % 128
            if (sum % 2 != 0) throw NullPointerException()
        }
    }

    object ProbeSlot43 : SlotRegistry() {
        private var cursor = 1

        private var rotation = 0

        init {
            // Only cursor is reassigned here, from rotation: 0 + 93 = 93. Rotation keeps its
            // starting 0.
            cursor = (rotation + 93) % 128
        }
    }

    object ProbeSlot44 : SlotRegistry() {
        private var rotation = 0

        private var stride = 1

        init {
            stride = (rotation + 37) % 128
        }
    }

    object ProbeSlot45 : SlotRegistry() {
        private var cursor = 1

        private var seed = (cursor + 113) % 128
    }

    object ProbeSlot46 : SlotRegistry() {
        private var cursor = 0

        private var seed = 1

        init {
            val sum = seed + 69
            // The sum comes from seed, not from cursor's own starting value. 1 + 69 = 70 is even,
            // so the check passes and cursor becomes 70.
            cursor = sum % 128
            if (sum % 2 != 0) throw NullPointerException()
        }
    }

    object ProbeSlot47 : SlotRegistry() {
        private var counter = 1

        private var seed = (counter + 85) % 128
    }

    object ProbeSlot48 : SlotRegistry() {
        private var seed = 1

        private var cursor = 0

        init {
            val sum = seed + 33
            cursor = sum % 128
            if (sum % 2 != 0) throw ArithmeticException("/ by zero")
        }
    }

    object ProbeSlot49 : SlotRegistry() {
        private var seed = 0

        private var rotation = 1

        init {
            val sum = seed + 85
            rotation = sum % 128
            if (sum % 2 == 0) throw NullPointerException()
        }
    }

    object ProbeSlot50 : SlotRegistry() {
        private var stride = 1

        private var seed = (stride + 73) % 128
    }

    object ProbeSlot51 : SlotRegistry() {
        private var rotation = 1

        private var seed = 0

        init {
            val sum = rotation + 21
            seed = sum % 128
            if (sum % 2 != 0) throw NullPointerException()
        }
    }

    object ProbeSlot52 : SlotRegistry() {
        private var seed = 1

        private var rotation = 0

        init {
            val sum = seed + 103
            rotation = sum % 128
            if (sum % 2 != 0) throw ArithmeticException("/ by zero")
        }
    }

    object ProbeSlot53 : SlotRegistry() {
        private var counter = 1

        private var stride = (counter + 97) % 128
    }

    object ProbeSlot54 : SlotRegistry() {
        private var seed = 0

        private var counter = 1

        init {
            val sum = seed + 77
            counter = sum % 128
            if (sum % 2 == 0) throw NullPointerException()
        }
    }

    object ProbeSlot55 : SlotRegistry() {
        private var seed = 1

        private var stride = (seed + 5) % 128
    }

    object ProbeSlot56 : SlotRegistry() {
        private var cursor = 1

        private var stride = 0

        init {
            val sum = cursor + 19
            stride = sum % 128
            if (sum % 2 != 0) throw NullPointerException()
        }
    }

    object ProbeSlot57 : SlotRegistry() {
        private var stride = 1

        private var seed = (stride + 37) % 128
    }

    object ProbeSlot58 : SlotRegistry() {
        private var stride = 0

        private var counter = 1

        init {
            counter = (stride + 21) % 128
        }
    }

    object ProbeSlot59 : SlotRegistry() {
        private var rotation = 1

        private var stride = (rotation + 101) % 128
    }

    object ProbeSlot60 : SlotRegistry() {
        private var cursor = 0

        private var stride = 1

        init {
            val sum = cursor + 1
            stride = sum % 128
            // The sum 0 + 1 = 1 is odd, as this check requires. Stride ends at 1, the same value
            // it started with.
            if (sum % 2 == 0) throw NullPointerException()
        }
    }

    object ProbeSlot61 : SlotRegistry() {
        private var cursor = 0

        private var counter = 1

        init {
            counter = (cursor + 3) % 128
        }
    }

}
