/*
 * Wraps a user id string as a Signal for the slot given by SingletonSlot49.decodeValue().
 * fromResult maps a success outcome to a Success signal carrying the id. It maps an error outcome
 * to an Error signal with a null id, ignoring the Throwable. Private companion counters change on
 * class load and on each call.
 */
package com.zalmeza.android.fpjs_pro_internal

class UserIdSignal private constructor(
    userId: String?,
    result: Signal.Status,
) : Signal(
    slot = com.zalmeza.android.fpjs_pro_internal.SingletonSlot49.decodeValue(),
    value = userId,
    result = result,
) {
    companion object {
        // Opaque predicate counters.
        private var callCounter = 1
        private var pivotCounter = 0
        private var innerCallCounter = 1
        private var innerStateCounter = 0

        init {
            // (a and b) + (a or b) equals a + b, so this is 1 + 115 = 116.
            val mixed = (callCounter and 0x73) + (callCounter or 0x73)
            pivotCounter = mixed % 128
            if (mixed % 2 != 0) {
                val crash = 81 / 0
            }
        }

        fun fromResult(userIdResult: Outcome<String, Throwable>): UserIdSignal {
            // innerCallCounter 1 plus 91 gives 92.
            val mixed = innerCallCounter + 91
            innerStateCounter = mixed % 128
            if (mixed % 2 != 0) {
                val crash = 44 / 0
            }
            return when (userIdResult) {
                is SuccessResult -> {
                    (UserIdSignal(
                        userId = userIdResult.value,
                        result = Signal.Status.Success,
                    )).also {
                        val current = innerStateCounter
                        // This runs inside also, after construction, so the signal is returned
                        // unchanged. The addition identity gives innerStateCounter + 35, modulo
                        // 128.
                        innerCallCounter = ((current xor 0x23) + ((current and 0x23) shl 1)) % 128
                    }
                }

                is ErrorResult -> {
                    (UserIdSignal(
                        userId = null,
                        result = Signal.Status.Error,
                    ))
                }
            }
        }
    }
}
