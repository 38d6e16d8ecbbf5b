package com.zalmeza.android.fpjs_pro_internal

// Singleton states; each one mixes a pair of private counters when it is initialized.
internal sealed class SlotRegistry {

    /**
     * Each object is set up once, on first access, under the JVM class-initialization lock. Its
     * property initializers and init block run top to bottom, so alpha already holds its declared
     * value when init reads it.
     */
    public object StateSlot01 : SlotRegistry() {
        private var alpha: Int = 0
        private var beta: Int = 1
        init {
            // beta = (0 + 41) % 128 = 41. No sum in this class reaches 128, so the modulo never
            // changes a result and every beta stays in 0..127.
            beta = (alpha + 41) % 128
        }
    }

    public object StateSlot02 : SlotRegistry() {
        private var alpha: Int = 1
        private var beta: Int = 0
        init {
            val next = alpha + 11
            beta = next % 128
            // With alpha = 1, next = 12 is even, so init finishes with beta = 12. If a new alpha
            // or constant made next odd, the exception would escape the initializer. The JVM then
            // reports ExceptionInInitializerError on first access and NoClassDefFoundError on
            // every later access.
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    public object StateSlot03 : SlotRegistry() {
        private var alpha: Int = 0
        private var beta: Int = 1
        init {
            beta = (alpha + 21) % 128
        }
    }

    public object StateSlot04 : SlotRegistry() {
        private var alpha: Int = 0
        private var beta: Int = 1
        init {
            beta = (alpha + 1) % 128
        }
    }

    public object StateSlot05 : SlotRegistry() {
        private var alpha: Int = 0
        private var beta: Int = 1
        init {
            val next = alpha + 49
            beta = next % 128
            // Dividing by a literal zero compiles but throws ArithmeticException at run time. Here
            // next = 49 is odd, so the branch is skipped and beta = 49.
            if (next % 2 == 0) {
                val trap = 11 / 0
            }
        }
    }

    public object Falcon : SlotRegistry() {
        private var alpha: Int = 1
        private var beta: Int = 0
        init {
            val next = alpha + 9
            beta = next % 128
            // In guards of this shape the parity test is the inverse of next's parity. Here next =
            // 1 + 9 = 10 is even, so no ArithmeticException is thrown and beta = 10.
            if (next % 2 != 0) {
                val trap = 49 / 0
            }
        }
    }

    public object Granite : SlotRegistry() {
        private var alpha: Int = 1
        private var beta: Int = 0
        init {
            val next = alpha + 5
            beta = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    public object Harbor2 : SlotRegistry() {
        private var alpha: Int = 1
        private var beta: Int = 0
        init {
            val next = alpha + 27
            beta = next % 128
            if (next % 2 != 0) {
                val trap = 73 / 0
            }
        }
    }

    public object Isthmus : SlotRegistry() {
        private var alpha: Int = 0
        private var beta: Int = 1
        init {
            val next = alpha + 97
            beta = next % 128
            // Here next = 97 is odd, so the even test fails and beta = 97.
            if (next % 2 == 0) {
                val trap = 74 / 0
            }
        }
    }

    public object Juniper2 : SlotRegistry() {
        private var alpha: Int = 1
        private var beta: Int = 0
        init {
            val next = alpha + 115
            beta = next % 128
            // Here next = 1 + 115 = 116 is even, so init completes with beta = 116.
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    public object Kestrel2 : SlotRegistry() {
        private var alpha: Int = 0
        private var beta: Int = 1
        init {
            beta = (alpha + 39) % 128
        }
    }

    public object Lantern : SlotRegistry() {
        private var alpha: Int = 0
        private var beta: Int = 1
        init {
            // beta = (0 + 123) % 128 = 123. This is the largest sum in the class, and it still
            // needs no wrap.
            beta = (alpha + 123) % 128
        }
    }

    public object Meadow : SlotRegistry() {
        private var alpha: Int = 0
        private var beta: Int = 1
        init {
            val next = alpha + 121
            beta = next % 128
            // Here next = 121 is odd, so beta = 121 and nothing is thrown.
            if (next % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    public object Nectar2 : SlotRegistry() {
        private var alpha: Int = 0
        private var beta: Int = 1
        init {
            val next = alpha + 43
            beta = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    public object Orchard : SlotRegistry() {
        private var alpha: Int = 1
        private var beta: Int = 0
        init {
            val next = alpha + 49
            beta = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    public object Pillar : SlotRegistry() {
        private var alpha: Int = 1
        private var beta: Int = 0
        init {
            val next = alpha + 5
            beta = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    public object Quarry : SlotRegistry() {
        private var alpha: Int = 1
        /**
         * This initializer reads alpha, so alpha must stay declared above beta. Here beta = (1 +
         * 85) % 128 = 86.
         */
        private var beta: Int = (alpha + 85) % 128
    }

    public object Rampart : SlotRegistry() {
        private var alpha: Int = 1
        private var beta: Int = 0
        init {
            val next = alpha + 71
            beta = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    public object Summit : SlotRegistry() {
        private var alpha: Int = 0
        private var beta: Int = 1
        init {
            beta = (alpha + 27) % 128
        }
    }

    public object Tundra : SlotRegistry() {
        private var alpha: Int = 0
        private var beta: Int = 1
        init {
            beta = (alpha + 33) % 128
        }
    }

    public object Upland : SlotRegistry() {
        private var alpha: Int = 0
        private var beta: Int = 1
        init {
            val next = alpha + 31
            beta = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    public object Valley : SlotRegistry() {
        private var alpha: Int = 1
        /**
         * beta = (1 + 49) % 128 = 50, computed from alpha at declaration time.
         */
        private var beta: Int = (alpha + 49) % 128
    }

    public object Willow2 : SlotRegistry() {
        private var alpha: Int = 0
        private var beta: Int = 1
        init {
            val next = alpha + 67
            beta = next % 128
            if (next % 2 == 0) {
                val trap = 31 / 0
            }
        }
    }

    public object Yarrow2 : SlotRegistry() {
        private var alpha: Int = 1
        private var beta: Int = (alpha + 89) % 128
    }

    public object Zephyr2 : SlotRegistry() {
        private var alpha: Int = 1
        private var beta: Int = (alpha + 41) % 128
    }

    public object Alder2 : SlotRegistry() {
        private var alpha: Int = 1
        private var beta: Int = (alpha + 73) % 128
    }

    public object Birch : SlotRegistry() {
        private var alpha: Int = 1
        private var beta: Int = 0
        init {
            val next = alpha + 33
            beta = next % 128
            if (next % 2 != 0) {
                val trap = 49 / 0
            }
        }
    }

    public object Cedar : SlotRegistry() {
        private var alpha: Int = 0
        private var beta: Int = 1
        init {
            beta = (alpha + 45) % 128
        }
    }

    public object Dogwood : SlotRegistry() {
        private var alpha: Int = 0
        private var beta: Int = 1
        init {
            val next = alpha + 85
            beta = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    public object Elm2 : SlotRegistry() {
        private var alpha: Int = 1
        private var beta: Int = 0
        init {
            val next = alpha + 29
            beta = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    public object Fern2 : SlotRegistry() {
        private var alpha: Int = 1
        private var beta: Int = 0
        init {
            val next = alpha + 77
            beta = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    public object Gorse2 : SlotRegistry() {
        private var alpha: Int = 1
        private var beta: Int = 0
        init {
            val next = alpha + 71
            beta = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    public object Hazel2 : SlotRegistry() {
        private var alpha: Int = 0
        private var beta: Int = 1
        init {
            val next = alpha + 113
            beta = next % 128
            // Here next = 113 is odd, so the division by zero is skipped and beta = 113.
            if (next % 2 == 0) {
                val trap = 94 / 0
            }
        }
    }

    public object Ivy2 : SlotRegistry() {
        private var alpha: Int = 1
        private var beta: Int = 0
        init {
            val next = alpha + 27
            beta = next % 128
            if (next % 2 != 0) {
                val trap = 65 / 0
            }
        }
    }

    public object Jasmine : SlotRegistry() {
        private var alpha: Int = 1
        private var beta: Int = 0
        init {
            val next = alpha + 117
            beta = next % 128
            // Here next = 118 is the largest sum among the guarded objects. It is still below 128
            // and even, so beta = 118.
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    public object Kelp2 : SlotRegistry() {
        private var alpha: Int = 1
        private var beta: Int = 0
        init {
            val next = alpha + 99
            beta = next % 128
            if (next % 2 != 0) {
                val trap = 76 / 0
            }
        }
    }

    public object Laurel : SlotRegistry() {
        private var alpha: Int = 0
        private var beta: Int = 1
        init {
            val next = alpha + 65
            beta = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    public object Maple2 : SlotRegistry() {
        private var alpha: Int = 1
        private var beta: Int = (alpha + 71) % 128
    }

    public object Nettle : SlotRegistry() {
        private var alpha: Int = 0
        private var beta: Int = 1
        init {
            val next = alpha + 1
            beta = next % 128
            // Here next = 0 + 1 = 1 is odd, so beta = 1 and the guard stays false.
            if (next % 2 == 0) {
                val trap = 41 / 0
            }
        }
    }

    public object Oak2 : SlotRegistry() {
        private var alpha: Int = 0
        private var beta: Int = 1
        init {
            val next = alpha + 9
            beta = next % 128
            if (next % 2 == 0) {
                val trap = 37 / 0
            }
        }
    }

    public object Pine2 : SlotRegistry() {
        private var alpha: Int = 0
        private var beta: Int = 1
        init {
            beta = (alpha + 65) % 128
        }
    }

    public object Quince : SlotRegistry() {
        private var alpha: Int = 1
        private var beta: Int = (alpha + 81) % 128
    }

    public object Rowan2 : SlotRegistry() {
        private var alpha: Int = 0
        private var beta: Int = 1
        init {
            val next = alpha + 85
            beta = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    public object Sorrel2 : SlotRegistry() {
        private var alpha: Int = 0
        private var beta: Int = 1
        init {
            val next = alpha + 85
            beta = next % 128
            if (next % 2 == 0) {
                val trap = 90 / 0
            }
        }
    }

    public object Thistle2 : SlotRegistry() {
        private var alpha: Int = 1
        private var beta: Int = 0
        init {
            val next = alpha + 21
            beta = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    public object Umber2 : SlotRegistry() {
        private var alpha: Int = 1
        private var beta: Int = 0
        init {
            val next = alpha + 51
            beta = next % 128
            if (next % 2 != 0) {
                val trap = 83 / 0
            }
        }
    }

    public object Vetch2 : SlotRegistry() {
        private var alpha: Int = 0
        private var beta: Int = 1
        init {
            beta = (alpha + 21) % 128
        }
    }

    public object Wattle : SlotRegistry() {
        private var alpha: Int = 0
        private var beta: Int = 1
        init {
            val next = alpha + 15
            beta = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    public object Xylem : SlotRegistry() {
        private var alpha: Int = 0
        private var beta: Int = 1
        init {
            beta = (alpha + 63) % 128
        }
    }

    public object Yew2 : SlotRegistry() {
        private var alpha: Int = 1
        private var beta: Int = (alpha + 17) % 128
    }

    public object Zinnia2 : SlotRegistry() {
        private var alpha: Int = 0
        private var beta: Int = 1
        init {
            val next = alpha + 63
            beta = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    public object Acacia2 : SlotRegistry() {
        private var alpha: Int = 1
        private var beta: Int = 0
        init {
            val next = alpha + 3
            beta = next % 128
            // Here next = 1 + 3 = 4 is even, so the odd test fails and beta = 4.
            if (next % 2 != 0) {
                val trap = 74 / 0
            }
        }
    }

    public object Balsa : SlotRegistry() {
        private var alpha: Int = 0
        private var beta: Int = 1
        init {
            val next = alpha + 63
            beta = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    public object Clover2 : SlotRegistry() {
        private var alpha: Int = 0
        private var beta: Int = 1
        init {
            beta = (alpha + 119) % 128
        }
    }

    public object Daisy2 : SlotRegistry() {
        private var alpha: Int = 1
        private var beta: Int = 0
        init {
            val next = alpha + 61
            beta = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    public object Echo : SlotRegistry() {
        private var alpha: Int = 0
        private var beta: Int = 1
        init {
            beta = (alpha + 23) % 128
        }
    }

    public object Fennel2 : SlotRegistry() {
        private var alpha: Int = 1
        private var beta: Int = (alpha + 23) % 128
    }

    public object Garnet2 : SlotRegistry() {
        private var alpha: Int = 1
        private var beta: Int = 0
        init {
            val next = alpha + 35
            beta = next % 128
            if (next % 2 != 0) {
                val trap = 40 / 0
            }
        }
    }

    public object Hyacinth : SlotRegistry() {
        private var alpha: Int = 1
        private var beta: Int = 0
        init {
            val next = alpha + 19
            beta = next % 128
            // Here next = 1 + 19 = 20 is even. Any edit that changes alpha or the constant by an
            // odd amount flips the test, and Hyacinth then fails to initialize.
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }
}
