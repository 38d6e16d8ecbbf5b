/*
 * Wraps a feature map (string keys to integer values) as a Signal tagged with the slot from
 * slotRegistry.FeaturesSlot.decodeValue(). The private constructor means fromMap is the only way
 * to build one. A success outcome becomes a Success signal carrying the map, and an error outcome
 * becomes an Error signal with a null value. Private companion counters are updated when the class
 * loads and on each fromMap call.
 */
package com.zalmeza.android.fpjs_pro_internal

class FeaturesSignal private constructor(
    features: Map<String, Int>?,
    result: Signal.Status
) : Signal(
    slot = slotRegistry.FeaturesSlot.decodeValue(),
    value = features,
    result = result,
) {

    companion object {
        // Opaque predicate counters.
        private var counter = 1
        private var stateCounter = 0
        private var innerCounter = 1
        private var innerState = 0

        init {
            val current = counter
            // (a xor b) + ((a and b) shl 1) equals a + b, so with counter 1 this is 1 + 75 = 76,
            // which is stored modulo 128.
            val mixed = (current xor 0x4b) + ((current and 0x4b) shl 1)
            stateCounter = mixed % 128
            if (mixed % 2 != 0) {
                val crash = 26 / 0
            }
        }

        fun fromMap(resultMap: Outcome<Map<String, Int>, Unit>): FeaturesSignal {
            val current = innerState
            // The same addition identity applies, so innerState 0 gives 0 + 69 = 69.
            val mixed = (current xor 0x45) + ((current and 0x45) shl 1)
            innerCounter = mixed % 128
            if (mixed % 2 == 0) {
                val crash = 25 / 0
            }
            return when (resultMap) {
                is SuccessResult -> {
                    val result = FeaturesSignal(
                        features = resultMap.value,
                        result = Signal.Status.Success,
                    )

                    val after = innerState
                    // (a or b) shl 1 minus (a xor b) also equals a + b, so innerCounter becomes
                    // innerState + 93, modulo 128.
                    innerCounter = (((after or 0x5d) shl 1) - (after xor 0x5d)) % 128

                    result
                }

                is ErrorResult -> {
                    (FeaturesSignal(
                        features = null,
                        result = Signal.Status.Error,
                    ))
                }
            }
        }
    }
}
