/*
 * Declares a closed set of singleton entries under one sealed base, gives each entry a fixed
 * integer code through the index getter, and holds one lazily built codec for the whole hierarchy.
 * Many entries carry a pair of private counters that their initializers combine once, when the
 * object is first loaded, as (start + constant) % 128. Some of these then test the parity of the
 * unreduced sum and throw if it has the wrong parity, so the counters' only effect outside the
 * object is whether that first load succeeds. With the starting values as written, each guarded
 * sum has the parity that lets the load go on. Matching in index names entries one after another,
 * so asking for a late entry's code also loads every earlier object and runs its checks.
 */
package com.zalmeza.android.fpjs_pro_internal

// Each object only carries counters that are updated once when it is initialized.
// Sealed set of singleton variants. Each object keeps two private counters that are set
// when the object loads; some loads also run a parity check on the sum that throws.
// Singleton states; each one mixes a pair of private counters when it is initialized.
/**
 * Singleton variants. Each one keeps a pair of private counters that are set up
 * when the object is first loaded.
 */
sealed class SlotRegistry {
    /**
     * Beacon runs two separate checks in declaration order, each on its own pair of fields. An
     * exception from the first stops the load before seed and phase are set, and the JVM then
     * rejects every later use of Beacon as well.
     */
    object Beacon : SlotRegistry() {
        private var rotation = 0
        private var offset = 1
        init {
            val delta = 11
            // offset starts at 1, so sum is 1 + 11 = 12 and rotation becomes 12 % 128 = 12.
            val sum = offset + delta
            rotation = sum % 128
            // 12 is even, so this throw is skipped. Raising offset or delta by an odd amount would
            // flip the parity and make Beacon's load fail with a NullPointerException wrapped in
            // ExceptionInInitializerError.
            if (sum % 2 != 0) {
                throw NullPointerException()
            }
        }

        /**
         * These fields are assigned only after the first init block has finished, so the second
         * check below sees seed as 1.
         */
        private var seed: Int = 1
        private var phase: Int = 0

        init {
            // Again 1 + 11 = 12, so phase becomes 12 and the even sum lets the second check pass
            // too.
            val sum = seed + 11
            phase = sum % 128
            if (sum % 2 != 0) {
                throw NullPointerException()
            }
        }
    }
    /**
     * Entries with no body do no work of their own when loaded, so nothing here can make their
     * load fail.
     */
    object Slot1 : SlotRegistry()
    /**
     * Neither init block has a check, so this object has no throwing path. cycleCount ends at (0 +
     * 1) % 128 = 1, the same as its start, and counter at (0 + 1) % 128 = 1.
     */
    object CinderHolder : SlotRegistry() {
        private var cycleCount = 1
        private var stepIndex = 0
        init {
            val delta = 1
            cycleCount = (stepIndex + delta) % 128
        }

        private var seed: Int = 0
        private var counter: Int = 1

        init {
            counter = (seed + 1) % 128
        }
    }
    object Slot3 : SlotRegistry()
    object Slot4 : SlotRegistry()
    object Slot5 : SlotRegistry()
    object Slot6 : SlotRegistry()
    object SingletonSlot08 : SlotRegistry()
    object SingletonSlot09 : SlotRegistry()
    object SingletonSlot10 : SlotRegistry()
    object Slot10 : SlotRegistry()
    object SingletonSlot12 : SlotRegistry()
    object SingletonSlot13 : SlotRegistry()
    object SingletonSlot14 : SlotRegistry()
    object SingletonSlot15 : SlotRegistry()
    object SingletonSlot16 : SlotRegistry()
    object Slot16 : SlotRegistry()
    object SingletonSlot18 : SlotRegistry()
    object SingletonSlot19 : SlotRegistry()
    object Slot19 : SlotRegistry()
    object SingletonSlot21 : SlotRegistry()
    object SingletonSlot22 : SlotRegistry()
    object Slot22 : SlotRegistry()
    object SingletonSlot24 : SlotRegistry()
    object SingletonSlot25 : SlotRegistry()
    object Slot25 : SlotRegistry()
    object SingletonSlot30 : SlotRegistry()
    object Slot27 : SlotRegistry()
    object SingletonSlot51 : SlotRegistry()
    object SingletonSlot54 : SlotRegistry()
    object Slot30 : SlotRegistry()
    object Slot31 : SlotRegistry()
    object Slot32 : SlotRegistry()
    object Slot33 : SlotRegistry()
    object Slot34 : SlotRegistry()
    object Slot35 : SlotRegistry()
    object Slot36 : SlotRegistry()
    object Slot37 : SlotRegistry()
    object Slot38 : SlotRegistry()
    object Slot39 : SlotRegistry()
    object Slot40 : SlotRegistry()
    object Slot41 : SlotRegistry()
    object Slot42 : SlotRegistry()
    object Slot43 : SlotRegistry()
    object Slot44 : SlotRegistry()
    object Slot45 : SlotRegistry()
    object Slot46 : SlotRegistry()
    object Slot47 : SlotRegistry()
    object Slot48 : SlotRegistry()
    object Slot49 : SlotRegistry()
    /**
     * 1 + 65 = 66, so stepIndex becomes 66 and the even sum skips the throw below.
     */
    object MarbleHolder : SlotRegistry() {
        private var stepCount = 1
        private var stepIndex = 0
        init {
            val delta = 65
            val sum = stepCount + delta
            stepIndex = sum % 128
            // The test uses the full sum, but % 128 keeps parity because 128 is even, so the
            // stored value always has the same parity as the one checked here.
            if (sum % 2 != 0) {
                throw NullPointerException()
            }
        }
    }
    /**
     * 1 + 41 = 42 gives seedValue 42. Because 42 is even, the division by zero below is not
     * reached.
     */
    object HeronHolder : SlotRegistry() {
        private var offset = 1
        private var seedValue = 0
        init {
            val delta = 41
            val sum = offset + delta
            seedValue = sum % 128
            if (sum % 2 != 0) {
                // Integer division by zero raises ArithmeticException on the JVM, so reaching this
                // branch fails the load just as an explicit throw would, only with a different
                // exception type.
                val quotient = 12 / 0
            }
        }
    }
    /**
     * Here the check is inverted and throws on an even sum. 0 + 79 = 79 is odd, so stepIndex
     * becomes 79 and the load goes on.
     */
    object OnyxHolder : SlotRegistry() {
        private var stepCount = 0
        private var stepIndex = 1
        init {
            val delta = 79
            val sum = stepCount + delta
            stepIndex = sum % 128
            if (sum % 2 == 0) {
                val quotient = 47 / 0
            }
        }
    }
    object StateSlot06 : SlotRegistry()
    object StateSlot09 : SlotRegistry()
    object StateSlot12 : SlotRegistry()
    object StateSlot14 : SlotRegistry()
    object StateSlot15 : SlotRegistry()
    object StateSlot16 : SlotRegistry()
    object StateSlot17 : SlotRegistry()
    object StateSlot19 : SlotRegistry()
    object StateSlot31 : SlotRegistry()
    object StateSlot32 : SlotRegistry()
    object StateSlot33 : SlotRegistry()
    object StateSlot40 : SlotRegistry()
    object StateSlot42 : SlotRegistry()
    object StateSlot45 : SlotRegistry()
    object StateSlot51 : SlotRegistry()
    object StateSlot57 : SlotRegistry()
    object StateSlot62 : SlotRegistry()
    object Glade : SlotRegistry()
    object Maple : SlotRegistry()
    object Nectar : SlotRegistry()
    object Pine : SlotRegistry()
    object Quartz : SlotRegistry()
    object Reed : SlotRegistry()
    object Sage : SlotRegistry()
    object Violet : SlotRegistry()
    /**
     * There is no init block: phase is computed in its own initializer right after seed, giving (1
     * + 71) % 128 = 72. It relies on seed having been set first, which the declaration order
     * ensures.
     */
    object SlotHolder49 : SlotRegistry() {
        private var seed: Int = 1
        private var phase: Int = (seed + 71) % 128
    }
    /**
     * stride starts at 1 and is replaced by (0 + 75) % 128 = 75. With no check, this object has no
     * throwing path.
     */
    object SlotHolder54 : SlotRegistry() {
        private var seed: Int = 0
        private var stride: Int = 1

        init {
            stride = (seed + 75) % 128
        }
    }
    /**
     * gain gets (1 + 77) % 128 = 78 as part of ordinary field initialization.
     */
    object SlotHolder55 : SlotRegistry() {
        private var seed: Int = 1
        private var gain: Int = (seed + 77) % 128
    }
    /**
     * offset goes from 1 to (0 + 121) % 128 = 121. The sum is below 128, so the modulo leaves it
     * unchanged.
     */
    object SlotHolder58 : SlotRegistry() {
        private var seed: Int = 0
        private var offset: Int = 1

        init {
            offset = (seed + 121) % 128
        }
    }
    /**
     * counter becomes (1 + 37) % 128 = 38 while the fields are initialized.
     */
    object SlotHolder60 : SlotRegistry() {
        private var seed: Int = 1
        private var counter: Int = (seed + 37) % 128
    }
    object Slot83 : SlotRegistry()
    object Slot84 : SlotRegistry()
    object StateSlot20 : SlotRegistry()
    object StateSlot47 : SlotRegistry()
    object StateSlot53 : SlotRegistry()
    object StateSlot56 : SlotRegistry()
    object StateSlot61 : SlotRegistry()
    object Fern : SlotRegistry()
    /**
     * This check throws on an even sum. 0 + 23 = 23 is odd, so phase becomes 23 and the load
     * succeeds.
     */
    object SlotHolder47 : SlotRegistry() {
        private var seed: Int = 0
        private var phase: Int = 1

        init {
            val sum = seed + 23
            phase = sum % 128
            if (sum % 2 == 0) {
                // This explicit throw carries the same type and message as a JVM integer division
                // by zero, so a caller catching ArithmeticException handles both styles used in
                // this file the same way.
                throw ArithmeticException("/ by zero")
            }
        }
    }
    /**
     * 0 + 89 = 89 is odd, so the even check passes and gain becomes 89.
     */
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
    /**
     * stride is set to (0 + 113) % 128 = 113, with nothing to check.
     */
    object SlotHolder56 : SlotRegistry() {
        private var seed: Int = 0
        private var stride: Int = 1

