/*
 * Defines a sealed set of singleton objects whose initializers each derive one small integer field
 * from another by adding a constant and reducing modulo 128, plus a companion that hands out the
 * shared ByteCipher and a free-memory figure refreshed at a fixed call interval. Each object runs
 * its property initializers and init blocks in source order the first time it is accessed, and no
 * object reads another's fields. currentByteCipher calls the private resolveByteCipher, which
 * pulls the value from byteCipherLazy(); the two methods pass parity to each other through
 * opaqueCounter and opaqueSeed. With the starting values shown, none of the guarded throws or
 * divisions by zero, in any object or in the companion, is reached.
 */
package com.zalmeza.android.fpjs_pro_internal

// Part 3 of the ConfigHolder class. It shows the singleton cases and the companion that
// reads the shared ByteCipher and samples free memory.
// Declared in another part and used here:
//   fun byteCipherLazy(): Lazy<*>
//
// Each case keeps two counters that only feed opaque branch checks in its initializer.
// Sealed hierarchy of singleton variants. Each object keeps two small integer fields, set up in its
// initialiser by modular arithmetic on the other field.
sealed class ConfigHolder {

    /**
     * Initializers run top to bottom on first access, so base already holds 0 when the init block
     * reads it and state ends as (0 + 41) % 128 = 41.
     */
    object ScreenKey : ConfigHolder() {
        private var base = 0
        private var state = 1

        init {
            state = (base + 41) % 128
        }
    }

    object LocaleKey : ConfigHolder() {
        private var base = 1
        private var state = 0

        init {
            val next = base + 11
            state = next % 128
            // next is 1 + 11 = 12, which is even, so state becomes 12 and this odd-only throw is
            // skipped; any exception escaping an object's initializer would surface as
            // ExceptionInInitializerError on first use of that object.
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

        /**
         * These two fields are initialized between the two init blocks, so the order is: state
         * becomes 1, then phase and rttMs take their defaults, then the second block runs.
         */
        private var phase: Int = 1
        private var rttMs: Int = 0

        init {
            val i = phase + 11
            rttMs = i % 128
            // i is 1 + 11 = 12, so i % 2 == 0 holds, the negation is false and nothing is thrown;
            // rttMs ends at 12.
            if (!(i % 2 == 0)) {
                throw NullPointerException()
            }
        }
    }

    object LoaderRegistry : ConfigHolder() {
        private var base = 0
        private var state = 1

