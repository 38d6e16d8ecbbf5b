/*
 * Builds boolean signals under the default signal key from the result of an access check. The
 * companion also keeps a call counter and a cached memory figure, and all callers share them.
 */
package com.zalmeza.android.fpjs_pro_internal

class BooleanStatusSignal private constructor(
    value: Boolean?,
    status: StatusSignal.Status
): StatusSignal(
    SignalKeys.Default.key(),
    value,
    status
) {
    companion object Factory {
        var callCount: Int = 0
        var totalMemory: Int = 0

        // Re-reads the runtime's total memory only once every 8248082 calls.
        fun cachedTotalMemory(): Int {
            val count = callCount
            callCount = count + 1
            // The first call sees count 0 and reads the memory. Counts 1 through 8248081 return
            // the cached value, and count 8248082 reads again.
            if (count % 8248082 != 0) {
                return totalMemory
            }
            totalMemory = Runtime.getRuntime().totalMemory().toInt()
            return totalMemory
        }

        fun fromOutcome(
            outcome: Outcome<Boolean, out AccessCheck.Failure>
        ): BooleanStatusSignal = when (outcome) {
            is Ok -> BooleanStatusSignal(
                value = outcome.value,
                status = StatusSignal.Status.Success
            )
            is Err -> BooleanStatusSignal(
                value = null,
                status = when (outcome.error) {
                    // A failure carries a null value: a refused permission maps to Denied and an
                    // unsupported check maps to Unavailable.
                    AccessCheck.Failure.NotGranted -> StatusSignal.Status.Denied
                    AccessCheck.Failure.NotSupported -> StatusSignal.Status.Unavailable
                }
            )
        }
    }
}
