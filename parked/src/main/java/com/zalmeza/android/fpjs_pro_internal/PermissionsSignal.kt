/*
 * Turns a list of PermissionEntry values into a Signal tagged with the permissions slot, holding a
 * map from each entry's name string to its state string. fromResult is the only builder. On
 * success, each entry is resolved through two PermissionEntry.dispatch calls and collected with
 * associate. On error, the signal carries a null map with Error status and the Throwable is not
 * kept. Private companion counters change on class load, on each call and on each entry.
 */
package com.zalmeza.android.fpjs_pro_internal

class PermissionsSignal private constructor(
    permissions: Map<String, String>?,
    result: Signal.Status
) : Signal(
    slot = slotRegistry.PermissionsSlot.decodeValue(),
    value = permissions,
    result = result,
) {

    companion object {
        // Opaque predicate counters.
        private var outerCounter = 0
        private var outerStateCounter = 1
        private var innerCounter = 1
        private var innerState = 0

        init {
            // outerCounter 0 plus 53 gives 53, stored modulo 128.
            val mixed = outerCounter + 53
            outerStateCounter = mixed % 128
            if (mixed % 2 == 0) {
                throw NullPointerException()
            }
        }

        fun fromResult(permissionsResult: Outcome<List<PermissionEntry>, Throwable>): PermissionsSignal {
            val current = innerCounter
            // (a xor b) + ((a and b) shl 1) equals a + b, so innerCounter 1 gives 1 + 109 = 110.
            val mixed = (current xor 0x6d) + ((current and 0x6d) shl 1)
            innerState = mixed % 128
            if (mixed % 2 != 0) {
                val crash = 80 / 0
            }
            return when (permissionsResult) {
                is SuccessResult -> {
                    // associate keeps the last pair when two entries give the same name, so
                    // duplicate names collapse into one key. An empty list yields an empty map
                    // that still has Success status.
                    val value = permissionsResult.value.associate { entry ->
                        val loopState = innerState
                        innerCounter = ((loopState xor 0xb) + ((loopState and 0xb) shl 1)) % 128
                        // Each lookup gets its own one-element argument array holding the entry.
                        val stateArgs = arrayOf<Any?>(entry)
                        val nameArgs = arrayOf<Any?>(entry)
                        // Four keys are drawn from DispatchKeys per lookup. The fourth key drawn
                        // is passed between the constant and the second key, so reordering these
                        // calls changes which key lands in which position.
                        val nameFirstArg = DispatchKeys.next()
                        val nameSecondArg = DispatchKeys.next()
                        val nameThirdArg = DispatchKeys.next()
                        // The name and state lookups differ only in their integer constants. Each
                        // result is cast to String, so any other return type throws
                        // ClassCastException.
                        val name = PermissionEntry.dispatch(
                            nameArgs, nameFirstArg, -576985807, DispatchKeys.next(),
                            nameSecondArg, nameThirdArg, 576985808
                        ) as String
                        val stateFirstArg = DispatchKeys.next()
                        val stateSecondArg = DispatchKeys.next()
                        val stateThirdArg = DispatchKeys.next()
                        val state = PermissionEntry.dispatch(
                            stateArgs, stateFirstArg, 1651863225, DispatchKeys.next(),
                            stateSecondArg, stateThirdArg, -1651863225
                        ) as String
                        innerState = (innerCounter + 17) % 128
                        name to state
                    }

                    val result = (PermissionsSignal(
                        permissions = value,
                        result = Signal.Status.Success,
                    ))

                    // innerState + 115, modulo 128, becomes the new innerCounter.
                    val after = innerState + 115
                    innerCounter = after % 128
                    if (after % 2 == 0) {
                        throw NullPointerException()
                    }

                    result
                }

                is ErrorResult -> {
                    val result = (PermissionsSignal(
                        permissions = null,
                        result = Signal.Status.Error,
                    ))

                    val counterValue = innerCounter
                    // (a and b) + (a or b) equals a + b, so this is innerCounter + 11.
                    val after = (counterValue and 0xb) + (counterValue or 0xb)
                    innerState = after % 128
                    if (after % 2 != 0) {
                        val crash = 8 / 0
                    }

                    result
                }
            }
        }
    }
}