        init {
            stride = (seed + 113) % 128
        }
    }
    object Slot94 : SlotRegistry()
    object ParamKeyHolder : SlotRegistry()
    object StateSlot21 : SlotRegistry()
    object Slot97 : SlotRegistry()
    object Slot98 : SlotRegistry()
    object SingletonSlot29 : SlotRegistry()
    object SingletonSlot31 : SlotRegistry()
    object Slot101 : SlotRegistry()
    object StateSlot52 : SlotRegistry()
    object StateSlot54 : SlotRegistry()
    object StateSlot59 : SlotRegistry()
    object Slot105 : SlotRegistry()
    object Oak : SlotRegistry()
    object Slot107 : SlotRegistry()
    object Slot108 : SlotRegistry()
    object StateSlot13 : SlotRegistry()
    object StateSlot37 : SlotRegistry()
    object Slot111 : SlotRegistry()
    object Slot112 : SlotRegistry()
    object Slot113 : SlotRegistry()
    object Slot114 : SlotRegistry()
    object SingletonSlot39 : SlotRegistry()
    object Slot116 : SlotRegistry()
    object StateSlot34 : SlotRegistry()
    object StateSlot35 : SlotRegistry()
    object StateSlot36 : SlotRegistry()
    object StateSlot60 : SlotRegistry()
    object Slot121 : SlotRegistry()
    /**
     * rotation becomes (1 + 85) % 128 = 86, and no check follows.
     */
    object IrisHolder : SlotRegistry() {
        private var offset = 1
        private var rotation = 0
        init {
            val delta = 85
            rotation = (offset + delta) % 128
        }
    }
    /**
     * The sum reads stepCount (1), not offset (0). 1 + 31 = 32, so offset becomes 32 and the odd
     * check passes.
     */
    object MicaHolder : SlotRegistry() {
        private var offset = 0
        private var stepCount = 1
        init {
            val delta = 31
            val sum = stepCount + delta
            offset = sum % 128
            if (sum % 2 != 0) {
                throw NullPointerException()
            }
        }
    }
    object StateSlot55 : SlotRegistry()
    object SingletonSlot42 : SlotRegistry()
    object CachedFingerprintLoader : SlotRegistry()
    object TimestampSource : SlotRegistry()
    object CharTable : SlotRegistry()
    object Slot129 : SlotRegistry()
    object Slot130 : SlotRegistry()
    object ThreadIds : SlotRegistry()
    object Harbor : SlotRegistry()
    object Umber : SlotRegistry()
    object Teak : SlotRegistry()
    object Ulva : SlotRegistry()
    object Clover : SlotRegistry()
    object Daisy : SlotRegistry()
    /**
     * 1 + 27 = 28 is even, so beta becomes 28 and the division by zero is skipped.
     */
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
    /**
     * The arithmetic matches Harbor2: 1 + 27 = 28, beta 28, even, so no division. Only the
     * dividend in the branch that is not reached differs.
     */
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
    /**
     * beta becomes (0 + 65) % 128 = 65. This object has no check.
     */
    public object Pine2 : SlotRegistry() {
        private var alpha: Int = 0
        private var beta: Int = 1
        init {
            beta = (alpha + 65) % 128
        }
    }
    /**
     * stride = (0 + 59) % 128 = 59, unguarded.
     */
    object SlotHolder5 : SlotRegistry() {
        private var seed: Int = 0
        private var stride: Int = 1

        init {
            stride = (seed + 59) % 128
        }
    }
    object MetricsSeries : SlotRegistry()
    object StateSlot46 : SlotRegistry()
    object Slot144 : SlotRegistry()
    object StateSlot58 : SlotRegistry()
    object Slot146 : SlotRegistry()
    object StateSlot10 : SlotRegistry()
    object StateSlot11 : SlotRegistry()
    /**
     * stepCount 1 plus 59 is 60, stored in seedValue. 60 is even, so the odd check passes.
     */
    object NectarHolder : SlotRegistry() {
        private var seedValue = 0
        private var stepCount = 1
        init {
            val delta = 59
            val sum = stepCount + delta
            seedValue = sum % 128
            if (sum % 2 != 0) {
                throw NullPointerException()
            }
        }
    }
    object StateSlot63 : SlotRegistry()
    /**
     * The sum is built from stepCount (0), not offset: 0 + 17 = 17. offset is overwritten from 1
     * to 17, and since 17 is odd the even check passes.
     */
    object GravelHolder : SlotRegistry() {
        private var offset = 1
        private var stepCount = 0
        init {
            val delta = 17
            val sum = stepCount + delta
            offset = sum % 128
            if (sum % 2 == 0) {
                val quotient = 85 / 0
            }
        }
    }
    object StateSlot64 : SlotRegistry()
    /**
     * 0 + 43 = 43 is odd, so offset becomes 43 and the even check does not throw.
     */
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
    object Thistle : SlotRegistry()
    object Juniper : SlotRegistry()
    object Iris : SlotRegistry()
    object StateSlot49 : SlotRegistry()
    object StateSlot48 : SlotRegistry()
    /**
     * 1 + 37 = 38 is even, so seedValue becomes 38 and the odd check passes.
     */
    object LoamHolder : SlotRegistry() {
        private var stepCount = 1
        private var seedValue = 0
        init {
            val delta = 37
            val sum = stepCount + delta
            seedValue = sum % 128
            if (sum % 2 != 0) {
                throw NullPointerException()
            }
        }
    }
    object Slot160 : SlotRegistry()
    object Slot161 : SlotRegistry()
    object StateSlot50 : SlotRegistry()
    object SingletonSlot47 : SlotRegistry()
    object Slot164 : SlotRegistry()
    object Slot165 : SlotRegistry()
    object Slot166 : SlotRegistry()
    object Slot167 : SlotRegistry()
    object Slot168 : SlotRegistry()
    object Slot169 : SlotRegistry()
    object Slot170 : SlotRegistry()
    object Slot171 : SlotRegistry()
    object Slot172 : SlotRegistry()
    object Slot173 : SlotRegistry()
    object Status : SlotRegistry()
    object Slot175 : SlotRegistry()
    object Slot176 : SlotRegistry()
    object Slot177 : SlotRegistry()
    object Slot178 : SlotRegistry()
    object Slot179 : SlotRegistry()
    object Slot180 : SlotRegistry()
    object Slot181 : SlotRegistry()
    object LocationFetcher : SlotRegistry()
    object LocationProvider : SlotRegistry()
    object Slot184 : SlotRegistry()
    object Slot185 : SlotRegistry()
    object Slot186 : SlotRegistry()
    object DisplayHolder : SlotRegistry()
    object BuildInfo : SlotRegistry()
    object CpuInfo : SlotRegistry()
    object CameraEnumerator : SlotRegistry()
    object GlEsVersionProvider : SlotRegistry()
    object Slot192 : SlotRegistry()
    object Slot193 : SlotRegistry()
    object InputDeviceData : SlotRegistry()
    object AndroidIdProvider : SlotRegistry()
    object TimeRange : SlotRegistry()
    object ChildrenProvider : SlotRegistry()
    object Slot198 : SlotRegistry()
    object InputDeviceCollector : SlotRegistry()
    object Slot200 : SlotRegistry()
    object Named : SlotRegistry()
    object DeviceInfo : SlotRegistry()
    object StorageResult : SlotRegistry()
    object KeyValuePair : SlotRegistry()
    object DescriptorProvider : SlotRegistry()
    object AgentPayload : SlotRegistry()
    object DeviceSignalCollector : SlotRegistry()
    object DependencyProvider : SlotRegistry()
    object SensorInfoProvider : SlotRegistry()
    object BoxedInteger : SlotRegistry()
    object StringValueHolder : SlotRegistry()
    object ItemListWrapper : SlotRegistry()
    object KeyPayload : SlotRegistry()
    object ValueSource : SlotRegistry()
    object StringHolder : SlotRegistry()
    object ItemListHolder : SlotRegistry()
    object ResultListHolder : SlotRegistry()
    object TokenHolder : SlotRegistry()
    object FilteredCpuInfo : SlotRegistry()
    object SystemProbe : SlotRegistry()
    object StringResolver : SlotRegistry()
    object TimestampHolder : SlotRegistry()
    object StringDecryptor : SlotRegistry()
    object PackageDataProvider : SlotRegistry()
    object ReflectiveStringDecoder2 : SlotRegistry()
    object PackagePermissions : SlotRegistry()
    object ValueHolder : SlotRegistry()
    object Slot228 : SlotRegistry()
    object MapProbe : SlotRegistry()
    object DeviceFingerprintCollector : SlotRegistry()
    object SignalCollector : SlotRegistry()
    object PermissionEntry : SlotRegistry()
    object Slot233 : SlotRegistry()
    object StringDecoder : SlotRegistry()
    object PermissionParser : SlotRegistry()
    object PhoneType : SlotRegistry()
    object TelephonyInfo : SlotRegistry()
    object Slot238 : SlotRegistry()
    object ReflectiveStringDecoder : SlotRegistry()
    object Kestrel : SlotRegistry()
    object Larch : SlotRegistry()
    object Slot242 : SlotRegistry()
    object RandomSource : SlotRegistry()
    object Slot244 : SlotRegistry()
    object ByteTransformer : SlotRegistry()
    /**
     * phase = (1 + 55) % 128 = 56, set during field initialization.
     */
    object SlotHolder57 : SlotRegistry() {
        private var seed: Int = 1
        private var phase: Int = (seed + 55) % 128
    }
    object StateSlot41 : SlotRegistry()
    object FingerprintStore : SlotRegistry()
    object JsonSink : SlotRegistry()
    object ByteProcessor : SlotRegistry()
    object Slot251 : SlotRegistry()
    object AsyncResultSuccessOrFailure : SlotRegistry()
    object StateCodeMapper : SlotRegistry()
    object Slot254 : SlotRegistry()
    object Slot255 : SlotRegistry()
    object Slot256 : SlotRegistry()
    object Slot257 : SlotRegistry()
    object LocationRequest : SlotRegistry()
    object Slot259 : SlotRegistry()
    object Slot260 : SlotRegistry()
    object ResponseParserImpl : SlotRegistry()
    object Slot262 : SlotRegistry()
    object Slot263 : SlotRegistry()
    object Slot264 : SlotRegistry()
    object Slot265 : SlotRegistry()
    object DataState : SlotRegistry()
    object Flags : SlotRegistry()
    /**
     * offset is replaced by (0 + 5) % 128 = 5. It is computed from cycleCount, which stays 0.
     */
    object QuillHolder : SlotRegistry() {
        private var offset = 1
        private var cycleCount = 0
        init {
            val delta = 5
            offset = (cycleCount + delta) % 128
        }
    }
    /**
     * 1 + 111 = 112 is still under 128, so offset is 112. The sum is even, so there is no throw.
     */
    object NutmegHolder : SlotRegistry() {
        private var stepIndex = 1
        private var offset = 0
        init {
            val delta = 111
            val sum = stepIndex + delta
            // If delta grew enough for the sum to reach 128, % 128 would wrap the stored value
            // while the parity test still used the raw sum. For example, 1 + 130 = 131 would store
            // 3 and test 131.
            offset = sum % 128
            if (sum % 2 != 0) {
                throw NullPointerException()
            }
        }
    }
    object ReflectionProbe : SlotRegistry()
    object AccessHolder : SlotRegistry()
    /**
     * 0 + 43 = 43 is odd, so the even branch with the division by zero is not reached, and
     * seedValue is 43.
     */
    object UplandHolder : SlotRegistry() {
        private var cycleCount = 0
        private var seedValue = 1
        init {
            val delta = 43
            val sum = cycleCount + delta
            seedValue = sum % 128
            if (sum % 2 == 0) {
                val quotient = 78 / 0
            }
        }
    }
    /**
     * 0 + 93 = 93 is odd, so stepIndex becomes 93 and the even check passes.
     */
    object VelvetHolder : SlotRegistry() {
        private var stepCount = 0
        private var stepIndex = 1
        init {
            val delta = 93
            val sum = stepCount + delta
            stepIndex = sum % 128
            if (sum % 2 == 0) {
                throw NullPointerException()
            }
        }
    }
    object JsonValueReader : SlotRegistry()
    object ValueSink : SlotRegistry()
    /**
     * seedValue = (1 + 81) % 128 = 82, with no check attached.
     */
    object DriftHolder : SlotRegistry() {
        private var stepCount = 1
        private var seedValue = 0
        init {
            val delta = 81
            seedValue = (stepCount + delta) % 128
        }
    }
    object UserProfiles : SlotRegistry()
    object LocationAccuracy : SlotRegistry()
    object StateSlot07 : SlotRegistry()
    object XteaCipher : SlotRegistry()
    object ByteCipher : SlotRegistry()
    object StateSlot23 : SlotRegistry()
    object StateSlot26 : SlotRegistry()
    object StateSlot27 : SlotRegistry()
    object StateSlot28 : SlotRegistry()
    object StateSlot30 : SlotRegistry()
    object StateSlot38 : SlotRegistry()
    object CharPermuter : SlotRegistry()
    object StateSlot43 : SlotRegistry()
    object StateSlot44 : SlotRegistry()
    /**
     * 1 + 23 = 24 is even, so gain is 24 and the odd check passes.
     */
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
     * 1 + 3 = 4, so offset is 4. Because 4 is even, the ArithmeticException is not thrown.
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
     * 0 + 123 = 123 is odd, so the even check passes and offset becomes 123.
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
    /**
     * 0 + 83 = 83 is odd, so counter becomes 83 without a throw.
     */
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
    /**
     * gain = (0 + 85) % 128 = 85, unguarded.
     */
    object SlotHolder14 : SlotRegistry() {
        private var seed: Int = 0
        private var gain: Int = 1

