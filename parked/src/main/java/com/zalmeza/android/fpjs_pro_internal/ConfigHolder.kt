package com.zalmeza.android.fpjs_pro_internal

// Part 3 of the ConfigHolder class. It shows the singleton cases and the companion that
// reads the shared ByteCipher and samples free memory.
// Declared in another part and used here:
//   fun byteCipherLazy(): Lazy<*>
//
// Each case keeps two counters that only feed opaque branch checks in its initializer.
sealed class ConfigHolder {

    object ScreenKey : ConfigHolder() {
        private var base = 0
        private var state = 1

        init {
            state = (base + 41) % 128
        }
    }

    /**
     * Each case's initializer runs once, on first access. If it throws, that access fails with
     * ExceptionInInitializerError and every later access fails with NoClassDefFoundError, so the
     * starting values must keep each guard false. Here 1 + 11 = 12, which is even, so no exception
     * is thrown.
     */
    object LocaleKey : ConfigHolder() {
        private var base = 1
        private var state = 0

        init {
            val next = base + 11
            state = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object CinderHolder : ConfigHolder() {
        private var base = 0
        private var state = 1

        init {
            state = (base + 21) % 128
        }
    }

    object Beacon : ConfigHolder() {
        private var base = 0
        private var state = 1

        init {
            state = (base + 1) % 128
        }
    }

    /**
     * The guard here is the other way round: it divides by zero (ArithmeticException) only when
     * `next` is even. 0 + 49 = 49 is odd, so it is skipped. Changing the parity of `base` or of
     * the offset would make this object fail on first use.
     */
    object LoaderRegistry : ConfigHolder() {
        private var base = 0
        private var state = 1

        init {
            val next = base + 49
            state = next % 128
            if (next % 2 == 0) {
                11 / 0
            }
        }
    }

    object CompoundProvider : ConfigHolder() {
        private var base = 0
        private var state = 1

        init {
            state = (base + 123) % 128
        }
    }

    /**
     * `state` reads `base` while the object is being built, so `base` must stay declared above it.
     * The result is (1 + 113) % 128 = 114.
     */
    object CorderEntry : ConfigHolder() {
        private var base = 1
        private var state = (base + 113) % 128
    }

    object ObservationGate : ConfigHolder() {
        private var base = 0
        private var state = 1

        init {
            val next = base + 125
            state = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    object BinderResolver : ConfigHolder() {
        private var base = 0
        private var state = 1

        init {
            state = (base + 59) % 128
        }
    }

    object ChannelHandler : ConfigHolder() {
        private var base = 0
        private var state = 1

        init {
            state = (base + 47) % 128
        }
    }

    object StatementValue : ConfigHolder() {
        private var base = 1
        private var state = 0

        init {
            val next = base + 23
            state = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object ScopeResolver : ConfigHolder() {
        private var base = 1
        private var state = 0

        init {
            val next = base + 73
            state = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object RegExEntry : ConfigHolder() {
        private var base = 0
        private var state = 1

        init {
            state = (base + 27) % 128
        }
    }

    object MultiValue : ConfigHolder() {
        private var base = 1
        private var state = 0

        init {
            val next = base + 89
            state = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object BridgeKey : ConfigHolder() {
        private var base = 0
        private var state = 1

        init {
            state = (base + 97) % 128
        }
    }

    object SourceEntry : ConfigHolder() {
        private var base = 1
        private var state = (base + 37) % 128
    }

    object ThreadHolder : ConfigHolder() {
        private var base = 0
        private var state = 1

        init {
            state = (base + 33) % 128
        }
    }

    object NullKey : ConfigHolder() {
        private var base = 0
        private var state = 1

        init {
            val next = base + 65
            state = next % 128
            if (next % 2 == 0) {
                16 / 0
            }
        }
    }

    object ToneEntry : ConfigHolder() {
        private var base = 0
        private var state = 1

        init {
            state = (base + 85) % 128
        }
    }

    object BundleEntry : ConfigHolder() {
        private var base = 1
        private var state = (base + 21) % 128
    }

    object VisibilityFilter : ConfigHolder() {
        private var base = 0
        private var state = 1

        init {
            state = (base + 103) % 128
        }
    }

    object LoaderEntry : ConfigHolder() {
        private var base = 0
        private var state = 1

        init {
            val next = base + 5
            state = next % 128
            if (next % 2 == 0) {
                4 / 0
            }
        }
    }

    object KeyValue : ConfigHolder() {
        private var base = 1
        private var state = 0

        init {
            val next = base + 97
            state = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object BoundHandler : ConfigHolder() {
        private var base = 1
        private var state = (base + 25) % 128
    }

    object ServiceHandler : ConfigHolder() {
        private var base = 1
        private var state = 0

        init {
            val next = base + 103
            state = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object SessionKey : ConfigHolder() {
        private var base = 1
        private var state = (base + 91) % 128
    }

    object LifecycleManager : ConfigHolder() {
        private var base = 0
        private var state = 1

        init {
            state = (base + 111) % 128
        }
    }

    object NameEntry : ConfigHolder() {
        private var base = 1
        private var state = (base + 89) % 128
    }

    object CipherHolder : ConfigHolder() {
        private var base = 1
        private var state = (base + 105) % 128
    }

    object CollectionKey : ConfigHolder() {
        private var base = 0
        private var state = 1

        init {
            val next = base + 53
            state = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    object CompatValue : ConfigHolder() {
        private var base = 0
        private var state = 1

        init {
            val next = base + 33
            state = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    /**
     * 1 + 125 = 126 is even, so the division by zero is skipped.
     */
    object ValueKey : ConfigHolder() {
        private var base = 1
        private var state = 0

        init {
            val next = base + 125
            state = next % 128
            if (next % 2 != 0) {
                86 / 0
            }
        }
    }

    object ThemeProvider : ConfigHolder() {
        private var base = 0
        private var state = 1

        init {
            state = (base + 41) % 128
        }
    }

    object CallEntry : ConfigHolder() {
        private var base = 1
        private var state = (base + 109) % 128
    }

    object GlobalProvider : ConfigHolder() {
        private var base = 0
        private var state = 1

        init {
            val next = base + 35
            state = next % 128
            if (next % 2 == 0) {
                72 / 0
            }
        }
    }

    object LookupValue : ConfigHolder() {
        private var base = 0
        private var state = 1

        init {
            state = (base + 33) % 128
        }
    }

    object RuntimeProvider : ConfigHolder() {
        private var base = 1
        private var state = (base + 73) % 128
    }

    object TypeProvider : ConfigHolder() {
        private var base = 1
        private var state = (base + 85) % 128
    }

    object AnchorEntry : ConfigHolder() {
        private var base = 0
        private var state = 1

        init {
            state = (base + 119) % 128
        }
    }

    object Evaluator : ConfigHolder() {
        private var base = 1
        private var state = (base + 63) % 128
    }

    object Mirror : ConfigHolder() {
        private var base = 0
        private var state = 1

        init {
            val next = base + 99
            state = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    object GroupKey : ConfigHolder() {
        private var base = 1
        private var state = (base + 81) % 128
    }

    object EngineKey : ConfigHolder() {
        private var base = 0
        private var state = 1

        init {
            val next = base + 19
            state = next % 128
            if (next % 2 == 0) {
                70 / 0
            }
        }
    }

    object BridgeValue : ConfigHolder() {
        private var base = 0
        private var state = 1

        init {
            val next = base + 89
            state = next % 128
            if (next % 2 == 0) {
                70 / 0
            }
        }
    }

    object SchemaKey : ConfigHolder() {
        private var base = 0
        private var state = 1

        init {
            state = (base + 93) % 128
        }
    }

    object LoaderKey : ConfigHolder() {
        private var base = 1
        private var state = (base + 75) % 128
    }

    companion object {
        private var opaqueCounter = 0
        var callCount = 0
        var cachedFreeMemory = 0
        private var opaqueSeed = 1

        /**
         * This holds as long as `opaqueSeed` is odd on entry. Then `opaqueCounter` is set even, so
         * every guard below sees an odd sum and none of them throws. On the first call 1 + 99 =
         * 100, so the counter becomes 100. The sums below are then 209, 215 and 219.
         */
        fun currentByteCipher(): ByteCipher {
            val first = opaqueSeed + 99
            opaqueCounter = first % 128
            if (first % 2 != 0) {
                resolveByteCipher()
                throw NullPointerException()
            }
            val cipher = resolveByteCipher()
            // The last value written to `opaqueSeed` is (even + 119) % 128, which is odd, so the
            // next call starts valid again. For example, 219 % 128 = 91, and 91 + 99 = 190 is
            // even.
            val second = opaqueCounter + 119
            opaqueSeed = second % 128
            if (second % 2 == 0) {
                throw NullPointerException()
            }
            return cipher
        }

        // Refreshes the cached free-memory reading once every 6147405 calls.
        fun sampleFreeMemory(): Int {
            // `callCount` starts at 0, so the very first call takes a fresh reading. Before that,
            // `cachedFreeMemory` holds 0.
            val calls = callCount
            val remainder = calls % 6147405
            // After Int.MAX_VALUE calls the counter wraps to negative. Negative multiples of
            // 6147405 then also give a remainder of 0 and trigger a refresh.
            callCount = calls + 1
            if (remainder != 0) {
                return cachedFreeMemory
            }
            // Long.toInt keeps only the low 32 bits. A heap with more than Int.MAX_VALUE bytes
            // free can therefore read as negative: for example, 3221225472 becomes -1073741824.
            cachedFreeMemory = Runtime.getRuntime().freeMemory().toInt()
            return cachedFreeMemory
        }

        /**
         * The JVM method name stays setPivotYN16904 even if the Kotlin name changes.
         */
        @JvmName(name = "setPivotYN16904")
        private fun resolveByteCipher(): ByteCipher {
            // This reads the `opaqueCounter` that the caller has just made even. 109 and 115 are
            // odd, so both sums are odd and neither branch throws. The values written to
            // `opaqueSeed` here are overwritten by the caller afterwards.
            val first = opaqueCounter + 109
            opaqueSeed = first % 128
            if (first % 2 == 0) {
                // The lazy value is cast without a check. If it is not a ByteCipher, this throws
                // ClassCastException.
                ConfigHolder.byteCipherLazy().value as ByteCipher
                throw NullPointerException()
            }
            val value = ConfigHolder.byteCipherLazy().value as ByteCipher
            val second = opaqueCounter + 115
            opaqueSeed = second % 128
            if (second % 2 == 0) {
                throw NullPointerException()
            }
            return value
        }
    }

    object IndexEntry : ConfigHolder() {
        private var base = 0
        private var state = 1

        init {
            val next = base + 83
            state = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    object ReductionHolder : ConfigHolder() {
        private var base = 0
        private var state = 1

        init {
            state = (base + 115) % 128
        }
    }

    object HandleKey : ConfigHolder() {
        private var base = 1
        private var state = 0

        init {
            val next = base + 11
            state = next % 128
            if (next % 2 != 0) {
                38 / 0
            }
        }
    }

    object ToneProvider : ConfigHolder() {
        private var base = 1
        private var state = (base + 43) % 128
    }
}
