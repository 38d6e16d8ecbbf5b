/*
 * Holds a map of string keys to Long arrays in a StoreBase under a fixed SlotRegistry key, tagged
 * with the Source it came from. Instances come only from fromResult, because the constructor is
 * private.
 */
package com.zalmeza.android.fpjs_pro_internal

class LongArrayMapStore private constructor(
    values: Map<String, Array<Long>>?,
    source: Source,
) : StoreBase<Map<String, Array<Long>>>(
    SlotRegistry.SingletonSlot47.getValue(),
    values,
    source,
) {
    companion object {
        private var counterA = 1
        private var counterB = 0
        private var counterC = 0
        private var counterD = 1

        /**
         * With counterC at 0, the step is 39, which is odd. counterD becomes 39 and the init
         * completes without throwing.
         */
        init {
            val value = counterC
            val step = (value xor 39) + ((value and 39) shl 1)
            counterD = step % 128
            if (step % 2 == 0) throw ArithmeticException("/ by zero")
        }

        /**
         * A Success carries its map with Source.Primary. An ErrorResult drops its throwable and
         * yields a null map with Source.Fallback, and that store is returned only when counterB +
         * 103 is even.
         */
        fun fromResult(
            component: StorageResult<Map<String, Array<Long>>, Throwable>,
        ): LongArrayMapStore {
            val current = counterB
            counterA = ((current and 115) + (current or 115)) % 128
            return when (component) {
                is Success -> LongArrayMapStore(
                    component.value,
                    Source.Primary,
                )
                is ErrorResult -> LongArrayMapStore(
                    null,
                    Source.Fallback,
                ).also {
                    val value = counterB
                    val step = (value xor 103) + ((value and 103) shl 1)
                    counterA = step % 128
                    if (step % 2 == 0) throw NullPointerException()
                }
            }
        }
    }
}