        init {
            gain = (seed + 85) % 128
        }
    }
    /**
     * 0 + 107 = 107 is odd, so offset becomes 107 and nothing is thrown.
     */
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
    /**
     * 0 + 111 = 111 is odd, so offset becomes 111 and the even check passes.
     */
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
    /**
     * 1 + 57 = 58 is even, so phase becomes 58 and the odd check passes.
     */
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
    /**
     * 1 + 43 = 44 is even, so counter becomes 44 and the load continues.
     */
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
    /**
     * gain = (0 + 19) % 128 = 19, with no check.
     */
    object SlotHolder26 : SlotRegistry() {
        private var seed: Int = 0
        private var gain: Int = 1

        init {
            gain = (seed + 19) % 128
        }
    }
    /**
     * stride = (0 + 83) % 128 = 83, with no check.
     */
    object SlotHolder27 : SlotRegistry() {
        private var seed: Int = 0
        private var stride: Int = 1

        init {
            stride = (seed + 83) % 128
        }
    }
    /**
     * 1 + 45 = 46 is even, so offset becomes 46 and the odd check passes.
     */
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
    /**
     * counter = (0 + 121) % 128 = 121.
     */
    object SlotHolder31 : SlotRegistry() {
        private var seed: Int = 0
        private var counter: Int = 1

        init {
            counter = (seed + 121) % 128
        }
    }
    /**
     * 0 + 69 = 69 is odd, so the even check passes and phase is 69.
     */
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
    /**
     * offset = (1 + 85) % 128 = 86, computed at field initialization.
     */
    object SlotHolder33 : SlotRegistry() {
        private var seed: Int = 1
        private var offset: Int = (seed + 85) % 128
    }
    /**
     * stride = (1 + 69) % 128 = 70.
     */
    object SlotHolder34 : SlotRegistry() {
        private var seed: Int = 1
        private var stride: Int = (seed + 69) % 128
    }
    /**
     * 1 + 121 = 122 is still below 128 and even, so phase is 122 and no exception is raised.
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
    /**
     * 1 + 115 = 116 is even, so stride becomes 116.
     */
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
    /**
     * 0 + 3 = 3 is odd, so stride becomes 3 and the even check passes.
     */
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
     * 1 + 23 = 24 is even, so counter becomes 24 and the odd check passes.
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
    /**
     * 1 + 99 = 100 is even, so counter becomes 100.
     */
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
    /**
     * 0 + 53 = 53 is odd, so offset becomes 53 and the even check passes.
     */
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
    /**
     * gain = (0 + 7) % 128 = 7.
     */
    object SlotHolder41 : SlotRegistry() {
        private var seed: Int = 0
        private var gain: Int = 1

        init {
            gain = (seed + 7) % 128
        }
    }
    /**
     * 1 + 75 = 76 is even, so counter becomes 76.
     */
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
    /**
     * 1 + 113 = 114 is even, so phase becomes 114.
     */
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
    /**
     * counter = (1 + 71) % 128 = 72.
     */
    object SlotHolder44 : SlotRegistry() {
        private var seed: Int = 1
        private var counter: Int = (seed + 71) % 128
    }
    /**
     * 0 + 125 = 125 is odd, so stride becomes 125. Adding one more to the constant would give an
     * even 126 and make this load throw.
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
    object Willow : SlotRegistry()
    object Fennel : SlotRegistry()
    object Garnet : SlotRegistry()
    object Indigo : SlotRegistry()
    object Jasper : SlotRegistry()
    object Kelp : SlotRegistry()
    object Lotus : SlotRegistry()
    object Mica : SlotRegistry()
    object Nutmeg : SlotRegistry()
    object Opal : SlotRegistry()
    object Poplar : SlotRegistry()
    object Rowan : SlotRegistry()
    object Sorrel : SlotRegistry()
    object Vetch : SlotRegistry()
    object Yew : SlotRegistry()
    object Zinnia : SlotRegistry()
    object Alder : SlotRegistry()
    object Basil : SlotRegistry()
    object Flax : SlotRegistry()
    object Elder : SlotRegistry()
    object Gorse : SlotRegistry()
    /**
     * 1 + 5 = 6 is even, so beta becomes 6 and the odd check passes.
     */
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
    /**
     * 0 + 97 = 97 is odd, so the even branch with the division is skipped and beta is 97.
     */
    public object Isthmus : SlotRegistry() {
        private var alpha: Int = 0
        private var beta: Int = 1
        init {
            val next = alpha + 97
            beta = next % 128
            if (next % 2 == 0) {
                val trap = 74 / 0
            }
        }
    }
    /**
     * 1 + 115 = 116, so beta is 116. The even sum passes the odd check.
     */
    public object Juniper2 : SlotRegistry() {
        private var alpha: Int = 1
        private var beta: Int = 0
        init {
            val next = alpha + 115
            beta = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }
    /**
     * gain = (0 + 79) % 128 = 79.
     */
    object SlotHolder8 : SlotRegistry() {
        private var seed: Int = 0
        private var gain: Int = 1

        init {
            gain = (seed + 79) % 128
        }
    }
    /**
     * phase = (1 + 109) % 128 = 110.
     */
    object SlotHolder9 : SlotRegistry() {
        private var seed: Int = 1
        private var phase: Int = (seed + 109) % 128
    }
    /**
     * 1 + 73 = 74 is even, so gain becomes 74.
     */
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
    /**
     * beta = (0 + 39) % 128 = 39, with no check.
     */
    public object Kestrel2 : SlotRegistry() {
        private var alpha: Int = 0
        private var beta: Int = 1
        init {
            beta = (alpha + 39) % 128
        }
    }
    /**
     * beta = (0 + 123) % 128 = 123, with no check.
     */
    public object Lantern : SlotRegistry() {
        private var alpha: Int = 0
        private var beta: Int = 1
        init {
            beta = (alpha + 123) % 128
        }
    }
    /**
     * 0 + 121 = 121 is odd, so beta becomes 121 and the even check passes.
     */
    public object Meadow : SlotRegistry() {
        private var alpha: Int = 0
        private var beta: Int = 1
        init {
            val next = alpha + 121
            beta = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
        }
    }
    /**
     * The numbers are the same as Granite's: 1 + 5 = 6, so beta is 6 and the even sum avoids the
     * throw.
     */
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
    /**
     * beta = (1 + 85) % 128 = 86.
     */
    public object Quarry : SlotRegistry() {
        private var alpha: Int = 1
        private var beta: Int = (alpha + 85) % 128
    }
    /**
     * 0 + 31 = 31 is odd, so beta becomes 31.
     */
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
    /**
     * beta = (1 + 49) % 128 = 50.
     */
    public object Valley : SlotRegistry() {
        private var alpha: Int = 1
        private var beta: Int = (alpha + 49) % 128
    }
    /**
     * 0 + 67 = 67 is odd, so the division is skipped and beta is 67.
     */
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
    /**
     * beta = (1 + 89) % 128 = 90.
     */
    public object Yarrow2 : SlotRegistry() {
        private var alpha: Int = 1
        private var beta: Int = (alpha + 89) % 128
    }
    /**
     * beta = (1 + 41) % 128 = 42.
     */
    public object Zephyr2 : SlotRegistry() {
        private var alpha: Int = 1
        private var beta: Int = (alpha + 41) % 128
    }
    /**
     * beta = (1 + 73) % 128 = 74.
     */
    public object Alder2 : SlotRegistry() {
        private var alpha: Int = 1
        private var beta: Int = (alpha + 73) % 128
    }
    /**
     * 0 + 85 = 85 is odd, so beta becomes 85 and the even check passes.
     */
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
    /**
     * 1 + 29 = 30 is even, so beta becomes 30.
     */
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
    /**
     * 1 + 77 = 78 is even, so beta becomes 78.
     */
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
    /**
     * 1 + 71 = 72 is even, so beta becomes 72.
     */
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
    /**
     * 1 + 35 = 36 is even, so there is no division and beta is 36.
     */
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
    /**
     * gain = (0 + 77) % 128 = 77.
     */
    object SlotHolder51 : SlotRegistry() {
        private var seed: Int = 0
        private var gain: Int = 1

        init {
            gain = (seed + 77) % 128
        }
    }
    /**
     * 1 + 21 = 22 is even, so counter becomes 22.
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
     * 0 + 125 = 125 is odd, so counter becomes 125 and the even check passes.
     */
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
    /**
     * 0 + 123 = 123 is odd, so counter becomes 123.
     */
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
     * counter = (1 + 105) % 128 = 106.
     */
    object SlotHolder20 : SlotRegistry() {
        private var seed: Int = 1
        private var counter: Int = (seed + 105) % 128
    }
    /**
     * counter = (1 + 41) % 128 = 42.
     */
    object SlotHolder21 : SlotRegistry() {
        private var seed: Int = 1
        private var counter: Int = (seed + 41) % 128
    }
    /**
     * 1 + 121 = 122 is even, so offset becomes 122 and the ArithmeticException is not thrown.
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
     * phase = (1 + 37) % 128 = 38.
     */
    object SlotHolder23 : SlotRegistry() {
        private var seed: Int = 1
        private var phase: Int = (seed + 37) % 128
    }
    /**
     * 0 + 19 = 19 is odd, so stride becomes 19 and the even check passes.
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
    /**
     * counter = (1 + 43) % 128 = 44.
     */
    object SlotHolder28 : SlotRegistry() {
        private var seed: Int = 1
        private var counter: Int = (seed + 43) % 128
    }
    /**
     * counter = (1 + 1) % 128 = 2.
     */
    object SlotHolder46 : SlotRegistry() {
        private var seed: Int = 1
        private var counter: Int = (seed + 1) % 128
    }
    /**
     * counter is replaced by (0 + 41) % 128 = 41.
     */
    object SlotHolder6 : SlotRegistry() {
        private var seed: Int = 0
        private var counter: Int = 1

