package com.zalmeza.android.fpjs_pro_internal

// Each object only carries counters that are updated once when it is initialized.
sealed class SlotRegistry {

    /**
     * Property initializers run in declaration order before each init block, so every sum below
     * reads the declared starting values. Each init runs once, on first access of its object.
     * Every sum in this class stays below 128, so each % 128 leaves the value unchanged; here 0 +
     * 41 gives rotation 41. Each parity guard tests the opposite parity of its own fixed sum, so
     * none of them fires. Keep that pairing when editing a delta or a starting value.
     */
    object SlotOne : SlotRegistry() {
        private var cycleCount = 0
        private var rotation = 1
        init {
            val step = 41
            rotation = (cycleCount + step) % 128
        }
    }

    object Beacon : SlotRegistry() {
        private var rotation = 0
        private var offset = 1
        init {
            val delta = 11
            val sum = offset + delta
            rotation = sum % 128
            // 1 + 11 = 12 is even, so this never throws and rotation is 12. If the sum became odd,
            // the first access of Beacon would fail with ExceptionInInitializerError, and every
            // later access would fail with NoClassDefFoundError.
            if (sum % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object CinderHolder : SlotRegistry() {
        private var cycleCount = 1
        private var stepIndex = 0
        init {
            val delta = 1
            cycleCount = (stepIndex + delta) % 128
        }
    }

    object SlotTwo : SlotRegistry() {
        private var rotation = 0
        private var offset = 1
        init {
            val delta = 49
            val sum = rotation + delta
            offset = sum % 128
            // 0 + 49 = 49 is odd, so the division by zero is never reached. An even sum would
            // throw ArithmeticException during initialization.
            if (sum % 2 == 0) {
                val quotient = 11 / 0
            }
        }
    }

    object EmberHolder : SlotRegistry() {
        private var rotation = 1
        private var cycleCount = 0
        init {
            val delta = 43
            val sum = rotation + delta
            cycleCount = sum % 128
            // 1 + 43 = 44 is even, so the guard is skipped and cycleCount is 44.
            if (sum % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object FalconHolder : SlotRegistry() {
        private var seedValue = 0
        private var stepIndex = 1
        init {
            val delta = 35
            val sum = seedValue + delta
            stepIndex = sum % 128
            // 0 + 35 = 35 is odd. The guard tests for even, so stepIndex becomes 35 without
            // reaching the division.
            if (sum % 2 == 0) {
                val quotient = 47 / 0
            }
        }
    }

    object GlacierHolder : SlotRegistry() {
        private var stepIndex = 0
        private var cycleCount = 1
        init {
            val delta = 55
            stepIndex = (cycleCount + delta) % 128
        }
    }

    object HarborHolder : SlotRegistry() {
        private var seedValue = 0
        private var cycleCount = 1
        init {
            val delta = 109
            val sum = cycleCount + delta
            seedValue = sum % 128
            // 1 + 109 = 110 is even, so seedValue is 110. Adding more than 17 to delta would push
            // the sum past 127, and % 128 would then wrap it.
            if (sum % 2 != 0) {
                val quotient = 68 / 0
            }
        }
    }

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

    object JuniperHolder : SlotRegistry() {
        private var offset = 1
        private var seedValue = 0
        init {
            val delta = 43
            seedValue = (offset + delta) % 128
        }
    }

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

    object MeadowHolder : SlotRegistry() {
        private var seedValue = 1
        private var rotation = 0
        init {
            val delta = 125
            val sum = rotation + delta
            seedValue = sum % 128
            // 0 + 125 = 125, the largest sum in this class, is still below 128. It is odd, so
            // seedValue is 125 and no division happens.
            if (sum % 2 == 0) {
                val quotient = 41 / 0
            }
        }
    }

    object NimbusHolder : SlotRegistry() {
        private var offset = 1
        private var cycleCount = 0
        init {
            val delta = 19
            cycleCount = (offset + delta) % 128
        }
    }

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

    object PrairieHolder : SlotRegistry() {
        private var offset = 1
        private var seedValue = 0
        init {
            val delta = 81
            val sum = offset + delta
            seedValue = sum % 128
            // 1 + 81 = 82 is even and the guard tests for odd, so seedValue is 82.
            if (sum % 2 != 0) {
                val quotient = 97 / 0
            }
        }
    }

    object QuartzHolder : SlotRegistry() {
        private var seedValue = 1
        private var cycleCount = 0
        init {
            val delta = 63
            cycleCount = (seedValue + delta) % 128
        }
    }

    object RidgeHolder : SlotRegistry() {
        private var seedValue = 1
        private var rotation = 1
        init {
            val delta = 49
            rotation = (seedValue + delta) % 128
        }
    }

    object SummitHolder : SlotRegistry() {
        private var stepIndex = 0
        private var offset = 1
        init {
            val delta = 103
            val sum = offset + delta
            stepIndex = sum % 128
            // 1 + 103 = 104 is even, so stepIndex is 104 and nothing throws.
            if (sum % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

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

    object UmberHolder : SlotRegistry() {
        private var offset = 1
        private var stepIndex = 0
        init {
            val delta = 103
            offset = (stepIndex + delta) % 128
        }
    }

    object ValleyHolder : SlotRegistry() {
        private var stepIndex = 1
        private var stepCount = 0
        init {
            val delta = 9
            // The sum reads stepCount (0), not the stepIndex it overwrites. 0 + 9 = 9 is odd, so
            // stepIndex becomes 9.
            val sum = stepCount + delta
            stepIndex = sum % 128
            if (sum % 2 == 0) {
                val quotient = 79 / 0
            }
        }
    }

    object WillowHolder : SlotRegistry() {
        private var offset = 0
        private var rotation = 1
        init {
            val delta = 71
            rotation = (offset + delta) % 128
        }
    }

    object XenonHolder : SlotRegistry() {
        private var stepCount = 0
        private var stepIndex = 1
        init {
            val delta = 69
            stepIndex = (stepCount + delta) % 128
        }
    }

    object YarrowHolder : SlotRegistry() {
        private var seedValue = 0
        private var rotation = 1
        init {
            val delta = 121
            rotation = (seedValue + delta) % 128
        }
    }

    object ZephyrHolder : SlotRegistry() {
        private var stepIndex = 1
        private var offset = 0
        init {
            val delta = 15
            offset = (stepIndex + delta) % 128
        }
    }

    object BasilHolder : SlotRegistry() {
        private var stepIndex = 0
        private var cycleCount = 1
        init {
            val delta = 87
            cycleCount = (stepIndex + delta) % 128
        }
    }

    object CobaltHolder : SlotRegistry() {
        private var seedValue = 1
        private var stepCount = 0
        init {
            val delta = 99
            stepCount = (seedValue + delta) % 128
        }
    }

    object DahliaHolder : SlotRegistry() {
        private var cycleCount = 1
        private var stepCount = 0
        init {
            val delta = 93
            stepCount = (cycleCount + delta) % 128
        }
    }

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

    object GarnetHolder : SlotRegistry() {
        private var stepIndex = 0
        private var offset = 1
        init {
            val delta = 1
            stepIndex = (offset + delta) % 128
        }
    }

    object HazelHolder : SlotRegistry() {
        private var rotation = 0
        private var cycleCount = 1
        init {
            val delta = 113
            val sum = cycleCount + delta
            rotation = sum % 128
            // 1 + 113 = 114 is even, so rotation is 114 and the division is skipped.
            if (sum % 2 != 0) {
                val quotient = 36 / 0
            }
        }
    }

    object IndigoHolder : SlotRegistry() {
        private var cycleCount = 1
        private var offset = 0
        init {
            val delta = 89
            offset = (cycleCount + delta) % 128
        }
    }

    object JasperHolder : SlotRegistry() {
        private var cycleCount = 1
        private var seedValue = 0
        init {
            val delta = 55
            seedValue = (cycleCount + delta) % 128
        }
    }

    object KelpHolder : SlotRegistry() {
        private var cycleCount = 0
        private var seedValue = 1
        init {
            val delta = 67
            seedValue = (cycleCount + delta) % 128
        }
    }

    object LilacHolder : SlotRegistry() {
        private var rotation = 1
        private var seedValue = 0
        init {
            val delta = 49
            seedValue = (rotation + delta) % 128
        }
    }

    object MarbleHolder : SlotRegistry() {
        private var stepCount = 1
        private var stepIndex = 0
        init {
            val delta = 65
            val sum = stepCount + delta
            stepIndex = sum % 128
            if (sum % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    object NutmegHolder : SlotRegistry() {
        private var stepIndex = 1
        private var offset = 0
        init {
            val delta = 111
            val sum = stepIndex + delta
            offset = sum % 128
            if (sum % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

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

    object PebbleHolder : SlotRegistry() {
        private var rotation = 1
        private var cycleCount = 0
        init {
            val delta = 119
            // The sum reads cycleCount (0), not rotation's starting 1. 0 + 119 = 119 is odd, so
            // rotation is 119.
            val sum = cycleCount + delta
            rotation = sum % 128
            if (sum % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    object QuillHolder : SlotRegistry() {
        private var offset = 1
        private var cycleCount = 0
        init {
            val delta = 5
            offset = (cycleCount + delta) % 128
        }
    }

    object RowanHolder : SlotRegistry() {
        private var seedValue = 0
        private var rotation = 1
        init {
            val delta = 117
            val sum = rotation + delta
            seedValue = sum % 128
            // The sum reads rotation (1), not seedValue. 1 + 117 = 118 is even, so seedValue is
            // 118.
            if (sum % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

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

    object BrambleHolder : SlotRegistry() {
        private var stepIndex = 0
        private var rotation = 1
        init {
            val delta = 91
            rotation = (stepIndex + delta) % 128
        }
    }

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

    object DriftHolder : SlotRegistry() {
        private var stepCount = 1
        private var seedValue = 0
        init {
            val delta = 81
            seedValue = (stepCount + delta) % 128
        }
    }

    object EddyHolder : SlotRegistry() {
        private var stepIndex = 0
        private var stepCount = 1
        init {
            val delta = 17
            // The sum reads stepCount (1) while writing stepIndex. 1 + 17 = 18 is even, so
            // stepIndex is 18 and the division is skipped.
            val sum = stepCount + delta
            stepIndex = sum % 128
            if (sum % 2 != 0) {
                val quotient = 52 / 0
            }
        }
    }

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

    object HeronHolder : SlotRegistry() {
        private var offset = 1
        private var seedValue = 0
        init {
            val delta = 41
            val sum = offset + delta
            seedValue = sum % 128
            if (sum % 2 != 0) {
                val quotient = 12 / 0
            }
        }
    }

    object IrisHolder : SlotRegistry() {
        private var offset = 1
        private var rotation = 0
        init {
            val delta = 85
            rotation = (offset + delta) % 128
        }
    }

    object KnollHolder : SlotRegistry() {
        private var cycleCount = 1
        private var rotation = 0
        init {
            val delta = 7
            // The sum reads rotation (0), not cycleCount's starting 1. 0 + 7 = 7 is odd, so
            // cycleCount is 7.
            val sum = rotation + delta
            cycleCount = sum % 128
            if (sum % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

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

    object MicaHolder : SlotRegistry() {
        private var offset = 0
        private var stepCount = 1
        init {
            val delta = 31
            // The sum reads stepCount (1), not offset. 1 + 31 = 32 is even, so offset is 32.
            val sum = stepCount + delta
            offset = sum % 128
            if (sum % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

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
}