        init {
            val next = base + 49
            state = next % 128
            // next is 0 + 49 = 49, which is odd, so the division by zero, which would raise
            // ArithmeticException, is never evaluated and state stays 49.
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

    object CorderEntry : ConfigHolder() {
        private var base = 1
        /**
         * With no init block, this initializer relies on base being declared and set to 1 above
         * it, giving state (1 + 113) % 128 = 114.
         */
        private var state = (base + 113) % 128
    }

    object ObservationGate : ConfigHolder() {
        private var base = 0
        private var state = 1

        init {
            val next = base + 125
            state = next % 128
            // next is 125, odd, so the even-only throw is skipped and state is 125.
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
            // next is 1 + 23 = 24, even, so the odd-only throw is skipped and state is 24.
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
        /**
         * Reads base = 1 from the line above, so state is (1 + 37) % 128 = 38.
         */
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
            // next is 65, odd, so the division is skipped and state is 65.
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
            // next is 0 + 5 = 5, odd, so the division is skipped and state is 5.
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
            // next is 1 + 97 = 98, even, so the odd-only throw is skipped and state is 98.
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
        /**
         * Reads base = 1, so state is (1 + 91) % 128 = 92.
         */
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

    object ValueKey : ConfigHolder() {
        private var base = 1
        private var state = 0

        init {
            val next = base + 125
            state = next % 128
            // next is 1 + 125 = 126, still below 128, so state is 126; 126 is even, so the
            // division guarded on odd is skipped.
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
            // next is 35, odd, so the division is skipped and state is 35.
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
            // next is 99, odd, so the even-only throw is skipped and state is 99.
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
            // next is 19, odd, so the division is skipped and state is 19.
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

    /**
     * Class-wide state shared by every caller: the two private counters only steer guard branches
     * between calls, while callCount and cachedFreeMemory back sampleFreeMemory.
     */
    companion object {
        /**
         * Set by currentByteCipher from opaqueSeed and read by resolveByteCipher; while opaqueSeed
         * is odd this stays even.
         */
        private var opaqueCounter = 0
        /**
         * Public and mutable: every sampleFreeMemory call bumps it, and any outside write moves
         * the next sample; setting it to 0, for example, makes the next call read fresh free
         * memory.
         */
        var callCount = 0
        /**
         * Starts at 0 but is replaced on the very first sampleFreeMemory call, because callCount 0
         * gives remainder 0.
         */
        var cachedFreeMemory = 0
        /**
         * Starts odd; each full currentByteCipher call leaves it odd again, which keeps every
         * guard in the companion false.
         */
        private var opaqueSeed = 1

        /**
         * Trace from the start: opaqueSeed 1 gives first = 100, even, so opaqueCounter becomes 100
         * and the throw is skipped; after resolveByteCipher, second = 100 + 119 = 219 is odd, so
         * opaqueSeed becomes 91 and the cipher is returned. In general an odd seed plus 99 is
         * even, the counter is even, and counter + 119 is odd, so the seed stays odd from call to
         * call.
         */
        fun currentByteCipher(): ByteCipher {
            val first = opaqueSeed + 99
            opaqueCounter = first % 128
            // Taken only when opaqueSeed is even; this branch still calls resolveByteCipher, and
            // so reads the lazy value, before throwing.
            if (first % 2 != 0) {
                resolveByteCipher()
                throw NullPointerException()
            }
            // resolveByteCipher reads the opaqueCounter written just above, so that assignment has
            // to happen first.
            val cipher = resolveByteCipher()
            // This write to opaqueSeed replaces the ones resolveByteCipher made, so only this
            // value carries over to the next call.
            val second = opaqueCounter + 119
            opaqueSeed = second % 128
            if (second % 2 == 0) {
                throw NullPointerException()
            }
            return cipher
        }

        // Refreshes the cached free-memory reading once every 6147405 calls.
        fun sampleFreeMemory(): Int {
            // Trace: call 1 sees callCount 0 and samples, calls 2 through 6147405 return the
            // cache, and call 6147406 samples again.
            val calls = callCount
            val remainder = calls % 6147405
            // callCount is bumped before the early return, so cached and fresh calls both count;
            // past Int.MAX_VALUE it wraps negative, and because % keeps the sign, remainder is 0
            // only at multiples of 6147405, so the spacing shifts once at the wrap.
            callCount = calls + 1
            if (remainder != 0) {
                return cachedFreeMemory
            }
            // Runtime.freeMemory returns bytes as a Long; toInt keeps only the low 32 bits, so a
            // reading of 2^31 bytes or more comes out wrapped and possibly negative.
            cachedFreeMemory = Runtime.getRuntime().freeMemory().toInt()
            return cachedFreeMemory
        }

        /**
         * The annotation sets the JVM method name, so Java callers and reflection see
         * setPivotYN16904 instead of resolveByteCipher.
         */
        @JvmName(name = "setPivotYN16904")
        private fun resolveByteCipher(): ByteCipher {
            val first = opaqueCounter + 109
            opaqueSeed = first % 128
            // opaqueCounter is even when set by currentByteCipher from an odd seed, so first =
            // counter + 109 is odd and this branch is skipped; counter 100 gives first 209 and
            // opaqueSeed 81.
            if (first % 2 == 0) {
                ConfigHolder.byteCipherLazy().value as ByteCipher
                throw NullPointerException()
            }
            // The first read of value runs the lazy's initializer and later reads return the
            // stored value; the cast throws ClassCastException if that value is not a ByteCipher.
            val value = ConfigHolder.byteCipherLazy().value as ByteCipher
            val second = opaqueCounter + 115
            opaqueSeed = second % 128
            // counter + 115 is odd for an even counter, for example 100 + 115 = 215 giving
            // opaqueSeed 87, so the value is returned.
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
            // next is 83, odd, so the even-only throw is skipped and state is 83.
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
            // next is 1 + 11 = 12, even, so the division guarded on odd is skipped and state is
            // 12.
            if (next % 2 != 0) {
                38 / 0
            }
        }
    }

    object ToneProvider : ConfigHolder() {
        private var base = 1
        /**
         * Reads base = 1, so state is (1 + 43) % 128 = 44.
         */
        private var state = (base + 43) % 128
    }

    object StateSlot01 : ConfigHolder() {
        private var id: Int = 0
        private var isPressed: Int = 1

        init {
            // id is 0 when this runs, so isPressed becomes (41 + 0) % 128 = 41.
            val c = 41 + id
            isPressed = c % 128
        }

    }

    object StateSlot03 : ConfigHolder() {
        private var holdReason = 0
        private var counter = 1

        init {
            val a = holdReason + 21
            counter = a % 128
        }
    }

    object StateSlot04 : ConfigHolder() {
        private var req = 0
        private var targetX = 1

        init {
            val modulo = req + 1
            targetX = modulo % 128
        }
    }

    object StateSlot05 : ConfigHolder() {
        private var req = 0
        private var targetY = 1

        init {
            targetY = 1
            val cleanChain = 49 + req
            targetY = cleanChain % 128
            // cleanChain is 49 + 0 = 49, odd, so targetY ends at 49 and the division is skipped.
            if (cleanChain % 2 == 0) {
                11 / 0
            }
        }
    }

    object StateSlot06 : ConfigHolder() {
        private var req = 0
        private var counter = 1

        init {
            val cleanChain = 95 + req
            counter = cleanChain % 128
            if (cleanChain % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    object StateSlot07 : ConfigHolder() {
        private var phase: Int = 1
        private var rttMs: Int = 0

        init {
            val i = phase + 11
            rttMs = i % 128
            // i is 1 + 11 = 12, even, so the negated test is false and the division is skipped.
            if (!(i % 2 == 0)) {
                95 / 0
            }
        }
    }

    object StateSlot08 : ConfigHolder() {
        private var targetY: Int = 1
        private var counter: Int = 0

        init {
            val i = targetY + 119
            counter = i % 128
            // i is 1 + 119 = 120, even, so counter is 120 and nothing is thrown.
            if (!(i % 2 == 0)) {
                throw NullPointerException()
            }
        }
    }

    object StateSlot09 : ConfigHolder() {
        private var targetX = 1
        private var counter = 0

        init {
            val a = targetX + 95
            counter = a % 128
            if (!(a % 2 == 0)) {
                4 / 0
            }
        }
    }

    object StateSlot10 : ConfigHolder() {
        private var hitCount = 1
        /**
         * Reads hitCount = 1, so name is (1 + 111) % 128 = 112.
         */
        private var name: Int = (hitCount + 111) % 128
    }

    object StateSlot11 : ConfigHolder() {
        private var counter = 0
        private var targetY = 1

        init {
            val a = counter + 95
            targetY = a % 128
            if (a % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    object StateSlot12 : ConfigHolder() {
        private var speed = 1
        private var targetX = (speed + 65) % 128
    }

    object StateSlot13 : ConfigHolder() {
        private var id = 1
        private var counter = (id + 83) % 128
    }

    object StateSlot14 : ConfigHolder() {
        private var req: Int = 1
        private var counter: Int = req + 69

        init {
            // counter already holds 1 + 69 = 70 from its initializer, so this only reduces it (70
            // % 128 = 70); 70 is even, so the throw is skipped.
            counter %= 128
            if (!(counter % 2 == 0)) {
                throw NullPointerException()
            }
        }
    }

    object StateSlot15 : ConfigHolder() {
        private var hitCount: Int = 0
        private var id = 0

        init {
            id = 1
            // hitCount is 0, so id ends at 25.
            id = (hitCount + 25) % 128
        }
    }

    object StateSlot16 : ConfigHolder() {
        private var speed = 1
        private var id: Int = (speed + 91) % 128
    }

    object StateSlot17 : ConfigHolder() {
        private var hitCount = 1
        private var req: Int = (hitCount + 103) % 128
    }

    object StateSlot18 : ConfigHolder() {
        private var req: Int = 1
        private var name: Int = (req + 47) % 128
    }

    object StateSlot19 : ConfigHolder() {
        private var id: Int = 1
        private var counter: Int = (id + 99) % 128
    }

    object StateSlot20 : ConfigHolder() {
        private var peak: Int = 1
        private var aCounter: Int = (peak + 107) % 128
    }

    object StateSlot21 : ConfigHolder() {
        private var targetY: Int = 1
        private var hitCount: Int = (targetY + 39) % 128
    }

    object StateSlot22 : ConfigHolder() {
        private var targetY = 0
        private var id = 1

        init {
            val a = targetY + 19
            id = a % 128
            // a is 0 + 19 = 19, odd, so id is 19 and the division is skipped.
            if (a % 2 == 0) {
                38 / 0
            }
        }
    }

    object StateSlot23 : ConfigHolder() {
        private var targetX = 0
        private var counter: Int = 0

        init {
            counter = 1
            val a = targetX + 99
            counter = a % 128
            // a is 99, odd, so counter ends at 99 and nothing is thrown.
            if (a % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    object StateSlot24 : ConfigHolder() {
        private var speed = 1
        private var stateChangeEventBuilder: Int = (speed + 109) % 128
    }

    object StateSlot25 : ConfigHolder() {
        private var id: Int = 0
        private var targetY: Int = 0

        init {
            targetY = 1
            targetY = (id + 123) % 128
        }
    }

    object StateSlot26 : ConfigHolder() {
        private var req: Int = 0
        private var rttMs = 0

        init {
            rttMs = 1
            rttMs = (req + 49) % 128
        }
    }

    object StateSlot27 : ConfigHolder() {
        private var id: Int = 1
        private var targetY = 0

        init {
            val a = id + 87
            targetY = a % 128
            // a is 1 + 87 = 88, even, so the negated test is false and targetY is 88.
            if (!(a % 2 == 0)) {
                throw NullPointerException()
            }
        }
    }

    object StateSlot28 : ConfigHolder() {
        private var targetY = 0
        private var counter: Int = 0

        init {
            counter = 1
            counter = (targetY + 43) % 128
        }
    }

    object StateSlot29 : ConfigHolder() {
        private var counter = 1
        private var name: Int = (counter + 57) % 128
    }

    object StateSlot30 : ConfigHolder() {
        private var id: Int = 0
        private var req: Int = 0

        init {
            req = 1
            req = (id + 111) % 128
        }
    }

    object StateSlot31 : ConfigHolder() {
        private var req: Int = 1
        private var id = 0

        init {
            val a = req + 23
            id = a % 128
            // a is 1 + 23 = 24, even, so id is 24 and nothing is thrown.
            if (!(a % 2 == 0)) {
                throw NullPointerException()
            }
        }
    }

    object StateSlot32 : ConfigHolder() {
        private var targetY: Int = 0
        private var peak = 0

        init {
            peak = 1
            peak = (targetY + 47) % 128
        }
    }

    object StateSlot33 : ConfigHolder() {
        private var hitCount: Int = 0
        private var id: Int = 0

        init {
            id = 1
            id = (hitCount + 47) % 128
        }
    }

    object StateSlot34 : ConfigHolder() {
        private var peak: Int = 0
        private var req: Int = 0

        init {
            req = 1
            req = (peak + 23) % 128
        }
    }

    object StateSlot35 : ConfigHolder() {
        private var targetX = 1
        private var speed: Int = (targetX + 103) % 128
    }

    object StateSlot36 : ConfigHolder() {
        private var hitCount: Int = 0
        private var decayId = 0

        init {
            decayId = 1
            // hitCount is 0, so decayId becomes (0 + 1) % 128 = 1.
            decayId = (hitCount + 1) % 128
        }
    }

    object StateSlot37 : ConfigHolder() {
        private var stateChangeEventBuilder: Int = 0
        private var req: Int = 0

        init {
            req = 1
            val a = stateChangeEventBuilder + 71
            req = a % 128
            if (a % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    object StateSlot38 : ConfigHolder() {
        private var peak: Int = 1
        private var phase: Int = (peak + 115) % 128
    }

    object StateSlot39 : ConfigHolder() {
        private var speed = 1
        private var counter = (speed + 21) % 128
    }

    object StateSlot40 : ConfigHolder() {
        private var peak: Int = 0
        private var targetY: Int = 0

        init {
            targetY = 1
            val a = peak + 59
            targetY = a % 128
            // a is 59, odd, so targetY is 59 and the even-only throw is skipped.
            if (a % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    object StateSlot41 : ConfigHolder() {
        private var targetX: Int = 0
        private var req = 0

        init {
            req = 1
            val a = targetX + 109
            req = a % 128
            if (a % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    object StateSlot42 : ConfigHolder() {
        private var hitCount: Int = 0
        private var name: Int = 0

        init {
            name = 1
            val a = hitCount + 57
            name = a % 128
            // a is 57, odd, so name is 57 and the division is skipped.
            if (a % 2 == 0) {
                29 / 0
            }
        }
    }

    object StateSlot43 : ConfigHolder() {
        private var req = 1
        private var request = (req + 107) % 128
    }

    object StateSlot44 : ConfigHolder() {
        private var decayId: Int = 0
        private var hitCount: Int = 0

        init {
            hitCount = 1
            hitCount = (decayId + 71) % 128
        }
    }

    object StateSlot45 : ConfigHolder() {
        private var handler: Int = 1
        private var aCounter: Int = (handler + 115) % 128
    }

    object StateSlot46 : ConfigHolder() {
        private var peak: Int = 1
        private var rttMs: Int = 0

        init {
            val a = peak + 29
            rttMs = a % 128
            // a is 1 + 29 = 30, even, so rttMs is 30 and nothing is thrown.
            if (!(a % 2 == 0)) {
                throw NullPointerException()
            }
        }
    }

    object StateSlot47 : ConfigHolder() {
        private var hitCount = 0
        private var decayId = 0

        init {
            decayId = 1
            decayId = (hitCount + 59) % 128
        }
    }

    object StateSlot48 : ConfigHolder() {
        private var stateChangeEventBuilder: Int = 0
        private var handler: Int = 0

        init {
            handler = 1
            handler = (stateChangeEventBuilder + 109) % 128
        }
    }

    object StateSlot49 : ConfigHolder() {
        private var decayId: Int = 1
        private var hitCount: Int = (decayId + 79) % 128
    }

    object StateSlot50 : ConfigHolder() {
        private var targetX: Int = 0
        private var targetY: Int = 0

        init {
            targetY = 1
            targetY = (targetX + 109) % 128
        }
    }

    object StateSlot51 : ConfigHolder() {
        private var decayId = 0
        private var phase: Int = 0

        init {
            phase = 1
            phase = (decayId + 105) % 128
        }
    }

    object StateSlot52 : ConfigHolder() {
        private var decayId = 0
        private var targetX: Int = 0

        init {
            targetX = 1
            val a = decayId + 91
            targetX = a % 128
            // a is 91, odd, so targetX is 91 and nothing is thrown.
            if (a % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    object StateSlot53 : ConfigHolder() {
        private var targetX = 1
        private var decayId: Int = (targetX + 115) % 128

    }

    object StateSlot54 : ConfigHolder() {
        private var targetX: Int = 0
        private var hitCount: Int = 0

        init {
            hitCount = 1
            val a = targetX + 7
            hitCount = a % 128
            // a is 0 + 7 = 7, odd, so hitCount is 7 and nothing is thrown.
            if (a % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    object StateSlot55 : ConfigHolder() {
        private var targetY = 1
        private var counter: Int = (targetY + 7) % 128
    }

    object StateSlot56 : ConfigHolder() {
        private var targetX: Int = 0
        private var id: Int = 0

        init {
            id = 1
            id = (targetX + 93) % 128
        }
    }

    object StateSlot57 : ConfigHolder() {
        private var counter: Int = 1
        private var targetX = 0

        init {
            val a = counter + 3
            targetX = a % 128
            // a is 1 + 3 = 4, even, so the negated test is false and targetX is 4.
            if (!(a % 2 == 0)) {
                throw NullPointerException()
            }
        }
    }

    object StateSlot58 : ConfigHolder() {
        private var decayId = 1
        private var phase: Int = (decayId + 59) % 128
    }

    object StateSlot59 : ConfigHolder() {
        private var req: Int = 0
        private var decayId = 0

        init {
            decayId = 1
            val a = req + 57
            decayId = a % 128
            // a is 57, odd, so decayId is 57 and nothing is thrown.
            if (a % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    object StateSlot60 : ConfigHolder() {
        private var seed = 0
        private var counter = 0

        init {
            counter = 1
            // seed is 0, so counter ends at 31.
            counter = (seed + 31) % 128
        }
    }

    object StateSlot61 : ConfigHolder() {
        private var popTime: Int = 0
        private var targetX = 0

        init {
            targetX = 1
            targetX = (popTime + 95) % 128
        }
    }

    object StateSlot62 : ConfigHolder() {
        private var peak: Int = 1
        private var phase: Int = (peak + 95) % 128
    }

    object StateSlot63 : ConfigHolder() {
        private var popTime: Int = 0
        private var request: Int = 0

        init {
            request = 1
            request = (popTime + 51) % 128
        }
    }

    object StateSlot64 : ConfigHolder() {
        private var counter = 0
        private var request = 0

        init {
            request = 1
            val cleanChain = counter + 27
            request = cleanChain % 128
            // cleanChain is 0 + 27 = 27, odd, so request is 27 and the even-only throw is skipped.
            if (cleanChain % 2 == 0) {
                throw NullPointerException()
            }
        }
    }
}