        init {
            counter = (seed + 41) % 128
        }
    }
    /**
     * 1 + 47 = 48 is even, so phase becomes 48.
     */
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
    /**
     * 1 + 73 = 74 is even, so gain becomes 74 and the odd check passes.
     */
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
    object Slot375 : SlotRegistry()
    object LocationPermissionProvider : SlotRegistry()
    object ContextInfo : SlotRegistry()
    /**
     * The sum reads rotation (0), and the result goes to cycleCount, replacing its starting 1. 0 +
     * 7 = 7 is odd, so the even check passes and cycleCount is 7.
     */
    object KnollHolder : SlotRegistry() {
        private var cycleCount = 1
        private var rotation = 0
        init {
            val delta = 7
            val sum = rotation + delta
            cycleCount = sum % 128
            if (sum % 2 == 0) {
                throw NullPointerException()
            }
        }
    }
    object StateSlot08 : SlotRegistry()
    object StateSlot29 : SlotRegistry()
    object Kale : SlotRegistry()
    /**
     * 1 + 9 = 10 is even, so beta becomes 10 and the division is not reached.
     */
    public object Falcon : SlotRegistry() {
        private var alpha: Int = 1
        private var beta: Int = 0
        init {
            val next = alpha + 9
            beta = next % 128
            if (next % 2 != 0) {
                val trap = 49 / 0
            }
        }
    }
    object Heath : SlotRegistry()
    object Ivy : SlotRegistry()
    object Jade : SlotRegistry()
    /**
     * 1 + 49 = 50 is even, so beta becomes 50.
     */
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
    /**
     * 1 + 33 = 34 is even, so beta becomes 34 and no division happens.
     */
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
    /**
     * beta = (0 + 45) % 128 = 45.
     */
    public object Cedar : SlotRegistry() {
        private var alpha: Int = 0
        private var beta: Int = 1
        init {
            beta = (alpha + 45) % 128
        }
    }
    /**
     * phase = (1 + 17) % 128 = 18.
     */
    object SlotHolder52 : SlotRegistry() {
        private var seed: Int = 1
        private var phase: Int = (seed + 17) % 128
    }
    /**
     * 1 + 19 = 20 is even, so beta becomes 20.
     */
    public object Hyacinth : SlotRegistry() {
        private var alpha: Int = 1
        private var beta: Int = 0
        init {
            val next = alpha + 19
            beta = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }
    object ValueResolver : SlotRegistry()
    /**
     * 0 + 113 = 113 is odd, so the division is skipped and beta is 113.
     */
    public object Hazel2 : SlotRegistry() {
        private var alpha: Int = 0
        private var beta: Int = 1
        init {
            val next = alpha + 113
            beta = next % 128
            if (next % 2 == 0) {
                val trap = 94 / 0
            }
        }
    }
    object Hazel : SlotRegistry()
    /**
     * 0 + 43 = 43 is odd, so beta becomes 43.
     */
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
    /**
     * beta = (0 + 21) % 128 = 21.
     */
    public object Vetch2 : SlotRegistry() {
        private var alpha: Int = 0
        private var beta: Int = 1
        init {
            beta = (alpha + 21) % 128
        }
    }
    /**
     * 0 + 15 = 15 is odd, so beta becomes 15.
     */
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
    /**
     * beta = (0 + 63) % 128 = 63.
     */
    public object Xylem : SlotRegistry() {
        private var alpha: Int = 0
        private var beta: Int = 1
        init {
            beta = (alpha + 63) % 128
        }
    }
    /**
     * 1 + 3 = 4 is even, so beta becomes 4 and the division is not reached.
     */
    public object Acacia2 : SlotRegistry() {
        private var alpha: Int = 1
        private var beta: Int = 0
        init {
            val next = alpha + 3
            beta = next % 128
            if (next % 2 != 0) {
                val trap = 74 / 0
            }
        }
    }
    /**
     * 0 + 63 = 63 is odd, so beta becomes 63 and the even check passes.
     */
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
    /**
     * This has the same arithmetic as Balsa: 0 + 63 = 63, odd, so beta is 63.
     */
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
    /**
     * beta = (1 + 17) % 128 = 18.
     */
    public object Yew2 : SlotRegistry() {
        private var alpha: Int = 1
        private var beta: Int = (alpha + 17) % 128
    }
    /**
     * beta = (1 + 81) % 128 = 82.
     */
    public object Quince : SlotRegistry() {
        private var alpha: Int = 1
        private var beta: Int = (alpha + 81) % 128
    }
    /**
     * 0 + 85 = 85 is odd, so beta becomes 85.
     */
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
    /**
     * 1 + 21 = 22 is even, so beta becomes 22.
     */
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
    /**
     * 1 + 51 = 52 is even, so the division is skipped and beta is 52.
     */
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
    /**
     * 0 + 85 = 85 is odd, so the even branch with the division is not taken and beta is 85.
     */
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
    /**
     * beta = (1 + 23) % 128 = 24.
     */
    public object Fennel2 : SlotRegistry() {
        private var alpha: Int = 1
        private var beta: Int = (alpha + 23) % 128
    }
    /**
     * beta = (0 + 119) % 128 = 119.
     */
    public object Clover2 : SlotRegistry() {
        private var alpha: Int = 0
        private var beta: Int = 1
        init {
            beta = (alpha + 119) % 128
        }
    }
    /**
     * beta = (0 + 23) % 128 = 23.
     */
    public object Echo : SlotRegistry() {
        private var alpha: Int = 0
        private var beta: Int = 1
        init {
            beta = (alpha + 23) % 128
        }
    }
    /**
     * 1 + 61 = 62 is even, so beta becomes 62.
     */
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
    /**
     * 1 + 71 = 72 is even, so beta becomes 72.
     */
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
    /**
     * beta = (0 + 33) % 128 = 33.
     */
    public object Tundra : SlotRegistry() {
        private var alpha: Int = 0
        private var beta: Int = 1
        init {
            beta = (alpha + 33) % 128
        }
    }
    /**
     * beta = (0 + 27) % 128 = 27.
     */
    public object Summit : SlotRegistry() {
        private var alpha: Int = 0
        private var beta: Int = 1
        init {
            beta = (alpha + 27) % 128
        }
    }
    object Beryl : SlotRegistry()
    object Cobalt : SlotRegistry()
    object Elm : SlotRegistry()
    object Dahlia : SlotRegistry()
    object Xenon : SlotRegistry()
    object Yarrow : SlotRegistry()
    object Zephyr : SlotRegistry()
    object Acacia : SlotRegistry()
    /**
     * 1 + 99 = 100 is even, so the division is skipped and beta is 100.
     */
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
    /**
     * 1 + 117 = 118 is even, so beta becomes 118.
     */
    public object Jasmine : SlotRegistry() {
        private var alpha: Int = 1
        private var beta: Int = 0
        init {
            val next = alpha + 117
            beta = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }
    /**
     * beta = (1 + 71) % 128 = 72.
     */
    public object Maple2 : SlotRegistry() {
        private var alpha: Int = 1
        private var beta: Int = (alpha + 71) % 128
    }
    /**
     * 0 + 65 = 65 is odd, so beta becomes 65.
     */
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
    /**
     * 0 + 9 = 9 is odd, so the division is skipped and beta is 9.
     */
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
    /**
     * 0 + 1 = 1 is odd, so beta becomes 1, the value it started with, and the even check passes.
     */
    public object Nettle : SlotRegistry() {
        private var alpha: Int = 0
        private var beta: Int = 1
        init {
            val next = alpha + 1
            beta = next % 128
            if (next % 2 == 0) {
                val trap = 41 / 0
            }
        }
    }
    object Wren : SlotRegistry()
    /**
     * rotation (0) plus 9 is 9, stored in stepCount in place of its starting 1. 9 is odd, so the
     * even check passes.
     */
    object SableHolder : SlotRegistry() {
        private var rotation = 0
        private var stepCount = 1
        init {
            val delta = 9
            val sum = rotation + delta
            stepCount = sum % 128
            if (sum % 2 == 0) {
                throw NullPointerException()
            }
        }
    }
    /**
     * 1 + 69 = 70 is even, so stepIndex becomes 70 and the odd check passes.
     */
    object CedarHolder : SlotRegistry() {
        private var cycleCount = 1
        private var stepIndex = 0
        init {
            val delta = 69
            val sum = cycleCount + delta
            stepIndex = sum % 128
            if (sum % 2 != 0) {
                throw NullPointerException()
            }
        }
    }
    /**
     * rotation is replaced by (0 + 91) % 128 = 91, computed from stepIndex, which stays 0.
     */
    object BrambleHolder : SlotRegistry() {
        private var stepIndex = 0
        private var rotation = 1
        init {
            val delta = 91
            rotation = (stepIndex + delta) % 128
        }
    }

    // Numeric code of each entry.
    val index: Int
        get() = when (this) {
            // Codes run in sequence from 0 to 539 with no gaps, one per entry. The 540 entries
            // therefore fit a table of size 540 indexed by code. Nothing checks that two branches
            // return different numbers, so a repeated code would make two entries look identical
            // to anything keyed by it.
            Beacon -> 0
            // The when is used as a value over a sealed type and has no else branch, so the
            // compiler rejects this getter if a subclass has no branch here. Every entry therefore
            // always has a code.
            Slot1 -> 1
            CinderHolder -> 2
            Slot3 -> 3
            Slot4 -> 4
            Slot5 -> 5
            Slot6 -> 6
            // Numbers inside names do not follow codes: SingletonSlot08 maps to 7 and
            // SingletonSlot30 to 26. Look codes up here rather than reading them off a name.
            SingletonSlot08 -> 7
            SingletonSlot09 -> 8
            SingletonSlot10 -> 9
            Slot10 -> 10
            SingletonSlot12 -> 11
            SingletonSlot13 -> 12
            SingletonSlot14 -> 13
            SingletonSlot15 -> 14
            SingletonSlot16 -> 15
            Slot16 -> 16
            SingletonSlot18 -> 17
            SingletonSlot19 -> 18
            Slot19 -> 19
            SingletonSlot21 -> 20
            SingletonSlot22 -> 21
            Slot22 -> 22
            SingletonSlot24 -> 23
            SingletonSlot25 -> 24
            Slot25 -> 25
            SingletonSlot30 -> 26
            Slot27 -> 27
            SingletonSlot51 -> 28
            SingletonSlot54 -> 29
            Slot30 -> 30
            Slot31 -> 31
            Slot32 -> 32
            Slot33 -> 33
            Slot34 -> 34
            Slot35 -> 35
            Slot36 -> 36
            Slot37 -> 37
            Slot38 -> 38
            Slot39 -> 39
            Slot40 -> 40
            Slot41 -> 41
            Slot42 -> 42
            Slot43 -> 43
            Slot44 -> 44
            Slot45 -> 45
            Slot46 -> 46
            Slot47 -> 47
            Slot48 -> 48
            Slot49 -> 49
            MarbleHolder -> 50
            HeronHolder -> 51
            OnyxHolder -> 52
            StateSlot06 -> 53
            StateSlot09 -> 54
            StateSlot12 -> 55
            StateSlot14 -> 56
            StateSlot15 -> 57
            StateSlot16 -> 58
            StateSlot17 -> 59
            StateSlot19 -> 60
            StateSlot31 -> 61
            StateSlot32 -> 62
            StateSlot33 -> 63
            StateSlot40 -> 64
            StateSlot42 -> 65
            StateSlot45 -> 66
            StateSlot51 -> 67
            StateSlot57 -> 68
            StateSlot62 -> 69
            Glade -> 70
            Maple -> 71
            Nectar -> 72
            Pine -> 73
            Quartz -> 74
            Reed -> 75
            Sage -> 76
            Violet -> 77
            SlotHolder49 -> 78
            SlotHolder54 -> 79
            SlotHolder55 -> 80
            SlotHolder58 -> 81
            SlotHolder60 -> 82
            Slot83 -> 83
            Slot84 -> 84
            StateSlot20 -> 85
            StateSlot47 -> 86
            StateSlot53 -> 87
            StateSlot56 -> 88
            StateSlot61 -> 89
            Fern -> 90
            SlotHolder47 -> 91
            SlotHolder50 -> 92
            SlotHolder56 -> 93
            Slot94 -> 94
            ParamKeyHolder -> 95
            StateSlot21 -> 96
            Slot97 -> 97
            Slot98 -> 98
            SingletonSlot29 -> 99
            SingletonSlot31 -> 100
            Slot101 -> 101
            StateSlot52 -> 102
            StateSlot54 -> 103
            StateSlot59 -> 104
            Slot105 -> 105
            Oak -> 106
            Slot107 -> 107
            Slot108 -> 108
            StateSlot13 -> 109
            StateSlot37 -> 110
            Slot111 -> 111
            Slot112 -> 112
            Slot113 -> 113
            Slot114 -> 114
            SingletonSlot39 -> 115
            Slot116 -> 116
            StateSlot34 -> 117
            StateSlot35 -> 118
            StateSlot36 -> 119
            StateSlot60 -> 120
            Slot121 -> 121
            IrisHolder -> 122
            MicaHolder -> 123
            StateSlot55 -> 124
            SingletonSlot42 -> 125
            CachedFingerprintLoader -> 126
            TimestampSource -> 127
            // From this branch on, codes exceed 127 and no longer fit a signed byte. The getter
            // returns Int, so they are not truncated here.
            CharTable -> 128
            Slot129 -> 129
            Slot130 -> 130
            ThreadIds -> 131
            Harbor -> 132
            Umber -> 133
            Teak -> 134
            Ulva -> 135
            Clover -> 136
            Daisy -> 137
            Harbor2 -> 138
            Ivy2 -> 139
            Pine2 -> 140
            SlotHolder5 -> 141
            MetricsSeries -> 142
            StateSlot46 -> 143
            Slot144 -> 144
            StateSlot58 -> 145
            Slot146 -> 146
            StateSlot10 -> 147
            StateSlot11 -> 148
            NectarHolder -> 149
            StateSlot63 -> 150
            GravelHolder -> 151
            StateSlot64 -> 152
            SlotHolder48 -> 153
            Thistle -> 154
            Juniper -> 155
            Iris -> 156
            StateSlot49 -> 157
            StateSlot48 -> 158
            LoamHolder -> 159
            Slot160 -> 160
            Slot161 -> 161
            StateSlot50 -> 162
            SingletonSlot47 -> 163
            Slot164 -> 164
            Slot165 -> 165
            Slot166 -> 166
            Slot167 -> 167
            Slot168 -> 168
            Slot169 -> 169
            Slot170 -> 170
            Slot171 -> 171
            Slot172 -> 172
            Slot173 -> 173
            Status -> 174
            Slot175 -> 175
            Slot176 -> 176
            Slot177 -> 177
            Slot178 -> 178
            Slot179 -> 179
            Slot180 -> 180
            Slot181 -> 181
            LocationFetcher -> 182
            LocationProvider -> 183
            Slot184 -> 184
            Slot185 -> 185
            Slot186 -> 186
            DisplayHolder -> 187
            BuildInfo -> 188
            CpuInfo -> 189
            CameraEnumerator -> 190
            GlEsVersionProvider -> 191
            Slot192 -> 192
            Slot193 -> 193
            InputDeviceData -> 194
            AndroidIdProvider -> 195
            TimeRange -> 196
            ChildrenProvider -> 197
            Slot198 -> 198
            InputDeviceCollector -> 199
            Slot200 -> 200
            Named -> 201
            DeviceInfo -> 202
            StorageResult -> 203
            KeyValuePair -> 204
            DescriptorProvider -> 205
            AgentPayload -> 206
            DeviceSignalCollector -> 207
            DependencyProvider -> 208
            SensorInfoProvider -> 209
            BoxedInteger -> 210
            StringValueHolder -> 211
            ItemListWrapper -> 212
            KeyPayload -> 213
            ValueSource -> 214
            StringHolder -> 215
            ItemListHolder -> 216
            ResultListHolder -> 217
            TokenHolder -> 218
            FilteredCpuInfo -> 219
            SystemProbe -> 220
            StringResolver -> 221
            TimestampHolder -> 222
            StringDecryptor -> 223
            PackageDataProvider -> 224
            ReflectiveStringDecoder2 -> 225
            PackagePermissions -> 226
            ValueHolder -> 227
            Slot228 -> 228
            MapProbe -> 229
            DeviceFingerprintCollector -> 230
            SignalCollector -> 231
            PermissionEntry -> 232
            Slot233 -> 233
            StringDecoder -> 234
            PermissionParser -> 235
            PhoneType -> 236
            TelephonyInfo -> 237
            Slot238 -> 238
            ReflectiveStringDecoder -> 239
            Kestrel -> 240
            Larch -> 241
            Slot242 -> 242
            RandomSource -> 243
            Slot244 -> 244
            ByteTransformer -> 245
            SlotHolder57 -> 246
            StateSlot41 -> 247
            FingerprintStore -> 248
            JsonSink -> 249
            ByteProcessor -> 250
            Slot251 -> 251
            AsyncResultSuccessOrFailure -> 252
            StateCodeMapper -> 253
            Slot254 -> 254
            Slot255 -> 255
            // Codes from 256 upward do not fit an unsigned byte either, which matters to anything
            // that narrows the value.
            Slot256 -> 256
            Slot257 -> 257
            LocationRequest -> 258
            Slot259 -> 259
            Slot260 -> 260
            ResponseParserImpl -> 261
            Slot262 -> 262
            Slot263 -> 263
            Slot264 -> 264
            Slot265 -> 265
            DataState -> 266
            Flags -> 267
            QuillHolder -> 268
            NutmegHolder -> 269
            ReflectionProbe -> 270
            AccessHolder -> 271
            UplandHolder -> 272
            VelvetHolder -> 273
            JsonValueReader -> 274
            ValueSink -> 275
            DriftHolder -> 276
            UserProfiles -> 277
            LocationAccuracy -> 278
            StateSlot07 -> 279
            XteaCipher -> 280
            ByteCipher -> 281
            StateSlot23 -> 282
            StateSlot26 -> 283
            StateSlot27 -> 284
            StateSlot28 -> 285
            StateSlot30 -> 286
            StateSlot38 -> 287
            CharPermuter -> 288
            StateSlot43 -> 289
            StateSlot44 -> 290
            SlotHolder11 -> 291
            SlotHolder12 -> 292
            SlotHolder13 -> 293
            SlotHolder15 -> 294
            SlotHolder14 -> 295
            SlotHolder16 -> 296
            SlotHolder17 -> 297
            SlotHolder24 -> 298
            SlotHolder25 -> 299
            SlotHolder26 -> 300
            SlotHolder27 -> 301
            SlotHolder30 -> 302
            SlotHolder31 -> 303
            SlotHolder32 -> 304
            SlotHolder33 -> 305
            SlotHolder34 -> 306
            SlotHolder35 -> 307
            SlotHolder36 -> 308
            SlotHolder37 -> 309
            SlotHolder38 -> 310
            SlotHolder39 -> 311
            SlotHolder40 -> 312
            SlotHolder41 -> 313
            SlotHolder42 -> 314
            SlotHolder43 -> 315
            SlotHolder44 -> 316
            SlotHolder45 -> 317
            Willow -> 318
            Fennel -> 319
            Garnet -> 320
            Indigo -> 321
            Jasper -> 322
            Kelp -> 323
            Lotus -> 324
            Mica -> 325
            Nutmeg -> 326
            Opal -> 327
            Poplar -> 328
            Rowan -> 329
            Sorrel -> 330
            Vetch -> 331
            Yew -> 332
            Zinnia -> 333
            Alder -> 334
            Basil -> 335
            Flax -> 336
            Elder -> 337
            Gorse -> 338
            Granite -> 339
            Isthmus -> 340
            Juniper2 -> 341
            SlotHolder8 -> 342
            SlotHolder9 -> 343
            SlotHolder10 -> 344
            Kestrel2 -> 345
            Lantern -> 346
            Meadow -> 347
            Pillar -> 348
            Quarry -> 349
            Upland -> 350
            Valley -> 351
            Willow2 -> 352
            Yarrow2 -> 353
            Zephyr2 -> 354
            Alder2 -> 355
            Dogwood -> 356
            Elm2 -> 357
            Fern2 -> 358
            Gorse2 -> 359
            Garnet2 -> 360
            SlotHolder51 -> 361
            SlotHolder59 -> 362
            SlotHolder18 -> 363
            SlotHolder19 -> 364
            SlotHolder20 -> 365
            SlotHolder21 -> 366
            SlotHolder22 -> 367
            SlotHolder23 -> 368
            SlotHolder29 -> 369
            SlotHolder28 -> 370
            SlotHolder46 -> 371
            SlotHolder6 -> 372
            SlotHolder7 -> 373
            SlotHolder53 -> 374
            Slot375 -> 375
            LocationPermissionProvider -> 376
            ContextInfo -> 377
            KnollHolder -> 378
            StateSlot08 -> 379
            StateSlot29 -> 380
            Kale -> 381
            Falcon -> 382
            Heath -> 383
            Ivy -> 384
            Jade -> 385
            Orchard -> 386
            Birch -> 387
            Cedar -> 388
            SlotHolder52 -> 389
            Hyacinth -> 390
            ValueResolver -> 391
            Hazel2 -> 392
            Hazel -> 393
            Nectar2 -> 394
            Vetch2 -> 395
            Wattle -> 396
            Xylem -> 397
            Acacia2 -> 398
            Balsa -> 399
            Zinnia2 -> 400
            Yew2 -> 401
            Quince -> 402
            Rowan2 -> 403
            Thistle2 -> 404
            Umber2 -> 405
            Sorrel2 -> 406
            Fennel2 -> 407
            Clover2 -> 408
            Echo -> 409
            Daisy2 -> 410
            Rampart -> 411
            Tundra -> 412
            Summit -> 413
            Beryl -> 414
            Cobalt -> 415
            Elm -> 416
            Dahlia -> 417
            Xenon -> 418
            Yarrow -> 419
            Zephyr -> 420
            Acacia -> 421
            Kelp2 -> 422
            Jasmine -> 423
            Maple2 -> 424
            Laurel -> 425
            Oak2 -> 426
            Nettle -> 427
            Wren -> 428
            SableHolder -> 429
            CedarHolder -> 430
            // Entries declared after index continue from 432 in declaration order. 539 is the
            // highest code. A new entry should take 540 to keep the range dense and one-to-one.
            // Reusing any lower number would clash with an existing entry.
            BrambleHolder -> 431
            SlotOne -> 432
            SlotTwo -> 433
            EmberHolder -> 434
            FalconHolder -> 435
            GlacierHolder -> 436
            HarborHolder -> 437
            IvoryHolder -> 438
            JuniperHolder -> 439
            KestrelHolder -> 440
            LagoonHolder -> 441
            MeadowHolder -> 442
            NimbusHolder -> 443
            OrchidHolder -> 444
            PrairieHolder -> 445
            QuartzHolder -> 446
            RidgeHolder -> 447
            SummitHolder -> 448
            TundraHolder -> 449
            UmberHolder -> 450
            ValleyHolder -> 451
            WillowHolder -> 452
            XenonHolder -> 453
            YarrowHolder -> 454
            ZephyrHolder -> 455
            BasilHolder -> 456
            CobaltHolder -> 457
            DahliaHolder -> 458
            FennelHolder -> 459
            GarnetHolder -> 460
            HazelHolder -> 461
            IndigoHolder -> 462
            JasperHolder -> 463
            KelpHolder -> 464
            LilacHolder -> 465
            OpalHolder -> 466
            PebbleHolder -> 467
            RowanHolder -> 468
            ThistleHolder -> 469
            WalnutHolder -> 470
            AmberHolder -> 471
            EddyHolder -> 472
            FlintHolder -> 473
            ProbeSlot01 -> 474
            // StateSlot02 takes code 475 even though its name ends in 02, another case where the
            // name gives no hint of the code.
            StateSlot02 -> 475
            ProbeSlot03 -> 476
            StateSlot04 -> 477
            ProbeSlot05 -> 478
            ModeKey -> 479
            ProbeSlot07 -> 480
            ProbeSlot08 -> 481
            StringEntry6 -> 482
            StringEntry9 -> 483
            ProbeSlot11 -> 484
            ProbeSlot12 -> 485
            ProbeSlot13 -> 486
            ProbeSlot14 -> 487
            ProbeSlot15 -> 488
            ProbeSlot16 -> 489
            ProbeSlot17 -> 490
            ProbeSlot18 -> 491
            ProbeSlot19 -> 492
            StringEntry7 -> 493
            ProbeSlot21 -> 494
            ProbeSlot22 -> 495
            ProbeSlot23 -> 496
            ProbeSlot24 -> 497
            ProbeSlot25 -> 498
            ProbeSlot26 -> 499
            ProbeSlot27 -> 500
            ProbeSlot28 -> 501
            ProbeSlot29 -> 502
            ProbeSlot30 -> 503
            ProbeSlot31 -> 504
            ProbeSlot32 -> 505
            ProbeSlot33 -> 506
            ProbeSlot34 -> 507
            ProbeSlot35 -> 508
            ProbeSlot36 -> 509
            ProbeSlot37 -> 510
            ProbeSlot38 -> 511
            ProbeSlot39 -> 512
            ProbeSlot40 -> 513
            ProbeSlot41 -> 514
            ProbeSlot42 -> 515
            ProbeSlot43 -> 516
            ProbeSlot44 -> 517
            ProbeSlot45 -> 518
            ProbeSlot46 -> 519
            ProbeSlot47 -> 520
            ProbeSlot48 -> 521
            ProbeSlot49 -> 522
            ProbeSlot50 -> 523
            ProbeSlot51 -> 524
            ProbeSlot52 -> 525
            ProbeSlot53 -> 526
            ProbeSlot54 -> 527
            ProbeSlot55 -> 528
            ProbeSlot56 -> 529
            ProbeSlot57 -> 530
            ProbeSlot58 -> 531
            ProbeSlot59 -> 532
            ProbeSlot60 -> 533
            ProbeSlot61 -> 534
            StateSlot01 -> 535
            StateSlot03 -> 536
            StateSlot05 -> 537
            PivotYHolder -> 538
            // Branches are tested in order, and each one reads that object's singleton instance,
            // which loads the object if it is not loaded yet. Reaching this last branch for
            // NodeHolder therefore loads all 539 earlier entries and runs their checks. A throwing
            // initializer anywhere above would surface here as an error.
            NodeHolder -> 539
        }

    /**
     * The companion belongs to the base class, so it holds one codec shared by every entry rather
     * than one per entry.
     */
    companion object {
        /**
         * lazy with no mode argument is synchronized: the first read of codec.value calls
         * SessionFactory.instance() once under a lock, and later reads return the cached result.
         * If that call throws, nothing is cached and the next read tries again. Reading codec
         * itself does not call the factory; only value does.
         */
        val codec: Lazy<XorPayloadCodec> = lazy { SessionFactory.instance() }
    }

    /**
     * rotation = (0 + 41) % 128 = 41, read from cycleCount, which stays 0.
     */
    object SlotOne : SlotRegistry() {
        private var cycleCount = 0
        private var rotation = 1
        init {
            val step = 41
            rotation = (cycleCount + step) % 128
        }
    }

    /**
     * 0 + 49 = 49 is odd, so the division is skipped and offset goes from 1 to 49.
     */
    object SlotTwo : SlotRegistry() {
        private var rotation = 0
        private var offset = 1
        init {
            val delta = 49
            val sum = rotation + delta
            offset = sum % 128
            if (sum % 2 == 0) {
                val quotient = 11 / 0
            }
        }
    }

    /**
     * 1 + 43 = 44 is even, so cycleCount becomes 44 and the odd check passes.
     */
    object EmberHolder : SlotRegistry() {
        private var rotation = 1
        private var cycleCount = 0
        init {
            val delta = 43
            val sum = rotation + delta
            cycleCount = sum % 128
            if (sum % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    /**
     * seedValue (0) plus 35 is 35, which is odd, so stepIndex becomes 35 and the even check
     * passes.
     */
    object FalconHolder : SlotRegistry() {
        private var seedValue = 0
        private var stepIndex = 1
        init {
            val delta = 35
            val sum = seedValue + delta
            stepIndex = sum % 128
            if (sum % 2 == 0) {
                val quotient = 47 / 0
            }
        }
    }

    /**
     * stepIndex = (1 + 55) % 128 = 56, read from cycleCount, which keeps its 1.
     */
    object GlacierHolder : SlotRegistry() {
        private var stepIndex = 0
        private var cycleCount = 1
        init {
            val delta = 55
            stepIndex = (cycleCount + delta) % 128
        }
    }

    /**
     * cycleCount 1 plus 109 is 110, which is even, so seedValue becomes 110 and the division is
     * not reached.
     */
    object HarborHolder : SlotRegistry() {
        private var seedValue = 0
        private var cycleCount = 1
        init {
            val delta = 109
            val sum = cycleCount + delta
            seedValue = sum % 128
            if (sum % 2 != 0) {
                val quotient = 68 / 0
            }
        }
    }

    /**
     * The sum reads seedValue (0) and writes offset, replacing its 1. 0 + 107 = 107 is odd, so the
     * even check passes.
     */
    object IvoryHolder : SlotRegistry() {
        private var offset = 1
        private var seedValue = 0
        init {
            val delta = 107
            val sum = seedValue + delta
            offset = sum % 128
            if (sum % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    /**
     * seedValue = (1 + 43) % 128 = 44, computed from offset.
     */
    object JuniperHolder : SlotRegistry() {
        private var offset = 1
        private var seedValue = 0
        init {
            val delta = 43
            seedValue = (offset + delta) % 128
        }
    }

    /**
     * 1 + 81 = 82 is even, so offset becomes 82.
     */
    object KestrelHolder : SlotRegistry() {
        private var rotation = 1
        private var offset = 0
        init {
            val delta = 81
            val sum = rotation + delta
            offset = sum % 128
            if (sum % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    /**
     * 1 + 3 = 4 is even, so cycleCount becomes 4 and the odd check passes.
     */
    object LagoonHolder : SlotRegistry() {
        private var stepIndex = 1
        private var cycleCount = 0
        init {
            val delta = 3
            val sum = stepIndex + delta
            cycleCount = sum % 128
            if (sum % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    /**
     * rotation (0) plus 125 is 125, stored in seedValue in place of its 1. 125 is odd, so the
     * division is skipped.
     */
    object MeadowHolder : SlotRegistry() {
        private var seedValue = 1
        private var rotation = 0
        init {
            val delta = 125
            val sum = rotation + delta
            seedValue = sum % 128
            if (sum % 2 == 0) {
                val quotient = 41 / 0
            }
        }
    }

    /**
     * cycleCount = (1 + 19) % 128 = 20.
     */
    object NimbusHolder : SlotRegistry() {
        private var offset = 1
        private var cycleCount = 0
        init {
            val delta = 19
            cycleCount = (offset + delta) % 128
        }
    }

    /**
     * 0 + 69 = 69 is odd, so cycleCount becomes 69 and the even check passes.
     */
    object OrchidHolder : SlotRegistry() {
        private var offset = 0
        private var cycleCount = 1
        init {
            val delta = 69
            val sum = offset + delta
            cycleCount = sum % 128
            if (sum % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    /**
     * 1 + 81 = 82 is even, so seedValue becomes 82 and the division is not reached.
     */
    object PrairieHolder : SlotRegistry() {
        private var offset = 1
        private var seedValue = 0
        init {
            val delta = 81
            val sum = offset + delta
            seedValue = sum % 128
            if (sum % 2 != 0) {
                val quotient = 97 / 0
            }
        }
    }

    /**
     * cycleCount = (1 + 63) % 128 = 64.
     */
    object QuartzHolder : SlotRegistry() {
        private var seedValue = 1
        private var cycleCount = 0
        init {
            val delta = 63
            cycleCount = (seedValue + delta) % 128
        }
    }

    /**
     * Both fields start at 1. rotation is overwritten with (1 + 49) % 128 = 50.
     */
    object RidgeHolder : SlotRegistry() {
        private var seedValue = 1
        private var rotation = 1
        init {
            val delta = 49
            rotation = (seedValue + delta) % 128
        }
    }

    /**
     * offset 1 plus 103 is 104, which is even, so stepIndex becomes 104 and the odd check passes.
     */
    object SummitHolder : SlotRegistry() {
        private var stepIndex = 0
        private var offset = 1
        init {
            val delta = 103
            val sum = offset + delta
            stepIndex = sum % 128
            if (sum % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    /**
     * 0 + 125 = 125 is odd, so rotation becomes 125.
     */
    object TundraHolder : SlotRegistry() {
        private var offset = 0
        private var rotation = 1
        init {
            val delta = 125
            val sum = offset + delta
            rotation = sum % 128
            if (sum % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    /**
     * offset goes from 1 to (0 + 103) % 128 = 103, read from stepIndex.
     */
    object UmberHolder : SlotRegistry() {
        private var offset = 1
        private var stepIndex = 0
        init {
            val delta = 103
            offset = (stepIndex + delta) % 128
        }
    }

    /**
     * stepCount (0) plus 9 is 9, stored in stepIndex. 9 is odd, so the division is skipped.
     */
    object ValleyHolder : SlotRegistry() {
        private var stepIndex = 1
        private var stepCount = 0
        init {
            val delta = 9
            val sum = stepCount + delta
            stepIndex = sum % 128
            if (sum % 2 == 0) {
                val quotient = 79 / 0
            }
        }
    }

    /**
     * rotation = (0 + 71) % 128 = 71.
     */
    object WillowHolder : SlotRegistry() {
        private var offset = 0
        private var rotation = 1
        init {
            val delta = 71
            rotation = (offset + delta) % 128
        }
    }

    /**
     * stepIndex = (0 + 69) % 128 = 69.
     */
    object XenonHolder : SlotRegistry() {
        private var stepCount = 0
        private var stepIndex = 1
        init {
            val delta = 69
            stepIndex = (stepCount + delta) % 128
        }
    }

    /**
     * rotation = (0 + 121) % 128 = 121.
     */
    object YarrowHolder : SlotRegistry() {
        private var seedValue = 0
        private var rotation = 1
        init {
            val delta = 121
            rotation = (seedValue + delta) % 128
        }
    }

    /**
     * offset = (1 + 15) % 128 = 16.
     */
    object ZephyrHolder : SlotRegistry() {
        private var stepIndex = 1
        private var offset = 0
        init {
            val delta = 15
            offset = (stepIndex + delta) % 128
        }
    }

    /**
     * cycleCount = (0 + 87) % 128 = 87.
     */
    object BasilHolder : SlotRegistry() {
        private var stepIndex = 0
        private var cycleCount = 1
        init {
            val delta = 87
            cycleCount = (stepIndex + delta) % 128
        }
    }

    /**
     * stepCount = (1 + 99) % 128 = 100.
     */
    object CobaltHolder : SlotRegistry() {
        private var seedValue = 1
        private var stepCount = 0
        init {
            val delta = 99
            stepCount = (seedValue + delta) % 128
        }
    }

    /**
     * stepCount = (1 + 93) % 128 = 94.
     */
    object DahliaHolder : SlotRegistry() {
        private var cycleCount = 1
        private var stepCount = 0
        init {
            val delta = 93
            stepCount = (cycleCount + delta) % 128
        }
    }

    /**
     * 0 + 75 = 75 is odd, so offset becomes 75 and the even check passes.
     */
    object FennelHolder : SlotRegistry() {
        private var rotation = 0
        private var offset = 1
        init {
            val delta = 75
            val sum = rotation + delta
            offset = sum % 128
            if (sum % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    /**
     * stepIndex = (1 + 1) % 128 = 2, computed from offset.
     */
    object GarnetHolder : SlotRegistry() {
        private var stepIndex = 0
        private var offset = 1
        init {
            val delta = 1
            stepIndex = (offset + delta) % 128
        }
    }

    /**
     * cycleCount 1 plus 113 is 114, which is even, so rotation becomes 114 and the division is not
     * reached.
     */
    object HazelHolder : SlotRegistry() {
        private var rotation = 0
        private var cycleCount = 1
        init {
            val delta = 113
            val sum = cycleCount + delta
            rotation = sum % 128
            if (sum % 2 != 0) {
                val quotient = 36 / 0
            }
        }
    }

    /**
     * offset = (1 + 89) % 128 = 90.
     */
    object IndigoHolder : SlotRegistry() {
        private var cycleCount = 1
        private var offset = 0
        init {
            val delta = 89
            offset = (cycleCount + delta) % 128
        }
    }

    /**
     * seedValue = (1 + 55) % 128 = 56.
     */
    object JasperHolder : SlotRegistry() {
        private var cycleCount = 1
        private var seedValue = 0
        init {
            val delta = 55
            seedValue = (cycleCount + delta) % 128
        }
    }

    /**
     * seedValue is replaced by (0 + 67) % 128 = 67.
     */
    object KelpHolder : SlotRegistry() {
        private var cycleCount = 0
        private var seedValue = 1
        init {
            val delta = 67
            seedValue = (cycleCount + delta) % 128
        }
    }

    /**
     * seedValue = (1 + 49) % 128 = 50.
     */
    object LilacHolder : SlotRegistry() {
        private var rotation = 1
        private var seedValue = 0
        init {
            val delta = 49
            seedValue = (rotation + delta) % 128
        }
    }

    /**
     * 1 + 97 = 98 is even, so offset becomes 98.
     */
    object OpalHolder : SlotRegistry() {
        private var stepIndex = 1
        private var offset = 0
        init {
            val delta = 97
            val sum = stepIndex + delta
            offset = sum % 128
            if (sum % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    /**
     * cycleCount (0) plus 119 is 119, stored in rotation. 119 is odd, so the even check passes.
     */
    object PebbleHolder : SlotRegistry() {
        private var rotation = 1
        private var cycleCount = 0
        init {
            val delta = 119
            val sum = cycleCount + delta
            rotation = sum % 128
            if (sum % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    /**
     * rotation 1 plus 117 is 118, which is even, so seedValue becomes 118.
     */
    object RowanHolder : SlotRegistry() {
        private var seedValue = 0
        private var rotation = 1
        init {
            val delta = 117
            val sum = rotation + delta
            seedValue = sum % 128
            if (sum % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    /**
     * 0 + 9 = 9 is odd, so the division is skipped and seedValue is 9.
     */
    object ThistleHolder : SlotRegistry() {
        private var rotation = 0
        private var seedValue = 1
        init {
            val delta = 9
            val sum = rotation + delta
            seedValue = sum % 128
            if (sum % 2 == 0) {
                val quotient = 55 / 0
            }
        }
    }

    /**
     * 0 + 17 = 17 is odd, so seedValue becomes 17.
     */
    object WalnutHolder : SlotRegistry() {
        private var stepCount = 0
        private var seedValue = 1
        init {
            val delta = 17
            val sum = stepCount + delta
            seedValue = sum % 128
            if (sum % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    /**
     * 0 + 49 = 49 is odd, so the division is skipped and stepIndex is 49.
     */
    object AmberHolder : SlotRegistry() {
        private var stepCount = 0
        private var stepIndex = 1
        init {
            val delta = 49
            val sum = stepCount + delta
            stepIndex = sum % 128
            if (sum % 2 == 0) {
                val quotient = 95 / 0
            }
        }
    }

    /**
     * stepCount 1 plus 17 is 18, which is even, so stepIndex becomes 18 and the division is not
     * reached.
     */
    object EddyHolder : SlotRegistry() {
        private var stepIndex = 0
        private var stepCount = 1
        init {
            val delta = 17
            val sum = stepCount + delta
            stepIndex = sum % 128
            if (sum % 2 != 0) {
                val quotient = 52 / 0
            }
        }
    }

    /**
     * 0 + 39 = 39 is odd, so seedValue becomes 39.
     */
    object FlintHolder : SlotRegistry() {
        private var offset = 0
        private var seedValue = 1
        init {
            val delta = 39
            val sum = offset + delta
            seedValue = sum % 128
            if (sum % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    /**
     * seed = (0 + 41) % 128 = 41, read from counter.
     */
    object ProbeSlot01 : SlotRegistry() {
        private var counter = 0

        private var seed = 1

        init {
            seed = (counter + 41) % 128
        }
    }

    /**
     * The two checks are independent: each reads its own start value, and both sums are 1 + 11 =
     * 12. Both must stay even for the object to load, and the second never runs if the first
     * throws.
     */
    object StateSlot02 : SlotRegistry() {
        private var rotation = 1

        private var seed = 0

        init {
            val sum = rotation + 11
            seed = sum % 128
            if (sum % 2 != 0) throw NullPointerException()
        }

        private var alpha: Int = 1
        private var beta: Int = 0
        init {
            val next = alpha + 11
            beta = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    /**
     * stride = (0 + 21) % 128 = 21.
     */
    object ProbeSlot03 : SlotRegistry() {
        private var rotation = 0

        private var stride = 1

        init {
            stride = (rotation + 21) % 128
        }
    }

    /**
     * Both init blocks compute (0 + 1) % 128 = 1, so counter and beta end with the values they
     * started with.
     */
    object StateSlot04 : SlotRegistry() {
        private var cursor = 0

        private var counter = 1

        init {
            counter = (cursor + 1) % 128
        }

        private var alpha: Int = 0
        private var beta: Int = 1
        init {
            beta = (alpha + 1) % 128
        }
    }

    /**
     * 0 + 49 = 49 is odd, so rotation becomes 49 and the even check passes.
     */
    object ProbeSlot05 : SlotRegistry() {
        private var seed = 0

        private var rotation = 1

        init {
            val sum = seed + 49
            rotation = sum % 128
            if (sum % 2 == 0) throw ArithmeticException("/ by zero")
        }
    }

    /**
     * stride = (1 + 99) % 128 = 100, set at field initialization.
     */
    object ModeKey : SlotRegistry() {
        private var rotation = 1

        private var stride = (rotation + 99) % 128
    }

    /**
     * 1 + 5 = 6 is even, so cursor becomes 6.
     */
    object ProbeSlot07 : SlotRegistry() {
        private var counter = 1

        private var cursor = 0

        init {
            val sum = counter + 5
            cursor = sum % 128
            if (sum % 2 != 0) throw NullPointerException()
        }
    }

    /**
     * stride = (0 + 59) % 128 = 59.
     */
    object ProbeSlot08 : SlotRegistry() {
        private var seed = 0

        private var stride = 1

        init {
            stride = (seed + 59) % 128
        }
    }

    /**
     * 0 + 91 = 91 is odd, so rotation becomes 91.
     */
    object StringEntry6 : SlotRegistry() {
        private var counter = 0

        private var rotation = 1

        init {
            val sum = counter + 91
            rotation = sum % 128
            if (sum % 2 == 0) throw NullPointerException()
        }
    }

    /**
     * rotation = (1 + 25) % 128 = 26.
     */
    object StringEntry9 : SlotRegistry() {
        private var cursor = 1

        private var rotation = (cursor + 25) % 128
    }

    /**
     * 0 + 9 = 9 is odd, so cursor becomes 9.
     */
    object ProbeSlot11 : SlotRegistry() {
        private var counter = 0

        private var cursor = 1

        init {
            val sum = counter + 9
            cursor = sum % 128
            if (sum % 2 == 0) throw NullPointerException()
        }
    }

    /**
     * 1 + 99 = 100 is even, so seed becomes 100 and the ArithmeticException is not thrown.
     */
    object ProbeSlot12 : SlotRegistry() {
        private var cursor = 1

        private var seed = 0

        init {
            val sum = cursor + 99
            seed = sum % 128
            if (sum % 2 != 0) throw ArithmeticException("/ by zero")
        }
    }

    /**
     * 0 + 89 = 89 is odd, so stride becomes 89.
     */
    object ProbeSlot13 : SlotRegistry() {
        private var cursor = 0

        private var stride = 1

        init {
            val sum = cursor + 89
            stride = sum % 128
            if (sum % 2 == 0) throw NullPointerException()
        }
    }

    /**
     * rotation = (0 + 35) % 128 = 35.
     */
    object ProbeSlot14 : SlotRegistry() {
        private var stride = 0

        private var rotation = 1

        init {
            rotation = (stride + 35) % 128
        }
    }

    /**
     * 0 + 29 = 29 is odd, so rotation becomes 29.
     */
    object ProbeSlot15 : SlotRegistry() {
        private var counter = 0

        private var rotation = 1

        init {
            val sum = counter + 29
            rotation = sum % 128
            if (sum % 2 == 0) throw NullPointerException()
        }
    }

    /**
     * counter = (1 + 125) % 128 = 126, two short of the wrap. A constant of 127 would fold the
     * result back: 1 + 127 = 128 gives 0.
     */
    object ProbeSlot16 : SlotRegistry() {
        private var cursor = 1

        private var counter = (cursor + 125) % 128
    }

    /**
     * 0 + 93 = 93 is odd, so cursor becomes 93.
     */
    object ProbeSlot17 : SlotRegistry() {
        private var seed = 0

        private var cursor = 1

        init {
            val sum = seed + 93
            cursor = sum % 128
            if (sum % 2 == 0) throw ArithmeticException("/ by zero")
        }
    }

    /**
     * 0 + 121 = 121 is odd, so rotation becomes 121.
     */
    object ProbeSlot18 : SlotRegistry() {
        private var cursor = 0

        private var rotation = 1

        init {
            val sum = cursor + 121
            rotation = sum % 128
            if (sum % 2 == 0) throw ArithmeticException("/ by zero")
        }
    }

    /**
     * counter = (0 + 95) % 128 = 95.
     */
    object ProbeSlot19 : SlotRegistry() {
        private var rotation = 0

        private var counter = 1

        init {
            counter = (rotation + 95) % 128
        }
    }

    /**
     * 0 + 45 = 45 is odd, so counter becomes 45.
     */
    object StringEntry7 : SlotRegistry() {
        private var cursor = 0

        private var counter = 1

        init {
            val sum = cursor + 45
            counter = sum % 128
            if (sum % 2 == 0) throw ArithmeticException("/ by zero")
        }
    }

    /**
     * 1 + 115 = 116 is even, so rotation becomes 116.
     */
    object ProbeSlot21 : SlotRegistry() {
        private var cursor = 1

        private var rotation = 0

        init {
            val sum = cursor + 115
            rotation = sum % 128
            if (sum % 2 != 0) throw NullPointerException()
        }
    }

    /**
     * 1 + 91 = 92 is even, so seed becomes 92.
     */
    object ProbeSlot22 : SlotRegistry() {
        private var cursor = 1

        private var seed = 0

        init {
            val sum = cursor + 91
            seed = sum % 128
            if (sum % 2 != 0) throw NullPointerException()
        }
    }

    /**
     * 1 + 105 = 106 is even, so stride becomes 106.
     */
    object ProbeSlot23 : SlotRegistry() {
        private var cursor = 1

        private var stride = 0

        init {
            val sum = cursor + 105
            stride = sum % 128
            if (sum % 2 != 0) throw ArithmeticException("/ by zero")
        }
    }

    /**
     * rotation = (1 + 69) % 128 = 70.
     */
    object ProbeSlot24 : SlotRegistry() {
        private var stride = 1

        private var rotation = (stride + 69) % 128
    }

    /**
     * 1 + 49 = 50 is even, so counter becomes 50.
     */
    object ProbeSlot25 : SlotRegistry() {
        private var seed = 1

        private var counter = 0

        init {
            val sum = seed + 49
            counter = sum % 128
            if (sum % 2 != 0) throw NullPointerException()
        }
    }

    /**
     * 0 + 31 = 31 is odd, so cursor becomes 31.
     */
    object ProbeSlot26 : SlotRegistry() {
        private var rotation = 0

        private var cursor = 1

        init {
            val sum = rotation + 31
            cursor = sum % 128
            if (sum % 2 == 0) throw NullPointerException()
        }
    }

    /**
     * 1 + 41 = 42 is even, so cursor becomes 42.
     */
    object ProbeSlot27 : SlotRegistry() {
        private var rotation = 1

        private var cursor = 0

        init {
            val sum = rotation + 41
            cursor = sum % 128
            if (sum % 2 != 0) throw NullPointerException()
        }
    }

    /**
     * 0 + 123 = 123 is odd, so counter becomes 123.
     */
    object ProbeSlot28 : SlotRegistry() {
        private var stride = 0

        private var counter = 1

        init {
            val sum = stride + 123
            counter = sum % 128
            if (sum % 2 == 0) throw ArithmeticException("/ by zero")
        }
    }

    /**
     * stride = (1 + 61) % 128 = 62.
     */
    object ProbeSlot29 : SlotRegistry() {
        private var counter = 1

        private var stride = (counter + 61) % 128
    }

    /**
     * This gives the same result as ProbeSlot29: (1 + 61) % 128 = 62.
     */
    object ProbeSlot30 : SlotRegistry() {
        private var cursor = 1

        private var stride = (cursor + 61) % 128
    }

    /**
     * seed = (1 + 9) % 128 = 10.
     */
    object ProbeSlot31 : SlotRegistry() {
        private var stride = 1
        private var seed = (stride + 9) % 128
    }

    /**
     * stride = (1 + 13) % 128 = 14.
     */
    object ProbeSlot32 : SlotRegistry() {
        private var counter = 1

        private var stride = (counter + 13) % 128
    }

    /**
     * seed = (0 + 75) % 128 = 75.
     */
    object ProbeSlot33 : SlotRegistry() {
        private var rotation = 0

        private var seed = 1

        init {
            seed = (rotation + 75) % 128
        }
    }

    /**
     * 1 + 123 = 124 is even, so rotation becomes 124.
     */
    object ProbeSlot34 : SlotRegistry() {
        private var stride = 1

        private var rotation = 0

        init {
            val sum = stride + 123
            rotation = sum % 128
            if (sum % 2 != 0) throw ArithmeticException("/ by zero")
        }
    }

    /**
     * 0 + 59 = 59 is odd, so seed becomes 59.
     */
    object ProbeSlot35 : SlotRegistry() {
        private var counter = 0

        private var seed = 1

        init {
            val sum = counter + 59
            seed = sum % 128
            if (sum % 2 == 0) throw NullPointerException()
        }
    }

    /**
     * 1 + 29 = 30 is even, so seed becomes 30.
     */
    object ProbeSlot36 : SlotRegistry() {
        private var counter = 1

        private var seed = 0

        init {
            val sum = counter + 29
            seed = sum % 128
            if (sum % 2 != 0) throw NullPointerException()
        }
    }

    /**
     * rotation = (1 + 73) % 128 = 74.
     */
    object ProbeSlot37 : SlotRegistry() {
        private var seed = 1

        private var rotation = (seed + 73) % 128
    }

    /**
     * 1 + 121 = 122 is even, so seed becomes 122.
     */
    object ProbeSlot38 : SlotRegistry() {
        private var cursor = 1

        private var seed = 0

        init {
            val sum = cursor + 121
            seed = sum % 128
            if (sum % 2 != 0) throw NullPointerException()
        }
    }

    /**
     * stride = (0 + 27) % 128 = 27.
     */
    object ProbeSlot39 : SlotRegistry() {
        private var counter = 0

        private var stride = 1

        init {
            stride = (counter + 27) % 128
        }
    }

    /**
     * 1 + 121 = 122 is even, so stride becomes 122.
     */
    object ProbeSlot40 : SlotRegistry() {
        private var rotation = 1

        private var stride = 0

        init {
            val sum = rotation + 121
            stride = sum % 128
            if (sum % 2 != 0) throw ArithmeticException("/ by zero")
        }
    }

    /**
     * seed = (0 + 25) % 128 = 25.
     */
    object ProbeSlot41 : SlotRegistry() {
        private var rotation = 0

        private var seed = 1

        init {
            seed = (rotation + 25) % 128
        }
    }

    /**
     * 1 + 37 = 38 is even, so seed becomes 38.
     */
    object ProbeSlot42 : SlotRegistry() {
        private var cursor = 1

        private var seed = 0

        init {
            val sum = cursor + 37
            seed = sum % 128
            if (sum % 2 != 0) throw NullPointerException()
        }
    }

    /**
     * The direction is reversed here: cursor, declared first with 1, is overwritten by (0 + 93) %
     * 128 = 93 from rotation, which stays 0.
     */
    object ProbeSlot43 : SlotRegistry() {
        private var cursor = 1

        private var rotation = 0

        init {
            cursor = (rotation + 93) % 128
        }
    }

    /**
     * stride = (0 + 37) % 128 = 37.
     */
    object ProbeSlot44 : SlotRegistry() {
        private var rotation = 0

        private var stride = 1

        init {
            stride = (rotation + 37) % 128
        }
    }

    /**
     * seed = (1 + 113) % 128 = 114.
     */
    object ProbeSlot45 : SlotRegistry() {
        private var cursor = 1

        private var seed = (cursor + 113) % 128
    }

    /**
     * seed (1) feeds cursor: 1 + 69 = 70, which is even, so cursor becomes 70 and the odd check
     * passes.
     */
    object ProbeSlot46 : SlotRegistry() {
        private var cursor = 0

        private var seed = 1

        init {
            val sum = seed + 69
            cursor = sum % 128
            if (sum % 2 != 0) throw NullPointerException()
        }
    }

    /**
     * seed = (1 + 85) % 128 = 86.
     */
    object ProbeSlot47 : SlotRegistry() {
        private var counter = 1

        private var seed = (counter + 85) % 128
    }

    /**
     * 1 + 33 = 34 is even, so cursor becomes 34.
     */
    object ProbeSlot48 : SlotRegistry() {
        private var seed = 1

        private var cursor = 0

        init {
            val sum = seed + 33
            cursor = sum % 128
            if (sum % 2 != 0) throw ArithmeticException("/ by zero")
        }
    }

    /**
     * 0 + 85 = 85 is odd, so rotation becomes 85.
     */
    object ProbeSlot49 : SlotRegistry() {
        private var seed = 0

        private var rotation = 1

        init {
            val sum = seed + 85
            rotation = sum % 128
            if (sum % 2 == 0) throw NullPointerException()
        }
    }

    /**
     * seed = (1 + 73) % 128 = 74.
     */
    object ProbeSlot50 : SlotRegistry() {
        private var stride = 1

        private var seed = (stride + 73) % 128
    }

    /**
     * 1 + 21 = 22 is even, so seed becomes 22.
     */
    object ProbeSlot51 : SlotRegistry() {
        private var rotation = 1

        private var seed = 0

        init {
            val sum = rotation + 21
            seed = sum % 128
            if (sum % 2 != 0) throw NullPointerException()
        }
    }

    /**
     * 1 + 103 = 104 is even, so rotation becomes 104.
     */
    object ProbeSlot52 : SlotRegistry() {
        private var seed = 1

        private var rotation = 0

        init {
            val sum = seed + 103
            rotation = sum % 128
            if (sum % 2 != 0) throw ArithmeticException("/ by zero")
        }
    }

    /**
     * stride = (1 + 97) % 128 = 98.
     */
    object ProbeSlot53 : SlotRegistry() {
        private var counter = 1

        private var stride = (counter + 97) % 128
    }

    /**
     * 0 + 77 = 77 is odd, so counter becomes 77.
     */
    object ProbeSlot54 : SlotRegistry() {
        private var seed = 0

        private var counter = 1

        init {
            val sum = seed + 77
            counter = sum % 128
            if (sum % 2 == 0) throw NullPointerException()
        }
    }

    /**
     * stride = (1 + 5) % 128 = 6.
     */
    object ProbeSlot55 : SlotRegistry() {
        private var seed = 1

        private var stride = (seed + 5) % 128
    }

    /**
     * 1 + 19 = 20 is even, so stride becomes 20.
     */
    object ProbeSlot56 : SlotRegistry() {
        private var cursor = 1

        private var stride = 0

        init {
            val sum = cursor + 19
            stride = sum % 128
            if (sum % 2 != 0) throw NullPointerException()
        }
    }

    /**
     * seed = (1 + 37) % 128 = 38.
     */
    object ProbeSlot57 : SlotRegistry() {
        private var stride = 1

        private var seed = (stride + 37) % 128
    }

    /**
     * counter = (0 + 21) % 128 = 21.
     */
    object ProbeSlot58 : SlotRegistry() {
        private var stride = 0

        private var counter = 1

        init {
            counter = (stride + 21) % 128
        }
    }

    /**
     * stride = (1 + 101) % 128 = 102.
     */
    object ProbeSlot59 : SlotRegistry() {
        private var rotation = 1

        private var stride = (rotation + 101) % 128
    }

    /**
     * 0 + 1 = 1 is odd, so stride keeps the value 1 and the even check passes.
     */
    object ProbeSlot60 : SlotRegistry() {
        private var cursor = 0

        private var stride = 1

        init {
            val sum = cursor + 1
            stride = sum % 128
            if (sum % 2 == 0) throw NullPointerException()
        }
    }

    /**
     * counter = (0 + 3) % 128 = 3.
     */
    object ProbeSlot61 : SlotRegistry() {
        private var cursor = 0

        private var counter = 1

        init {
            counter = (cursor + 3) % 128
        }
    }

    /**
     * beta = (0 + 41) % 128 = 41.
     */
    public object StateSlot01 : SlotRegistry() {
        private var alpha: Int = 0
        private var beta: Int = 1
        init {
            beta = (alpha + 41) % 128
        }
    }

    /**
     * beta = (0 + 21) % 128 = 21.
     */
    public object StateSlot03 : SlotRegistry() {
        private var alpha: Int = 0
        private var beta: Int = 1
        init {
            beta = (alpha + 21) % 128
        }
    }

    /**
     * 0 + 49 = 49 is odd, so the division is skipped and beta is 49.
     */
    public object StateSlot05 : SlotRegistry() {
        private var alpha: Int = 0
        private var beta: Int = 1
        init {
            val next = alpha + 49
            beta = next % 128
            if (next % 2 == 0) {
                val trap = 11 / 0
            }
        }
    }

    /**
     * offset = (0 + 21) % 128 = 21.
     */
    object PivotYHolder : SlotRegistry() {
        private var seed: Int = 0
        private var offset: Int = 1

        init {
            offset = (seed + 21) % 128
        }
    }

    /**
     * 0 + 49 = 49 is odd, so phase becomes 49 and the even check passes. This object holds the
     * highest code, 539.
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
}
